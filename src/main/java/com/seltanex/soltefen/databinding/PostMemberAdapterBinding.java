/*
 * Binds the post_member_adapter layout to typed fields: a ConstraintLayout root that holds two
 * ImageViews and a TextView. Either inflate overload inflates the layout and passes the new root
 * to bind. bind looks up each child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Otherwise it builds an immutable holder whose getRoot
 * returns the layout's root.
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

public final class PostMemberAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView postMemberAdapterCb;

  @NonNull
  public final ImageView postMemberAdapterIv;

  @NonNull
  public final ConstraintLayout postMemberAdapterRoot;

  @NonNull
  public final TextView postMemberAdapterTv;

  private PostMemberAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView postMemberAdapterCb, @NonNull ImageView postMemberAdapterIv,
      @NonNull ConstraintLayout postMemberAdapterRoot, @NonNull TextView postMemberAdapterTv) {
    this.rootView = rootView;
    this.postMemberAdapterCb = postMemberAdapterCb;
    this.postMemberAdapterIv = postMemberAdapterIv;
    this.postMemberAdapterRoot = postMemberAdapterRoot;
    this.postMemberAdapterTv = postMemberAdapterTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostMemberAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostMemberAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater resolve the root's layout params against
    // parent. Attaching is a separate addView step, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.post_member_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostMemberAdapterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.post_member_adapter_cb;
      ImageView postMemberAdapterCb = ViewBindings.findChildViewById(rootView, id);
      if (postMemberAdapterCb == null) {
        break missingId;
      }

      id = R.id.post_member_adapter_iv;
      ImageView postMemberAdapterIv = ViewBindings.findChildViewById(rootView, id);
      if (postMemberAdapterIv == null) {
        break missingId;
      }

      // This cast runs only after both image lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException only when those children exist.
      ConstraintLayout postMemberAdapterRoot = (ConstraintLayout) rootView;

      id = R.id.post_member_adapter_tv;
      TextView postMemberAdapterTv = ViewBindings.findChildViewById(rootView, id);
      if (postMemberAdapterTv == null) {
        break missingId;
      }

      return new PostMemberAdapterBinding((ConstraintLayout) rootView, postMemberAdapterCb,
          postMemberAdapterIv, postMemberAdapterRoot, postMemberAdapterTv);
    }
    // getResourceName gives the name in package:type/entry form, so a missing
    // post_member_adapter_tv is reported as "com.seltanex.soltefen:id/post_member_adapter_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
