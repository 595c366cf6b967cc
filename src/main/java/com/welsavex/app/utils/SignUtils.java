package com.welsavex.app.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class SignUtils {
    /**
     * Builds "action?k1=v1&k2=v2&sign=..." with the parameters in key order; the sign is the MD5
     * of the query with the action and Constants.SIGN_KEY.
     */
    public static String sign(Map<String, String> params, String action) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return action + "?" + query + "&sign=" + hexDigest("MD5", action + "?" + query + Constants.SIGN_KEY);
    }

    /**
     * Lower-case hex of the digest (e.g. "MD5", "SHA-256") of the text's UTF-8 bytes.
     */
    public static String hexDigest(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime has MD5 and SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
