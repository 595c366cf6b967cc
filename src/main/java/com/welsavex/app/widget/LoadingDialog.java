package com.welsavex.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal dialog with a spinner and a message. Built on first use; with a null activity, or one
 * that is finishing or destroyed, showing and dismissing do nothing.
 */
public class LoadingDialog {
    private final Activity activity;
    private Dialog dialog;
    private TextView messageView;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the dialog, or updates its message when it is already showing. An empty message hides
     * the text and leaves the spinner alone.
     */
    public void showLoading(String message) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog == null) {
            build();
        }
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never built or is not showing.
     */
    public void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void build() {
        int padding = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        messageView = new TextView(activity);
        messageView.setPadding(padding, 0, 0, 0);
        content.addView(messageView);

        dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }
}
