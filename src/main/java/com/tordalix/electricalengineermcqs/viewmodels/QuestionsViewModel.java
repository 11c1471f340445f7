/*
 * Fetches the questions for a chapter and publishes the parsed QuestionDatum. It then stores the
 * questions and their answer options on a background task. On the first load of a chapter it only
 * inserts; on a later load it deletes that chapter's questions, removes answers with no question,
 * and then inserts. isLoadingAPI has no value until the first callback sets it to true, because
 * nothing in this class sets it to false.
 */
package com.tordalix.electricalengineermcqs.viewmodels;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.tordalix.electricalengineermcqs.ProjectDatabase;
import com.tordalix.electricalengineermcqs.RetroApiInterface;
import com.tordalix.electricalengineermcqs.managers.RetrofitManager;
import com.tordalix.electricalengineermcqs.models.questions.QuestionDatum;
import com.tordalix.electricalengineermcqs.models.questions.QuestionModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionsViewModel extends AndroidViewModel {

    /**
     * Last parsed questions response; a failure or non-success status leaves it unchanged.
     */
    private MediatorLiveData<QuestionDatum> questionDatumLive = new MediatorLiveData<>();


    public MediatorLiveData<QuestionDatum> getQuestionDatumLive() {
        return questionDatumLive;
    }

    public void setQuestionDatumLive(MediatorLiveData<QuestionDatum> questionDatumLive) {
        this.questionDatumLive = questionDatumLive;
    }

    public MediatorLiveData<Boolean> getIsLoadingAPI() {
        return isLoadingAPI;
    }

    private static final String QUESTIONS_URL="https://backend.example/tt.backend.example/public/api/question/";

    public void setIsLoadingAPI(MediatorLiveData<Boolean> isLoadingAPI) {
        this.isLoadingAPI = isLoadingAPI;
    }

    /**
     * Set to true by each callback and never reset, so after the first request it stays true.
     */
    private MediatorLiveData<Boolean> isLoadingAPI = new MediatorLiveData<>();

    private ProjectDatabase projectDatabase;

    /**
     * No connectivity check or toast here; offline use shows up only through onFailure.
     */
    public QuestionsViewModel(Application application) {
        super(application);
        projectDatabase = ProjectDatabase.getDatabase(application);

    }

    /**
     * Requests the questions for the given chapter id.
     */
    public void callQuestionsApi(final Context context, int chapterId) {
        // chapterId is captured by the callback, so the database write is keyed to the same
        // chapter that was requested.
        RetrofitManager.getInstance().create(RetroApiInterface.class).questionsApi(chapterId)
                .enqueue(
                        new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // Marked finished before the status check, so non-success
                                // responses also end loading.
                                isLoadingAPI.setValue(true);

                                if (response.isSuccessful() && response.body() != null) {

                                    QuestionDatum questionDatum = new Gson().fromJson(
                                            response.body().toString(),
                                            QuestionDatum.class
                                    );

                                    questionDatumLive.setValue(questionDatum);

                                    // Published before storage, so the screen can show the
                                    // questions while the background write runs.
                                    insertIntoDatabase(questionDatum, chapterId);
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                                isLoadingAPI.setValue(true);
                                Toast.makeText(context,
                                        "Unable to connect to server. Please check your network and try again later",
                                        Toast.LENGTH_SHORT
                                ).show();
                            }
                        }
                );
    }

    /**
     * A null response, null data or empty list skips storage, so the chapter's stored questions
     * stay as they were.
     */
    private void insertIntoDatabase(QuestionDatum questionDatum, int chapterId) {
        if (questionDatum != null && questionDatum.getData() != null && questionDatum.getData().size() > 0)
            new QuestionQuizAsyncTask(projectDatabase, chapterId).execute(questionDatum.getData());
    }

    /**
     * Makes one bulkInsert per question, each with that question's options. It runs inside the
     * background task, which keeps these database calls off the main thread.
     */
    private void insertAnswers(List<QuestionModel> questionModels, ProjectDatabase projectDatabase) {
        for (QuestionModel questionModel : questionModels) {
            projectDatabase.answerDao().bulkInsert(questionModel.getOptions());
        }
    }

        /**
         * Holds its own database reference and chapter id, so the write does not read mutable
         * fields of the enclosing ViewModel.
         */
        private class QuestionQuizAsyncTask extends AsyncTask<List<QuestionModel>, Void, Void> {

        private ProjectDatabase projectDatabase;
        private int chapterId;

        public QuestionQuizAsyncTask(ProjectDatabase projectDatabase, int chapterId) {
            this.projectDatabase = projectDatabase;
            this.chapterId = chapterId;
        }

        @Override
        protected Void doInBackground(List<QuestionModel>... lists) {
            List<QuestionModel> questionModels = lists[0];

            if (questionModels != null && questionModels.size() > 0) {

                // A result of 0 takes the insert-only path; any other value first clears the
                // chapter before inserting.
                if (projectDatabase.questionDao().isDataExist(this.chapterId) == 0) {
                    projectDatabase.questionDao().bulkInsert(questionModels);
                    insertAnswers(questionModels, projectDatabase);
                } else {
                    //replace this chapter's questions and answers with the new ones
                    projectDatabase.questionDao().deleteQuestionsByCategoryId(this.chapterId);
                    // Ordered after the question delete, so the removed chapter's questions
                    // already count as gone when this call decides which answers to drop.
                    projectDatabase.answerDao().deleteAnswersWithoutQuestion();
                    projectDatabase.questionDao().bulkInsert(questionModels);
                    // Answers are inserted after their questions, in the same order as on the
                    // first-load path.
                    insertAnswers(questionModels, projectDatabase);
                }
            }
            return null;
        }
    }




}
