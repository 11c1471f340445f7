/*
 * Gson target for one comment. SerializedName maps the snake_case JSON keys to fields, and the
 * nested user object fills user. Only the text and the author have getters; the other fields are
 * filled but cannot be read from outside.
 */
package com.tordalix.electricalengineermcqs.models.comments;

import com.google.gson.annotations.SerializedName;
import com.tordalix.electricalengineermcqs.models.login.User;

/**
 * One comment on a question, with its author.
 */
public class CommentsModel {
    private String id;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("deleted_at")
    private String deletedAt;
    private int status;
    private String text;
    @SerializedName("question_id")
    private String questionId;
    private User user;

    /**
     * The no-argument constructor lets Gson create the object before it fills the fields by
     * reflection.
     */
    public CommentsModel() {
    }

    public CommentsModel(String id, String createdAt, String userId, String updatedAt, String deletedAt,
                         int status, String text, String questionId, User user) {
        this.id = id;
        this.createdAt = createdAt;
        this.userId = userId;
        this.updatedAt = updatedAt;
        this.deletedAt = deletedAt;
        this.status = status;
        this.text = text;
        this.questionId = questionId;
        this.user = user;
    }

    public String getText() {
        return text;
    }

    public User getUser() {
        return user;
    }
}
