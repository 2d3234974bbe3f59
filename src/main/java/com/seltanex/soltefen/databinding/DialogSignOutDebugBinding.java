/*
 * Exposes the ConstraintLayout root of dialog_sign_out_debug plus three TextViews: cancel, signOut
 * and signOutKeepToken. Both inflate paths end in bind, which resolves the three children by id
 * and throws a NullPointerException naming the first one absent.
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

import com.seltanex.soltefen.R;

public final class DialogSignOutDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView signOut;

  @NonNull
  public final TextView signOutKeepToken;

  private DialogSignOutDebugBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView signOut, @NonNull TextView signOutKeepToken) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.signOut = signOut;
    this.signOutKeepToken = signOutKeepToken;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignOutDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent only controls the addView call after inflation; the inflater itself is never
   * asked to attach. The returned binding's root is therefore the inflated view, never parent.
   */
  @NonNull
  public static DialogSignOutDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_out_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignOutDebugBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the shared throw below reports whichever lookup
    // failed. For example, a layout without sign_out stops at the second check and the message
    // names sign_out.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.sign_out;
      TextView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.sign_out_keep_token;
      TextView signOutKeepToken = ViewBindings.findChildViewById(rootView, id);
      if (signOutKeepToken == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed, so every field holds a non-null view.
      return new DialogSignOutDebugBinding((ConstraintLayout) rootView, cancel, signOut,
          signOutKeepToken);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
