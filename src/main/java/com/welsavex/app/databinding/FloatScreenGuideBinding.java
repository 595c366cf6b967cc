/*
 * Binds the floating screen guide layout, exposing confirm and skip buttons, guide and step texts,
 * and a TouchCircleView, all inside a LinearLayout root. inflate turns the layout into views and
 * defers to bind. bind resolves the five children one by one by id and only then builds the
 * binding through the private constructor, so every field is set once and stays final. If any
 * child is absent, construction stops with a NullPointerException that carries that child's
 * resource name.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavex.app.R;
import com.welsavex.app.widget.TouchCircleView;

public final class FloatScreenGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView stepText;

  @NonNull
  public final TouchCircleView touchCircle;

  private FloatScreenGuideBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull TextView guideText, @NonNull Button skipButton, @NonNull TextView stepText,
      @NonNull TouchCircleView touchCircle) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.guideText = guideText;
    this.skipButton = skipButton;
    this.stepText = stepText;
    this.touchCircle = touchCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatScreenGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatScreenGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but never attaches the view itself;
    // attachment is left to the explicit addView below, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.float_screen_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatScreenGuideBinding bind(@NonNull View rootView) {
    // Shared by every lookup below and overwritten before each one, so at the throw it holds the
    // id that failed; with confirm_button and guide_text present but skip_button absent, the
    // message names skip_button.
    int id;
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.guide_text;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.step_text;
      TextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.touch_circle;
      TouchCircleView touchCircle = ViewBindings.findChildViewById(rootView, id);
      if (touchCircle == null) {
        break missingId;
      }

      return new FloatScreenGuideBinding((LinearLayout) rootView, confirmButton, guideText,
          skipButton, stepText, touchCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
