/*
 * Binds the membership detail layout: inflate creates the view tree, attaches it only on request
 * and hands the root to bind. bind looks up nine child views by id in a fixed order and passes
 * them with the root to the private constructor. At the first view it cannot find, it throws
 * NullPointerException naming that id's resource, so a caller gets either all nine views or none.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavex.app.R;

/**
 * Typed handle to the views of the activity_membership_detail layout; every field is resolved once
 * in bind and is never null afterwards.
 */
public final class ActivityMembershipDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusDescText;

  @NonNull
  public final TextView packageNameText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView remainingDaysText;

  @NonNull
  public final TextView deviceQuotaText;

  @NonNull
  public final Button openButton;

  @NonNull
  public final Button renewButton;

  @NonNull
  public final Button upgradeButton;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivityMembershipDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statusText, @NonNull TextView statusDescText,
      @NonNull TextView packageNameText, @NonNull TextView endTimeText,
      @NonNull TextView remainingDaysText, @NonNull TextView deviceQuotaText,
      @NonNull Button openButton, @NonNull Button renewButton, @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.statusDescText = statusDescText;
    this.packageNameText = packageNameText;
    this.endTimeText = endTimeText;
    this.remainingDaysText = remainingDaysText;
    this.deviceQuotaText = deviceQuotaText;
    this.openButton = openButton;
    this.renewButton = renewButton;
    this.upgradeButton = upgradeButton;
  }

  /**
   * The LinearLayout root, which an activity passes to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityMembershipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMembershipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_membership_detail, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMembershipDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last lookup, so after a break it names the first view that was not
    // found.
    missingId: {
      id = R.id.status_text;
      // Searches only the views below rootView and returns null when none has this id, for example
      // if the layout lacks status_text.
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_desc_text;
      TextView statusDescText = ViewBindings.findChildViewById(rootView, id);
      if (statusDescText == null) {
        break missingId;
      }

      id = R.id.package_name_text;
      TextView packageNameText = ViewBindings.findChildViewById(rootView, id);
      if (packageNameText == null) {
        break missingId;
      }

      id = R.id.end_time_text;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.remaining_days_text;
      TextView remainingDaysText = ViewBindings.findChildViewById(rootView, id);
      if (remainingDaysText == null) {
        break missingId;
      }

      id = R.id.device_quota_text;
      TextView deviceQuotaText = ViewBindings.findChildViewById(rootView, id);
      if (deviceQuotaText == null) {
        break missingId;
      }

      id = R.id.open_button;
      // The lookups run in declaration order, so if both open_button and renew_button were
      // missing, the exception would name open_button.
      Button openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.renew_button;
      Button renewButton = ViewBindings.findChildViewById(rootView, id);
      if (renewButton == null) {
        break missingId;
      }

      id = R.id.upgrade_button;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMembershipDetailBinding((LinearLayout) rootView, statusText,
          statusDescText, packageNameText, endTimeText, remainingDaysText, deviceQuotaText,
          openButton, renewButton, upgradeButton);
    }
    // getResourceName returns the full name, for example com.welsavex.app:id/status_text, so the
    // message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces from bind and from both inflate methods, because they all end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
