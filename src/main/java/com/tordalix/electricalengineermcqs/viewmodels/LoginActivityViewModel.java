/*
 * Sends a username and password to the login endpoint and reports the outcome through three
 * LiveData fields. Success publishes the parsed LoginData; an error response may publish a
 * message; isLoadingAPI goes false when the request starts and true when a callback runs. Network
 * failures show a toast through the application context kept from construction instead of posting
 * to liveErrorMessage, so observers of that field see nothing in that case.
 */
package com.tordalix.electricalengineermcqs.viewmodels;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.tordalix.electricalengineermcqs.RetroApiInterface;
import com.tordalix.electricalengineermcqs.managers.RetrofitManager;
import com.tordalix.electricalengineermcqs.models.login.LoginData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivityViewModel extends AndroidViewModel {
    private MediatorLiveData<Boolean> isLoadingAPI = new MediatorLiveData<>();

    /**
     * Set only on a 2xx response with a body; it keeps the last success otherwise.
     */
    private MediatorLiveData<LoginData> liveLoginData = new MediatorLiveData<>();
    /**
     * Receives either the server's "error" text or a fixed fallback message. Repeated failures
     * with the same text still post again.
     */
    private MediatorLiveData<String> liveErrorMessage = new MediatorLiveData<>();
    /**
     * The application context, taken so the ViewModel does not keep an activity alive; it is used
     * only for the failure toast.
     */
    private Context context;

    public MediatorLiveData<Boolean> getIsLoadingAPI() {
        return isLoadingAPI;
    }

    public void setIsLoadingAPI(MediatorLiveData<Boolean> isLoadingAPI) {
        this.isLoadingAPI = isLoadingAPI;
    }

    public MediatorLiveData<LoginData> getLiveLoginData() {
        return liveLoginData;
    }

    public void setLiveLoginData(MediatorLiveData<LoginData> liveLoginData) {
        this.liveLoginData = liveLoginData;
    }

    public MediatorLiveData<String> getLiveErrorMessage() {
        return liveErrorMessage;
    }

    public void setLiveErrorMessage(MediatorLiveData<String> liveErrorMessage) {
        this.liveErrorMessage = liveErrorMessage;
    }


    /**
     * Unlike the list view models, this one does no connectivity check, so isLoadingAPI has no
     * value until the first call.
     */
    public LoginActivityViewModel(Application application) {
        super(application);
        context = application.getApplicationContext();
    }


    /**
     * Credentials go straight to the login call as given; no empty or null check is made here.
     */
    public void callLoginApi(String username, String password) {
        isLoadingAPI.setValue(false);
        RetrofitManager.getInstance().create(RetroApiInterface.class).login(username,password)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        isLoadingAPI.setValue(true);
                        // A 2xx response without a body ends loading but posts neither data nor an
                        // error.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                LoginData loginData = new Gson().fromJson(response.body().toString(),
                                        LoginData.class);
                                liveLoginData.setValue(loginData);
                            }
                        } else {
                            // A non-success response with no error body ends loading and posts
                            // nothing.
                            if (response.errorBody() != null) {
                                try {
                                    // OkHttp lets a response body be read once, so the text is
                                    // kept here for the JSON parse below.
                                    String mError = response.errorBody().string();
                                    try {
                                        JSONObject jObjError = new JSONObject(mError);

                                        // Only an "error" key produces the server's message; other
                                        // JSON shapes post nothing. Non-JSON text or a read failure
                                        // posts a general message.
                                        if (jObjError.has("error")){
                                            liveErrorMessage.setValue(jObjError.getString("error"));
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // Non-JSON error text, such as an HTML error page, ends up
                                        // here.
                                        liveErrorMessage.setValue("Login failed. Please try again later");
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // Reading the error body failed, so the same fallback message
                                    // is posted.
                                    liveErrorMessage.setValue("Login failed. Please try again later");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Ends loading before the toast, but liveErrorMessage is left untouched.
                        isLoadingAPI.setValue(true);

                        Toast.makeText(context,
                                "Unable to connect to server. Please check your network and try again later",
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                });


    }

}
