/*
 * Holds a state object, a result and a loading flag as LiveData for the splash screen, plus a
 * FeedbackParam. Only the loading flag has a getter, and no request is made here.
 */
package com.welsavex.app.ui.splash;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welsavex.app.api.bean.FeedbackParam;
import com.welsavex.app.api.bean.Res;

public class FlashViewModel extends AndroidViewModel {
    private MutableLiveData<FlashState> state = new MutableLiveData<>(new FlashState());
    private MutableLiveData<Res> result = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    FeedbackParam feedbackParam = new FeedbackParam();

    public FlashViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
