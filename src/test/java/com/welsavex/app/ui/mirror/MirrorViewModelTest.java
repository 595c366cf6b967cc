/*
 * Robolectric tests of MirrorViewModel. Requesting a code publishes the session code, the remote
 * password and a signed push value, and leaves a refresh timer pending. A refresh replaces both
 * code and password. Cancelling or clearing the model's store leaves no timer. A request with
 * remote disabled toasts an error and publishes nothing. While a model lives, a push received
 * through RemoteListenerHub starts RemoteActivity with the pushed values. Each model comes from
 * one per-test ViewModelStore, so clearing that store is what clears the models.
 */
package com.welsavex.app.ui.mirror;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.gson.Gson;
import com.welsavex.app.RemoteActivity;
import com.welsavex.app.TestServer;
import com.welsavex.app.api.bean.LoginInfo;
import com.welsavex.app.app.LinLinApplication;
import com.welsavex.app.app.LinlinViewModelFactory;
import com.welsavex.app.utils.SignUtils;
import com.welsavex.remote.RemoteListenerHub;
import com.welsavex.remote.RemoteSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import session.SessionApi;

@RunWith(RobolectricTestRunner.class)
public class MirrorViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Owned by the test. Clearing it clears every model that model() obtained through it.
     */
    private final ViewModelStore store = new ViewModelStore();

    @After
    public void tearDown() {
        // Clears this test's models before the next test starts.
        store.clear();
        TestServer.leaveBus();
    }

    /**
     * A provider on the same store returns the same instance for repeated calls within one test.
     * The factory builds it with the application.
     */
    private MirrorViewModel model() {
        return new ViewModelProvider(store, new LinlinViewModelFactory(app)).get(MirrorViewModel.class);
    }

    /** Nothing but the private timer shows that the next request is scheduled. */
    private static boolean refreshPending(MirrorViewModel vm) throws Exception {
        // The field is read by name. If it is renamed, getDeclaredField throws
        // NoSuchFieldException and every test using this helper fails.
        Field f = MirrorViewModel.class.getDeclaredField("refreshTimer");
        f.setAccessible(true);
        return f.get(vm) != null;
    }

    private static void assertPublished(MirrorViewModel vm, String name) throws Exception {
        // The code must equal the session's current code and the password must equal the SDK's.
        // The push result is then recomputed from those two values plus the login name, signed
        // with "push".
        assertEquals(SessionApi.getInstance().getCurrentCode(), vm.getCode().getValue());
        assertEquals(RemoteSdk.getInstance().getPsw(), vm.getPassword().getValue());
        Map<String, String> p = new HashMap<>();
        p.put("code", vm.getCode().getValue());
        p.put("psw", vm.getPassword().getValue());
        p.put("name", name);
        assertEquals(SignUtils.sign(p, "push"), vm.getPushResult().getValue());
        assertTrue(refreshPending(vm));
    }

    @Test
    public void codeRequestPublishesSignedPushAndSchedulesNext() throws Exception {
        // A per-run unique name, so a push value left over from another run cannot match by
        // accident.
        String name = "mirror-" + System.nanoTime();
        LinLinApplication.getAppState().postLoginInfo(
                new Gson().fromJson("{\"name\":\"" + name + "\"}", LoginInfo.class));
        LinLinApplication.getAppState().enableRemote();
        // Runs the LiveData posts above before the model is created, so the model sees the login
        // info and the enabled remote.
        shadowOf(Looper.getMainLooper()).idle();
        MirrorViewModel vm = model();
        vm.requestCode();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(vm.getCode().getValue());
        assertPublished(vm, name);
        String oldCode = vm.getCode().getValue();
        String oldPsw = vm.getPassword().getValue();

        // A refresh must yield a different code and password, yet still publish a matching push
        // and schedule the next refresh.
        vm.refreshCode();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(oldCode, vm.getCode().getValue());
        assertNotEquals(oldPsw, vm.getPassword().getValue());
        assertPublished(vm, name);

        // After a cancel the timer is gone. Requesting again re-arms it, and clearing the store
        // must then drop it as well.
        vm.cancelRefresh();
        assertFalse(refreshPending(vm));
        vm.requestCode();
        shadowOf(Looper.getMainLooper()).idle();
        store.clear();
        assertFalse(refreshPending(vm));
    }

    @Test
    public void failedCodeRequestShowsErrorCodeAndEndsCycle() throws Exception {
        // With remote disabled the request fails. The toast ends with the status number, and no
        // push result or timer is left.
        LinLinApplication.getAppState().disableRemote();
        shadowOf(Looper.getMainLooper()).idle();
        MirrorViewModel vm = model();
        vm.requestCode();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取连接码失败:503", ShadowToast.getTextOfLatestToast());
        assertNull(vm.getPushResult().getValue());
        assertFalse(refreshPending(vm));
    }

    @Test
    public void pushOpensRemoteScreenWithItsCode() {
        // The model is created only so that it is alive when the push arrives.
        model();
        RemoteListenerHub.getInstance().receivePush("123456789", "654321", "phone");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(RemoteActivity.class.getName(), intent.getComponent().getClassName());
        // Extras are compared by value alone, so the test does not depend on the extra key names.
        List<Object> extras = new ArrayList<>();
        for (String key : intent.getExtras().keySet()) {
            extras.add(intent.getExtras().get(key));
        }
        assertTrue(extras.containsAll(List.of("123456789", "654321")));

        // Once the model is cleared, the same push starts no activity.
        store.clear();
        RemoteListenerHub.getInstance().receivePush("123456789", "654321", "phone");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
