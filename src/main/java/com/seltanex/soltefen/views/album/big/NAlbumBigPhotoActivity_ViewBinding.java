/*
 * Binds NAlbumBigPhotoActivity's view fields and click handlers to the views of a layout, and
 * undoes that on unbind. The constructor looks up each required view by id under a source view and
 * assigns it to a field on the activity. For clickable views it also keeps the view in a private
 * field and installs a debouncing listener that forwards to a method on the activity. unbind may
 * run once after construction: it nulls the activity fields, detaches every listener it installed,
 * then lets the base binding clear its own part.
 */
package com.seltanex.soltefen.views.album.big;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.views.album.widgets.BulletScreenView;
import com.seltanex.soltefen.widgets.like.LikeButton;

public class NAlbumBigPhotoActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind sets it to null and uses that to detect
   * a second call.
   */
  private NAlbumBigPhotoActivity target;

  /**
   * Each click-view field keeps the view that got a listener so unbind can remove it. The first
   * six are also stored on activity fields. The fullscreen, upload, back, comment, original, share
   * and effect views are held only here.
   */
  private View descTvClickView;
  private View descMoreBtnClickView;
  private View tagBtnClickView;
  private View menuBtnClickView;
  private View videoPlayBtnClickView;
  private View guideLayoutClickView;
  private View videoFullscreenClickView;
  private View localToUploadClickView;
  private View backBtnClickView;
  private View cmtBtnClickView;
  private View origBtnClickView;
  private View shareBtnClickView;
  private View effectBtnClickView;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole window
   * and the activity's content must already be set, or every required lookup fails.
   */
  public NAlbumBigPhotoActivity_ViewBinding(NAlbumBigPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NAlbumBigPhotoActivity_ViewBinding(final NAlbumBigPhotoActivity target, View source) {
    // The base binding runs first on the same target and source.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException whose message includes the quoted
    // field text if the id is absent or the view is not of the given class. A layout change that
    // drops or retypes a view therefore fails here at bind time, not at first use.
    target.flRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'flRootView'", ConstraintLayout.class);
    target.mShowNextDayBar = Utils.findRequiredViewAsType(source, R.id.album_big_photo_show_next_day_bar, "field 'mShowNextDayBar'", ViewGroup.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted; the same holds
    // for mShowPreviousPb.
    target.mShowNextDayPb = Utils.findRequiredView(source, R.id.album_big_photo_show_next_day_pb, "field 'mShowNextDayPb'");
    target.mShowNextDayTv = Utils.findRequiredViewAsType(source, R.id.album_big_photo_show_next_day_tv, "field 'mShowNextDayTv'", TextView.class);
    target.mShowPreviousDayBar = Utils.findRequiredViewAsType(source, R.id.album_big_photo_show_previous_day_bar, "field 'mShowPreviousDayBar'", ViewGroup.class);
    target.mShowPreviousPb = Utils.findRequiredView(source, R.id.album_big_photo_show_previous_day_pb, "field 'mShowPreviousPb'");
    target.mShowPreviousTv = Utils.findRequiredViewAsType(source, R.id.album_big_photo_show_previous_day_tv, "field 'mShowPreviousTv'", TextView.class);
    target.mVP = Utils.findRequiredViewAsType(source, R.id.album_big_photo_vp, "field 'mVP'", AlbumBigPhotoViewPager.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.album_big_photo_title_tv, "field 'mTitleTV'", TextView.class);
    target.mSubTitleTV = Utils.findRequiredViewAsType(source, R.id.album_big_photo_subtitle_tv, "field 'mSubTitleTV'", TextView.class);
    target.mDescRoot = Utils.findRequiredViewAsType(source, R.id.album_big_photo_desc_tv_root, "field 'mDescRoot'", ViewGroup.class);
    target.mLocalUploadLayout = Utils.findRequiredViewAsType(source, R.id.local_to_upload_layout, "field 'mLocalUploadLayout'", ViewGroup.class);
    // Reused for each clickable lookup. The view is fetched once and then cast for the field,
    // which is why the lookup text names both the field and the method.
    View view;
    view = Utils.findRequiredView(source, R.id.album_big_photo_desc_tv, "field 'mDescTV' and method 'clickDesc'");
    target.mDescTV = Utils.castView(view, R.id.album_big_photo_desc_tv, "field 'mDescTV'", TextView.class);
    descTvClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // fast double tap reaches clickDesc once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_big_photo_desc_more_btn, "field 'mDescMoreBtn' and method 'clickDescMoreView'");
    target.mDescMoreBtn = Utils.castView(view, R.id.album_big_photo_desc_more_btn, "field 'mDescMoreBtn'", TextView.class);
    descMoreBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Some handlers take the clicked view and some take none; here p0 is the description-more
        // view itself.
        target.clickDescMoreView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_big_photo_tag_btn, "field 'mTagBtn' and method 'clickTagBtn'");
    target.mTagBtn = Utils.castView(view, R.id.album_big_photo_tag_btn, "field 'mTagBtn'", ImageView.class);
    tagBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTagBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_big_photo_menu_btn, "field 'mMoreBtn' and method 'clickMenuBtn'");
    target.mMoreBtn = Utils.castView(view, R.id.album_big_photo_menu_btn, "field 'mMoreBtn'", ImageView.class);
    menuBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenuBtn(p0);
      }
    });
    // These lookups attach no listener.
    target.mLikeBtn = Utils.findRequiredViewAsType(source, R.id.album_big_photo_like_btn, "field 'mLikeBtn'", LikeButton.class);
    target.mSocialBar = Utils.findRequiredViewAsType(source, R.id.social_layout, "field 'mSocialBar'", ViewGroup.class);
    target.tagListView = Utils.findRequiredViewAsType(source, R.id.view_tag, "field 'tagListView'", RecyclerView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.testTV = Utils.findRequiredViewAsType(source, R.id.photo_album_test_tv, "field 'testTV'", TextView.class);
    target.localContentTV = Utils.findRequiredViewAsType(source, R.id.local_content_text_view, "field 'localContentTV'", TextView.class);
    target.mVideoPlayControlBar = Utils.findRequiredViewAsType(source, R.id.album_big_photo_video_control_bar, "field 'mVideoPlayControlBar'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.album_big_photo_video_control_play, "field 'mVideoPlayBtn' and method 'clickVideoBtns'");
    target.mVideoPlayBtn = Utils.castView(view, R.id.album_big_photo_video_control_play, "field 'mVideoPlayBtn'", ImageView.class);
    videoPlayBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Play and fullscreen both call clickVideoBtns, and the view passed in is the only thing
        // that differs between the two calls.
        target.clickVideoBtns(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_big_photo_layout, "field 'guideLayout' and method 'clickGuide'");
    target.guideLayout = Utils.castView(view, R.id.guide_big_photo_layout, "field 'guideLayout'", ViewGroup.class);
    guideLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGuide();
      }
    });
    target.bulletScreenView = Utils.findRequiredViewAsType(source, R.id.album_big_photo_desc_bullet_screen_view, "field 'bulletScreenView'", BulletScreenView.class);
    // Looked up only to attach a listener: no activity field receives this view, so the activity
    // sees it only as the argument to clickVideoBtns.
    view = Utils.findRequiredView(source, R.id.album_big_photo_video_control_fullscreen, "method 'clickVideoBtns'");
    videoFullscreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideoBtns(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_upload_text_view, "method 'clickLocalToUpload'");
    localToUploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLocalToUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_big_photo_back_btn, "method 'clickBack'");
    backBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_big_photo_cmt_btn, "method 'clickCmtsBtn'");
    cmtBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCmtsBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_big_photo_orig_btn, "method 'clickOrigBtn'");
    origBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrigBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.babybook_social_shareBtn, "method 'clickShareBtn'");
    shareBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShareBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_big_photo_effect_btn, "method 'clickEffectBtn'");
    effectBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEffectBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local so it can be cleared before the work below; a second unbind then
    // finds null and throws.
    NAlbumBigPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields read as null, so code touching them after
    // unbind must expect that.
    target.flRootView = null;
    target.mShowNextDayBar = null;
    target.mShowNextDayPb = null;
    target.mShowNextDayTv = null;
    target.mShowPreviousDayBar = null;
    target.mShowPreviousPb = null;
    target.mShowPreviousTv = null;
    target.mVP = null;
    target.mTitleTV = null;
    target.mSubTitleTV = null;
    target.mDescRoot = null;
    target.mLocalUploadLayout = null;
    target.mDescTV = null;
    target.mDescMoreBtn = null;
    target.mTagBtn = null;
    target.mMoreBtn = null;
    target.mLikeBtn = null;
    target.mSocialBar = null;
    target.tagListView = null;
    target.mTopLayout = null;
    target.testTV = null;
    target.localContentTV = null;
    target.mVideoPlayControlBar = null;
    target.mVideoPlayBtn = null;
    target.guideLayout = null;
    target.bulletScreenView = null;

    // Removing each listener drops the view's reference to the anonymous listener and through it
    // to the activity. These fields are non-null here because the constructor either set all of
    // them or threw.
    descTvClickView.setOnClickListener(null);
    descTvClickView = null;
    descMoreBtnClickView.setOnClickListener(null);
    descMoreBtnClickView = null;
    tagBtnClickView.setOnClickListener(null);
    tagBtnClickView = null;
    menuBtnClickView.setOnClickListener(null);
    menuBtnClickView = null;
    videoPlayBtnClickView.setOnClickListener(null);
    videoPlayBtnClickView = null;
    guideLayoutClickView.setOnClickListener(null);
    guideLayoutClickView = null;
    videoFullscreenClickView.setOnClickListener(null);
    videoFullscreenClickView = null;
    localToUploadClickView.setOnClickListener(null);
    localToUploadClickView = null;
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
    cmtBtnClickView.setOnClickListener(null);
    cmtBtnClickView = null;
    origBtnClickView.setOnClickListener(null);
    origBtnClickView = null;
    shareBtnClickView.setOnClickListener(null);
    shareBtnClickView = null;
    effectBtnClickView.setOnClickListener(null);
    effectBtnClickView = null;

    // Base fields are cleared last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
