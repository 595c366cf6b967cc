/*
 * Error text for the three fields of the forgot-password form. Every getter returns null until its
 * setter runs, and passing null to a setter clears that error again.
 */
package com.welsavex.app.ui.forgot;

public class ForgotPasswordUiState {
    private String accountError;
    private String codeError;
    private String passwordError;

    public String getAccountError() {
        return accountError;
    }

    public void setAccountError(String accountError) {
        this.accountError = accountError;
    }

    public String getCodeError() {
        return codeError;
    }

    public void setCodeError(String codeError) {
        this.codeError = codeError;
    }

    public String getPasswordError() {
        return passwordError;
    }

    public void setPasswordError(String passwordError) {
        this.passwordError = passwordError;
    }
}
