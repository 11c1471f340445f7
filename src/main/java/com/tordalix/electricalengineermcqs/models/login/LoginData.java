package com.tordalix.electricalengineermcqs.models.login;

/**
 * Reply of the login API: the token and the user it belongs to.
 */
public class LoginData {
    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
