/*
 * Binds the member detail screen's views into the fields of a MemberDetailActivity and routes its
 * clicks to that activity's handlers. The constructor looks up each view by id under a source
 * view, type-checks it and stores it on the target. For views that get a listener, it also keeps
 * its own reference so unbind can detach that listener. Seven views send debounced clicks to
 * onViewClick, and the phone text sends long clicks to copyPhoneNum. unbind reverses all of this:
 * it clears the target's fields, removes the listeners and then hands off to the superclass.
 */
package com.seltanex.soltefen.views.familytree.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.views.familytree.widgets.FamilyMemberAvatarListView;

public class MemberDetailActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that bindings were
   * already cleared.
   */
  private MemberDetailActivity target;

  /**
   * This field and the seven like it keep the exact views that received listeners, so unbind can
   * still reach them after it has nulled the target's fields.
   */
  private View addFamilyBtnView;

  private View mAvatarIVView;

  private View mNameTVView;

  private View mPhoneTVView;

  private View btnChangeAvatarView;

  private View layoutRecentView;

  private View layoutVipStorageView;

  private View layoutFutureLetterView;

  public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's content can be
    // resolved.
    this(target, target.getWindow().getDecorView());
  }

  public MemberDetailActivity_ViewBinding(final MemberDetailActivity target, View source) {
    // The superclass binds its own views first, against the same target and root.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.abRoot = Utils.findRequiredViewAsType(source, R.id.member_detail_ab_root, "field 'abRoot'", ViewGroup.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.member_detail_ab_back, "field 'backBtn'", ImageView.class);
    target.bgBtn = Utils.findRequiredViewAsType(source, R.id.member_detail_ab_bg, "field 'bgBtn'", ImageView.class);
    target.qrBtn = Utils.findRequiredViewAsType(source, R.id.member_detail_ab_qr, "field 'qrBtn'", ImageView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.member_detail_ab_more, "field 'moreBtn'", ImageView.class);
    target.emptyRoot = Utils.findRequiredViewAsType(source, R.id.family_invite_guide, "field 'emptyRoot'", ViewGroup.class);
    // addFamilyBtn is declared as a plain View, so no cast is needed here, unlike the clickable
    // views below.
    view = Utils.findRequiredView(source, R.id.member_add_btn, "field 'addFamilyBtn' and method 'onViewClick'");
    target.addFamilyBtn = view;
    addFamilyBtnView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.memberBGIV = Utils.findRequiredViewAsType(source, R.id.member_detail_bg_iv, "field 'memberBGIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.member_detail_avatar_iv, "field 'mAvatarIV' and method 'onViewClick'");
    // castView checks that the view found above really is an ImageView, and reports mAvatarIV in
    // the error if it is not.
    target.mAvatarIV = Utils.castView(view, R.id.member_detail_avatar_iv, "field 'mAvatarIV'", ImageView.class);
    mAvatarIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_detail_name_tv, "field 'mNameTV' and method 'onViewClick'");
    target.mNameTV = Utils.castView(view, R.id.member_detail_name_tv, "field 'mNameTV'", TextView.class);
    mNameTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_detail_phone_tv, "field 'mPhoneTV' and method 'copyPhoneNum'");
    target.mPhoneTV = Utils.castView(view, R.id.member_detail_phone_tv, "field 'mPhoneTV'", TextView.class);
    mPhoneTVView = view;
    // This is a long-click listener and is not debounced; copyPhoneNum's return value tells
    // Android whether the long press was consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.copyPhoneNum(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeAvatar, "field 'btnChangeAvatar' and method 'onViewClick'");
    target.btnChangeAvatar = view;
    btnChangeAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRecent, "field 'layoutRecent' and method 'onViewClick'");
    target.layoutRecent = Utils.castView(view, R.id.layoutRecent, "field 'layoutRecent'", ViewGroup.class);
    layoutRecentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVipStorage, "field 'layoutVipStorage' and method 'onViewClick'");
    target.layoutVipStorage = Utils.castView(view, R.id.layoutVipStorage, "field 'layoutVipStorage'", ViewGroup.class);
    layoutVipStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutFutureLetter, "field 'layoutFutureLetter' and method 'onViewClick'");
    target.layoutFutureLetter = Utils.castView(view, R.id.layoutFutureLetter, "field 'layoutFutureLetter'", ViewGroup.class);
    layoutFutureLetterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These last three views get no listener, so no extra reference is kept for them.
    target.recentTv = Utils.findRequiredViewAsType(source, R.id.recent_tv, "field 'recentTv'", TextView.class);
    target.recentAvatarList = Utils.findRequiredViewAsType(source, R.id.avatars_view, "field 'recentAvatarList'", FamilyMemberAvatarListView.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.member_detail_children_rv, "field 'mRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberDetailActivity target = this.target;
    // A second call to unbind fails here instead of touching views that have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abRoot = null;
    target.backBtn = null;
    target.bgBtn = null;
    target.qrBtn = null;
    target.moreBtn = null;
    target.emptyRoot = null;
    target.addFamilyBtn = null;
    target.memberBGIV = null;
    target.mAvatarIV = null;
    target.mNameTV = null;
    target.mPhoneTV = null;
    target.btnChangeAvatar = null;
    target.layoutRecent = null;
    target.layoutVipStorage = null;
    target.layoutFutureLetter = null;
    target.recentTv = null;
    target.recentAvatarList = null;
    target.mRV = null;

    // Removing the listeners stops the views from holding anonymous classes that still reference
    // the activity.
    addFamilyBtnView.setOnClickListener(null);
    addFamilyBtnView = null;
    mAvatarIVView.setOnClickListener(null);
    mAvatarIVView = null;
    mNameTVView.setOnClickListener(null);
    mNameTVView = null;
    mPhoneTVView.setOnLongClickListener(null);
    mPhoneTVView = null;
    btnChangeAvatarView.setOnClickListener(null);
    btnChangeAvatarView = null;
    layoutRecentView.setOnClickListener(null);
    layoutRecentView = null;
    layoutVipStorageView.setOnClickListener(null);
    layoutVipStorageView = null;
    layoutFutureLetterView.setOnClickListener(null);
    layoutFutureLetterView = null;

    // The superclass is released last, after this class's own bindings.
    super.unbind();
  }
}
