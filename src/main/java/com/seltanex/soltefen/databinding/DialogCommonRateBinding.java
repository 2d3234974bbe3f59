/*
 * Gives typed access to the views of the dialog_common_rate layout, whose root is a
 * ConstraintLayout. inflate creates the tree and delegates to bind. bind resolves six required
 * views in a fixed order: two ImageViews, two TextViews and two PressTextView widgets. It then
 * builds one immutable binding from them. If any lookup returns null, no binding is created and a
 * NullPointerException names the first missing view.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class DialogCommonRateBinding implements ViewBinding {
  /**
   * The root is private; callers reach it through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final PressTextView marketBtn;

  @NonNull
  public final PressTextView rateBtn;

  @NonNull
  public final TextView titleTv;

  private DialogCommonRateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView infoTv, @NonNull ImageView logoIv, @NonNull PressTextView marketBtn,
      @NonNull PressTextView rateBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.infoTv = infoTv;
    this.logoIv = logoIv;
    this.marketBtn = marketBtn;
    this.rateBtn = rateBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to produce layout params here. The real attach is the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonRateBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // The six lookups follow field order: close_btn, info_tv, logo_iv, market_btn, rate_btn,
    // title_tv. If only logo_iv is missing, two lookups succeed, the third breaks out, and id
    // holds R.id.logo_iv for the message.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.market_btn;
      // The found view is typed as PressTextView, so the view with this id in the layout must be a
      // PressTextView or a subclass.
      PressTextView marketBtn = ViewBindings.findChildViewById(rootView, id);
      if (marketBtn == null) {
        break missingId;
      }

      id = R.id.rate_btn;
      PressTextView rateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Every argument is non-null at this point, which matches the @NonNull contract on the
      // public fields.
      return new DialogCommonRateBinding((ConstraintLayout) rootView, closeBtn, infoTv, logoIv,
          marketBtn, rateBtn, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of id, in package:type/entry form, is appended so the exception names the
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
