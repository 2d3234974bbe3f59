/*
 * Binds the bb_circle_dialog_input layout: a LinearLayout root holding one EditText, two TextViews
 * and two PressTextViews, each found by id and stored in a final non-null field. inflate builds
 * the tree and calls bind, which either returns a filled binding or throws, naming the first id it
 * could not find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class BbCircleDialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final PressTextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final PressTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private BbCircleDialogInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etMsg,
      @NonNull PressTextView tvCancel, @NonNull TextView tvContent, @NonNull PressTextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etMsg = etMsg;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbCircleDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbCircleDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root comes back; addView below does any attaching.
    View root = inflater.inflate(R.layout.bb_circle_dialog_input, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up et_msg, tv_cancel, tv_content, tv_ok and tv_title in that order; id holds the last id
   * tried, so after a break it names the missing view.
   */
  @NonNull
  public static BbCircleDialogInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_msg;
      EditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      PressTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      PressTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BbCircleDialogInputBinding((LinearLayout) rootView, etMsg, tvCancel, tvContent,
          tvOk, tvTitle);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
