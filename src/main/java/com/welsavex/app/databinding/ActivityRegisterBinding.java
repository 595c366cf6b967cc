/*
 * Binds the activity_register layout: a ScrollView root holding fifteen required child views,
 * among them a CheckBox, three TextInputEditText and three TextInputLayout fields, an SVGImageView
 * and a Button. inflate turns the layout resource into views and passes the root to bind. bind
 * resolves the children one id at a time and stops at the first that is missing. A holder exists
 * only when every lookup succeeded, so callers can use any field without a null check.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welsavex.app.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. Its declared type matches the cast in bind, so getRoot can
   * return ScrollView instead of plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final SVGImageView captchaImage;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText confirmInput;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView footerText;

  /**
   * Takes the views in the same order bind finds them. Only bind calls it, and only with every
   * argument non-null.
   */
  private ActivityRegisterBinding(@NonNull ScrollView rootView, @NonNull CheckBox agreeCheckBox,
      @NonNull TextView hintText, @NonNull TextView descriptionText,
      @NonNull TextInputEditText phoneInput, @NonNull SVGImageView captchaImage,
      @NonNull TextInputLayout phoneLayout, @NonNull TextView labelText,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputEditText confirmInput, @NonNull TextInputLayout confirmLayout,
      @NonNull TextView linkText, @NonNull TextView agreementText, @NonNull Button submitButton,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.hintText = hintText;
    this.descriptionText = descriptionText;
    this.phoneInput = phoneInput;
    this.captchaImage = captchaImage;
    this.phoneLayout = phoneLayout;
    this.labelText = labelText;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.confirmInput = confirmInput;
    this.confirmLayout = confirmLayout;
    this.linkText = linkText;
    this.agreementText = agreementText;
    this.submitButton = submitButton;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view itself; parent, if given, only
    // supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Any child view that cannot be found ends in the exception below.
    int id;
    // The labeled block gives every failed lookup one exit point: break leaves id set to the id
    // that failed, and only a full pass reaches the return inside. Example: if the layout lacks
    // phoneInput, the first three lookups succeed, id is set to R.id.phoneInput, the fourth lookup
    // returns null, and the message after the block names that id.
    missingId: {
      id = R.id.agreeCheckBox;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.captchaImage;
      SVGImageView captchaImage = ViewBindings.findChildViewById(rootView, id);
      if (captchaImage == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.confirmInput;
      TextInputEditText confirmInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = R.id.confirmLayout;
      TextInputLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.agreementText;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type throws a
      // ClassCastException here even though every child was found.
      return new ActivityRegisterBinding((ScrollView) rootView, agreeCheckBox, hintText,
          descriptionText, phoneInput, captchaImage, phoneLayout, labelText, passwordInput,
          passwordLayout, confirmInput, confirmLayout, linkText, agreementText, submitButton,
          footerText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are missing, only the first in lookup order is reported. The failure
    // surfaces at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
