package com.tordalix.electricalengineermcqs.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.tordalix.electricalengineermcqs.models.questions.AnswerModel;

import java.util.List;

@Dao
public interface AnswerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void bulkInsert(List<AnswerModel> answers);

    @Query("DELETE FROM answers")
    void deleteAnswerTable();
}
