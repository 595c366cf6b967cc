/*
 * Feeds the device list screen. It observes the SDK's online-device stream and the proxy manager's
 * proxy info, republishing both as LiveData, and listens on the default EventBus for login
 * results. All three registrations happen in the constructor and are undone in onCleared, so the
 * singletons keep no reference to a cleared ViewModel. refreshOnlineDevices only drives the
 * loading flag; the device list itself changes only through the online observer.
 */
package com.welsavex.app.ui.device;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welsavex.remote.RemoteSdk;
import com.welsavex.remote.bean.ResponseCode;
import com.welsavex.remote.request.IResponseCallback;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import common.DataObservable;
import common.Logger;

import event.AppEvent;

import local.LocalDevice;

import model.Device;

import proxy.ProxyManager;

public class DeviceViewModel extends ViewModel {

    Logger  logger = Logger.getInstance();
    private final MutableLiveData<List<Device>> devices;
    private final MutableLiveData<Boolean> loading;
    private final MutableLiveData<ResponseCode> responseCode;
    private MutableLiveData<Boolean> loginState;
    private final MutableLiveData<ProxyManager.ProxyInfo> proxy;

    public DeviceViewModel() {
        devices=new MutableLiveData<>();
        loading =new MutableLiveData<>(false);
        responseCode = new MutableLiveData<>();
        loginState = new MutableLiveData<>(false);
        // Seeded from the proxy observable's current value, so getProxy has a value before the
        // first update.
        proxy = new MutableLiveData<>((ProxyManager.ProxyInfo) ProxyManager.getInstance().getProxyObservable().getValue());


        onlineDevicesObserver = new DataObservable.Observer<List<Device>>() {
            @Override
            public void update(DataObservable observer, List<Device> args) {
                // the local device is listed first
                LinkedList<Device> sortedDevice = new LinkedList<>();
                // A single pass keeps the order of the other devices and moves any entry whose id
                // matches the local device to the head. For [A, L, B], with L local, the result is
                // [L, A, B]; if several entries matched, the last one would end up first.
                for (Device device : args) {
                    if (TextUtils.equals(LocalDevice.getInstance().getDeviceId(), device.getId())) {
                        sortedDevice.addFirst(device);
                    }else{
                        sortedDevice.add(device);
                    }
                }
                // setValue must be called on the main thread, so the online observable is expected
                // to call update there.
                devices.setValue(sortedDevice);
            }
        };
        proxyObserver = new DataObservable.Observer<ProxyManager.ProxyInfo>() {
            @Override
            public void update(DataObservable observer, ProxyManager.ProxyInfo arg) {
                logger.info("update Proxy",arg);
                proxy.setValue(arg);
            }
        };
        RemoteSdk.getInstance().getOnlineObserver().addObserver(onlineDevicesObserver);
        // EventBus registration needs the @Subscribe method below, which is matched by its
        // AppEvent parameter type.
        EventBus.getDefault().register(this);
        ProxyManager.getInstance().getProxyObservable().addObserver(proxyObserver);
    }


    public LiveData<List<Device>> getDevices() {
        return devices;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public void refreshOnlineDevices(){
        logger.info("getOnlineDevices");
        // Both callbacks clear the flag, so loading returns to false whichever way the request
        // ends; the list returned on success is not stored here.
        loading.setValue(true);
        RemoteSdk.getInstance().getOnlineDevices().request(new IResponseCallback<List<Device>>() {
            @Override
            public void onSuccess(List<Device> target) {
                logger.info("getOnlineDevice onsuccess ");
                loading.setValue(false);
            }

            @Override
            public void onFailed(ResponseCode code) {
                logger.info("getOnlineDevice onFailed "+code.toString());
                loading.setValue(false);

            }
        });
    }
    public String getProxyHost(){
        return ProxyManager.getInstance().getProxyHost();
    }

    public MutableLiveData<ProxyManager.ProxyInfo> getProxy() {
        return proxy;
    }


    DataObservable.Observer<List<Device>> onlineDevicesObserver;
    DataObservable.Observer<ProxyManager.ProxyInfo> proxyObserver;
    /**
     * ThreadMode.MAIN delivers events on the main thread, which is what allows setValue here;
     * other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppEvent appEvent) {
        switch (appEvent.getType()){
            case LOGIN_SUCCESS:
                loginState.setValue(true);
                break;
            case LOGIN_FAIL:
                loginState.setValue(false);
                break;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        RemoteSdk.getInstance().getOnlineObserver().removeObserver(onlineDevicesObserver);
        EventBus.getDefault().unregister(this);
        ProxyManager.getInstance().getProxyObservable().removeObserver(proxyObserver);
    }



}
