/*
 * Binds the activity_remote layout: a ConstraintLayout root and nineteen required children. These
 * are eight ImageViews, five TextViews, two LinearLayouts, a second ConstraintLayout, a
 * ProgressBar, and the custom FloatBall and RemoteView widgets. inflate builds the views from the
 * resource and delegates to bind, which resolves the nineteen ids in the order the fields are
 * declared. Either every field is set to a found view or bind throws, naming the first missing id,
 * so a partly filled holder is never returned.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavex.app.R;
import com.welsavex.app.widget.FloatBall;
import com.welsavex.remote.RemoteView;

public final class ActivityRemoteBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete type, so callers can use ConstraintLayout methods on the
   * root without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ImageView volumeButton;

  @NonNull
  public final ImageView powerButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView keyUpButton;

  @NonNull
  public final ImageView keyDownButton;

  @NonNull
  public final ImageView keyMenuButton;

  @NonNull
  public final LinearLayout controlPanel;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final FloatBall floatBall;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RemoteView remoteView;

  @NonNull
  public final TextView connectText;

  /**
   * Private, so instances come only from bind, which passes the nineteen views in the same order
   * it finds them, all non-null.
   */
  private ActivityRemoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout toolbarLayout, @NonNull ImageView backButton,
      @NonNull ImageView homeButton, @NonNull ImageView menuButton, @NonNull ImageView volumeButton,
      @NonNull ImageView powerButton, @NonNull TextView titleText, @NonNull TextView statusText,
      @NonNull ImageView keyUpButton, @NonNull ImageView keyDownButton,
      @NonNull ImageView keyMenuButton, @NonNull LinearLayout controlPanel,
      @NonNull TextView hintText, @NonNull FloatBall floatBall, @NonNull TextView deviceNameText,
      @NonNull ConstraintLayout loadingLayout, @NonNull ProgressBar loadingBar,
      @NonNull RemoteView remoteView, @NonNull TextView connectText) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.backButton = backButton;
    this.homeButton = homeButton;
    this.menuButton = menuButton;
    this.volumeButton = volumeButton;
    this.powerButton = powerButton;
    this.titleText = titleText;
    this.statusText = statusText;
    this.keyUpButton = keyUpButton;
    this.keyDownButton = keyDownButton;
    this.keyMenuButton = keyMenuButton;
    this.controlPanel = controlPanel;
    this.hintText = hintText;
    this.floatBall = floatBall;
    this.deviceNameText = deviceNameText;
    this.loadingLayout = loadingLayout;
    this.loadingBar = loadingBar;
    this.remoteView = remoteView;
    this.connectText = connectText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The root then gets no
    // layout parameters from a parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; the false flag defers attaching to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_remote, parent, false);
    // attachToParent true with a null parent would call addView on null, so a parent is required
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteBinding bind(@NonNull View rootView) {
    // Any child view that cannot be found ends in the exception below.
    int id;
    // Lookup order runs from toolbar_layout first to connectText last, and break leaves id at the
    // failing entry. Example: if both back_button and remoteView are missing, the second lookup
    // returns null, id still holds R.id.back_button, and only that name reaches the exception.
    missingId: {
      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.home_button;
      ImageView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.volume_button;
      ImageView volumeButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }

      id = R.id.power_button;
      ImageView powerButton = ViewBindings.findChildViewById(rootView, id);
      if (powerButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.keyUpButton;
      ImageView keyUpButton = ViewBindings.findChildViewById(rootView, id);
      if (keyUpButton == null) {
        break missingId;
      }

      id = R.id.keyDownButton;
      ImageView keyDownButton = ViewBindings.findChildViewById(rootView, id);
      if (keyDownButton == null) {
        break missingId;
      }

      id = R.id.keyMenuButton;
      ImageView keyMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (keyMenuButton == null) {
        break missingId;
      }

      id = R.id.control_panel;
      LinearLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.floatBall;
      // findChildViewById is generic, so the variable's type decides the expected class. A view of
      // another class under this id fails with a ClassCastException at this assignment rather than
      // returning null.
      FloatBall floatBall = ViewBindings.findChildViewById(rootView, id);
      if (floatBall == null) {
        break missingId;
      }

      id = R.id.deviceNameText;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.remoteView;
      RemoteView remoteView = ViewBindings.findChildViewById(rootView, id);
      if (remoteView == null) {
        break missingId;
      }

      id = R.id.connectText;
      TextView connectText = ViewBindings.findChildViewById(rootView, id);
      if (connectText == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a ConstraintLayout
      // throws a ClassCastException here.
      return new ActivityRemoteBinding((ConstraintLayout) rootView, toolbarLayout, backButton,
          homeButton, menuButton, volumeButton, powerButton, titleText, statusText, keyUpButton,
          keyDownButton, keyMenuButton, controlPanel, hintText, floatBall, deviceNameText,
          loadingLayout, loadingBar, remoteView, connectText);
    }
    // Converts the id that broke out of the block into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
