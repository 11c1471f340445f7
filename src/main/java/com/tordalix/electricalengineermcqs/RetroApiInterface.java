/*
 * Retrofit endpoint declarations. Every call returns a raw Gson JsonObject and leaves mapping into
 * the model classes to the caller. The GET calls carry their values in the query string, the path
 * or a full URL, while the POST calls send form-encoded bodies.
 */
package com.tordalix.electricalengineermcqs;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The backend's API, relative to RetrofitManager's base URL.
 */
public interface RetroApiInterface {

    /**
     * The page is sent as ?page=…; if page is null, Retrofit omits the parameter.
     */
    @GET("books")
    Call<JsonObject> booksApi(@Query("page") String page);

    @GET("categories")
    Call<JsonObject> categoriesApi(@Query("book_id") String bookId);

    @GET("question/{category_id}")
    Call<JsonObject> questionsApi(@Path("category_id") int chapterId);

    /**
     * The caller supplies the URL. A relative URL is resolved against the base URL, and an
     * absolute one replaces it.
     */
    @GET
    Call<JsonObject> commentsListingApi(@Url String url);

    @FormUrlEncoded
    @POST("login")
    Call<JsonObject> login(@Field("email") String email, @Field("password") String password);

    /**
     * Each map entry becomes one form field, and Retrofit rejects a null key or value in a
     * FieldMap.
     */
    @FormUrlEncoded
    @POST("register")
    Call<JsonObject> register(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("comments")
    Call<JsonObject> addComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("question")
    Call<JsonObject> addQuestion(@FieldMap Map<String, String> params);
}
