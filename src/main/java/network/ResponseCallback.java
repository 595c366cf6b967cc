package network;

import com.welsavex.app.api.bean.Res;

/**
 * Result of one ApiClient call, delivered on the main thread. ApiClient reads the type argument
 * of the (anonymous) subclass to parse the response, so T is the full response type, e.g.
 * {@code Res<Captcha>}.
 */
public abstract class ResponseCallback<T> {
    public abstract void onSuccess(T t);

    /**
     * Any failure: no server, an answer that is not JSON, or a code other than success.
     */
    public abstract void onError(Res res);
}
