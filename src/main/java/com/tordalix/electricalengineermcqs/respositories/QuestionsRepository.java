/*
 * Turns the question DAO's joined rows, each a question plus its list of options, into plain
 * QuestionModel objects that carry their options. The result is exposed as LiveData for one
 * category, and the mapping reruns each time the underlying query emits new rows.
 */
package com.tordalix.electricalengineermcqs.respositories;

import android.content.Context;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.tordalix.electricalengineermcqs.ProjectDatabase;
import com.tordalix.electricalengineermcqs.dao.QuestionDao.QuestionWithOptions;
import com.tordalix.electricalengineermcqs.models.questions.QuestionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions cached by QuestionsViewModel, each with its options.
 */
public class QuestionsRepository {
    private final ProjectDatabase projectDatabase;

    public QuestionsRepository(Context context) {
        projectDatabase = ProjectDatabase.getDatabase(context);
    }

    public LiveData<List<QuestionModel>> getQuestionsByCategoryId(int categoryId) {
        // Transformations.map applies the function on the main thread on every emission of the
        // source, so the mapped list stays live rather than being a one-off copy.
        return Transformations.map(projectDatabase.questionDao().getQuestionsByCategoryId(categoryId),
                new Function<List<QuestionWithOptions>, List<QuestionModel>>() {
                    @Override
                    public List<QuestionModel> apply(List<QuestionWithOptions> rows) {
                        List<QuestionModel> questions = new ArrayList<>();
                        for (QuestionWithOptions row : rows) {
                            // The options are attached to the very question object held by the
                            // row, so the returned list contains the DAO's instances; a row with
                            // three options yields a question whose option list has those three.
                            row.question.setOptions(row.options);
                            questions.add(row.question);
                        }
                        return questions;
                    }
                });
    }
}
