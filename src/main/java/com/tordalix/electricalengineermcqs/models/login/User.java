package com.tordalix.electricalengineermcqs.models.login;

import com.google.gson.annotations.SerializedName;

/**
 * A user as the backend sends it with a login, a sign-up or a comment.
 */
public class User {
    private String id;
    private String name;
    private String email;
    private String image;
    @SerializedName("api_token")
    private String apiToken;

    public User(String id, String name, String email, String apiToken) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.apiToken = apiToken;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }
}
