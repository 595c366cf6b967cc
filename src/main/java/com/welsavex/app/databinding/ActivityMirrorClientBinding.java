/*
 * Binds a LinearLayout-rooted layout that holds two MaterialButtons, two TextInputEditTexts, a
 * TextView and an ImageTextImageView. inflate loads R.layout.j, and bind resolves the six child
 * ids in order. bind returns a binding only when none is missing, and otherwise throws naming the
 * first absent id.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.welsavex.app.R;
import com.welsavex.app.widget.ImageTextImageView;

public final class ActivityMirrorClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final ImageTextImageView imageTextView;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextView labelText;

  /**
   * Only bind calls this, after checking each argument, so every public field is set and non-null.
   */
  private ActivityMirrorClientBinding(@NonNull LinearLayout rootLayout,
      @NonNull MaterialButton firstButton, @NonNull ImageTextImageView imageTextView,
      @NonNull MaterialButton secondButton, @NonNull TextInputEditText firstInput,
      @NonNull TextInputEditText secondInput, @NonNull TextView labelText) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.imageTextView = imageTextView;
    this.secondButton = secondButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * No parent and no attachment. The returned root is detached and has no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityMirrorClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind receives the layout's own root. The optional addView
   * then attaches it, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityMirrorClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches anywhere under rootView for each id and returns on the first miss. rootView must be a
   * LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityMirrorClientBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: if R.id.D0 is absent, the break happens at once with id equal to R.id.D0, and
      // none of the other five ids is looked up.
      id = R.id.D0;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.V0;
      ImageTextImageView imageTextView = ViewBindings.findChildViewById(rootView, id);
      if (imageTextView == null) {
        break missingId;
      }

      id = R.id.X0;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.G2;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.J2;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.d3;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ActivityMirrorClientBinding((LinearLayout) rootView, firstButton, imageTextView,
          secondButton, firstInput, secondInput, labelText);
    }
    // Only the single earliest missing id is named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
