/*
 * Binds the dlg_call_audio layout: a LinearLayout root with four required TextView children.
 * inflate creates the view tree and passes its root to bind, which resolves all four ids in order.
 * bind either returns the holder or throws, naming the first missing id. Every field is final and
 * non-null once the holder exists.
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

public final class DlgCallAudioBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind's cast of the inflated root fixes this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callerNameText;

  @NonNull
  public final TextView callStatusText;

  @NonNull
  public final TextView callDurationText;

  @NonNull
  public final TextView hangUpText;

  private DlgCallAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView callerNameText,
      @NonNull TextView callStatusText, @NonNull TextView callDurationText,
      @NonNull TextView hangUpText) {
    this.rootView = rootView;
    this.callerNameText = callerNameText;
    this.callStatusText = callStatusText;
    this.callDurationText = callDurationText;
    this.hangUpText = hangUpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCallAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout parameters; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCallAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; addView below does it instead, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_call_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCallAudioBinding bind(@NonNull View rootView) {
    // Any child view that cannot be found ends in the exception below.
    int id;
    // Each break leaves id at the lookup that failed. If callStatusText is missing, callerNameText
    // was found first, id holds R.id.callStatusText, and the last two ids are never looked up.
    missingId: {
      id = R.id.callerNameText;
      TextView callerNameText = ViewBindings.findChildViewById(rootView, id);
      if (callerNameText == null) {
        break missingId;
      }

      id = R.id.callStatusText;
      TextView callStatusText = ViewBindings.findChildViewById(rootView, id);
      if (callStatusText == null) {
        break missingId;
      }

      id = R.id.callDurationText;
      TextView callDurationText = ViewBindings.findChildViewById(rootView, id);
      if (callDurationText == null) {
        break missingId;
      }

      id = R.id.hangUpText;
      TextView hangUpText = ViewBindings.findChildViewById(rootView, id);
      if (hangUpText == null) {
        break missingId;
      }

      // Reached only when all four TextViews were found; a root that is not a LinearLayout throws
      // a ClassCastException here.
      return new DlgCallAudioBinding((LinearLayout) rootView, callerNameText, callStatusText,
          callDurationText, hangUpText);
    }
    // Maps the failing id to its resource name, so the exception message shows a readable name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
