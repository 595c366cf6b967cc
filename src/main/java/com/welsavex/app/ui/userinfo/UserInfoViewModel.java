/*
 * Sends the held FeedbackParam to the server through submitFeedback. It raises the loading flag
 * during the call and publishes the response, success or error, as result.
 */
package com.welsavex.app.ui.userinfo;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welsavex.app.api.bean.FeedbackParam;
import com.welsavex.app.api.bean.Res;

import network.ApiClient;
import network.ResponseCallback;

public class UserInfoViewModel extends AndroidViewModel {
    private MutableLiveData<UserInfoState> state = new MutableLiveData<>(new UserInfoState());
    private MutableLiveData<Res> result = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /**
     * Request body sent as it is by submitFeedback; callers in the same package fill it through
     * this field before submitting.
     */
    FeedbackParam feedbackParam = new FeedbackParam();

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Res> getResult() {
        return result;
    }

    public UserInfoViewModel(Application application) {
        super(application);
    }

    public void submitFeedback() {
        loading.setValue(true);
        ApiClient.getInstance().submitFeedback(feedbackParam, new ResponseCallback<Res>(){
            @Override
            public void onError(Res res) {
                setResult(res);
            }

            @Override
            public void onSuccess(Res res) {
                setResult(res);
            }

            // Loading is cleared before the result is set, so an observer reacting to the result
            // already sees loading as false.
            void setResult(Res ret) {
                loading.setValue(false);
                result.setValue(ret);
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
