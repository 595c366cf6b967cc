/*
 * Tests FaceVerifyDlg's two steps on a LoginActivity host. The ad step (p1) must be done before
 * the verify step (I0) is enabled. Tapping I0 opens WebviewActivity on the face-verify page with
 * the current token. A pause/resume of the host stands for coming back, and each return re-checks
 * both steps. A stored ad watch time counts for 24 hours. Returning from the ad records a time
 * only once 30 seconds have passed since lastAdTime. A signed-in user with a real name on the
 * server shows the verify step as done.
 */
package com.welsavex.app.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsavex.app.R;
import com.welsavex.app.TestConfigs;
import com.welsavex.app.TestServer;
import com.welsavex.app.ui.login.LoginActivity;
import com.welsavex.app.ui.webview.WebviewActivity;
import com.welsavex.app.utils.AppConfig2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FaceVerifyDlgTest {
    /**
     * One hour in milliseconds: 3,600 s × 1000.
     */
    private static final long HOUR = 3_600_000L;
    private ApiServer server;
    private ActivityController<LoginActivity> host;
    private FaceVerifyDlg dlg;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestConfigs.serverConfig();
    }

    @After
    public void tearDown() {
        TestServer.leaveBus();
    }

    /**
     * Builds a fresh host on each call and idles, so the dialog's view exists when requireView
     * runs.
     */
    private View show(String warnText) {
        host = Robolectric.buildActivity(LoginActivity.class).setup();
        dlg = FaceVerifyDlg.newInstance(warnText);
        dlg.show(host.get().getSupportFragmentManager(), "face");
        shadowOf(Looper.getMainLooper()).idle();
        return dlg.requireView();
    }

    private static String step(View root, int id) {
        // Each step row is a ViewGroup whose third child (index 2) is the status TextView. A
        // layout change there breaks this cast.
        return ((TextView) ((ViewGroup) root.findViewById(id)).getChildAt(2)).getText().toString();
    }

    private void comeBack() {
        // Pausing and resuming the host makes the dialog run its return checks.
        host.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void verifyingOpensTheFaceVerifyPageAndANamedUserCountsAsVerified() {
        String user = TestConfigs.newUser(server);
        TestConfigs.signIn(user);
        View root = show("请先完成以下两步");
        assertEquals("请先完成以下两步", ((TextView) root.findViewById(R.id.U5)).getText().toString());
        assertEquals("未完成", step(root, R.id.p1));
        assertEquals("未完成", step(root, R.id.I0));
        assertFalse(root.findViewById(R.id.I0).isEnabled());

        // Tapping the ad step and idling completes it, which enables the verify step.
        root.findViewById(R.id.p1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已完成", step(root, R.id.p1));
        assertTrue(root.findViewById(R.id.I0).isEnabled());

        root.findViewById(R.id.I0).performClick();
        // The web page is started asynchronously, so the test waits until some activity start is
        // queued.
        TestServer.await(() -> shadowOf(host.get()).peekNextStartedActivity() != null);
        Intent web = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://webapp.example/app/#/face-verify?token=" + AppConfig2.getInstance().getToken(),
                web.getStringExtra("url"));

        // back from the face-verify page: the server now knows the real name
        server.setRealName(user, "张三");
        comeBack();
        // The server only gains the real name after the page was opened. The verify step turns
        // done after the return check.
        TestServer.await(() -> "已完成".equals(step(root, R.id.I0)));
    }

    @Test
    public void adStepCountsFor24HoursAndStartsCountingAfter30Seconds() {
        // 23 hours ago is inside the 24-hour window, so the ad step is done at once. 25 hours ago
        // is outside it.
        AppConfig2.getInstance().setFaceAdWatchTime(System.currentTimeMillis() - 23 * HOUR);
        View root = show("");
        assertEquals("已完成", step(root, R.id.p1));
        assertTrue(root.findViewById(R.id.I0).isEnabled());
        dlg.dismiss();

        AppConfig2.getInstance().setFaceAdWatchTime(System.currentTimeMillis() - 25 * HOUR);
        root = show("");
        assertEquals("未完成", step(root, R.id.p1));
        assertFalse(root.findViewById(R.id.I0).isEnabled());

        // returning within 30 s of starting the ad stores nothing, later it stores now
        dlg.lastAdTime = System.currentTimeMillis() - 20_000;
        // 20 s after starting the ad is under 30 s, so nothing is stored. At 31 s, the current
        // time is stored and the step is done.
        comeBack();
        assertEquals("未完成", step(root, R.id.p1));
        dlg.lastAdTime = System.currentTimeMillis() - 31_000;
        comeBack();
        assertEquals("已完成", step(root, R.id.p1));
        assertTrue(System.currentTimeMillis() - AppConfig2.getInstance().getFaceAdWatchTime() < 5_000);
    }

    @Test
    public void signedInUserWithANameIsVerifiedAtOnce() {
        String user = TestConfigs.newUser(server);
        server.setRealName(user, "李四");
        TestConfigs.signIn(user);
        View root = show("");
        assertEquals("已完成", step(root, R.id.I0));
        // without a warning text the layout's default stays
        assertNotEquals("", ((TextView) root.findViewById(R.id.U5)).getText().toString());
    }
}
