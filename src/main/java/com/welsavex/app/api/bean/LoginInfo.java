package com.welsavex.app.api.bean;

/**
 * What the server answers on login (and, for the signed-in user, on user info).
 */
public class LoginInfo {

    private String token;

    private String refreshToken;

    private String username;

    /**
     * The verified real name; empty until the user passed face verification.
     */
    private String name;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }
}
