/*
 * Binds the family detail screen's views to FamilyDetailActivity fields and wires their click and
 * long-click handlers through ButterKnife's Utils helpers. The constructor looks up each view in
 * the source by id and assigns it to the activity. Views that carry a listener are also kept in
 * this object's own fields. unbind must run once after the constructor: it clears the activity
 * fields, detaches each stored listener and then lets the base binding clear its part, and a
 * second call throws.
 */
package com.seltanex.soltefen.views.familytree.memberlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class FamilyDetailActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private FamilyDetailActivity target;

  /**
   * Each of these holds a view whose listener was attached in the constructor, so unbind can
   * remove that listener later.
   */
  private View avatarClickView;
  private View descLongClickView;
  private View resendClickView;
  private View relationClickView;
  private View remarkClickView;
  private View adminClickView;
  private View permission1ClickView;
  private View permission2ClickView;

  public FamilyDetailActivity_ViewBinding(FamilyDetailActivity target) {
    // With no source given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyDetailActivity_ViewBinding(final FamilyDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and castView throws if the view has the
    // wrong type. The description string names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.family_detail_avatar_iv, "field 'mAvatarIV' and method 'clickAvatar'");
    target.mAvatarIV = Utils.castView(view, R.id.family_detail_avatar_iv, "field 'mAvatarIV'", ImageView.class);
    avatarClickView = view;
    // DebouncingOnClickListener hands clicks to doClick but ignores further clicks until the main
    // thread has run the re-enable task it posts after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam narrows the clicked view to ImageView to match clickAvatar's parameter.
        target.clickAvatar(Utils.<ImageView>castParam(p0, "doClick", 0, "clickAvatar", 0, ImageView.class));
      }
    });
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.detail_family_name_tv, "field 'mNameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail_family_desc_tv, "field 'mDescTV' and method 'copyPhoneNum'");
    target.mDescTV = Utils.castView(view, R.id.detail_family_desc_tv, "field 'mDescTV'", TextView.class);
    descLongClickView = view;
    // copyPhoneNum's boolean is returned to Android as whether the long press was consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.copyPhoneNum(p0);
      }
    });
    target.tvPending = Utils.findRequiredViewAsType(source, R.id.tvPending, "field 'tvPending'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnResend, "field 'btnResend' and method 'clickResend'");
    // btnResend is held as a plain View, so no cast is needed.
    target.btnResend = view;
    resendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickResend(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_family_relation_btn, "field 'relationBtn' and method 'clickRelationBtn'");
    target.relationBtn = Utils.castView(view, R.id.detail_family_relation_btn, "field 'relationBtn'", ViewGroup.class);
    relationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRelationBtn(p0);
      }
    });
    target.relationTV = Utils.findRequiredViewAsType(source, R.id.detail_family_relation_tv, "field 'relationTV'", TextView.class);
    target.relationTV2 = Utils.findRequiredViewAsType(source, R.id.detail_family_relation_tv2, "field 'relationTV2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loRemark, "field 'loRemark' and method 'clickRemarkBtn'");
    target.loRemark = view;
    remarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRemarkBtn(p0);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.adminSwitch = Utils.findRequiredViewAsType(source, R.id.family_detail_admin_switch, "field 'adminSwitch'", Switch.class);
    // The admin row and both permission rows all call clickBtn, so that method has to tell them
    // apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.family_detail_admin_btn, "field 'adminBtn' and method 'clickBtn'");
    target.adminBtn = Utils.castView(view, R.id.family_detail_admin_btn, "field 'adminBtn'", ViewGroup.class);
    adminClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_detail_p1, "field 'permission1' and method 'clickBtn'");
    target.permission1 = Utils.castView(view, R.id.family_detail_p1, "field 'permission1'", ViewGroup.class);
    permission1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_detail_p2, "field 'permission2' and method 'clickBtn'");
    target.permission2 = Utils.castView(view, R.id.family_detail_p2, "field 'permission2'", ViewGroup.class);
    permission2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    target.permissionC1 = Utils.findRequiredViewAsType(source, R.id.family_detail_c1, "field 'permissionC1'", ImageView.class);
    target.permissionC2 = Utils.findRequiredViewAsType(source, R.id.family_detail_c2, "field 'permissionC2'", ImageView.class);
    target.permissionTv1 = Utils.findRequiredViewAsType(source, R.id.family_detail_t11, "field 'permissionTv1'", TextView.class);
    target.permissionTv2 = Utils.findRequiredViewAsType(source, R.id.family_detail_t12, "field 'permissionTv2'", TextView.class);
    target.permissionTitleTips = Utils.findRequiredViewAsType(source, R.id.family_detail_admin_tv2, "field 'permissionTitleTips'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyDetailActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds null and throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIV = null;
    target.mNameTV = null;
    target.mDescTV = null;
    target.tvPending = null;
    target.btnResend = null;
    target.relationBtn = null;
    target.relationTV = null;
    target.relationTV2 = null;
    target.loRemark = null;
    target.tvRemark = null;
    target.adminSwitch = null;
    target.adminBtn = null;
    target.permission1 = null;
    target.permission2 = null;
    target.permissionC1 = null;
    target.permissionC2 = null;
    target.permissionTv1 = null;
    target.permissionTv2 = null;
    target.permissionTitleTips = null;

    // Listeners are removed through this class's stored views, because the activity fields were
    // just set to null.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    descLongClickView.setOnLongClickListener(null);
    descLongClickView = null;
    resendClickView.setOnClickListener(null);
    resendClickView = null;
    relationClickView.setOnClickListener(null);
    relationClickView = null;
    remarkClickView.setOnClickListener(null);
    remarkClickView = null;
    adminClickView.setOnClickListener(null);
    adminClickView = null;
    permission1ClickView.setOnClickListener(null);
    permission1ClickView = null;
    permission2ClickView.setOnClickListener(null);
    permission2ClickView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
