/*
 * Binds the dialog_simple_two_btn layout, a LinearLayout root with one required TextView,
 * tvDlgMsg.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class DialogSimpleTwoBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDlgMsg;

  private DialogSimpleTwoBtnBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDlgMsg) {
    this.rootView = rootView;
    this.tvDlgMsg = tvDlgMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleTwoBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and added to parent only when attachToParent is true, which
   * needs a non-null parent. bind receives the inflated root in either case.
   */
  @NonNull
  public static DialogSimpleTwoBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_simple_two_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleTwoBtnBinding bind(@NonNull View rootView) {
    // With only one required child, no labeled block is needed: a missing tvDlgMsg throws at once,
    // with its resource name in the message.
    TextView tvDlgMsg = ViewBindings.findChildViewById(rootView, R.id.tvDlgMsg);
    if (tvDlgMsg == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvDlgMsg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new DialogSimpleTwoBtnBinding((LinearLayout) rootView, tvDlgMsg);
  }
}
