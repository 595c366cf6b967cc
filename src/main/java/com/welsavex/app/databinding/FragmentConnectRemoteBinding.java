/*
 * Binds the remote-connect layout: a RelativeLayout root holding a connect MaterialButton, a
 * status LinearLayout, a content FrameLayout, and address and password TextInputEditText fields.
 * inflate builds the view tree and hands its root to bind, which finds the five children by id in
 * a fixed order and passes them to the private constructor. The resulting fields are final and
 * non-null, so code that reads addressInput or passwordInput needs no null checks. A layout
 * missing any of them fails at bind time with a NullPointerException naming the id.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.welsavex.app.R;

public final class FragmentConnectRemoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton connectButton;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputEditText passwordInput;

  private FragmentConnectRemoteBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton connectButton, @NonNull LinearLayout statusLayout,
      @NonNull FrameLayout contentLayout, @NonNull TextInputEditText addressInput,
      @NonNull TextInputEditText passwordInput) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.statusLayout = statusLayout;
    this.contentLayout = contentLayout;
    this.addressInput = addressInput;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_connect_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectRemoteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either assigns a local and continues or breaks out of this labeled block. Only
    // the return at the end leaves it normally, so reaching the code after the block always means
    // a lookup failed.
    missingId: {
      id = R.id.connect_button;
      MaterialButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.address_input;
      TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // Casting to RelativeLayout means the layout's root must be that type; otherwise
      // ClassCastException is thrown after every child has been found.
      return new FragmentConnectRemoteBinding((RelativeLayout) rootView, connectButton,
          statusLayout, contentLayout, addressInput, passwordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
