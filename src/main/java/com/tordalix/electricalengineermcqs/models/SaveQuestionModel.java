package com.tordalix.electricalengineermcqs.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The index of the question last seen in a chapter, one row per chapter.
 */
@Entity(tableName = "saved_questions")
public class SaveQuestionModel {
    @PrimaryKey
    @ColumnInfo(name = "chapter_id")
    private int chapterId;
    @ColumnInfo(name = "question_number")
    private int questionNumber;

    public SaveQuestionModel(int chapterId, int questionNumber) {
        this.chapterId = chapterId;
        this.questionNumber = questionNumber;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }
}
