/*
 * AndroidViewModel carrying only the Application passed to its constructor.
 */
package com.welsavex.app.ui.privacy;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class PrivacyViewModel extends AndroidViewModel {
    public PrivacyViewModel(Application application) {
        super(application);
    }
}
