package com.welsavex.app.ui.login;

import com.welsavex.app.api.bean.LoginInfo;

/**
 * Outcome of a login: the server's code and message, and the saved login on success.
 */
public class LoginResult {
    private final int code;
    private final String message;
    private final LoginInfo loginInfo;

    public LoginResult(int code, String message, LoginInfo loginInfo) {
        this.code = code;
        this.message = message;
        this.loginInfo = loginInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }
}
