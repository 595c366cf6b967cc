/*
 * Mutable holder of error texts for four registration fields: user name, e-mail, password and
 * captcha. Each starts null, and a null text means that field has no error. Unlike LoginUiState it
 * has no validity flag, only the errors.
 */
package com.welsavex.app.ui.register;

public class RegisterState {
    private String usernameError;
    private String emailError;
    private String passwordError;
    private String captchaError;

    public String getUsernameError() {
        return usernameError;
    }

    public void setUsernameError(String usernameError) {
        this.usernameError = usernameError;
    }

    public String getEmailError() {
        return emailError;
    }

    public void setEmailError(String emailError) {
        this.emailError = emailError;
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
}
