/*
 * Caches questions per chapter and reads them back with their options. The read returns questions
 * in id order, each paired with the answers rows whose question_id equals its id. @Transaction
 * makes Room run both queries in one transaction, so they see the same data.
 */
package com.tordalix.electricalengineermcqs.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Embedded;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Relation;
import androidx.room.Transaction;

import com.tordalix.electricalengineermcqs.models.questions.AnswerModel;
import com.tordalix.electricalengineermcqs.models.questions.QuestionModel;

import java.util.List;

@Dao
public interface QuestionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void bulkInsert(List<QuestionModel> questions);

    /**
     * No foreign key is declared, so the options of deleted questions stay until
     * AnswerDao.deleteAnswersWithoutQuestion runs.
     */
    @Query("DELETE FROM questions WHERE category_id = :chapterId")
    void deleteQuestionsByCategoryId(int chapterId);

    /**
     * The number of cached questions of the chapter.
     */
    @Query("SELECT COUNT(*) FROM questions WHERE category_id = :chapterId")
    int isDataExist(int chapterId);

    @Transaction
    @Query("SELECT * FROM questions WHERE category_id = :chapterId ORDER BY id")
    LiveData<List<QuestionWithOptions>> getQuestionsByCategoryId(int chapterId);

    /**
     * A cached question with its cached options.
     */
    class QuestionWithOptions {
        @Embedded
        public QuestionModel question;
        /**
         * options is an empty list, not null, for a question with no cached answers.
         */
        @Relation(parentColumn = "id", entityColumn = "question_id")
        public List<AnswerModel> options;
    }
}
