/*
 * Drives the remote screen end to end. A code from SessionApi is opened through
 * RemoteActivity.start, and the test then checks the bound views, the RemoteViewModel's live data
 * and the session that StreamManager keeps under "CAMERA". Views and model are looked up from the
 * running activity, so the checks see the same objects the screen uses. A third case calls the
 * model directly and clears it before the code lookup answers, to show that a late answer adds no
 * session.
 */
package com.welsavex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.welsavex.app.app.LinlinViewModelFactory;
import com.welsavex.app.databinding.ActivityRemoteBinding;
import com.welsavex.remote.RemoteSdk.ConnStatus;
import com.welsavex.remote.bean.ResponseCode;
import com.welsavex.remote.request.IResponseCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import session.SessionApi;
import session.StreamManager;

import model.SessionResponse;

@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestServer.leaveBus();
    }

    /** Starts the screen as the program does (from the application context) and lets the call run. */
    private ActivityController<RemoteActivity> open(String code) {
        // Robolectric records the started intent instead of launching it, so the intent is read
        // back and the activity is built from it.
        RemoteActivity.start(app, code, "123456", true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RemoteActivity.class.getName(), intent.getComponent().getClassName());
        // On Android, an activity started from the application context rather than from another
        // activity needs FLAG_ACTIVITY_NEW_TASK, so start must set it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ActivityController<RemoteActivity> c = Robolectric.buildActivity(RemoteActivity.class, intent).setup();
        // Runs what setup posted, including the code lookup's answer, before any test reads state.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private static ActivityRemoteBinding views(RemoteActivity a) {
        // The first child of the content frame is the root of the layout the activity set, which
        // is what the generated binding binds to.
        return ActivityRemoteBinding.bind(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static RemoteViewModel model(RemoteActivity a) {
        // With the activity as owner, the provider returns the RemoteViewModel already in the
        // activity's store; the factory only makes one if none is there.
        return new ViewModelProvider(a, new LinlinViewModelFactory(a.getApplication())).get(RemoteViewModel.class);
    }

    @Test
    public void issuedCodeConnectsWithMicAndBackHangsUp() {
        String code = SessionApi.getInstance().issueCode();
        ActivityController<RemoteActivity> c = open(code);
        RemoteActivity a = c.get();
        ActivityRemoteBinding b = views(a);
        RemoteViewModel vm = model(a);
        assertEquals(code, b.deviceNameText.getText().toString());
        // Expects the exact status string the screen shows once connected.
        assertEquals("已连接", b.statusText.getText().toString());
        assertEquals(View.GONE, b.loadingLayout.getVisibility());
        assertTrue(vm.remoteClient.isMicEnabled());
        assertSame(vm.remoteClient, StreamManager.getInstance().getSession("CAMERA", vm.sessionId));

        b.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(ConnStatus.DISCONNECTED, vm.connStatusLiveData.getValue());
        assertEquals(Boolean.FALSE, vm.micOnLiveData.getValue());
        // Kept before destroy so that the last check looks up the id this call used.
        String session = vm.sessionId;
        c.pause().stop().destroy();
        // Tearing the activity down removes its session from StreamManager.
        assertNull(StreamManager.getInstance().getSession("CAMERA", session));
    }

    @Test
    public void unknownCodeEndsDisconnectedWithServerMessage() {
        RemoteActivity a = open("not-a-code").get();
        ActivityRemoteBinding b = views(a);
        RemoteViewModel vm = model(a);
        assertEquals("已断开", b.statusText.getText().toString());
        assertEquals("连接码不存在", b.connectText.getText().toString());
        assertEquals(View.GONE, b.loadingLayout.getVisibility());
        // The server's not-found code travels through codeLiveData as the string "404", and no
        // session id is ever set.
        assertEquals("404", vm.codeLiveData.getValue().getErrCode());
        assertFalse(vm.remoteClient.isMicEnabled());
        assertNull(vm.sessionId);
    }

    @Test
    public void leavingBeforeTheLookupAnswersAddsNoSession() {
        String code = SessionApi.getInstance().issueCode();
        ViewModelStore store = new ViewModelStore();
        RemoteViewModel vm = new ViewModelProvider(store, new LinlinViewModelFactory(app)).get(RemoteViewModel.class);
        vm.call(code, "me");
        // Clearing the store right after call, before the main looper runs, ends the model while
        // its lookup is still pending.
        store.clear();
        String[] session = new String[1];
        // A second lookup for the same code shows that the code does resolve to a session id, so
        // the null below comes from the cleared model and not from a failed lookup.
        SessionApi.getInstance().getSessionIdByCode(code).request(new IResponseCallback<SessionResponse>() {
            @Override
            public void onSuccess(SessionResponse response) {
                session[0] = response.getSessionId();
            }

            @Override
            public void onFailed(ResponseCode responseCode) {
            }
        });
        // Runs both pending answers: the cleared model's and this one.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(session[0]);
        assertNull(StreamManager.getInstance().getSession("CAMERA", session[0]));
    }
}
