/*
 * Binds the camera setting layout, whose root is a FrameLayout, to four ImageTextImageView option
 * rows. Instances come from inflate, which takes a LayoutInflater plus an optional parent and an
 * attach flag, or from bind, which takes an existing root view. Both paths end in bind, which
 * looks up the four options in a fixed order and either builds the binding or throws
 * NullPointerException with the resource name of the missing option.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavex.app.R;
import com.welsavex.app.widget.ImageTextImageView;

public final class FragmentCameraSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageTextImageView firstOption;

  @NonNull
  public final ImageTextImageView secondOption;

  @NonNull
  public final ImageTextImageView thirdOption;

  @NonNull
  public final ImageTextImageView fourthOption;

  private FragmentCameraSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageTextImageView firstOption, @NonNull ImageTextImageView secondOption,
      @NonNull ImageTextImageView thirdOption, @NonNull ImageTextImageView fourthOption) {
    this.rootView = rootView;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take on that container's layout parameters, while attachment
    // stays under the control of the attachToParent flag.
    View root = inflater.inflate(R.layout.fragment_camera_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_option;
      ImageTextImageView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.second_option;
      ImageTextImageView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.third_option;
      ImageTextImageView thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      id = R.id.fourth_option;
      ImageTextImageView fourthOption = ViewBindings.findChildViewById(rootView, id);
      if (fourthOption == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a layout with any other root type passes all four lookups
      // and then fails on this cast with ClassCastException.
      return new FragmentCameraSettingBinding((FrameLayout) rootView, firstOption, secondOption,
          thirdOption, fourthOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
