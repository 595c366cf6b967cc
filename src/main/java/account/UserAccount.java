package account;

import com.welsavex.app.api.bean.LoginInfo;
import com.welsavex.app.api.bean.LoginParam;
import com.welsavex.app.api.bean.Res;
import com.welsavex.app.app.LinLinApplication;

import org.greenrobot.eventbus.EventBus;

import event.AppEvent;
import event.AppEvent.AppEventType;
import network.ApiClient;
import network.ResponseCallback;

/**
 * The signed-in account. Login goes through ApiClient; its outcome is saved in the app state and
 * announced as LOGIN_SUCCESS or LOGIN_FAIL on the EventBus.
 */
public class UserAccount {
    private static final UserAccount INSTANCE = new UserAccount();

    public static UserAccount getInstance() {
        return INSTANCE;
    }

    public void login(LoginParam param) {
        ApiClient.getInstance().login(param, new ResponseCallback<Res<LoginInfo>>() {
            @Override
            public void onSuccess(Res<LoginInfo> res) {
                // Saved before the event, so subscribers read the new login from the app state.
                LinLinApplication.getAppState().saveLogin(res.getData());
                EventBus.getDefault().post(new AppEvent(AppEventType.LOGIN_SUCCESS, res));
            }

            @Override
            public void onError(Res res) {
                EventBus.getDefault().post(new AppEvent(AppEventType.LOGIN_FAIL, res));
            }
        });
    }

    public boolean isLoggedIn() {
        return LinLinApplication.getAppState().getLoginInfoLiveData().getValue() != null;
    }

    /**
     * The signed-in user's name, or null when nobody is signed in.
     */
    public String getName() {
        LoginInfo loginInfo = LinLinApplication.getAppState().getLoginInfoLiveData().getValue();
        return loginInfo == null ? null : loginInfo.getName();
    }
}
