/*
 * Connects a MiceTimelineMemberHeaderVH to its layout. The constructor finds each view under
 * source by resource id and stores it in the holder's field. On six of those views it attaches a
 * debounced click listener that forwards to a holder method: clickBG, toMemberDetail, toAIUpload
 * or toVipDetail. Those six views are also kept in this object's own fields so unbind can detach
 * their listeners later. unbind can run only once; a second call throws IllegalStateException
 * because the first call clears the target.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.notification.view.NotificationHintView;
import com.seltanex.soltefen.widgets.SwitchAnimImageView;

public class MiceTimelineMemberHeaderVH_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to tell that it has already run.
   */
  private MiceTimelineMemberHeaderVH target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other five View fields
   * below serve the same purpose.
   */
  private View bgIVView;

  private View nameTVView;

  private View mInfoRootView;

  private View descTVView;

  private View mAIRootView;

  private View mVipStorageView;

  public MiceTimelineMemberHeaderVH_ViewBinding(final MiceTimelineMemberHeaderVH target,
      View source) {
    this.target = target;

    // Each findRequired lookup throws if the id is not found under source, and the message carries
    // the quoted field text, so a missing id fails binding instead of leaving a null field.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.stick_header_layout, "field 'mRoot'", ViewGroup.class);
    View view;
    // The view is looked up once and then cast, so one reference both fills the typed field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.mice_timeline_header_bg, "field 'bgIV' and method 'clickBG'");
    target.bgIV = Utils.castView(view, R.id.mice_timeline_header_bg, "field 'bgIV'", ImageView.class);
    bgIVView = view;
    // DebouncingOnClickListener drops further clicks until the re-enable it posts to the main
    // thread has run, so a rapid double tap calls clickBG only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBG(p0);
      }
    });
    target.avatarIV = Utils.findRequiredViewAsType(source, R.id.iv_baby_avatar, "field 'avatarIV'", ImageView.class);
    target.memberAvatarAdd = Utils.findRequiredViewAsType(source, R.id.pig_2019_album_member_avatar_add, "field 'memberAvatarAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mice_timeline_header_name_tv, "field 'nameTV' and method 'toMemberDetail'");
    target.nameTV = Utils.castView(view, R.id.mice_timeline_header_name_tv, "field 'nameTV'", TextView.class);
    nameTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMemberDetail(p0);
      }
    });
    // The name, the info root and the description all route to toMemberDetail, so a tap anywhere
    // in that block runs the same handler.
    view = Utils.findRequiredView(source, R.id.mice_timeline_header_info_root, "field 'mInfoRoot' and method 'toMemberDetail'");
    target.mInfoRoot = Utils.castView(view, R.id.mice_timeline_header_info_root, "field 'mInfoRoot'", ViewGroup.class);
    mInfoRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMemberDetail(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mice_timeline_header_desc_tv, "field 'descTV' and method 'toMemberDetail'");
    target.descTV = Utils.castView(view, R.id.mice_timeline_header_desc_tv, "field 'descTV'", TextView.class);
    descTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMemberDetail(p0);
      }
    });
    target.hint = Utils.findRequiredViewAsType(source, R.id.mice_timeline_header_hint, "field 'hint'", NotificationHintView.class);
    view = Utils.findRequiredView(source, R.id.mice_timeline_header_ai_root, "field 'mAIRoot' and method 'toAIUpload'");
    target.mAIRoot = Utils.castView(view, R.id.mice_timeline_header_ai_root, "field 'mAIRoot'", ViewGroup.class);
    mAIRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAIUpload(p0);
      }
    });
    // Bound as a ViewStub, so the invite hint layout stays uninflated until the stub itself is
    // inflated.
    target.mInviteHintRootVS = Utils.findRequiredViewAsType(source, R.id.mice_timeline_header_invite_hint_vs, "field 'mInviteHintRootVS'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.ll_vip_storage, "field 'mVipStorage' and method 'toVipDetail'");
    target.mVipStorage = Utils.castView(view, R.id.ll_vip_storage, "field 'mVipStorage'", ViewGroup.class);
    mVipStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVipDetail(p0);
      }
    });
    // None of the four lookups can return null, because each throws instead, so the filtered array
    // always holds exactly four images, in iv1 to iv4 order.
    target.aiIVs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.mice_timeline_header_ai_iv1, "field 'aiIVs'", SwitchAnimImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.mice_timeline_header_ai_iv2, "field 'aiIVs'", SwitchAnimImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.mice_timeline_header_ai_iv3, "field 'aiIVs'", SwitchAnimImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.mice_timeline_header_ai_iv4, "field 'aiIVs'", SwitchAnimImageView.class));
  }

  @Override
  public void unbind() {
    MiceTimelineMemberHeaderVH target = this.target;
    // Reading target and then nulling it makes a repeat call fail here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.bgIV = null;
    target.avatarIV = null;
    target.memberAvatarAdd = null;
    target.nameTV = null;
    target.mInfoRoot = null;
    target.descTV = null;
    target.hint = null;
    target.mAIRoot = null;
    target.mInviteHintRootVS = null;
    target.mVipStorage = null;
    target.aiIVs = null;

    // Listeners are removed through the kept references because the holder's own fields are
    // already null at this point.
    bgIVView.setOnClickListener(null);
    bgIVView = null;
    nameTVView.setOnClickListener(null);
    nameTVView = null;
    mInfoRootView.setOnClickListener(null);
    mInfoRootView = null;
    descTVView.setOnClickListener(null);
    descTVView = null;
    mAIRootView.setOnClickListener(null);
    mAIRootView = null;
    mVipStorageView.setOnClickListener(null);
    mVipStorageView = null;
  }
}
