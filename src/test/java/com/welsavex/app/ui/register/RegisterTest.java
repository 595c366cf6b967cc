/*
 * Drives RegisterViewModel and CheckEmailViewModel against an in-process ApiServer. The tests
 * cover the full path (captcha, account check, e-mail code, verification, then login), input
 * validation with and without the server's e-mail rule, and how server error codes map onto field
 * errors. Each helper starts an async request, waits with TestServer.await until the loading flag
 * drops, then returns the result code. 1000 is the code the tests treat as success.
 */
package com.welsavex.app.ui.register;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.welsavex.app.Accounts;
import com.welsavex.app.TestServer;
import com.welsavex.app.api.bean.AppConfig;
import com.welsavex.app.api.bean.Captcha;
import com.welsavex.app.api.bean.RegisterAccountParam;
import com.welsavex.app.app.GlobalViewModel;
import com.welsavex.app.app.LinLinApplication;
import com.welsavex.app.app.LinlinViewModelFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import event.AppEvent.AppEventType;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own server, models
     * and fresh account name.
     */
    private final ApiServer server = TestServer.start();
    private final LinlinViewModelFactory factory = new LinlinViewModelFactory(RuntimeEnvironment.getApplication());
    /**
     * Built with factory.create rather than a provider, so nothing clears these models. tearDown
     * undoes their effects by hand.
     */
    private final RegisterViewModel register = factory.create(RegisterViewModel.class);
    private final CheckEmailViewModel check = factory.create(CheckEmailViewModel.class);
    private final String user = Accounts.name();
    /**
     * After fetchConfig, validateInput accepts this qq.com address, as the first test asserts.
     */
    private final String email = user + "@qq.com";

    @After
    public void tearDown() {
        // Stops the countdown that a successful send starts.
        check.stopCountdown();
        // Removes the register model from the default EventBus, so events posted in later tests do
        // not reach this instance.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(register);
        TestServer.leaveBus();
    }

    private RegisterState state() {
        return register.getState().getValue();
    }

    /** The server's config, with its white list of e-mail domains. */
    private void fetchConfig() {
        GlobalViewModel state = LinLinApplication.getAppState();
        state.fetchAppConfig();
        // The config counts as loaded once its e-mail rule is present.
        TestServer.await(() -> state.appConfigLiveData.getValue().getEmailRule() != null);
    }

    /**
     * Fetches a captcha and answers it right, or with "????". The loading flag is true at once and
     * the call waits until it drops. The captcha is then reset to null, so the next call's await
     * waits for a fresh captcha instead of passing on this one.
     */
    private int checkAccount(String name, String mail, boolean rightCaptcha) {
        register.fetchCaptcha();
        TestServer.await(() -> register.getCaptcha().getValue() != null);
        Captcha captcha = register.getCaptcha().getValue();
        register.register(name, mail, "abc123", rightCaptcha ? Accounts.answer(captcha) : "????");
        assertTrue(register.getLoading().getValue());
        TestServer.await(() -> !register.getLoading().getValue());
        register.getCaptcha().setValue(null);
        return register.getRegisterResult().getValue().getCode();
    }

    /**
     * The captcha comes straight from Accounts.captcha, not from the model. The model only
     * receives its id and the answer.
     */
    private int sendCode(boolean rightCaptcha) {
        RegisterAccountParam param = new RegisterAccountParam();
        param.setUsername(user);
        param.setEmail(email);
        param.setPassword("abc123");
        check.setRegisterParam(param);
        Captcha captcha = Accounts.captcha();
        check.sendEmailCode(captcha.getCaptchaId(), rightCaptcha ? Accounts.answer(captcha) : "????");
        TestServer.await(() -> !check.getLoading().getValue());
        return check.getSendResult().getValue().getCode();
    }

    private int verify(String code) {
        check.verifyEmailCode(code);
        TestServer.await(() -> !check.getLoading().getValue());
        return check.getVerifyResult().getValue().getCode();
    }

    @Test
    public void registerWithEmailCodeCreatesAccountThatLogsIn() {
        fetchConfig();
        // Config loaded and every field valid, so validation passes.
        assertTrue(register.validateInput(email, "abc123", "X"));
        assertEquals(1000, checkAccount(user, email, true));

        assertEquals(1000, sendCode(true));
        // A successful send starts a 60-step countdown and stores the e-mail code id on the shared
        // param. A failed send leaves 0 and null (see the last test).
        assertEquals(60, (int) check.getCountdown().getValue());
        assertNotNull(check.registerParam.getEmailCodeId());
        // server.emailCode returns the code the server issued for this address.
        assertEquals(1000, verify(server.emailCode(email)));
        assertEquals(AppEventType.LOGIN_SUCCESS, Accounts.login(user, "abc123"));
        assertEquals(user, LinLinApplication.getAppState().getLoginInfoLiveData().getValue().getUsername());
    }

    @Test
    public void registerValidationShowsEveryError() {
        // Without config, one call sets all three errors: "me@qq" fails the format check, "abcdef"
        // is too simple and the captcha is empty.
        assertFalse(register.validateInput("me@qq", "abcdef", ""));
        assertEquals("密码太简单", state().getPasswordError());
        assertEquals("邮箱格式错误", state().getEmailError());
        assertEquals("请输入验证码", state().getCaptchaError());
        // Digits only ("123456") and five characters ("abc12") are both rejected.
        assertFalse(register.validatePassword("123456"));
        assertFalse(register.validatePassword("abc12"));

        fetchConfig();
        // With the white-list rule, other.org is rejected while 163.com passes. The other fields'
        // errors are cleared.
        assertFalse(register.validateInput("me@other.org", "abc123", "X"));
        assertEquals("不支持该邮箱,点击【我没邮箱】查看支持邮箱", state().getEmailError());
        assertNull(state().getPasswordError());
        assertNull(state().getCaptchaError());
        assertTrue(register.validateInput("me@163.com", "abc123", "X"));
        assertNull(state().getEmailError());

        // Switching to a black-list rule inverts the result: only spam.com is refused.
        LinLinApplication.getAppState().appConfigLiveData.setValue(new Gson().fromJson(
                "{emailRule:{type:'black',blackList:['spam.com']}}", AppConfig.class));
        assertFalse(register.validateEmail("me@spam.com"));
        assertTrue(register.validateEmail("me@other.org"));
    }

    @Test
    public void registerServerErrorsLandOnTheirFields() {
        // The added user holds both the name and the e-mail. Each call below conflicts in one way
        // only: a wrong captcha with a fresh name and "n"+email, then the taken name, then the
        // taken e-mail.
        server.addUser(user, email, "abc123");
        assertEquals(ApiServer.WRONG_CAPTCHA, checkAccount(Accounts.name(), "n" + email, false));
        assertEquals("验证码错误", state().getCaptchaError());
        assertEquals(ApiServer.NAME_TAKEN, checkAccount(user, "n" + email, true));
        assertEquals("用户名已存在", state().getUsernameError());
        assertEquals(ApiServer.EMAIL_TAKEN, checkAccount(Accounts.name(), email, true));
        assertEquals("邮箱已被注册", state().getEmailError());
    }

    @Test
    public void wrongOrExpiredEmailCodeCreatesNoAccount() {
        // A send with a wrong captcha leaves no countdown and no code id. An empty code is
        // rejected locally, without starting a request.
        assertEquals(ApiServer.WRONG_CAPTCHA, sendCode(false));
        assertEquals(0, (int) check.getCountdown().getValue());
        assertNull(check.registerParam.getEmailCodeId());
        check.verifyEmailCode("");
        assertEquals("请输入邮箱验证码", check.getState().getValue().getEmailCodeError());
        assertFalse(check.getLoading().getValue());

        assertEquals(1000, sendCode(true));
        String code = server.emailCode(email);
        // Picks a wrong code guaranteed to differ from the real one. For example, if the real code
        // is "000000", then "111111" is used.
        assertEquals(ApiServer.WRONG_EMAIL_CODE, verify(code.equals("000000") ? "111111" : "000000"));
        server.expireEmailCodes();
        // Once codes expire even the real code fails, no account exists, and login fails.
        assertEquals(ApiServer.WRONG_EMAIL_CODE, verify(code));
        assertEquals(AppEventType.LOGIN_FAIL, Accounts.login(user, "abc123"));
    }
}
