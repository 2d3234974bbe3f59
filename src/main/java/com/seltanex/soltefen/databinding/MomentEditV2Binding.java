/*
 * Holds typed references to the views of the moment edit v2 layout: two date text views, a date
 * button LinearLayout, cancel and done PressTextView buttons, a RecyclerView and two more text
 * views, with a LinearLayout root. Both inflate overloads end in bind, which the caller may also
 * use on an existing view tree. Bind resolves eight child ids in order and throws as soon as one
 * is absent, so a built instance has a view behind every field.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class MomentEditV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView momentEditDate1;

  @NonNull
  public final TextView momentEditDate2;

  @NonNull
  public final LinearLayout momentEditDateBtn;

  @NonNull
  public final TextView momentEditV2AuthoTv;

  @NonNull
  public final PressTextView momentEditV2CancelBtn;

  @NonNull
  public final PressTextView momentEditV2DoneBtn;

  @NonNull
  public final RecyclerView momentEditV2Rv;

  @NonNull
  public final TextView showMorePrivacyTv;

  private MomentEditV2Binding(@NonNull LinearLayout rootView, @NonNull TextView momentEditDate1,
      @NonNull TextView momentEditDate2, @NonNull LinearLayout momentEditDateBtn,
      @NonNull TextView momentEditV2AuthoTv, @NonNull PressTextView momentEditV2CancelBtn,
      @NonNull PressTextView momentEditV2DoneBtn, @NonNull RecyclerView momentEditV2Rv,
      @NonNull TextView showMorePrivacyTv) {
    this.rootView = rootView;
    this.momentEditDate1 = momentEditDate1;
    this.momentEditDate2 = momentEditDate2;
    this.momentEditDateBtn = momentEditDateBtn;
    this.momentEditV2AuthoTv = momentEditV2AuthoTv;
    this.momentEditV2CancelBtn = momentEditV2CancelBtn;
    this.momentEditV2DoneBtn = momentEditV2DoneBtn;
    this.momentEditV2Rv = momentEditV2Rv;
    this.showMorePrivacyTv = showMorePrivacyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentEditV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentEditV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root, not the parent; when asked,
    // the root is added to the parent in the next step.
    View root = inflater.inflate(R.layout.moment_edit_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentEditV2Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.moment_edit_date_1;
      TextView momentEditDate1 = ViewBindings.findChildViewById(rootView, id);
      if (momentEditDate1 == null) {
        break missingId;
      }

      id = R.id.moment_edit_date_2;
      TextView momentEditDate2 = ViewBindings.findChildViewById(rootView, id);
      if (momentEditDate2 == null) {
        break missingId;
      }

      id = R.id.moment_edit_date_btn;
      // findChildViewById is generic, so the LinearLayout type comes from this assignment; a view
      // with this id of another type fails here with ClassCastException.
      LinearLayout momentEditDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (momentEditDateBtn == null) {
        break missingId;
      }

      id = R.id.moment_edit_v2_autho_tv;
      TextView momentEditV2AuthoTv = ViewBindings.findChildViewById(rootView, id);
      if (momentEditV2AuthoTv == null) {
        break missingId;
      }

      id = R.id.moment_edit_v2_cancel_btn;
      PressTextView momentEditV2CancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (momentEditV2CancelBtn == null) {
        break missingId;
      }

      id = R.id.moment_edit_v2_done_btn;
      PressTextView momentEditV2DoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (momentEditV2DoneBtn == null) {
        break missingId;
      }

      // Fields and checks share one order, so if both the RecyclerView and show_more_privacy_tv
      // are missing, the exception names moment_edit_v2_rv.
      id = R.id.moment_edit_v2_rv;
      RecyclerView momentEditV2Rv = ViewBindings.findChildViewById(rootView, id);
      if (momentEditV2Rv == null) {
        break missingId;
      }

      id = R.id.show_more_privacy_tv;
      TextView showMorePrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (showMorePrivacyTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight children are found, so a missing
      // child is reported before a wrong root type.
      return new MomentEditV2Binding((LinearLayout) rootView, momentEditDate1, momentEditDate2,
          momentEditDateBtn, momentEditV2AuthoTv, momentEditV2CancelBtn, momentEditV2DoneBtn,
          momentEditV2Rv, showMorePrivacyTv);
    }
    // getResourceName turns the failing id back into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
