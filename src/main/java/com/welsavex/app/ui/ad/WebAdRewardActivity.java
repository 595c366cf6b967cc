/*
 * Screen reached with a web code from its intent that offers a membership entry and a rewarded ad,
 * then tells the desktop side it may continue. The desktop is notified when the ad reports a
 * reward, when no ad id is configured, or when the user comes back more than 30 seconds after
 * tapping the watch button. Notifying is a two-step request chain: it resolves the web code to a
 * session id, then sends the ad reward for that session, and the screen finishes on success. The
 * fields rewarded, adStartTime and notifying are shared by the ad callback, onResume and
 * notifyDesktop, and together they decide whether a notification may start.
 */
package com.welsavex.app.ui.ad;

import com.welsavex.app.databinding.ActivityWebAdRewardBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.welsavex.app.api.bean.AppConfig;
import com.welsavex.app.app.LinLinApplication;
import com.welsavex.app.ui.BaseActivity;
import com.welsavex.app.ui.membership.MembershipPurchaseActivity;
import com.welsavex.remote.bean.ResponseCode;
import com.welsavex.remote.request.IResponseCallback;
import com.umeng.analytics.MobclickAgent;

import com.welsavex.app.utils.TimeUtils;
import com.welsavex.app.utils.ToastUtils;

import common.Logger;

import session.SessionApi;

import model.SessionResponse;

import ads.RewardAdManager;

/**
 * 网页扫码连接：展示会员入口和激励视频「看广告获取免费时长」。
 * 看完广告后通知电脑端，并 finish。
 */
public class WebAdRewardActivity extends BaseActivity {

    private final Logger logger = Logger.getInstance();

    private ActivityWebAdRewardBinding binding;
    private String webCode;
    /**
     * Reports through rewardListener, which initViews attaches and onDestroy detaches.
     */
    private final RewardAdManager adManager = new RewardAdManager();
    /**
     * Set by a granted reward or by a missing ad id; either one alone lets notifyDesktop proceed.
     */
    private boolean rewarded = false;
    /**
     * Wall-clock milliseconds of the last watch-button tap; 0 means the button was never tapped,
     * which disables the 30-second fallback.
     */
    private long adStartTime = 0;
    /**
     * True while the session lookup or reward notification is in flight, so the reward callback
     * and onResume cannot start a second chain; every failure path resets it so the user can
     * retry.
     */
    private boolean notifying = false;

    /**
     * The code travels under the "web_code" extra, which onCreate reads back.
     */
    public static void start(Context context, String webCode) {
        Intent intent = new Intent(context, WebAdRewardActivity.class);
        intent.putExtra("web_code", webCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebAdRewardBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setTitle("看广告获取免费时长");
        setBackEnabled(true);

        webCode = getIntent().getStringExtra("web_code");
        // A missing or empty code finishes before initViews, so no ad callback or button listener
        // is ever attached.
        if (TextUtils.isEmpty(webCode)) {
            ToastUtils.show(this, "二维码参数无效");
            finish();
            return;
        }
        initViews();
    }

    private void initViews() {
        adManager.setCallback(rewardListener);
        AppConfig.CsjAd ad = LinLinApplication.getAppState().getCsjAd();
        // The configured no-ad time is passed to formatDuration as minutes for the button label
        // only.
        long noAdMinutes = ad.noAdTime;

        // 会员入口：打开会员购买页
        binding.membershipButton.setOnClickListener(this::openMembership);
        binding.watchAdButton.setText("看30秒广告获取" + TimeUtils.formatDuration(noAdMinutes) + "免广告");
        // The lambda keeps the config object read here, so later config changes do not reach this
        // button.
        binding.watchAdButton.setOnClickListener(v -> onWatchAdClick(ad, v));
    }

    private void openMembership(View v) {
        MembershipPurchaseActivity.start(this);
    }

    private void onWatchAdClick(AppConfig.CsjAd ad, View v) {
        MobclickAgent.onEvent(this, "WATCH_MASTER_AD");
        // Recorded before the ad loads, so the 30-second fallback counts from the tap even if
        // loading fails.
        adStartTime = System.currentTimeMillis();
        String masterAdId = ad.masterRewardId;
        // With no ad id configured, the reward is granted at once and the desktop is notified
        // without any ad.
        if (TextUtils.isEmpty(masterAdId)) {
            // 后台没配广告就直接走通知逻辑（告诉桌面端可继续）
            rewarded = true;
            notifyDesktop();
            return;
        }
        adManager.loadAndShow(this, masterAdId);
    }

    private final RewardAdManager.RewardAdCallback rewardListener = new RewardAdManager.RewardAdCallback() {
        @Override
        public void onReward(boolean rewarded) {
            logger.info("onReward " + rewarded);
            if (rewarded) {
                WebAdRewardActivity.this.rewarded = true;
                if (binding != null) {
                    // Posting to the root view defers notifyDesktop to the main thread after this
                    // callback returns; it is skipped if binding was never created.
                    binding.getRoot().post(this::runNotify);
                }
            }
        }

        @Override
        public void onLoadSuccess() {
            hideLoading();
        }

        @Override
        public void onLoadStart() {
            showLoading("广告加载中");
        }

        // A load error leaves adStartTime set, so returning more than 30 seconds after the tap
        // still notifies.
        @Override
        public void onError(int code, String msg) {
            logger.error("code " + code + " msg " + msg);
            hideLoading();
            MobclickAgent.onEvent(WebAdRewardActivity.this, "WATCH_MASTER_AD_ERROR");
            ToastUtils.show(WebAdRewardActivity.this, "广告加载失败 " + code + " " + msg);
        }

        private void runNotify() {
            notifyDesktop();
        }
    };

    /**
     * Proceeds only if no chain is running, the activity is not finishing, and either a reward was
     * granted or more than 30 seconds passed since the tap.
     */
    private void notifyDesktop() {
        if (notifying) return;
        if (isFinishing()) return;
        // Example: a tap at 10000 ms with no reward is blocked at 40000 ms (exactly 30000 ms
        // elapsed, caught by <=) and allowed at 40001 ms.
        if (!rewarded && (adStartTime <= 0 || System.currentTimeMillis() - adStartTime <= 30 * 1000)) {
            return;
        }
        notifying = true;
        showLoading("通知电脑端...");
        // The web code must first resolve to a session id; the reward notification needs that id.
        SessionApi.getInstance().getSessionIdByCode(webCode).request(new IResponseCallback<SessionResponse>() {
            @Override
            public void onSuccess(SessionResponse data) {
                String sessionId = data != null ? data.getSessionId() : null;
                // A null response counts the same as an empty session id: loading is hidden and
                // notifying is cleared for a retry.
                if (TextUtils.isEmpty(sessionId)) {
                    hideLoading();
                    notifying = false;
                    ToastUtils.show(WebAdRewardActivity.this, "未找到电脑端会话，请保持网页打开后重试");
                    return;
                }
                SessionApi.getInstance().notifyAdReward(sessionId).request(new IResponseCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        hideLoading();
                        ToastUtils.show(WebAdRewardActivity.this, "已通知电脑端，可继续连接");
                        // On success notifying stays true because the activity finishes.
                        finish();
                    }

                    @Override
                    public void onFailed(ResponseCode code) {
                        hideLoading();
                        notifying = false;
                        logger.error("notifyAdReward fail " + code);
                        ToastUtils.show(WebAdRewardActivity.this, "通知失败：" + (code != null ? code.getMsg() : ""));
                    }
                });
            }

            @Override
            public void onFailed(ResponseCode code) {
                hideLoading();
                notifying = false;
                logger.error("getSessionIdByCode fail " + code);
                ToastUtils.show(WebAdRewardActivity.this, "未找到电脑端，请保持网页二维码页面打开后重试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener set in initViews.
        adManager.setCallback(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 返回页面时：已获奖励或广告已开始超过 30 秒，则通知电脑端
        if (rewarded || adStartTime > 0 && System.currentTimeMillis() - adStartTime > 30 * 1000) {
            notifyDesktop();
        }
    }
}
