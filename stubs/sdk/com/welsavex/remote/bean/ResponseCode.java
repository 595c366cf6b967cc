// Stand-in for the maker's remote-control SDK (not available here): the error code and message a failed request reports.
package com.welsavex.remote.bean;

public class ResponseCode {
    private final String code;
    private final String msg;

    public ResponseCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getErrCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ResponseCode{code=" + code + ", msg=" + msg + "}";
    }
}
