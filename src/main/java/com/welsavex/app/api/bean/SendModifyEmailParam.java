/*
 * Request body asking for a password-change mail: the account plus an image captcha's id and the
 * answer the user typed. The setters only store the values.
 */
package com.welsavex.app.api.bean;

public class SendModifyEmailParam {

    /**
     * User name or e-mail.
     */
    private String account;

    private String captchaId;

    private String captcha;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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
