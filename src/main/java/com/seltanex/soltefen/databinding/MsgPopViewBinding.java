/*
 * Wraps the msg pop view layout: a ShapeableImageView, two text views, and a ConstraintLayout root
 * exposed both as rootView and as msgPopRoot. Both inflate overloads end in bind, which resolves
 * the children by id and throws on the first one absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seltanex.soltefen.R;

public final class MsgPopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView msgPopIv;

  /**
   * Same object as rootView; bind gets it from a cast of the root, not an id lookup.
   */
  @NonNull
  public final ConstraintLayout msgPopRoot;

  @NonNull
  public final TextView msgPopSubTv;

  @NonNull
  public final TextView msgPopTv;

  private MsgPopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView msgPopIv, @NonNull ConstraintLayout msgPopRoot,
      @NonNull TextView msgPopSubTv, @NonNull TextView msgPopTv) {
    this.rootView = rootView;
    this.msgPopIv = msgPopIv;
    this.msgPopRoot = msgPopRoot;
    this.msgPopSubTv = msgPopSubTv;
    this.msgPopTv = msgPopTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgPopViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.msg_pop_iv;
      ShapeableImageView msgPopIv = ViewBindings.findChildViewById(rootView, id);
      if (msgPopIv == null) {
        break missingId;
      }

      // The cast sits between lookups: with msg_pop_iv missing the missing-id exception wins, but
      // with it present a root that is not a ConstraintLayout throws ClassCastException before the
      // text views are checked.
      ConstraintLayout msgPopRoot = (ConstraintLayout) rootView;

      // If both text views are missing, msg_pop_sub_tv is reported since it is checked first.
      id = R.id.msg_pop_sub_tv;
      TextView msgPopSubTv = ViewBindings.findChildViewById(rootView, id);
      if (msgPopSubTv == null) {
        break missingId;
      }

      id = R.id.msg_pop_tv;
      TextView msgPopTv = ViewBindings.findChildViewById(rootView, id);
      if (msgPopTv == null) {
        break missingId;
      }

      return new MsgPopViewBinding((ConstraintLayout) rootView, msgPopIv, msgPopRoot, msgPopSubTv,
          msgPopTv);
    }
    // Converts the failing id to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
