/*
 * Binds the views of a member-timeline album row onto a MemberTimelineAlbumVH and sends their taps
 * to the holder. The constructor first lets the event-row base binding do its part, then looks up
 * each view by id in source, stores it in a holder field, and attaches a debounced click listener.
 * Every listener calls clickAlbum, except the upload-state root's, which calls clickToUploading.
 * Each view that has a listener is also kept in this binding, so unbind can detach its listener
 * after clearing the holder's fields. unbind then hands off to the base binding, and a second call
 * throws.
 */
package com.seltanex.soltefen.views.familytree.memberlist.rv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;
import com.seltanex.soltefen.views.home.list.views.MainAlbumLayoutNew;

/**
 * Adds the album row's own fields and click handlers on top of those bound by the event-row
 * binding it extends.
 */
public class MemberTimelineAlbumVH_ViewBinding extends MemberTimelineEventVH_ViewBinding {
  /**
   * Becomes null in unbind, and unbind uses that null to detect a repeated call.
   */
  private MemberTimelineAlbumVH target;

  /**
   * These references exist only so unbind can detach the click listeners. mAlbumIv1View to
   * mAlbumIv3View have no matching field on the holder.
   */
  private View mMALView;
  private View mCaptionTVView;
  private View mVIPRootView;
  private View mVIPUpgradeBtnView;
  private View mVIPEnterBtnView;
  private View mUploadStateRootView;
  private View mUploadStateBtnView;
  private View mCmtLikesView;
  private View mAlbumIv1View;
  private View mAlbumIv2View;
  private View mAlbumIv3View;

  /**
   * source must contain every id below. If an id is missing, findRequiredView throws
   * IllegalStateException, and the quoted description goes into that message.
   */
  public MemberTimelineAlbumVH_ViewBinding(final MemberTimelineAlbumVH target, View source) {
    // Runs first, so the holder's base fields are bound before the album-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // castView on the next line throws if the found view is not a MainAlbumLayoutNew. The same
    // check applies to each castView and findRequiredViewAsType call below.
    view = Utils.findRequiredView(source, R.id.member_timeline_album_mal, "field 'mMAL' and method 'clickAlbum'");
    target.mMAL = Utils.castView(view, R.id.member_timeline_album_mal, "field 'mMAL'", MainAlbumLayoutNew.class);
    mMALView = view;
    // With Butter Knife's DebouncingOnClickListener, a click that lands before an earlier
    // debounced click has been re-enabled on the main thread is dropped. This guards clickAlbum
    // against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum(p0);
      }
    });
    // Bound only as a field, with no listener, so unbind has nothing to detach for it.
    target.mWhiteView = Utils.findRequiredView(source, R.id.member_timeline_album_white_view, "field 'mWhiteView'");
    view = Utils.findRequiredView(source, R.id.member_timeline_album_caption_tv, "field 'mCaptionTV' and method 'clickAlbum'");
    target.mCaptionTV = Utils.castView(view, R.id.member_timeline_album_caption_tv, "field 'mCaptionTV'", TextView.class);
    mCaptionTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum(p0);
      }
    });
    // The VIP root and both VIP buttons all route to clickAlbum. The holder must use the View
    // argument if it needs to tell them apart.
    view = Utils.findRequiredView(source, R.id.member_timeline_album_vip_root, "field 'mVIPView' and method 'clickAlbum'");
    target.mVIPView = Utils.castView(view, R.id.member_timeline_album_vip_root, "field 'mVIPView'", ViewGroup.class);
    mVIPRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum(p0);
      }
    });
    target.mVIPTV = Utils.findRequiredViewAsType(source, R.id.member_timeline_album_vip_tips_tv, "field 'mVIPTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_timeline_album_vip_upgrade_btn, "field 'mVIPUpgradeBtn' and method 'clickAlbum'");
    target.mVIPUpgradeBtn = Utils.castView(view, R.id.member_timeline_album_vip_upgrade_btn, "field 'mVIPUpgradeBtn'", TextView.class);
    mVIPUpgradeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_timeline_album_vip_enter_btn, "field 'mVIPEnterBtn' and method 'clickAlbum'");
    target.mVIPEnterBtn = Utils.castView(view, R.id.member_timeline_album_vip_enter_btn, "field 'mVIPEnterBtn'", TextView.class);
    mVIPEnterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum(p0);
      }
    });
    target.shadow1 = Utils.findRequiredView(source, R.id.member_timeline_album_shadow_1, "field 'shadow1'");
    target.shadow2 = Utils.findRequiredView(source, R.id.member_timeline_album_shadow_2, "field 'shadow2'");
    target.mCountTV2 = Utils.findRequiredViewAsType(source, R.id.member_timeline_album_mice_count_tv, "field 'mCountTV2'", TextView.class);
    // The only view whose taps go to clickToUploading rather than clickAlbum.
    view = Utils.findRequiredView(source, R.id.member_timeline_album_upload_state_root, "field 'mUploadStateView' and method 'clickToUploading'");
    target.mUploadStateView = Utils.castView(view, R.id.member_timeline_album_upload_state_root, "field 'mUploadStateView'", ViewGroup.class);
    mUploadStateRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToUploading(p0);
      }
    });
    target.mUploadStateTV = Utils.findRequiredViewAsType(source, R.id.member_timeline_album_upload_state_tv, "field 'mUploadStateTV'", TextView.class);
    target.mUploadStatePB = Utils.findRequiredViewAsType(source, R.id.member_timeline_album_upload_state_pb, "field 'mUploadStatePB'", ProgressBar.class);
    target.mUploadStateIV = Utils.findRequiredViewAsType(source, R.id.member_timeline_album_upload_state_iv, "field 'mUploadStateIV'", ImageView.class);
    // Assigned as a plain View with no cast, so this id may be any View subclass.
    view = Utils.findRequiredView(source, R.id.member_timeline_album_upload_state_btn, "field 'mUploadStateBtn' and method 'clickAlbum'");
    target.mUploadStateBtn = view;
    mUploadStateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_timeline_album_cmt_likes_view, "field 'likesView' and method 'clickAlbum'");
    target.likesView = Utils.castView(view, R.id.member_timeline_album_cmt_likes_view, "field 'likesView'", CmtLikeView.class);
    mCmtLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum(p0);
      }
    });
    target.likesLineView = Utils.findRequiredView(source, R.id.member_timeline_album_cmt_likes_line, "field 'likesLineView'");
    // These three ids lack the member_timeline_album prefix. They are looked up only to get click
    // handling and are not stored on the holder.
    view = Utils.findRequiredView(source, R.id.album_layout_iv1, "method 'clickAlbum'");
    mAlbumIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_layout_iv2, "method 'clickAlbum'");
    mAlbumIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_layout_iv3, "method 'clickAlbum'");
    mAlbumIv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the null check and the clearing below work on one reference while the
    // field itself is nulled.
    MemberTimelineAlbumVH target = this.target;
    // A second unbind fails here, before it can try to detach listeners from views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMAL = null;
    target.mWhiteView = null;
    target.mCaptionTV = null;
    target.mVIPView = null;
    target.mVIPTV = null;
    target.mVIPUpgradeBtn = null;
    target.mVIPEnterBtn = null;
    target.shadow1 = null;
    target.shadow2 = null;
    target.mCountTV2 = null;
    target.mUploadStateView = null;
    target.mUploadStateTV = null;
    target.mUploadStatePB = null;
    target.mUploadStateIV = null;
    target.mUploadStateBtn = null;
    target.likesView = null;
    target.likesLineView = null;

    // Detaching each listener drops its reference to the holder, so a view that outlives this
    // binding no longer calls back into it.
    mMALView.setOnClickListener(null);
    mMALView = null;
    mCaptionTVView.setOnClickListener(null);
    mCaptionTVView = null;
    mVIPRootView.setOnClickListener(null);
    mVIPRootView = null;
    mVIPUpgradeBtnView.setOnClickListener(null);
    mVIPUpgradeBtnView = null;
    mVIPEnterBtnView.setOnClickListener(null);
    mVIPEnterBtnView = null;
    mUploadStateRootView.setOnClickListener(null);
    mUploadStateRootView = null;
    mUploadStateBtnView.setOnClickListener(null);
    mUploadStateBtnView = null;
    mCmtLikesView.setOnClickListener(null);
    mCmtLikesView = null;
    mAlbumIv1View.setOnClickListener(null);
    mAlbumIv1View = null;
    mAlbumIv2View.setOnClickListener(null);
    mAlbumIv2View = null;
    mAlbumIv3View.setOnClickListener(null);
    mAlbumIv3View = null;

    // Called last, so the base binding clears its own fields after the album-specific ones are
    // released.
    super.unbind();
  }
}
