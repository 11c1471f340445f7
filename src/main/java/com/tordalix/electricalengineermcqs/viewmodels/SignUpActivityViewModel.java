/*
 * Registers a user by sending a map of named fields to the register endpoint, and publishes the
 * parsed SignUpDatum on success. isLoadingAPI goes false when the request starts and true when
 * either callback runs. A non-success response only ends loading, since no error text is read, and
 * network failures show a toast through the application context.
 */
package com.tordalix.electricalengineermcqs.viewmodels;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.tordalix.electricalengineermcqs.RetroApiInterface;
import com.tordalix.electricalengineermcqs.managers.RetrofitManager;
import com.tordalix.electricalengineermcqs.models.signup.SignUpDatum;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivityViewModel extends AndroidViewModel {
    private MediatorLiveData<Boolean> isLoadingAPI = new MediatorLiveData<>();

    /**
     * Set only when a 2xx response carries a body; otherwise it keeps its previous value.
     */
    private MediatorLiveData<SignUpDatum> liveSignupData = new MediatorLiveData<>();
    private Context context;

    public MediatorLiveData<Boolean> getIsLoadingAPI() {
        return isLoadingAPI;
    }

    public void setIsLoadingAPI(MediatorLiveData<Boolean> isLoadingAPI) {
        this.isLoadingAPI = isLoadingAPI;
    }

    public MediatorLiveData<SignUpDatum> getLiveSignupData() {
        return liveSignupData;
    }

    public void setLiveSignupData(MediatorLiveData<SignUpDatum> liveSignupData) {
        this.liveSignupData = liveSignupData;
    }


    /**
     * No connectivity check, so isLoadingAPI has no value until callSignUpApi runs.
     */
    public SignUpActivityViewModel(Application application) {
        super(application);
        context = application.getApplicationContext();
    }


    /**
     * The inputs are passed on without any validation here; the map is built before the call is
     * queued.
     */
    public void callSignUpApi(String firstName, String lastName, String email, String password) {
        isLoadingAPI.setValue(false);
        RetrofitManager.getInstance().create(RetroApiInterface.class).register(getParamsMap(firstName,lastName,email,password))
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        isLoadingAPI.setValue(true);

                        // Any other status, or a missing body, ends loading without posting data
                        // or an error.
                        if (response.isSuccessful() && response.body() != null) {

                            SignUpDatum signUpDatum = new Gson().fromJson(
                                    response.body().toString(),
                                    SignUpDatum.class
                            );

                            liveSignupData.setValue(signUpDatum);

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        isLoadingAPI.setValue(true);
                        Toast.makeText(context,
                                "Unable to connect to server. Please check your network and try again later",
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                });


    }

    /**
     * The password goes in twice, under "password" and "c_password", so the confirmation always
     * matches. "phone" is a fixed value rather than user input. HashMap order does not matter
     * because each field is named.
     */
    private Map<String, String> getParamsMap(String firstName, String lastName, String email, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("first_name", firstName);
        params.put("password", password);
        params.put("last_name", lastName);
        params.put("phone", "12345678");
        params.put("c_password", password);
        params.put("email", email);
        return params;
    }
}
