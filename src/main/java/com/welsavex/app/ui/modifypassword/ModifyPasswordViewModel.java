/*
 * AndroidViewModel that holds nothing beyond the Application given to its constructor.
 */
package com.welsavex.app.ui.modifypassword;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class ModifyPasswordViewModel extends AndroidViewModel {
    public ModifyPasswordViewModel(Application application) {
        super(application);
    }
}
