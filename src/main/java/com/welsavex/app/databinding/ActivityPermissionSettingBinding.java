/*
 * Gives typed access to a layout rooted in a FrameLayout. It holds twelve ImageTextImageView
 * items, two MaterialButtons, a TextView and two LinearLayouts. Both inflate overloads load
 * R.layout.l and pass the root to bind. bind resolves the seventeen child ids in a fixed order and
 * then calls the private constructor. The first missing id stops the process with an exception
 * that names it, so a binding object exists only when all seventeen views are present. bind can
 * also wrap a tree inflated elsewhere, provided its root is a FrameLayout.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welsavex.app.R;
import com.welsavex.app.widget.ImageTextImageView;

public final class ActivityPermissionSettingBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout. getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageTextImageView firstItem;

  @NonNull
  public final ImageTextImageView secondItem;

  @NonNull
  public final ImageTextImageView thirdItem;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final ImageTextImageView fourthItem;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final ImageTextImageView fifthItem;

  @NonNull
  public final ImageTextImageView sixthItem;

  @NonNull
  public final ImageTextImageView seventhItem;

  @NonNull
  public final ImageTextImageView eighthItem;

  @NonNull
  public final ImageTextImageView ninthItem;

  @NonNull
  public final ImageTextImageView tenthItem;

  @NonNull
  public final ImageTextImageView eleventhItem;

  /**
   * Held alongside the items. The lookups search all of rootView's subtree, so whether items sit
   * inside this container or elsewhere does not affect binding.
   */
  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final ImageTextImageView twelfthItem;

  @NonNull
  public final LinearLayout secondContainer;

  /**
   * Private, so every instance comes from bind after all seventeen lookups have returned non-null
   * views. The argument order must match the return statement in bind. Swapping two arguments of
   * the same type would still compile but bind the wrong views.
   */
  private ActivityPermissionSettingBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageTextImageView firstItem, @NonNull ImageTextImageView secondItem,
      @NonNull ImageTextImageView thirdItem, @NonNull TextView titleText,
      @NonNull MaterialButton firstButton, @NonNull ImageTextImageView fourthItem,
      @NonNull MaterialButton secondButton, @NonNull ImageTextImageView fifthItem,
      @NonNull ImageTextImageView sixthItem, @NonNull ImageTextImageView seventhItem,
      @NonNull ImageTextImageView eighthItem, @NonNull ImageTextImageView ninthItem,
      @NonNull ImageTextImageView tenthItem, @NonNull ImageTextImageView eleventhItem,
      @NonNull LinearLayout firstContainer, @NonNull ImageTextImageView twelfthItem,
      @NonNull LinearLayout secondContainer) {
    this.rootLayout = rootLayout;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.titleText = titleText;
    this.firstButton = firstButton;
    this.fourthItem = fourthItem;
    this.secondButton = secondButton;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
    this.seventhItem = seventhItem;
    this.eighthItem = eighthItem;
    this.ninthItem = ninthItem;
    this.tenthItem = tenthItem;
    this.eleventhItem = eleventhItem;
    this.firstContainer = firstContainer;
    this.twelfthItem = twelfthItem;
    this.secondContainer = secondContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * No parent and no attachment. The root stays detached and its layout_ attributes get no parent
   * to produce layout parameters.
   */
  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the object given to bind is the layout root. It then adds that
   * root to parent on request. true with a null parent fails at addView, and a non-null parent
   * supplies layout parameters either way.
   */
  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view anywhere below rootView. The local variable's type fixes the type
   * expected for each id, and every result is null-checked before moving on.
   */
  @NonNull
  public static ActivityPermissionSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: if R.id.a, R.id.l and R.id.L resolve but R.id.i0 is missing, id is R.id.i0 at the
      // break. The exception names i0, and the thirteen later ids are never searched.
      id = R.id.a;
      ImageTextImageView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.l;
      ImageTextImageView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.L;
      ImageTextImageView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.i0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.m0;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.W0;
      ImageTextImageView fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.a1;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.f1;
      ImageTextImageView fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }

      id = R.id.v1;
      ImageTextImageView sixthItem = ViewBindings.findChildViewById(rootView, id);
      if (sixthItem == null) {
        break missingId;
      }

      id = R.id.w1;
      ImageTextImageView seventhItem = ViewBindings.findChildViewById(rootView, id);
      if (seventhItem == null) {
        break missingId;
      }

      id = R.id.C1;
      ImageTextImageView eighthItem = ViewBindings.findChildViewById(rootView, id);
      if (eighthItem == null) {
        break missingId;
      }

      id = R.id.l2;
      ImageTextImageView ninthItem = ViewBindings.findChildViewById(rootView, id);
      if (ninthItem == null) {
        break missingId;
      }

      id = R.id.z2;
      ImageTextImageView tenthItem = ViewBindings.findChildViewById(rootView, id);
      if (tenthItem == null) {
        break missingId;
      }

      id = R.id.M2;
      ImageTextImageView eleventhItem = ViewBindings.findChildViewById(rootView, id);
      if (eleventhItem == null) {
        break missingId;
      }

      id = R.id.N2;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.O2;
      ImageTextImageView twelfthItem = ViewBindings.findChildViewById(rootView, id);
      if (twelfthItem == null) {
        break missingId;
      }

      id = R.id.R2;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup has succeeded. A root of another type
      // therefore throws ClassCastException here, not the missing-view exception below.
      return new ActivityPermissionSettingBinding((FrameLayout) rootView, firstItem, secondItem,
          thirdItem, titleText, firstButton, fourthItem, secondButton, fifthItem, sixthItem,
          seventhItem, eighthItem, ninthItem, tenthItem, eleventhItem, firstContainer, twelfthItem,
          secondContainer);
    }
    // Converts the id left over from the failed check into its full resource name. This needs the
    // id to exist in rootView's resources, or getResourceName throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
