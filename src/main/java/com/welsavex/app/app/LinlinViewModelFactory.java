/*
 * Builds the app's view models for ViewModelProvider. create tests the requested class against
 * each known view model in a fixed order and constructs the first match with the Application
 * passed to the constructor. Any other class is rejected with IllegalArgumentException.
 */
package com.welsavex.app.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welsavex.app.RemoteViewModel;
import com.welsavex.app.ui.camera.CameraServerViewModel;
import com.welsavex.app.ui.feedback.FeedbackViewModel;
import com.welsavex.app.ui.forgot.ForgotPasswordViewModel;
import com.welsavex.app.ui.login.LoginViewModel;
import com.welsavex.app.ui.mirror.MirrorViewModel;
import com.welsavex.app.ui.modifypassword.ModifyPasswordViewModel;
import com.welsavex.app.ui.permission.PermissionSettingViewModel;
import com.welsavex.app.ui.privacy.PrivacyViewModel;
import com.welsavex.app.ui.register.CheckEmailViewModel;
import com.welsavex.app.ui.register.RegisterViewModel;
import com.welsavex.app.ui.splash.FlashViewModel;
import com.welsavex.app.ui.userinfo.UserInfoViewModel;

public class LinlinViewModelFactory implements ViewModelProvider.Factory {

    /**
     * The one Application instance passed to every view model this factory builds.
     */
    Application application;

    public LinlinViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // isAssignableFrom is true when modelClass is the listed class or one of its supertypes,
        // so the first branch that matches wins; requesting a supertype shared by several view
        // models returns the first one listed. The casts to T are unchecked but hold because the
        // test passed.
        if (modelClass.isAssignableFrom(RegisterViewModel.class)) {
            return (T) new RegisterViewModel(application);
        } else if (modelClass.isAssignableFrom(CheckEmailViewModel.class)) {
            return (T) new CheckEmailViewModel(application);
        } else if (modelClass.isAssignableFrom(ForgotPasswordViewModel.class)) {
            return (T) new ForgotPasswordViewModel(application);
        } else if (modelClass.isAssignableFrom(FeedbackViewModel.class)) {
            return (T) new FeedbackViewModel(application);
        } else if (modelClass.isAssignableFrom(FlashViewModel.class)) {
            return (T) new FlashViewModel(application);
        } else if (modelClass.isAssignableFrom(GlobalViewModel.class)) {
            return (T) new GlobalViewModel(application);
        } else if (modelClass.isAssignableFrom(UserInfoViewModel.class)) {
            return (T) new UserInfoViewModel(application);
        } else if (modelClass.isAssignableFrom(ModifyPasswordViewModel.class)) {
            return (T) new ModifyPasswordViewModel(application);
        } else if (modelClass.isAssignableFrom(MirrorViewModel.class)) {
            return (T) new MirrorViewModel(application);
        } else if (modelClass.isAssignableFrom(PermissionSettingViewModel.class)) {
            return (T) new PermissionSettingViewModel(application);
        } else if (modelClass.isAssignableFrom(CameraServerViewModel.class)) {
            return (T) new CameraServerViewModel(application);
        } else if (modelClass.isAssignableFrom(RemoteViewModel.class)) {
            return (T) new RemoteViewModel(application);
        } else if (modelClass.isAssignableFrom(PrivacyViewModel.class)) {
            return (T) new PrivacyViewModel(application);
        } else if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(application);
        }
        // Reached only when no listed view model can be assigned to modelClass.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
