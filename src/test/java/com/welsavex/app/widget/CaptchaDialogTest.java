/*
 * Tests CaptchaDialog on a LoginActivity host. A loaded captcha shows the image and hides the
 * message. Tapping the image clears the input and loads a new captcha. The button hands the id and
 * answer to the listener. If loading fails, the message is shown, a toast appears, the button
 * submits nothing, and tapping the message retries. A recreated host restores no dialog under the
 * "captcha" tag.
 */
package com.welsavex.app.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;

import com.welsavex.app.Accounts;
import com.welsavex.app.TestServer;
import com.welsavex.app.api.bean.Captcha;
import com.welsavex.app.ui.login.LoginActivity;
import com.welsavex.app.utils.AppConfig2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CaptchaDialogTest {
    private final ApiServer server = TestServer.start();
    private final List<String> submitted = new ArrayList<>();
    /**
     * Appends id then answer, so a single submit leaves the list equal to [id, answer].
     */
    private final CaptchaDialog dialog = new CaptchaDialog((id, answer) -> {
        submitted.add(id);
        submitted.add(answer);
    });
    private ActivityController<LoginActivity> host;

    @After
    public void tearDown() {
        host.pause().stop().destroy();
        TestServer.leaveBus();
    }

    private void show() {
        host = Robolectric.buildActivity(LoginActivity.class).setup();
        dialog.show(host.get().getSupportFragmentManager(), "captcha");
        // A non-null binding means the dialog's view has been created.
        TestServer.await(() -> dialog.binding != null);
    }

    @Test
    public void captchaDialogShowsSvgAndHandsIdAndAnswerToListener() {
        show();
        TestServer.await(() -> dialog.captcha != null);
        Captcha first = dialog.captcha;
        assertEquals(View.VISIBLE, dialog.binding.captchaImage.getVisibility());
        assertEquals(View.GONE, dialog.binding.message.getVisibility());
        assertNotNull(dialog.binding.captchaImage.getDrawable());

        dialog.binding.input.setText("old");
        dialog.binding.captchaImage.performClick();
        assertEquals("", dialog.binding.input.getText().toString());
        // Reference comparison: a reload must produce a new Captcha object.
        TestServer.await(() -> dialog.captcha != first);
        String answer = Accounts.answer(dialog.captcha);
        dialog.binding.input.setText(answer);
        dialog.binding.button.performClick();
        assertEquals(List.of(dialog.captcha.getCaptchaId(), answer), submitted);
    }

    @Test
    public void failedCaptchaLoadShowsRetryTextAndToast() {
        // Port 1 on loopback refuses connections, so the captcha load fails.
        AppConfig2.getInstance().setServerUrl("http://127.0.0.1:1/");
        show();
        TestServer.await(() -> dialog.binding.message.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.binding.captchaImage.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取验证码失败 -1"));
        // With no captcha loaded, the button hands nothing to the listener.
        dialog.binding.button.performClick();
        assertTrue(submitted.isEmpty());

        // Starts the test server again before tapping the retry text.
        TestServer.start();
        dialog.binding.message.performClick();
        TestServer.await(() -> dialog.captcha != null);
        assertEquals(View.VISIBLE, dialog.binding.captchaImage.getVisibility());
        assertEquals(View.GONE, dialog.binding.message.getVisibility());
    }

    @Test
    public void captchaDialogRestoredAfterRotationClosesWithoutCrash() {
        show();
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the fragment manager holds no fragment under the "captcha" tag.
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("captcha"));
    }
}
