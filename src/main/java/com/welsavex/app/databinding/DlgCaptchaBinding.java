/*
 * Wraps the captcha dialog layout and gives typed access to its root LinearLayout and four child
 * views: a button, a text input, an SVG image view and a message text. Callers get an instance
 * from inflate, which inflates the layout and hands the root to bind, or they call bind directly
 * on a view that is already inflated. bind resolves every child by id before it builds the object,
 * so a returned instance never holds a null view.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;
import com.welsavex.app.R;

public final class DlgCaptchaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText input;

  @NonNull
  public final SVGImageView captchaImage;

  @NonNull
  public final TextView message;

  private DlgCaptchaBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText input, @NonNull SVGImageView captchaImage, @NonNull TextView message) {
    this.rootView = rootView;
    this.button = button;
    this.input = input;
    this.captchaImage = captchaImage;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false, so the parent only supplies layout parameters;
    // attaching happens in the next step, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dlg_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCaptchaBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so when a lookup fails and the block is left, the error
    // names exactly that id; for example, if input is absent, id is still R.id.input at the throw.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.captcha_image;
      SVGImageView captchaImage = ViewBindings.findChildViewById(rootView, id);
      if (captchaImage == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type makes it
      // throw ClassCastException.
      return new DlgCaptchaBinding((LinearLayout) rootView, button, input, captchaImage, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
