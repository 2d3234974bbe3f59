/*
 * Holds the FrameLayout root of dialog_tag_desc_edit together with three TextViews and an
 * EditText, txtCaption. Every creation path ends in bind. The inflate overloads build the tree,
 * and bind resolves the four children in the order cancel, ok, title, caption, throwing at the
 * first one absent.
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

public final class DialogTagDescEditBinding implements ViewBinding {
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

  private DialogTagDescEditBinding(@NonNull FrameLayout rootView,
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
  public static DialogTagDescEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false and then calling addView keeps bind working on the new
   * root instead of the parent. A true flag with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static DialogTagDescEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tag_desc_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTagDescEditBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the shared throw after the block reports the right
    // one. If a layout is missing only txtCaption, the three TextViews resolve, the fourth check
    // breaks out and the message names txtCaption.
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

      // Reached only when all four lookups returned non-null, which matches the @NonNull fields.
      return new DialogTagDescEditBinding((FrameLayout) rootView, memberDeleteCancel,
          memberDeleteOk, memberDeleteTitle, txtCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
