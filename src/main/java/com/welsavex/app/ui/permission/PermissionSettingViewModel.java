/*
 * AndroidViewModel with no fields or methods besides its Application-taking constructor.
 */
package com.welsavex.app.ui.permission;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class PermissionSettingViewModel extends AndroidViewModel {
    public PermissionSettingViewModel(Application application) {
        super(application);
    }
}
