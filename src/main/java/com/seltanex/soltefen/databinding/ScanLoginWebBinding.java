/*
 * Wraps the scan_login_web layout, holding its LinearLayout root and two PressTextView children so
 * callers can reach them without repeated lookups. Both inflate overloads inflate the layout
 * unattached, then pass the root to bind. bind resolves each child by ID and either constructs the
 * instance or throws naming the first missing ID.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ScanLoginWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView scanLoginBtn;

  @NonNull
  public final PressTextView scanLoginCancel;

  private ScanLoginWebBinding(@NonNull LinearLayout rootView, @NonNull PressTextView scanLoginBtn,
      @NonNull PressTextView scanLoginCancel) {
    this.rootView = rootView;
    this.scanLoginBtn = scanLoginBtn;
    this.scanLoginCancel = scanLoginCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanLoginWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanLoginWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the root's layout params be built for it; attaching is left to the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scan_login_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanLoginWebBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.scan_login_btn;
      PressTextView scanLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanLoginBtn == null) {
        break missingId;
      }

      id = R.id.scan_login_cancel;
      PressTextView scanLoginCancel = ViewBindings.findChildViewById(rootView, id);
      if (scanLoginCancel == null) {
        break missingId;
      }

      return new ScanLoginWebBinding((LinearLayout) rootView, scanLoginBtn, scanLoginCancel);
    }
    // id still holds the ID of the child that was not found, because each lookup sets it just
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
