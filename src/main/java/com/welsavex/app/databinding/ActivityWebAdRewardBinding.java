/*
 * Wraps the activity_web_ad_reward layout. inflate builds the view tree and hands it to bind,
 * which looks up both buttons by id and stops at the first one that is missing. Callers use
 * getRoot as the screen's content and the two button fields for clicks.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavex.app.R;

/**
 * Typed handle to the views of the activity_web_ad_reward layout; every field is resolved once in
 * bind and is never null afterwards.
 */
public final class ActivityWebAdRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button membershipButton;

  @NonNull
  public final Button watchAdButton;

  private ActivityWebAdRewardBinding(@NonNull LinearLayout rootView,
      @NonNull Button membershipButton, @NonNull Button watchAdButton) {
    this.rootView = rootView;
    this.membershipButton = membershipButton;
    this.watchAdButton = watchAdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebAdRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebAdRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and then added by hand below. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_web_ad_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebAdRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path, with id still
    // holding the view that was not found. For example, if membership_button exists but
    // watch_ad_button does not, the message names watch_ad_button.
    missingId: {
      id = R.id.membership_button;
      Button membershipButton = ViewBindings.findChildViewById(rootView, id);
      if (membershipButton == null) {
        break missingId;
      }

      id = R.id.watch_ad_button;
      Button watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityWebAdRewardBinding((LinearLayout) rootView, membershipButton,
          watchAdButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
