/*
 * Drives LoginActivity through its views against the local ApiServer. open starts the screen the
 * way LoginActivity.start does, binds its layout and waits for a captcha. submit fills the three
 * inputs and presses the login button. Results are read from the activity's LoginViewModel, the
 * app-wide state in LinLinApplication, AppConfig2 and the latest toast. The cases are a good login
 * that saves the session and closes the screen, a wrong password that reloads the captcha and
 * clears its input, and client-side checks that show only the first bad field.
 */
package com.welsavex.app.ui.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.welsavex.app.Accounts;
import com.welsavex.app.TestServer;
import com.welsavex.app.api.bean.Captcha;
import com.welsavex.app.app.LinLinApplication;
import com.welsavex.app.app.LinlinViewModelFactory;
import com.welsavex.app.databinding.ActivityLoginBinding;
import com.welsavex.app.utils.AppConfig2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import event.AppEvent.AppEventType;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final ApiServer server = TestServer.start();
    private final String user = Accounts.name();
    /**
     * Set by open. tearDown runs this controller through pause, stop and destroy, so every test
     * must call open.
     */
    private ActivityController<LoginActivity> controller;
    /**
     * Taken from the activity's own ViewModelStore, so it is the same LoginViewModel the activity
     * uses.
     */
    private LoginViewModel model;
    private ActivityLoginBinding views;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        TestServer.leaveBus();
    }

    @Test
    public void loginSavesStateAndClosesScreen() {
        server.addUser(user, user + "@qq.com", "abc123");
        LoginActivity activity = open();
        Captcha first = model.getCaptcha().getValue();
        assertNotNull(views.logoImage.getDrawable());
        // Tapping the logo asks for a new captcha. The await compares by reference until a
        // different object arrives.
        views.logoImage.performClick();
        TestServer.await(() -> model.getCaptcha().getValue() != first);

        // The answer comes from the fresh captcha, since the first one was replaced.
        submit(user, "abc123", Accounts.answer(model.getCaptcha().getValue()));
        // The screen finishing is the sign that the login went through.
        TestServer.await(activity::isFinishing);
        LoginResult result = model.getLoginResult().getValue();
        assertEquals(1000, result.getCode());
        assertEquals(user, result.getLoginInfo().getUsername());
        // assertSame requires the app state to hold the very LoginInfo object from the result.
        assertSame(LinLinApplication.getAppState().getLoginInfoLiveData().getValue(), result.getLoginInfo());
        assertEquals(result.getLoginInfo().getToken(), AppConfig2.getInstance().getToken());
        assertEquals(AppEventType.LOGIN_SUCCESS,
                LinLinApplication.getAppState().getAppEventLiveData().getValue().getType());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginFailureLoadsNewCaptchaAndShowsServerMessage() {
        server.addUser(user, user + "@qq.com", "abc123");
        LoginActivity activity = open();
        Captcha first = model.getCaptcha().getValue();
        // The captcha is right and the password wrong, so the failure comes from the server's
        // password check.
        submit(user, "wrong123", Accounts.answer(first));
        // Waits for both the result and a new captcha, since a failed login also reloads the
        // captcha.
        TestServer.await(() -> model.getLoginResult().getValue() != null
                && model.getCaptcha().getValue() != first);
        LoginResult result = model.getLoginResult().getValue();
        assertEquals(ApiServer.WRONG_PASSWORD, result.getCode());
        assertNull(result.getLoginInfo());
        assertEquals(AppEventType.LOGIN_FAIL,
                LinLinApplication.getAppState().getAppEventLiveData().getValue().getType());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // The captcha input is emptied, ready for the new captcha.
        assertEquals("", views.thirdInput.getText().toString());
        assertFalse(activity.isFinishing());
        // No login info is kept after a failure.
        assertNull(LinLinApplication.getAppState().getLoginInfoLiveData().getValue());
    }

    @Test
    public void loginValidationShowsFirstErrorOnItsField() {
        open();
        // The blank name, short password and empty captcha are all bad, but only the name shows an
        // error: checking stops at the first bad field.
        submit(" ", "abc", "");
        assertEquals("无效的用户名", String.valueOf(views.firstInput.getError()));
        assertNull(views.secondInput.getError());
        assertNull(views.thirdInput.getError());
        // a@b is also rejected as a user name.
        submit("a@b", "abc123", "X");
        assertEquals("无效的用户名", String.valueOf(views.firstInput.getError()));
        // A valid email clears the name error, so the check moves on to the password.
        submit(user + "@qq.com", " 12345 ", "");
        assertNull(views.firstInput.getError());
        assertEquals("密码至少5位", String.valueOf(views.secondInput.getError()));
        assertNull(views.thirdInput.getError());
        // With the name and password accepted, the empty captcha is the error shown.
        submit(user, "123456", "");
        assertNull(views.secondInput.getError());
        assertEquals("请输入验证码", String.valueOf(views.thirdInput.getError()));
        // None of these submits reached the server, so no login result is set.
        TestServer.await(() -> true);
        assertNull(model.getLoginResult().getValue());
    }

    /** Opens the screen as LoginActivity.start does and waits for its first captcha. */
    private LoginActivity open() {
        // A first activity is built only to call start on, so the intent start fires can be
        // captured. That first activity is finished right after.
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        host.finish();
        // The screen under test is built from the captured intent, so any extras start adds are
        // present.
        controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity activity = controller.get();
        model = new ViewModelProvider(activity, new LinlinViewModelFactory(activity.getApplication()))
                .get(LoginViewModel.class);
        // The binding wraps the first child of the content view, which is the layout the activity
        // inflated.
        views = ActivityLoginBinding.bind(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // The screen loads its first captcha when it opens, and the tests read it right away.
        TestServer.await(() -> model.getCaptcha().getValue() != null);
        return activity;
    }

    private void submit(String name, String password, String captcha) {
        views.firstInput.setText(name);
        views.secondInput.setText(password);
        views.thirdInput.setText(captcha);
        views.loginButton.performClick();
    }
}
