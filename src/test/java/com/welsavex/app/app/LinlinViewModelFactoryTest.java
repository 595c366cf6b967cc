/*
 * Checks that LinlinViewModelFactory, plugged into a ViewModelProvider, builds each of fourteen
 * listed view model classes as exactly that class. It also checks that the factory refuses a class
 * outside its list with IllegalArgumentException. The test runs under Robolectric with the real
 * application, and TestServer.leaveBus is called after it.
 */
package com.welsavex.app.app;

import static org.junit.Assert.*;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.welsavex.app.RemoteViewModel;
import com.welsavex.app.TestServer;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinlinViewModelFactoryTest {
    /**
     * A view model the factory is not built for, used to see the factory reject a class it does
     * not know.
     */
    static class Unlisted extends ViewModel {
    }

    @After
    public void tearDown() {
        TestServer.leaveBus();
    }

    @Test
    public void factoryMakesEveryListedViewModel() {
        ViewModelStore store = new ViewModelStore();
        ViewModelProvider provider = new ViewModelProvider(store,
                new LinlinViewModelFactory(RuntimeEnvironment.getApplication()));
        for (Class<? extends ViewModel> c : List.of(RegisterViewModel.class, CheckEmailViewModel.class,
                ForgotPasswordViewModel.class, FeedbackViewModel.class, FlashViewModel.class,
                GlobalViewModel.class, UserInfoViewModel.class, ModifyPasswordViewModel.class,
                MirrorViewModel.class, PermissionSettingViewModel.class, CameraServerViewModel.class,
                RemoteViewModel.class, PrivacyViewModel.class, LoginViewModel.class)) {
            // Comparing getClass for equality fails if the factory hands back a subclass or some
            // other class, which an instanceof check would let through.
            assertEquals(c, provider.get(c).getClass());
        }
        // The factory's IllegalArgumentException for Unlisted reaches the caller of provider.get.
        assertThrows(IllegalArgumentException.class, () -> provider.get(Unlisted.class));
        // Clearing the store clears every model made above, so none of them lingers into later
        // tests.
        store.clear();
    }
}
