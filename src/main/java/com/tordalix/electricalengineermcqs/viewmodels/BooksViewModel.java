/*
 * Fetches the book list from the server with the fixed argument "1" and publishes the parsed
 * BooksModel through booksModelLive. When the response holds data, it also replaces the stored
 * book rows on a background task. isLoadingAPI becomes false at construction if a network is
 * reported, and true once either callback runs, so observers read true as "request finished".
 * Category data is not fetched here: getCategoriesListMediatorLive returns whatever
 * CategoryRepository gives back. Both callbacks call setValue, which LiveData accepts only on the
 * main thread.
 */
package com.tordalix.electricalengineermcqs.viewmodels;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.tordalix.electricalengineermcqs.ProjectDatabase;
import com.tordalix.electricalengineermcqs.ProjectNavigator;
import com.tordalix.electricalengineermcqs.RetroApiInterface;
import com.tordalix.electricalengineermcqs.managers.RetrofitManager;
import com.tordalix.electricalengineermcqs.models.books.BooksModel;
import com.tordalix.electricalengineermcqs.models.books.Datum;
import com.tordalix.electricalengineermcqs.models.categories.CategoryModel;
import com.tordalix.electricalengineermcqs.respositories.CategoryRepository;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BooksViewModel extends AndroidViewModel {

    /**
     * Holds the last parsed books response. It stays unset until a successful response with a body
     * arrives, and a failure or non-success response leaves the old value in place.
     */
    private MediatorLiveData<BooksModel> booksModelLive = new MediatorLiveData<>();


    public MediatorLiveData<BooksModel> getBooksModelLive() {
        return booksModelLive;
    }

    /**
     * Swaps the LiveData object itself, not its value. Observers attached to the previous instance
     * get no further updates, and a request still in flight posts to whichever instance the field
     * holds when its callback runs.
     */
    public void setBooksModelLive(MediatorLiveData<BooksModel> booksModelLive) {
        this.booksModelLive = booksModelLive;
    }

    public MediatorLiveData<Boolean> getIsLoadingAPI() {
        return isLoadingAPI;
    }

    public void setIsLoadingAPI(MediatorLiveData<Boolean> isLoadingAPI) {
        this.isLoadingAPI = isLoadingAPI;
    }

    /**
     * Starts with no value. The constructor sets false only when Wi-Fi or mobile data is reported,
     * and every callback sets true.
     */
    private MediatorLiveData<Boolean> isLoadingAPI = new MediatorLiveData<>();

    private ProjectDatabase projectDatabase;

    /**
     * Checks Wi-Fi and then mobile connectivity. With neither, it shows a toast and leaves
     * isLoadingAPI unset, so observers receive no initial value.
     */
    public BooksViewModel(Application application) {
        super(application);
        projectDatabase = ProjectDatabase.getDatabase(application);
        categoryRepository = new CategoryRepository(application);

        if (!ProjectNavigator.wlanIsConnected(getApplication()) && !ProjectNavigator.mobileNetworkIsConnected(
                getApplication()))
            Toast.makeText(getApplication(), "No Internet available", Toast.LENGTH_SHORT).show();
        else isLoadingAPI.setValue(false);

    }

    /**
     * Queues the request and returns at once; results arrive only through the LiveData fields. The
     * context is used only for the failure toast. A non-2xx response or an empty body marks
     * loading finished but publishes nothing and writes nothing to the database.
     */
    public void callBooksApi(final Context context) {
        RetrofitManager.getInstance().create(RetroApiInterface.class).booksApi("1")
                .enqueue(
                        new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // Marked finished before the status check, so observers see true
                                // even when the response is rejected below.
                                isLoadingAPI.setValue(true);

                                if (response.isSuccessful() && response.body() != null) {

                                    // The JsonObject is turned back into JSON text and mapped by
                                    // Gson onto BooksModel fields.
                                    BooksModel booksModel = new Gson().fromJson(
                                            response.body().toString(),
                                            BooksModel.class
                                    );

                                    // Published before the database write, so the UI does not wait
                                    // for the background insert.
                                    booksModelLive.setValue(booksModel);

                                    insertIntoDatabase(booksModel);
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


    private CategoryRepository categoryRepository;


    public LiveData<List<CategoryModel>> getCategoriesListMediatorLive() {
        return categoryRepository.getCategories();
    }

    public void setCategoriesListMediatorLive(MediatorLiveData<BooksModel> categoriesListMediatorLive) {
        this.booksModelLive = categoriesListMediatorLive;
    }


    /**
     * Skips a null model, null data and an empty list. An empty server answer therefore leaves the
     * stored rows as they were instead of clearing them.
     */
    private void insertIntoDatabase(BooksModel booksModel) {
        if (booksModel != null && booksModel.getData() != null && booksModel.getData().size() > 0)
            new BooksAsyncTask(projectDatabase).execute(booksModel.getData());
    }

    /**
     * Runs the delete-then-insert off the main thread. Only the first varargs list is read.
     */
    private class BooksAsyncTask extends AsyncTask<List<Datum>, Void, Void> {

        private ProjectDatabase projectDatabase;

        public BooksAsyncTask(ProjectDatabase projectDatabase) {
            this.projectDatabase = projectDatabase;
        }

        @Override
        protected Void doInBackground(List<Datum>... lists) {
            List<Datum> booksModelsList = lists[0];

            if (booksModelsList != null && booksModelsList.size() > 0) {
                // Clearing first makes the stored set match the latest response, so rows missing
                // from it disappear. Empty input never reaches this point because of the size
                // check above.
                projectDatabase.booksDao().deleteCategoryTable();
                projectDatabase.booksDao().bulkInsert(booksModelsList);
            }
            return null;
        }
    }


    /**
     * Replaces every category row with the given list on a background thread, using the same
     * delete-then-insert order as BooksAsyncTask.
     */
    private class CategoriesQuizAsyncTask extends AsyncTask<List<CategoryModel>, Void, Void> {

        private ProjectDatabase projectDatabase;

        public CategoriesQuizAsyncTask(ProjectDatabase projectDatabase) {
            this.projectDatabase = projectDatabase;
        }

        @Override
        protected Void doInBackground(List<CategoryModel>... lists) {
            List<CategoryModel> categoryModels = lists[0];

            if (categoryModels != null && categoryModels.size() > 0) {
                projectDatabase.categoryDao().deleteCategoryTable();
                projectDatabase.categoryDao().bulkInsert(categoryModels);
            }
            return null;
        }
    }

}
