/*
 * Binds dialog_tag_edit, which has a FrameLayout root, an EditText and two TextViews. The inflate
 * overloads produce the view tree and defer to bind. bind finds the three children by id in a
 * fixed order and constructs the binding only when none is missing.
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

public final class DialogTagEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText memberDeleteEt;

  @NonNull
  public final TextView memberDeleteOk;

  @NonNull
  public final TextView memberDeleteTitle;

  private DialogTagEditBinding(@NonNull FrameLayout rootView, @NonNull EditText memberDeleteEt,
      @NonNull TextView memberDeleteOk, @NonNull TextView memberDeleteTitle) {
    this.rootView = rootView;
    this.memberDeleteEt = memberDeleteEt;
    this.memberDeleteOk = memberDeleteOk;
    this.memberDeleteTitle = memberDeleteTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTagEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view; addView runs only when attachToParent is true, and then
   * parent must be non-null. The binding's root is therefore the freshly inflated view.
   */
  @NonNull
  public static DialogTagEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tag_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTagEditBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block at the first missing child, with id still naming it, and skips the
    // later lookups. If member_delete_et is absent, the message names it and member_delete_ok is
    // never searched.
    missingId: {
      id = R.id.member_delete_et;
      EditText memberDeleteEt = ViewBindings.findChildViewById(rootView, id);
      if (memberDeleteEt == null) {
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

      // The root cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new DialogTagEditBinding((FrameLayout) rootView, memberDeleteEt, memberDeleteOk,
          memberDeleteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
