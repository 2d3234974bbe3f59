/*
 * Binds the bottom_info_dialog layout to final fields: a LinearLayout root holding a title, a
 * description, and cancel and OK PressTextView buttons. The inflate overloads inflate detached,
 * optionally add the root to parent, and hand it to bind. bind resolves the four children by id
 * and throws NullPointerException naming the first absent one.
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
import com.seltanex.soltefen.widgets.PressTextView;

public final class BottomInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView bottomInfoCancel;

  @NonNull
  public final TextView bottomInfoDesc;

  @NonNull
  public final PressTextView bottomInfoOk;

  @NonNull
  public final TextView bottomInfoTitle;

  private BottomInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView bottomInfoCancel, @NonNull TextView bottomInfoDesc,
      @NonNull PressTextView bottomInfoOk, @NonNull TextView bottomInfoTitle) {
    this.rootView = rootView;
    this.bottomInfoCancel = bottomInfoCancel;
    this.bottomInfoDesc = bottomInfoDesc;
    this.bottomInfoOk = bottomInfoOk;
    this.bottomInfoTitle = bottomInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; a non-null parent
    // still supplies its layout parameters.
    View root = inflater.inflate(R.layout.bottom_info_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null here; only the three-argument overload can reach this with true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomInfoDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Children are checked in cancel, desc, ok, title order, so with both ok and title absent
      // the error names bottom_info_ok.
      id = R.id.bottom_info_cancel;
      PressTextView bottomInfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoCancel == null) {
        break missingId;
      }

      id = R.id.bottom_info_desc;
      TextView bottomInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoDesc == null) {
        break missingId;
      }

      id = R.id.bottom_info_ok;
      PressTextView bottomInfoOk = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoOk == null) {
        break missingId;
      }

      id = R.id.bottom_info_title;
      TextView bottomInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoTitle == null) {
        break missingId;
      }

      // This layout keeps its LinearLayout root only behind getRoot(), with no named field for it;
      // the cast throws ClassCastException for any other root type.
      return new BottomInfoDialogBinding((LinearLayout) rootView, bottomInfoCancel, bottomInfoDesc,
          bottomInfoOk, bottomInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
