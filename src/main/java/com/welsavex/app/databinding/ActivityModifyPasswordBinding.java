/*
 * Binds a LinearLayout-rooted layout with a Button and two pairs of TextInputEditText and
 * TextInputLayout. Both inflate overloads load R.layout.k and hand the root to bind. bind checks
 * the five child ids in order and builds the binding, or throws naming the first one it could not
 * find.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welsavex.app.R;

public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout secondLayout;

  /**
   * Private and called only by bind, which has null-checked all six views first.
   */
  private ActivityModifyPasswordBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button submitButton, @NonNull TextInputEditText firstInput,
      @NonNull TextInputLayout firstLayout, @NonNull TextInputEditText secondInput,
      @NonNull TextInputLayout secondLayout) {
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.firstInput = firstInput;
    this.firstLayout = firstLayout;
    this.secondInput = secondInput;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no parent layout parameters.
   */
  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by hand after inflating, so bind gets the layout root, not the parent. A
   * true flag with a null parent fails in addView.
   */
  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each edit text and its TextInputLayout are looked up by separate ids. Nothing here checks that
   * the edit text sits inside that layout, only that both exist somewhere under rootView.
   */
  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: with R.id.R1 and R.id.a2 present but R.id.b2 absent, id is R.id.b2 at the break,
      // so the message names b2 and R.id.e2 and R.id.f2 are skipped.
      id = R.id.R1;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.a2;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.b2;
      TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.e2;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.f2;
      TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all five lookups, so a root of another type fails here
      // with ClassCastException, not with the missing-view message.
      return new ActivityModifyPasswordBinding((LinearLayout) rootView, submitButton, firstInput,
          firstLayout, secondInput, secondLayout);
    }
    // The lookup order decides which missing id appears in the message when more than one is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
