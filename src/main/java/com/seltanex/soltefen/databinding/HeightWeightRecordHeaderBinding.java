/*
 * Binds R.layout.height_weight_record_header to eight non-null fields. These mix platform widgets
 * with an MPAndroidChart LineChart and two app-specific views, UnitSpinner and AppMainProgressBar.
 * inflate produces the tree and optionally attaches it, then bind looks up the eight ids in a
 * fixed order. bind throws a NullPointerException naming the first id with no matching descendant.
 * Because each lookup result is cast to its declared class, the layout must use exactly these
 * classes, or subclasses, for each id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.ImageTag.tagmanager.widget.UnitSpinner;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class HeightWeightRecordHeaderBinding implements ViewBinding {
  /**
   * Filled by casting the inflated root, so the layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppMainProgressBar heightTagLoadingPb;

  @NonNull
  public final LineChart hrtfhChart;

  @NonNull
  public final TextView hrtfhTableNameTV;

  @NonNull
  public final ImageView ivBabyAvatar;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * The element with id ll_unit_family must be a UnitSpinner or a subclass. Any other class there
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final UnitSpinner llUnitFamily;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvEmptyTips;

  private HeightWeightRecordHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppMainProgressBar heightTagLoadingPb, @NonNull LineChart hrtfhChart,
      @NonNull TextView hrtfhTableNameTV, @NonNull ImageView ivBabyAvatar,
      @NonNull LinearLayout llEmpty, @NonNull UnitSpinner llUnitFamily,
      @NonNull TextView tvBabyName, @NonNull TextView tvEmptyTips) {
    this.rootView = rootView;
    this.heightTagLoadingPb = heightTagLoadingPb;
    this.hrtfhChart = hrtfhChart;
    this.hrtfhTableNameTV = hrtfhTableNameTV;
    this.ivBabyAvatar = ivBabyAvatar;
    this.llEmpty = llEmpty;
    this.llUnitFamily = llUnitFamily;
    this.tvBabyName = tvBabyName;
    this.tvEmptyTips = tvEmptyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeightWeightRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params from the XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeightWeightRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It happens only through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.height_weight_record_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeightWeightRecordHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Order of these checks decides which id is reported when several are missing. The progress
      // bar is checked first and tv_empty_tips last.
      id = R.id.height_tag_loading_pb;
      AppMainProgressBar heightTagLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (heightTagLoadingPb == null) {
        break missingId;
      }

      id = R.id.hrtfh_chart;
      // The generic lookup is cast to LineChart at this assignment. A view of another class with
      // this id fails with ClassCastException, not with the missing-view message.
      LineChart hrtfhChart = ViewBindings.findChildViewById(rootView, id);
      if (hrtfhChart == null) {
        break missingId;
      }

      id = R.id.hrtfh_tableNameTV;
      TextView hrtfhTableNameTV = ViewBindings.findChildViewById(rootView, id);
      if (hrtfhTableNameTV == null) {
        break missingId;
      }

      id = R.id.iv_baby_avatar;
      ImageView ivBabyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBabyAvatar == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_unit_family;
      UnitSpinner llUnitFamily = ViewBindings.findChildViewById(rootView, id);
      if (llUnitFamily == null) {
        break missingId;
      }

      id = R.id.tv_baby_name;
      TextView tvBabyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyName == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null values. The root is cast, not looked
      // up.
      return new HeightWeightRecordHeaderBinding((LinearLayout) rootView, heightTagLoadingPb,
          hrtfhChart, hrtfhTableNameTV, ivBabyAvatar, llEmpty, llUnitFamily, tvBabyName,
          tvEmptyTips);
    }
    // id holds the id of the lookup that failed. For example, if tv_baby_name is absent, the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
