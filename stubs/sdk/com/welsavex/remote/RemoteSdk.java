// Stand-in for the maker's remote-control SDK and its signalling server (not available here).
package com.welsavex.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.welsavex.remote.request.ApiRequest;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import model.RemoteAttribute;
import session.ConnectStepKind;
import session.SessionApi;

/**
 * The device side of remote control: the signalling connection, the connect code and password.
 * Listener calls arrive on the main thread.
 * <p>
 * The SDK needs a Context to persist the remote-enabled choice. The app's first call into it is
 * {@link NetworkUtil#isRemoteEnabled(Context)} (GlobalViewModel's constructor), which hands over
 * the application context that is kept here. Before that, the choice is only held in memory.
 */
public class RemoteSdk {

    public enum ConnStatus {CONNECTING, CONNECTED, DISCONNECTED}

    public enum OrientationEnum {PORTRAIT, LANDSCAPE}

    public interface RemoteSdkListener {
        void onSignalConnStatus(ConnStatus status, String code, String msg);

        void onConnectStepChange(ConnectStepKind.ConnectStep step, String msg);

        void onForbidPkg(String srcPkg, String videoPkg);

        void onVideoConnStatusChange(ConnStatus status, String code, String msg);

        void onVideoOrientationChange(OrientationEnum orientation, int w, int h);
    }

    static final String PREFS = "remote_sdk";
    static final String KEY_ENABLED = "remote_enabled";

    private static final RemoteSdk INSTANCE = new RemoteSdk();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final List<RemoteSdkListener> listeners = new CopyOnWriteArrayList<>();
    private Context appContext;
    private boolean remoteEnabled;
    private boolean proxyEnabled;
    private RemoteAttribute attribute = new RemoteAttribute();
    private ConnStatus signalStatus = ConnStatus.DISCONNECTED;
    private String psw;
    private String wsServer;

    public static RemoteSdk getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context (replacing an earlier one) and reads the stored choice. */
    synchronized boolean isRemoteEnabled(Context context) {
        appContext = context.getApplicationContext();
        remoteEnabled = prefs().getBoolean(KEY_ENABLED, remoteEnabled);
        return remoteEnabled;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void disableProxy() {
        proxyEnabled = false;
    }

    public synchronized void enableProxy() {
        proxyEnabled = true;
    }

    public synchronized boolean isProxyEnabled() {
        return proxyEnabled;
    }

    public synchronized RemoteAttribute getAttribute() {
        return attribute;
    }

    public synchronized void setAttribute(RemoteAttribute attribute) {
        this.attribute = attribute;
    }

    /**
     * Persists the choice (read back by NetworkUtil.isRemoteEnabled at the next start) and moves
     * the signal connection: enabling reports CONNECTING, then CONNECTED; disabling DISCONNECTED.
     */
    public synchronized void setEnableRemote(boolean enable) {
        remoteEnabled = enable;
        if (appContext != null) {
            prefs().edit().putBoolean(KEY_ENABLED, enable).apply();
        }
        if (enable) {
            moveSignal(ConnStatus.CONNECTING);
            postMain(() -> {
                synchronized (this) {
                    if (remoteEnabled && signalStatus == ConnStatus.CONNECTING) {
                        moveSignal(ConnStatus.CONNECTED);
                    }
                }
            });
        } else {
            moveSignal(ConnStatus.DISCONNECTED);
        }
    }

    private void moveSignal(ConnStatus status) {
        signalStatus = status;
        postMain(() -> {
            for (RemoteSdkListener l : listeners) {
                l.onSignalConnStatus(status, null, null);
            }
        });
    }

    /**
     * Ends screen sharing. No screen is ever shared through this stand-in, so it only reports
     * DISCONNECTED to onVideoConnStatusChange.
     */
    public void disconnectScreen() {
        postMain(() -> {
            for (RemoteSdkListener l : listeners) {
                l.onVideoConnStatusChange(ConnStatus.DISCONNECTED, null, null);
            }
        });
    }

    public synchronized ConnStatus getSignalStatus() {
        return signalStatus;
    }

    public void addRemoteSdkListener(RemoteSdkListener listener) {
        listeners.add(listener);
    }

    public void removeRemoteSdkListener(RemoteSdkListener listener) {
        listeners.remove(listener);
    }

    /**
     * Asks the session server for a new connect code for this device (see SessionApi). The
     * request goes over the signalling connection: without it (remote not enabled) it fails.
     */
    public ApiRequest<String> requestCode() {
        return new ApiRequest<>(() -> {
            if (signalStatus != ConnStatus.CONNECTED) {
                throw new ApiRequest.Failure("503", "信令未连接");
            }
            return SessionApi.getInstance().issueCode();
        });
    }

    /** The current connection password, made at random on first use. */
    public synchronized String getPsw() {
        if (psw == null) {
            refreshPsw();
        }
        return psw;
    }

    /** Replaces the connection password with a new random 6-digit one and returns it. */
    public synchronized String refreshPsw() {
        psw = String.format("%06d", RANDOM.nextInt(1_000_000));
        return psw;
    }

    /** Remembers the signalling server address; the stand-in server is in-process. */
    public synchronized void setWsServer(String address) {
        wsServer = address;
    }

    public synchronized String getWsServer() {
        return wsServer;
    }

    static void postMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
