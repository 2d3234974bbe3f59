/*
 * Shows a list of photo and video moments full screen, one per page, with an overlay of caption,
 * tags, like and comment counts, a scrolling comment overlay and a menu of actions. Its entry data
 * is a sticky EventBus NAlbumBigPhotoEnterBean posted by launchActivity and read in
 * getIntentDataInActivityBase. That bean is the shared state that the pager adapter, the presenter
 * and every click handler read, using the pager's current item as the index. Each page change runs
 * refreshStateWithMoment, which redraws the overlay for that moment and fetches its latest
 * comments. The presenter does the server-side actions and, on an overscroll past the first or
 * last page, loads the adjacent event, which comes back through resetEvent. EventBus subscribers
 * keep the current moment in step with edits made on other screens, and onDestroy unregisters,
 * releases the shared player view and removes the sticky bean.
 */
package com.seltanex.soltefen.views.album.big;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.DebugUtils;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.listener.THAnimatorListener;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.SpanUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.base.Role;
import com.seltanex.soltefen.models.event.UpdateMomentContentEvent;
import com.seltanex.soltefen.models.event.VideoFinishActivityEvent;
import com.seltanex.soltefen.moment.NMomentDownloadActivity;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.ImageTag.tagmanager.SearchImageTagForFamilyTreeActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.event.SendSelectedTagEvent;
import com.seltanex.soltefen.views.ImageTag.upload.event.FinishPhotoGridEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.album.BottomMenuDialog;
import com.seltanex.soltefen.views.album.albumComment.CommentListActivity;
import com.seltanex.soltefen.views.album.big.beans.NAlbumBigPhotoEnterBean;
import com.seltanex.soltefen.views.album.big.contracts.NAlbumBigPhotoContract;
import com.seltanex.soltefen.views.album.big.presenters.NAlbumBigPhotoPresenter;
import com.seltanex.soltefen.views.album.big.presenters.NAlbumBigPhotoVideoStateListener;
import com.seltanex.soltefen.views.album.edit.MomentEditV2Activity;
import com.seltanex.soltefen.views.album.event.MomentDownloadEvent;
import com.seltanex.soltefen.views.album.event.ScrollToLoadEvent;
import com.seltanex.soltefen.views.album.singleDetail.singleDetailFragment.MenuItem;
import com.seltanex.soltefen.views.album.sync.SyncMomentsActivity;
import com.seltanex.soltefen.views.album.sync.event.SyncMomentEvent;
import com.seltanex.soltefen.views.album.widgets.BulletScreenView;
import com.seltanex.soltefen.views.album.widgets.HorizontalScrollTagAdapter;
import com.seltanex.soltefen.views.babybook.beans.LikesType;
import com.seltanex.soltefen.views.babybook.event.AlbumEventsChangeEvent;
import com.seltanex.soltefen.views.babybook.event.BigPhotoClickEvent;
import com.seltanex.soltefen.views.babybook.event.ChangeMomentTakenAtGMTEvent;
import com.seltanex.soltefen.views.babybook.widget.LikePopup;
import com.seltanex.soltefen.views.im.views.map.UpdateMomentPositionActivity;
import com.seltanex.soltefen.views.mice2020.beautify.MiceBeautify4PhotoActivity;
import com.seltanex.soltefen.views.mice2020.beautify.ShowOriginPhotoAnimView;
import com.seltanex.soltefen.views.notify.event.SocialReplyEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.drag_close.DragCloseHelper;
import com.seltanex.soltefen.widgets.NEditCaptionDialog;
import com.seltanex.soltefen.widgets.ReportContentHelper;
import com.seltanex.soltefen.widgets.THToast;
import com.seltanex.soltefen.widgets.like.LikeButton;
import com.seltanex.soltefen.widgets.like.OnLikeListener;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import velvenor.freedom.os.io.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.senab.photoview.PhotoView;

public class NAlbumBigPhotoActivity extends BaseActivityV2 implements NAlbumBigPhotoContract.View{
    @BindView(R.id.album_big_photo_vp) AlbumBigPhotoViewPager mVP;
    @BindView(R.id.fl_root_view) ConstraintLayout flRootView;
    @BindView(R.id.album_big_photo_menu_btn) ImageView mMoreBtn;
    @BindView(R.id.album_big_photo_tag_btn) ImageView mTagBtn;
    @BindView(R.id.album_big_photo_desc_tv) TextView mDescTV;
    @BindView(R.id.album_big_photo_desc_more_btn) TextView mDescMoreBtn;
    @BindView(R.id.album_big_photo_like_btn) LikeButton mLikeBtn;
    @BindView(R.id.album_big_photo_show_next_day_bar) ViewGroup mShowNextDayBar;
    @BindView(R.id.album_big_photo_show_next_day_pb) View mShowNextDayPb;
    @BindView(R.id.album_big_photo_show_next_day_tv) TextView mShowNextDayTv;
    @BindView(R.id.album_big_photo_show_previous_day_bar) ViewGroup mShowPreviousDayBar;
    @BindView(R.id.album_big_photo_show_previous_day_pb) View mShowPreviousPb;
    @BindView(R.id.album_big_photo_show_previous_day_tv) TextView mShowPreviousTv;
    @BindView(R.id.album_big_photo_desc_tv_root) ViewGroup mDescRoot;
    @BindView(R.id.album_big_photo_title_tv) TextView mTitleTV;
    @BindView(R.id.album_big_photo_subtitle_tv) TextView mSubTitleTV;
    @BindView(R.id.local_to_upload_layout) ViewGroup mLocalUploadLayout;
    @BindView(R.id.local_content_text_view) TextView localContentTV;
    @BindView(R.id.social_layout) ViewGroup mSocialBar;
    @BindView(R.id.top_layout) RelativeLayout mTopLayout;
    @BindView(R.id.photo_album_test_tv) TextView testTV;
    @BindView(R.id.album_big_photo_video_control_bar) ViewGroup mVideoPlayControlBar;
    @BindView(R.id.album_big_photo_video_control_play) public ImageView mVideoPlayBtn;

    @BindView(R.id.view_tag)
    RecyclerView tagListView;
    @BindView(R.id.guide_big_photo_layout)
    ViewGroup guideLayout;

    @BindView(R.id.album_big_photo_desc_bullet_screen_view) BulletScreenView bulletScreenView;
    /**
     * Latest comment list fetched for the current moment by refreshStateWithMoment; entries whose
     * isTypeComment() is false are likes. clickLikeBtn edits it in place, and it is handed to the
     * comment list screen.
     */
    private List<CommentModel> commentLikes;

    /**
     * Preference key for the first-use guide. It is read with a default of true, so the guide
     * shows until clickGuide stores false.
     */
    public static final String FIRST_USE_BIG_PHOTO = "first_use_big_photo";

    public NAlbumBigPhotoVPAdapter mVPAdapter;
    private NAlbumBigPhotoEnterBean mEnterBean;
    private NAlbumBigPhotoPresenter mPresenter;
    /**
     * True while the pager is not idle. While it is true, the drag-close intercept returns true,
     * so a horizontal swipe between pages is never taken as a drag to close.
     * resetScrollToChangeBarStatus clears it.
     */
    private boolean scrolling = false;
    /**
     * Whether the top bar and bottom overlay are currently shown. BigPhotoClickEvent toggles it,
     * and disableScroll and enableScroll set it.
     */
    private boolean isTopBarShowing = true;
    /**
     * Creation time in milliseconds, compared in canDelayLoad against a 1500 ms window.
     */
    private long pageCreateTime;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // getStickyEvent leaves the event posted, so the bean can still be read here until
        // onDestroy removes it. The value is null when nothing was posted, and loadDataOnCreate
        // then finishes the screen.
        mEnterBean = EventBus.getDefault().getStickyEvent(NAlbumBigPhotoEnterBean.class);
    }

    @Override
    protected void initActivityBaseView() {
        setStatucBarColor(R.color.black);
        setNavBarColorRes(R.color.black);
        setStatusBarLightColor();
        hideActionBar();
        pageCreateTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        // The constructor's result is not kept here. mPresenter is set only through setPresenter,
        // which is why several handlers check it for null.
        new NAlbumBigPhotoPresenter(this);
        initViewPager();
        initTagRV();
        initDrag();

        //如果有读过引导页，那么就不显示
        boolean firstUseBigPhoto = SharedPreferenceProvider.getInstance().getAppSPBoolean(FIRST_USE_BIG_PHOTO, true);
        // The stored flag defaults to true, so the guide overlay covers the screen on first use
        // and is hidden once clickGuide has stored false.
        if (firstUseBigPhoto) {
            guideLayout.setVisibility(View.VISIBLE);
        } else {
            guideLayout.setVisibility(View.GONE);
        }
        initLocalLayout();
    }

    /**
     * Shows the upload banner only when the current baby's timeline is not uploaded. The text is
     * built from the member's display name and pronoun; with no selected member it falls back to
     * R.string.his and an empty name. For Korea and France the format string takes only the name.
     */
    private void initLocalLayout() {
        String womanOrMan, displayName;
        IMember currentMember = MemberProvider.getInstance().getCurrentSelectedMember();
        mLocalUploadLayout.setVisibility(LocalTimelineHelper.currentBabyIsUploaded() ? View.GONE : View.VISIBLE);
        if (currentMember == null) {
            womanOrMan = getString(R.string.his);
            displayName = "";
        } else {
            womanOrMan = currentMember.getUserEntity().hisOrHer(false);
            displayName = currentMember.getMDisplayName();
        }

        String result = "";
        if (DeviceUtils.isKorea() || DeviceUtils.isFrance()) {
            result = Global.getString(R.string.format_local_upload, displayName);
        } else {
            result = Global.getString(R.string.format_local_upload, displayName, womanOrMan);
        }

        localContentTV.setText(result);
    }

    private DragCloseHelper mDragCloseHelper;

    /**
     * Lets a vertical drag on the root or the pager shrink and close the screen.
     * dispatchTouchEvent gives every touch to the helper first, and the listener below decides
     * when the drag is allowed and fades the overlay.
     */
    private void initDrag() {
        mDragCloseHelper = new DragCloseHelper(this);
        mDragCloseHelper.setShareElementMode(false);
        mDragCloseHelper.setDragCloseViews(flRootView, mVP);
        mDragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            // Returning true blocks drag-to-close. It is blocked while the pager is scrolling,
            // when the page has no drag view, when a photo is zoomed (scale not 1), when the
            // sketch image can drag itself, or when the shared player is full screen. With no
            // current fragment, only scrolling decides. Example: a photo zoomed to 2.0 returns
            // true, so a downward pan moves the image instead of closing the screen.
            @Override
            public boolean intercept() {
                //返回true，则拦截该事件，不分发给处理者，自己消耗；返回false，则处理者可继续拦截该事件
                NAlbumBigPhotoVPItemFragment currentFragment = mVPAdapter.getCurrentFragment();
                if (currentFragment != null) {
                    View currentDragView = currentFragment.getDragView();
                    if (currentDragView instanceof PhotoView) {
                        // && binds tighter than ||, so the last term is true only when the static
                        // player exists and is full screen.
                        return scrolling || currentFragment.getDragView()==null || ((PhotoView)currentDragView).getScale()!=1 || currentFragment.isSketchImageViewCanDrag() || NAlbumBigPhotoVPItemFragment.playerView != null && NAlbumBigPhotoVPItemFragment.playerView.isFullScreen();
                    } else {
                        return scrolling || currentFragment.getDragView()==null || currentFragment.isSketchImageViewCanDrag() || NAlbumBigPhotoVPItemFragment.playerView != null && NAlbumBigPhotoVPItemFragment.playerView.isFullScreen();
                    }
                } else {
                    return scrolling;
                }
            }

            // Restores the black page background and full opacity on all overlay bars.
            @Override
            public void dragStart() {
                //拖拽开始：释放手指时必定回调该方法(拖拽变小时，开始动画时也会回调）
                mVPAdapter.getCurrentFragment().mRoot.setBackgroundColor(Color.BLACK);
                mShowNextDayBar.setAlpha(1.0f);
                mShowPreviousDayBar.setAlpha(1.0f);
                mTopLayout.setAlpha(1.0f);
                mDescRoot.setAlpha(1.0f);
                mVideoPlayControlBar.setAlpha(1.0f);
            }

            // Makes the page background transparent so the screen behind shows through while
            // dragging. The day-switch bars are hidden, and the top bar, caption area and video
            // bar take the helper's percent as their alpha, so a value of 0.4 leaves them at 40%
            // opacity.
            @Override
            public void dragging(float percent) {
                mVPAdapter.getCurrentFragment().mRoot.setBackgroundColor(Color.TRANSPARENT);
                mShowNextDayBar.setAlpha(0);
                mShowPreviousDayBar.setAlpha(0);
                mTopLayout.setAlpha(percent);
                mDescRoot.setAlpha(percent);
                mVideoPlayControlBar.setAlpha(percent);
            }

            // Undoes dragging: black background and full opacity again. mRoot is null-checked here
            // before use.
            @Override
            public void dragCancel() {
                //拖拽取消
                if (mVPAdapter.getCurrentFragment().mRoot != null)
                    mVPAdapter.getCurrentFragment().mRoot.setBackgroundColor(Color.BLACK);
                mShowNextDayBar.setAlpha(1.0f);
                mShowPreviousDayBar.setAlpha(1.0f);
                mTopLayout.setAlpha(1.0f);
                mDescRoot.setAlpha(1.0f);
                mVideoPlayControlBar.setAlpha(1.0f);
            }

            // Closes whether the close came from a click or from a finished drag.
            @Override
            public void dragClose(boolean clickClose) {
                finish();
            }
        });

    }

    /**
     * The adapter's callback re-runs refreshOriginalState, so the original/beauty button follows
     * the fragment's state.
     */
    private void initViewPager() {
        mVPAdapter = new NAlbumBigPhotoVPAdapter(getSupportFragmentManager(), (v -> {
            refreshOriginalState();
        }));
        mVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Redraws the overlay for the newly selected page using the bean's moment at that
            // index.
            @Override
            public void onPageSelected(int position) {
                refreshStateWithMoment(mEnterBean.getMomentByIndex(getCurrentVPIndex()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrolling = state != ViewPager.SCROLL_STATE_IDLE;
            }
        });
        mVP.setAdapter(mVPAdapter);
        // The custom pager reports an overscroll past an edge. true asks the presenter for the
        // next-day event and false for the previous-day one. Success comes back through
        // resetEvent, and the loading state is cleared through resetScrollToChangeBarStatus.
        mVP.setTHScrollListener(new AlbumBigPhotoViewPager.THScrollListener() {
            @Override
            public void onTHScrollTo(float offset) {

            }

            @Override
            public void onTHScrollToNextPage() {
                mPresenter.reloadFrontOrBackData(true);
            }

            @Override
            public void onTHScrollToPreviousPage() {
                mPresenter.reloadFrontOrBackData(false);
            }
        });

        // Drives the shared player from the video control bar. The label follows the thumb while
        // dragging, and the actual seek happens only on release.
        SeekBar mSeekBar = findViewById(R.id.album_big_photo_video_control_seek);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                NAlbumBigPhotoVPItemFragment fragment = getCurrentFragment();
                if (fragment == null || fragment.playerView == null){
                    return;
                }
                // Example: progress 25 gives a rate of 0.25; with a total of 200000 ms the
                // current-time label shows the duration for 50000 ms.
                float rate = seekBar.getProgress() / 100f;//设定一个滑块变动的幅度，滑块百分比乘上总时长就等于应该播放的位置
                ((TextView)findViewById(R.id.curr_time)).setText(DateHelper.getDurationFromMill((long) (rate * fragment.playerView.getTotalPosition())));
            }

            // Pauses so playback does not fight the thumb while the user drags.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                NAlbumBigPhotoVPItemFragment fragment = getCurrentFragment();
                if (fragment.playerView == null){
                    return;
                }
                fragment.playerView.pause();//开始触碰，先暂停
            }

            // seekTo takes the 0..1 fraction, not milliseconds; playback resumes right after the
            // seek.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                NAlbumBigPhotoVPItemFragment fragment = getCurrentFragment();
                if (fragment.playerView == null){
                    return;
                }
                float rate = seekBar.getProgress() / 100f;//设定一个滑块变动的幅度，滑块百分比乘上总时长就等于应该播放的位置
                fragment.playerView.seekTo(rate);
                fragment.playerView.play();
            }
        });
    }

    /**
     * Horizontal tag strip. refreshTagState gives the adapter its moment.
     */
    private void initTagRV() {
        tagListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagListView.setAdapter(new HorizontalScrollTagAdapter());//添加适配器
    }

    @Override
    public int onCreateBase() {
        return R.layout.album_big_photo_activity;
    }

    /**
     * Runs after the views are bound. It closes with a load-failed toast when there is no bean or
     * no moments, then applies the bean's flags for the tag button, menu and social bar.
     */
    @Override
    protected void loadDataOnCreate() {
        if(mEnterBean == null || mEnterBean.moments == null || mEnterBean.moments.isEmpty()) {
            THToast.show(R.string.load_failed);
            finish();
            return;
        }
        mTagBtn.setVisibility(mEnterBean.showTagBtn? View.VISIBLE : View.GONE);
        showMoreMenu();
        mSocialBar.setVisibility(mEnterBean.showSocialBar ? View.VISIBLE : View.GONE);

        // With fewer than two events in the timeline there is no adjacent event, so
        // overscroll-to-change-day is turned off.
        if(mEnterBean.timelineAllEvents == null || mEnterBean.timelineAllEvents.size() < 2) {
            mVP.setCanScrollToChangeable(false);
        }
        mVPAdapter.setData(mEnterBean);
        // Page 0 is the pager's default. Only a positive index needs a jump, which is done without
        // animation.
        if(mEnterBean.indexInMoments > 0) {
            mVP.setCurrentItem(mEnterBean.indexInMoments, false);
        }
        // Called directly so the overlay is drawn even when the first page stays selected and no
        // selection callback fires.
        refreshStateWithMoment(mEnterBean.getMomentByIndex(getCurrentVPIndex()));

        // Opens the comment list at once when the bean asks for it or when a sticky
        // SocialReplyEvent is pending.
        if (getEnterBean().launchCmt) {
            clickCmtsBtn();
        }

        SocialReplyEvent socialReplyEvent = EventBus.getDefault().getStickyEvent(SocialReplyEvent.class);
        if (socialReplyEvent != null) {
            clickCmtsBtn();
        }
        // Both states open the same like-type popup above the button icon, 6 dp up.
        mLikeBtn.setOnLikeListener(new OnLikeListener() {
            // The popup preselects the current type. Picking that same type sends isLiked false,
            // which removes the like; picking another sends true, which changes it. Example: the
            // current type is "heart" and the user taps "heart", so clickLikeBtn(false, heart)
            // runs.
            @Override
            public void liked(LikeButton likeButton) {
                String selectedLikeType = getSelectedLikeType();
                new LikePopup(likeButton.getContext())
                        .selectedByStr(selectedLikeType)
                        .showGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                        .setOffsetY(DeviceUtils.dpToPx(6))
                        .onClick((type, popup) -> {
                            popup.dismiss();
                            NAlbumBigPhotoActivity.this.clickLikeBtn(!TextUtils.equals(selectedLikeType, type.getValue()), type);
                            return null;
                        }).show(likeButton.getIcon());
            }

            // Nothing is selected yet, so any choice becomes a new like.
            @Override
            public void unLiked(LikeButton likeButton) {
                new LikePopup(likeButton.getContext())
                        .selected(null)
                        .showGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                        .setOffsetY(DeviceUtils.dpToPx(6))
                        .onClick((type, popup) -> {
                            popup.dismiss();
                            clickLikeBtn(true, type);
                            return null;
                        }).show(likeButton.getIcon());
            }
        });
    }

    /**
     * Prefers the moment's own like_type. Otherwise it scans commentLikes for a non-comment entry
     * by the signed-in user. It returns null when neither exists.
     */
    private String getSelectedLikeType() {
        NMoment currentMoment = mEnterBean.getMomentByIndex(getCurrentVPIndex());
        if (!TextUtils.isEmpty(currentMoment.like_type)) {
            return currentMoment.like_type;
        } else if (commentLikes != null) {
            for (CommentModel commentLike : commentLikes) {
                if (!commentLike.isTypeComment() && commentLike.getUserId() == UserProvider.getUserId()) {
                    return commentLike.getType();
                }
            }
        }
        return null;
    }

    /**
     * Sends the like change through the presenter, then updates commentLikes locally so the list
     * given to the comment screen matches without a reload. Offline and local (not yet uploaded)
     * moments are refused with a toast.
     */
    void clickLikeBtn(boolean isLiked, LikesType type) {
        if(!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_off);
            return;
        }
        NMoment currMoment = getEnterBean().getMomentByIndex(getCurrentVPIndex());
        if(currMoment.isLocal()) {
            THToast.show(R.string.image_edit_uploading);
            return;
        }

        if (mPresenter != null) {
            mPresenter.setLikeToMoment(isLiked, currMoment, type.getValue());
        }

        // Looks for the user's existing like entry. At most one is used, because the loop stops at
        // the first match.
        if (commentLikes == null) {
            commentLikes = new ArrayList<>();
        }
        CommentModel originalLike = null;
        for (CommentModel commentLike : commentLikes) {
            if (!commentLike.isTypeComment() && commentLike.user_id == UserProvider.getUserId()) {
                originalLike = commentLike;
                break;
            }
        }
        // New likes go to the front of the list, and an existing like only has its type changed.
        // On unlike, removing null (no entry found) leaves the list unchanged.
        if (isLiked) {
            if (originalLike == null) {
                CommentModel newLike = new CommentModel();
                newLike.init(currMoment);
                newLike.setType(type.getValue());
                commentLikes.add(0, newLike);
            } else {
                originalLike.setType(type.getValue());
            }
        } else {
            commentLikes.remove(originalLike);
        }
        refreshLikeState(currMoment, true);
    }

    /**
     * Rebuilds the whole overlay for one moment. Uploaded timelines get subtitle, like/comment
     * visibility, counts, tags, caption, video bar and original-state buttons, plus an async
     * comment fetch. Local timelines hide the caption area and return early.
     */
    private void refreshStateWithMoment(NMoment currentMoment) {
        // Cleared before the null check so the previous moment's comments never stay on screen,
        // even when there is no moment to show.
        bulletScreenView.release();//清空弹幕

        if(currentMoment == null) {
            return;
        }
        refreshScrollToChangeBarData();

        String ageTitle = currentMoment.getAgeDateStr();
        mTitleTV.setText(ageTitle);

        IMember uploader = MemberProvider.getInstance().getMemberByBabyId(currentMoment.baby_id);
        String takenDate = DateHelper.prettifyDate(new Date(currentMoment.getTaken_at_gmt()));
        // Drops the taken date when it reads the same as the age title, so the two lines do not
        // repeat each other.
        if(takenDate.equals(ageTitle)) {
            takenDate = "";
        }

        if(LocalTimelineHelper.isUploaded(currentMoment.baby_id)) {
            mDescRoot.setVisibility(View.VISIBLE);
            // The privacy label is shown only when the member is known and is not a reader.
            String privacy = uploader != null && !Role.isReader(uploader.getPermissionTo()) ? currentMoment.getPrivacyDisplay() : "";
            if(TextUtils.isEmpty(takenDate) && TextUtils.isEmpty(privacy)) {
                mSubTitleTV.setVisibility(View.GONE);
            } else if(!TextUtils.isEmpty(takenDate) && !TextUtils.isEmpty(privacy)) {
                mSubTitleTV.setText(takenDate + " | " + currentMoment.getPrivacyDisplay());
                mSubTitleTV.setVisibility(View.VISIBLE);
            } else if(!TextUtils.isEmpty(takenDate)) {
                mSubTitleTV.setText(takenDate);
                mSubTitleTV.setVisibility(View.VISIBLE);
            } else {
                mSubTitleTV.setText(privacy);
                mSubTitleTV.setVisibility(View.VISIBLE);
            }

            // Like and comment buttons appear only for another member's moment; they are hidden
            // for your own or when the member is unknown.
            if (uploader != null && !uploader.isMyself()) {
                mLikeBtn.setVisibility(View.VISIBLE);
                findViewById(R.id.album_big_photo_cmt_btn).setVisibility(View.VISIBLE);
            } else {
                mLikeBtn.setVisibility(View.GONE);
                findViewById(R.id.album_big_photo_cmt_btn).setVisibility(View.GONE);
            }
        } else {
            // The subtitle text is updated but its visibility is left as it was; everything below
            // applies only to uploaded timelines.
            mDescRoot.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(takenDate)) {
                mSubTitleTV.setText(takenDate);
            }
            return;
        }

        refreshLikeState(currentMoment, false);
        refreshCmtState(currentMoment);
        refreshTagState(currentMoment);
        refreshCaptionState(currentMoment);
        mVideoPlayControlBar.setVisibility(currentMoment.isVideo() ? View.VISIBLE: View.GONE);
        refreshOriginalState();
        if(DebugUtils.SUPER_ADMIN_MODE()) {
            String wh = currentMoment.getFitWidth() + "x" + currentMoment.getFitHeight();
            testTV.setText(wh);
            testTV.setVisibility(View.VISIBLE);
        }

        //弹幕 评论/点赞
        if(LocalTimelineHelper.currentBabyIsUploaded() && !currentMoment.isLocal()) {
            // Fetches up to 10 comments for uploaded, non-local moments. On success they replace
            // commentLikes and start the overlay, padded by the caption area's measured height.
            // Failures are ignored.
            NormalServerFactory.listComments(10, currentMoment.id, true, new THDataCallback<List<CommentModel>>() {
                @Override
                public void dataLoadSuccess(int code, List<CommentModel> commentModels) {
                    commentLikes = commentModels;
                    bulletScreenView.paddingOffset(mDescRoot.getMeasuredHeight()).desc(true).setDataAndStart(commentModels);
                }

                @Override
                public void dataLoadFail(int code, ServerError error) {
                }
            });
        }
    }

    /**
     * Resets to unlimited lines with the expand button hidden, then chooses among three states: an
     * editable hint with an edit icon, hidden, or the caption text.
     */
    private void refreshCaptionState(NMoment currentMoment) {
        mDescMoreBtn.setVisibility(View.GONE);
        mDescTV.setMaxLines(Integer.MAX_VALUE);
        if (TextUtils.isEmpty(currentMoment.content)) {
            if (mEnterBean.canEditCaption) {
                SpanUtils spanUtils = new SpanUtils().append(Global.getString(R.string.moment_desc_tips))
                        .appendSpace(5)
                        .appendImage(R.drawable.icon_edit_des_white, 2);
                mDescTV.setText(spanUtils.create());
                mDescTV.setVisibility(View.VISIBLE);
            } else {
                mDescTV.setVisibility(View.GONE);
            }
        } else {
            // The line count is measured at 14 sp over the screen width minus 32 dp, with a short
            // suffix appended. More than two lines clamps the view to 2 and shows the expand
            // button.
            int lineCount = ViewHelper.measureTextViewlineCount(currentMoment.content + "占位", DeviceUtils.spToPx(14), DeviceUtils.screenWPixels - DeviceUtils.dpToPx(32));
            if (lineCount > 2) {
                mDescTV.setMaxLines(2);
                mDescMoreBtn.setText(R.string.expand);
                mDescMoreBtn.setVisibility(View.VISIBLE);
            }
            // Once clamped, maxLines is 2, which is below 3, so any caption over two lines is
            // shown as plain text. The edit icon is added only to editable captions that fit in
            // two lines; clickDescMoreView adds it on expand. Example: 4 lines and editable gives
            // plain text clamped to 2.
            if (!mEnterBean.canEditCaption || lineCount > 2 && mDescTV.getMaxLines() < 3) {
                mDescTV.setText(currentMoment.content);
                mDescTV.setTextColor(ResourceUtils.getColorResource(android.R.color.white));
            } else {
                SpanUtils spanUtils = new SpanUtils().append(currentMoment.content)
                        .appendSpace(5)
                        .appendImage(R.drawable.icon_edit_des_white, 2);
                mDescTV.setText(spanUtils.create());
            }
            mDescTV.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the strip for a null moment or one without tags; otherwise the adapter gets the
     * moment.
     */
    private void refreshTagState(NMoment currentMoment){
        List<TagEntity> tagEntities = null;
        if (currentMoment != null) {
            tagEntities = currentMoment.getTags();
        }
        if (tagEntities == null || tagEntities.isEmpty()) {
            tagListView.setVisibility(View.GONE);
        } else {
            ((HorizontalScrollTagAdapter)tagListView.getAdapter()).setMoment(currentMoment);
            tagListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The next-day bar shows on the first page and the previous-day bar on the last page, each
     * only when the bean has a date for it. With a single page, both can show.
     */
    private void refreshScrollToChangeBarData() {
        if(mVP.getCurrentItem() == 0 && !TextUtils.isEmpty(mEnterBean.getNextDayEventDate())) {
            mShowNextDayTv.setText(mEnterBean.getNextDayEventDate());
            mShowNextDayBar.setVisibility(View.VISIBLE);
        } else {
            mShowNextDayBar.setVisibility(View.GONE);
        }

        if(mVP.getAdapter() != null && mVP.getCurrentItem() >= mVP.getAdapter().getCount() - 1 && !TextUtils.isEmpty(mEnterBean.getPreviousDayEventDate())) {
            mShowPreviousTv.setText(mEnterBean.getPreviousDayEventDate());
            mShowPreviousDayBar.setVisibility(View.VISIBLE);
        } else {
            mShowPreviousDayBar.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public NAlbumBigPhotoEnterBean getEnterBean() {
        return mEnterBean;
    }

    /**
     * Both spinners are shown because the caller does not say which direction is loading.
     */
    @Override
    public void showSwitchDataByDateLoading() {
        mShowNextDayPb.setVisibility(View.VISIBLE);
        mShowPreviousPb.setVisibility(View.VISIBLE);
    }

    /**
     * Ends a day-switch attempt, whether it succeeded or failed, and clears scrolling so
     * drag-to-close works again.
     */
    @Override
    public void resetScrollToChangeBarStatus() {
        mVP.resetLoadingState();
        mShowNextDayPb.setVisibility(View.GONE);
        mShowPreviousPb.setVisibility(View.GONE);
        scrolling = false;
    }

    /**
     * Swaps the bean to the loaded event, with its moments sorted first. The event must have at
     * least one moment, because the first or last one is read by index.
     */
    @Override
    public void resetEvent(boolean nextDate, NEvents nEvent) {
        nEvent.forceSortMoment();
        mEnterBean.eventId = nEvent.id;
        mEnterBean.moments = nEvent.moments;
        boolean updateVP = true;
        // Going to the next day lands on that event's last moment and decrements indexInAllEvents.
        // Going to the previous day lands on its first moment and increments it.
        if(nextDate) {
            mEnterBean.setCurrentMomentId(nEvent.moments.get(nEvent.moments.size() - 1).id);
            mEnterBean.indexInAllEvents--;
            mEnterBean.indexInMoments = mEnterBean.moments.size() - 1;
            // Offsets the pager horizontally by MAX_DRAG_LENGTH: negative for the next day,
            // positive for the previous day.
            mVP.setTranslationX(-AlbumBigPhotoViewPager.MAX_DRAG_LENGTH);
        } else {
            mEnterBean.setCurrentMomentId(nEvent.moments.get(0).id);
            mEnterBean.indexInAllEvents++;
            mEnterBean.indexInMoments = 0;
            mVP.setTranslationX(AlbumBigPhotoViewPager.MAX_DRAG_LENGTH);
        }
        resetScrollToChangeBarStatus();

        // When the target index equals the current one, setCurrentItem would not fire
        // onPageSelected, so the overlay is refreshed by hand. Example: the current page is 0 and
        // the previous-day event lands on index 0, so the manual refresh runs.
        if(mEnterBean.indexInMoments == getCurrentVPIndex()) {
            updateVP = false;
        }
        mVPAdapter.setData(mEnterBean);
        if(updateVP) {
            mVP.setCurrentItem(mEnterBean.indexInMoments, false);
        } else {
            refreshStateWithMoment(mEnterBean.getMomentByIndex(getCurrentVPIndex()));
        }
        // Tells other screens which event is now being shown.
        EventBus.getDefault().post(new ScrollToLoadEvent(nEvent.id));
    }

    /**
     * Rebuilds the pages after the bean's list changed. Errors while redrawing are printed and do
     * not stop the screen.
     */
    @Override
    public void reloadVP() {
        mVPAdapter.recyclerNotifyDataSetChanged();
        try {
            refreshStateWithMoment(mEnterBean.getMomentByIndex(mVP.getCurrentItem()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCurrentVPIndex() {
        return mVP.getCurrentItem();
    }

    @Override
    public NAlbumBigPhotoVPItemFragment getCurrentFragment() {
        return mVPAdapter.getCurrentFragment();
    }

    @Override
    public void setCurrentVPIndex(int index) {
        try {
            mVP.setCurrentItem(index);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Null fragment or moment, or a moment without a beauty version, counts as original. Otherwise
     * it reports what the fragment shows.
     */
    @Override
    public boolean isOriginalShowing() {
        NAlbumBigPhotoVPItemFragment currentFragment = mVPAdapter.getFragmentByIndex(mVP.getCurrentItem());
        NMoment currentMoment = mEnterBean.getMomentByIndex(mVP.getCurrentItem());
        return currentFragment == null || currentMoment == null || !currentMoment.isBeautyNMoment() || currentFragment.isOrigShow();
    }

    /**
     * Prints the current picture with a caption of member name and age, under a progress dialog
     * that is hidden on every outcome.
     */
    void clickPrint() {
        NMoment currentMoment = getEnterBean().getMomentByIndex(getCurrentVPIndex());
        if (currentMoment == null) {
            return;
        }
        showDataLoadProgressDialog();

        // When the original is shown, the bitmap comes from the parent moment: the local factory
        // first, then the server. This runs on a background thread, and printing happens back on
        // the UI thread.
        if (getCurrentFragment().isOrigShow()) {
            ThreadHelper.runOnBG(() -> {
                NMoment originMoment = NMomentFactory.getInstance().getMomentById(currentMoment.parentId);
                if (originMoment == null) {
                    originMoment = NMomentFactory.getInstance().getMomentFromServer(currentMoment.parentId);
                }
                Bitmap bmp = originMoment == null ? null : ImageLoaderHelper.getInstance().syncGetBmp(originMoment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG));
                if (bmp != null && !bmp.isRecycled()) {
                    IMember uploader = MemberProvider.getInstance().getMemberByBabyId(currentMoment.baby_id);
                    ThreadHelper.runOnUI(() -> {
                        FileUtils.print(bmp, uploader != null ? uploader.getMDisplayName() + " " + currentMoment.getAgeDateStr() : "", NAlbumBigPhotoActivity.this);
                        hideProgressDialog();
                    });
                } else {
                    ThreadHelper.runOnUI(() -> hideProgressDialog());
                }
            });
        } else {
            currentMoment.getBitmap(new DataCallback<Bitmap>() {
                @Override
                public void dataLoadSuccess(Bitmap bmp, Object... obj) {
                    IMember uploader = MemberProvider.getInstance().getMemberByBabyId(currentMoment.baby_id);
                    FileUtils.print(bmp, uploader != null ? uploader.getMDisplayName() + " " + currentMoment.getAgeDateStr() : "", NAlbumBigPhotoActivity.this);
                    hideProgressDialog();
                }

                @Override
                public void dataLoadFail(Object... obj) {
                    hideProgressDialog();
                }
            });
        }
        // Recorded as soon as printing starts, not after it succeeds, with the moment's large-size
        // picture URL.
        THStatisticsUtils.recordEventOnlyToOurServer("print_it", currentMoment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG));
    }

    /**
     * Play toggles the current page's player. Full screen is forwarded only when the shared player
     * exists.
     */
    @OnClick({R.id.album_big_photo_video_control_play, R.id.album_big_photo_video_control_fullscreen})
    void clickVideoBtns(View view) {
        switch (view.getId()) {
            case R.id.album_big_photo_video_control_play:
                getCurrentFragment().playOrPauseVideo();
                break;
            case R.id.album_big_photo_video_control_fullscreen:
                if(getCurrentFragment().playerView != null)
                    getCurrentFragment().playerView.clickFullScreenBtn();
                break;
            default:
                break;
        }
    }

    /**
     * Turns off day switching and slides the bars away. Full-screen video uses it.
     */
    public void disableScroll() {
        mVP.setCanScrollToChangeable(false);
        isTopBarShowing = false;
        fullScreenAnim(false);
    }

    /**
     * Restores the same day-switch rule as loadDataOnCreate (two or more events); a null bean
     * allows switching.
     */
    public void enableScroll() {
        mVP.setCanScrollToChangeable(mEnterBean == null || (mEnterBean.timelineAllEvents != null && mEnterBean.timelineAllEvents.size() >= 2));
        isTopBarShowing = true;
        fullScreenAnim(true);
    }

    /**
     * Full-screen video hides the tag strip, menu, social bar and caption area. Leaving it
     * restores the menu, social bar and caption area from the bean's flags.
     */
    public void setVideoFullScreenMode(boolean isFullScreen) {
        if(isFullScreen) {
            disableScroll();
            tagListView.setVisibility(View.GONE);
            mMoreBtn.setVisibility(View.GONE);
            mSocialBar.setVisibility(View.GONE);
            findViewById(R.id.album_big_photo_desc_root).setVisibility(View.GONE);
        } else {
            enableScroll();
            showMoreMenu();
            mSocialBar.setVisibility(mEnterBean.showSocialBar ? View.VISIBLE : View.GONE);
            findViewById(R.id.album_big_photo_desc_root).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The menu shows only when the bean allows it and the current baby's timeline is uploaded.
     */
    private void showMoreMenu() {
        mMoreBtn.setVisibility(mEnterBean.showOptionMenu && LocalTimelineHelper.currentBabyIsUploaded() ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the local gallery for the selected member, passing the path of the current moment's
     * video or picture. Nothing happens without a selected member.
     */
    @OnClick(R.id.local_to_upload_layout)
    void clickLocalToUpload() {
        IMember mapIM = MemberProvider.getInstance().getCurrentSelectedMember();
        if(mapIM != null) {
            NMoment currentMoment = getEnterBean().getMomentByIndex(getCurrentVPIndex());
            String mediaPath = null;
            if(currentMoment != null) {
                if (currentMoment.isVideo()) {
                    mediaPath = currentMoment.getVideoPath();
                } else {
                    mediaPath = currentMoment.getRealPicture();
                }
            }
            SimplePhotoLocalGridActivity.launchActivity(this, mapIM.getMId(), GlobalData.localAIMediaList,"album_big_photo_local", mediaPath);
        }
    }

    /**
     * Stores the flag first so the guide stays hidden on later visits.
     */
    @OnClick(R.id.guide_big_photo_layout)
    void clickGuide() {
        SharedPreferenceProvider.getInstance().putAppSPBoolean(FIRST_USE_BIG_PHOTO, false);
        guideLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.album_big_photo_back_btn)
    void clickBack() {
        onBackPressed();
    }

    /**
     * Requires network and a moment that is not local. The chosen tag comes back as
     * SendSelectedTagEvent.
     */
    @OnClick(R.id.album_big_photo_tag_btn)
    void clickTagBtn() {
        if(!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_off);
            return;
        }

        NMoment currMoment = getEnterBean().getMomentByIndex(getCurrentVPIndex());
        if(currMoment != null && !currMoment.isLocal())
        {
            THStatisticsUtils.recordEventOnlyToOurServer("tag_single_edit_photo_add", null);
            SearchImageTagForFamilyTreeActivity.launchActivity(this, currMoment.id, currMoment.baby_id);
        }
        else
        {
            THToast.show(R.string.image_edit_uploading);
        }
    }

    /**
     * The count shows as "· N" only when positive; isClick is passed to the button so a user tap
     * can differ from a redraw.
     */
    private void refreshLikeState(NMoment currentMoment, boolean isClick) {
        mLikeBtn.setLiked(currentMoment.isLike(), isClick);
        mLikeBtn.setText(currentMoment.likes_count > 0? "· " + currentMoment.likes_count : null);
    }

    private void refreshCmtState(NMoment currentMoment) {
        TextView label = findViewById(R.id.album_big_photo_cmt_btn);
        if(currentMoment.comments_count > 0) {
            label.setText("· " + currentMoment.comments_count);
        } else {
            label.setText("");
        }
    }

    /**
     * Opens the comment list for the current moment with the event id and the cached commentLikes.
     * Its result, cmt_count, is handled in onActivityResult.
     */
    @OnClick(R.id.album_big_photo_cmt_btn)
    void clickCmtsBtn() {
        if (!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_off);
            return;
        }
        NMoment currentMoment = getEnterBean().getMomentByIndex(getCurrentVPIndex());
        if (currentMoment.isLocal()) {
            THToast.show(R.string.image_edit_uploading);
            return;
        }
        CommentListActivity.EnterBean enterBean = new CommentListActivity.EnterBean(getEnterBean().eventId, commentLikes);
        CommentListActivity.launchActivityByMoment(this, currentMoment.id, false, enterBean);
    }

    /**
     * Builds a single-entry map keyed by moment id for the sync screen. Local moments are refused.
     */
    void clickSyncBtn() {
        NMoment currentMoment = getEnterBean().getMomentByIndex(getCurrentVPIndex());
        if (currentMoment == null || currentMoment.isLocal()) {
            THToast.show(R.string.image_edit_uploading);
            return;
        }
        HashMap<String, NMoment> moments = new HashMap<>();
        moments.put(currentMoment.id, currentMoment);
        SyncMomentsActivity.launchActivity(this, moments, true);
    }

    /**
     * Builds the action menu for the current moment and runs the chosen item.
     */
    @OnClick(R.id.album_big_photo_menu_btn)
    void clickMenuBtn(View view) {

        // Drops repeated taps so the dialog is not opened twice.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }

        if (!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_off);
            return;
        }
        NMoment currMoment = getEnterBean().getMomentByIndex(getCurrentVPIndex());
        if(currMoment == null) {
            THToast.show(R.string.image_edit_uploading);
            return;
        }

        List<MenuItem> mMenuItems = new ArrayList<>();
        // Download mode offers only download and report. The other branch adds items according to
        // the moment's permissions.
        if (mEnterBean.bigModeDownload){
            mMenuItems.add(new MenuItem(2, R.drawable.item_photo_action_download,
                    Global.getString(R.string.download)));

            mMenuItems.add(new MenuItem(3, R.drawable.report_icon2, Global.getString(R.string.report)));
        }else {

            if(currMoment.canEditByUser()) {
                mMenuItems.add(new MenuItem(12, R.drawable.edit_icon, Global.getString(R.string.edit)));
            }

            List<IMember> timelineShowMembers = MemberProvider.getInstance().getTimelineShowMembers();
            // Sync is offered only when the menu is allowed and more than one member is shown on
            // the timeline.
            if(mEnterBean.showOptionMenu && timelineShowMembers != null && timelineShowMembers.size() > 1) {
                mMenuItems.add(new MenuItem(21, R.drawable.edit_sync_icon, Global.getString(R.string.sync)));
            }

            mMenuItems.add(new MenuItem(2, R.drawable.item_photo_action_download,
                    Global.getString(R.string.download)));

            // Star appears only for managers; the icon reflects the current star state, and the
            // label stays the same.
            if(currMoment.isUserManager()) {
                if(currMoment.isStar()) {
                    mMenuItems.add(new MenuItem(4, R.drawable.item_photo_action_star,
                            Global.getString(R.string.addStar)));
                } else {
                    mMenuItems.add(new MenuItem(4, R.drawable.item_photo_action_star_u,
                            Global.getString(R.string.addStar)));
                }
            }

            if(currMoment.canEditByUser()) {
                mMenuItems.add(new MenuItem(1, R.drawable.item_photo_action_delete,
                        Global.getString(R.string.delete)));
            }
            if(FileUtils.hasPrintService(this) && currMoment.isPicture()) {
                mMenuItems.add(new MenuItem(18,
                        R.drawable.icon_print,
                        Global.getString(R.string.print)));
            }

            mMenuItems.add(new MenuItem(3, R.drawable.report_icon2, Global.getString(R.string.report)));
        }
        // currMoment is captured when the menu opens, so the chosen action applies to that moment
        // even if the page changes before a tap.
        BottomMenuDialog.show(view.getContext(), mMenuItems, (menu) -> {
            switch (menu.id) {
                case 21: // sync
                    clickSyncBtn();
                    break;
                case 18: // print
                    clickPrint();
                    break;
                case 1: { // delete
                    if (mPresenter != null) {
                        mPresenter.deleteMoment(currMoment);
                    }
                    break;
                }
                case 16: // cover
                    mPresenter.setMomentToCover(currMoment);
                    break;
                case 7: // share
                    mPresenter.shareMoment(currMoment);
                    break;
                case 4: // star
                    // Sends the opposite of the current state, so the item toggles.
                    mPresenter.setMomentStar(!currMoment.isStar(), currMoment);
                    break;
                case 6: // avatar
                    mPresenter.setProfilePic(currMoment);
                    break;
                case 5: // timeline background
                    mPresenter.setBackground(currMoment);
                    break;
                case 19: // position
                    UpdateMomentPositionActivity.launchActivity(this,currMoment.getId());
                    break;
                case 12: // edit
                    // return here only leaves the menu callback.
                    if(currMoment.isLocal()) {
                        THToast.show(R.string.image_edit_uploading);
                        return;
                    }
                    MomentEditV2Activity.Companion.launchActivity(this, currMoment);
                    break;
                case 2: // download
                    clickDownloadBtn();
                    break;
                case 20: { // rotate
                    NMomentFactory.getInstance().updateMomentRotate(currMoment.getId(), currMoment.picture_width + "", currMoment.picture_height + "", new THDataCallback<NMoment>() {
                        @Override
                        public void dataLoadSuccess(int code, NMoment value) {
                            THToast.show("成功");
                        }

                        @Override
                        public void dataLoadFail(int code, ServerError error) {
                            THToast.show("失败");
                        }
                    });
                    break;
                }
                case 3: // report
                    // The report key is the moment id prefixed with "m_".
                    ReportContentHelper.Companion.show(getSupportFragmentManager(), "m_" + currMoment.getId());
                    break;
            }
        });
    }

    /**
     * Caption editing is allowed only when the bean permits it.
     */
    @OnClick(R.id.album_big_photo_desc_tv)
    void clickDesc() {
        if (!mEnterBean.canEditCaption) {
            return;
        }
        NMoment currentMoment = getEnterBean().getMomentByIndex(getCurrentVPIndex());
        if (currentMoment == null) {
            THToast.show(R.string.image_edit_uploading);
            return;
        }
        // The third callback shows the progress dialog when saving starts; both outcomes hide it.
        NEditCaptionDialog.showDialog(getSupportFragmentManager(), currentMoment,
                new DataCallback<String>() {
                    @Override
                    public void dataLoadSuccess(String bean, Object... obj) {
                        hideProgressDialog();
                    }

                    @Override
                    public void dataLoadFail(Object... obj) {
                        hideProgressDialog();
                    }
                }, view -> showDataLoadProgressDialog());
    }

    /**
     * Asks for the opposite of what the page currently shows.
     */
    @OnClick(R.id.album_big_photo_orig_btn)
    void clickOrigBtn(View view) {
        NAlbumBigPhotoVPItemFragment currentFragment = getCurrentFragment();
        showOriginPhotoAnim(!currentFragment.isOrigShow());
    }

    /**
     * The original button is shown only for moments that have a beauty version, with its icon
     * reflecting the current state. The beauty button's end padding widens from 10 dp to 35 dp to
     * make room for it. The effect button is shown only for non-video moments whose member can
     * upload.
     */
    private void refreshOriginalState() {
        NAlbumBigPhotoVPItemFragment currentFragment = mVPAdapter.getFragmentByIndex(mVP.getCurrentItem());
        NMoment currentMoment = mEnterBean.getMomentByIndex(mVP.getCurrentItem());
        if (currentFragment == null || currentMoment == null || !currentMoment.isBeautyNMoment()) {
            findViewById(R.id.album_big_photo_beauty_btn).setPaddingRelative(DeviceUtils.dpToPx(5), 0, DeviceUtils.dpToPx(10), 0);
            findViewById(R.id.album_big_photo_orig_btn).setVisibility(View.GONE);
        } else {
            if (currentFragment.isOrigShow()) {
                ((ImageView) findViewById(R.id.album_big_photo_orig_btn)).setImageResource(R.drawable.photo_orig_btn_open);
            } else {
                ((ImageView) findViewById(R.id.album_big_photo_orig_btn)).setImageResource(R.drawable.photo_orig_btn_close);
            }
            findViewById(R.id.album_big_photo_beauty_btn).setPaddingRelative(DeviceUtils.dpToPx(5), 0, DeviceUtils.dpToPx(35), 0);
            findViewById(R.id.album_big_photo_orig_btn).setVisibility(View.VISIBLE);
        }

        IMember uploader = currentMoment != null? MemberProvider.getInstance().getMemberByBabyId(currentMoment.baby_id) : null;
        if (currentMoment == null || currentMoment.isVideo() || uploader == null || !uploader.canUpload()) {
            findViewById(R.id.album_big_photo_effect_btn).setVisibility(View.GONE);
        } else {
            findViewById(R.id.album_big_photo_effect_btn).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Briefly labels which version is on screen, choosing from four strings: original or beauty,
     * each for photo or video.
     */
    private void showOriginalStateTips() {
        NAlbumBigPhotoVPItemFragment currentFragment = mVPAdapter.getCurrentFragment();
        if(currentFragment != null) {
            NMoment currentMoment = mEnterBean.getMomentByIndex(mVP.getCurrentItem());
            TextView tipContainerTV = (TextView)findViewById(R.id.photo_album_original_tips_tv);
            boolean isOrigVisiable = currentFragment.isOrigShow();
            boolean isVideo = currentMoment.isVideo();

            tipContainerTV.setText(isOrigVisiable ? isVideo ? R.string.original_video : R.string.original_photo : isVideo ? R.string.beauty_video : R.string.beauty_photo);
            tipContainerTV.setBackgroundResource(currentFragment.isOrigShow() ? R.drawable.white_r6 : R.drawable.rect_r6_yellow);
            tipContainerTV.setVisibility(View.VISIBLE);
            // The label hides after 800 ms.
            tipContainerTV.postDelayed(() -> tipContainerTV.setVisibility(View.GONE), 800);
        }
    }

    /**
     * Toggles between collapsed (2 lines) and expanded (unlimited). A maxLines below 5 counts as
     * collapsed.
     */
    @OnClick(R.id.album_big_photo_desc_more_btn)
    void clickDescMoreView(View view) {
        NMoment currentMoment = getEnterBean().getMomentByIndex(getCurrentVPIndex());
        // Expanding adds the edit icon for editable captions; collapsing goes back to plain text,
        // matching refreshCaptionState.
        if(mDescTV.getMaxLines() < 5) {
            if (mEnterBean.canEditCaption) {
                CharSequence descSpan = new SpanUtils().append(currentMoment.content)
                        .appendSpace(5)
                        .appendImage(R.drawable.icon_edit_des_white, 2)
                        .create();
                mDescTV.setText(descSpan);
            }
            mDescTV.setMaxLines(Integer.MAX_VALUE);
            mDescMoreBtn.setText(R.string.collapse);
        } else {
            if (mEnterBean.canEditCaption) {
                mDescTV.setText(currentMoment.content);
            }
            mDescTV.setMaxLines(2);
            mDescMoreBtn.setText(R.string.expand);
        }
        // Updates the comment overlay's offset so it stays clear of the resized caption area.
        bulletScreenView.paddingOffset(mDescRoot.getMeasuredHeight());
    }

    /**
     * Passes the current moment to the presenter's shareMoment.
     */
    @OnClick(2131362151)
    void clickShareBtn(View view) {
        mPresenter.shareMoment(getEnterBean().getMomentByIndex(getCurrentVPIndex()));
    }

    /**
     * Photos only. A member whose baby needs payment is sent to the VIP page; otherwise the
     * beautify screen opens, told whether the original is currently shown.
     */
    @OnClick(R.id.album_big_photo_effect_btn)
    void clickEffectBtn(View view) {
        NMoment currentMoment = getEnterBean().getMomentByIndex(getCurrentVPIndex());
        if (currentMoment == null) {
            return;
        }
        IMember uploader = MemberProvider.getInstance().getMemberByBabyId(currentMoment.baby_id);
        if (!currentMoment.isVideo()) {
            if (uploader == null || uploader.getBaby() == null || !uploader.getBaby().isNeedMoney()) {
                MiceBeautify4PhotoActivity.Companion.launchActivity(this, currentMoment, mVPAdapter.getCurrentFragment().isOrigShow(), true);
            } else {
                VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity((Context) view.getContext(), currentMoment.baby_id, "album_beauty");
            }
        }
    }

    /**
     * Wraps the current moment in a mutable one-element list for the download screen.
     */
    void clickDownloadBtn() {
        NMoment currentMoment = getEnterBean().getMomentByIndex(getCurrentVPIndex());
        NMomentDownloadActivity.launchActivity(getContext(), new ArrayList<>(Collections.singletonList(currentMoment)));
    }

    @Override
    public void setPresenter(NAlbumBigPhotoPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Applies results from the screens opened here. Each case checks RESULT_OK before touching the
     * current moment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The beautify screen returns a new local beauty picture path. The other beauty fields
            // and edits are cleared so the new local path is used, and the action string is stored
            // before the page reloads.
            case 776: // beautified photo edited
                if(resultCode == RESULT_OK) {
                    if(data != null) {
                        String folder = data.getStringExtra("PHOTO_PRINT");
                        data.getStringExtra("id");
                        NMoment currentMoment = mEnterBean.getMomentByIndex(getCurrentVPIndex());
                        currentMoment.l_beauty_picture = folder;
                        currentMoment.beauty_picture = null;
                        currentMoment.beauty_video_path = null;
                        currentMoment.l_beauty_video = null;
                        currentMoment.edits = null;
                        currentMoment.edits_str = data.getStringExtra("action");
                        findViewById(R.id.album_big_photo_orig_btn).setVisibility(View.VISIBLE);
                    }
                    mVPAdapter.getCurrentFragment().loadPhoto();
                    refreshOriginalState();
                }
                break;
            // Crop results for avatar and background are forwarded with the current moment's baby
            // id.
            case NMomentFactory.BABY_INFO_CHANGE_AVATAR_CROP_PHOTO: // moment to avatar
                if (resultCode == RESULT_OK) {
                    NMomentFactory.getInstance().processMomentToAvatar(requestCode, resultCode, data, getEnterBean().getMomentByIndex(getCurrentVPIndex()).baby_id);
                }
                break;
            case NMomentFactory.BABY_INFO_CHANGE_COVER_CROP_PHOTO: // moment to baby background
                if (resultCode == RESULT_OK) {
                    NMomentFactory.getInstance().processMomentToBabyBackground(requestCode, resultCode, data, getEnterBean().getMomentByIndex(getCurrentVPIndex()).baby_id);
                }
                break;
            // After a position change, the overlay is redrawn and other screens are told. A failed
            // event id lookup leaves the id null.
            case 165: { // moment position updated
                if (resultCode == RESULT_OK) {
                    refreshStateWithMoment(getEnterBean().getMomentByIndex(getCurrentVPIndex()));
                    EventBus.getDefault().post(new ChangeMomentTakenAtGMTEvent());
                    String id = null;
                    try {
                        id = getEnterBean().getMomentByIndex(getCurrentVPIndex()).event_id;
                    } catch (Throwable t) {}
                    EventBus.getDefault().post(new AlbumEventsChangeEvent(id));
                }
                break;
            }
            case CommentListActivity.REQUEST_CODE_SOCIAL_FOR_MOMENT_CLOSE: { // comment list closed
                if (resultCode == RESULT_OK && data != null) {
                    // -1 is the default when the extra is missing, and the count is left unchanged
                    // in that case.
                    int commentCount = data.getIntExtra("cmt_count", -1);
                    if (commentCount > -1) {
                        NMoment currentMoment = getEnterBean().getMomentByIndex(getCurrentVPIndex());
                        currentMoment.comments_count = commentCount;
                        refreshCmtState(currentMoment);
                    }
                }
                break;
            }
        }
    }

    /**
     * The page gets first chance at back, for example to leave full-screen video.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentFragment().onBackPressed()) {
            return;
        }
        super.onBackPressed();
        // When no main activity exists, the main screen is launched so leaving does not empty the
        // task.
        if(GlobalData.gAppMainActivity == null) {
            Global.fastLaunchPigMainActivity(this);
        }
    }

    /**
     * Unregisters and detaches listeners so no event or callback reaches the dead activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        mVP.clearOnPageChangeListeners();
        mVP.setTHScrollListener(null);

        if(mPresenter != null) {
            mPresenter.destory();
            mPresenter = null;
        }

        // The player view is a static field shared by all pages. It is detached, released and
        // nulled here so the next screen does not reuse a released player.
        NAlbumBigPhotoVideoStateListener.INSTANCE.release();
        if (NAlbumBigPhotoVPItemFragment.playerView != null) {
            NAlbumBigPhotoVPItemFragment.playerView.removeFromParent();
            NAlbumBigPhotoVPItemFragment.playerView.setVideoStateListener(null);
            NAlbumBigPhotoVPItemFragment.playerView.release();
            NAlbumBigPhotoVPItemFragment.playerView = null;
        }
        // Removes the sticky bean so a later subscriber does not see this screen's data.
        if (mEnterBean != null) EventBus.getDefault().removeStickyEvent(mEnterBean);
    }

    /**
     * Slides both bars together; isShow true brings them back.
     */
    public void fullScreenAnim(boolean isShow) {
        bottomBarAnim(isShow);
        topBarAnim(isShow);
    }

    private void bottomBarAnim(boolean isShow) {
        if (isShow) {
            showBottomView(bulletScreenView);
            showBottomView(mDescRoot);
        } else {
            hideBottomView(bulletScreenView);
            hideBottomView(mDescRoot);
        }
    }

    /**
     * The view is made visible before sliding up to its place over 200 ms.
     */
    private void showBottomView(View view) {
        view.setVisibility(View.VISIBLE);
        view.animate().translationY(0).setDuration(200).start();
    }

    /**
     * Slides the view down by its own height over 200 ms, then sets it GONE, on both end and
     * cancel.
     */
    private void hideBottomView(View view) {
        view.animate().translationY(view.getHeight()).setListener(new THAnimatorListener(){
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // The animator keeps its listener across animations. Clearing it stops a later
                // showBottomView animation from setting the view GONE again.
                view.animate().setListener(null);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.animate().setListener(null);
                view.setVisibility(View.GONE);
            }
        }).setDuration(200).start();
    }

    /**
     * Moves the top bar up by its height to hide it, or back to 0 to show it.
     */
    private void topBarAnim(boolean isShow) {
        mTopLayout.animate().translationY(isShow ? 0 : -mTopLayout.getHeight()).setDuration(200).start();
    }

    /**
     * Runs on a background thread. It reacts only to the download the presenter is waiting to
     * share, and only while that moment is still current.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MomentDownloadEvent event) {
        if (mPresenter.need2ShareMomentId == null || !mPresenter.need2ShareMomentId.equals(event.getId())) return;
        NMoment currentMoment = mEnterBean.getMomentByIndex(getCurrentVPIndex());
        if (currentMoment != null && currentMoment.id.equals(event.getId())) {
            // A null isOriginShow counts as original. Otherwise the path goes into the beauty
            // video or picture field according to the media type.
            if (event.isOriginShow() == null || event.isOriginShow()) {
                currentMoment.local_res_path = event.getPath();
            } else {
                if (currentMoment.isVideo()) {
                    currentMoment.l_beauty_video = event.getPath();
                } else {
                    currentMoment.l_beauty_picture = event.getPath();
                }
            }
            if (event.getShareIt()) {
                mPresenter.shareMoment(currentMoment);
            }
        }
    }

    /**
     * Adds the tag picked on the tag screen to the current moment, then refreshes the strip on
     * success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendSelectedTagEvent event) {
        NMoment currentMoment = mEnterBean.getMomentByIndex(getCurrentVPIndex());
        // Local moments and moments whose id is in UUID form are skipped.
        if (currentMoment == null || currentMoment.isLocal() || StringHelper.isUUID(currentMoment.id)) {
            return;
        }
        currentMoment.addTagForMoment(event.bean, new NMoment.onTagResultListener() {
            @Override
            public void onSuccessed() {
                refreshTagState(mEnterBean.getMomentByIndex(getCurrentVPIndex()));
            }
            @Override
            public void onFailed() {
                THToast.show(R.string.prompt_add_fail);
            }
        });
    }

    /**
     * Merges the edited moment into the current one on the background thread, then redraws on the
     * UI thread. Pictures also reload their image.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateMomentContentEvent event) {
        NMoment currentMoment = mEnterBean.getMomentByIndex(getCurrentVPIndex());
        if (event.moment != null && event.moment.id.equals(currentMoment.id)) {
            currentMoment.change(event.moment);
        }
        ThreadHelper.runOnUI(() -> {
            refreshStateWithMoment(mEnterBean.getMomentByIndex(getCurrentVPIndex()));
            if (currentMoment.isPicture()) {
                mVPAdapter.getCurrentFragment().loadPhoto();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BigPhotoClickEvent event) {
        // A forced value wins; otherwise the tap toggles the bars. Nothing happens when the state
        // would not change.
        boolean showTopBar = event.isForceShow != null ? event.isForceShow : !isTopBarShowing;

        if (isTopBarShowing == showTopBar) {
            return;
        }
        isTopBarShowing = showTopBar;
        // The flag is updated even for a local timeline, but the slide animation runs only for
        // uploaded ones.
        if(LocalTimelineHelper.currentBabyIsUploaded())
            fullScreenAnim(isTopBarShowing);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishPhotoGridEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoFinishActivityEvent event) {
        onBackPressed();
    }

    /**
     * Only moves are handled. The first moment found in the moved set goes to the presenter's
     * delete handling, and the loop stops after that one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncMomentEvent event) {
        if (!event.move) {
            return;
        }
        for (NMoment mo : mEnterBean.moments) {
            if (event.momentIds.contains(mo.id)) {
                mPresenter.processAfterDelete(mo);
                break;
            }
        }
    }

    /**
     * Launches with no image view.
     */
    public static void launchActivity(Context context, NAlbumBigPhotoEnterBean enterBean) {
        launchActivity(context, null, enterBean);
    }

    public static void launchActivity(Context context, ImageView imageView, NAlbumBigPhotoEnterBean enterBean) {
        Intent intent = new Intent(context, NAlbumBigPhotoActivity.class);
        // Posted before the start so getIntentDataInActivityBase can read it. An Activity context
        // starts the screen for a result with REQUEST_CODE; any other context uses a plain start.
        EventBus.getDefault().postSticky(enterBean);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * The drag-close helper sees every touch first and consumes it while a drag is running.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDragCloseHelper != null && mDragCloseHelper.handleEvent(ev)) {
            return true;
        }
        // A RuntimeException from normal dispatch is printed, and the event is reported as
        // handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Request code used by launchActivity when started from an Activity.
     */
    public static final int REQUEST_CODE = 108;

    /**
     * Switches the current page between its original and beauty version. Only moments with a
     * beauty version are handled, and videos also need a video path.
     */
    private void showOriginPhotoAnim(boolean showOriginPhoto) {
        NMoment moment = mEnterBean.getMomentByIndex(mVP.getCurrentItem());
        if (moment == null || !moment.isBeautyNMoment()) return;
        if (moment.isVideo() && moment.getVideoPath() == null) return;

        // Videos switch at once without the crossfade view.
        if (moment.isVideo()) {
            getCurrentFragment().switchOrigVisiable();
            refreshOriginalState();
            showOriginalStateTips();
            return;
        }

        // The animation view is inflated from its ViewStub on first use only and kept in
        // showOriginAnimView afterwards.
        if (showOriginAnimView == null) {
            ((ViewStub) findViewById(R.id.show_origin_photo_anim_vs)).inflate();
            showOriginAnimView = findViewById(R.id.show_origin_photo_anim_root);
        }
        showOriginAnimView.showLoading();
        // Loads the middle-size original first. The animation then runs between original and
        // beauty, and the page switches only when it completes.
        ImageLoaderHelper.getInstance().asyncGetBmp(moment.getOriginalPhoto(ImageLoaderHelper.IMG_WIDTH_MIDDLE), new ImageLoaderListener() {
            @Override
            public void OnImageLoaderSuccess(String url, Bitmap bmp) {
                showOriginAnimView.show(showOriginPhoto, url, moment.getBeautyPhoto(ImageLoaderHelper.IMG_WIDTH_MIDDLE),
                        Color.BLACK, (view) -> {
                            getCurrentFragment().switchOrigVisiable();
                            refreshOriginalState();
                            showOriginalStateTips();
                        });
            }

            @Override
            public void OnImageLoaderFail(String url, int errorCode) {
                hideOriginPhotoAnim();
            }
        });
    }

    /**
     * Null until the first photo switch inflates it.
     */
    private ShowOriginPhotoAnimView showOriginAnimView;

    /**
     * Hides the animation view; it is also used when the original image fails to load.
     */
    public void hideOriginPhotoAnim() {
        if (showOriginAnimView == null) return;
        showOriginAnimView.setVisibility(View.GONE);
    }

    /**
     * True for pages other than the current one during the first 1500 ms. Example: 1000 ms after
     * creation, asking for page 2 while page 0 is shown gives true; at 2000 ms it gives false.
     */
    public boolean canDelayLoad(int position) {
        return mVP.getCurrentItem() != position && System.currentTimeMillis() - pageCreateTime < 1500;
    }
}
