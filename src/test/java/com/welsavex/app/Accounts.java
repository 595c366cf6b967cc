/*
 * Gives tests fresh user names, a captcha fetched through ApiClient with its answer read back from
 * the in-process server, and a login that runs through UserAccount. Each call that waits hands off
 * to TestServer.await, which drives the main looper until the callback or app event arrives.
 * captcha() and login() need TestServer.start to have already pointed ApiClient at the server.
 */
package com.welsavex.app;

import androidx.lifecycle.MutableLiveData;

import com.welsavex.app.api.bean.Captcha;
import com.welsavex.app.api.bean.LoginParam;
import com.welsavex.app.api.bean.Res;
import com.welsavex.app.app.LinLinApplication;

import java.util.concurrent.atomic.AtomicReference;

import account.UserAccount;
import event.AppEvent;
import network.ApiClient;
import network.ResponseCallback;

/**
 * Test support for the account jobs: fresh names, a captcha from the server, a login.
 */
public final class Accounts {
    private static int next;

    /** A user name no test used before. */
    public static String name() {
        // Mixes the low nine digits of the clock with a counter, e.g. "u123456789x0" then
        // "u123456789x1", so two calls in the same nanosecond still differ.
        return "u" + System.nanoTime() % 1_000_000_000 + "x" + next++;
    }

    public static Captcha captcha() {
        AtomicReference<Captcha> got = new AtomicReference<>();
        ApiClient.getInstance().getCaptcha(new ResponseCallback<Res<Captcha>>() {
            @Override
            public void onSuccess(Res<Captcha> res) {
                got.set(res.getData());
            }

            @Override
            public void onError(Res res) {
                // ResponseCallback delivers on the main thread that await keeps running, so a
                // failed fetch surfaces as this error and the wait does not run until it times
                // out.
                throw new AssertionError(res.toString());
            }
        });
        TestServer.await(() -> got.get() != null);
        return got.get();
    }

    public static String answer(Captcha captcha) {
        return TestServer.start().captchaAnswer(captcha.getCaptchaId());
    }

    /** Logs in through UserAccount with a right captcha; answers LOGIN_SUCCESS or LOGIN_FAIL. */
    public static AppEvent.AppEventType login(String account, String password) {
        MutableLiveData<AppEvent> events = LinLinApplication.getAppState().getAppEventLiveData();
        // The wait below ends once the type is anything but NONE, so an event left over from an
        // earlier login would end it at once; a fresh event replaces it.
        events.setValue(new AppEvent());
        Captcha captcha = captcha();
        LoginParam param = new LoginParam();
        param.setUsername(account);
        param.setPassword(password);
        param.setCaptchaId(captcha.getCaptchaId());
        param.setCaptcha(answer(captcha));
        UserAccount.getInstance().login(param);
        TestServer.await(() -> events.getValue().getType() != AppEvent.AppEventType.NONE);
        return events.getValue().getType();
    }
}
