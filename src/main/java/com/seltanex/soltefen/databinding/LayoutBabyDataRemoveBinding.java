/*
 * Holds typed references to the views of the layout_baby_data_remove layout: three PressTextViews,
 * a close image, an icon, title and description text, and the root ConstraintLayout. Callers
 * either let inflate() build the view tree, which then hands it to bind(), or pass an already
 * inflated tree straight to bind(). Either way, a binding is only constructed once all seven
 * looked-up children exist, so its public fields are never null afterwards.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class LayoutBabyDataRemoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressTextView dataRemoveBtn1;

  @NonNull
  public final PressTextView dataRemoveBtn2;

  @NonNull
  public final PressTextView dataRemoveBtn3;

  @NonNull
  public final ImageView dataRemoveClose;

  @NonNull
  public final TextView dataRemoveDesc;

  @NonNull
  public final ImageView dataRemoveIcon;

  /**
   * Same object as rootView and getRoot(): bind() casts the root itself rather than searching for
   * data_remove_root among the children.
   */
  @NonNull
  public final ConstraintLayout dataRemoveRoot;

  @NonNull
  public final TextView dataRemoveTitle;

  private LayoutBabyDataRemoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressTextView dataRemoveBtn1, @NonNull PressTextView dataRemoveBtn2,
      @NonNull PressTextView dataRemoveBtn3, @NonNull ImageView dataRemoveClose,
      @NonNull TextView dataRemoveDesc, @NonNull ImageView dataRemoveIcon,
      @NonNull ConstraintLayout dataRemoveRoot, @NonNull TextView dataRemoveTitle) {
    this.rootView = rootView;
    this.dataRemoveBtn1 = dataRemoveBtn1;
    this.dataRemoveBtn2 = dataRemoveBtn2;
    this.dataRemoveBtn3 = dataRemoveBtn3;
    this.dataRemoveClose = dataRemoveClose;
    this.dataRemoveDesc = dataRemoveDesc;
    this.dataRemoveIcon = dataRemoveIcon;
    this.dataRemoveRoot = dataRemoveRoot;
    this.dataRemoveTitle = dataRemoveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBabyDataRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root's own layout_* attributes have no parent to
    // produce LayoutParams from, so use the three-argument form when the target container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBabyDataRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so parent only supplies LayoutParams here; attaching
    // happens separately below, and attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_baby_data_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBabyDataRemoveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // missing, and the code after the block reports that id. Example: if btn1 and btn2 are found
    // but btn3 is not, id is R.id.data_remove_btn3 and the message ends in a resource name such as
    // com.seltanex.soltefen:id/data_remove_btn3.
    missingId: {
      id = R.id.data_remove_btn1;
      PressTextView dataRemoveBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (dataRemoveBtn1 == null) {
        break missingId;
      }

      id = R.id.data_remove_btn2;
      PressTextView dataRemoveBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (dataRemoveBtn2 == null) {
        break missingId;
      }

      id = R.id.data_remove_btn3;
      PressTextView dataRemoveBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (dataRemoveBtn3 == null) {
        break missingId;
      }

      id = R.id.data_remove_close;
      ImageView dataRemoveClose = ViewBindings.findChildViewById(rootView, id);
      if (dataRemoveClose == null) {
        break missingId;
      }

      id = R.id.data_remove_desc;
      TextView dataRemoveDesc = ViewBindings.findChildViewById(rootView, id);
      if (dataRemoveDesc == null) {
        break missingId;
      }

      id = R.id.data_remove_icon;
      ImageView dataRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (dataRemoveIcon == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, when rootView is not a
      // ConstraintLayout.
      ConstraintLayout dataRemoveRoot = (ConstraintLayout) rootView;

      id = R.id.data_remove_title;
      TextView dataRemoveTitle = ViewBindings.findChildViewById(rootView, id);
      if (dataRemoveTitle == null) {
        break missingId;
      }

      return new LayoutBabyDataRemoveBinding((ConstraintLayout) rootView, dataRemoveBtn1,
          dataRemoveBtn2, dataRemoveBtn3, dataRemoveClose, dataRemoveDesc, dataRemoveIcon,
          dataRemoveRoot, dataRemoveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
