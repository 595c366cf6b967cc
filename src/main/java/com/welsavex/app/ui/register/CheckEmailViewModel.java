/*
 * Drives the email-verification step of registration. sendEmailCode sends the stored account
 * details plus a captcha to checkAccount. On a success code it saves the returned email-code id
 * into the shared RegisterAccountParam and starts a 60-second resend countdown. verifyEmailCode
 * checks the typed code locally, copies it into the same param and submits the whole param to
 * register. setRegisterParam must be called before either request, since both read registerParam,
 * and progress, results, field errors and the countdown are exposed as LiveData.
 */
package com.welsavex.app.ui.register;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welsavex.app.api.bean.CheckAccountParam;
import com.welsavex.app.api.bean.RegisterAccountParam;
import com.welsavex.app.api.bean.Res;

import common.Logger;

import network.ApiClient;
import network.ResponseCallback;

import java.util.Timer;
import java.util.TimerTask;

public class CheckEmailViewModel extends AndroidViewModel {
    /**
     * Holds a single CheckEmailState object that is changed in place and then set again so
     * observers are notified.
     */
    private MutableLiveData<CheckEmailState> state = new MutableLiveData<>(new CheckEmailState());
    private MutableLiveData<Res> verifyResult = new MutableLiveData<>();
    private MutableLiveData<Res> sendResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private MutableLiveData<Integer> countdown = new MutableLiveData<>(0);
    /**
     * Non-null only while a countdown is running; startCountdown replaces it and stopCountdown
     * cancels and clears it.
     */
    Timer timer;
    /**
     * Shared request body filled by the caller; it later receives the email-code id and the typed
     * code before register is called.
     */
    RegisterAccountParam registerParam;

    public CheckEmailViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getCountdown() {
        return countdown;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Res> getSendResult() {
        return sendResult;
    }

    LiveData<CheckEmailState> getState() {
        return state;
    }

    LiveData<Res> getVerifyResult() {
        return verifyResult;
    }

    public void setRegisterParam(RegisterAccountParam registerParam) {
        this.registerParam = registerParam;
    }

    // 60 秒倒计时，每秒减一，到 0 时停止
    public void startCountdown() {
        // Cancels any running timer first, so a repeated send does not leave two tasks
        // decrementing the same counter.
        stopCountdown();
        timer = new Timer();
        countdown.setValue(60);
        // The first tick comes after one second and then one each second, so 60 reaches 0 after 60
        // ticks and the task then cancels its own timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                int n = countdown.getValue();
                n -= 1;
                // postValue is used because the TimerTask runs on the timer's background thread,
                // not the main thread.
                countdown.postValue(n);
                if (n <= 0) {
                    stopCountdown();
                }
            }
        }, 1000, 1000);
    }

    void stopCountdown() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
    }

    /**
     * 校验验证码
     */
    boolean validateEmailCode(String emailCode) {
        CheckEmailState newState = state.getValue();
        // Only emptiness is checked; on failure the error text goes into the state and false stops
        // the caller before any request is sent.
        if (TextUtils.isEmpty(emailCode)) {
            newState.setEmailCodeError("\u8bf7\u8f93\u5165\u90ae\u7bb1\u9a8c\u8bc1\u7801");
            state.setValue(newState);
            return false;
        }
        newState.setEmailCodeError(null);
        state.setValue(newState);
        return true;
    }

    /**
     * 校验邮箱验证码
     */
    public void verifyEmailCode(String emailCode) {
        if (!validateEmailCode(emailCode)) return;
        loading.setValue(true);
        // The code goes into the shared param so that register carries it together with the
        // email-code id saved by sendEmailCode.
        registerParam.setEmailCode(emailCode);
        // Both callbacks end the same way: loading is cleared and the Res, success or error, is
        // published for the screen to inspect its code.
        ApiClient.getInstance().register(registerParam, new ResponseCallback<Res>(){

            @Override
            public void onError(Res res) {
                setResult(res);
            }

            @Override
            public void onSuccess(Res res) {
                setResult(res);
            }

            void setResult(Res ret) {
                loading.setValue(false);
                verifyResult.setValue(ret);
            }
        });
    }

    /**
     * 提交当前填写的账号信息，请求发送邮箱验证码
     */
    public void sendEmailCode(String captchaId, String captchaCode) {
        // The check request repeats the account fields from registerParam, so setRegisterParam
        // must already have been called.
        CheckAccountParam param = new CheckAccountParam();
        param.setUsername(registerParam.getUsername());
        param.setEmail(registerParam.getEmail());
        param.setPassword(registerParam.getPassword());
        param.setCaptchaId(captchaId);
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

            void setResult(Res ret) {
                if (ret.getCode() == Res.SUCCESS) {
                    // 请求成功后开始倒计时，并保存邮箱验证码 id
                    CheckEmailViewModel.this.startCountdown();
                    // The data of a successful response is stored as the email-code id that
                    // verifyEmailCode later sends with register.
                    registerParam.setEmailCodeId((String) ret.getData());
                }
                sendResult.setValue(ret);
                loading.setValue(false);
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels the timer so its thread stops posting once the ViewModel is gone.
        stopCountdown();
    }
}
