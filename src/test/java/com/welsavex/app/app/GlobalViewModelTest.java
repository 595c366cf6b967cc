/*
 * Checks the app state's remote and proxy switches. Each switch must reach RemoteSdk, the stored
 * settings, and a GlobalViewModel made afresh from those settings. The remote case also listens on
 * RemoteSdk for video connection changes and expects only the switch-off to report one.
 */
package com.welsavex.app.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.welsavex.app.TestServer;
import com.welsavex.remote.NetworkUtil;
import com.welsavex.remote.RemoteSdk;
import com.welsavex.remote.RemoteSdk.ConnStatus;
import com.welsavex.remote.RemoteSdk.OrientationEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import common.AppSettings;
import model.RemoteAttribute;
import session.ConnectStepKind;

@RunWith(RobolectricTestRunner.class)
public class GlobalViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ViewModelStore store = new ViewModelStore();

    @After
    public void tearDown() {
        store.clear();
        TestServer.leaveBus();
    }

    /** The app state a next start makes, reading what was persisted. */
    private GlobalViewModel nextStart() {
        // A separate store gives a second GlobalViewModel from the factory, which reads what the
        // switches persisted.
        ViewModelStore s = new ViewModelStore();
        GlobalViewModel state = new ViewModelProvider(s, new LinlinViewModelFactory(app)).get(GlobalViewModel.class);
        // Clearing the store ends that model as a ViewModel right away, while its live data still
        // hold what it read when made.
        s.clear();
        return state;
    }

    @Test
    public void remoteSwitchSetsFlagsSignalAndNextStart() {
        GlobalViewModel state = LinLinApplication.getAppState();
        List<ConnStatus> screen = new ArrayList<>();
        // Records only video connection changes; the other callbacks ignore what they get.
        RemoteSdk.RemoteSdkListener watch = new RemoteSdk.RemoteSdkListener() {
            public void onSignalConnStatus(ConnStatus s, String c, String m) { }
            public void onConnectStepChange(ConnectStepKind.ConnectStep s, String m) { }
            public void onForbidPkg(String a, String b) { }
            public void onVideoConnStatusChange(ConnStatus s, String c, String m) { screen.add(s); }
            public void onVideoOrientationChange(OrientationEnum o, int w, int h) { }
        };
        RemoteSdk.getInstance().addRemoteSdkListener(watch);
        try {
            state.enableRemote();
            // Runs the work the switch posted before the checks read state.
            shadowOf(Looper.getMainLooper()).idle();
            RemoteAttribute attr = RemoteSdk.getInstance().getAttribute();
            assertTrue(attr.isConnectEnabled() && attr.isControlEnabled());
            assertEquals(ConnStatus.CONNECTED, state.signalStatusLiveData.getValue());
            assertTrue(NetworkUtil.isRemoteEnabled(app));
            assertEquals(Boolean.TRUE, nextStart().getRemoteEnabledLiveData().getValue());
            // Turning remote on reports no video connection change.
            assertTrue(screen.isEmpty());

            state.disableRemote();
            shadowOf(Looper.getMainLooper()).idle();
            attr = RemoteSdk.getInstance().getAttribute();
            assertFalse(attr.isConnectEnabled() || attr.isControlEnabled());
            assertEquals(ConnStatus.DISCONNECTED, state.signalStatusLiveData.getValue());
            // Turning it off reports exactly one video DISCONNECTED.
            assertEquals(List.of(ConnStatus.DISCONNECTED), screen);
            assertEquals(Boolean.FALSE, state.getRemoteEnabledLiveData().getValue());
            assertEquals(Boolean.FALSE, nextStart().getRemoteEnabledLiveData().getValue());
        } finally {
            // RemoteSdk is a singleton that outlives the test, so the listener is removed even
            // when an assertion fails.
            RemoteSdk.getInstance().removeRemoteSdkListener(watch);
        }
    }

    @Test
    public void proxySwitchReachesSdkAndNextStart() {
        GlobalViewModel state = LinLinApplication.getAppState();
        // The proxy checks run without idling the looper, so each switch must take effect before
        // it returns.
        state.enableProxy();
        assertTrue(RemoteSdk.getInstance().isProxyEnabled());
        assertTrue(AppSettings.getInstance().isProxyEnabled());
        assertEquals(Boolean.TRUE, nextStart().getProxyEnabledLiveData().getValue());

        state.disableProxy();
        assertFalse(RemoteSdk.getInstance().isProxyEnabled());
        assertFalse(AppSettings.getInstance().isProxyEnabled());
        assertEquals(Boolean.FALSE, nextStart().getProxyEnabledLiveData().getValue());
    }
}
