/*
 * Loads the comments for one question by appending its id to a fixed comments URL. The parsed
 * CommentsResponse and a loading flag are exposed as LiveData, and nothing is stored locally. Each
 * call sets isLoadingAPI to false before queuing, and each callback sets it back to true.
 */
package com.tordalix.electricalengineermcqs.viewmodels;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.tordalix.electricalengineermcqs.ProjectNavigator;
import com.tordalix.electricalengineermcqs.RetroApiInterface;
import com.tordalix.electricalengineermcqs.managers.RetrofitManager;
import com.tordalix.electricalengineermcqs.models.comments.CommentsResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentsViewModel extends AndroidViewModel {
    /**
     * callCommentsApi appends the question id to this value; for example, id 42 becomes BASE_URL +
     * "comments/42".
     */
    public static final String COMMENTS_URL = RetrofitManager.BASE_URL + "comments/";
    private MediatorLiveData<CommentsResponse> commentsLive = new MediatorLiveData<>();


    /**
     * Holds the latest parsed comments. It keeps its previous value when a request fails or
     * returns a non-success status.
     */
    public MediatorLiveData<CommentsResponse> getCommentsLive() {
        return commentsLive;
    }

    public void setCommentsLive(MediatorLiveData<CommentsResponse> commentsLive) {
        this.commentsLive = commentsLive;
    }

    public MediatorLiveData<Boolean> getIsLoadingAPI() {
        return isLoadingAPI;
    }

    public void setIsLoadingAPI(MediatorLiveData<Boolean> isLoadingAPI) {
        this.isLoadingAPI = isLoadingAPI;
    }

    private MediatorLiveData<Boolean> isLoadingAPI = new MediatorLiveData<>();



    /**
     * No database here: the connectivity check only decides between a toast and an initial false
     * loading value.
     */
    public CommentsViewModel(Application application) {
        super(application);


        if (!ProjectNavigator.wlanIsConnected(getApplication()) && !ProjectNavigator.mobileNetworkIsConnected(
                getApplication()))
            Toast.makeText(getApplication(), "No Internet available", Toast.LENGTH_SHORT).show();
        else isLoadingAPI.setValue(false);

    }

    /**
     * Resetting isLoadingAPI to false first makes each new request show as in progress, even after
     * an earlier one finished. The context is used only for the failure toast.
     */
    public void callCommentsApi(final Context context, int questionId) {

        isLoadingAPI.setValue(false);
        RetrofitManager.getInstance().create(RetroApiInterface.class).commentsListingApi(COMMENTS_URL+ questionId)
                .enqueue(
                        new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                isLoadingAPI.setValue(true);

                                // Only a 2xx response with a body updates commentsLive; any other
                                // status just ends the loading state.
                                if (response.isSuccessful() && response.body() != null) {

                                   CommentsResponse commentResponse = new Gson().fromJson(
                                            response.body().toString(),
                                           CommentsResponse.class
                                    );

                                    commentsLive.setValue(commentResponse);

                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                                // A transport failure ends loading too, so a spinner tied to the
                                // flag stops before the toast appears.
                                isLoadingAPI.setValue(true);
                                Toast.makeText(context,
                                        "Unable to connect to server. Please check your network and try again later",
                                        Toast.LENGTH_SHORT
                                ).show();
                            }
                        }
                );
    }

}
