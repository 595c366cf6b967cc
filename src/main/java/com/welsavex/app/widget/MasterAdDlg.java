/*
 * Gates an action behind a dialog. The user can watch a rewarded ad to earn an ad-free period,
 * open the membership purchase screen, skip when the config allows it, or close. The result goes
 * to a MasterAdListener: onPassed through finishWithReward, onSkipped through finishWithSkip. The
 * pass decision is made in onResume: members pass at once, and non-members pass once the reward
 * callback has fired or more than 30 seconds have passed since the ad tap. showIfNeeded is the
 * entry point; it passes at once when no reward id is configured for the tag and avoids stacking
 * two dialogs with the same tag.
 */
package com.welsavex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welsavex.app.api.bean.AppConfig;
import com.welsavex.app.app.LinLinApplication;
import com.welsavex.app.databinding.DlgMasterAdRewardBinding;
import com.welsavex.app.ui.membership.MembershipPurchaseActivity;
import com.welsavex.app.utils.TimeUtils;
import com.welsavex.app.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import ads.ExpressAdManager;
import ads.RewardAdManager;

import common.Logger;

public class MasterAdDlg extends DialogFragment {
    DlgMasterAdRewardBinding binding;
    protected LoadingDialog loadingHelper;
    private MasterAdListener listener;
    Logger logger = Logger.getInstance();

    /**
     * Set by the reward callback or the ad error callback, and read only in onResume.
     */
    private boolean adWatched = false;

    public interface MasterAdListener {
        void onPassed();

        void onSkipped();
    }

    public static MasterAdDlg newInstance() {
        MasterAdDlg dialog = new MasterAdDlg();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DlgMasterAdRewardBinding.inflate(inflater, container, false);
        // Created here with the activity, so showLoading and hideLoading work only after
        // onCreateView.
        loadingHelper = new LoadingDialog(getActivity());
        setupViews();

        return binding.getRoot();
    }

    private void setupViews() {
        rewardAd.setCallback(rewardCallback);

        AppConfig.CsjAd config = LinLinApplication.getAppState().getCsjAd();
        // Passed to TimeUtils.formatDuration for the button label; its unit is whatever that
        // helper expects.
        long adTime = config.noAdTime;

        binding.btnWatchAd
                .setText("看30秒广告获取" + TimeUtils.formatDuration(adTime) + "免广告");
        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.btnWatchAd.setOnClickListener(this::onWatchAdClick);
        binding.btnPurchase.setOnClickListener(this::onPurchaseClick);
        // The same config flag also decides in onStart whether an express ad or a placeholder is
        // shown.
        if (config.showSkipMasterAd) {
            binding.btnSkip.setVisibility(View.VISIBLE);
        } else {
            binding.btnSkip.setVisibility(View.GONE);
        }
        binding.btnSkip.setOnClickListener(this::onSkipClick);
    }

    private void onWatchAdClick(View v) {
        MobclickAgent.onEvent(getActivity(), "WATCH_MASTER_AD");
        // The ad start time that onResume compares against the 30-second threshold.
        lastAdTime = System.currentTimeMillis();
        // 显示激励视频广告
        rewardAd.loadAndShow(getActivity(), LinLinApplication.getAppState().getCsjAd().masterRewardId);
    }

    public void setAdWatched(boolean adWatched) {
        this.adWatched = adWatched;
    }

    /**
     * Dismisses without calling the listener, so the caller receives neither onPassed nor
     * onSkipped.
     */
    private void onCloseClick(View v) {
        dismiss();
    }

    private void onPurchaseClick(View v) {
        // When the user returns from the purchase screen as a member, onResume passes the gate.
        MembershipPurchaseActivity.start(getActivity());
    }

    private void onSkipClick(View v) {
        MobclickAgent.onEvent(getActivity(), "SKIP_MASTER_AD");
        finishWithSkip();
    }

    private void finishWithSkip() {
        if (listener != null) {
            listener.onSkipped();
        }
        dismiss();
    }

    public void setListener(MasterAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host implementing the interface replaces a listener passed to setListener before
        // attach.
        if (context instanceof MasterAdListener) {
            this.listener = (MasterAdListener) context;
        }
    }

    void finishWithReward() {
        if (listener != null) {
            listener.onPassed();
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        // Runs on every onStart, so the express ad is loaded again each time the dialog becomes
        // visible while skipping is allowed.
        if (LinLinApplication.getAppState().getCsjAd().showSkipMasterAd) {
            binding.adContainer.setVisibility(View.VISIBLE);
            binding.placeholder.setVisibility(View.GONE);
            String masterConnDlgAdId = LinLinApplication.getAppState().getCsjAd().masterConnDlgAdId;
            ExpressAdManager.getInstance().loadAd(requireActivity(), masterConnDlgAdId, binding.adContainer);
        } else {
            binding.adContainer.setVisibility(View.GONE);
            binding.placeholder.setVisibility(View.VISIBLE);
        }
    }

    RewardAdManager rewardAd = new RewardAdManager();
    long lastAdTime = 0;

    RewardAdManager.RewardAdCallback rewardCallback = new RewardAdManager.RewardAdCallback() {
        @Override
        public void onReward(boolean rewardVerify) {
            logger.info("onReward " + rewardVerify);
            setAdWatched(true);
        }

        @Override
        public void onLoadSuccess() {
            logger.info("onLoadSuccess");
            hideLoading();
        }

        @Override
        public void onLoadStart() {
            logger.info("onLoadStart");
            showLoading("广告加载中");
        }

        @Override
        public void onError(int code, String message) {
            logger.error("code " + code + " msg " + message);
            // The flag is set, but the dialog then ends through finishWithSkip, so the caller sees
            // onSkipped rather than onPassed.
            setAdWatched(true); // 如果广告加载失败,也给后门一个通行证
            MobclickAgent.onEvent(getActivity(), "WATCH_MASTER_AD_ERROR");
            ToastUtils.show(getActivity(), "广告加载失败 " + code + " " + message);
            hideLoading();
            // 结束
            finishWithSkip();
        }
    };

    /**
     * The tag is both the key for getRewardId and the fragment tag. Example: "MasterReward" with a
     * non-empty id shows the dialog; any other tag gets null and calls onPassed at once with no
     * dialog.
     */
    public static void showIfNeeded(FragmentManager fragmentManager, String dialogTag, MasterAdListener listener) {
        String masterRewardId = getRewardId(dialogTag);
        Logger.getInstance().info("show masterRewardId " + dialogTag + "  rewardId " + masterRewardId);
        if (TextUtils.isEmpty(masterRewardId)) {
            listener.onPassed();
            return;
        }
        // Check if dialog is already showing
        Fragment existingDialog = fragmentManager.findFragmentByTag(dialogTag);
        // If a dialog with this tag already exists, this returns silently, so the new listener is
        // neither called nor attached.
        if (existingDialog != null) {
            return;
        }

        MasterAdDlg dialog = MasterAdDlg.newInstance();
        dialog.setListener(listener);
        dialog.show(fragmentManager, dialogTag);
    }

    /**
     * Only "MasterReward" maps to an id; every other tag returns null.
     */
    public static String getRewardId(String dialogTag) {
        AppConfig.CsjAd ad = LinLinApplication.getAppState().getCsjAd();
        String id = null;
        if (TextUtils.equals(dialogTag, "MasterReward")) {
            id = ad.masterRewardId;
        }
        return id;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Checked first; a member passes without starting the no-ad period.
        if (LinLinApplication.getAppState().isMember()) {
            finishWithReward();
            return;
        }
        // Example: tap at time t and resume at t+31 s gives 31,000 > 30,000, so the gate passes
        // even without a reward callback; at t+10 s with no reward it stays open.
        if (adWatched || (lastAdTime > 0 && (System.currentTimeMillis() - lastAdTime) > 30 * 1000)) {
            finishWithReward();
            LinLinApplication.getAppState().startNoAdPeriod();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the callback so ad events after the view is destroyed do not touch released
        // views.
        rewardAd.setCallback(null);
        hideLoading();
    }

    public void showLoading(String hint) {
        loadingHelper.showLoading(hint);
    }

    public void hideLoading() {
        loadingHelper.dismissLoading();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // commitAllowingStateLoss avoids a throw when the host has already saved its state; the
        // dialog may then be lost if the host is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

}
