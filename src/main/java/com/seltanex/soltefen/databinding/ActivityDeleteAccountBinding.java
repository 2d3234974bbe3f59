/*
 * Binds the activity_delete_account layout, whose root is a NestedScrollView, to four typed child
 * views, one of them the app's PressTextView. Both inflate overloads end in bind. bind finds each
 * view by id in field order and builds the instance only after all are found, so every field is
 * non-null. A missing view raises a NullPointerException that names its id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView only after all four lookups pass, so a root of another
   * type fails with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final PressTextView deleteAccountBtn;

  @NonNull
  public final EditText deleteAccountEt;

  @NonNull
  public final TextView deleteAccountSubtitleTv;

  /**
   * Private, so the null checks in bind are the only route to an instance.
   */
  private ActivityDeleteAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox checkBox, @NonNull PressTextView deleteAccountBtn,
      @NonNull EditText deleteAccountEt, @NonNull TextView deleteAccountSubtitleTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.deleteAccountBtn = deleteAccountBtn;
    this.deleteAccountEt = deleteAccountEt;
    this.deleteAccountSubtitleTv = deleteAccountSubtitleTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root, not parent. parent only
    // supplies layout params here, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if check_box and delete_account_btn are found but delete_account_et is not, id is
    // R.id.delete_account_et when the block is left, and delete_account_subtitle_tv is never
    // searched.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.delete_account_btn;
      // PressTextView is checked like the platform views. The typed assignment throws a
      // ClassCastException if the view with this id is of another class.
      PressTextView deleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBtn == null) {
        break missingId;
      }

      id = R.id.delete_account_et;
      EditText deleteAccountEt = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountEt == null) {
        break missingId;
      }

      id = R.id.delete_account_subtitle_tv;
      TextView deleteAccountSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountSubtitleTv == null) {
        break missingId;
      }

      return new ActivityDeleteAccountBinding((NestedScrollView) rootView, checkBox,
          deleteAccountBtn, deleteAccountEt, deleteAccountSubtitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
