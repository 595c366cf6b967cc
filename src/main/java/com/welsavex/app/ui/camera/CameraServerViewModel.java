/*
 * Bridges the camera screen and the shared RtcManager singleton. LiveData fields mirror the
 * connection status, recording state and camera facing, fed by a listener registered in the
 * constructor and removed in onCleared. The view passes its SurfaceViewRenderer to attachRenderer,
 * which initializes it once and hands it to RtcManager. Recording toggles and a video sink are
 * forwarded to the manager the same way.
 */
package com.welsavex.app.ui.camera;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welsavex.remote.RemoteSdk;
import com.welsavex.remote.RtcManager;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSink;

public class CameraServerViewModel extends AndroidViewModel {

    /**
     * Seeded with the manager's current status, so observers see a value before the first change
     * callback.
     */
    MutableLiveData<RemoteSdk.ConnStatus> connStatus= new MutableLiveData<>(RtcManager.getInstance().getConnStatus());
    MutableLiveData<Boolean> recording = new MutableLiveData<>(false);
    MutableLiveData<RtcManager.CameraFacing> cameraFacing = new MutableLiveData<>(RtcManager.CameraFacing.BACK);


    /**
     * postValue lets these callbacks run on any thread, because LiveData delivers the value on the
     * main thread.
     */
    RtcManager.Listener callback = new RtcManager.Listener() {
        @Override
        public void onCameraFacingChange(RtcManager.CameraFacing facing) {
            cameraFacing.postValue(facing);
        }

        @Override
        public void onConnChange(RemoteSdk.ConnStatus status) {
            connStatus.postValue(status);
        }
    };

    SurfaceViewRenderer initializedRenderer = null;
    public void attachRenderer(SurfaceViewRenderer renderer) {
        // Calling this again with the same view skips initialization and only registers the view
        // with the manager again.
        initRenderer(renderer);
        RtcManager.getInstance().setRenderer(renderer);
    }

    public void initRenderer(SurfaceViewRenderer renderer) {
        // Initialization runs once per renderer view (a rotation brings a new one), using the shared
        // EGL context held by RtcManager.
        if (initializedRenderer != renderer) {
            renderer.init(RtcManager.getInstance().getEglBase().getEglBaseContext(), new RendererCommon.RendererEvents() {
                @Override
                public void onFirstFrameRendered() {

                }

                @Override
                public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {

                }
            });
            initializedRenderer = renderer;
        }
    }

    public void setRecording(boolean recording) {
        // postValue delivers the new state later on the main thread, so getValue may still return
        // the old state right after this call.
        this.recording.postValue(recording);
        RtcManager.getInstance().setRecording(recording);
    }

    public void setVideoSink(VideoSink videoSink) {
        RtcManager.getInstance().setVideoSink(videoSink);
    }

    public CameraServerViewModel(@NonNull Application application) {
        super(application);
        RtcManager.getInstance().addListener(callback);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        RtcManager.getInstance().removeListener(callback);
    }


}
