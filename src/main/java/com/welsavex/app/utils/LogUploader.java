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
         * On success key is the server's key of the upload; on failure it is the reason.
         */
        void onResult(boolean success, String key);
    }

    public void upload(UploadCallback callback) {
        File file = Logger.getInstance().getLogFile();
        if (file == null || !file.isFile()) {
            callback.onResult(false, "没有日志文件");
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
                callback.onResult(false, res.getCode() + " " + res.getMessage());
            }
        });
    }
}
