/*
 * Generic wrapper of an API answer, with T as the payload type; UserAccount reads getData on
 * success and posts the whole Res with its event.
 */
package com.welsavex.app.api.bean;

/**
 * The API server's answer: a code (1000 is success), a message and the data.
 */
public class Res<T> {
    public static final int SUCCESS = 1000;

    private int code;
    private String message;
    private T data;

    public Res() {
    }

    /**
     * Builds an answer without data, so getData returns null; isSuccess holds only for code 1000.
     */
    public Res(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Res{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
