/*
 * Binds the view tree of R.layout.height_weight_family_record_activity to eleven typed fields plus
 * the root. inflate always inflates without attaching, optionally adds the result to the parent,
 * then passes it to bind. bind resolves the eleven ids in field order and stops at the first one
 * with no matching descendant, throwing a NullPointerException that names it. The binding is built
 * only when all eleven are found. Every field is final and set once in the private constructor.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class HeightWeightFamilyRecordActivityBinding implements ViewBinding {
  /**
   * Comes from a cast of the inflated view in bind, so the layout's root element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout heightWeightDateRoot;

  @NonNull
  public final TextView heightWeightDateTv;

  @NonNull
  public final EditText heightWeightGroupEv1;

  @NonNull
  public final TextView heightWeightGroupTv1;

  @NonNull
  public final TextView heightWeightGroupUnit;

  /**
   * Typed as plain View, so any widget class carrying this id passes the lookup. Every other field
   * here needs its element to match the declared class.
   */
  @NonNull
  public final View heightWeightPrivacyDivider;

  @NonNull
  public final LinearLayout heightWeightPrivacyRoot;

  @NonNull
  public final TextView heightWeightPrivacyTv;

  @NonNull
  public final FrameLayout heightWeightRecordDeleteBtn;

  @NonNull
  public final RecyclerView heightWeightRv;

  @NonNull
  public final TextView heightWeightUploadTips;

  private HeightWeightFamilyRecordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout heightWeightDateRoot, @NonNull TextView heightWeightDateTv,
      @NonNull EditText heightWeightGroupEv1, @NonNull TextView heightWeightGroupTv1,
      @NonNull TextView heightWeightGroupUnit, @NonNull View heightWeightPrivacyDivider,
      @NonNull LinearLayout heightWeightPrivacyRoot, @NonNull TextView heightWeightPrivacyTv,
      @NonNull FrameLayout heightWeightRecordDeleteBtn, @NonNull RecyclerView heightWeightRv,
      @NonNull TextView heightWeightUploadTips) {
    this.rootView = rootView;
    this.heightWeightDateRoot = heightWeightDateRoot;
    this.heightWeightDateTv = heightWeightDateTv;
    this.heightWeightGroupEv1 = heightWeightGroupEv1;
    this.heightWeightGroupTv1 = heightWeightGroupTv1;
    this.heightWeightGroupUnit = heightWeightGroupUnit;
    this.heightWeightPrivacyDivider = heightWeightPrivacyDivider;
    this.heightWeightPrivacyRoot = heightWeightPrivacyRoot;
    this.heightWeightPrivacyTv = heightWeightPrivacyTv;
    this.heightWeightRecordDeleteBtn = heightWeightRecordDeleteBtn;
    this.heightWeightRv = heightWeightRv;
    this.heightWeightUploadTips = heightWeightUploadTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeightWeightFamilyRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching. The returned root then has no container-derived layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeightWeightFamilyRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attachToParent is true. With a non-null parent
    // it only provides layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.height_weight_family_record_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent in that case throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeightWeightFamilyRecordActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so with several ids missing the error names the earliest one
      // here. Each result is also cast to the declared type at the assignment. An element of
      // another class with this id therefore throws ClassCastException instead of being reported
      // missing.
      id = R.id.height_weight_date_root;
      LinearLayout heightWeightDateRoot = ViewBindings.findChildViewById(rootView, id);
      if (heightWeightDateRoot == null) {
        break missingId;
      }

      id = R.id.height_weight_date_tv;
      TextView heightWeightDateTv = ViewBindings.findChildViewById(rootView, id);
      if (heightWeightDateTv == null) {
        break missingId;
      }

      id = R.id.height_weight_group_ev1;
      EditText heightWeightGroupEv1 = ViewBindings.findChildViewById(rootView, id);
      if (heightWeightGroupEv1 == null) {
        break missingId;
      }

      id = R.id.height_weight_group_tv1;
      TextView heightWeightGroupTv1 = ViewBindings.findChildViewById(rootView, id);
      if (heightWeightGroupTv1 == null) {
        break missingId;
      }

      id = R.id.height_weight_group_unit;
      TextView heightWeightGroupUnit = ViewBindings.findChildViewById(rootView, id);
      if (heightWeightGroupUnit == null) {
        break missingId;
      }

      id = R.id.height_weight_privacy_divider;
      // The generic lookup result is only checked against View here, so no ClassCastException can
      // come from this field.
      View heightWeightPrivacyDivider = ViewBindings.findChildViewById(rootView, id);
      if (heightWeightPrivacyDivider == null) {
        break missingId;
      }

      id = R.id.height_weight_privacy_root;
      LinearLayout heightWeightPrivacyRoot = ViewBindings.findChildViewById(rootView, id);
      if (heightWeightPrivacyRoot == null) {
        break missingId;
      }

      id = R.id.height_weight_privacy_tv;
      TextView heightWeightPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (heightWeightPrivacyTv == null) {
        break missingId;
      }

      id = R.id.height_weight_record_delete_btn;
      FrameLayout heightWeightRecordDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (heightWeightRecordDeleteBtn == null) {
        break missingId;
      }

      id = R.id.height_weight_rv;
      RecyclerView heightWeightRv = ViewBindings.findChildViewById(rootView, id);
      if (heightWeightRv == null) {
        break missingId;
      }

      id = R.id.height_weight_upload_tips;
      TextView heightWeightUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (heightWeightUploadTips == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root itself is cast to LinearLayout
      // without any id check.
      return new HeightWeightFamilyRecordActivityBinding((LinearLayout) rootView,
          heightWeightDateRoot, heightWeightDateTv, heightWeightGroupEv1, heightWeightGroupTv1,
          heightWeightGroupUnit, heightWeightPrivacyDivider, heightWeightPrivacyRoot,
          heightWeightPrivacyTv, heightWeightRecordDeleteBtn, heightWeightRv,
          heightWeightUploadTips);
    }
    // id holds the id assigned just before the failing lookup. For example, if the date text view
    // is absent, id is R.id.height_weight_date_tv and getResourceName returns it in
    // package:type/entry form, appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
