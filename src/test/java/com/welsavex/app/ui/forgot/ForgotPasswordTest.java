/*
 * Tests ForgotPasswordViewModel with the local ApiServer. sendCode asks for an email code behind a
 * captcha, and reset submits that code with a new password. Both wait until loading goes false
 * before they read the result code. A good reset changes which password logs in. Bad input, a
 * wrong captcha, an unknown account, and a wrong or expired code each fail and leave the old
 * password working.
 */
package com.welsavex.app.ui.forgot;

import static org.junit.Assert.*;

import com.welsavex.app.Accounts;
import com.welsavex.app.TestServer;
import com.welsavex.app.api.bean.Captcha;
import com.welsavex.app.app.LinlinViewModelFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import common.PasswordEncryptor;
import event.AppEvent.AppEventType;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private final ApiServer server = TestServer.start();
    private final ForgotPasswordViewModel model = new LinlinViewModelFactory(RuntimeEnvironment.getApplication())
            .create(ForgotPasswordViewModel.class);
    private final String user = Accounts.name();

    @After
    public void tearDown() {
        // The countdown a send starts is stopped here, so it does not keep running after the test.
        model.stopCountdown();
        TestServer.leaveBus();
    }

    private int sendCode(String account, boolean rightCaptcha) {
        Captcha captcha = Accounts.captcha();
        // "????" is passed as the answer when a wrong captcha is wanted.
        model.sendEmailCode(account, captcha.getCaptchaId(), rightCaptcha ? Accounts.answer(captcha) : "????");
        // loading turns true inside sendEmailCode, before the server has answered.
        assertTrue(model.getLoading().getValue());
        TestServer.await(() -> !model.getLoading().getValue());
        return model.getSendCodeResult().getValue().getCode();
    }

    private int reset(String code, String password) {
        model.resetPassword(user, code, password);
        TestServer.await(() -> !model.getLoading().getValue());
        return model.getModifyResult().getValue().getCode();
    }

    @Test
    public void resetPasswordWithEmailCodeChangesLogin() {
        server.addUser(user, user + "@qq.com", "old123");
        assertEquals(1000, sendCode(user, true));
        // A successful send starts the countdown at 60 and keeps the emailCodeId that the later
        // reset uses.
        assertEquals(60, (int) model.getCountdown().getValue());
        assertNotNull(model.modifyParam.getEmailCodeId());

        // server.emailCode gives the code the server mailed to this user.
        assertEquals(1000, reset(server.emailCode(user), "new456"));
        // The model keeps the password in encrypted form, so it is compared with the encryptor's
        // output, not with the plain text.
        assertEquals(PasswordEncryptor.getInstance().encrypt("new456"), model.modifyParam.getPassword());
        assertEquals(AppEventType.LOGIN_FAIL, Accounts.login(user, "old123"));
        assertEquals(AppEventType.LOGIN_SUCCESS, Accounts.login(user, "new456"));
    }

    @Test
    public void resetChecksEveryFieldBeforeSending() {
        // With all three fields empty there is an error on each, so validation reports every field
        // at once rather than stopping at the first.
        model.resetPassword("", "", "");
        ForgotPasswordUiState state = model.getUiState().getValue();
        assertEquals("请输入账号", state.getAccountError());
        assertEquals("请输入邮箱验证码", state.getCodeError());
        assertEquals("请输入新密码", state.getPasswordError());
        // me@qq fails the email format and the six-digit code passes. abcdef has no digit, so it
        // breaks the rule of at least six characters of digits plus letters.
        model.resetPassword("me@qq", "123456", "abcdef");
        state = model.getUiState().getValue();
        assertEquals("邮箱格式不正确", state.getAccountError());
        assertNull(state.getCodeError());
        assertEquals("密码太简单,至少6位数字+字母", state.getPasswordError());
        assertFalse(model.getLoading().getValue());
        assertNull(model.getModifyResult().getValue());
        // validateInputs accepts a plain user name in place of an email and clears the account
        // error.
        assertTrue(model.validateInputs(user, "123456", "abc123"));
        assertNull(model.getUiState().getValue().getAccountError());
    }

    @Test
    public void resetRejectsWrongCaptchaUnknownAccountAndWrongOrExpiredCode() {
        server.addUser(user, user + "@qq.com", "old123");
        assertEquals(ApiServer.WRONG_CAPTCHA, sendCode(user, false));
        assertEquals(ApiServer.NO_ACCOUNT, sendCode(Accounts.name(), true));
        // Failed sends leave the countdown at 0 and no emailCodeId.
        assertEquals(0, (int) model.getCountdown().getValue());
        assertNull(model.modifyParam.getEmailCodeId());

        // The upper-case domain still succeeds, so the email is matched without regard to case.
        assertEquals(1000, sendCode(user + "@QQ.com", true));
        String code = server.emailCode(user);
        // Picks a six-digit code that differs from the real one: 000000, or 111111 when the real
        // code happens to be 000000.
        assertEquals(ApiServer.WRONG_EMAIL_CODE, reset(code.equals("000000") ? "111111" : "000000", "new456"));
        // After expireEmailCodes even the right code is refused.
        server.expireEmailCodes();
        assertEquals(ApiServer.WRONG_EMAIL_CODE, reset(code, "new456"));
        // After all these failures, the old password still logs in.
        assertEquals(AppEventType.LOGIN_SUCCESS, Accounts.login(user, "old123"));
    }
}
