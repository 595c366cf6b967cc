package com.welsavex.app.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * A null context (a dialog already detached from its activity) shows nothing.
     */
    public static void show(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
