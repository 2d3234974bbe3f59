/*
 * Exposes the ConstraintLayout root of dlg_invite_after_upload together with a close ImageView, an
 * invite PressTextView, a FrameLayout flAnim and a description TextView. Both inflate overloads
 * build the tree unattached, optionally add it to a parent, and pass it to bind. bind looks up the
 * four children in order and throws, naming the first one absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class DlgInviteAfterUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final PressTextView btnInvite;

  @NonNull
  public final FrameLayout flAnim;

  @NonNull
  public final TextView tvDesc;

  private DlgInviteAfterUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull PressTextView btnInvite, @NonNull FrameLayout flAnim,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnInvite = btnInvite;
    this.flAnim = flAnim;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgInviteAfterUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because the inflater is told not to attach, the layout params come from parent when one is
   * given, while the add itself happens only when attachToParent is true. That branch dereferences
   * parent, so parent must then be non-null.
   */
  @NonNull
  public static DlgInviteAfterUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_invite_after_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgInviteAfterUploadBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup lets every failure share one throw. For example, if
    // btn_close and btn_invite resolve but fl_anim does not, the block breaks at the third check
    // and the message names fl_anim.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      PressTextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.fl_anim;
      FrameLayout flAnim = ViewBindings.findChildViewById(rootView, id);
      if (flAnim == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new DlgInviteAfterUploadBinding((ConstraintLayout) rootView, btnClose, btnInvite,
          flAnim, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
