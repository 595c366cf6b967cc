/*
 * Holds the remote address and code as LiveData, each read once from the AppConfig2 singleton when
 * the ViewModel is created; the class adds nothing beyond the constructor.
 */
package com.welsavex.app.ui.connect;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welsavex.app.utils.AppConfig2;

public class ConnectRemoteViewModel extends AndroidViewModel {
    private final MutableLiveData<String> remoteAddress=new MutableLiveData<>(AppConfig2.getInstance().getRemoteAddress());
    private final MutableLiveData<String> remoteCode=new MutableLiveData<>(AppConfig2.getInstance().getRemoteCode());

    public ConnectRemoteViewModel(Application application) {
        super(application);
    }
}
