/*
 * Binds a RelativeLayout-rooted layout to seventeen required child views: LinearLayout containers,
 * text and image views, a ProgressBar, a ConstraintLayout and a CameraView from the app's remote
 * package. The inflate overloads produce the root and pass it to bind, which resolves each id in a
 * fixed sequence and builds the instance only when all of them are found. The first failed lookup
 * stops binding and raises an exception naming the missing id, so a returned binding never carries
 * a null child field.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavex.app.R;
import com.welsavex.remote.CameraView;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout overlayContainer;

  /**
   * Declared with the CameraView type, so the layout must place that class or a subclass under the
   * o0 id or bind throws ClassCastException.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final ImageView flashIcon;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final ImageView torchIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  /**
   * A nested container of a different layout class than the root; bind only requires it to exist
   * somewhere below the root.
   */
  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final TextView hintText;

  private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout topContainer,
      @NonNull LinearLayout bottomContainer, @NonNull TextView statusText,
      @NonNull LinearLayout controlsContainer, @NonNull LinearLayout buttonContainer,
      @NonNull LinearLayout overlayContainer, @NonNull CameraView cameraView,
      @NonNull LinearLayout infoContainer, @NonNull TextView timerText,
      @NonNull ImageView flashIcon, @NonNull ImageView switchIcon, @NonNull ImageView torchIcon,
      @NonNull ImageView closeIcon, @NonNull ProgressBar progressBar,
      @NonNull TextView messageText, @NonNull ConstraintLayout constraintContainer,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.statusText = statusText;
    this.controlsContainer = controlsContainer;
    this.buttonContainer = buttonContainer;
    this.overlayContainer = overlayContainer;
    this.cameraView = cameraView;
    this.infoContainer = infoContainer;
    this.timerText = timerText;
    this.flashIcon = flashIcon;
    this.switchIcon = switchIcon;
    this.torchIcon = torchIcon;
    this.closeIcon = closeIcon;
    this.progressBar = progressBar;
    this.messageText = messageText;
    this.constraintContainer = constraintContainer;
    this.hintText = hintText;
  }

  /**
   * Covariant override returning RelativeLayout instead of View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps its return value the new root rather than the parent; a
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The lookups run in a fixed order, and that order decides which id is reported when several
    // are missing: with both v and j3 absent, the break happens at v.
    missingId: {
      id = R.id.N;
      // findChildViewById searches beneath rootView and returns null for an absent id; a view of
      // the wrong class instead fails with ClassCastException at this assignment.
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.V;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.v;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.g0;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.k0;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.l0;
      LinearLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.o0;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.I0;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.b1;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.r1;
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.s1;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.t1;
      ImageView torchIcon = ViewBindings.findChildViewById(rootView, id);
      if (torchIcon == null) {
        break missingId;
      }

      id = R.id.u1;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The ProgressBar is checked like every other view; none of the lookups here is optional.
      id = R.id.A1;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.B1;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.g2;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.j3;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout.
      return new ActivityCameraBinding((RelativeLayout) rootView, topContainer, bottomContainer,
          statusText, controlsContainer, buttonContainer, overlayContainer, cameraView,
          infoContainer, timerText, flashIcon, switchIcon, torchIcon, closeIcon, progressBar,
          messageText, constraintContainer, hintText);
    }
    // Example: if the first thirteen lookups succeed and A1 is missing, id equals R.id.A1 and the
    // exception text ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
