/*
 * Wraps the dlg_master_ad_reward layout. inflate creates the view tree, and bind then resolves six
 * child views in a fixed order: four buttons, the ad container and a placeholder. It stops at the
 * first one that is absent. Callers take the root from getRoot and reach the controls through the
 * public final fields.
 */
package com.welsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavex.app.R;

/**
 * Typed handle to the views of the dlg_master_ad_reward layout; every field is resolved once in
 * bind and is never null afterwards.
 */
public final class DlgMasterAdRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWatchAd;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View placeholder;

  private DlgMasterAdRewardBinding(@NonNull LinearLayout rootView, @NonNull Button btnWatchAd,
      @NonNull Button btnClose, @NonNull Button btnPurchase, @NonNull Button btnSkip,
      @NonNull FrameLayout adContainer, @NonNull View placeholder) {
    this.rootView = rootView;
    this.btnWatchAd = btnWatchAd;
    this.btnClose = btnClose;
    this.btnPurchase = btnPurchase;
    this.btnSkip = btnSkip;
    this.adContainer = adContainer;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgMasterAdRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, Android ignores the layout_* attributes on the XML root until the view is
    // attached somewhere that supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgMasterAdRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built, with attach set to false.
    // The explicit addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_master_ad_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgMasterAdRewardBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in order: btn_watch_ad, btn_close, btn_purchase, btn_skip, ad_container,
    // placeholder. Only the first missing id is reported. If btn_close and btn_skip are both
    // absent, the error names btn_close.
    missingId: {
      id = R.id.btn_watch_ad;
      Button btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_purchase;
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // The placeholder is typed only as View, so any widget class can carry this id without
      // breaking bind.
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DlgMasterAdRewardBinding((LinearLayout) rootView, btnWatchAd, btnClose,
          btnPurchase, btnSkip, adContainer, placeholder);
    }
    // getResourceName turns the numeric id left by the failed step into its "package:id/name"
    // form, so the exception names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
