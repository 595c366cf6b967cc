package event;

import com.welsavex.app.api.bean.Res;

/**
 * App-wide event on the EventBus, with the server response that caused it.
 */
public class AppEvent {
    public enum AppEventType {
        NONE, INVALID_TOKEN, LOGIN_SUCCESS, LOGIN_FAIL
    }

    private final AppEventType type;
    private final Res response;

    public AppEvent() {
        this(AppEventType.NONE, null);
    }

    public AppEvent(AppEventType type, Res response) {
        this.type = type;
        this.response = response;
    }

    public AppEventType getType() {
        return type;
    }

    public Res getResponse() {
        return response;
    }
}
