/*
 * Backs the registration form: it fetches a captcha, validates email, password and captcha
 * locally, and submits the account to checkAccount. Each validator writes its error or null into
 * one shared RegisterState and sets it again, so the form can show every field error at once.
 * Email validation also applies an optional white or black list of domains from the app config
 * held in LinLinApplication's app state. The server reply is published as registerResult and, for
 * three specific codes, also placed on the matching field. The instance registers with the default
 * EventBus when constructed and unregisters in onCleared.
 */
package com.welsavex.app.ui.register;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welsavex.app.api.bean.AppConfig;
import com.welsavex.app.api.bean.Captcha;
import com.welsavex.app.api.bean.CheckAccountParam;
import com.welsavex.app.api.bean.Res;
import com.welsavex.app.app.LinLinApplication;
import com.welsavex.app.utils.Validator;

import common.Logger;

import network.ApiClient;
import network.ResponseCallback;

import event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterViewModel extends AndroidViewModel {
    private MutableLiveData<RegisterState> state = new MutableLiveData<>(new RegisterState());
    private MutableLiveData<Res> registerResult = new MutableLiveData<>();
    private final MutableLiveData<Captcha> captcha = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public RegisterViewModel(Application application) {
        super(application);
        // Paired with the unregister in onCleared; EventBus needs at least one @Subscribe method
        // on a registered object, which onMessageEvent provides.
        EventBus.getDefault().register(this);
    }

    public MutableLiveData<Captcha> getCaptcha() {
        return captcha;
    }

    LiveData<Res> getRegisterResult() {
        return registerResult;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    LiveData<RegisterState> getState() {
        return state;
    }

    /**
     * A null list counts as no match; entries are compared with TextUtils.equals, so a null entry
     * matches only a null item.
     */
    boolean listContains(String[] strings, String item) {
        if (strings == null) {
            return false;
        }
        for(String s : strings) {
            if (TextUtils.equals(s, item)) return true;
        }
        return false;
    }

    // 按配置的黑白名单规则检查邮箱域名
    boolean isEmailAllowed(String email) {
        boolean allowed = true;
        // Expects the app config to be loaded already; when it has no email rule, every domain is
        // allowed.
        AppConfig config = LinLinApplication.getAppState().appConfigLiveData.getValue();
        AppConfig.EmailRule rule = config.getEmailRule();
        if (rule != null) {
            String domain = email.split("@")[1];
            // A rule type other than white or black leaves allowed at true.
            if (TextUtils.equals(rule.type, "white")) {
                // 如果满足当前邮箱在白名单内，则允许
                allowed = listContains(rule.whiteList, domain);
            } else if (TextUtils.equals(rule.type, "black")) {
                allowed = !listContains(rule.blackList, domain);
            }
        }
        return allowed;
    }

    void fetchCaptcha() {
        ApiClient.getInstance().getCaptcha(new ResponseCallback<Res<Captcha>>() {
            @Override
            public void onError(Res res) {
                // Failures are only logged, so the captcha LiveData keeps whatever value it had
                // before.
                Logger.getInstance().error(res.getMessage());
            }

            @Override
            public void onSuccess(Res<Captcha> res) {
                Logger.getInstance().info("captcha" + res.getCode());
                captcha.setValue(res.getData());
            }
        });
    }

    public boolean validateInput(String email, String password, String captcha) {
        // Every validator runs without short-circuiting, so the error of each field is refreshed
        // in one pass.
        boolean valid = true;
        if (!validatePassword(password)) {
            valid = false;
        }
        if (!validateEmail(email)) {
            valid = false;
        }
        if (!validateCaptcha(captcha)) {
            valid = false;
        }
        return valid;
    }

    // 校验验证码
    boolean validateCaptcha(String captcha) {
        RegisterState newState = state.getValue();
        if (TextUtils.isEmpty(captcha)) {
            newState.setCaptchaError("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            state.setValue(newState);
            return false;
        }
        newState.setCaptchaError(null);
        state.setValue(newState);
        return true;
    }

    boolean validateEmail(String email) {
        RegisterState newState = state.getValue();
        String error = null;
        // Format is checked before the domain rule, so an address that fails the format check
        // never reaches the domain lookup.
        if (!Validator.isValidEmail(email)) {
            error = "\u90ae\u7bb1\u683c\u5f0f\u9519\u8bef";
        } else if (!isEmailAllowed(email)) {
            error = "\u4e0d\u652f\u6301\u8be5\u90ae\u7bb1,\u70b9\u51fb\u3010\u6211\u6ca1\u90ae\u7bb1\u3011\u67e5\u770b\u652f\u6301\u90ae\u7bb1";
        } else {
            newState.setEmailError(null);
            state.setValue(newState);
            return true;
        }
        newState.setEmailError(error);
        state.setValue(newState);
        return false;
    }

    boolean validatePassword(String password) {
        RegisterState newState = state.getValue();
        if (!Validator.isValidPassword(password)) {
            newState.setPasswordError("\u5bc6\u7801\u592a\u7b80\u5355");
            state.setValue(newState);
            return false;
        }
        newState.setPasswordError(null);
        state.setValue(newState);
        return true;
    }

    /**
     * 提交当前填写的账号信息进行校验
     */
    public void register(String username, String email, String password, String captchaCode) {
        loading.setValue(true);
        CheckAccountParam param = new CheckAccountParam();
        param.setUsername(username);
        param.setEmail(email);
        param.setPassword(password);
        Captcha captchaWrapper = captcha.getValue();
        // If no captcha has been fetched yet, an empty id is sent alongside the typed code.
        param.setCaptchaId(captchaWrapper != null ? captchaWrapper.getCaptchaId() : "");
        param.setCaptcha(captchaCode);
        loading.setValue(true);
        ApiClient.getInstance().checkAccount(param, new ResponseCallback<Res<String>>() {

            @Override
            public void onError(Res res) {
                Logger.getInstance().error(res.toString());
                setResult(res);
            }

            @Override
            public void onSuccess(Res<String> res) {
                Logger.getInstance().info(res.toString());
                setResult(res);
            }

            void setResult(Res res) {
                // The raw result is published before any field error is set, so registerResult
                // observers are notified first.
                registerResult.setValue(res);
                loading.setValue(false);
                // 按错误码把返回信息显示到对应的输入项
                RegisterState newState = state.getValue();
                // Each listed code writes the server message onto one field, e.g. 20002 sets only
                // the email error; any other code leaves the field errors as they were.
                if (res.getCode() == 20003) {
                    newState.setCaptchaError(res.getMessage());
                }
                if (res.getCode() == 20001) {
                    newState.setUsernameError(res.getMessage());
                }
                if (res.getCode() == 20002) {
                    newState.setEmailError(res.getMessage());
                }
                state.setValue(newState);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent msgEvent) {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        EventBus.getDefault().unregister(this);
    }
}
