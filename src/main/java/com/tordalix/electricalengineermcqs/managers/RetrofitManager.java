package com.tordalix.electricalengineermcqs.managers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client of the app. The backend's address is the system property
 * "backend.url" when it is set, the production backend otherwise.
 */
public class RetrofitManager {
    public static final String BASE_URL =
            System.getProperty("backend.url", "https://backend.example/apii/public/api/");

    private static Retrofit retrofit;

    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
