/*
 * Wraps a layout whose root is a ScrollView in typed, non-null fields, so callers reach its check
 * box, seven text views, three edit texts, SVGImageView and button without repeated findViewById
 * calls. Both inflate overloads load R.layout.g and pass the root to bind. bind can also be called
 * directly on a tree inflated elsewhere. It checks the thirteen child ids in a fixed order and
 * builds the object through the private constructor. A binding holds nothing but view references,
 * and each call yields a new one over the views it was given.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;
import com.welsavex.app.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts the view it receives to ScrollView and stores that same reference,
   * so getRoot hands back exactly what was bound.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final SVGImageView logoImage;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final EditText thirdInput;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull CheckBox checkBox,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull EditText firstInput,
      @NonNull SVGImageView logoImage, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull Button loginButton, @NonNull EditText secondInput, @NonNull TextView fifthText,
      @NonNull TextView sixthText, @NonNull TextView seventhText, @NonNull EditText thirdInput) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstInput = firstInput;
    this.logoImage = logoImage;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.loginButton = loginButton;
    this.secondInput = secondInput;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.thirdInput = thirdInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment. The root's layout_
   * attributes get no parent to produce layout parameters, and the view stays detached until the
   * caller adds it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment forced off, then adds the root by hand. This way bind always gets the
   * layout root, not the parent that LayoutInflater returns when it attaches. A non-null parent
   * still supplies layout parameters. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens first, so if a view is missing the exception is thrown after the root has
    // already joined parent.
    return bind(root);
  }

  /**
   * Finds each required view anywhere below rootView and stops at the first absent one. rootView
   * must itself be a ScrollView. If it is not, the cast in the return throws ClassCastException,
   * but only after all thirteen lookups have passed.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed check jumps past the return to the shared error path, with id still holding the
    // resource that was not found. Only a pass with no misses constructs a binding.
    missingId: {
      // Example: if R.id.f is found but R.id.g is not, the second break leaves id equal to R.id.g.
      // The message then names that resource, and R.id.s onward are never searched.
      id = R.id.f;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.g;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.s;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.r0;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.s0;
      SVGImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.d1;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.g1;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.D1;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.h2;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.q2;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.s2;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.C2;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.m3;
      EditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ScrollView) rootView, checkBox, firstText, secondText,
          firstInput, logoImage, thirdText, fourthText, loginButton, secondInput, fifthText,
          sixthText, seventhText, thirdInput);
    }
    // Turns the numeric id into its full resource name. When several views are absent, the lookup
    // order above decides that only the earliest one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller can end up with a binding that has an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
