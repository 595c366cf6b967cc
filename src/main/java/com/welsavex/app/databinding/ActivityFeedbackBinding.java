/*
 * Binds a ScrollView-rooted layout to six required views: a CheckBox, an AppCompatButton and two
 * Material text fields, each bound as a TextInputEditText plus its TextInputLayout. inflate
 * creates the root and passes it to bind, which resolves the ids in a fixed order and throws as
 * soon as one is missing, so a returned binding has no null field.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welsavex.app.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The root is a ScrollView, which hosts a single direct child, so every bound view sits below
   * that child.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextInputEditText contentInput;

  @NonNull
  public final TextInputLayout contentInputLayout;

  @NonNull
  public final TextInputEditText contactInput;

  @NonNull
  public final TextInputLayout contactInputLayout;

  /**
   * Private; reached only from bind once each of the six lookups has returned a view.
   */
  private ActivityFeedbackBinding(@NonNull ScrollView rootView, @NonNull CheckBox checkBox,
      @NonNull AppCompatButton submitButton, @NonNull TextInputEditText contentInput,
      @NonNull TextInputLayout contentInputLayout, @NonNull TextInputEditText contactInput,
      @NonNull TextInputLayout contactInputLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.submitButton = submitButton;
    this.contentInput = contentInput;
    this.contentInputLayout = contentInputLayout;
    this.contactInput = contactInput;
    this.contactInputLayout = contactInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the ScrollView root rather than the parent,
    // which bind needs; a parent still provides layout params.
    View root = inflater.inflate(R.layout.e, parent, false);
    // When attaching, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.u0;
      // findChildViewById looks through the whole subtree, which matters here because the views
      // are nested under the ScrollView's child.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.B0;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.L0;
      TextInputEditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.M0;
      TextInputLayout contentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentInputLayout == null) {
        break missingId;
      }

      id = R.id.O0;
      TextInputEditText contactInput = ViewBindings.findChildViewById(rootView, id);
      if (contactInput == null) {
        break missingId;
      }

      id = R.id.P0;
      TextInputLayout contactInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactInputLayout == null) {
        break missingId;
      }

      // Casting to ScrollView throws ClassCastException if the layout root has a different class.
      return new ActivityFeedbackBinding((ScrollView) rootView, checkBox, submitButton,
          contentInput, contentInputLayout, contactInput, contactInputLayout);
    }
    // Example: with u0, B0 and L0 found but M0 missing, id is R.id.M0 and the exception message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
