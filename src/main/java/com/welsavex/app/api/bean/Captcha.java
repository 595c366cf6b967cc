package com.welsavex.app.api.bean;

/**
 * An image captcha: its id, sent back with the answer, and the image as SVG markup.
 */
public class Captcha {

    private String captchaId;

    private String data;

    public String getCaptchaId() {
        return captchaId;
    }

    public String getData() {
        return data;
    }
}
