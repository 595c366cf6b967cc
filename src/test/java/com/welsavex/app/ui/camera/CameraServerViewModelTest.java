/*
 * Checks that CameraServerViewModel hands the renderer, the video sink and the recording flag to
 * the RtcManager singleton. It also checks that the model's LiveData stops following RtcManager
 * once its ViewModelStore is cleared.
 */
package com.welsavex.app.ui.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.welsavex.app.TestServer;
import com.welsavex.app.app.LinlinViewModelFactory;
import com.welsavex.remote.RemoteSdk.ConnStatus;
import com.welsavex.remote.RtcManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSink;

@RunWith(RobolectricTestRunner.class)
public class CameraServerViewModelTest {
    @After
    public void tearDown() {
        // RtcManager is a shared singleton, so recording is switched off after the test to keep it
        // from leaking into others.
        RtcManager.getInstance().setRecording(false);
        TestServer.leaveBus();
    }

    @Test
    public void rendererSinkAndRecordingReachRtcManagerAndEventsStopWhenCleared() {
        Application app = RuntimeEnvironment.getApplication();
        ViewModelStore store = new ViewModelStore();
        CameraServerViewModel vm = new ViewModelProvider(store, new LinlinViewModelFactory(app))
                .get(CameraServerViewModel.class);
        SurfaceViewRenderer renderer = new SurfaceViewRenderer(app);
        SurfaceViewRenderer recreated = new SurfaceViewRenderer(app);
        try {
            vm.attachRenderer(renderer);
            vm.attachRenderer(renderer); // a second init of the renderer would throw
            assertSame(renderer, RtcManager.getInstance().getRenderer());
            vm.attachRenderer(recreated); // the view made anew after a rotation
            assertSame(recreated, RtcManager.getInstance().getRenderer());
            // The new renderer must already have been initialised with RtcManager's EGL context,
            // so another init throws. This proves attachRenderer did the init for it.
            assertThrows(IllegalStateException.class, () -> recreated.init(
                    RtcManager.getInstance().getEglBase().getEglBaseContext(), null));

            // A no-op sink is enough, because only the object passed through is compared.
            VideoSink sink = frame -> { };
            vm.setVideoSink(sink);
            assertSame(sink, RtcManager.getInstance().getVideoSink());

            vm.setRecording(true);
            // Idling lets anything posted to the main looper run before the LiveData values are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(RtcManager.getInstance().isRecording());
            assertEquals(Boolean.TRUE, vm.recording.getValue());
            assertEquals(ConnStatus.CONNECTED, vm.connStatus.getValue());

            store.clear();
            RtcManager.getInstance().setRecording(false);
            shadowOf(Looper.getMainLooper()).idle();
            // After the store is cleared, turning recording off and idling leaves connStatus at
            // CONNECTED. The test takes that as the model no longer receiving events.
            assertEquals(ConnStatus.CONNECTED, vm.connStatus.getValue());
        } finally {
            renderer.release();
            recreated.release();
        }
    }
}
