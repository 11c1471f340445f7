/*
 * Requests the categories for a given book id and publishes the raw parsed response through
 * categoryDatumLive. When that response holds categories, it clears and refills the category table
 * off the main thread. The list that screens observe via getCategoriesListMediatorLive comes from
 * CategoryRepository.getCategories(), not directly from the response. isLoadingAPI is false after
 * construction when a network is reported, and true once a callback runs.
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
import com.tordalix.electricalengineermcqs.models.categories.CategoryDatum;
import com.tordalix.electricalengineermcqs.models.categories.CategoryModel;
import com.tordalix.electricalengineermcqs.respositories.CategoryRepository;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads quiz categories for one book, publishes them and replaces the cached category rows.
 */
public class CategoryViewModel extends AndroidViewModel {

    /**
     * Last parsed response. A failure or non-success status leaves it unchanged.
     */
    private MediatorLiveData<CategoryDatum> categoryDatumLive = new MediatorLiveData<>();
/**
 * Only its setter writes this field; the getter of the same name returns the repository's LiveData
 * instead.
 */
private MediatorLiveData<List<CategoryModel>> categoriesListMediatorLive = new MediatorLiveData<>();

    public MediatorLiveData<CategoryDatum> getCategoryDatumLive() {
        return categoryDatumLive;
    }

    /**
     * Replaces the LiveData instance. Observers of the old one get no further updates, and a
     * request in flight posts to whatever instance the field holds when it completes.
     */
    public void setCategoryDatumLive(MediatorLiveData<CategoryDatum> categoryDatumLive) {
        this.categoryDatumLive = categoryDatumLive;
    }

    public MediatorLiveData<Boolean> getIsLoadingAPI() {
        return isLoadingAPI;
    }

    public void setIsLoadingAPI(MediatorLiveData<Boolean> isLoadingAPI) {
        this.isLoadingAPI = isLoadingAPI;
    }

    private MediatorLiveData<Boolean> isLoadingAPI = new MediatorLiveData<>();

    private ProjectDatabase projectDatabase;

    /**
     * Without Wi-Fi or mobile data it shows a toast and leaves isLoadingAPI without a value. The
     * repository is still created either way, so the category list stays observable offline.
     */
    public CategoryViewModel(Application application) {
        super(application);
        projectDatabase = ProjectDatabase.getDatabase(application);
        categoryRepository = new CategoryRepository(application);

        if (!ProjectNavigator.wlanIsConnected(getApplication()) && !ProjectNavigator.mobileNetworkIsConnected(
                getApplication()))
            Toast.makeText(getApplication(), "No Internet available", Toast.LENGTH_SHORT).show();
        else isLoadingAPI.setValue(false);

    }

    /**
     * Passes bookId unchanged to categoriesApi and returns immediately. The context is used only
     * for the failure toast.
     */
    public void callQuizCategoriesApi(final Context context, String bookId) {
        RetrofitManager.getInstance().create(RetroApiInterface.class).categoriesApi(bookId)
                .enqueue(
                        new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // Set before the success check, so a 4xx or 5xx response also ends
                                // the loading state while publishing nothing.
                                isLoadingAPI.setValue(true);

                                if (response.isSuccessful() && response.body() != null) {

                                    CategoryDatum categoryDatum = new Gson().fromJson(
                                            response.body().toString(),
                                            CategoryDatum.class
                                    );

                                    // Published before the database write, so observers of the raw
                                    // response do not wait for the insert.
                                    categoryDatumLive.setValue(categoryDatum);

                                    insertIntoDatabase(categoryDatum);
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

    public void setCategoriesListMediatorLive(MediatorLiveData<List<CategoryModel>> categoriesListMediatorLive) {
        this.categoriesListMediatorLive = categoriesListMediatorLive;
    }


    /**
     * A null response, null data or empty list skips the write, so the previously stored
     * categories survive an empty answer.
     */
    private void insertIntoDatabase(CategoryDatum categoryDatum) {
        if (categoryDatum != null && categoryDatum.getData() != null && categoryDatum.getData().size() > 0)
            new CategoriesQuizAsyncTask(projectDatabase).execute(categoryDatum.getData());
    }

    /**
     * Only the first varargs list is used.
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
                // Deleting before inserting makes the table hold exactly the latest book's
                // categories; categories from any earlier book are removed.
                projectDatabase.categoryDao().deleteCategoryTable();
                projectDatabase.categoryDao().bulkInsert(categoryModels);
            }
            return null;
        }
    }



}
