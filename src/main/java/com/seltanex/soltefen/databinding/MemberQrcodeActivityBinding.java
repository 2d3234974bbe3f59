/*
 * Holds typed references to the views of the member_qrcode_activity layout. inflate builds that
 * layout and passes its root to bind, which finds nine required views under a FrameLayout root and
 * hands them to the private constructor. Instances come only from bind, so a caller never sees a
 * binding with a null field.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;

public final class MemberQrcodeActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView memberQrcodeAge;

  @NonNull
  public final ImageView memberQrcodeCode;

  @NonNull
  public final FrameLayout memberQrcodeCodeView;

  @NonNull
  public final PressImageView memberQrcodeDownload;

  @NonNull
  public final ImageView memberQrcodeIv;

  @NonNull
  public final ImageView memberQrcodeIvS;

  @NonNull
  public final TextView memberQrcodeName;

  @NonNull
  public final PressImageView memberQrcodeShare;

  @NonNull
  public final LinearLayout memberaQrCard;

  /**
   * Only bind calls this, after all nine lookups have succeeded, so none of these arguments is
   * null.
   */
  private MemberQrcodeActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView memberQrcodeAge, @NonNull ImageView memberQrcodeCode,
      @NonNull FrameLayout memberQrcodeCodeView, @NonNull PressImageView memberQrcodeDownload,
      @NonNull ImageView memberQrcodeIv, @NonNull ImageView memberQrcodeIvS,
      @NonNull TextView memberQrcodeName, @NonNull PressImageView memberQrcodeShare,
      @NonNull LinearLayout memberaQrCard) {
    this.rootView = rootView;
    this.memberQrcodeAge = memberQrcodeAge;
    this.memberQrcodeCode = memberQrcodeCode;
    this.memberQrcodeCodeView = memberQrcodeCodeView;
    this.memberQrcodeDownload = memberQrcodeDownload;
    this.memberQrcodeIv = memberQrcodeIv;
    this.memberQrcodeIvS = memberQrcodeIvS;
    this.memberQrcodeName = memberQrcodeName;
    this.memberQrcodeShare = memberQrcodeShare;
    this.memberaQrCard = memberaQrCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached to
    // nothing; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when asked; the parent only supplies layout parameters.
    // addView below does the attaching, so a true attachToParent with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.member_qrcode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberQrcodeActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // break missingId leaves this block with id still set to the ID just searched for, which is
    // why id is assigned before each lookup.
    missingId: {
      id = R.id.member_qrcode_age;
      TextView memberQrcodeAge = ViewBindings.findChildViewById(rootView, id);
      if (memberQrcodeAge == null) {
        break missingId;
      }

      id = R.id.member_qrcode_code;
      ImageView memberQrcodeCode = ViewBindings.findChildViewById(rootView, id);
      if (memberQrcodeCode == null) {
        break missingId;
      }

      id = R.id.member_qrcode_code_view;
      FrameLayout memberQrcodeCodeView = ViewBindings.findChildViewById(rootView, id);
      if (memberQrcodeCodeView == null) {
        break missingId;
      }

      id = R.id.member_qrcode_download;
      PressImageView memberQrcodeDownload = ViewBindings.findChildViewById(rootView, id);
      if (memberQrcodeDownload == null) {
        break missingId;
      }

      id = R.id.member_qrcode_iv;
      ImageView memberQrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (memberQrcodeIv == null) {
        break missingId;
      }

      id = R.id.member_qrcode_iv_s;
      ImageView memberQrcodeIvS = ViewBindings.findChildViewById(rootView, id);
      if (memberQrcodeIvS == null) {
        break missingId;
      }

      id = R.id.member_qrcode_name;
      TextView memberQrcodeName = ViewBindings.findChildViewById(rootView, id);
      if (memberQrcodeName == null) {
        break missingId;
      }

      id = R.id.member_qrcode_share;
      PressImageView memberQrcodeShare = ViewBindings.findChildViewById(rootView, id);
      if (memberQrcodeShare == null) {
        break missingId;
      }

      id = R.id.membera_qr_card;
      LinearLayout memberaQrCard = ViewBindings.findChildViewById(rootView, id);
      if (memberaQrCard == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child is found, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new MemberQrcodeActivityBinding((FrameLayout) rootView, memberQrcodeAge,
          memberQrcodeCode, memberQrcodeCodeView, memberQrcodeDownload, memberQrcodeIv,
          memberQrcodeIvS, memberQrcodeName, memberQrcodeShare, memberaQrCard);
    }
    // getResourceName returns the package:type/entry form, so a missing age view yields a message
    // ending in id/member_qrcode_age.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
