/*
 * Gates a two-step flow: first watch a rewarded ad, then start real-name face verification in a
 * web page. The verify row is enabled only once the ad step counts as done. The adWatched and
 * verifyDone flags drive refreshItems. checkState recomputes both flags: the ad counts as watched
 * if the stored watch time is under 24 hours old. Verification counts as done when the login info
 * has a non-empty name, read from cached app state until the user taps verify and from the server
 * after that. onResume stores the ad watch time once at least 30 seconds have passed since the ad
 * tap, then runs checkState, so returning from the ad or the web page refreshes both rows.
 */
package com.welsavex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welsavex.app.R;
import com.welsavex.app.api.bean.LoginInfo;
import com.welsavex.app.api.bean.Res;
import com.welsavex.app.app.LinLinApplication;
import com.welsavex.app.ui.webview.WebviewActivity;
import com.welsavex.app.utils.AppConfig2;
import com.welsavex.app.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import ads.RewardAdManager;

import network.ApiClient;
import network.ResponseCallback;

import common.Logger;

public class FaceVerifyDlg extends DialogFragment {
    /**
     * Created in bindViews; showLoading and hideLoading dereference it, so they must not run
     * before onCreateView.
     */
    protected LoadingDialog loadingHelper;
    private TextView closeButton;
    private ImageTextImageView watchAdItem;
    private ImageTextImageView verifyItem;
    private FaceVerifyListener listener;
    Logger logger = Logger.getInstance();

    /**
     * In-memory state for the ad row. It also decides whether the verify row is enabled.
     */
    private boolean adWatched = false;
    private boolean verifyDone = false;

    public interface FaceVerifyListener {
        void onWatchAd();
        void onStartVerify();
        void onClose();
    }

    /**
     * The warning text travels in the arguments so it survives recreation. When it is null or
     * empty, the layout's own text stays.
     */
    public static FaceVerifyDlg newInstance(String warnTxt) {
        FaceVerifyDlg dialog = new FaceVerifyDlg();
        Bundle args = new Bundle();
        args.putString("warn_txt", warnTxt);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.H, container, false);
        if (getArguments() != null) {
            warnText = getArguments().getString("warn_txt", "");
        }

        // bindViews must come before checkState because the setters refresh the rows only once the
        // views are bound.
        bindViews(view);
        setListeners();
        checkState();
        refreshItems();
        TextView warnView = view.findViewById(R.id.U5);
        if(!TextUtils.isEmpty(warnText)){
            warnView.setText(warnText);
        }
        return view;
    }

    private void bindViews(View view) {
        loadingHelper = new LoadingDialog(getActivity());
        watchAdItem = view.findViewById(R.id.p1);
        verifyItem = view.findViewById(R.id.I0);
        closeButton = view.findViewById(R.id.A0);
    }

    private void setListeners() {
        // Registered when the view is created and cleared in onDestroyView, so ad events after
        // that no longer reach these views.
        rewardAd.setCallback(rewardCallback);
        watchAdItem.setOnClickListener(this::onWatchAdClick);
        verifyItem.setOnClickListener(this::onVerifyClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * Set on the first verify tap. It switches checkState from cached login info to a server
     * query.
     */
    boolean verifyStarted = false;

    String warnText = "";

    private void refreshItems() {
        if (adWatched) {
            watchAdItem.setItemContent("已完成");
            watchAdItem.setAlpha(0.6f);
            verifyItem.setEnabled(true);
        } else {
            watchAdItem.setItemContent("未完成");
            watchAdItem.setAlpha(1f);
            verifyItem.setEnabled(false);
        }
        if (verifyDone) {
            verifyItem.setItemContent("已完成");
            verifyItem.setAlpha(0.6f);
        } else {
            verifyItem.setItemContent("未完成");
            verifyItem.setAlpha(1f);
        }
    }

    void checkState() {
        // 24 小时内看过广告视为已完成
        boolean adWatched = System.currentTimeMillis() - AppConfig2.getInstance().getFaceAdWatchTime() < 24 * 60 * 60 * 1000L;
        setAdWatched(adWatched);
        // Once verification has started the cached login info may be stale, so the server is asked
        // instead.
        if (verifyStarted) {
            checkVerifyStatus();
        } else {
            LoginInfo loginInfo = LinLinApplication.getAppState().getLoginInfoLiveData().getValue();
            // Only ever sets the flag to true. A missing name never clears a verifyDone flag that
            // was set earlier.
            if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getName())) {
                setVerifyDone(true);
            }
        }
    }

    void checkVerifyStatus() {
        showLoading("");
        ApiClient.getInstance().getUserInfo(new ResponseCallback<Res<LoginInfo>>() {
            @Override
            public void onError(Res responseErr) {
                logger.error("checkVerify onError " + responseErr.toString());
                ToastUtils.show(getActivity(), " ");
                hideLoading();
            }

            @Override
            public void onSuccess(Res<LoginInfo> res) {
                logger.info("checkVerify onSuccess");
                LoginInfo loginInfo = res.getData();
                if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getName())) {
                    setVerifyDone(true);
                }
                hideLoading();
            }

        });
    }

    void startFaceVerify() {
        showLoading("");
        // The user-info response data is not used here. The web page opens only if the request
        // succeeds; on error a toast shows the error and nothing opens.
        ApiClient.getInstance().getUserInfo(new ResponseCallback<Res<LoginInfo>>() {
            @Override
            public void onError(Res responseErr) {
                ToastUtils.show(getActivity(), "错误：" + responseErr.toString());
                hideLoading();
            }

            @Override
            public void onSuccess(Res<LoginInfo> res) {
                hideLoading();
                // Opens the verification web page with the current token appended as a query
                // parameter.
                WebviewActivity.start(getActivity(),
                        "https://webapp.example/app/#/face-verify?token=" + AppConfig2.getInstance().getToken());
            }
        });
    }

    /**
     * May be called before the views exist, for example from checkState during creation. It
     * refreshes only when they are bound, and onCreateView refreshes later.
     */
    public void setAdWatched(boolean adWatched) {
        this.adWatched = adWatched;
        if (watchAdItem != null) {
            refreshItems();
        }
    }

    public void setVerifyDone(boolean verifyDone) {
        this.verifyDone = verifyDone;
        if (verifyItem != null) {
            refreshItems();
        }
    }

    private void onWatchAdClick(View v) {
        MobclickAgent.onEvent(getActivity(), "WATCH_FACE_AD");
        // Time of the ad tap. onResume uses it to decide whether the user stayed away long enough
        // for the watch to be stored.
        lastAdTime = System.currentTimeMillis();
        String rewardId = LinLinApplication.getAppState().getCsjAd().faceVerifyRewardId;
        rewardAd.loadAndShow(getActivity(), rewardId);
        if (listener != null) {
            listener.onWatchAd();
        }
    }

    private void onVerifyClick(View v) {
        this.verifyStarted = true;
        startFaceVerify();
        if (listener != null) {
            listener.onStartVerify();
        }
    }

    private void onCloseClick(View v) {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    public void setListener(FaceVerifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host implementing the interface becomes the listener, replacing one passed to
        // setListener before attach.
        if (context instanceof FaceVerifyListener) {
            this.listener = (FaceVerifyListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart, when the dialog window exists: full width, content height,
        // transparent background.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Both are disabled, so the back key and outside taps cannot close the dialog; within
            // this class only the close button calls dismiss.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }
    RewardAdManager rewardAd = new RewardAdManager();
    long lastAdTime = 0;

    RewardAdManager.RewardAdCallback rewardCallback = new RewardAdManager.RewardAdCallback() {
        @Override
        public void onReward(boolean rewardVerify) {
            logger.info("onReward " + rewardVerify);
            // Sets the flag in memory only. The next checkState, for example in onResume,
            // recomputes it from the stored watch time and can set it back to false.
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
            // As with a reward, this flag is not persisted and is recomputed by the next
            // checkState.
            setAdWatched(true); // 如果广告加载失败,也给后门一个通行证
            MobclickAgent.onEvent(getActivity(), "WATCH_FACE_AD_ERROR");
            hideLoading();

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Example: tap at time t and resume at t+45 s gives 45,000 > 30,000, so the time is
        // stored; resuming at t+20 s stores nothing. lastAdTime is not reset, so every later
        // resume past 30 s stores the current time again.
        if (lastAdTime > 0) {
            long diff = System.currentTimeMillis() - lastAdTime;
            if (diff > 30 * 1000) {
                AppConfig2.getInstance().setFaceAdWatchTime(System.currentTimeMillis());
            }
        }
        // Runs on every resume, including the first, after onCreateView has already run it.
        checkState();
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
        // commitAllowingStateLoss lets show be called after the host has saved its state without
        // throwing. The dialog may then be lost if the host is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        logger.info("onRequestPermissionsResult " + requestCode);
        // Handles request code 1001, checking only the first grant result. A grant starts the same
        // request as the verify tap but does not set verifyStarted.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                logger.info("Camera permission granted, starting face verification");
                startFaceVerify();
            } else {
                logger.info("Camera permission denied");
                ToastUtils.show(getActivity(), "需要摄像头权限才能进行实名认证");
            }
        }
    }

}
