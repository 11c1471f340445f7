package com.tordalix.electricalengineermcqs.respositories;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.tordalix.electricalengineermcqs.ProjectDatabase;
import com.tordalix.electricalengineermcqs.models.SaveQuestionModel;

/**
 * The index of the question last seen in each chapter.
 */
public class SaveQuestionRepository {
    private final ProjectDatabase projectDatabase;

    public SaveQuestionRepository(Context context) {
        projectDatabase = ProjectDatabase.getDatabase(context);
    }

    public LiveData<SaveQuestionModel> getSavedQuestions(int chapterId) {
        return projectDatabase.saveQuestionDao().getSavedQuestion(chapterId);
    }

    /**
     * Writes off the main thread, replacing the chapter's earlier row.
     */
    public void saveLastSeenQuestion(final SaveQuestionModel saveQuestionModel) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                projectDatabase.saveQuestionDao().insert(saveQuestionModel);
            }
        });
    }
}
