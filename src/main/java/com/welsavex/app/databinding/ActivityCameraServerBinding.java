/*
 * Binds a FrameLayout-rooted layout to six required views: two LinearLayout panels, two Buttons, a
 * WebRTC SurfaceViewRenderer and a TextView. The inflate overloads create the root and call bind,
 * which checks each id in order and throws at the first one that is absent, so a constructed
 * binding has every field set.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavex.app.R;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityCameraServerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final Button startButton;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final LinearLayout bottomPanel;

  /**
   * Typed as the WebRTC renderer view; the lookup under o2 casts to it, so the layout must declare
   * this class or a subclass there.
   */
  @NonNull
  public final SurfaceViewRenderer remoteRenderer;

  @NonNull
  public final TextView statusText;

  /**
   * Private; bind is the only path in, after all six lookups succeed.
   */
  private ActivityCameraServerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout topPanel, @NonNull Button startButton, @NonNull Button stopButton,
      @NonNull LinearLayout bottomPanel, @NonNull SurfaceViewRenderer remoteRenderer,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.topPanel = topPanel;
    this.startButton = startButton;
    this.stopButton = stopButton;
    this.bottomPanel = bottomPanel;
    this.remoteRenderer = remoteRenderer;
    this.statusText = statusText;
  }

  /**
   * Returns the root typed as FrameLayout, narrowing the View type of ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the new root, not the parent, which bind
    // requires; any parent still supplies layout params.
    View root = inflater.inflate(R.layout.c, parent, false);
    // A true attachToParent needs a non-null parent, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraServerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id survives the labeled block so the failure path can name the view that was not found.
    missingId: {
      id = R.id.o;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.K;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.b0;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.n0;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.o2;
      SurfaceViewRenderer remoteRenderer = ViewBindings.findChildViewById(rootView, id);
      if (remoteRenderer == null) {
        break missingId;
      }

      id = R.id.k3;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // ClassCastException results if the inflated root is not a FrameLayout.
      return new ActivityCameraServerBinding((FrameLayout) rootView, topPanel, startButton,
          stopButton, bottomPanel, remoteRenderer, statusText);
    }
    // Example: with o, K and b0 present but n0 absent, id is R.id.n0 and the message reports its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
