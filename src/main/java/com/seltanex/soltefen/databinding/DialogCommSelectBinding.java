/*
 * Wraps the dialog_comm_select layout, a LinearLayout holding a RecyclerView and a title TextView,
 * in a typed binding. Both inflate overloads end in bind, and bind is also the entry point for a
 * view inflated elsewhere. A successful bind guarantees both fields are non-null; otherwise it
 * throws naming the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class DialogCommSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBaby;

  @NonNull
  public final TextView tvTitle;

  private DialogCommSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvBaby,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvBaby = rvBaby;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards only when asked, so attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_comm_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommSelectBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // rv_baby is checked before tv_title, so when both are missing the exception names rv_baby.
    missingId: {
      id = R.id.rv_baby;
      RecyclerView rvBaby = ViewBindings.findChildViewById(rootView, id);
      if (rvBaby == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching here means every lookup succeeded; the root must really be a LinearLayout or the
      // cast throws.
      return new DialogCommSelectBinding((LinearLayout) rootView, rvBaby, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
