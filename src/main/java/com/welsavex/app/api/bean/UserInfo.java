package com.welsavex.app.api.bean;

/**
 * The signed-in user as the server reports it.
 */
public class UserInfo {

    private String username;

    private String email;

    /**
     * The verified real name; empty until the user passed face verification.
     */
    private String name;

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
