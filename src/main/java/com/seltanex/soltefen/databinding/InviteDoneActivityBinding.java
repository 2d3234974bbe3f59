/*
 * Binds the two PressTextView buttons of the invite_done_activity layout, cancel and invite, to a
 * LinearLayout root, along the same inflate-then-bind path. inflate always passes attachToRoot
 * false and adds the root to parent by hand. bind looks up both IDs in order and throws a
 * NullPointerException naming the first one not found.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class InviteDoneActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView inviteDoneCancelBtn;

  @NonNull
  public final PressTextView inviteDoneInviteBtn;

  private InviteDoneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView inviteDoneCancelBtn, @NonNull PressTextView inviteDoneInviteBtn) {
    this.rootView = rootView;
    this.inviteDoneCancelBtn = inviteDoneCancelBtn;
    this.inviteDoneInviteBtn = inviteDoneInviteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteDoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteDoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root, which bind casts to
    // LinearLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.invite_done_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteDoneActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // If the cancel button is missing, id stays R.id.invite_done_cancel_btn and the invite button
    // is never looked up.
    missingId: {
      id = R.id.invite_done_cancel_btn;
      PressTextView inviteDoneCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteDoneCancelBtn == null) {
        break missingId;
      }

      id = R.id.invite_done_invite_btn;
      PressTextView inviteDoneInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteDoneInviteBtn == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed.
      return new InviteDoneActivityBinding((LinearLayout) rootView, inviteDoneCancelBtn,
          inviteDoneInviteBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
