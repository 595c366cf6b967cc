/*
 * Binds a LinearLayout-rooted layout to six required views: an ImageView, a Material text field
 * bound as both its TextInputEditText and its TextInputLayout, two Buttons and a TextView. inflate
 * produces the root and hands it to bind, which checks ids in order and throws at the first absent
 * one, so every field of a returned instance is set.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welsavex.app.R;

public final class ActivityCheckEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoImage;

  /**
   * The edit text and its TextInputLayout are bound as separate fields from separate ids, I1 and
   * J1, and both must be present.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView hintText;

  /**
   * Only bind constructs instances, after all lookups have succeeded.
   */
  private ActivityCheckEmailBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoImage,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailInputLayout,
      @NonNull Button confirmButton, @NonNull Button cancelButton, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root instead of the parent; the optional parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.d, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckEmailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.F1;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.I1;
      // Lookups search all views below the root, not only its direct children, so a field nested
      // inside another container is still found.
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.J1;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.D2;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.L2;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.e3;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityCheckEmailBinding((LinearLayout) rootView, logoImage, emailInput,
          emailInputLayout, confirmButton, cancelButton, hintText);
    }
    // Example: if F1 and I1 resolve but J1 does not, id is R.id.J1 and the exception names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
