/*
 * Drives a login screen: it validates input, loads a captcha and submits credentials through the
 * shared user account. The outcome comes back from EventBus. submitLogin attaches the id of the
 * last loaded captcha and does not wait for a reply. The result arrives as an AppEvent on the main
 * thread. Success publishes a LoginResult with the app's login info, while failure loads a fresh
 * captcha before publishing. The EventBus registration made in the constructor is undone in
 * onCleared.
 */
package com.welsavex.app.ui.login;

import android.app.Application;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welsavex.app.api.bean.Captcha;
import com.welsavex.app.api.bean.LoginParam;
import com.welsavex.app.api.bean.Res;
import com.welsavex.app.app.LinLinApplication;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import network.ApiClient;
import network.ResponseCallback;

import common.Logger;

import account.UserAccount;

import event.AppEvent;

public class LoginViewModel extends AndroidViewModel {
    private MutableLiveData<LoginUiState> uiState = new MutableLiveData<>(new LoginUiState());
    private MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();

    /**
     * Requires at least 6 characters after trimming; for example, '  abcde ' trims to 5 characters
     * and fails.
     */
    private boolean isValidPassword(String password) {
        return null != password && password.trim().length() > 5;
    }

    private boolean isValidUsername(String username) {
        if (null == username) return false;
        if (username.contains("@")) {
            // Matches the untrimmed string against the platform email pattern, so spaces around an
            // email address make it fail.
            return Patterns.EMAIL_ADDRESS.matcher(username).matches();
        } else return !username.trim().isEmpty();
    }

    public LoginViewModel(@NonNull Application application) {
        super(application);
        EventBus.getDefault().register(this);
    }

    public MutableLiveData<Captcha> getCaptcha() {
        return captcha;
    }

    private final MutableLiveData<Captcha> captcha = new MutableLiveData<>();

    LiveData<LoginUiState> getUiState() {
        return uiState;
    }

    LiveData<LoginResult> getLoginResult() {
        return loginResult;
    }

    /**
     * Does not call validateInput, so the caller decides whether to submit.
     */
    public void submitLogin(String username, String password, String captcha) {
        LoginParam param = new LoginParam();
        param.setUsername(username);
        param.setPassword(password);
        Captcha loadedCaptcha = this.captcha.getValue();
        // An empty captcha id is sent when no captcha has loaded yet, for example after
        // loadCaptcha has failed.
        param.setCaptchaId(null == loadedCaptcha ? "" : loadedCaptcha.getCaptchaId());
        param.setCaptcha(captcha);
        UserAccount.getInstance().login(param);
    }

    /**
     * Stops at the first failing field, checking username, then password, then captcha, so only
     * one error is set at a time. setValid(true) is called only when all three pass. A new state
     * object is built on each call, so earlier errors are dropped.
     */
    public void validateInput(String username, String password, String captcha) {
        LoginUiState state = new LoginUiState();
        if (!isValidUsername(username)) {
            state.setUsernameError("无效的用户名");
        } else if (!isValidPassword(password)) {
            state.setPasswordError("密码至少5位");
        } else if (TextUtils.isEmpty(captcha)) {
            state.setCaptchaError("请输入验证码");
        } else {
            state.setValid(true);
        }
        uiState.setValue(state);
    }

    void loadCaptcha() {
        ApiClient.getInstance().getCaptcha(new ResponseCallback<Res<Captcha>>() {


            @Override
            public void onError(Res res) {
                // An error is only logged, and the captcha LiveData keeps its previous value.
                Logger.getInstance().error(res.getMessage());
            }

            @Override
            public void onSuccess(Res<Captcha> res) {
                Logger.getInstance().info("captcha" + res.getCode());
                captcha.setValue(res.getData());
            }
        });
    }


    /**
     * Delivered on the main thread, which setValue requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppEvent event) {
        AppEvent.AppEventType type = event.getType();
        // Any other event type has no effect.
        switch (type) {
            case LOGIN_SUCCESS:
                // Success carries the current value of the app-wide login info; failure carries
                // null in that position.
                loginResult.setValue(new LoginResult(event.getResponse().getCode(), event.getResponse().getMessage(), LinLinApplication.getAppState().getLoginInfoLiveData().getValue()));
                MobclickAgent.onEvent(getApplication(), "LOGIN_SUCCESS");
                break;
            case LOGIN_FAIL:
                // A failed login fetches a new captcha, so the next submit uses a fresh id.
                loadCaptcha();
                loginResult.setValue(new LoginResult(event.getResponse().getCode(), event.getResponse().getMessage(), null));
                break;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unregistering stops EventBus from holding this ViewModel and delivering events to it
        // after it is cleared.
        EventBus.getDefault().unregister(this);
    }
}
