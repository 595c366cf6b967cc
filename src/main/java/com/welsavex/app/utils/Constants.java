package com.welsavex.app.utils;

public class Constants {
    /**
     * Delay before the mirror screen asks for a new connect code, in milliseconds.
     */
    public static final long REFRESH_DELAY = 5 * 60 * 1000L;

    /**
     * Key of the signature on push requests.
     */
    public static final String SIGN_KEY = "welsavex-push";
}
