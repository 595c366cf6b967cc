/*
 * Tests the membership detail and purchase screens against the local ApiServer. show writes a
 * membership for the test user on the server and builds the detail activity on its first call. On
 * later calls it pauses and resumes the same activity, then waits until the status text shows the
 * expected value. clickForLevel presses a button and reads the vip_level extra the purchase screen
 * is started with. The cases are active, expired and top-level memberships, the signed-out
 * redirect, the level-filtered package list, an unpaid purchase that leaves the membership
 * unchanged, and the unfiltered list started outside an activity.
 */
package com.welsavex.app.ui.membership;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsavex.app.R;
import com.welsavex.app.TestConfigs;
import com.welsavex.app.TestServer;
import com.welsavex.app.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MembershipScreensTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86_400_000L;
    private ApiServer server;
    private String user;
    /**
     * Kept across show calls, so later calls resume the same screen instead of opening a new one.
     */
    private ActivityController<MembershipDetailActivity> detail;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Each test gets its own user from TestConfigs.newUser.
        user = TestConfigs.newUser(server);
    }

    @After
    public void tearDown() {
        TestServer.leaveBus();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Sets the server's membership, then opens or resumes the detail screen. */
    private MembershipDetailActivity show(int level, int status, Date end, Integer quota, Boolean missing,
            String expected) {
        // The last argument is the package name, for example "VIP2 月卡" for level 2.
        server.setMembership(user, level, status, end, quota, missing, "VIP" + level + " 月卡");
        if (detail == null) {
            detail = Robolectric.buildActivity(MembershipDetailActivity.class).setup();
        } else {
            // The pause and resume must make the screen reload from the server, or the status text
            // would not change to the expected value.
            detail.pause().resume();
        }
        TestServer.await(() -> expected.equals(text(detail.get(), R.id.status_text)));
        return detail.get();
    }

    private static int clickForLevel(Activity a, int button) {
        a.findViewById(button).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(MembershipPurchaseActivity.class.getName(), intent.getComponent().getClassName());
        // Returns -1 when the intent has no vip_level extra.
        return intent.getIntExtra("vip_level", -1);
    }

    @Test
    public void detailShowsTheMembershipOnEveryResume() {
        TestConfigs.signIn(user);
        // The end is ten days and one hour ahead. The extra hour keeps the remaining count at "10
        // 天" instead of falling short of 10.
        Date end = new Date(System.currentTimeMillis() + 10 * DAY + 3_600_000);
        MembershipDetailActivity a = show(2, 1, end, 5, false, "VIP2");
        assertEquals("VIP2 月卡", text(a, R.id.package_name_text));
        // The end time is checked in the same yyyy-MM-dd HH:mm pattern, in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(end), text(a, R.id.end_time_text));
        assertEquals("10 天", text(a, R.id.remaining_days_text));
        assertEquals("5 台", text(a, R.id.device_quota_text));
        // An active membership hides the open button. Renew keeps level 2, and upgrade asks for
        // level 3.
        assertEquals(View.GONE, a.findViewById(R.id.open_button).getVisibility());
        assertEquals(2, clickForLevel(a, R.id.renew_button));
        assertEquals(3, clickForLevel(a, R.id.upgrade_button));

        // Status 2 with an end one day ago reads as expired. Days and quota show "--", renew is
        // hidden, and the open button, labelled 重新开通, asks for level 1.
        show(2, 2, new Date(System.currentTimeMillis() - DAY), 0, false, "已过期");
        assertEquals("--", text(a, R.id.remaining_days_text));
        assertEquals("--", text(a, R.id.device_quota_text));
        assertEquals("重新开通", text(a, R.id.open_button));
        assertEquals(View.GONE, a.findViewById(R.id.renew_button).getVisibility());
        assertEquals(1, clickForLevel(a, R.id.open_button));
    }

    @Test
    public void levelBoundsQuotaRulesAndSignedOutDetail() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Signed out, openDetail shows a sign-in toast and starts LoginActivity instead.
        MembershipDetailActivity.openDetail(login);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        TestConfigs.signIn(user);
        MembershipDetailActivity.openDetail(login);
        assertEquals(MembershipDetailActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Level 3 ending two hours (7,200,000 ms) ahead, with missing set to true, shows "不足 1 天"
        // and "未配置" although a quota of 5 is passed. Level 3 offers no upgrade, and renew stays at
        // 3.
        MembershipDetailActivity a = show(3, 1, new Date(System.currentTimeMillis() + 7_200_000), 5, true, "VIP3");
        assertEquals("未配置", text(a, R.id.device_quota_text));
        assertEquals("不足 1 天", text(a, R.id.remaining_days_text));
        assertEquals(View.GONE, a.findViewById(R.id.upgrade_button).getVisibility());
        assertEquals(3, clickForLevel(a, R.id.renew_button));
    }

    @Test
    public void purchaseListsTheLevelsPackagesAndUnpaidLeavesTheMembership() {
        TestConfigs.signIn(user);
        Date end = new Date(System.currentTimeMillis() + 5 * DAY + 3_600_000);
        // Level 1 ending five days and one hour ahead.
        MembershipDetailActivity a = show(1, 1, end, 2, false, "VIP1");
        a.findViewById(R.id.upgrade_button).performClick();
        // The purchase screen is built from the intent the upgrade button fired, so it carries
        // that button's vip_level.
        MembershipPurchaseActivity buy = Robolectric.buildActivity(MembershipPurchaseActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        LinearLayout list = buy.findViewById(R.id.package_list);
        TestServer.await(() -> list.getChildCount() > 0);
        // Upgrading from level 1 lists 2 packages, each a TextView that joins the package name and
        // its price.
        assertEquals(2, list.getChildCount());
        assertEquals("VIP2 月卡  ¥28.00", ((TextView) list.getChildAt(0)).getText().toString());
        // Tapping a package leads to an unfinished payment: the status reads 支付未完成 and the screen
        // stays open.
        list.getChildAt(0).performClick();
        TestServer.await(() -> !text(buy, R.id.status_text).isEmpty());
        assertEquals("支付未完成", text(buy, R.id.status_text));
        assertFalse(buy.isFinishing());

        // back on the detail screen the server's membership is as it was
        ((TextView) a.findViewById(R.id.status_text)).setText("");
        // The status is blanked first, so the await can only pass after this resume has reloaded
        // it.
        detail.pause().resume();
        TestServer.await(() -> "VIP1".equals(text(a, R.id.status_text)));
        assertEquals("5 天", text(a, R.id.remaining_days_text));

        // without a level: all packages; a new task outside an activity
        MembershipPurchaseActivity.start(RuntimeEnvironment.getApplication());
        // Started from the application context, the intent must carry FLAG_ACTIVITY_NEW_TASK.
        Intent all = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue((all.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        LinearLayout every = Robolectric.buildActivity(MembershipPurchaseActivity.class, all).setup().get()
                .findViewById(R.id.package_list);
        // With no vip_level extra, the list shows all 6 packages.
        TestServer.await(() -> every.getChildCount() == 6);
    }
}
