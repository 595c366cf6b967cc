/*
 * Holds the state of one call to a remote device. call() marks the call CONNECTING and asks
 * SessionApi for a session id for the code sn. On success it registers the id with StreamManager
 * under "CAMERA" and has RemoteClient connect. RemoteClient then reports connection changes
 * through sdkListener, which posts status and error code to live data and turns the microphone on
 * once CONNECTED. onCleared detaches the listener, releases the client and unregisters the
 * session, and the cleared flag stops a late session answer from connecting a released client.
 */
package com.welsavex.app;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welsavex.remote.RemoteClient;
import com.welsavex.remote.RemoteClient.RemoteClientListener;
import com.welsavex.remote.RemoteSdk.ConnStatus;
import com.welsavex.remote.bean.ResponseCode;
import com.welsavex.remote.request.IResponseCallback;

import org.webrtc.MediaStream;

import common.Logger;

import session.ConnectStepKind;
import session.SessionApi;
import session.StreamManager;

import model.SessionResponse;

public class RemoteViewModel extends AndroidViewModel {

    Logger logger = Logger.getInstance();

    RemoteClient remoteClient;

    /**
     * Connection state shown to the UI; the constructor seeds it with DISCONNECTED and
     * setCallStatus updates it.
     */
    MutableLiveData<ConnStatus> connStatusLiveData;

    MutableLiveData<Boolean> micOnLiveData;

    /**
     * Last error of the call; null means no error, and setCallStatus posts null whenever no code
     * is given, clearing an earlier error.
     */
    MutableLiveData<ResponseCode> codeLiveData = new MutableLiveData<>();

    /**
     * Set only when the session lookup succeeds, so it stays null if the lookup failed or never
     * answered; onCleared needs it to remove the StreamManager entry.
     */
    String sessionId;

    /**
     * Written by onCleared and read by the lookup success callback, which returns early once it is
     * true.
     */
    boolean cleared;

    RemoteClientListener sdkListener = new RemoteClientListener() {
        @Override
        public void onAddStream(MediaStream mediaStream) {
        }

        @Override
        public void onConnChange(ConnStatus connStatus, String code, String msg) {
            logger.info("onConnChange %s %s %s ", connStatus, code, msg);
            setCallStatus(connStatus, code, msg);
            // The microphone is switched on automatically whenever the client reports CONNECTED;
            // callOff switches the live data back off.
            if (connStatus == ConnStatus.CONNECTED) {
                openLocalMic(true);
            }
        }

        @Override
        public void onConnectStep(ConnectStepKind.ConnectStep connectStep, String msg) {
            logger.info("onConnectStep %s %s  ", connectStep, msg);
        }
    };

    public void callOff() {
        logger.info(" callOff ");
        remoteClient.hangUp();
        micOnLiveData.postValue(false);
    }

    public void openLocalMic(boolean on) {
        logger.info("openLocalMic " + on);
        // The live data is posted before the client call, so the UI shows the requested state even
        // if the client does not change.
        micOnLiveData.postValue(on);
        remoteClient.setMicEnabled(on);
    }

    void setCallStatus(ConnStatus connStatus, String code, String msg) {
        logger.info("setCallStatus %s %s %s ", connStatus, code, msg);
        ResponseCode responseCode = null;
        // An empty or null code, as call() passes for CONNECTING, yields a null ResponseCode; any
        // other code is paired with msg.
        if (!TextUtils.isEmpty(code)) {
            responseCode = new ResponseCode(code, msg);
        }
        codeLiveData.postValue(responseCode);
        connStatusLiveData.postValue(connStatus);
    }

    public RemoteViewModel(@NonNull Application application) {
        super(application);
        remoteClient = new RemoteClient();
        // The listener is attached before init, so status reports produced during init reach this
        // model.
        remoteClient.setListener(sdkListener);
        connStatusLiveData = new MutableLiveData<>(ConnStatus.DISCONNECTED);
        micOnLiveData = new MutableLiveData<>(false);
        remoteClient.init(application);
    }

    public void call(String sn, String callerId) {
        logger.info(" callOn " + sn);
        setCallStatus(ConnStatus.CONNECTING, null, null);

        SessionApi.getInstance().getSessionIdByCode(sn).request(new IResponseCallback<SessionResponse>() {
            @Override
            public void onSuccess(SessionResponse sessionResponse) {
                // The screen was left before the answer: the client is released, so no session.
                if (cleared) return;
                String remoteSessionId = sessionResponse.getSessionId();
                logger.info(" remoteSessionId " + remoteSessionId);
                sessionId = remoteSessionId;
                StreamManager.getInstance().addSession("CAMERA", sessionId, remoteClient);
                remoteClient.connect(remoteSessionId, sn, callerId, null, false,
                        true, true, false);
            }

            @Override
            public void onFailed(ResponseCode responseCode) {
                logger.error("getSessionIdByCode error " + responseCode.toString());
                // A failed lookup ends the attempt as DISCONNECTED and carries the server's error
                // code and message to the UI.
                setCallStatus(ConnStatus.DISCONNECTED, responseCode.getErrCode(), responseCode.getMsg());
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cleared = true;
        // Detaching first means callbacks fired while the client is being released do not post
        // into a cleared model.
        remoteClient.setListener(null);
        remoteClient.release();
        // Only a session that was actually registered is removed.
        if (!TextUtils.isEmpty(sessionId)) {
            StreamManager.getInstance().removeSession("CAMERA", sessionId);
        }
    }
}
