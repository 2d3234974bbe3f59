/*
 * Binds the qr_result_activity layout, a FrameLayout root, to typed fields. One of these fields is
 * itself a binding for a nested layout. bind finds layout_result and wraps it with
 * FindChildrenResultDialogBinding.bind, then finds the qr_result_member FrameLayout and the
 * qr_result_tv PressTextView. The first absent id ends in a NullPointerException that names it.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class QrResultActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a nested binding, not a view; reach that layout's views through its own fields.
   */
  @NonNull
  public final FindChildrenResultDialogBinding layoutResult;

  @NonNull
  public final FrameLayout qrResultMember;

  @NonNull
  public final PressTextView qrResultTv;

  private QrResultActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FindChildrenResultDialogBinding layoutResult,
      @NonNull FrameLayout qrResultMember, @NonNull PressTextView qrResultTv) {
    this.rootView = rootView;
    this.layoutResult = layoutResult;
    this.qrResultMember = qrResultMember;
    this.qrResultTv = qrResultTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qr_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrResultActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.layout_result;
      // Looked up as a plain View because it is only handed on to the nested bind.
      View layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // qr_result_member or qr_result_tv is checked.
      FindChildrenResultDialogBinding binding_layoutResult = FindChildrenResultDialogBinding.bind(layoutResult);

      id = R.id.qr_result_member;
      FrameLayout qrResultMember = ViewBindings.findChildViewById(rootView, id);
      if (qrResultMember == null) {
        break missingId;
      }

      id = R.id.qr_result_tv;
      // PressTextView comes from the app's widgets package; the assignment casts the found view,
      // so a different class throws ClassCastException.
      PressTextView qrResultTv = ViewBindings.findChildViewById(rootView, id);
      if (qrResultTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup has succeeded.
      return new QrResultActivityBinding((FrameLayout) rootView, binding_layoutResult,
          qrResultMember, qrResultTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
