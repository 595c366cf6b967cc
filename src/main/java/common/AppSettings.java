/*
 * Singleton over the private preferences file "app_settings", currently storing a single boolean
 * for the proxy switch.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.welsavex.app.app.LinLinApplication;

/**
 * User choices that outlive the process, read when the app state starts.
 */
public class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Looked up through the application instance on every call, so this must not run before
        // that instance exists.
        return LinLinApplication.getInstance().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public boolean isProxyEnabled() {
        // An unset key reads as false.
        return prefs().getBoolean("proxy_enabled", false);
    }

    public void setProxyEnabled(boolean enabled) {
        // apply writes to disk in the background; the next read in this process already sees the
        // new value.
        prefs().edit().putBoolean("proxy_enabled", enabled).apply();
    }
}
