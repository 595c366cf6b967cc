/*
 * Binds the device layout, exposing a FrameLayout container, a NoLoginView, a RecyclerView for the
 * device list and a SwipeRefreshLayout under a LinearLayout root. Views are resolved once in bind,
 * which inflate calls right after building the layout. After that the binding only hands out those
 * references, and getRoot returns the root that was given to bind.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavex.app.R;
import com.welsavex.app.widget.NoLoginView;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NoLoginView noLoginView;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentDeviceBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull NoLoginView noLoginView, @NonNull RecyclerView deviceList,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.container = container;
    this.noLoginView = noLoginView;
    this.deviceList = deviceList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached even when attaching is requested, so the parent's addView is
    // the only point of attachment; with attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // If refresh_layout is the only absent child, the first three lookups succeed, id ends as
    // R.id.refresh_layout, and the thrown message carries that id's resource name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.no_login_view;
      NoLoginView noLoginView = ViewBindings.findChildViewById(rootView, id);
      if (noLoginView == null) {
        break missingId;
      }

      id = R.id.device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentDeviceBinding((LinearLayout) rootView, container, noLoginView, deviceList,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between the layout and this class surfaces here at bind time, not later when one
    // of the fields is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
