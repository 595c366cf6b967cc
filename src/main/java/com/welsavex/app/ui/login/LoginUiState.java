/*
 * Mutable holder that the login view model fills and LoginActivity reads before submitting. Each
 * error text starts null, meaning its field passed. Because valid defaults to false, a fresh state
 * blocks the submit until setValid(true) is called.
 */
package com.welsavex.app.ui.login;

/**
 * Field errors of the login form; valid is set only when every check passed.
 */
public class LoginUiState {
    private String usernameError;
    private String passwordError;
    private String captchaError;
    private boolean valid;

    public String getUsernameError() {
        return usernameError;
    }

    public void setUsernameError(String usernameError) {
        this.usernameError = usernameError;
    }

    public String getPasswordError() {
        return passwordError;
    }

    public void setPasswordError(String passwordError) {
        this.passwordError = passwordError;
    }

    public String getCaptchaError() {
        return captchaError;
    }

    public void setCaptchaError(String captchaError) {
        this.captchaError = captchaError;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
