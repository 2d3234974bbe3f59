/*
 * Binds the member_qrcode_dialog layout. inflate builds it and hands the root to bind, which
 * requires six descendants under a ConstraintLayout root before building the binding through the
 * private constructor.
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

public final class MemberQrcodeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView memberQrcodeAvatarIv;

  @NonNull
  public final TextView memberQrcodeBirthdayTv;

  @NonNull
  public final TextView memberQrcodeIdTv;

  @NonNull
  public final ImageView memberQrcodeIv;

  @NonNull
  public final TextView memberQrcodeNameTv;

  @NonNull
  public final TextView tvCopyMemberQrcodeId;

  /**
   * Reached only from bind, once all six views are known to be present.
   */
  private MemberQrcodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView memberQrcodeAvatarIv, @NonNull TextView memberQrcodeBirthdayTv,
      @NonNull TextView memberQrcodeIdTv, @NonNull ImageView memberQrcodeIv,
      @NonNull TextView memberQrcodeNameTv, @NonNull TextView tvCopyMemberQrcodeId) {
    this.rootView = rootView;
    this.memberQrcodeAvatarIv = memberQrcodeAvatarIv;
    this.memberQrcodeBirthdayTv = memberQrcodeBirthdayTv;
    this.memberQrcodeIdTv = memberQrcodeIdTv;
    this.memberQrcodeIv = memberQrcodeIv;
    this.memberQrcodeNameTv = memberQrcodeNameTv;
    this.tvCopyMemberQrcodeId = tvCopyMemberQrcodeId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView, so the binding always wraps the inflated root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.member_qrcode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberQrcodeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup jumps past the return with id naming the view that was not found.
    missingId: {
      id = R.id.member_qrcode_avatar_iv;
      ImageView memberQrcodeAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (memberQrcodeAvatarIv == null) {
        break missingId;
      }

      id = R.id.member_qrcode_birthday_tv;
      TextView memberQrcodeBirthdayTv = ViewBindings.findChildViewById(rootView, id);
      if (memberQrcodeBirthdayTv == null) {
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

      id = R.id.member_qrcode_name_tv;
      TextView memberQrcodeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (memberQrcodeNameTv == null) {
        break missingId;
      }

      id = R.id.tv_copy_member_qrcode_id;
      TextView tvCopyMemberQrcodeId = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyMemberQrcodeId == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after the six lookups, so a root of the wrong
      // type throws ClassCastException.
      return new MemberQrcodeDialogBinding((ConstraintLayout) rootView, memberQrcodeAvatarIv,
          memberQrcodeBirthdayTv, memberQrcodeIdTv, memberQrcodeIv, memberQrcodeNameTv,
          tvCopyMemberQrcodeId);
    }
    // For example, a missing copy text view leaves id as R.id.tv_copy_member_qrcode_id, and the
    // message ends with id/tv_copy_member_qrcode_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
