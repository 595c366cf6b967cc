/*
 * Tests MasterAdDlg.showIfNeeded, a gate reporting to a listener. Each test builds its own host
 * through fm() and records listener calls in order in events. With an empty master reward id, an
 * active ad-free period or a membership, it reports passed without a dialog. Otherwise it shows
 * one dialog under the tag. Watching the ad passes on return and starts a 30-minute ad-free
 * period. Skipping, or an ad that fails to load, reports skipped. Close reports nothing. Purchase
 * opens MembershipPurchaseActivity.
 */
package com.welsavex.app.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.welsavex.app.TestConfigs;
import com.welsavex.app.TestServer;
import com.welsavex.app.app.LinLinApplication;
import com.welsavex.app.ui.login.LoginActivity;
import com.welsavex.app.ui.membership.MembershipPurchaseActivity;
import com.welsavex.app.utils.AppConfig2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MasterAdDlgTest {
    private static final String TAG = "MasterReward";
    /**
     * Listener calls in arrival order, compared as whole lists.
     */
    private final List<String> events = new ArrayList<>();
    private final MasterAdDlg.MasterAdListener listener = new MasterAdDlg.MasterAdListener() {
        @Override
        public void onPassed() {
            events.add("passed");
        }

        @Override
        public void onSkipped() {
            events.add("skipped");
        }
    };
    private ApiServer server;
    private ActivityController<LoginActivity> host;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.leaveBus();
    }

    /**
     * Creates the host lazily, once per test, so all show calls share one activity and fragment
     * manager.
     */
    private FragmentManager fm() {
        if (host == null) {
            host = Robolectric.buildActivity(LoginActivity.class).setup();
        }
        return host.get().getSupportFragmentManager();
    }

    /**
     * Returns null when the gate passed without adding a dialog.
     */
    private MasterAdDlg show() {
        MasterAdDlg.showIfNeeded(fm(), TAG, listener);
        shadowOf(Looper.getMainLooper()).idle();
        return (MasterAdDlg) fm().findFragmentByTag(TAG);
    }

    private void comeBack() {
        host.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watchingTheAdPassesAndStartsTheAdFreePeriod() {
        TestConfigs.serverConfig();
        MasterAdDlg dlg = show();
        assertNotNull(dlg);
        // A second call while the dialog is shown returns the same fragment and does not add
        // another.
        assertSame(dlg, show());
        assertEquals("看30秒广告获取30分钟免广告", dlg.binding.btnWatchAd.getText().toString());
        assertEquals(View.GONE, dlg.binding.btnSkip.getVisibility());

        dlg.binding.btnWatchAd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No event yet: the pass is reported only after the host resumes.
        assertTrue(events.isEmpty());
        comeBack();
        assertEquals(List.of("passed"), events);
        assertNull(fm().findFragmentByTag(TAG));
        long left = AppConfig2.getInstance().getNoAdEndTime() - System.currentTimeMillis();
        // The end time is set 30 minutes ahead when the pass is reported. A few milliseconds have
        // elapsed since, so more than 29 and at most 30 minutes remain.
        assertTrue(left > 29 * 60_000L && left <= 30 * 60_000L);

        // During the period the gate passes at once, with no dialog.
        assertNull(show());
        assertEquals(List.of("passed", "passed"), events);
        // once the period is over the gate shows again
        AppConfig2.getInstance().setNoAdEndTime(System.currentTimeMillis() - 1);
        assertNotNull(show());
    }

    @Test
    public void gatePassesAtOnceWithoutMasterRewardId() {
        TestConfigs.config(ad -> ad.masterRewardId = "");
        // With an empty id the gate passes at once. The second call, under another tag, also
        // passes without adding any fragment.
        assertNull(show());
        TestConfigs.config(ad -> ad.masterRewardId = "id1");
        MasterAdDlg.showIfNeeded(fm(), "OtherTag", listener);
        assertEquals(List.of("passed", "passed"), events);
        assertTrue(fm().getFragments().isEmpty());
    }

    @Test
    public void skipPurchaseAndAdErrorButtons() {
        // showSkipMasterAd makes the skip button visible.
        TestConfigs.config(ad -> {
            ad.masterRewardId = "id1";
            ad.showSkipMasterAd = true;
        });
        MasterAdDlg dlg = show();
        assertEquals(View.VISIBLE, dlg.binding.btnSkip.getVisibility());
        assertEquals(View.VISIBLE, dlg.binding.adContainer.getVisibility());
        // the borderless buttons' text stands on the dialog's own background
        int background = ((ColorDrawable) dlg.binding.getRoot().getBackground()).getColor();
        for (Button button : new Button[]{dlg.binding.btnClose, dlg.binding.btnSkip}) {
            for (boolean pressed : new boolean[]{false, true}) {
                button.setPressed(pressed);
                assertNotEquals(button.getText() + (pressed ? " pressed" : ""),
                        background, button.getCurrentTextColor());
            }
            button.setPressed(false);
        }
        // Purchase starts MembershipPurchaseActivity. Skip still works after it and reports
        // skipped.
        dlg.binding.btnPurchase.performClick();
        assertEquals(MembershipPurchaseActivity.class.getName(),
                shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
        dlg.binding.btnSkip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("skipped"), events);
        assertNull(fm().findFragmentByTag(TAG));

        // an ad that fails to load ends as a skip, with a toast and no ad-free period
        dlg = show();
        // Clearing the id after the dialog is shown makes the watch tap fail. That ends as a
        // second skip, with a toast, the dialog removed and no ad-free period.
        TestConfigs.config(ad -> ad.masterRewardId = "");
        dlg.binding.btnWatchAd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("广告加载失败"));
        assertEquals(List.of("skipped", "skipped"), events);
        assertNull(fm().findFragmentByTag(TAG));
        assertEquals(0, AppConfig2.getInstance().getNoAdEndTime());
    }

    @Test
    public void returningPassesAfter30SecondsWithoutReward() {
        TestConfigs.config(ad -> ad.masterRewardId = "id1");
        // closing dismisses the dialog and tells the listener nothing
        show().binding.btnClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm().findFragmentByTag(TAG));
        MasterAdDlg dlg = show();
        // 29 s since the ad started is too soon to pass on return. 31 s passes.
        dlg.lastAdTime = System.currentTimeMillis() - 29_000;
        comeBack();
        assertTrue(events.isEmpty());
        dlg.lastAdTime = System.currentTimeMillis() - 31_000;
        comeBack();
        assertEquals(List.of("passed"), events);
    }

    @Test
    public void memberPassesOnReturn() {
        String user = TestConfigs.newUser(server);
        // Membership ending one day from now. The test waits for isMember, and then the gate
        // passes with no dialog and sets no ad-free period.
        server.setMembership(user, 1, 1, new Date(System.currentTimeMillis() + 86_400_000L), 3, false, "VIP1 月卡");
        TestConfigs.signIn(user);
        TestServer.await(() -> LinLinApplication.getAppState().isMember());
        TestConfigs.config(ad -> ad.masterRewardId = "id1");
        show();
        assertEquals(List.of("passed"), events);
        assertNull(fm().findFragmentByTag(TAG));
        assertEquals(0, AppConfig2.getInstance().getNoAdEndTime());
    }
}
