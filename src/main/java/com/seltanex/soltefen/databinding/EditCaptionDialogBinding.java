/*
 * Binds the edit_caption_dialog layout to typed references. inflate creates the view tree and
 * hands its root to bind. bind looks up four child views by id and stores them, with the root, in
 * final fields. If any child is missing, construction stops with a NullPointerException that names
 * the first absent id, so a returned binding always holds all four views.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class EditCaptionDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView memberDeleteCancel;

  @NonNull
  public final TextView memberDeleteOk;

  @NonNull
  public final TextView memberDeleteTitle;

  @NonNull
  public final EditText txtCaption;

  private EditCaptionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView memberDeleteCancel, @NonNull TextView memberDeleteOk,
      @NonNull TextView memberDeleteTitle, @NonNull EditText txtCaption) {
    this.rootView = rootView;
    this.memberDeleteCancel = memberDeleteCancel;
    this.memberDeleteOk = memberDeleteOk;
    this.memberDeleteTitle = memberDeleteTitle;
    this.txtCaption = txtCaption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCaptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached. The caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCaptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params, while adding the root is
    // left to the explicit addView below. If attachToParent is true and the parent is null, that
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.edit_caption_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCaptionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.member_delete_cancel;
      TextView memberDeleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (memberDeleteCancel == null) {
        break missingId;
      }

      id = R.id.member_delete_ok;
      TextView memberDeleteOk = ViewBindings.findChildViewById(rootView, id);
      if (memberDeleteOk == null) {
        break missingId;
      }

      id = R.id.member_delete_title;
      TextView memberDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberDeleteTitle == null) {
        break missingId;
      }

      id = R.id.txtCaption;
      EditText txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type fails here
      // with ClassCastException.
      return new EditCaptionDialogBinding((FrameLayout) rootView, memberDeleteCancel,
          memberDeleteOk, memberDeleteTitle, txtCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
