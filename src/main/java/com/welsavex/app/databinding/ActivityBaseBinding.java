/*
 * Binds a layout whose root is a RelativeLayout to eleven required child views and exposes them as
 * public final fields, so callers skip repeated findViewById calls. Both inflate overloads create
 * the root view and hand it to bind, which resolves every id in a fixed order before the private
 * constructor runs. Code that already holds an inflated root can call bind directly. A single
 * missing id aborts binding with an exception, so no child field of a built instance is null.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavex.app.R;

public final class ActivityBaseBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; its RelativeLayout type is enforced by the cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textPrimary;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textSecondary;

  @NonNull
  public final TextView textTertiary;

  @NonNull
  public final LinearLayout linearContainerFirst;

  @NonNull
  public final FrameLayout frameContainerSecond;

  @NonNull
  public final TextView textQuaternary;

  @NonNull
  public final TextView textQuinary;

  @NonNull
  public final LinearLayout linearContainerSecond;

  @NonNull
  public final TextView textSenary;

  /**
   * Private, so bind is the only caller and each argument has already passed a null check.
   */
  private ActivityBaseBinding(@NonNull RelativeLayout rootView, @NonNull TextView textPrimary,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imageIcon,
      @NonNull TextView textSecondary, @NonNull TextView textTertiary,
      @NonNull LinearLayout linearContainerFirst, @NonNull FrameLayout frameContainerSecond,
      @NonNull TextView textQuaternary, @NonNull TextView textQuinary,
      @NonNull LinearLayout linearContainerSecond, @NonNull TextView textSenary) {
    this.rootView = rootView;
    this.textPrimary = textPrimary;
    this.frameContainer = frameContainer;
    this.imageIcon = imageIcon;
    this.textSecondary = textSecondary;
    this.textTertiary = textTertiary;
    this.linearContainerFirst = linearContainerFirst;
    this.frameContainerSecond = frameContainerSecond;
    this.textQuaternary = textQuaternary;
    this.textQuinary = textQuinary;
    this.linearContainerSecond = linearContainerSecond;
    this.textSenary = textSenary;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root is left detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would then
    // return the parent instead of the new root, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id lives outside the block so that, after a break, it still holds the id whose lookup came
    // back null.
    missingId: {
      id = R.id.G0;
      // The generic lookup takes its type from the local variable, so a view of another class
      // under this id throws ClassCastException rather than yielding null.
      TextView textPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      id = R.id.N0;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.G1;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.H2;
      TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      id = R.id.I2;
      TextView textTertiary = ViewBindings.findChildViewById(rootView, id);
      if (textTertiary == null) {
        break missingId;
      }

      id = R.id.S2;
      LinearLayout linearContainerFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearContainerFirst == null) {
        break missingId;
      }

      id = R.id.T2;
      FrameLayout frameContainerSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameContainerSecond == null) {
        break missingId;
      }

      id = R.id.h3;
      TextView textQuaternary = ViewBindings.findChildViewById(rootView, id);
      if (textQuaternary == null) {
        break missingId;
      }

      id = R.id.i3;
      TextView textQuinary = ViewBindings.findChildViewById(rootView, id);
      if (textQuinary == null) {
        break missingId;
      }

      id = R.id.q3;
      LinearLayout linearContainerSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearContainerSecond == null) {
        break missingId;
      }

      id = R.id.r3;
      TextView textSenary = ViewBindings.findChildViewById(rootView, id);
      if (textSenary == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityBaseBinding((RelativeLayout) rootView, textPrimary, frameContainer,
          imageIcon, textSecondary, textTertiary, linearContainerFirst, frameContainerSecond,
          textQuaternary, textQuinary, linearContainerSecond, textSenary);
    }
    // Reached only by a break. Example: if G0, N0 and G1 resolve but H2 does not, id is R.id.H2
    // here and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
