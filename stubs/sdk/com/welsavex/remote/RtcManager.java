// Stand-in for the maker's remote-control SDK (not available here): the camera-serving side.
package com.welsavex.remote;

import com.welsavex.remote.RemoteSdk.ConnStatus;

import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the camera renderer, the video sink and the shared EGL context. The stand-in has no
 * viewer to serve, so its connection follows recording: on reports CONNECTED, off DISCONNECTED
 * (to listeners, on the main thread). The camera facing stays BACK.
 */
public class RtcManager {

    public enum CameraFacing {FRONT, BACK}

    public interface Listener {
        void onCameraFacingChange(CameraFacing facing);

        void onConnChange(ConnStatus status);
    }

    private static final RtcManager INSTANCE = new RtcManager();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile ConnStatus connStatus = ConnStatus.DISCONNECTED;
    private volatile boolean recording;
    private SurfaceViewRenderer renderer;
    private VideoSink videoSink;
    private EglBase eglBase;

    public static RtcManager getInstance() {
        return INSTANCE;
    }

    public ConnStatus getConnStatus() {
        return connStatus;
    }

    public synchronized void setRenderer(SurfaceViewRenderer renderer) {
        this.renderer = renderer;
    }

    public synchronized SurfaceViewRenderer getRenderer() {
        return renderer;
    }

    /** The shared EGL context, made on first use. */
    public synchronized EglBase getEglBase() {
        if (eglBase == null) {
            eglBase = EglBase.create();
        }
        return eglBase;
    }

    public void setRecording(boolean on) {
        recording = on;
        ConnStatus s = on ? ConnStatus.CONNECTED : ConnStatus.DISCONNECTED;
        connStatus = s;
        RemoteSdk.postMain(() -> {
            for (Listener l : listeners) {
                l.onConnChange(s);
            }
        });
    }

    public boolean isRecording() {
        return recording;
    }

    public synchronized void setVideoSink(VideoSink videoSink) {
        this.videoSink = videoSink;
    }

    public synchronized VideoSink getVideoSink() {
        return videoSink;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
