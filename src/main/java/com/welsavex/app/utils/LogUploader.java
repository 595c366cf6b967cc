package com.welsavex.app.utils;

import com.welsavex.app.api.bean.Res;

import java.io.File;

import common.Logger;
import network.ApiClient;
import network.ResponseCallback;

/**
 * Uploads the app's log file (common.Logger's) for a feedback report. The callback runs on the
 * main thread.
 */
public class LogUploader {

    public interface UploadCallback {
        void onProgress(long current, long total);

        /**
         * On success key is the server's key of the upload; on failure it is null and the reason
         * is logged.
         */
        void onResult(boolean success, String key);
    }

    public void upload(UploadCallback callback) {
        File file = Logger.getInstance().getLogFile();
        if (file == null || !file.isFile()) {
            Logger.getInstance().error("no log file to upload");
            callback.onResult(false, null);
            return;
        }
        long total = file.length();
        callback.onProgress(0, total);
        ApiClient.getInstance().uploadLog(file, new ResponseCallback<Res<String>>() {
            @Override
            public void onSuccess(Res<String> res) {
                callback.onProgress(total, total);
                callback.onResult(true, res.getData());
            }

            @Override
            public void onError(Res res) {
                Logger.getInstance().error("log upload fail " + res);
                callback.onResult(false, null);
            }
        });
    }
}
