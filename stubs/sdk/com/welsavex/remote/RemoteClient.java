// Stand-in for the maker's remote-control SDK (not available here): one call to a remote device.
package com.welsavex.remote;

import android.content.Context;

import com.welsavex.remote.RemoteSdk.ConnStatus;

import org.webrtc.MediaStream;

import session.ConnectStepKind.ConnectStep;
import session.SessionApi;

/**
 * One call. Listener calls arrive on the main thread, to the listener set at delivery time. The
 * stand-in carries no media: onAddStream is never called.
 */
public class RemoteClient {

    public interface RemoteClientListener {
        void onAddStream(MediaStream mediaStream);

        void onConnChange(ConnStatus status, String code, String msg);

        void onConnectStep(ConnectStep step, String msg);
    }

    private volatile RemoteClientListener listener;
    private volatile ConnStatus status = ConnStatus.DISCONNECTED;
    private volatile boolean micEnabled;
    private boolean initialized;
    private boolean released;

    public void setListener(RemoteClientListener listener) {
        this.listener = listener;
    }

    public synchronized void init(Context context) {
        initialized = true;
    }

    /**
     * Reports CONNECTING, then CONNECTED if the session server knows the session, otherwise
     * DISCONNECTED with code "404" (or "-1" when init was not called or the client is released).
     * The other arguments are accepted and not used by the stand-in.
     */
    public synchronized void connect(String sessionId, String sn, String callerId, Object extra,
                                     boolean a, boolean b, boolean c, boolean d) {
        if (!initialized || released) {
            report(ConnStatus.DISCONNECTED, "-1", "RemoteClient 未初始化");
            return;
        }
        report(ConnStatus.CONNECTING, null, null);
        step(ConnectStep.SIGNALING, sessionId);
        if (SessionApi.getInstance().hasSession(sessionId)) {
            step(ConnectStep.NEGOTIATING, sn);
            step(ConnectStep.CONNECTED, sn);
            report(ConnStatus.CONNECTED, null, null);
        } else {
            step(ConnectStep.FAILED, sessionId);
            report(ConnStatus.DISCONNECTED, "404", "会话不存在");
        }
    }

    /** Ends the call: reports DISCONNECTED. */
    public synchronized void hangUp() {
        report(ConnStatus.DISCONNECTED, null, null);
    }

    public void setMicEnabled(boolean enabled) {
        micEnabled = enabled;
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public ConnStatus getConnStatus() {
        return status;
    }

    /** Frees the client silently; a later connect fails. */
    public synchronized void release() {
        released = true;
        status = ConnStatus.DISCONNECTED;
        micEnabled = false;
    }

    private void report(ConnStatus s, String code, String msg) {
        status = s;
        RemoteSdk.postMain(() -> {
            RemoteClientListener l = listener;
            if (l != null) {
                l.onConnChange(s, code, msg);
            }
        });
    }

    private void step(ConnectStep s, String msg) {
        RemoteSdk.postMain(() -> {
            RemoteClientListener l = listener;
            if (l != null) {
                l.onConnectStep(s, msg);
            }
        });
    }
}
