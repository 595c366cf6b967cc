/*
 * Holds typed references to the views of the activity_privacy layout: a ScrollView root and four
 * required children, three ImageTextImageView widgets and a LinearLayout. Both inflate overloads
 * build the view tree from the layout resource and pass its root to bind. bind looks up each child
 * by id in a fixed order and either builds the holder or throws, naming the first id it could not
 * find. Once built, the holder's final fields never change.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavex.app.R;
import com.welsavex.app.widget.ImageTextImageView;

public final class ActivityPrivacyBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot. bind casts it to ScrollView, so a
   * layout with a different root type fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageTextImageView firstItem;

  @NonNull
  public final ImageTextImageView secondItem;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageTextImageView thirdItem;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all four
   * lookups returned non-null views.
   */
  private ActivityPrivacyBinding(@NonNull ScrollView rootView, @NonNull ImageTextImageView firstItem,
      @NonNull ImageTextImageView secondItem, @NonNull LinearLayout container,
      @NonNull ImageTextImageView thirdItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.container = container;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for layout parameters without
    // attaching the view. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Any child view that cannot be found ends in the exception below.
    int id;
    missingId: {
      id = R.id.first_item;
      ImageTextImageView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.second_item;
      ImageTextImageView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.third_item;
      ImageTextImageView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((ScrollView) rootView, firstItem, secondItem, container,
          thirdItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
