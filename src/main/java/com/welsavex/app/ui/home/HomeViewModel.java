/*
 * Holds the values shown on a home screen: the connect code, password, user name, alias and server
 * URL. The constructor seeds them from stored settings, the user account and the remote SDK.
 * requestConnectCode and refreshPassword each fetch a code and then read a password from the SDK;
 * a failure in either only shows a toast with the error code. A forever observer on wsAddress
 * saves each non-empty address to settings and passes it to the SDK.
 */
package com.welsavex.app.ui.home;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.welsavex.app.app.LinLinApplication;
import com.welsavex.app.utils.AppConfig2;
import com.welsavex.app.utils.ToastUtils;
import com.welsavex.remote.RemoteSdk;
import com.welsavex.remote.bean.ResponseCode;
import com.welsavex.remote.request.IResponseCallback;

import session.SessionApi;

import account.UserAccount;

public class HomeViewModel extends AndroidViewModel {

    public MutableLiveData<String> getAlias() {
        return alias;
    }

    private final MutableLiveData<String> lastCode = new MutableLiveData<>();
    private final MutableLiveData<String> password = new MutableLiveData<>();

    public MutableLiveData<String> getLastCode() {
        return lastCode;
    }

    public MutableLiveData<String> getServerUrl() {
        return serverUrl;
    }

    public MutableLiveData<String> getUserName() {
        return userName;
    }

    private final MutableLiveData<String> userName = new MutableLiveData<>();
    private final MutableLiveData<String> alias = new MutableLiveData<>();
    private final MutableLiveData<String> serverUrl = new MutableLiveData<>();

    /**
     * Returns the application-wide LiveData rather than a field of this class, so every screen
     * sees the same connection state.
     */
    public MutableLiveData<Boolean> getConnected() {
        return LinLinApplication.getInstance().getConnectedState();
    }

    private final MutableLiveData<String> wsAddress = new MutableLiveData<>();


    AppConfig2 settings;

    public MutableLiveData<String> getPassword() {
        return password;
    }

    public void refreshPassword() {
        // Refresh path: the code comes from the session API and the password is regenerated with
        // refreshPsw.
        SessionApi.getInstance().refreshCodeRequest().request(new IResponseCallback<String>() {
            @Override
            public void onSuccess(String code) {
                // The code is published before the password, so an observer of lastCode can
                // briefly see the new code alongside the old password.
                lastCode.setValue(code);
                String psw = RemoteSdk.getInstance().refreshPsw();
                password.setValue(psw);
            }

            @Override
            public void onFailed(ResponseCode responseCode) {
                ToastUtils.show(getApplication(), "刷新连接码失败:" + responseCode.getErrCode());
            }
        });
    }


    public void requestConnectCode() {
        // Plain request path: the code comes from the SDK, and the password is read with getPsw
        // rather than regenerated.
        RemoteSdk.getInstance().requestCode().request(new IResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                lastCode.setValue(data);
                String psw = RemoteSdk.getInstance().getPsw();
                password.setValue(psw);
            }

            @Override
            public void onFailed(ResponseCode responseCode) {
                ToastUtils.show(getApplication(), "获取连接码失败:" + responseCode.getErrCode());

            }
        });
    }

    public HomeViewModel(Application application) {
        super(application);
        settings = AppConfig2.getInstance();
        // Starts from the stored password; a later successful request replaces it with the value
        // from the SDK.
        password.setValue(AppConfig2.getInstance().getPassword());
        userName.setValue(UserAccount.getInstance().getName());
        alias.setValue(RemoteSdk.getInstance().getAttribute().getAlias());
        serverUrl.setValue(AppConfig2.getInstance().getServerUrl());
        wsAddress.setValue(settings.getWsAddress());
        // observeForever takes no lifecycle owner. It fires at once with the value set just above,
        // so the stored address is saved back and handed to the SDK during construction.
        wsAddress.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String value) {
                // Empty or null values are skipped, so neither the settings nor the SDK is ever
                // cleared through this path.
                if (!TextUtils.isEmpty(value)) {
                    settings.saveWsAddress(value);
                    RemoteSdk.getInstance().setWsServer(value);
                }
            }
        });
    }

    /**
     * Updates the shown alias and pushes it to the SDK; value is not checked, so a null or empty
     * alias passes straight through.
     */
    public void updateAlias(String value) {
        alias.setValue(value);
        RemoteSdk.getInstance().setAlias(value);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
