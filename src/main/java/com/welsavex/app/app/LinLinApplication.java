package com.welsavex.app.app;

import android.app.Application;

import java.io.File;

import common.Logger;

/**
 * The start of the app: it opens the log file, makes the one app state (GlobalViewModel) through
 * LinlinViewModelFactory and asks the server for the app config.
 */
public class LinLinApplication extends Application {
    private static LinLinApplication instance;

    private GlobalViewModel appState;

    public static LinLinApplication getInstance() {
        return instance;
    }

    public static GlobalViewModel getAppState() {
        return instance.appState;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.getInstance().setLogFile(new File(getFilesDir(), "app.log"));
        appState = new LinlinViewModelFactory(this).create(GlobalViewModel.class);
        appState.fetchAppConfig();
    }
}
