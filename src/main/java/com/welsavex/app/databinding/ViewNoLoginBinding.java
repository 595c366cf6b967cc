/*
 * Binds the view_no_login layout: bind looks up a button, an image and a text view under a
 * ConstraintLayout root and keeps them in public final fields. inflate creates the layout and then
 * calls bind, so both entry points fail the same way when a child is absent.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavex.app.R;

public final class ViewNoLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    private ViewNoLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewNoLoginBinding bind(@NonNull View rootView) {
        // id holds the view that was looked up last, so a missing one can be reported.
        int id;
        // Each failed lookup breaks out of this block with id still set to the view just searched,
        // so control falls through to the throw below. The return inside runs only when all three
        // views are found. For example, a layout without imageView gives a message with that
        // resource's full name, in the package:id/imageView form.
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout.
            return new ViewNoLoginBinding((ConstraintLayout) rootView, button, imageView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewNoLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, so bind runs on it in the same way whether or not it is
        // attached; parent must be non-null if attachToParent is true.
        View view = inflater.inflate(R.layout.view_no_login, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
