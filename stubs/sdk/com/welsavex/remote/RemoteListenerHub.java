// Stand-in for the maker's remote-control SDK and its signalling server (not available here).
package com.welsavex.remote;

/** Delivers pushes from the signalling server to the one listener, on the main thread. */
public class RemoteListenerHub {

    public interface Listener {
        void onPush(String connectCode, String password, String deviceName);
    }

    private static final RemoteListenerHub INSTANCE = new RemoteListenerHub();

    private volatile Listener listener;

    public static RemoteListenerHub getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Stands in for the signalling server delivering a push: passes it to the listener set at
     * delivery time (if any) on the main thread.
     */
    public void receivePush(String connectCode, String password, String deviceName) {
        RemoteSdk.postMain(() -> {
            Listener l = listener;
            if (l != null) {
                l.onPush(connectCode, password, deviceName);
            }
        });
    }
}
