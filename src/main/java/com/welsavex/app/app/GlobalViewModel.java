/*
 * Holds state shared across the app: login and user info, membership, app and ad configuration,
 * proxy and remote switches, signal status and app events. Persistent values live in AppConfig2
 * and AppSettings, and each change is written there as well as to the matching live data; proxy
 * and remote switches are also pushed to RemoteSdk. The constructor seeds live data from those
 * stores and from RemoteSdk, then registers a RemoteSdk listener and an EventBus subscriber, which
 * onCleared removes again. saveLogin stores tokens and then fetches user info and membership,
 * while clearLoginState, also run on an INVALID_TOKEN event, wipes them.
 */
package com.welsavex.app.app;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.welsavex.app.api.bean.AppConfig;
import com.welsavex.app.api.bean.AppConfig.CsjAd;
import com.welsavex.app.api.bean.LoginInfo;
import com.welsavex.app.api.bean.Res;
import com.welsavex.app.api.bean.UserInfo;
import com.welsavex.app.api.bean.UserMembership;
import com.welsavex.app.utils.AppConfig2;
import com.welsavex.remote.NetworkUtil;
import com.welsavex.remote.RemoteSdk;
import com.welsavex.remote.RemoteSdk.ConnStatus;
import com.welsavex.remote.RemoteSdk.OrientationEnum;
import com.welsavex.remote.RemoteSdk.RemoteSdkListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import network.ApiClient;
import network.ResponseCallback;

import common.AppSettings;
import common.Logger;

import session.ConnectStepKind;

import event.AppEvent;
import event.AppEvent.AppEventType;

import model.RemoteAttribute;

public class GlobalViewModel extends AndroidViewModel {

    MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>(null);

    MutableLiveData<LoginInfo> loginInfoLiveData = new MutableLiveData<>(null);

    MutableLiveData<UserMembership> membershipLiveData = new MutableLiveData<>(null);

    MutableLiveData<Boolean> proxyEnabledLiveData = new MutableLiveData<>(false);

    MutableLiveData<AppEvent> appEventLiveData = new MutableLiveData<>(new AppEvent());

    /**
     * Starts with the built-in default and is replaced only by a successful fetchAppConfig that
     * returns data.
     */
    public MutableLiveData<AppConfig> appConfigLiveData = new MutableLiveData<>(
            AppConfig.getDefault());

    /**
     * Mirrors RemoteSdk's signal connection state; seeded in the constructor and updated by
     * remoteSdkListener.
     */
    public MutableLiveData<ConnStatus> signalStatusLiveData;

    MutableLiveData<Boolean> remoteEnabledLiveData;

    /**
     * Never returns null: with no config or no csjad section it logs and returns a fresh CsjAd, so
     * callers such as getCsjAdAndLog can use the result directly.
     */
    public AppConfig.CsjAd getCsjAdConfig() {
        AppConfig.CsjAd ret = new CsjAd();
        AppConfig appConfig = appConfigLiveData.getValue();
        if (appConfig == null) {
            Logger.getInstance().error("appConfig == null");
            return ret;
        }
        AppConfig.CsjAd ad = appConfig.getCsjad();
        if (ad == null) {
            Logger.getInstance().error("cjsAd == null");
            return ret;
        }
        return ad;
    }

    public void clearLoginState() {
        AppConfig2.getInstance().setLoginInfo(null);
        AppConfig2.getInstance().setToken(null);
        AppConfig2.getInstance().setRefreshToken(null);
        // Membership is cleared together with the tokens, so isMember becomes false even before
        // login info reaches its observers.
        membershipLiveData.postValue(null);
        postLoginInfo(null);
    }

    public void disableProxy() {
        proxyEnabledLiveData.setValue(false);
        AppSettings.getInstance().setProxyEnabled(false);
        RemoteSdk.getInstance().disableProxy();
    }

    /**
     * Of the listener's callbacks only the signal status is handled; the others are deliberately
     * empty.
     */
    RemoteSdkListener remoteSdkListener = new RemoteSdkListener() {
        @Override
        public void onSignalConnStatus(ConnStatus status, String code, String msg) {
            signalStatusLiveData.setValue(status);
        }

        @Override
        public void onConnectStepChange(ConnectStepKind.ConnectStep step, String msg) {

        }

        @Override
        public void onForbidPkg(String srcPkg, String videoPkg) {

        }

        @Override
        public void onVideoConnStatusChange(ConnStatus status, String code, String msg) {

        }

        @Override
        public void onVideoOrientationChange(OrientationEnum orientation, int w, int h) {

        }
    };

    public void disableRemote() {
        Logger.getInstance().info("disableRemote");
        remoteEnabledLiveData.setValue(false);
        // The attribute is read from the SDK, changed and written back, so its other fields keep
        // their current values.
        RemoteAttribute remoteAttribute = RemoteSdk.getInstance()
                .getAttribute();
        remoteAttribute.setConnectEnabled(false);
        remoteAttribute.setControlEnabled(false);
        RemoteSdk.getInstance().setAttribute(remoteAttribute);
        RemoteSdk.getInstance().setEnableRemote(false);
        // Disabling also drops the current screen connection; enableRemote does not connect one
        // again.
        RemoteSdk.getInstance().disconnectScreen();
    }

    public void enableProxy() {
        proxyEnabledLiveData.setValue(true);
        AppSettings.getInstance().setProxyEnabled(true);
        RemoteSdk.getInstance().enableProxy();
    }

    public void enableRemote() {
        Logger.getInstance().info("enableRemote");
        remoteEnabledLiveData.setValue(true);
        RemoteAttribute remoteAttribute = RemoteSdk.getInstance()
                .getAttribute();
        remoteAttribute.setConnectEnabled(true);
        remoteAttribute.setControlEnabled(true);
        RemoteSdk.getInstance().setAttribute(remoteAttribute);
        RemoteSdk.getInstance().setEnableRemote(true);

    }

    public CsjAd getCsjAdAndLog() {
        AppConfig.CsjAd ad = getCsjAdConfig();
        Logger.getInstance().info(ad.toString());
        return ad;
    }

    public MutableLiveData<Boolean> getRemoteEnabledLiveData() {
        return remoteEnabledLiveData;
    }

    public MutableLiveData<LoginInfo> getLoginInfoLiveData() {
        return loginInfoLiveData;
    }

    public MutableLiveData<AppEvent> getAppEventLiveData() {
        return appEventLiveData;
    }

    public MutableLiveData<Boolean> getProxyEnabledLiveData() {
        return proxyEnabledLiveData;
    }

    public MutableLiveData<UserInfo> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public void fetchAppConfig() {
        ApiClient.getInstance().getAppConfig(new ResponseCallback<Res<AppConfig>>() {
            @Override
            public void onSuccess(Res<AppConfig> res) {
                // A failed or empty response leaves the current config, default or earlier
                // fetched, in place.
                if (res.isSuccess() && res.getData() != null) {
                    appConfigLiveData.postValue(res.getData());
                }
            }

            @Override
            public void onError(Res res) {
                Logger.getInstance().error("getAppConfig fail " + res.toString());
            }
        });
    }

    public void fetchUserInfo() {
        ApiClient.getInstance().getUserInfo(new ResponseCallback<Res<UserInfo>>() {
            @Override
            public void onSuccess(Res<UserInfo> res) {
                Logger.getInstance().info("onSuccess ");
                userInfoLiveData.setValue(res.getData());
            }

            @Override
            public void onError(Res errRes) {
                Logger.getInstance().error(errRes.toString());
            }
        });
    }

    public void saveLogin(LoginInfo loginInfo) {
        AppConfig2.getInstance().setLoginInfo(loginInfo);
        // The login info and both tokens are stored before the live data is updated and the two
        // fetches are issued.
        AppConfig2.getInstance().setToken(loginInfo.getToken());
        AppConfig2.getInstance().setRefreshToken(loginInfo.getRefreshToken());
        // 更新全局状态
        postLoginInfo(loginInfo);
        // 获取用户信息
        fetchUserInfo();
        fetchMembership();
    }

    /**
     * The membership of the signed-in user as the server reports it; isMember reads it.
     */
    public void fetchMembership() {
        ApiClient.getInstance().getUserMembership(new ResponseCallback<Res<UserMembership>>() {
            @Override
            public void onSuccess(Res<UserMembership> res) {
                membershipLiveData.setValue(res.getData());
            }

            @Override
            public void onError(Res res) {
                Logger.getInstance().error("getUserMembership fail " + res);
            }
        });
    }

    public boolean isMember() {
        // True only when a user is logged in and UserMembership.isMemberShip accepts the fetched
        // membership; a null membership is passed as is.
        return loginInfoLiveData.getValue() != null
                && UserMembership.isMemberShip(membershipLiveData.getValue());
    }

    /**
     * The ad config in force: during the ad-free period that startNoAdPeriod began it carries no
     * master reward id, so the master ad gate lets the user through.
     */
    public CsjAd getCsjAd() {
        CsjAd ad = getCsjAdConfig();
        // Once the stored end time has passed, or none was set, the configured ad is returned
        // unchanged.
        if (System.currentTimeMillis() >= AppConfig2.getInstance().getNoAdEndTime()) {
            return ad;
        }
        // A JSON round trip makes a separate copy, so clearing masterRewardId does not alter the
        // CsjAd held in appConfigLiveData.
        CsjAd adFree = new Gson().fromJson(new Gson().toJson(ad), CsjAd.class);
        adFree.masterRewardId = null;
        return adFree;
    }

    /**
     * Starts the noAdTime minutes without the master ad that the ad dialog promised.
     */
    public void startNoAdPeriod() {
        // Minutes are widened to long before multiplying; noAdTime 30 gives an end time 30 × 60 ×
        // 1000 = 1,800,000 ms from now, which getCsjAd compares with the current time.
        long minutes = getCsjAdConfig().noAdTime;
        AppConfig2.getInstance().setNoAdEndTime(System.currentTimeMillis() + minutes * 60 * 1000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppEvent appEvent) {
        // Every event is forwarded to observers, whatever its type.
        appEventLiveData.postValue(appEvent);
        AppEventType eventType = appEvent.getType();
        switch (eventType) {
            // An invalid token logs the user out locally by wiping stored tokens and login state.
            case INVALID_TOKEN:
                clearLoginState();
                break;
            default:
                break;
        }
    }

    public void postLoginInfo(LoginInfo loginInfo) {
        // LiveData.setValue is only allowed on the main thread; there the value is set at once so
        // a following getValue, as in isMember, sees it, and other threads fall back to postValue.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loginInfoLiveData.setValue(loginInfo);
        } else {
            loginInfoLiveData.postValue(loginInfo);
        }
    }

    public GlobalViewModel(@NonNull Application application) {
        super(application);
        proxyEnabledLiveData.setValue(AppSettings.getInstance().isProxyEnabled());
        signalStatusLiveData = new MutableLiveData<>(RemoteSdk.getInstance().getSignalStatus());
        remoteEnabledLiveData = new MutableLiveData<>(NetworkUtil.isRemoteEnabled(getApplication()));
        RemoteSdk.getInstance().addRemoteSdkListener(remoteSdkListener);
        // Registration here is paired with unregister in onCleared, so the bus never keeps a
        // cleared model.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        EventBus.getDefault().unregister(this);
        RemoteSdk.getInstance().removeRemoteSdkListener(remoteSdkListener);
    }
}
