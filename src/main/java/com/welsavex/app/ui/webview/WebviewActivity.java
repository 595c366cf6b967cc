/*
 * Single-page browser screen. The address arrives as an intent extra, and a WebView created in
 * code becomes the whole content view. The view lives exactly as long as the activity and is
 * destroyed with it.
 */
package com.welsavex.app.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.welsavex.app.ui.BaseActivity;

/**
 * Shows one web address, with JavaScript on; links open in the same view.
 */
public class WebviewActivity extends BaseActivity {
    private static final String EXTRA_URL = "url";

    private WebView webView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        startScreen(context, intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        setBackEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient makes the view handle navigation itself, instead of passing
        // URLs to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty address leaves a blank page rather than calling loadUrl.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Back walks the page history first.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the view's resources go with the activity that owns
        // it.
        webView.destroy();
        super.onDestroy();
    }
}
