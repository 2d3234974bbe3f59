/*
 * Binds the dialog_image_tag_delete layout, whose root is a FrameLayout, to six typed child views:
 * an icon, a title, a content text, an input field, and cancel and OK texts. The inflate overloads
 * create the tree and pass its root to bind. bind looks each view up by id in a fixed order and
 * builds the binding only when all six exist. Otherwise it throws on the first absent one. After
 * construction the fields never change, so one binding stays tied to one inflated tree.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class DialogImageTagDeleteBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView memberDeleteCancel;

  @NonNull
  public final TextView memberDeleteContent;

  /**
   * The only input field in this layout, typed as EditText.
   */
  @NonNull
  public final EditText memberDeleteEt;

  @NonNull
  public final ImageView memberDeleteIcon;

  @NonNull
  public final TextView memberDeleteOk;

  @NonNull
  public final TextView memberDeleteTitle;

  private DialogImageTagDeleteBinding(@NonNull FrameLayout rootView,
      @NonNull TextView memberDeleteCancel, @NonNull TextView memberDeleteContent,
      @NonNull EditText memberDeleteEt, @NonNull ImageView memberDeleteIcon,
      @NonNull TextView memberDeleteOk, @NonNull TextView memberDeleteTitle) {
    this.rootView = rootView;
    this.memberDeleteCancel = memberDeleteCancel;
    this.memberDeleteContent = memberDeleteContent;
    this.memberDeleteEt = memberDeleteEt;
    this.memberDeleteIcon = memberDeleteIcon;
    this.memberDeleteOk = memberDeleteOk;
    this.memberDeleteTitle = memberDeleteTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageTagDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root is returned detached with no parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageTagDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view manually means a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_image_tag_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageTagDeleteBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go cancel, content, et, icon, ok, title. For example, if the first five succeed and
    // member_delete_title is missing, the break happens on the sixth check and id still equals
    // R.id.member_delete_title.
    missingId: {
      id = R.id.member_delete_cancel;
      TextView memberDeleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (memberDeleteCancel == null) {
        break missingId;
      }

      id = R.id.member_delete_content;
      TextView memberDeleteContent = ViewBindings.findChildViewById(rootView, id);
      if (memberDeleteContent == null) {
        break missingId;
      }

      id = R.id.member_delete_et;
      EditText memberDeleteEt = ViewBindings.findChildViewById(rootView, id);
      if (memberDeleteEt == null) {
        break missingId;
      }

      id = R.id.member_delete_icon;
      ImageView memberDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberDeleteIcon == null) {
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

      // Only reached when all six lookups returned non-null views. The cast requires the root to
      // be a FrameLayout.
      return new DialogImageTagDeleteBinding((FrameLayout) rootView, memberDeleteCancel,
          memberDeleteContent, memberDeleteEt, memberDeleteIcon, memberDeleteOk,
          memberDeleteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by its resource name, in package:type/entry form, rather than by
    // the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
