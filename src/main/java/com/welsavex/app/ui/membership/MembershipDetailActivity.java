/*
 * Shows the signed-in user's membership and routes to the purchase screen with a level chosen from
 * it. Each onResume calls loadMembership, which shows loading and fetches the membership; usable
 * data goes to showMembership, while errors or empty data call showMembership(null) and show a
 * toast. showMembership stores vipLevel, fills the status, package, end time, remaining days and
 * device quota, and picks which of the open, renew and upgrade buttons are visible. The button
 * handlers read vipLevel to choose the level passed to MembershipPurchaseActivity, and openDetail
 * is the entry point that sends logged-out users to login instead.
 */
package com.welsavex.app.ui.membership;

import com.welsavex.app.databinding.ActivityMembershipDetailBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.welsavex.app.api.bean.Res;
import com.welsavex.app.api.bean.UserMembership;
import com.welsavex.app.ui.BaseActivity;
import com.welsavex.app.ui.login.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.welsavex.app.utils.ToastUtils;
import com.welsavex.app.utils.VipLevelUtils;

import network.ApiClient;
import network.ResponseCallback;

import account.UserAccount;

public class MembershipDetailActivity extends BaseActivity {
    private ActivityMembershipDetailBinding binding;
    /** 当前会员等级；非会员为 0。 */
    private int vipLevel = 0;

    private boolean isMember = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityMembershipDetailBinding.inflate(LayoutInflater.from(this));
        this.setContentView(this.binding.getRoot());
        this.setTitle("会员详情");
        this.binding.openButton.setOnClickListener(this::onOpenClick);
        this.binding.renewButton.setOnClickListener(this::onCurrentLevelClick);
        this.binding.upgradeButton.setOnClickListener(this::onUpgradeClick);
    }

    /**
     * Reloading on every resume refreshes the view after the user returns from the purchase
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadMembership();
    }

    /**
     * A null membership is valid input and renders the not-opened state.
     */
    private void showMembership(UserMembership membership) {
        boolean member = UserMembership.isMemberShip(membership);

        this.isMember = member;
        // parseVipLevel returns 0 for non-members, so the upgrade and renew handlers never see a
        // stale level after expiry.
        this.vipLevel = parseVipLevel(membership);
        if (!member) {
            // status=2 表示会员已过期；其它情况或不存在均按"未开通"
            boolean expired = membership != null
                    && membership.getStatus() != null
                    && membership.getStatus() == UserMembership.STATUS_EXPIRED;
            this.binding.statusText.setText(expired ? "已过期" : "未开通");
            this.binding.statusDescText.setText(expired ? "会员已过期，开通后可继续使用会员权益" : "开通会员解锁更多设备配额");
            this.binding.packageNameText.setText(membership != null && membership.getPackageName() != null ? membership.getPackageName() : "--");
            this.binding.endTimeText.setText(formatDate(membership == null ? null : membership.getEndTime()));
            this.binding.remainingDaysText.setText("--");
            showDeviceQuota(membership);
            // Non-members see only the open button, labelled for re-opening when expired.
            this.binding.openButton.setText(expired ? "重新开通" : "开通会员");
            this.binding.openButton.setVisibility(View.VISIBLE);
            this.binding.renewButton.setVisibility(View.GONE);
            this.binding.upgradeButton.setVisibility(View.GONE);
            return;
        }

        this.binding.statusText.setText(levelName(vipLevel));
        this.binding.statusDescText.setText("会员有效");
        this.binding.packageNameText.setText(membership.getPackageName() != null ? membership.getPackageName() : "--");
        String expireStr = formatDate(membership.getEndTime());
        this.binding.endTimeText.setText(expireStr);
        Integer remainingDays = membership.getRemainingDays();
        // Example: 5 shows "5 天"; null, 0 or negative shows "不足 1 天", since a valid membership may
        // have under a day left.
        this.binding.remainingDaysText.setText(remainingDays != null && remainingDays > 0 ? remainingDays + " 天" : "不足 1 天");
        showDeviceQuota(membership);

        // 已是最高级时隐藏升级按钮
        this.binding.openButton.setVisibility(View.GONE);
        this.binding.renewButton.setVisibility(View.VISIBLE);
        // Example: with a max level of 3, level 2 shows upgrade and level 3 hides it.
        int maxLevel = VipLevelUtils.getMaxLevel();
        boolean canUpgrade = vipLevel < maxLevel;
        this.binding.upgradeButton.setVisibility(canUpgrade ? View.VISIBLE : View.GONE);
    }

    private void showDeviceQuota(UserMembership membership) {
        // A missing quota config wins over any deviceQuota value; Boolean.TRUE.equals treats null
        // as false.
        if (membership != null && Boolean.TRUE.equals(membership.getQuotaConfigMissing())) {
            this.binding.deviceQuotaText.setText("未配置");
            return;
        }
        Integer deviceQuota = membership != null ? membership.getDeviceQuota() : null;
        // Null, zero or negative quotas show "--".
        if (deviceQuota != null && deviceQuota > 0) {
            this.binding.deviceQuotaText.setText(deviceQuota + " 台");
        } else {
            this.binding.deviceQuotaText.setText("--");
        }
    }

    private static String formatDate(Date date) {
        if (date == null) {
            return "--";
        }
        // A new formatter on each call uses the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return formatter.format(date);
    }

    private void onOpenClick(View view) {
        // The open button always starts at the entry level 1.
        MembershipPurchaseActivity.startWithLevel(this, 1);
    }

    private void onCurrentLevelClick(View view) {
        // Renewal keeps the current level but never goes below 1, e.g. vipLevel 0 becomes 1.
        int bought = Math.max(vipLevel, 1);
        MembershipPurchaseActivity.startWithLevel(this, bought);
    }

    private void onUpgradeClick(View view) {
        int maxLevel = VipLevelUtils.getMaxLevel();
        // Example: vipLevel 2 with max 3 targets 3; vipLevel 3 stays at 3.
        int target = Math.min(vipLevel + 1, maxLevel);
        MembershipPurchaseActivity.startWithLevel(this, target);
    }

    private static String levelName(int vipLevel) {
        return VipLevelUtils.getLevelName(vipLevel);
    }


    /**
     * Keeps only the digits of the level string, e.g. "VIP2" gives 2; an empty, digit-free or
     * unparseable string falls back to 1, and a non-member is always 0.
     */
    private static int parseVipLevel(UserMembership membership) {
        if (membership == null || !UserMembership.isMemberShip(membership)) {
            return 0;
        }
        String raw = membership.getVipLevel();
        if (raw == null || raw.isEmpty()) {
            return 1;
        }
        String digits = raw.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 1;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException ignored) {
            return 1;
        }
    }

    private void loadMembership() {
        this.showLoading("加载中...");
        // Both callbacks hide loading first, so the spinner shown above is always dismissed.
        ApiClient.getInstance().getUserMembership(new ResponseCallback<Res<UserMembership>>() {
            @Override
            public void onError(Res baseBean) {
                MembershipDetailActivity.this.hideLoading();
                // Any error resets the screen to the not-opened state rather than leaving old data
                // shown.
                MembershipDetailActivity.this.showMembership(null);
                ToastUtils.show(MembershipDetailActivity.this, baseBean != null && baseBean.getMessage() != null ? baseBean.getMessage() : "加载失败");
            }

            @Override
            public void onSuccess(Res<UserMembership> baseBean) {
                MembershipDetailActivity.this.hideLoading();
                // A response counts only when it reports success and carries data; otherwise its
                // message, or "加载失败", is shown.
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    MembershipDetailActivity.this.showMembership(baseBean.getData());
                } else {
                    MembershipDetailActivity.this.showMembership(null);
                    ToastUtils.show(MembershipDetailActivity.this, baseBean.getMessage() != null ? baseBean.getMessage() : "加载失败");
                }

            }
        });
    }

    /**
     * Logged-out users get a toast and the login screen; the detail screen opens only when an
     * account is logged in.
     */
    public static void openDetail(Activity context) {
        if (!UserAccount.getInstance().isLoggedIn()) {
            ToastUtils.show(context, "请先登录");
            LoginActivity.start(context);
        } else {
            context.startActivity(new Intent(context, MembershipDetailActivity.class));
        }

    }
}
