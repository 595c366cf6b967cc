/*
 * Backs the feedback form: send validates the contact and content, stores them in a reused
 * FeedbackParam and submits it through ApiClient, optionally after uploading logs with
 * LogUploader. submitting is true from a valid send until the API answers, and result receives the
 * response on success and on error alike. formState carries the messages set during validation.
 */
package com.welsavex.app.ui.feedback;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welsavex.app.api.bean.FeedbackParam;
import com.welsavex.app.api.bean.Res;
import com.welsavex.app.utils.LogUploader;

import network.ApiClient;
import network.ResponseCallback;

import common.Logger;

public class FeedbackViewModel extends AndroidViewModel {
    private  MutableLiveData<FormState> formState = new MutableLiveData<>(new FormState());
    private MutableLiveData<Res> result = new MutableLiveData<>();
    private MutableLiveData<Boolean> submitting = new MutableLiveData<>(false);

    public FeedbackViewModel(Application application) {
        super(application);
    }


    /**
     * The same instance is reused across sends, so a log file key set by an earlier send stays in
     * it when a later send skips the upload.
     */
    FeedbackParam feedback = new FeedbackParam();
    private void postFeedback(){
        ApiClient.getInstance().submitFeedback(feedback, new ResponseCallback<Res>() {

            @Override
            public void onSuccess(Res response) {
                setResult(response);
            }

            @Override
            public void onError(Res response) {
                setResult(response);
            }
            void setResult(Res res){
                submitting.setValue(false);
                result.setValue(res);
            }
        });
    }


    public void send(String email, String content,boolean uploadLog) {
        if(!validate(email,content))return;
        submitting.setValue(true);
        feedback.setContact(email);
        feedback.setContent(content);
        // With upload on, the feedback is posted from the upload callback whatever success
        // reports, and the returned key is used as the log file.
        if(uploadLog){
            LogUploader logUploader = new LogUploader();
            logUploader.upload(new LogUploader.UploadCallback() {
                @Override
                public void onProgress(long current, long total) {

                }

                @Override
                public void onResult(boolean success, String key) {
                    Logger.getInstance().info("upload log success "+success +" msg:"+key);
                    feedback.setLogFile(key);
                    postFeedback();
                }
            });
        }else{
            postFeedback();
        }

    }
    LiveData<FormState> getFormState() {
        return formState;
    }
    public MutableLiveData<Boolean> getSubmitting() {
        return submitting;
    }

    public MutableLiveData<Res> getResult(){
        return result;
    }
    /**
     * Both fields are checked on every call, so the state reflects both after each validation.
     * Content longer than 1000 characters is rejected, so exactly 1000 passes. Setting the same
     * FormState object back notifies observers.
     */
    boolean validate(String contact,String content){
        FormState state = formState.getValue();
        boolean valid=true;
        if (TextUtils.isEmpty(contact)) {
            state.a("请输入联系方式");
            valid=false;
        }else{
            state.a(null);
        }
        if(TextUtils.isEmpty(content)){
            state.b("请输入问题");
            valid=false;
        }else{
            if(content.length()>1000){
                state.b("长度大于1000");
                valid=false;
            }else{
                state.b(null);
            }
        }
        formState.setValue(state);

        return valid;

    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
