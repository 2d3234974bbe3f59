/*
 * Connects VIPSelectBabyConfirmDialog's annotated fields and click handler to the inflated layout.
 * The constructor looks up each view by id, casts it, stores it on the dialog, and points the
 * Cancel, Confirm and OK buttons at clickBtn. ButterKnife.bind in the dialog creates this object,
 * and unbind reverses its work, so the calls must come in that order and unbind only once.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.vip_pig;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class VIPSelectBabyConfirmDialog_ViewBinding implements Unbinder {
  private VIPSelectBabyConfirmDialog target;

  private View cancelBtnView;
  private View confirmBtnView;
  private View okBtnView;

  public VIPSelectBabyConfirmDialog_ViewBinding(final VIPSelectBabyConfirmDialog target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change that drops one of these ids fails at bind time rather than later.
    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.vip_select_baby_confirm_dialog_avatar_iv, "field 'mAvatarIV'", ImageView.class);
    target.mVIPIV = Utils.findRequiredViewAsType(source, R.id.vip_select_baby_confirm_dialog_vip_iv, "field 'mVIPIV'", ImageView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.vip_select_baby_confirm_dialog_title_tv, "field 'mNameTV'", TextView.class);
    target.mDateTV = Utils.findRequiredViewAsType(source, R.id.vip_select_baby_confirm_dialog_date_tv, "field 'mDateTV'", TextView.class);
    target.mContentTV = Utils.findRequiredViewAsType(source, R.id.vip_select_baby_confirm_dialog_content_tv, "field 'mContentTV'", TextView.class);
    View view;
    // The description string is used only in the error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.vip_select_baby_confirm_dialog_cancel_btn, "field 'mCancelBtn' and method 'clickBtn'");
    target.mCancelBtn = Utils.castView(view, R.id.vip_select_baby_confirm_dialog_cancel_btn, "field 'mCancelBtn'", TextView.class);
    // Kept so unbind can detach the listener from this same view.
    cancelBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // with the previous one, so a fast double tap does not run clickBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_select_baby_confirm_dialog_confirm_btn, "field 'mConfirmBtn' and method 'clickBtn'");
    target.mConfirmBtn = Utils.castView(view, R.id.vip_select_baby_confirm_dialog_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_select_baby_confirm_dialog_ok_btn, "field 'mOKBtn' and method 'clickBtn'");
    target.mOKBtn = Utils.castView(view, R.id.vip_select_baby_confirm_dialog_ok_btn, "field 'mOKBtn'", TextView.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VIPSelectBabyConfirmDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's view fields and the button listeners drops the references between the
    // view tree and the dialog in both directions.
    target.mAvatarIV = null;
    target.mVIPIV = null;
    target.mNameTV = null;
    target.mDateTV = null;
    target.mContentTV = null;
    target.mCancelBtn = null;
    target.mConfirmBtn = null;
    target.mOKBtn = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
