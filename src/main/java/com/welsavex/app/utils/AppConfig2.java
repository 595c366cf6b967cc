package com.welsavex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welsavex.app.api.bean.LoginInfo;
import com.welsavex.app.app.LinLinApplication;

/**
 * The app's persisted settings and login, kept in SharedPreferences: the API server address, the
 * login and its tokens, the signalling address and the ad timestamps.
 */
public class AppConfig2 {
    private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080/";
    private static final AppConfig2 INSTANCE = new AppConfig2();

    public static AppConfig2 getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return LinLinApplication.getInstance().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /**
     * Base address of the API server, always ending with "/".
     */
    public String getServerUrl() {
        String url = prefs().getString("server_url", DEFAULT_SERVER_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public void setServerUrl(String url) {
        prefs().edit().putString("server_url", url).apply();
    }

    public LoginInfo getLoginInfo() {
        return new Gson().fromJson(prefs().getString("login_info", null), LoginInfo.class);
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        putString("login_info", loginInfo == null ? null : new Gson().toJson(loginInfo));
    }

    public String getToken() {
        return prefs().getString("token", null);
    }

    public void setToken(String token) {
        putString("token", token);
    }

    public String getRefreshToken() {
        return prefs().getString("refresh_token", null);
    }

    public void setRefreshToken(String refreshToken) {
        putString("refresh_token", refreshToken);
    }

    /**
     * The connection password shown before the SDK hands out one.
     */
    public String getPassword() {
        return prefs().getString("password", "");
    }

    public String getWsAddress() {
        return prefs().getString("ws_address", "");
    }

    public void saveWsAddress(String address) {
        putString("ws_address", address);
    }

    public long getFaceAdWatchTime() {
        return prefs().getLong("face_ad_watch_time", 0);
    }

    public void setFaceAdWatchTime(long time) {
        prefs().edit().putLong("face_ad_watch_time", time).apply();
    }

    /**
     * End of the ad-free period in epoch milliseconds; 0 when none was started.
     */
    public long getNoAdEndTime() {
        return prefs().getLong("no_ad_end_time", 0);
    }

    public void setNoAdEndTime(long time) {
        prefs().edit().putLong("no_ad_end_time", time).apply();
    }

    private void putString(String key, String value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, value).apply();
        }
    }
}
