/*
 * Binds the dialog_imagetag_detail layout, with a LinearLayout root, to six typed views: a tag
 * icon, a container, a tag name, a message and cancel and OK texts. inflate produces the tree and
 * defers to bind. bind resolves every required id in order and only then constructs the immutable
 * binding. A single missing view aborts binding with a NullPointerException that names it.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class DialogImagetagDetailBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTagIcon;

  /**
   * Typed as LinearLayout, so the view with ll_container in the layout must be a LinearLayout for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTagName;

  private DialogImagetagDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTagIcon, @NonNull LinearLayout llContainer,
      @NonNull TextView tvCancel, @NonNull TextView tvMsg, @NonNull TextView tvOk,
      @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
    this.llContainer = llContainer;
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvOk = tvOk;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagetagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagetagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching is the separate addView step,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_imagetag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagetagDetailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // The order is iv_tag_icon, ll_container, tv_cancel, tv_msg, tv_ok, tv_tag_name, and the first
    // null wins. For example, with tv_cancel absent, two lookups succeed and the error names
    // tv_cancel even if later views are missing too.
    missingId: {
      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // All six children exist here. A root that is not a LinearLayout throws ClassCastException
      // at this cast.
      return new DialogImagetagDetailBinding((LinearLayout) rootView, ivTagIcon, llContainer,
          tvCancel, tvMsg, tvOk, tvTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the resource name for id, which holds the id of the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
