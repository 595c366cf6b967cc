package com.welsavex.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welsavex.app.app.LinLinApplication;
import com.welsavex.app.utils.AppConfig2;

import org.greenrobot.eventbus.EventBus;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Test support: the API server replacement started once in-process, and a wait that runs the
 * main looper while HTTP answers arrive from ApiClient's worker thread.
 */
public final class TestServer {
    private static ApiServer server;

    /**
     * Starts the server (once) and points this test's app at it.
     */
    public static ApiServer start() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        AppConfig2.getInstance().setServerUrl("http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric makes a new application for each test, but the EventBus is static: the app
     * state of a finished test leaves it.
     */
    public static void leaveBus() {
        EventBus.getDefault().unregister(LinLinApplication.getAppState());
    }
}
