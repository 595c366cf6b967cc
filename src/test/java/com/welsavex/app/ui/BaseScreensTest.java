/*
 * Robolectric tests for two shared screen pieces. WebviewActivity, started from the application
 * context, must load the given address in a WebView with JavaScript on. A BaseFragment subclass
 * must show its loading dialog, hide it, and close it when the fragment is removed. The fragment
 * test starts the test server first and hosts the fragment inside a LoginActivity.
 */
package com.welsavex.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import com.welsavex.app.TestServer;
import com.welsavex.app.ui.login.LoginActivity;
import com.welsavex.app.ui.webview.WebviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
    /**
     * An empty BaseFragment subclass, so the base class's loading dialog can be tested without a
     * screen of its own.
     */
    public static class PlainFragment extends BaseFragment {
    }

    @After
    public void tearDown() {
        TestServer.leaveBus();
    }

    @Test
    public void webPageShowsTheAddressInAWebView() {
        String url = "https://webapp.example/app/#/face-verify?token=t1";
        WebviewActivity.start(RuntimeEnvironment.getApplication(), url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Starting an activity from the application context rather than from an activity needs
        // FLAG_ACTIVITY_NEW_TASK, so start must set it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The WebView is taken as the first child of the content view, so the activity must put it
        // there as its top view.
        WebView web = (WebView) content.getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void fragmentShowsAndDismissesItsLoadingDialog() {
        TestServer.start();
        FragmentManager fm = Robolectric.buildActivity(LoginActivity.class).setup().get()
                .getSupportFragmentManager();
        PlainFragment fragment = new PlainFragment();
        // commitNow attaches the fragment at once, so showLoading runs on an attached fragment.
        fm.beginTransaction().add(fragment, "plain").commitNow();
        fragment.showLoading("加载中");
        // The latest dialog is the one showLoading has just made.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        fragment.dismissLoading();
        assertFalse(dialog.isShowing());

        // The earlier dialog reference is checked again, so showing a second time must reuse the
        // same dialog object.
        fragment.showLoading("加载中");
        assertTrue(dialog.isShowing());
        // Removing the fragment must dismiss a dialog that is still showing, so the dialog does
        // not outlive its fragment.
        fm.beginTransaction().remove(fragment).commitNow();
        assertFalse(dialog.isShowing());
    }
}
