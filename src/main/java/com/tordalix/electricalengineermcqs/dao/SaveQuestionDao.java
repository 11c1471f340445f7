/*
 * Keeps one saved position per chapter. Because chapter_id is the key, an insert overwrites that
 * chapter's earlier row. getSavedQuestion emits the row, or null when none is stored, and emits
 * again after each change.
 */
package com.tordalix.electricalengineermcqs.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.tordalix.electricalengineermcqs.models.SaveQuestionModel;

@Dao
public interface SaveQuestionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SaveQuestionModel saveQuestionModel);

    @Query("SELECT * FROM saved_questions WHERE chapter_id = :chapterId")
    LiveData<SaveQuestionModel> getSavedQuestion(int chapterId);
}
