// Stand-in for the maker's remote-control SDK (not available here).
package com.welsavex.remote;

import android.content.Context;

public final class NetworkUtil {
    private NetworkUtil() {
    }

    /**
     * Whether remote control was left enabled (RemoteSdk.setEnableRemote), false until chosen.
     * Also gives the SDK the application context it keeps.
     */
    public static boolean isRemoteEnabled(Context context) {
        return RemoteSdk.getInstance().isRemoteEnabled(context);
    }
}
