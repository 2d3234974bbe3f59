/*
 * Connects HeightAndWeightFamilyRecordActivity's view fields and click handlers to its layout
 * using Butter Knife helpers, after the base activity binding has done its own binding. The
 * constructor looks up each view by id and stores it on the activity. For five views it also
 * installs a debouncing click listener that forwards to the matching activity method, and it keeps
 * those views here so unbind can detach the listeners. unbind may run once: it nulls the activity
 * fields, removes the listeners, then calls the base binding's unbind.
 */
package com.seltanex.soltefen.views.ImageTag.tagInstance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class HeightAndWeightFamilyRecordActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  /**
   * Non-null from construction until the first unbind; unbind treats null here as a repeated call.
   */
  private HeightAndWeightFamilyRecordActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the four view fields below serve
   * the same purpose.
   */
  private View dataGroupUnitView;

  private View privacyRootView;

  private View deleteBtnView;

  private View uploadGuideView;

  private View dateRootView;

  public HeightAndWeightFamilyRecordActivity_ViewBinding(HeightAndWeightFamilyRecordActivity target) {
    // Uses the window's decor view as the source, so every id is searched for in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public HeightAndWeightFamilyRecordActivity_ViewBinding(final HeightAndWeightFamilyRecordActivity target,
      View source) {
    // The base binding runs first, so base activity fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    target.dataGroupTV = Utils.findRequiredViewAsType(source, R.id.height_weight_group_tv1, "field 'dataGroupTV'", TextView.class);
    target.dataGroupET = Utils.findRequiredViewAsType(source, R.id.height_weight_group_ev1, "field 'dataGroupET'", EditText.class);
    View view;
    // findRequiredView throws with this description if the id is absent, so a layout lacking any
    // bound id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.height_weight_group_unit, "field 'dataGroupUnit' and method 'clickUnitBtn'");
    target.dataGroupUnit = Utils.castView(view, R.id.height_weight_group_unit, "field 'dataGroupUnit'", TextView.class);
    dataGroupUnitView = view;
    // Repeated taps that arrive before the listener re-enables itself are dropped, so a burst of
    // taps calls clickUnitBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUnitBtn(p0);
      }
    });
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.height_weight_date_tv, "field 'dateTV'", TextView.class);
    target.privacyTV = Utils.findRequiredViewAsType(source, R.id.height_weight_privacy_tv, "field 'privacyTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.height_weight_privacy_root, "field 'privacyRoot' and method 'clickPrivacy'");
    target.privacyRoot = Utils.castView(view, R.id.height_weight_privacy_root, "field 'privacyRoot'", ViewGroup.class);
    privacyRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrivacy(p0);
      }
    });
    target.privacyDivider = Utils.findRequiredView(source, R.id.height_weight_privacy_divider, "field 'privacyDivider'");
    view = Utils.findRequiredView(source, R.id.height_weight_record_delete_btn, "field 'deleteBtn' and method 'clickDeleteBtn'");
    target.deleteBtn = Utils.castView(view, R.id.height_weight_record_delete_btn, "field 'deleteBtn'", ViewGroup.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeleteBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_weight_upload_tips, "field 'mUploadGuide' and method 'clickAddPic'");
    // Assigned without a cast, as the field accepts a plain View.
    target.mUploadGuide = view;
    uploadGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddPic();
      }
    });
    target.mRV = Utils.findRequiredViewAsType(source, R.id.height_weight_rv, "field 'mRV'", RecyclerView.class);
    // The date row is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.height_weight_date_root, "method 'clickDateBtn'");
    dateRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDateBtn();
      }
    });
  }

  @Override
  public void unbind() {
    HeightAndWeightFamilyRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataGroupTV = null;
    target.dataGroupET = null;
    target.dataGroupUnit = null;
    target.dateTV = null;
    target.privacyTV = null;
    target.privacyRoot = null;
    target.privacyDivider = null;
    target.deleteBtn = null;
    target.mUploadGuide = null;
    target.mRV = null;

    // The anonymous listeners capture the activity, so detaching them stops these views from
    // holding it.
    dataGroupUnitView.setOnClickListener(null);
    dataGroupUnitView = null;
    privacyRootView.setOnClickListener(null);
    privacyRootView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    uploadGuideView.setOnClickListener(null);
    uploadGuideView = null;
    dateRootView.setOnClickListener(null);
    dateRootView = null;

    // The base unbind runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
