/*
 * Request body for setting a new password with a code received by e-mail. It holds the account,
 * the new password and the code together with its id; the setters store the values without any
 * checks.
 */
package com.welsavex.app.api.bean;

public class ModifyPasswordByEmailParam {

    /**
     * User name or e-mail.
     */
    private String account;

    /**
     * The new password, already encrypted with PasswordEncryptor.
     */
    private String password;

    /**
     * The code the user typed from the mail; emailCodeId pairs it with the code that was sent.
     */
    private String emailCode;

    private String emailCodeId;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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
