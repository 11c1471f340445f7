/*
 * Writes cached question options and removes orphaned ones. bulkInsert overwrites any row whose id
 * already exists. The delete removes options whose question_id matches no cached question, so it
 * does its work after questions have been deleted.
 */
package com.tordalix.electricalengineermcqs.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.tordalix.electricalengineermcqs.models.questions.AnswerModel;

import java.util.List;

@Dao
public interface AnswerDao {
    /**
     * With REPLACE, a list that holds the same id twice keeps the later entry.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void bulkInsert(List<AnswerModel> answers);

    /**
     * Drops the options of questions that are no longer cached.
     */
    @Query("DELETE FROM answers WHERE question_id NOT IN (SELECT id FROM questions)")
    void deleteAnswersWithoutQuestion();
}
