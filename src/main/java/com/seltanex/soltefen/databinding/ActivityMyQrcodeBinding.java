/*
 * Wraps the view tree of the activity_my_qrcode layout and exposes its child views as final
 * fields. The inflate methods create the tree and then hand its root to bind. Callers that already
 * have an inflated root can call bind directly. bind looks up each required child by id and builds
 * the binding only when every lookup succeeds. The outermost view doubles as qrcodeLayout.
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

public final class ActivityMyQrcodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same object as qrcodeLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView memberAgeTv;

  @NonNull
  public final ImageView memberAvatarIv;

  @NonNull
  public final TextView memberNameTv;

  @NonNull
  public final TextView memberQrcodeIdTv;

  @NonNull
  public final ImageView memberQrcodeIv;

  @NonNull
  public final ConstraintLayout qrcodeLayout;

  private ActivityMyQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView memberAgeTv,
      @NonNull ImageView memberAvatarIv, @NonNull TextView memberNameTv,
      @NonNull TextView memberQrcodeIdTv, @NonNull ImageView memberQrcodeIv,
      @NonNull ConstraintLayout qrcodeLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.memberAgeTv = memberAgeTv;
    this.memberAvatarIv = memberAvatarIv;
    this.memberNameTv = memberNameTv;
    this.memberQrcodeIdTv = memberQrcodeIdTv;
    this.memberQrcodeIv = memberQrcodeIv;
    this.qrcodeLayout = qrcodeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, is given to the inflater only so the root gets matching layout params.
   * attachToParent as true needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQrcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the view that failed. For
      // example, if member_name_tv is absent, the three earlier lookups pass, id holds
      // R.id.member_name_tv, and the exception names it.
      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.member_age_tv;
      TextView memberAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (memberAgeTv == null) {
        break missingId;
      }

      id = R.id.member_avatar_iv;
      ImageView memberAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatarIv == null) {
        break missingId;
      }

      id = R.id.member_name_tv;
      TextView memberNameTv = ViewBindings.findChildViewById(rootView, id);
      if (memberNameTv == null) {
        break missingId;
      }

      id = R.id.member_qrcode_id_tv;
      TextView memberQrcodeIdTv = ViewBindings.findChildViewById(rootView, id);
      if (memberQrcodeIdTv == null) {
        break missingId;
      }

      id = R.id.member_qrcode_iv;
      ImageView memberQrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (memberQrcodeIv == null) {
        break missingId;
      }

      // qrcodeLayout needs no lookup because it is the root itself. The root must therefore be a
      // ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout qrcodeLayout = (ConstraintLayout) rootView;

      return new ActivityMyQrcodeBinding((ConstraintLayout) rootView, containerLayout, memberAgeTv,
          memberAvatarIv, memberNameTv, memberQrcodeIdTv, memberQrcodeIv, qrcodeLayout);
    }
    // getResourceName turns the numeric id into its full resource name so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
