package com.welsavex.app;

import static org.junit.Assert.assertEquals;

import com.welsavex.app.api.bean.AppConfig;
import com.welsavex.app.app.GlobalViewModel;
import com.welsavex.app.app.LinLinApplication;

import java.util.function.Consumer;

import apiserver.ApiServer;
import event.AppEvent;

/**
 * Test support: the app config from the server or made by the test, and signed-in accounts.
 */
public final class TestConfigs {
    public static String newUser(ApiServer server) {
        String name = Accounts.name();
        server.addUser(name, name + "@example.com", "secret123");
        return name;
    }

    public static void signIn(String user) {
        assertEquals(AppEvent.AppEventType.LOGIN_SUCCESS, Accounts.login(user, "secret123"));
    }

    /** The server's app config (app-config.json), as the app fetches it at start. */
    public static void serverConfig() {
        GlobalViewModel state = LinLinApplication.getAppState();
        state.appConfigLiveData.setValue(AppConfig.getDefault());
        state.fetchAppConfig();
        TestServer.await(() -> state.getCsjAdConfig().masterRewardId != null);
    }

    /** A config the server's file does not give. */
    public static void config(Consumer<AppConfig.CsjAd> edit) {
        AppConfig config = AppConfig.getDefault();
        config.getCsjad().noAdTime = 30;
        edit.accept(config.getCsjad());
        LinLinApplication.getAppState().appConfigLiveData.setValue(config);
    }
}
