/*
 * Gives typed access to the delete and share buttons of a small menu under a LinearLayout root.
 * Both inflate overloads pass the inflated root to bind. bind looks up the two button ids in order
 * and builds the binding through the private constructor only if both are present. Otherwise it
 * throws a NullPointerException naming the first id that is absent.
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

public final class PhotoViewMoreMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView photoViewMoreMenuDeleteBtn;

  @NonNull
  public final PressTextView photoViewMoreMenuShareBtn;

  /**
   * Private, so a binding exists only after bind has found both buttons.
   */
  private PhotoViewMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView photoViewMoreMenuDeleteBtn,
      @NonNull PressTextView photoViewMoreMenuShareBtn) {
    this.rootView = rootView;
    this.photoViewMoreMenuDeleteBtn = photoViewMoreMenuDeleteBtn;
    this.photoViewMoreMenuShareBtn = photoViewMoreMenuShareBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and leaves attaching to the addView call below; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.photo_view_more_menu, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewMoreMenuBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Delete is checked before share, so when both are missing, the delete button's id is the one
    // reported.
    missingId: {
      id = R.id.photo_view_more_menu_delete_btn;
      // Assigning the lookup result casts it to PressTextView, so a view of another class under
      // this id throws ClassCastException.
      PressTextView photoViewMoreMenuDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoViewMoreMenuDeleteBtn == null) {
        break missingId;
      }

      id = R.id.photo_view_more_menu_share_btn;
      PressTextView photoViewMoreMenuShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoViewMoreMenuShareBtn == null) {
        break missingId;
      }

      // The root cast runs only after both buttons are found, so a non-LinearLayout root fails
      // with ClassCastException at this point.
      return new PhotoViewMoreMenuBinding((LinearLayout) rootView, photoViewMoreMenuDeleteBtn,
          photoViewMoreMenuShareBtn);
    }
    // Builds the message from the full name, e.g.
    // "com.seltanex.soltefen:id/photo_view_more_menu_share_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
