/*
 * Keeps a connect code and password current and publishes them as a signed request string.
 * refreshCode or requestCode gets a code, reads the password from the SDK and passes both to
 * pushCode. pushCode signs them together with the user name, publishes the result in pushResult
 * and schedules requestCode again after Constants.REFRESH_DELAY. A push listener installed in the
 * constructor opens the remote activity when a push arrives; onCleared removes that listener and
 * cancels the timer. A forever observer on wsAddress saves each non-empty address to settings and
 * passes it to the SDK.
 */
package com.welsavex.app.ui.mirror;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.welsavex.app.RemoteActivity;
import com.welsavex.app.utils.Constants;
import com.welsavex.app.utils.SignUtils;
import com.welsavex.app.utils.AppConfig2;
import com.welsavex.app.utils.ToastUtils;
import com.welsavex.remote.RemoteSdk;
import com.welsavex.remote.bean.ResponseCode;
import com.welsavex.remote.RemoteListenerHub;
import com.welsavex.remote.request.IResponseCallback;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import common.Logger;

import session.SessionApi;

import account.UserAccount;

public class MirrorViewModel extends AndroidViewModel {
    private Timer refreshTimer;
    private final MutableLiveData<String> code = new MutableLiveData<>();
    private final MutableLiveData<String> password = new MutableLiveData<>();
    private final MutableLiveData<String> userName = new MutableLiveData<>();

    Logger logger = Logger.getInstance();


    public MutableLiveData<String> getCode() {
        return code;
    }

    public MutableLiveData<String> getUserName() {
        return userName;
    }

    public MutableLiveData<String> getPassword() {
        return password;
    }

    public MutableLiveData<String> getPushResult() {
        return pushResult;
    }

    /**
     * Starts as null and is replaced by each successful code fetch.
     */
    private final MutableLiveData<String> pushResult = new MutableLiveData<>(null);

    private final MutableLiveData<String> wsAddress = new MutableLiveData<>();

    /**
     * Publishes the signed string, not the raw values: the map holds code, psw and name and is
     * signed by SignUtils with 'push' as the second argument. Each call restarts the refresh
     * timer.
     */
    private void pushCode(String code, String password) {

        HashMap<String, String> param = new HashMap<>();
        param.put("code", code);
        param.put("psw", password);
        param.put("name", UserAccount.getInstance().getName());
        String request = SignUtils.sign(param, "push");
        pushResult.setValue(request);
        scheduleRefresh();
    }

    AppConfig2 settings;

    public MirrorViewModel(Application application) {
        super(application);
        settings = AppConfig2.getInstance();
        password.setValue(AppConfig2.getInstance().getPassword());
        userName.setValue(UserAccount.getInstance().getName());
        wsAddress.setValue(settings.getWsAddress());
        // Fires at once with the stored address set just above, writing it back and passing it to
        // the SDK; empty values are skipped.
        wsAddress.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String value) {
                if (!TextUtils.isEmpty(value)) {
                    settings.saveWsAddress(value);
                    RemoteSdk.getInstance().setWsServer(value);
                }

            }
        });
        // Registers pushListener so incoming pushes reach this ViewModel; onCleared sets the
        // listener back to null.
        RemoteListenerHub.getInstance().setListener(pushListener);
    }

    public void refreshCode() {
        SessionApi.getInstance().refreshCodeRequest().request(new IResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                code.setValue(data);
                String psw = RemoteSdk.getInstance().refreshPsw();
                password.setValue(psw);
                // This path regenerates the password with refreshPsw, while the timed path through
                // requestCode reads it with getPsw.
                pushCode(data, psw);
            }

            @Override
            public void onFailed(ResponseCode responseCode) {
                ToastUtils.show(getApplication(), "刷新连接码失败:" + responseCode.getErrCode());
            }
        });
    }

    /**
     * Opens the remote activity with the pushed code and password; deviceName is not passed on.
     */
    RemoteListenerHub.Listener pushListener = new RemoteListenerHub.Listener() {
        @Override
        public void onPush(String connectCode, String password, String deviceName) {
            RemoteActivity.start(getApplication(), connectCode, password, true);
        }
    };

    /**
     * Does nothing when no timer is set; otherwise it cancels the timer and clears the field, so
     * that scheduleRefresh creates a fresh one.
     */
    public void cancelRefresh() {
        if (null != refreshTimer) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    public void requestCode() {
        // Serves both direct calls and each timed refresh fired by scheduleRefresh.
        RemoteSdk.getInstance().requestCode().request(new IResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                code.setValue(data);
                String psw = RemoteSdk.getInstance().getPsw();
                password.setValue(psw);
                pushCode(data, psw);
            }

            @Override
            public void onFailed(ResponseCode responseCode) {
                // Logs the message text, while the toast shows the error code.
                logger.error("responseCode " + responseCode.getMsg());
                ToastUtils.show(getApplication(), "获取连接码失败:" + responseCode.getErrCode());
            }
        });
    }

    public void scheduleRefresh() {
        // A java.util.Timer cannot be scheduled again once it is cancelled, so a new Timer is
        // created on every call.
        if (null != refreshTimer) {
            cancelRefresh();
        }
        refreshTimer = new Timer();
        // The timer fires once, not repeatedly. The cycle goes on only because a successful
        // requestCode calls pushCode, which schedules again; a failed request ends it.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                requestCode();
            }
        }, Constants.REFRESH_DELAY);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing the listener and the timer stops pushes and timed requests from reaching a
        // cleared ViewModel.
        RemoteListenerHub.getInstance().setListener(null);
        cancelRefresh();
    }
}
