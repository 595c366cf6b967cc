/*
 * Runs the app state's config fetch, the login flow and ApiClient's error handling against the
 * in-process server. Each test reaches the server through TestServer and waits for an answer with
 * TestServer.await. It then checks GlobalViewModel's live data together with the tokens and login
 * info that AppConfig2 stores. Error cases point the app at a plain-text server or a stopped port,
 * or make the server reject the captcha or the token. They then check the code and message each
 * Res carries.
 */
package com.welsavex.app.app;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import com.welsavex.app.Accounts;
import com.welsavex.app.TestConfigs;
import com.welsavex.app.TestServer;
import com.welsavex.app.api.bean.AppConfig;
import com.welsavex.app.api.bean.Captcha;
import com.welsavex.app.api.bean.LoginInfo;
import com.welsavex.app.api.bean.LoginParam;
import com.welsavex.app.api.bean.Res;
import com.welsavex.app.api.bean.UserMembership;
import com.welsavex.app.utils.AppConfig2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import account.UserAccount;
import apiserver.ApiServer;
import common.Logger;
import event.AppEvent.AppEventType;
import network.ApiClient;
import network.ResponseCallback;

/** App config, login state and ApiClient's error paths against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ApiAppStateTest {
    private final AppConfig2 cfg = AppConfig2.getInstance();
    private ApiServer server;
    private GlobalViewModel state;

    @Before
    public void setUp() {
        // Also points the app back at the server's URL, which matters because the error test
        // leaves it aimed at a stopped port.
        server = TestServer.start();
        state = LinLinApplication.getAppState();
    }

    @After
    public void tearDown() {
        TestServer.leaveBus();
    }

    @Test
    public void fetchAppConfigReplacesDefault() {
        // The default config has no reward id, so a non-null one proves the fetched config
        // replaced it.
        assertNull(state.getCsjAdConfig().masterRewardId);
        state.fetchAppConfig();
        TestServer.await(() -> state.getCsjAdConfig().masterRewardId != null);
        // These literal values come from the server's config file.
        assertEquals("955123401", state.getCsjAdConfig().masterRewardId);
        assertEquals(30, state.getCsjAdConfig().noAdTime);
        assertEquals("white", state.appConfigLiveData.getValue().getEmailRule().type);
    }

    @Test
    public void saveLoginStoresTokensBeforeObserversThenFetchesUserInfo() {
        List<String> heard = new ArrayList<>();
        // Records what the stored tokens are at the moment the login info is published; the null
        // check drops any call made while no login info is set.
        state.getLoginInfoLiveData().observeForever(info -> {
            if (info != null) {
                heard.add(cfg.getToken() + " " + cfg.getRefreshToken() + " " + cfg.getLoginInfo().getUsername());
            }
        });
        String name = newUser();
        UserAccount.getInstance().login(param(name, true));
        TestServer.await(() -> state.getUserInfoLiveData().getValue() != null);
        assertEquals(name, state.getUserInfoLiveData().getValue().getUsername());
        LoginInfo info = state.getLoginInfoLiveData().getValue();
        assertNotNull(info.getToken());
        assertNotNull(info.getRefreshToken());
        // A single entry holding the final tokens shows that the observer ran once and that the
        // tokens and login info were saved before it was told.
        assertEquals(List.of(info.getToken() + " " + info.getRefreshToken() + " " + name), heard);

        state.clearLoginState();
        assertLoggedOut();
    }

    @Test
    public void serverDownOrNotJsonReachOnErrorAndKeepConfig() throws Exception {
        state.fetchAppConfig();
        // Loads a real config first so the failed fetch below has something to keep.
        TestServer.await(() -> state.getCsjAdConfig().masterRewardId != null);
        AppConfig config = state.appConfigLiveData.getValue();

        // The JDK HttpServer on port 0 takes any free loopback port and answers every path with
        // HTML and status 200, a reply that is not JSON.
        HttpServer text = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        text.createContext("/", exchange -> {
            byte[] body = "<html>busy</html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        text.start();
        cfg.setServerUrl("http://127.0.0.1:" + text.getAddress().getPort());
        state.fetchAppConfig();
        // fetchAppConfig takes no callback, so the wait reads the log file for the failure line
        // carrying the bad-response code.
        String logged = "getAppConfig fail Res{code=" + ApiClient.CODE_BAD_RESPONSE;
        TestServer.await(() -> log().contains(logged));
        // A failed fetch leaves the very same config object in place.
        assertSame(config, state.appConfigLiveData.getValue());
        assertErrorHasMessage(captchaError(), ApiClient.CODE_BAD_RESPONSE);

        text.stop(0);
        // Once the server is stopped, nothing listens on that port, so the connection fails and
        // the code becomes the network-error one.
        assertErrorHasMessage(captchaError(), ApiClient.CODE_NETWORK_ERROR);
    }

    @Test
    public void errorCodeFailsLoginWithServerMessage() {
        UserAccount.getInstance().login(param(newUser(), false));
        TestServer.await(() -> state.getAppEventLiveData().getValue().getType() == AppEventType.LOGIN_FAIL);
        // The server's wrong-captcha code reaches the LOGIN_FAIL event's response together with a
        // message.
        assertErrorHasMessage(state.getAppEventLiveData().getValue().getResponse(), ApiServer.WRONG_CAPTCHA);
        assertLoggedOut();
    }

    @Test
    public void invalidTokenClearsLoginState() {
        UserAccount.getInstance().login(param(newUser(), true));
        TestServer.await(() -> state.getUserInfoLiveData().getValue() != null);
        // Makes the server reject the tokens the login just stored, so the next call that needs
        // them fails.
        server.expireTokens();
        Res[] error = new Res[1];
        ApiClient.getInstance().getUserMembership(new ResponseCallback<Res<UserMembership>>() {
            @Override
            public void onSuccess(Res<UserMembership> res) {
                fail("answered " + res);
            }

            @Override
            public void onError(Res res) {
                error[0] = res;
            }
        });
        TestServer.await(() -> error[0] != null);
        assertErrorHasMessage(error[0], ApiClient.CODE_INVALID_TOKEN);
        // An invalid token both reaches the callback and raises INVALID_TOKEN, and the login state
        // is cleared.
        assertEquals(AppEventType.INVALID_TOKEN, state.getAppEventLiveData().getValue().getType());
        assertLoggedOut();
    }

    private String newUser() {
        return TestConfigs.newUser(server);
    }

    private LoginParam param(String name, boolean rightCaptcha) {
        // Each param call fetches a new captcha, so every login here uses its own captcha id.
        Captcha captcha = Accounts.captcha();
        LoginParam param = new LoginParam();
        param.setUsername(name);
        param.setPassword("secret123");
        param.setCaptchaId(captcha.getCaptchaId());
        String answer = Accounts.answer(captcha);
        // Appending a letter gives an answer that cannot equal the right one, e.g. "ab12" becomes
        // "ab12Q".
        param.setCaptcha(rightCaptcha ? answer : answer + "Q");
        return param;
    }

    private Res captchaError() {
        Res[] error = new Res[1];
        ApiClient.getInstance().getCaptcha(new ResponseCallback<Res<Captcha>>() {
            @Override
            public void onSuccess(Res<Captcha> res) {
                fail("answered " + res);
            }

            @Override
            public void onError(Res res) {
                error[0] = res;
            }
        });
        TestServer.await(() -> error[0] != null);
        return error[0];
    }

    private static void assertErrorHasMessage(Res res, int code) {
        assertEquals(res.toString(), code, res.getCode());
        // A null or empty message also fails, and the Res text appears in the failure message.
        assertFalse(res.toString(), res.getMessage() == null || res.getMessage().isEmpty());
    }

    private void assertLoggedOut() {
        assertNull(state.getLoginInfoLiveData().getValue());
        // Checks the live data and every value AppConfig2 stores, so a partial logout fails.
        assertNull(cfg.getLoginInfo());
        assertNull(cfg.getToken());
        assertNull(cfg.getRefreshToken());
    }

    private static String log() {
        try {
            return Files.readString(Logger.getInstance().getLogFile().toPath());
        } catch (java.io.IOException e) {
            // A missing or unreadable log reads as empty, so await keeps polling until the line
            // shows up or the ten-second limit passes.
            return "";
        }
    }
}
