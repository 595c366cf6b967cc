/*
 * Checks that the launcher intent opens LoginActivity and that the screen built from it contains
 * the view with id D1. It also checks that the application keeps one app state, which is
 * registered on the EventBus.
 */
package com.welsavex.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.welsavex.app.app.LinLinApplication;
import com.welsavex.app.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The EventBus is static while Robolectric makes a new application for each test, so the app
     * state leaves the bus here and does not stay registered into later tests.
     */
    @After
    public void tearDown() {
        TestServer.leaveBus();
    }

    @Test
    public void launcherIntentOpensLoginWithOneAppState() throws Exception {
        LinLinApplication app = (LinLinApplication) RuntimeEnvironment.getApplication();
        assertNotNull(LinLinApplication.getAppState());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        assertSame(LoginActivity.class, screen);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        assertNotNull(activity.findViewById(R.id.D1));
        // getInstance must hand back the same application object that Robolectric created.
        assertSame(app, LinLinApplication.getInstance());
        // the one app state is live: it receives the app's events
        assertTrue(EventBus.getDefault().isRegistered(LinLinApplication.getAppState()));
    }
}
