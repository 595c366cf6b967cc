package com.welsavex.app.api.bean;

/**
 * Second step of registration: the account with the e-mail code and the id that checkAccount
 * answered.
 */
public class RegisterAccountParam {

    private String username;

    private String email;

    /**
     * Plain text; the server hashes it.
     */
    private String password;

    private String emailCode;

    private String emailCodeId;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmailCode() {
        return emailCode;
    }

    public void setEmailCode(String emailCode) {
        this.emailCode = emailCode;
    }

    public String getEmailCodeId() {
        return emailCodeId;
    }

    public void setEmailCodeId(String emailCodeId) {
        this.emailCodeId = emailCodeId;
    }
}
