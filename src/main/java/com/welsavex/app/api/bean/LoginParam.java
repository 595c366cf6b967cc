/*
 * Request body for a login, handed to UserAccount.login, which passes it on to ApiClient. Besides
 * the account and password it carries an image captcha's id and the answer the user typed.
 */
package com.welsavex.app.api.bean;

public class LoginParam {

    /**
     * User name or e-mail.
     */
    private String username;

    /**
     * Plain text; the server hashes it.
     */
    private String password;

    /**
     * Taken from Captcha.getCaptchaId of the captcha the user was shown; captcha holds the typed
     * answer.
     */
    private String captchaId;

    private String captcha;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
