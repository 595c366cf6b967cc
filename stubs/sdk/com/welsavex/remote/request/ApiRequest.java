// Stand-in for the maker's remote-control SDK (not available here): a request to its session/signalling server.
package com.welsavex.remote.request;

import android.os.Handler;
import android.os.Looper;

import com.welsavex.remote.bean.ResponseCode;

/**
 * One request. {@link #request} runs the work on the calling thread (the stand-in server is in
 * this process) and posts the answer to the callback on the main looper. Each call of request runs
 * the work again.
 */
public final class ApiRequest<T> {

    /** The work behind a request: returns the answer or throws {@link Failure}. */
    public interface Work<T> {
        T run() throws Failure;
    }

    /** Thrown by a {@link Work} to answer with a {@link ResponseCode}. */
    public static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final transient ResponseCode code;

        public Failure(String code, String msg) {
            super(msg);
            this.code = new ResponseCode(code, msg);
        }
    }

    private final Work<T> work;

    public ApiRequest(Work<T> work) {
        this.work = work;
    }

    public void request(IResponseCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            T data = work.run();
            main.post(() -> callback.onSuccess(data));
        } catch (Failure f) {
            main.post(() -> callback.onFailed(f.code));
        }
    }
}
