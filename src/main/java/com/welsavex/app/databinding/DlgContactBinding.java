/*
 * Binds the contact dialog layout to a LinearLayout root and three ImageTextImageView children.
 * inflate builds the view tree from the layout and passes its root to bind. bind looks up the
 * three children in order and either returns a fully populated binding or throws
 * NullPointerException naming the first id it could not find.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavex.app.R;
import com.welsavex.app.widget.ImageTextImageView;

public final class DlgContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextImageView firstItem;

  @NonNull
  public final ImageTextImageView secondItem;

  @NonNull
  public final ImageTextImageView thirdItem;

  private DlgContactBinding(@NonNull LinearLayout rootView, @NonNull ImageTextImageView firstItem,
      @NonNull ImageTextImageView secondItem, @NonNull ImageTextImageView thirdItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and no container layout parameters are
    // applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss; a layout lacking both second_item and
    // third_item reports only second_item.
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

      id = R.id.third_item;
      ImageTextImageView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      return new DlgContactBinding((LinearLayout) rootView, firstItem, secondItem, thirdItem);
    }
    // Turns the numeric id into its full resource name for the message, so the failure can be read
    // without looking up the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
