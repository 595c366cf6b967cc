/*
 * Binds the activity_userinfo layout: a LinearLayout root with five required children, two
 * TextViews and three ImageTextImageView widgets. Either inflate overload builds the views from
 * the resource and passes the root to bind, which checks the five ids in order and throws at the
 * first missing one. The holder keeps only final references, so it reflects the tree it was built
 * from and is not refreshed if views are replaced later.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavex.app.R;
import com.welsavex.app.widget.ImageTextImageView;

public final class ActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageTextImageView avatarItem;

  @NonNull
  public final ImageTextImageView phoneItem;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ImageTextImageView settingsItem;

  /**
   * Only bind calls this, after all five lookups succeeded, so every field is non-null for the
   * holder's lifetime.
   */
  private ActivityUserinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView nicknameText,
      @NonNull ImageTextImageView avatarItem, @NonNull ImageTextImageView phoneItem,
      @NonNull TextView emailText, @NonNull ImageTextImageView settingsItem) {
    this.rootView = rootView;
    this.nicknameText = nicknameText;
    this.avatarItem = avatarItem;
    this.phoneItem = phoneItem;
    this.emailText = emailText;
    this.settingsItem = settingsItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters for the root here; attaching happens below, and with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // Any child view that cannot be found ends in the exception below.
    int id;
    // The ids are checked in the order nicknameText, avatarItem, phoneItem, emailText,
    // settingsItem. If phoneItem and settingsItem are both missing, the block breaks at phoneItem
    // and only that id is reported.
    missingId: {
      id = R.id.nicknameText;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.avatarItem;
      ImageTextImageView avatarItem = ViewBindings.findChildViewById(rootView, id);
      if (avatarItem == null) {
        break missingId;
      }

      id = R.id.phoneItem;
      ImageTextImageView phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.settingsItem;
      ImageTextImageView settingsItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsItem == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown even though all children were found.
      return new ActivityUserinfoBinding((LinearLayout) rootView, nicknameText, avatarItem,
          phoneItem, emailText, settingsItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
