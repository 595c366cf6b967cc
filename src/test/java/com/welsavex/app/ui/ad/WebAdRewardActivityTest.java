/*
 * Drives WebAdRewardActivity with a code that SessionApi issues, then asks SessionApi whether the
 * session behind that code was marked as rewarded. The test either clicks the watch-ad button or
 * replays a pause and resume. open builds the intent, click also presses the button, and notified
 * turns a code into a session id before it checks the flag. The cases are the normal ad path, a
 * missing or unknown code, an empty master reward id or an active ad-free period that skips the
 * ad, and the 30-second threshold measured from adStartTime.
 */
package com.welsavex.app.ui.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.welsavex.app.R;
import com.welsavex.app.TestConfigs;
import com.welsavex.app.TestServer;
import com.welsavex.app.utils.AppConfig2;
import com.welsavex.remote.bean.ResponseCode;
import com.welsavex.remote.request.IResponseCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import model.SessionResponse;
import session.SessionApi;

@RunWith(RobolectricTestRunner.class)
public class WebAdRewardActivityTest {
    /**
     * The toast shown once the desktop side has been told. Several tests expect it.
     */
    private static final String NOTIFIED = "已通知电脑端，可继续连接";

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.leaveBus();
    }

    /**
     * A null code leaves out the web_code extra, and the activity treats that as a bad QR
     * parameter.
     */
    private static ActivityController<WebAdRewardActivity> open(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebAdRewardActivity.class);
        if (code != null) {
            intent.putExtra("web_code", code);
        }
        return Robolectric.buildActivity(WebAdRewardActivity.class, intent).setup();
    }

    private static WebAdRewardActivity click(String code) {
        WebAdRewardActivity activity = open(code).get();
        activity.findViewById(R.id.watch_ad_button).performClick();
        return activity;
    }

    /**
     * Looks up the session id for the code, idles the main looper, then reads the reward flag for
     * that id. If the lookup fails, id[0] stays null and is passed on as is.
     */
    private static boolean notified(String code) {
        // A one-slot array lets the anonymous callback write the id back into this method.
        String[] id = new String[1];
        SessionApi.getInstance().getSessionIdByCode(code).request(new IResponseCallback<SessionResponse>() {
            @Override
            public void onSuccess(SessionResponse data) {
                id[0] = data.getSessionId();
            }

            @Override
            public void onFailed(ResponseCode code) {
            }
        });
        // Idling runs the work the request posted to the main looper, so id[0] is set before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return SessionApi.getInstance().isRewardNotified(id[0]);
    }

    @Test
    public void watchingTheAdNotifiesTheDesktopAndCloses() {
        TestConfigs.serverConfig();
        String code = SessionApi.getInstance().issueCode();
        WebAdRewardActivity activity = click(code);
        shadowOf(Looper.getMainLooper()).idle();
        TextView watch = activity.findViewById(R.id.watch_ad_button);
        // The label is read after the flow has ended, so the flow must leave the button text as it
        // was.
        assertEquals("看30秒广告获取30分钟免广告", watch.getText().toString());
        assertEquals(NOTIFIED, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertTrue(notified(code));
    }

    @Test
    public void missingCodeClosesAndUnknownCodeStays() {
        // With no code, the screen finishes during setup and shows the invalid-parameter toast.
        assertTrue(open(null).get().isFinishing());
        assertEquals("二维码参数无效", ShadowToast.getTextOfLatestToast());

        TestConfigs.serverConfig();
        SessionApi.getInstance().issueCode();
        // For a code SessionApi never issued, the lookup fails and the desktop-not-found toast
        // shows. The screen stays open so the user can retry.
        WebAdRewardActivity activity = click("000000000x");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未找到电脑端，请保持网页二维码页面打开后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** At once: the notice shows its loading dialog in the click, before any ad callback. */
    private static void notifiesAtOnce(String code) {
        // The dialog is checked before the looper is idled, which proves it was shown inside the
        // click itself.
        WebAdRewardActivity activity = click(code);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(notified(code));
    }

    @Test
    public void withoutMasterRewardIdItNotifiesAtOnce() {
        // An empty master reward id is one way to skip the ad. The other is an ad-free end time
        // 600,000 ms (ten minutes) ahead, set below.
        TestConfigs.config(ad -> ad.masterRewardId = "");
        notifiesAtOnce(SessionApi.getInstance().issueCode());
        TestConfigs.serverConfig();
        AppConfig2.getInstance().setNoAdEndTime(System.currentTimeMillis() + 600_000);
        notifiesAtOnce(SessionApi.getInstance().issueCode());
    }

    @Test
    public void returningMoreThan30SecondsAfterStartingTheAdNotifies() throws Exception {
        TestConfigs.serverConfig();
        String code = SessionApi.getInstance().issueCode();
        ActivityController<WebAdRewardActivity> controller = open(code);
        // adStartTime is private, so reflection backdates it instead of waiting real seconds.
        Field start = WebAdRewardActivity.class.getDeclaredField("adStartTime");
        start.setAccessible(true);
        // 29,000 ms ago is under the 30-second threshold, so the resume that follows must not
        // notify.
        start.setLong(controller.get(), System.currentTimeMillis() - 29_000);
        // Pausing and then resuming replays the user coming back from the ad. The elapsed time is
        // judged on that resume.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
        assertFalse(notified(code));

        // 31,000 ms ago is past 30 seconds, so this resume notifies, shows the toast and finishes
        // the screen.
        start.setLong(controller.get(), System.currentTimeMillis() - 31_000);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        assertEquals(NOTIFIED, ShadowToast.getTextOfLatestToast());
        assertTrue(notified(code));
    }
}
