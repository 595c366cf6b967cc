/*
 * Wraps the view_global_float layout, whose root must be a FrameLayout, in a binding object. Both
 * inflate overloads end in bind, and bind can also take an existing view; getRoot returns that
 * view.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welsavex.app.R;

public final class ViewGlobalFloatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ViewGlobalFloatBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewGlobalFloatBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewGlobalFloatBinding((FrameLayout) view);
    }

    @NonNull
    public static ViewGlobalFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGlobalFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can use its layout params, but the view is not
        // attached here. Adding is done explicitly below, so parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.view_global_float, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
