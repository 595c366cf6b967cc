/*
 * Backs a forgot-password screen that resets a password using a code sent by email. sendEmailCode
 * posts the account with a captcha. On a success code it stores the returned data as the code id
 * in the shared modifyParam and starts a 60-second resend countdown. resetPassword first runs
 * validateInputs, which writes per-field errors into the existing UI state object. It then
 * encrypts the password and sends it with the account, the code and that stored id. Each request
 * sets loading to true before it starts and back to false in its callback.
 */
package com.welsavex.app.ui.forgot;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welsavex.app.api.bean.ModifyPasswordByEmailParam;
import com.welsavex.app.api.bean.Res;
import com.welsavex.app.api.bean.SendModifyEmailParam;
import com.welsavex.app.utils.Validator;

import java.util.Timer;

import network.ApiClient;
import network.ResponseCallback;

import common.Logger;
import common.PasswordEncryptor;

public class ForgotPasswordViewModel extends AndroidViewModel {
    /**
     * Holds one state object for the whole life of the ViewModel; validateInputs changes that same
     * instance and sets it again, so observers always get the same reference.
     */
    private MutableLiveData<ForgotPasswordUiState> uiState = new MutableLiveData<>(new ForgotPasswordUiState());
    private MutableLiveData<Res> modifyResult = new MutableLiveData<>();

    public MutableLiveData<Res> getSendCodeResult() {
        return sendCodeResult;
    }

    private MutableLiveData<Res> sendCodeResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private MutableLiveData<Integer> countdown = new MutableLiveData<>(0);

    LiveData<ForgotPasswordUiState> getUiState() {
        return uiState;
    }

    public MutableLiveData<Integer> getCountdown() {
        return countdown;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    LiveData<Res> getModifyResult() {
        return modifyResult;
    }

    public ForgotPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Timer behind the countdown; it is null when no countdown runs, and each start replaces it.
     */
    Timer resendTimer;

    /**
     * Shared by both requests: sendEmailCode fills in the code id and resetPassword fills in the
     * rest, so this one instance carries state from the send to the reset.
     */
    ModifyPasswordByEmailParam modifyParam = new ModifyPasswordByEmailParam();

    public void resetPassword(String account, String emailCode, String password) {
        if (!validateInputs(account, emailCode, password)) {
            return;
        }
        loading.setValue(true);
        modifyParam.setAccount(account);
        // Only the encrypted form of the password is put into the request.
        modifyParam.setPassword(PasswordEncryptor.getInstance().encrypt(password));
        modifyParam.setEmailCode(emailCode);
        // Both error and success go through setResult, so loading is cleared and the response is
        // published either way; the screen tells them apart from the Res it receives.
        ApiClient.getInstance().modifyPasswordByEmail(modifyParam, new ResponseCallback<Res>() {
            @Override
            public void onError(Res res) {
                setResult(res);
            }

            @Override
            public void onSuccess(Res res) {
                setResult(res);
            }

            void setResult(Res res) {
                loading.setValue(false);
                modifyResult.setValue(res);
            }
        });
    }

    public void sendEmailCode(String account, String captchaId, String captcha) {
        SendModifyEmailParam param = new SendModifyEmailParam();
        param.setAccount(account);
        param.setCaptchaId(captchaId);
        param.setCaptcha(captcha);
        // Unlike resetPassword, no local validation runs here, so the server response decides the
        // outcome.
        loading.setValue(true);
        ApiClient.getInstance().sendModifyEmail(param, new ResponseCallback<Res<String>>() {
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
                // Only a success code starts the countdown and records the returned data as the
                // code id; a failure leaves any earlier id in place.
                if (res.getCode() == Res.SUCCESS) {
                    startCountdown();
                    modifyParam.setEmailCodeId((String) res.getData());
                }
                sendCodeResult.setValue(res);
                loading.setValue(false);
            }
        });
    }

    /**
     * Cancels any running countdown first so that two timers never tick the same value. It then
     * ticks once a second after a one-second delay: 60, 59, and so on down to 0.
     */
    public void startCountdown() {
        stopCountdown();
        resendTimer = new Timer();
        countdown.setValue(60);
        resendTimer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, which is why it uses postValue rather than
                // setValue; for example, a current value of 60 posts 59.
                int remaining = countdown.getValue() - 1;
                countdown.postValue(remaining);
                // At 0 the timer cancels itself, after 60 ticks or about a minute.
                if (remaining <= 0) {
                    stopCountdown();
                }
            }
        }, 1000, 1000);
    }

    void stopCountdown() {
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    /**
     * Checks all three fields without stopping at the first failure, so every error shows at once;
     * a valid field has its error cleared to null.
     */
    boolean validateInputs(String account, String emailCode, String password) {
        boolean isValid = true;
        ForgotPasswordUiState state = uiState.getValue();
        if (TextUtils.isEmpty(account)) {
            state.setAccountError("请输入账号");
            isValid = false;
        } else if (account.contains("@") && !Validator.isValidEmail(account)) {
            state.setAccountError("邮箱格式不正确");
            isValid = false;
        } else {
            state.setAccountError(null);
        }
        if (TextUtils.isEmpty(emailCode)) {
            state.setCodeError("请输入邮箱验证码");
            isValid = false;
        } else {
            state.setCodeError(null);
        }
        if (TextUtils.isEmpty(password)) {
            state.setPasswordError("请输入新密码");
            isValid = false;
        } else if (!Validator.isValidPassword(password)) {
            state.setPasswordError("密码太简单,至少6位数字+字母");
            isValid = false;
        } else {
            state.setPasswordError(null);
        }
        // Setting the same object again notifies observers of the changed errors.
        uiState.setValue(state);
        return isValid;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels the countdown so its timer does not outlive the ViewModel.
        stopCountdown();
    }
}
