/*
 * Holds one error text for the e-mail code field; null means no error is set.
 */
package com.welsavex.app.ui.register;

public class CheckEmailState {
    private String emailCodeError;

    public String getEmailCodeError() {
        return emailCodeError;
    }

    public void setEmailCodeError(String emailCodeError) {
        this.emailCodeError = emailCodeError;
    }
}
