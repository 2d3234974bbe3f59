/*
 * Shows one album event as a single page of AlbumSocialActivity's pager: a header image and
 * animation, a grid of moments, and a comment bar at the bottom. The event is looked up again on
 * each use from the parent activity's enter bean by page index, so the fragment holds no copy of
 * it. The presenter loads data and calls back through setEvent, refreshCmt and the other view
 * methods. The activity's multi-select commands go through the fragment to the adapter, which owns
 * the selection map. EventBus tag events only set a flag, and onResume acts on that flag by
 * reloading from the server.
 */
package com.seltanex.soltefen.views.babybook.albumsocial;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.THCrashGridLayoutManager;
import com.seltanex.soltefen.base.dialog.THTwoDialog;
import com.seltanex.soltefen.base.fragment.BaseFragmentV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.KeyboardHelper;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.SNSShareHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.event.AlbumSocialLocalEvent;
import com.seltanex.soltefen.models.event.MomentCommentEvent;
import com.seltanex.soltefen.models.event.TagLoadedEvent;
import com.seltanex.soltefen.models.event.TagMergeEvent;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.ImageTag.ltd.LastTheDayActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.babybook.widget.BabyBookCmtBar;
import com.seltanex.soltefen.views.cow2021.weight.CowMomentAnimImageView;
import com.seltanex.soltefen.views.milestone.event.ChangeTagEvent;
import com.seltanex.soltefen.views.milestone.event.DelAllMomentInTagEvent;
import com.seltanex.soltefen.views.notify.event.SocialReplyEvent;
import com.seltanex.soltefen.views.pig2019.events.TimelineReloadDataFromDBEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity;
import com.seltanex.soltefen.widgets.AppbarZoomBehavior;
import com.seltanex.soltefen.widgets.DateSelectDialog;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the listener for the comment bar's send button; most list
 * and selection state lives in mAdapter rather than here.
 */
public class AlbumSocialFragment extends BaseFragmentV2 implements AlbumSocialContract.View, BabyBookCmtBar.BabyBookCmtBarListener{
    /**
     * Assigned only through setPresenter; the presenter built in initActivityBaseView is not
     * stored directly.
     */
    public AlbumSocialPresenter mPresenter;
    //data
    private int mVPIndex;
    /**
     * The comment being replied to. It is seeded from a sticky SocialReplyEvent or set by
     * replaySb, and cleared by both clearReplySomeone and clearReplay.
     */
    private CommentModel replySomeone;
    /**
     * Kept as a field because the dialog's own callback reads the picked date from it and then
     * nulls it after dismissing.
     */
    private DateSelectDialog mDateDialog;

    public static final String SHOW_MV_GUIDE = "show_mv_guide";
    //控件
    @BindView(R.id.album_social_rv) RecyclerView mRV;
    @BindView(R.id.appbar_layout) AppBarLayout mAppbarLayout;
    @BindView(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;

    @BindView(R.id.album_social_header_cmaiv) CowMomentAnimImageView animImageView;

    //顶部遮罩
    @BindView(R.id.album_social_top_mask_view) View mTopMaskView;

    //底部评论栏
    @BindView(R.id.album_social_cmt_bar) BabyBookCmtBar mCmtBar;
    /**
     * The local comment bar, used in place of mCmtBar when the current baby is not uploaded; taps
     * on it only post an AlbumSocialLocalEvent.
     */
    @BindView(R.id.album_social_local_cmt_bar) ViewGroup mLocalCmtBar;
    @BindView(R.id.input_send_btn) ImageView localSendBtn;
    // 隐私
    private TextView tvPrivacy;
    private AlbumSocialAdapter mAdapter;
    /**
     * Set by tag change or delete events for a tag of this event; onResume consumes it and forces
     * a server reload.
     */
    private boolean needUpdateTags = false;//标记后台数据操作情况
    /**
     * Tags of this event as delivered by TagLoadedEvent; stays null until that event arrives, and
     * the tag handlers do nothing while it is null or empty.
     */
    private List<TagEntity> tagEntities;

    /**
     * The page index is stored under "index" and read back in getIntentDataInActivityBase, which
     * defaults to 0 when it is absent.
     */
    public static AlbumSocialFragment newInstance(int index){
        AlbumSocialFragment asf = new AlbumSocialFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        asf.setArguments(bundle);
        return asf;
    }

    @Override
    protected void getIntentDataInActivityBase(@Nullable Bundle savedInstanceState) {
        mVPIndex = getArguments().getInt("index", 0);

        // Removing the sticky event consumes it, so only the first fragment that reads it gets the
        // reply target; loadDataOnCreate applies it after a delay.
        SocialReplyEvent replyEvent = EventBus.getDefault().removeStickyEvent(SocialReplyEvent.class);
        if(replyEvent != null)
            replySomeone = replyEvent.commentModel;
    }

    @Override
    protected void initActivityBaseView() {
        // Paired with unregister in onDestroy rather than onDestroyView, so subscriptions outlive
        // the view.
        EventBus.getDefault().register(this);

        localSendBtn.setEnabled(false);

        //监听软键盘的显示隐藏
        keyboardHelper = new KeyboardHelper(getActivity(),getActivity().findViewById(android.R.id.content));
        // Disabled again in onDestroyView.
        keyboardHelper.enable();

        //初始化Presenter
        new AlbumSocialPresenter(this);
        //初始化list
        ViewHelper.removeRecyclerViewAnim(mRV);
        // The span count has to be known before the adapter is attached, because the adapter and
        // the span-size lookup both use it to size cells.
        mAdapter = new AlbumSocialAdapter(this);
        THCrashGridLayoutManager gridLayoutManager = new THCrashGridLayoutManager(getContext(), 3);
        mRV.setLayoutManager(gridLayoutManager);

        // With no event the count is 0: the header image is hidden and getSpanCount gives 2
        // columns.
        NEvents event = getEvent();
        int momentCount = event != null ? event.getMomentCount() : 0;
        initAnimImageView(momentCount);
        int spanCount = getSpanCount(momentCount);

        gridLayoutManager.setSpanCount(spanCount);
        mAdapter.setSpanCount(spanCount);
        gridLayoutManager.setSpanSizeLookup(new AlbumSocialAdapter.AlbumSocialSpanSizeLookup(mAdapter, gridLayoutManager));
        mRV.setAdapter(mAdapter);

        //监听顶部图片滑动事件并处理
        mAppbarLayout.setTag(mVPIndex);
        // Used only when the header is visible (more than one moment). The AppBar tag must equal
        // this page's index, so callbacks for another page's AppBar are ignored. Worked case: at
        // an offset of -50dp the value is 1 - (100dp - 50dp)/100dp = 0.5, so the mask fades from 0
        // at rest to 1 at 100dp or more of collapse.
        onOffsetChangedListener = (appBarLayout, verticalOffset) -> {
            //滑动时有动画 瞬间拖动时 监听的滑动偏移量会多次回调
            if(momentCount > 1 && (int) appBarLayout.getTag() == mVPIndex && lastAppbarLayoutOffset != verticalOffset){
                lastAppbarLayoutOffset = verticalOffset;
                float alpha = 1 - Math.max(0, DeviceUtils.dpToPx(100) - Math.abs(lastAppbarLayoutOffset)) / (float) DeviceUtils.dpToPx(100);
                // Skips repeated callbacks that would leave the alpha unchanged, so the activity's
                // top layout is not refreshed for nothing.
                if(lastTopMaskAlpha == alpha){
                    return;
                }
                lastTopMaskAlpha = alpha;
                mTopMaskView.setAlpha(alpha);

                getParentActivity().refreshTopLayout(mVPIndex);
            }
        };
        // Pager paging is allowed only while the list is idle, so a vertical fling is not taken as
        // a page swipe; the header animation pauses during scrolling and resumes 360 ms after it
        // stops.
        mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean canScroll = newState == RecyclerView.SCROLL_STATE_IDLE;
                setVPScrollable(canScroll);
                // 滑动时暂停animImageView的动画，停止后恢复
                if (canScroll) {
                    ThreadHelper.postOnUIDelayed(() -> {
                        // The task runs 360 ms later, by which time the view may have been
                        // released.
                        if (animImageView != null) {
                            animImageView.resumeAnim();
                        }
                    }, 360);

                } else {
                    animImageView.pauseAnim();
                }
            }

            // Covers the reverse case of the AppBar listener: with 0 or 1 moments the header is
            // hidden, so the mask follows the list's own scroll offset over 80dp instead. For
            // example, an offset of 40dp gives 1 - (80dp - 40dp)/80dp = 0.5.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                //监听顶部图片滑动事件并处理
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                //滑动时有动画 瞬间拖动时 监听的滑动偏移量会多次回调
                if(momentCount > 1 || (int) mAppbarLayout.getTag() != mVPIndex || lastAppbarLayoutOffset == verticalOffset) {
                    return;
                }

                // This field is shared with the AppBar listener; here it holds a positive list
                // offset, there a negative AppBar offset.
                lastAppbarLayoutOffset = verticalOffset;
                int dp80 = DeviceUtils.dpToPx(80);
                float alpha = 1 - Math.max(0, dp80 - Math.abs(lastAppbarLayoutOffset)) / (float) dp80;
                if(lastTopMaskAlpha == alpha){
                    return;
                }
                lastTopMaskAlpha = alpha;
                mTopMaskView.setAlpha(alpha);

                getParentActivity().refreshTopLayout(mVPIndex);
            }
        });
        mAppbarLayout.addOnOffsetChangedListener(onOffsetChangedListener);

        //动画处理
        CoordinatorLayout.LayoutParams clParams = (CoordinatorLayout.LayoutParams) mAppbarLayout.getLayoutParams();
        // When the AppBar uses AppbarZoomBehavior, the header image is handed to it as the zoom
        // target and its text layout is passed as the inner views to keep.
        CoordinatorLayout.Behavior behavior = clParams.getBehavior();
        if (behavior instanceof AppbarZoomBehavior) {
            AppbarZoomBehavior albumZoomBehavior = (AppbarZoomBehavior)behavior;
            albumZoomBehavior.zoomView(animImageView)
                    .keepInnerViews(animImageView.textLayout());
        }

        //底部输入条初始化
        mCmtBar.showCurrentUserAvatar();
        // Routes the bar's send button to onCmtBarSendBtnClicked.
        mCmtBar.setCmtBarListener(this);
        animImageView.showCornerMask(false);
        animImageView.showBottomMask(false);
        animImageView.showFullMask(true);
        // Playing the header video needs both a context and a selected member; the statistic
        // records whether the baby's timeline is online or offline before the activity is
        // launched.
        animImageView.setVideoClickListener(v -> {
            String memberId = MemberProvider.getInstance().getCurrentSelectedMemberId();
            if (getContext() == null || memberId == null) {
                THToast.show(R.string.illegal_data);
                return;
            }
            String source = LocalTimelineHelper.currentBabyIsUploaded()?"online":"offline";
            THStatisticsUtils.recordEvent(Long.valueOf(getEvent().getBabyId()), "album_video_play", "type", "template", "from", source);
            LastTheDayActivity.Companion.launchActivity(getContext(), memberId, getEvent());
        });

        // 显示不同的评论栏
        if (LocalTimelineHelper.currentBabyIsUploaded()) {
            // Only an uploaded baby gets the real comment bar; otherwise the local bar is shown.
            mCmtBar.setVisibility(View.VISIBLE);
            mLocalCmtBar.setVisibility(View.GONE);
        }else{
            mCmtBar.setVisibility(View.GONE);
            mLocalCmtBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by both scroll listeners and read by the activity through the getter below; it starts
     * at 0, which means the mask is transparent.
     */
    private float lastTopMaskAlpha = 0f;
    public float getLastTopMaskAlpha() {
        return lastTopMaskAlpha;
    }

    /**
     * The header is shown only for two or more moments and the play button only for four or more.
     * For example, 3 moments show the header without a play button.
     */
    private void initAnimImageView(int momentCount) {
        if(momentCount <= 1) {
            animImageView.setVisibility(View.GONE);
        }else {
            animImageView.setVisibility(View.VISIBLE);
        }
        animImageView.showPlayBtn(momentCount >= 4);
    }

    /**
     * Without an event nothing is loaded, and a pending reply target is not applied either.
     */
    @Override
    protected void loadDataOnCreate() {
        if(getEvent() == null)
            return;

        //初始化数据
        mPresenter.miceLoadEvent(getEvent().id, getEvent());

        //处理回复他人的操作
        mRV.postDelayed(()->{
            if(replySomeone != null)
                replaySb(replySomeone);
        }, 300);
    }

    @Override
    public int onCreateBase() {
        return R.layout.album_social_fragment;
    }

    /**
     * Called by the presenter with fresh data; a null or inactive event counts as deleted.
     */
    @Override
    public void setEvent(NEvents event, boolean showDeleteToast) {
        if (getActivity() == null) return;

        if(event == null || !event.active){
            if(showDeleteToast) {
                THToast.show(R.string.prompt_deleted_content2);
            }

            if(event != null) {
                // Deletes the local copy in the background and then asks the timeline to reload
                // from the database; the activity is finished on the UI thread without waiting for
                // this.
                ThreadHelper.runOnBG(() -> {
                    NEventsFactory.getInstance().deleteNEventsInDBById(event.id);
                    EventBus.getDefault().post(new TimelineReloadDataFromDBEvent());
                });
            }
            ThreadHelper.runOnUI(()->{
                getActivity().finish();
            });
            return;
        }

        // Moments are sorted before reaching the header, which is initialized the first time and
        // updated on later calls; an event with no moments leaves the header untouched.
        if (event.moments != null && !event.moments.isEmpty()) {
            event.forceSortMoment();
            if(!animImageView.isInitialized()) {
                animImageView.initData(event.moments);
            } else {
                animImageView.updateData(event.moments);
            }
            animImageView.setSubTitle(getAge());
            animImageView.setDesc(getDate());
        }
        refreshDateTitle();
        //设置Moment列表
        mAdapter.setEvent(event);
    }

    /**
     * 切换多选模式，需要更新
     * 1。Adapter的显示模式
     * 2。RV View的底部Padding
     * 3。底部评论栏的显示
     */
    public void showMultiSelectMode(boolean isMulti){
        // Mode 1 is the adapter's multi-select display and mode 0 is normal. Bottom padding is
        // 55dp while selecting and 16dp otherwise, and the comment bar is hidden while selecting.
        if(isMulti){
            mAdapter.switchModeTo(1);
            mRV.setPadding(mRV.getPaddingLeft(), mRV.getPaddingTop(), mRV.getPaddingRight(), DeviceUtils.dpToPx(55));
            hideInputCmtBar();
        }else {
            //回到顶部
            mRV.scrollToPosition(0);
            mAdapter.switchModeTo(0);
            mRV.setPadding(mRV.getPaddingLeft(), mRV.getPaddingTop(), mRV.getPaddingRight(), DeviceUtils.dpToPx(16));
            showInputCmtBar();
        }
    }

    /**
     * 更新Cover选择模式
     */
    public void showSetCoverMode(boolean isSetCover){
        // The padding set here replaces the one showMultiSelectMode just applied, so this call has
        // to come after it: 200dp on, 55dp off.
        showMultiSelectMode(isSetCover);

        if(isSetCover){
            mRV.setPadding(mRV.getPaddingLeft(), mRV.getPaddingTop(), mRV.getPaddingRight(), DeviceUtils.dpToPx(200));
        }else {
            mRV.setPadding(mRV.getPaddingLeft(), mRV.getPaddingTop(), mRV.getPaddingRight(), DeviceUtils.dpToPx(55));
        }
    }

    /**
     * 更新打标签模式
     */
    public void showAddTagMode(boolean isAddTag){
        // Same order as in showSetCoverMode: 350dp of padding leaves room while tagging, and 16dp
        // restores the normal value.
        showMultiSelectMode(isAddTag);

        if(isAddTag){
            mRV.setPadding(mRV.getPaddingLeft(), mRV.getPaddingTop(), mRV.getPaddingRight(), DeviceUtils.dpToPx(350));
        }else {
            mRV.setPadding(mRV.getPaddingLeft(), mRV.getPaddingTop(), mRV.getPaddingRight(), DeviceUtils.dpToPx(16));
        }
    }

    @Override
    public AlbumSocialPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Animates the AppBar offset from 0 to -120dp over 260 ms. Layout params are reassigned on
     * each frame to request a new layout. Nested scrolling is turned off so the list cannot drag
     * the header back.
     */
    public void hideTopImage(){
        //通过偏移AppBar隐藏顶部图片，并禁止列表的嵌套滑动
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mAppbarLayout.getLayoutParams();
        if(lp == null)
            return;
        CoordinatorLayout.Behavior behavior = lp.getBehavior();
        if(behavior == null)
            return;

        // The behavior is cast to AppBarLayout.Behavior on each frame, so it must be that type or
        // a subclass.
        final int maxValue = -DeviceUtils.dpToPx(120);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, maxValue).setDuration(260);
        valueAnimator.addUpdateListener(animation -> {
            int vy = (int)animation.getAnimatedValue();
            ((AppBarLayout.Behavior)behavior).setTopAndBottomOffset(vy);
            mAppbarLayout.setLayoutParams(lp);
        });
        valueAnimator.start();

        mRV.setNestedScrollingEnabled (false);
    }

    /**
     * The reverse of hideTopImage: -120dp back to 0 over the same 260 ms, with nested scrolling
     * turned back on.
     */
    public void showTopImage(){
        if(mAppbarLayout == null) {
            return;
        }

        //恢复显示
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mAppbarLayout.getLayoutParams();
        if(lp == null)
            return;
        CoordinatorLayout.Behavior behavior = lp.getBehavior();
        if(behavior == null)
            return;

        final int maxValue = -DeviceUtils.dpToPx(120);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(maxValue, 0).setDuration(260);
        valueAnimator.addUpdateListener(animation -> {
            int vy = (int)animation.getAnimatedValue();
            ((AppBarLayout.Behavior)behavior).setTopAndBottomOffset(vy);
            // The animation can still be running after the view is gone, so the AppBar is checked
            // before layout params are reassigned.
            if (mAppbarLayout == null) {
                return;
            }
            mAppbarLayout.setLayoutParams(lp);
        });
        valueAnimator.start();

        mRV.setNestedScrollingEnabled(true);
    }

    @Override
    public void setTitleByDate(String year, String age) {
        // The parent activity keeps titles per page, so the index tells it which page these belong
        // to.
        getParentActivity().setTitle(mVPIndex, year, age);
    }

    @Override
    public void refreshList() {
        // Redraws the whole grid through the adapter attached to the RecyclerView.
        mRV.getAdapter().notifyDataSetChanged();
    }

    public void refreshDateTitle(){
        if(getEvent() == null)
            return;

        // The prettified date goes into the year slot and the album age into the age slot.
        setTitleByDate(getDate(), getAge());
    }

    /**
     * Both getAge and getDate need a non-null event; refreshDateTitle and setEvent make sure of
     * that before calling them.
     */
    private String getAge(){
        return getEvent().getAlbumAgeDate();
    }

    private String getDate(){
        // taken_at_gmt is treated as epoch milliseconds.
        return DateHelper.prettifyDate(new Date(getEvent().taken_at_gmt));
    }

    @Override
    public int getVPIndex() {
        return mVPIndex;
    }

    @Override
    public AlbumSocialEnterBean getEnterBean() {
        // Null whenever the fragment is not attached to its activity.
        return getParentActivity()!=null?getParentActivity().getEnterBean():null;
    }

    @Override
    public Integer[] getEventMonthAndDays() {
        NEvents e = getEvent();
        // Two elements, months then days, or null when there is no event.
        return e!=null?new Integer[]{e.months, e.days}:null;
    }

    @Override
    public void initCmtAndLike() {
        if(mAdapter != null) {
            // Marks comments and likes as loaded before the adapter refreshes those rows.
            mAdapter.hadLoadCmtAndLike = true;
            mAdapter.refreshCmtAndLike();
        }
    }

    @Override
    public void replaySb(CommentModel cmt) {
        // Replies to the current user's own comments are ignored.
        if (cmt.user_id != UserProvider.getUserId()) {
            // An empty input or a missing reply prefix means the previous target is stale, so it
            // is dropped first.
            if(TextUtils.isEmpty(mCmtBar.getText()) || !mCmtBar.hasReplySB()) {
                clearReplySomeone();
            }

            // Replying again to the same comment while its prefix is still in place does nothing,
            // so typed text and focus are kept.
            if((replySomeone != null && cmt.id == replySomeone.id)) {
                return;
            }
            replySomeone = cmt;

            // replySomeone is set even when the relationship is empty; only the prefix text and
            // keyboard focus depend on it.
            String relation = cmt.getRelationship();
            if(!TextUtils.isEmpty(relation)) {
                mCmtBar.setReplySB(Global.getString(R.string.replyBaby_to, StringHelper.getMemberInternationalizingRelation(null, null, relation, false)));
                mCmtBar.requestFocus4Edit(0);
            }
        }
    }

    @Override
    public void refreshLike() {
        mAdapter.refreshLike();
    }

    @Override
    public void refreshCmt() {
        // The 300 ms delay lets the adapter apply the new comments before the list scrolls to its
        // last item.
        mAdapter.refreshCmt();
        ThreadHelper.postOnUIDelayed(()->{
            if (mRV != null) {
                mRV.smoothScrollToPosition(mAdapter.getItemCount()-1);
            }
        },300);
    }

    @Override
    public void shareEvent(@NonNull String eventId) {
        // Shares through the system share channel, with the parent activity as context.
        SNSShareHelper.shareEvent(eventId, "SHARE_SYSTEM", getParentActivity());
    }

    /**
     * The event is broadcast to every page, so each fragment checks the event id against its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MomentCommentEvent event) {
        NEvents curEvent = getEvent();

        //消息派发式回调，如不是自己的就直接返回
        if (curEvent == null || !TextUtils.equals(event.getEventId(), curEvent.id)) {
            return;
        }

        // Creates an empty list on the shared event when it has none, so the loop below never
        // meets null.
        if (curEvent.moments == null) {
            curEvent.moments = new ArrayList<>();
        }
        // A full refresh happens only when the commented moment belongs to this event.
        for (NMoment moment : curEvent.moments) {
            if (TextUtils.equals(moment.id, event.getMomentId())) {
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void hideInputCmtBar() {
        // The null check covers calls made after the view is unbound.
        if(mCmtBar != null)
            mCmtBar.setVisibility(View.GONE);
    }

    @Override
    public void showInputCmtBar() {
        if(mCmtBar != null) {
            mCmtBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishActivity() {
        FragmentActivity activity = getActivity();
        // Does nothing when the fragment is already detached.
        if (activity != null) activity.finish();
    }

    @Override
    public void showCmtInput() {
        // Focuses the comment input; the 0 argument is passed through as it stands.
        mCmtBar.requestFocus4Edit(0);
    }

    @Override
    public CommentModel getReplySomeone() {
        return replySomeone;
    }

    @Override
    public void clearReplySomeone() {
        // Has the same effect as clearReplay; both only forget the target and do not touch the
        // bar's text.
        replySomeone = null;
    }

    //返回Event
    public NEvents getEvent(){
        // Looked up each time, so the result follows any change in the enter bean; callers must
        // handle null when detached.
        return getEnterBean()!=null? getEnterBean().getEvents(mVPIndex) :null;
    }

    private AlbumSocialActivity getParentActivity(){
        // The cast assumes the host is always AlbumSocialActivity; it returns null when the
        // fragment is detached.
        return (AlbumSocialActivity)getActivity();
    }

    @Override
    public void setPresenter(AlbumSocialPresenter presenter) {
        mPresenter = presenter;
    }

    public void setTvPrivacy(TextView view) {
        // The privacy label is owned by another view and registered here, then filled at once from
        // the adapter.
        tvPrivacy = view;
        setPrivacyText();
    }

    private void setPrivacyText() {
        // Uses the adapter's current privacy text, or the generic privacy setting label when that
        // text is empty; mAdapter must already exist.
        if(tvPrivacy != null) {
            String str = mAdapter.getCurrentPrivacy();
            if (!TextUtils.isEmpty(str)) {
                tvPrivacy.setText(str);
            } else {
                tvPrivacy.setText(R.string.privacy_setting);
            }
        }
    }

    @Override
    public void onDestroy() {
        if(mPresenter != null){
            // The presenter is torn down before the base class and EventBus are released.
            mPresenter.destory();
        }

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*************************************************************************************************************
     * 对mSelectedData的操作
     * 1。清空被选中的Item选择
     * 2。全选
     * 3。下载
     * 4。设置隐私
     * 5。删除
     *************************************************************************************************************/
    public void clearSelectItem(){
        // The selection is the adapter's map from moment id to moment; clearing it and redrawing
        // removes every check mark.
        mAdapter.mSelectedData.clear();
        mAdapter.notifyDataSetChanged();
    }

    public void clickSelectAll(){
        mAdapter.clickSelectAll();
    }

    public void clickDownload(){
        // The adapter reports whether the download started; only then does the activity leave
        // multi-select mode.
        if(mAdapter.clickDownload())
            getParentActivity().showMultiSelectMode(false);
    }

    public void addTags(List<TagEntity> ids) {
        mAdapter.addTags(ids);
    }

    PigUploadPermissionActivity.EnterBean privacyEnterBean;
    /**
     * Builds the privacy screen's entry bean from the current selection, so the screen opens with
     * the shared setting already chosen when all selected moments agree.
     */
    public void clickPrivacy() {
        if(mAdapter.mSelectedData.isEmpty()) {
            THToast.show(Global.getString(R.string.choose_image));
            return;
        }
        IMember eventMember;
        // A baby id of -1 means the event has no baby member, so the bean is built with a null
        // member id.
        if (getEvent().baby_id != -1L) {
            eventMember = MemberProvider.getInstance().getMemberByBabyId(getEvent().baby_id);
        } else {
            eventMember = null;
        }

        privacyEnterBean = new PigUploadPermissionActivity.EnterBean(eventMember!=null?eventMember.getMId():null);
        HashMap<String, Object> privacyData = new HashMap<>();
        //选中的内容中是否有他人上传的
        boolean hadOtherUserData = false;
        //检查privacy选择情况，用于回显，有一个privacy不同都不可以
        if(getEvent().moments != null) {
            // privacyData ends with one key per privacy value found in the selection. All "custom"
            // moments must share the same sorted visible_for_ids, or the map is cleared and the
            // scan stops, so nothing is preselected. Uploaders are then checked across the whole
            // selection.
            for (Map.Entry<String, NMoment> item : mAdapter.mSelectedData.entrySet()) {
                NMoment moment = item.getValue();
                if ("custom".equals(moment.getPrivacy())) {
                    // Holds the sorted id list of the first custom moment seen; the raw cast works
                    // because only List values are put under this key.
                    List<String> visibleIds = (List) privacyData.get("custom");
                    List<String> newMemberIds = moment.visible_for_ids;
                    // The sort is in place on the moment's own list, so every comparison below is
                    // order-insensitive. For example, [b, a] and [a, b] both become [a, b] and
                    // count as equal.
                    if (newMemberIds != null) {
                        Collections.sort(newMemberIds);
                    }
                    //如果之前有自定义权限
                    if (visibleIds != null) {
                        // A null list or a size mismatch is treated the same as differing ids: the
                        // map is cleared so nothing is preselected.
                        if(newMemberIds != null && visibleIds.size() == newMemberIds.size()){
                            boolean flag = true;
                            for (int i=0;i<visibleIds.size();i++){
                                if(!TextUtils.equals(visibleIds.get(i), newMemberIds.get(i))){
                                    flag = false;
                                    break;
                                }
                            }
                            if (flag) {
                                privacyData.put(moment.getPrivacy(), newMemberIds);
                            } else {
                                privacyData.clear();
                                break;
                            }
                        }else {
                            privacyData.clear();
                            break;
                        }
                    } else {
                        //否则直接添加进去
                        privacyData.put(moment.getPrivacy(), newMemberIds);
                    }
                } else {
                    //需要List<String>类型
                    privacyData.put(moment.getPrivacy(), new ArrayList<String>());
                }

                // This flag is also set by the loop below, which goes through the whole selection
                // even when this loop stopped early.
                if (moment.user_id != UserProvider.getUserId()) {
                    hadOtherUserData = true;
                }
            }
            for (NMoment moment : mAdapter.mSelectedData.values()) {
                if (moment.user_id != UserProvider.getUserId()) {
                    hadOtherUserData = true;
                }
            }
        }

        //如果只有一种，默认选中这一个
        if(privacyData.size() == 1){
            // Runs only when the map has exactly one key. A non-custom privacy carries an empty
            // list, while a custom one carries the shared member ids.
            for (Map.Entry<String, Object> e : privacyData.entrySet()) {
                privacyEnterBean.setPrivacy(e.getKey());
                privacyEnterBean.customSelectedMembersId = (List<String>)e.getValue();
            }
        }
        // If any selected moment belongs to another user, the "only me" option is disabled.
        privacyEnterBean.myselfDisable = hadOtherUserData;

        IMember eventBabyIMember = getEnterBean().getEventsMember();
        // The screen is limited to the current user when there is no event member, the member is
        // the user, or the member is not adopted.
        privacyEnterBean.justMyself = (eventBabyIMember == null
                || eventBabyIMember.isMyself()
                || !eventBabyIMember.isAdopted());
        PigUploadPermissionActivity.launchActivity(getActivity(), privacyEnterBean);
    }

    public void clickDelete() {
        //没有任何选中
        if(!mAdapter.hadSelectPhoto())
            return;
        // The dialog cannot be cancelled by tapping outside. After confirmation, a progress dialog
        // shows while the adapter deletes, and processAfterDelete receives the results later.
        new THTwoDialog.Builder()
                .setTitle(Global.getString(R.string.delete))
                .setContent(Global.getString(R.string.dlg_confirm_delete_multiMoment))
                .setRightBtnTxt(Global.getString(R.string.delete))
                .setCancelable(false)
                .setConfirmClickListener((dialog, amt) -> {
                    showDataLoadProgressDialog();
                    mAdapter.clickDelete();
                })
                .show(getActivity().getSupportFragmentManager());
    }

    /**
     * Moves the selected moments to a new date; the picker starts at the event's own date for the
     * event's baby.
     */
    public void clickDate() {
        //没有任何选中
        if(!mAdapter.hadSelectPhoto())
            return;
        final NEvents event = getEvent();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(event.taken_at_gmt));
        mDateDialog = new DateSelectDialog(getContext(), R.style.theme_dialog_transparent2, c, v->{
            Date d = mDateDialog.getDateSelected();
            // Only an exact match in milliseconds counts as unchanged; that case just leaves
            // multi-select mode without any update.
            if(d.getTime() == event.taken_at_gmt){
                //时间没有发生改变
                getParentActivity().showMultiSelectMode(false);
            }else {
                showDataLoadProgressDialog();
                mAdapter.changeDateTo(d.getTime());
            }
            mDateDialog.dismiss();
            mDateDialog = null;
        }, event.baby_id);
        mDateDialog.show();
    }

    public void clickPrint() {
        mAdapter.clickPrint();
    }
    public void clickSync() {
        mAdapter.clickSync();
    }

    public void processAfterDelete(HashSet<String> deleteIds) {
        // Passes the deleted moment ids to the adapter, which updates the list from them.
        mAdapter.processAfterDelete(deleteIds);
    }

    public void changePrivacyTo(PigUploadPermissionActivity.EnterBean bean) {
        showDataLoadProgressDialog();
        // Storing the bean lets privacyEnterBean reflect the last choice that was applied.
        privacyEnterBean = bean;
        mAdapter.changePrivacyTo(bean);
    }

    /**
     * Gives the shared-element transition the photo view of the item at the given position; it
     * returns null for an empty request name or when that item is not laid out.
     */
    public View onExitShareElementCallback(int currentPosition, String requestName) {
        if (TextUtils.isEmpty(requestName)) {
            return null;
        }
        RecyclerView.ViewHolder holder = mRV.findViewHolderForAdapterPosition(currentPosition);
        if (holder != null) {
            return holder.itemView.findViewById(R.id.three_photos_iv);
        }
        return null;
    }

    /**
     * The id of the event last loaded from the server, not a flag; null until the first load.
     */
    private String loadDataFromServer;

    @Override
    public void onResume() {
        super.onResume();

        if(getEvent() == null)
            return;

        animImageView.resumeAnim();

        // Reloads from the server on the first resume, when the page's event id has changed, or
        // when a tag event set needUpdateTags.
        if (loadDataFromServer == null || !loadDataFromServer.equals(getEvent().id) || needUpdateTags) {
            loadDataFromServer = getEvent().id;
            needUpdateTags = false;
            mPresenter.loadDataFromServer(getEvent().id, getEvent());
        }

        if(getParentActivity() != null) {
            // Only the page currently shown in the pager acts on the enter bean's keyboard
            // request; the request is cleared first so it fires once.
            if(getParentActivity().mVP != null &&
                    getParentActivity().mVP.getCurrentItem() == mVPIndex) {
                //这里看是否需要输入评论
                if(getEnterBean().isShowKeyboard()) {
                    getEnterBean().setShowKeyboard(false);
                    // After 500 ms the input takes focus and the list scrolls to its last item;
                    // the null check covers a view destroyed during the delay.
                    ThreadHelper.postOnUIDelayed(()->{
                        if(mRV == null)
                            return;

                        mCmtBar.requestFocus4Edit(0);
                        mRV.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                    }, 500);
                }
            }
        }
    }

    public HashSet<String> getSelectedDataIds() {
        // Returns a copy, so callers cannot change the adapter's selection through it.
        return new HashSet<String>(mAdapter.mSelectedData.keySet());
    }

    @Override
    public void onCmtBarSendBtnClicked(String content) {
        // Checks run in order: the enter bean and its current event, then non-blank content ("   "
        // is rejected), then the network, then an event id still in UUID form, which gets the
        // uploading prompt.
        if(getEnterBean() == null || getEnterBean().getCurrentEvent() == null)
            return;

        if(TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())){
            THToast.show(R.string.prompt_content_empty);
            return;
        }

        if(!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_off);
            return;
        }

        if (StringHelper.isUUID(getEvent().id)) {
            THToast.show(R.string.image_edit_uploading);
            return;
        }

        // A placeholder comment is shown and the list scrolls to it before the presenter posts the
        // real one with the bar's contents.
        mAdapter.addFakeCmt(content);
        ThreadHelper.postOnUIDelayed(() -> {
            if (mRV == null) return;
            mRV.smoothScrollToPosition(mAdapter.getItemCount() - 1);
        }, 300);

        mPresenter.postCmt(false, getEnterBean().getCurrentEvent().id, mCmtBar);
    }

    @Override
    public void clearReplay() {
        replySomeone = null;
    }

    public void changeMultiMomentState(NMoment item, boolean isSelected) {
        // Selection is keyed by moment id, so selecting the same moment twice keeps one entry.
        if(isSelected)
            mAdapter.mSelectedData.put(item.id, item);
        else
            mAdapter.mSelectedData.remove(item.id);
        mAdapter.notifyDataSetChanged();
    }

    public void setDefaultSelectItem(HashMap<String, NMoment> dataMap) {
        // Replaces the selection with the given entries; null just clears it.
        if(dataMap != null) {
            mAdapter.mSelectedData.clear();
            for (Map.Entry<String, NMoment> e : dataMap.entrySet()) {
                mAdapter.mSelectedData.put(e.getKey(), e.getValue());
            }
        } else {
            mAdapter.mSelectedData.clear();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagLoadedEvent event) {
        NEvents curEvent = getEvent();

        //消息派发式回调，如不是自己的就直接返回
        if (curEvent == null || !TextUtils.equals(curEvent.id, event.getEventId())) {
            return;
        }

        tagEntities = event.getTagEntities();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagMergeEvent event) {

        List<String> tagIds = event.getMergeTagIds();

        // Without cached tags or merged ids there is nothing to compare, so no reload happens.
        if (tagEntities == null || tagEntities.isEmpty() || tagIds.isEmpty()) {
            return;
        }

        // Unlike tag changes, a merge that touches any tag of this event reloads at once rather
        // than waiting for the next resume.
        for (TagEntity curTag : tagEntities) {
            if (tagIds.contains(curTag.tag_id)) {
                mPresenter.loadDataFromServer(getEvent().id, getEvent());
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DelAllMomentInTagEvent event) {
        // Deleting all moments under a tag goes through the same check as a tag change.
        updateTags(event.tagId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeTagEvent event) {
        updateTags(event.tag_id);
    }

    /**
     * Only sets needUpdateTags when the tag belongs to this event; the reload itself waits for
     * onResume.
     */
    private void updateTags(String tagId) {

        if (tagEntities == null || tagEntities.isEmpty() || TextUtils.isEmpty(tagId)) {
            return;
        }

        for (TagEntity curTag : tagEntities) {
            if (TextUtils.equals(curTag.tag_id, tagId)) {
                needUpdateTags = true;
                return;
            }
        }
    }

    /**
     * Shared by both scroll listeners to drop callbacks whose offset has not changed.
     */
    private int lastAppbarLayoutOffset = 0;
    private KeyboardHelper keyboardHelper;
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener;
    /**
     * Listener, keyboard helper and header animation are released before the base class destroys
     * the view. Afterwards, album data held by the event is released for uploaded babies only.
     */
    @Override
    public void onDestroyView() {
        if (mAppbarLayout != null && onOffsetChangedListener != null) {
            mAppbarLayout.removeOnOffsetChangedListener(onOffsetChangedListener);
        }

        if(keyboardHelper != null)
            keyboardHelper.disable();

        if (animImageView != null) {
            animImageView.release();
        }
        super.onDestroyView();
        if (getEvent() != null && LocalTimelineHelper.currentBabyIsUploaded()) {
            getEvent().release4Album();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the header animation, which onResume starts again.
        animImageView.pauseAnim();
    }

    /********* LOCAL SNCACK**************/
    @OnClick({R.id.input_tv, R.id.input_send_btn})
    public void onClickCmt(View view) {
        // Both the local input text and its send button only post the local-comment event; no
        // comment is sent from here.
        showLocalSncackBar();
    }

    private static void showLocalSncackBar() {
        EventBus.getDefault().post(
                new AlbumSocialLocalEvent("album_social_local_cmt"));
    }

    private void setVPScrollable(boolean scrollable) {
        // Does nothing when the fragment is detached.
        AlbumSocialActivity tmActivity = getParentActivity();
        if (tmActivity != null) {
            tmActivity.setVPScrollable(scrollable);
        }
    }

    // 根据Moment数量决定列数：1个为1列，不超过4个为2列，否则3列
    private static int getSpanCount(int momentCount) {
        // A count of 0, as when no event is found, falls through to 2 columns.
        if (momentCount == 1) {
            return 1;
        }
        return momentCount <= 4 ? 2 : 3;
    }

}
