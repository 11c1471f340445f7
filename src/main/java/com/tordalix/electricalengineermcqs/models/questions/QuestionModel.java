/*
 * One class serves as both the Room entity and the Gson model for a question. The scalar fields
 * map to the questions table. options and comments are @Ignore, so they are filled from JSON but a
 * question read back from Room has both as null. Cached options come back only through
 * QuestionDao.QuestionWithOptions.
 */
package com.tordalix.electricalengineermcqs.models.questions;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.tordalix.electricalengineermcqs.models.comments.CommentsModel;

import java.util.List;

/**
 * One question of a chapter. The questions table caches it without its options, which the answers
 * table holds, and without its comments.
 */
@Entity(tableName = "questions")
public class QuestionModel {
    @PrimaryKey
    private int id;
    private String text;
    @SerializedName("is_html")
    @ColumnInfo(name = "is_html")
    private int isHtml;
    @SerializedName("created_at")
    @ColumnInfo(name = "created_at")
    private String createdAt;
    @SerializedName("category_id")
    @ColumnInfo(name = "category_id")
    private int categoryId;
    @Ignore
    private List<AnswerModel> options;
    @Ignore
    private List<CommentsModel> comments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIsHtml() {
        return isHtml;
    }

    public void setIsHtml(int isHtml) {
        this.isHtml = isHtml;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public List<AnswerModel> getOptions() {
        return options;
    }

    public void setOptions(List<AnswerModel> options) {
        // Room does not set @Ignore fields, so after a read, options stays null until it is set
        // here.
        this.options = options;
    }

    public List<CommentsModel> getComments() {
        return comments;
    }

    public void setComments(List<CommentsModel> comments) {
        this.comments = comments;
    }
}
