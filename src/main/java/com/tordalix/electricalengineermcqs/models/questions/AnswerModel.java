/*
 * One class serves as both the Room entity and the Gson model for a question option. is_answer and
 * question_id have the same names in JSON and in the table, so parsed objects can be inserted as
 * they are. selected is not stored, so it is false on every object loaded or parsed.
 */
package com.tordalix.electricalengineermcqs.models.questions;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a question; "1" in isAnswer marks the right one. The answers table caches it.
 * The selection is screen state only and is not stored.
 */
@Entity(tableName = "answers")
public class AnswerModel {
    /**
     * The id comes from the backend, and inserting an option with an existing id replaces that
     * row.
     */
    @PrimaryKey
    private int id;
    private String text;
    @SerializedName("is_answer")
    @ColumnInfo(name = "is_answer")
    private String isAnswer;
    @SerializedName("question_id")
    @ColumnInfo(name = "question_id")
    private int questionId;
    @Ignore
    private boolean selected;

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

    public String getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
