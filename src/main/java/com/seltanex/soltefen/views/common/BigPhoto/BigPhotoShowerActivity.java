/*
 * Shows a list of photos and videos full screen in a ViewPager, with an optional top bar, bottom
 * bars, a page counter, drag-to-close and actions to share, download, delete, edit and compare a
 * beautified photo with its original. Callers build an EnterBean, and launchActivity posts it as a
 * sticky EventBus event before starting the screen. getIntentDataInActivityBase takes the bean
 * back out, and the view setup and data load both depend on it. Page changes reported by the
 * adapter run refreshPageIndicator, which updates the counter or bar texts and the per-page
 * buttons. Bar visibility is kept in the tags of mABRoot and mBottomBar, 0 for shown and 8 for
 * hidden, and photo taps flip between the two. On exit, finishAfterTransition returns the start
 * and current positions so the caller can match the return transition.
 */
package com.seltanex.soltefen.views.common.BigPhoto;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.BBSimpleCallback;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.base.SystemShareBroadcastReceiver;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.dialog.THTwoDialog;
import com.seltanex.soltefen.base.listener.THAnimatorListener;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentDownloadActivity;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.album.albumPreview.ImageSource;
import com.seltanex.soltefen.views.common.BigPhoto.adapter.BigPhotoShowerAdapter;
import com.seltanex.soltefen.views.common.BigPhoto.dialog.BottomOptionDialog;
import com.seltanex.soltefen.views.common.BigPhoto.event.DeleteMomentEvent;
import com.seltanex.soltefen.views.common.BigPhoto.fragment.BigPhotoShowerFragment;
import com.seltanex.soltefen.views.common.BigPhoto.model.IBigPhotoShower;
import com.seltanex.soltefen.views.mice2020.beautify.MiceBeautify4PhotoActivity;
import com.seltanex.soltefen.views.mice2020.beautify.ShowOriginPhotoAnimView;
import com.seltanex.soltefen.views.pig2019.chat.share.THNewShareHelper;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.drag_close.DragCloseHelper;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import velvenor.freedom.indicator.CirclePageIndicator;
import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.os.io.IOHelper;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the photo tap and long click listener: onPhotoTap either closes the screen or toggles
 * the bars, and onLongClick forwards the current item to the caller's listener.
 */
public class BigPhotoShowerActivity extends BaseActivityV2 implements OnPhotoTapListener, View.OnLongClickListener {
    /**
     * Bottom sheet for the long-press menu. It is built on the first long press and reused
     * afterwards, so its admin flag is fixed at that first build.
     */
    private BottomOptionDialog dialog;
    @BindView(R.id.fl_root_view)
    public FrameLayout flRootView;
    @BindView(R.id.big_photos_shower_ab_root)
    ViewGroup mABRoot;
    BigPhotoShowerAdapter mAdapter;
    @BindView(R.id.big_photos_shower_bottom_bar)
    ViewGroup mBottomBar;
    @BindView(R.id.big_photos_shower_bottom_white_bar)
    ViewGroup mBottomWhiteBar;
    @BindView(R.id.big_photo_shower_delete_btn)
    View mDeleteBtn;
    @BindView(R.id.big_photos_shower_desc_tv)
    TextView mDescTV;
    @BindView(R.id.big_photos_shower_download_iv_btn)
    View mDownloadIVBtn;
    /**
     * Created in initDragHelper; dispatchTouchEvent gives it each touch event before normal
     * dispatch.
     */
    private DragCloseHelper mDragCloseHelper;
    public EnterBean mEnterBean;
    @BindView(R.id.tv_index)
    TextView mIndexTv;
    /**
     * Set in finishAfterTransition; the enter shared element callback only remaps the return
     * transition once this is true.
     */
    private boolean mIsFinishing;
    @BindView(R.id.big_photo_shower_CPI)
    CirclePageIndicator mPageIndicator;
    @BindView(R.id.big_photo_shower_share_btn)
    View mShareBtn;
    @BindView(R.id.big_photos_shower_title_tv)
    TextView mTitleTV;
    @BindView(R.id.big_photos_shower_top_bar)
    ViewGroup mTopBar;
    @BindView(R.id.big_photo_shower_VP)
    public ViewPager mVP;
    private ShowOriginPhotoAnimView showOriginAnimView;
    /**
     * True while the pager is dragging or settling; the drag-close intercept returns it so a close
     * drag cannot start while pages move.
     */
    private boolean viewPagerScrolling;
    /**
     * A value of -1 here, or a null mMemberId, as passed by the shorter launch overloads, turns
     * off the long-press delete and download menu.
     */
    private long mDataId = -1;
    private String mMemberId = null;
    /**
     * Becomes true on the first refreshBarMode call; until then photo taps do not toggle the bars.
     */
    private boolean isShowBarModeState = false;
    /**
     * Creation time in milliseconds, used by canDelayLoad to tell the first 1500 ms of the screen
     * apart.
     */
    private long pageCreateTime = 0;

    /**
     * Launch options and the item list for the viewer. Setters return this so options can be
     * chained, and the whole bean reaches the activity as a sticky EventBus event rather than
     * through Intent extras.
     */
    public static class EnterBean {
        /**
         * Value of show_bottom_bar_style that keeps the bottom bar out of the show and hide
         * animations; any other value lets them run.
         */
        public static final int BOTTOM_STYLE_OFF = 0;
        boolean click_to_back;
        BigPhotoShowerLongClickListener longClickListener;
        boolean show_delete_btn;
        boolean show_share_btn;
        /**
         * Drawable id for the top bar more button; 0 means the button stays hidden.
         */
        int showTopBarMenuRes;
        boolean show_page_indicator = false;
        boolean show_top_bar = false;
        boolean show_top_bar_back = true;
        boolean show_caption = false;
        boolean show_edit_btn = false;
        int show_bottom_bar_style = 0;
        boolean show_download_single_btn = false;
        boolean canLongClick = true;
        BigPhotoShowerClickListener moreClickListener = null;
        BigPhotoShowerClickListener abTitleClickListener = null;
        BigPhotoShowerActivityResult activityResult = null;
        BBSimpleCallback<String> captionChangeCallback = null;
        /**
         * Position to open at; it is also reported back as start_position on exit and compared
         * with the current page by the shared element callback.
         */
        int index = 0;
        /**
         * Items shown by the pager; the long-press delete removes entries from this same list.
         */
        List<IBigPhotoShower> data = null;
        String from;

        public EnterBean(int index, List<IBigPhotoShower> data) {
            this.index = index;
            this.data = data;
        }

        /**
         * Copies every option into a new bean. The list and listeners are assigned, so both beans
         * share the same objects.
         */
        public EnterBean(EnterBean from) {
            this.show_page_indicator = from.show_page_indicator;
            this.show_top_bar = from.show_top_bar;
            this.show_top_bar_back = from.show_top_bar_back;
            this.show_caption = from.show_caption;
            this.show_bottom_bar_style = from.show_bottom_bar_style;
            this.show_download_single_btn = from.show_download_single_btn;
            this.show_delete_btn = from.show_delete_btn;
            this.show_share_btn = from.show_share_btn;
            this.show_edit_btn = from.show_edit_btn;
            this.click_to_back = from.click_to_back;
            this.longClickListener = from.longClickListener;
            this.showTopBarMenuRes = from.showTopBarMenuRes;
            this.canLongClick = from.canLongClick;
            this.moreClickListener = from.moreClickListener;
            this.abTitleClickListener = from.abTitleClickListener;
            this.activityResult = from.activityResult;
            this.captionChangeCallback = from.captionChangeCallback;
            this.index = from.index;
            this.data = from.data;
            this.from = from.from;
        }

        public EnterBean setFrom(String from) {
            this.from = from;
            return this;
        }

        public EnterBean setClickToBack(boolean clickToBack) {
            this.click_to_back = clickToBack;
            return this;
        }

        public EnterBean setShowPageIndicator(boolean show_page_indicator) {
            this.show_page_indicator = show_page_indicator;
            return this;
        }

        public EnterBean setShowTopBar(boolean show_top_bar) {
            this.show_top_bar = show_top_bar;
            return this;
        }

        public EnterBean setShowTopBarBack(boolean show_top_bar_back) {
            this.show_top_bar_back = show_top_bar_back;
            return this;
        }

        public EnterBean setShowDownloadSingleBtn(boolean show_download_single_btn) {
            this.show_download_single_btn = show_download_single_btn;
            return this;
        }

        public EnterBean setShowCaption(boolean show_caption) {
            this.show_caption = show_caption;
            return this;
        }

        public EnterBean setShowDeleteBtn(boolean show_delete_btn) {
            this.show_delete_btn = show_delete_btn;
            return this;
        }

        public EnterBean setShowShareBtn(boolean show_share_btn) {
            this.show_share_btn = show_share_btn;
            return this;
        }

        /**
         * Any style other than 0 also turns the single download button off, so
         * setShowDownloadSingleBtn must be called after this one when both are wanted.
         */
        public EnterBean setShowBottomBarStyle(int show_bottom_bar_style) {
            this.show_bottom_bar_style = show_bottom_bar_style;
            if (show_bottom_bar_style != 0) {
                setShowDownloadSingleBtn(false);
            }
            return this;
        }

        public EnterBean setLongClickListener(BigPhotoShowerLongClickListener longClickListener) {
            this.longClickListener = longClickListener;
            return this;
        }

        public EnterBean setCanLongClick(boolean canLongClick) {
            this.canLongClick = canLongClick;
            return this;
        }

        public boolean isCanLongClick() {
            return this.canLongClick;
        }

        public EnterBean setShowTopBarMore(int resId) {
            this.showTopBarMenuRes = resId;
            return this;
        }

        public boolean isShowTopBarMore() {
            return this.showTopBarMenuRes != 0;
        }

        public EnterBean setMoreClickListener(BigPhotoShowerClickListener listener) {
            this.moreClickListener = listener;
            return this;
        }

        public BigPhotoShowerClickListener getMoreClickListener() {
            return this.moreClickListener;
        }

        public EnterBean setABTitleClickListener(BigPhotoShowerClickListener listener) {
            this.abTitleClickListener = listener;
            return this;
        }

        public BigPhotoShowerClickListener getABTitleClickListener() {
            return this.abTitleClickListener;
        }

        public EnterBean setActivityResult(BigPhotoShowerActivityResult activityResult) {
            this.activityResult = activityResult;
            return this;
        }

        public EnterBean setCaptionChangeCallback(BBSimpleCallback<String> captionChangeCallback) {
            this.captionChangeCallback = captionChangeCallback;
            return this;
        }

        public BigPhotoShowerActivityResult getActivityResult() {
            return this.activityResult;
        }

        public BigPhotoShowerLongClickListener getLongClickListener() {
            return this.longClickListener;
        }

        /**
         * Key of the starting item, which launchActivity uses as the shared element transition
         * name. Returns null when there is no list or the index is past its end, e.g. index 3 with
         * 3 items.
         */
        public String getBundleKey() {
            if (this.data == null || this.index >= this.data.size()) {
                return null;
            }
            return this.data.get(this.index).getBundleKey();
        }
    }

    public interface BigPhotoShowerLongClickListener {
        void onPhotoShowerLongClick(Context context, IBigPhotoShower iBigPhotoShower);
    }

    /**
     * Used for the top bar more button: clickBtns passes it the item on the current page.
     */
    public interface BigPhotoShowerClickListener {
        void onMenuClick(Context context, IBigPhotoShower data);
    }

    public interface BigPhotoShowerActivityResult {
        void onBigPhotoShowerActivityResult(int requestCode, int resultCode, Intent data, BigPhotoShowerActivity activity);
    }

    /**
     * Sets up drag-to-close on the root and the pager. While dragging, the bars fade with the drag
     * percent, and a completed drag goes through onBackPressed. A long press opens the delete and
     * download menu when a data id and member id were supplied.
     */
    private void initDragHelper() {
        this.mDragCloseHelper = new DragCloseHelper(this);
        this.mDragCloseHelper.setShareElementMode(false);
        this.mDragCloseHelper.setDragCloseViews(this.flRootView, this.mVP);
        this.mDragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            @Override
            public boolean intercept() {
                // Returning true blocks the drag. With no current fragment, only pager scrolling
                // counts.
                BigPhotoShowerFragment f = BigPhotoShowerActivity.this.mAdapter.getCurrentFragment();
                if (f == null) {
                    return BigPhotoShowerActivity.this.viewPagerScrolling;
                }
                PhotoView mPhotoView = f.mPhotoView;
                // A zoomed photo, any scale other than 1.0, keeps the drag gesture for panning
                // instead of closing.
                return BigPhotoShowerActivity.this.viewPagerScrolling || (mPhotoView != null && mPhotoView.getScale() != 1.0f);
            }

            @Override
            public void dragStart() {
                // The bars are set back to full opacity so each drag begins from the same state.
                BigPhotoShowerActivity.this.mBottomWhiteBar.setAlpha(1.0f);
                BigPhotoShowerActivity.this.mABRoot.setAlpha(1.0f);
                BigPhotoShowerActivity.this.mBottomBar.setAlpha(1.0f);
                BigPhotoShowerActivity.this.mDownloadIVBtn.setAlpha(1.0f);
            }

            @Override
            public void dragging(float percent) {
                // The helper's percent is applied directly as the alpha of all four bar views.
                BigPhotoShowerActivity.this.mBottomWhiteBar.setAlpha(percent);
                BigPhotoShowerActivity.this.mABRoot.setAlpha(percent);
                BigPhotoShowerActivity.this.mBottomBar.setAlpha(percent);
                BigPhotoShowerActivity.this.mDownloadIVBtn.setAlpha(percent);
            }

            @Override
            public void dragCancel() {
                BigPhotoShowerActivity.this.mBottomWhiteBar.setAlpha(1.0f);
                BigPhotoShowerActivity.this.mABRoot.setAlpha(1.0f);
                BigPhotoShowerActivity.this.mBottomBar.setAlpha(1.0f);
                BigPhotoShowerActivity.this.mDownloadIVBtn.setAlpha(1.0f);
            }

            @Override
            public void dragClose(boolean fromShareElementMode) {
                // Closing goes through onBackPressed so the current fragment still gets the first
                // chance to handle back.
                BigPhotoShowerActivity.this.onBackPressed();
            }
        });
        this.mDragCloseHelper.setClickListener(new DragCloseHelper.ClickListener() {
            @Override
            public void onClick(View view, boolean isLongClick) {
                if (isLongClick) {
                    // Only for screens launched with both a data id and a member id; the short
                    // launch overloads pass -1 and null.
                    if (BigPhotoShowerActivity.this.mDataId != -1 && BigPhotoShowerActivity.this.mMemberId != null) {
                        // No menu is shown while the activity is paused.
                        if (BigPhotoShowerActivity.this.isUIPaused) {
                            return;
                        }
                        // The member's admin flag is read only when the dialog is first built.
                        IMember member = MemberProvider.getInstance().getMemberById(BigPhotoShowerActivity.this.mMemberId);
                        if (BigPhotoShowerActivity.this.dialog == null) {
                            BigPhotoShowerActivity.this.dialog = new BottomOptionDialog(BigPhotoShowerActivity.this, member.isAdmin(), new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    // Delete action: it removes the moment on the current page
                                    // under mDataId through the factory. The fragment is read when
                                    // the action is chosen, not when the dialog was built.
                                    NMomentFactory.getInstance().deleteMomentInMemory(BigPhotoShowerActivity.this.mDataId, BigPhotoShowerActivity.this.mAdapter.getCurrentFragment().getMoment().id, new THDataCallback<ResponseBody>() {
                                        @Override
                                        public void dataLoadSuccess(int type, ResponseBody obj) {
                                            // On success, each entry whose bundle key equals the
                                            // deleted moment id is dropped from the shared list,
                                            // DeleteMomentEvent is posted to other screens, and
                                            // the adapter is reloaded with the shortened list.
                                            BigPhotoShowerActivity.this.mEnterBean.data.removeIf(bean -> bean.getBundleKey().equals(BigPhotoShowerActivity.this.mAdapter.getCurrentFragment().getMoment().id));
                                            EventBus.getDefault().post(new DeleteMomentEvent(BigPhotoShowerActivity.this.mAdapter.getCurrentFragment().getMoment().id));
                                            BigPhotoShowerActivity.this.mAdapter.setData(BigPhotoShowerActivity.this.mEnterBean.data);
                                        }

                                        @Override
                                        public void dataLoadFail(int type, ServerError msgObj) {
                                            // On failure, the server's error text is shown and the
                                            // list is left unchanged.
                                            THToast.show(msgObj.error);
                                        }
                                    });
                                    return null;
                                }
                            }, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    // Download action: it hands a one-item list with the current
                                    // moment to the download screen and records the event.
                                    ArrayList<NMoment> data = new ArrayList<>();
                                    data.add(BigPhotoShowerActivity.this.mAdapter.getCurrentFragment().getMoment());
                                    NMomentDownloadActivity.launchActivity(BigPhotoShowerActivity.this, data);
                                    THStatisticsUtils.recordEventOnlyToOurServer("moment_download", "event");
                                    return null;
                                }
                            });
                        }
                        BigPhotoShowerActivity.this.dialog.show();
                    }
                }
            }
        });
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // dataId defaults to -1 when the extra is absent, the same value the short launch
        // overloads pass.
        this.mDataId = getIntent().getLongExtra("dataId", -1L);
        this.mMemberId = getIntent().getStringExtra("memberId");
        // Removing the sticky event consumes it, so a later read with no new post gets null and
        // initActivityBaseView then finishes the screen.
        this.mEnterBean = EventBus.getDefault().removeStickyEvent(EnterBean.class);
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();
        // Recorded before the null check; canDelayLoad measures its window from here.
        this.pageCreateTime = System.currentTimeMillis();
        // Nothing can be shown without the bean, so the screen closes at once.
        if (this.mEnterBean == null) {
            finish();
            return;
        }
        // Black status bar with light icons and a transparent navigation bar. The two paddings
        // that follow keep the top bar and the bottom root clear of the system bars.
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColorInt(Color.BLACK).transparentNavigationBar().init();
        this.mABRoot.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        findViewById(R.id.big_photo_shower_bottom_root).setPadding(0, 0, 0, ImmersionBar.getNavigationBarHeight(this));
        // The delete button lives in the bottom bar, so that bar is made visible with it.
        if (this.mEnterBean.show_delete_btn) {
            this.mDeleteBtn.setVisibility(View.VISIBLE);
            this.mBottomBar.setVisibility(View.VISIBLE);
        }
        if (this.mEnterBean.show_share_btn) {
            this.mShareBtn.setVisibility(View.VISIBLE);
        }
        // Holds the shared element enter transition until startPostponedEnterTransition is called
        // for this activity.
        supportPostponeEnterTransition();
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // When the screen closes after the user swipes away from the start page, the
                // mapping is replaced by the current page's image so the return animation targets
                // the photo now on screen. For example, a screen opened at 2 and closed at 5 maps
                // page 5's view.
                if (BigPhotoShowerActivity.this.mIsFinishing && BigPhotoShowerActivity.this.mEnterBean.index != BigPhotoShowerActivity.this.mVP.getCurrentItem()) {
                    names.clear();
                    sharedElements.clear();
                    View sharedView = BigPhotoShowerActivity.this.mAdapter.getCurrentImageView();
                    if (sharedView != null) {
                        names.add(ViewCompat.getTransitionName(sharedView));
                        sharedElements.put(ViewCompat.getTransitionName(sharedView), sharedView);
                    }
                }
            }
        });
        // Hides only the back button; the rest of the top bar follows show_top_bar below.
        if (!this.mEnterBean.show_top_bar_back) {
            findViewById(R.id.big_photos_shower_back_btn).setVisibility(View.GONE);
        }
        // The more button gets the caller's drawable and is shown only when a non-zero resource
        // was set.
        if (this.mEnterBean.isShowTopBarMore()) {
            ((ImageView) findViewById(R.id.btn_more)).setImageResource(this.mEnterBean.showTopBarMenuRes);
            findViewById(R.id.btn_more).setVisibility(View.VISIBLE);
        }
        // The tags used below hold 0 and 8, the values of View.VISIBLE and View.GONE.
        this.mABRoot.setVisibility(this.mEnterBean.show_top_bar ? View.VISIBLE : View.GONE);
        // The download button starts visible only when requested; refreshBottomBar and the bar
        // animations adjust it per page later.
        this.mDownloadIVBtn.setVisibility(!this.mEnterBean.show_download_single_btn ? View.GONE : View.VISIBLE);
        // Must run after the views are bound, since the helper is given flRootView and mVP.
        initDragHelper();
        // The effect button toggles between the beautified photo and the original.
        findViewById(R.id.big_photo_shower_effect_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BigPhotoShowerActivity.this.showEffectState();
            }
        });
    }

    /**
     * The drag helper sees each event first, and the event stops here if the helper consumes it.
     * Otherwise normal dispatch runs, and a RuntimeException from it is printed and the event is
     * reported as handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.mDragCloseHelper == null || !this.mDragCloseHelper.handleEvent(ev)) {
            try {
                return super.dispatchTouchEvent(ev);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return true;
            }
        }
        return true;
    }

    @Override
    protected void loadDataOnCreate() {
        // Matches the early finish in initActivityBaseView; without a bean no adapter is created.
        if (this.mEnterBean == null) {
            return;
        }
        // The adapter gets the start index and the bean's list, which is the same list the
        // long-press delete later shortens.
        this.mAdapter = new BigPhotoShowerAdapter(this, this.mVP, this.mEnterBean.index, this.mEnterBean.data);
        // refreshPageIndicator runs on each page change the adapter reports.
        this.mAdapter.setVpChangeListener(o -> refreshPageIndicator());
        this.mVP.setAdapter(this.mAdapter);
        // The circle indicator stays hidden in both branches; the text counter in mIndexTv is what
        // refreshPageIndicator fills. Without the page indicator option, the white bottom bar is
        // hidden as well.
        if (this.mEnterBean.show_page_indicator && this.mEnterBean.data != null) {
            this.mPageIndicator.setViewPager(this.mVP);
            this.mPageIndicator.setVisibility(View.GONE);
        } else {
            this.mPageIndicator.setVisibility(View.GONE);
            this.mBottomWhiteBar.setVisibility(View.GONE);
        }
        // This listener only tracks the scroll state for drag-close; page selection is handled
        // through the adapter listener.
        this.mVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
                // Both dragging and settling count as scrolling for the drag-close check.
                BigPhotoShowerActivity.this.viewPagerScrolling = state != ViewPager.SCROLL_STATE_IDLE;
            }

            public void onPageSelected(int position) {
            }
        });
        // Opens on the requested page.
        this.mVP.setCurrentItem(this.mEnterBean.index);
    }

    /**
     * The counter takes precedence over the bar texts: with show_page_indicator, position 2 of 5
     * reads "3/5" and refreshBarMode is never called. Otherwise, a shown top bar gets the item's
     * title and description. The per-page buttons are refreshed either way.
     */
    private void refreshPageIndicator() {
        if (this.mEnterBean.data == null) {
            return;
        }
        int index = this.mVP.getCurrentItem();
        IBigPhotoShower data = this.mEnterBean.data.get(index);
        if (this.mEnterBean.show_page_indicator) {
            this.mIndexTv.setText((index + 1) + "/" + this.mEnterBean.data.size());
        } else if (this.mEnterBean.show_top_bar) {
            refreshBarMode(data.getTitle(), data.getDesc());
        }
        refreshBottomBar();
    }

    /**
     * Recomputes the per-page buttons on each page change. mBottomBar is hidden on every call.
     */
    private void refreshBottomBar() {
        this.mBottomBar.setVisibility(View.GONE);
        // The single download icon comes back only for a non-video page, when the option is on and
        // the top bar tag reads 0 (shown).
        if (!checkVideoPageDownloadBtnState() && this.mEnterBean.show_download_single_btn && this.mABRoot.getTag() != null && ((Integer) this.mABRoot.getTag()).intValue() == 0) {
            this.mDownloadIVBtn.setVisibility(View.VISIBLE);
        }
        IBigPhotoShower data = this.mEnterBean.data.get(this.mVP.getCurrentItem());
        // The effect toggle needs the no-effect file to exist on disk and the current moment to
        // have a non-empty beauty photo. When it is shown, it replaces the title group.
        if (data != null && PhotoTools.Companion.checkPhotoExistsBG(data.getNoEffectFilePath()) && this.mAdapter != null && this.mAdapter.getCurrentFragment() != null && this.mAdapter.getCurrentFragment().getMoment() != null && !TextUtils.isEmpty(this.mAdapter.getCurrentFragment().getMoment().getBeautyPhoto(null))) {
            findViewById(R.id.big_photo_shower_title_gp).setVisibility(View.GONE);
            findViewById(R.id.big_photo_shower_effect_divider).setVisibility(View.VISIBLE);
            findViewById(R.id.big_photo_shower_effect_btn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.big_photo_shower_effect_divider).setVisibility(View.GONE);
            findViewById(R.id.big_photo_shower_effect_btn).setVisibility(View.GONE);
        }
        // The edit listener is set again on each refresh. Rapid repeat clicks are dropped, the
        // moment is looked up off the main thread, and only photos open the beautify screen, which
        // is told whether the original is showing.
        if (this.mEnterBean.show_edit_btn) {
            findViewById(R.id.big_photo_shower_edit_rootr).setOnClickListener(view -> {
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                try2GetCurrentMoment(moment -> {
                    if (!moment.isVideo()) {
                        MiceBeautify4PhotoActivity.Companion.launchActivity(this, moment, this.mAdapter.getCurrentFragment().isOriginShow(), true);
                    }
                });
            });
            findViewById(R.id.big_photo_shower_edit_rootr).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until the current fragment has a moment. The icon is chosen from the negation
     * of isOriginShow, and the same value is passed on as startFromOrigin; the fragment's own
     * state changes only when the animation reports back.
     */
    private void showEffectState() {
        if (this.mAdapter.getCurrentFragment().getMoment() == null) {
            return;
        }
        boolean show = !this.mAdapter.getCurrentFragment().isOriginShow();
        if (show) {
            ((ImageView) findViewById(R.id.big_photo_shower_effect_btn)).setImageResource(R.drawable.photo_orig_btn_open_white);
        } else {
            ((ImageView) findViewById(R.id.big_photo_shower_effect_btn)).setImageResource(R.drawable.photo_orig_btn_close_white);
        }
        showOriginPhotoAnim(show);
    }

    /**
     * Marks finishing first so the shared element callback remaps to the current page. It then
     * returns RESULT_OK with start_position, current_position and, when an image view exists, its
     * transition name.
     */
    @Override
    public void finishAfterTransition() {
        this.mIsFinishing = true;
        View sharedView = this.mAdapter.getCurrentImageView();
        Intent intent = new Intent();
        intent.putExtra("start_position", this.mEnterBean.index);
        intent.putExtra("current_position", this.mVP.getCurrentItem());
        if (sharedView != null) {
            intent.putExtra("current_transition_name", ViewCompat.getTransitionName(sharedView));
        }
        setResult(RESULT_OK, intent);
        super.finishAfterTransition();
    }

    /**
     * The texts update on every call, but the bars are animated in only once. Both tags are first
     * set to 8 (hidden), so the show calls that follow see a change from 8 to 0 and run.
     */
    public void refreshBarMode(String title, String desc) {
        this.mTitleTV.setText(title);
        this.mDescTV.setText(desc);
        if (!this.isShowBarModeState) {
            this.mABRoot.setTag(8);
            this.mBottomBar.setTag(8);
            this.isShowBarModeState = true;
            if (this.mEnterBean.show_top_bar) {
                showOrHideTopBarAnim(true);
            }
            if (this.mEnterBean.show_bottom_bar_style != 0) {
                showOrHideBottomBarAnim(true);
            }
            if (this.mEnterBean.show_download_single_btn) {
                showOrHideDownloadBtnAnim(true);
            }
        }
    }

    /**
     * animState uses 0 for shown and 8 for hidden. The top bar moves only when its tag differs,
     * sliding to 0 or up by its own height over 200 ms, and a null tag leaves it alone. The white
     * bottom bar is animated on every call, to 0 or to 52 dp down.
     */
    private void showOrHideTopBarAnim(boolean show) {
        if (!this.mEnterBean.show_top_bar) {
            return;
        }
        int animState = show ? 0 : 8;
        if (this.mABRoot.getTag() != null && animState != ((Integer) this.mABRoot.getTag()).intValue()) {
            this.mABRoot.setVisibility(View.VISIBLE);
            this.mABRoot.setTag(Integer.valueOf(animState));
            this.mABRoot.animate().translationY(show ? 0.0f : -this.mABRoot.getHeight()).setDuration(200L).start();
        }
        // Clearing the animator's listener first keeps a listener set by an earlier call from
        // carrying over to this animation.
        this.mBottomWhiteBar.animate().setListener(null);
        this.mBottomWhiteBar.animate().translationY(!show ? DeviceUtils.dpToPx(52) : 0.0f).setListener(new THAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        }).setDuration(200L).start();
    }

    /**
     * Skipped when the style is 0. The comparison relies on the tag set in refreshBarMode. Hiding
     * slides the bar down by its height plus 20 dp.
     */
    private void showOrHideBottomBarAnim(boolean show) {
        if (this.mEnterBean.show_bottom_bar_style == 0) {
            return;
        }
        int animState = show ? 0 : 8;
        if (animState != ((Integer) this.mBottomBar.getTag()).intValue()) {
            this.mBottomBar.setVisibility(View.VISIBLE);
            this.mBottomBar.setTag(Integer.valueOf(animState));
            this.mBottomBar.animate().translationY(show ? 0.0f : this.mBottomBar.getHeight() + DeviceUtils.dpToPx(20)).setDuration(200L).start();
        }
    }

    /**
     * Makes the button visible on photo pages, then slides it to 0 or down by its height plus 20
     * dp. If it already sits at that offset, no animation is started.
     */
    private void showOrHideDownloadBtnAnim(boolean show) {
        if (!this.mEnterBean.show_download_single_btn) {
            return;
        }
        if (!checkVideoPageDownloadBtnState() && this.mEnterBean.show_download_single_btn) {
            this.mDownloadIVBtn.setVisibility(View.VISIBLE);
        }
        float translation = show ? 0.0f : this.mDownloadIVBtn.getHeight() + DeviceUtils.dpToPx(20);
        if (translation == this.mDownloadIVBtn.getTranslationY()) {
            return;
        }
        this.mDownloadIVBtn.animate().translationY(translation).setDuration(200L).start();
    }

    /**
     * Returns true for a video page and, as a side effect, hides the download icon; callers use it
     * as a guard before showing that icon.
     */
    private boolean checkVideoPageDownloadBtnState() {
        if (TextUtils.isEmpty(this.mEnterBean.data.get(this.mVP.getCurrentItem()).getVideoPath())) {
            return false;
        }
        this.mDownloadIVBtn.setVisibility(View.GONE);
        return true;
    }

    /**
     * The bundle key is read on the calling thread at call time, which fixes the page. The factory
     * lookup runs on the io scheduler and the callback on the main thread.
     */
    private void try2GetCurrentMoment(final BBSimpleCallback<NMoment> callback) {
        Single.just(this.mAdapter.getData().get(this.mVP.getCurrentItem()).getBundleKey()).map(new Func1<String, NMoment>() {
            public NMoment call(String s) {
                return NMomentFactory.getInstance().getMomentById(s);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<NMoment>() {
            public void onNext(NMoment o) {
                BigPhotoShowerActivity.this.hideProgressDialog();
                if (callback != null) {
                    callback.onCallback(o);
                }
            }
        });
    }

    @OnClick({R.id.big_photos_shower_share_btn, R.id.big_photo_shower_share_btn, R.id.big_photos_shower_download_btn, R.id.big_photos_shower_download_iv_btn, R.id.btn_more, R.id.big_photos_shower_back_btn, R.id.big_photo_shower_delete_btn})
    void clickBtns(View v) {
        // One handler for the two share ids, the two download ids, more, back and delete; each
        // branch acts on the item at the pager's current position.
        switch (v.getId()) {
            case R.id.big_photo_shower_delete_btn:
                try {
                    final IBigPhotoShower data = this.mAdapter.getData().get(this.mVP.getCurrentItem());
                    // The confirm text depends on whether the item has a video path; the deletion
                    // itself runs only from the confirm button.
                    new THTwoDialog.Builder().setTitle(Global.getString(R.string.delete)).setContent(Global.getString(TextUtils.isEmpty(data.getVideoPath()) ? R.string.dlg_confirm_delete_photo : R.string.dlg_confirm_delete_video)).setRightBtnTxt(Global.getString(R.string.ok)).setCancelable(false).setConfirmClickListener(new BaseDialog.DialogBtnClickListener() {
                        @Override
                        public void onBtnClicked(BaseDialog baseDialog, View v2) {
                            THUploadTask task = THUploadTaskManager.getInstance().getUploadTaskById(data.getBundleKey());
                            // With no upload task, or a finished one, the moment is deleted from
                            // storage on the IO thread. An upload still in progress is paused and
                            // removed instead.
                            if (task == null || task.getState() == THUploadTask.UPLOAD_TASK_STATE_DONE || task.getState() == THUploadTask.UPLOAD_TASK_STATE_TH_DONE) {
                                ThreadHelper.runOnIO(() -> {
                                    NMomentFactory factory = NMomentFactory.getInstance();
                                    NMoment moment = factory.getMomentById(data.getBundleKey());
                                    if (moment != null) {
                                        // Local moments with a UUID id were never uploaded, so only delete on the server otherwise
                                        if (!StringHelper.isUUID(moment.getId())) {
                                            factory.deleteMomentOnServer(moment.getId(), null);
                                        }
                                        factory.deleteMoment(moment.getId());
                                    }
                                });
                            } else {
                                task.pauseTask();
                                task.deleteTask();
                            }
                            // Only the first matching entry in the shared preview list is removed;
                            // after that the screen closes.
                            Iterator<NMoment> it = GlobalData.take2Preview.iterator();
                            while (it.hasNext()) {
                                if (it.next().id.equals(data.getBundleKey())) {
                                    it.remove();
                                    break;
                                }
                            }
                            BigPhotoShowerActivity.this.onBackPressed();
                        }
                    }).show(getSupportFragmentManager());
                    return;
                } catch (Throwable e) {
                    return;
                }
            case R.id.big_photo_shower_share_btn:
            case R.id.big_photos_shower_share_btn:
                // The edit flag is true when the beautified version is showing, that is, when the
                // original is not.
                SystemShareBroadcastReceiver.Companion.setShareEditFlag(!this.mAdapter.getCurrentFragment().isOriginShow());
                IBigPhotoShower data = this.mAdapter.getData().get(this.mVP.getCurrentItem());
                if (TextUtils.isEmpty(data.getVideoPath())) {
                    // Photos share the URL of the picture the fragment is currently showing;
                    // videos share the item's video path.
                    THNewShareHelper.Companion.shareSinglePhoto(this, "SHARE_SYSTEM", this.mAdapter.getCurrentFragment().getShowingPictureUrl()).share();
                    return;
                } else {
                    THNewShareHelper.Companion.shareAVideo(this, "SHARE_SYSTEM", data.getVideoPath()).share();
                    return;
                }
            case R.id.big_photos_shower_back_btn:
                onBackPressed();
                return;
            case R.id.big_photos_shower_download_btn:
            case R.id.big_photos_shower_download_iv_btn:
                // Without a network, only an error toast is shown and nothing is started.
                if (!NetworkUtils.isNetAvailable()) {
                    THToast.show(R.string.network_error);
                    return;
                }
                THToast.show(R.string.status_downloading);
                ThreadHelper.runOnIO(new Runnable() {
                    @Override
                    public void run() {
                        String path = "";
                        try {
                            // The item is read when the IO task runs, not when the button was
                            // tapped.
                            final IBigPhotoShower holder = BigPhotoShowerActivity.this.mAdapter.getData().get(BigPhotoShowerActivity.this.mVP.getCurrentItem());
                            boolean isVideo = !TextUtils.isEmpty(holder.getVideoPath());
                            String url = isVideo ? holder.getVideoPath() : holder.getPicture();
                            // The file extension is taken from the url without its query string
                            String urlWithoutQuery = url;
                            if (url.contains("?")) {
                                int index = url.indexOf("?");
                                urlWithoutQuery = url.substring(0, index);
                            }
                            // The extension comes from the last path segment after the query is
                            // removed. For example, "a/b/photo.jpg!w400?x=1" becomes
                            // "photo.jpg!w400", which splits into "photo" and "jpg!w400". A
                            // segment with no dot, such as "video", falls back to mp4 or jpg.
                            String[] splits = urlWithoutQuery.substring(urlWithoutQuery.lastIndexOf('/') + 1).split("\\.");
                            if (splits != null && splits.length > 1) {
                                path = splits[splits.length - 1];
                            } else {
                                path = isVideo ? "mp4" : "jpg";
                            }
                            // A suffix after "!" or its encoded form "%21" is cut off, so
                            // "jpg!w400" becomes "jpg".
                            if (path.contains("!")) {
                                path = path.split("!")[0];
                            } else if (path.contains("%21")) {
                                path = path.split("%21")[0];
                            }
                            // The file is named with the current millisecond time plus the
                            // extension, so repeated downloads get separate names.
                            final String localFilePath = IOHelper.getDCIMPath(System.currentTimeMillis() + "." + path, false);
                            FileUtils.downloadFile(url, localFilePath, new FileUtils.FileDownloadListener() {
                                @Override
                                public void onFileDownload(int percent, long currentLength, long fileLength) {
                                    // The save toast appears once progress reaches 100, using the
                                    // value notifyByDownloadMedia returns for the saved file.
                                    if (percent >= 100) {
                                        THToast.show(Global.getString(R.string.save_msg, IOHelper.notifyByDownloadMedia(localFilePath, !isVideo, "", holder.getRawPictureSize())));
                                    }
                                }
                            });
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            // Any failure in naming or downloading ends in a toast that carries
                            // the exception message.
                            THToast.show(Global.getString(R.string.download_failed) + " : " + throwable.getMessage());
                        }
                    }
                });
                return;
            case R.id.btn_more:
                // Without a caller listener, the more button does nothing.
                if (this.mEnterBean != null && this.mEnterBean.getMoreClickListener() != null) {
                    this.mEnterBean.getMoreClickListener().onMenuClick(v.getContext(), this.mEnterBean.data.get(this.mVP.getCurrentItem()));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // The current fragment handles back first; if it reports true, the screen stays open.
        if (this.mAdapter != null && this.mAdapter.getCurrentFragment() != null && this.mAdapter.getCurrentFragment().onBackPressed()) {
            return;
        }
        // Exceptions thrown by the default back handling are swallowed.
        try {
            super.onBackPressed();
        } catch (Throwable th) {
        }
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        // With click_to_back, a tap closes the screen. Otherwise, taps toggle the bars only after
        // refreshBarMode has run. A hidden top bar (tag 8) makes anim true and shows the top bar
        // and download button, while a shown one hides them; the bottom bar follows its own tag.
        if (this.mEnterBean.click_to_back) {
            onBackPressed();
        } else if (this.isShowBarModeState && this.mABRoot.getTag() != null) {
            boolean anim = ((Integer) this.mABRoot.getTag()).intValue() == 8;
            showOrHideTopBarAnim(anim);
            showOrHideBottomBarAnim(((Integer) this.mBottomBar.getTag()).intValue() == 8);
            showOrHideDownloadBtnAnim(anim);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Forwards the current item to the caller's listener. It returns false either way, so the
        // long click is not reported as consumed.
        if (this.mEnterBean.getLongClickListener() != null) {
            this.mEnterBean.getLongClickListener().onPhotoShowerLongClick(this, this.mEnterBean.data.get(this.mVP.getCurrentItem()));
            return false;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 776 with RESULT_OK updates the current page in place from the extras. It assumes
        // the pager is still on the page that started the edit.
        if (requestCode == 776 && resultCode == RESULT_OK && data != null) {
            String beautyPhotoPath = data.getStringExtra("PHOTO_PRINT");
            String momentId = data.getStringExtra("id");
            // The returned id becomes the item's bundle key, and PHOTO_PRINT becomes both its
            // picture and the moment's beauty picture.
            this.mAdapter.getData().get(this.mVP.getCurrentItem()).setBundleKey(momentId);
            this.mAdapter.getData().get(this.mVP.getCurrentItem()).setPicture(beautyPhotoPath);
            NMoment currentMoment = this.mAdapter.getCurrentFragment().getMoment();
            currentMoment.l_beauty_picture = beautyPhotoPath;
            // Parsed edits are cleared and the raw action string is stored in their place.
            currentMoment.edits = null;
            currentMoment.edits_str = data.getStringExtra("action");
            // The effect toggle is shown because the page now has a beautified version, and the
            // fragment switches to showing it.
            findViewById(R.id.big_photo_shower_effect_divider).setVisibility(View.VISIBLE);
            findViewById(R.id.big_photo_shower_effect_btn).setVisibility(View.VISIBLE);
            this.mAdapter.getCurrentFragment().set2BeautyShowing();
        }
    }

    private void showOriginPhotoAnim(boolean startFromOrigin) {
        // The ViewStub is inflated once on first use; later calls find the view already set.
        if (this.showOriginAnimView == null) {
            ((ViewStub) findViewById(R.id.show_origin_photo_anim_vs)).inflate();
            this.showOriginAnimView = (ShowOriginPhotoAnimView) findViewById(R.id.show_origin_photo_anim_root);
        }
        NMoment currentMoment = this.mAdapter.getCurrentFragment().getMoment();
        if (currentMoment == null) {
            return;
        }
        // Both URLs are requested at the big image width. When the animation reports back, the
        // fragment updates its state and the label appears.
        this.showOriginAnimView.showLoading();
        this.showOriginAnimView.show(startFromOrigin, currentMoment.getOriginalPhoto(ImageLoaderHelper.IMG_WIDTH_BIG), currentMoment.getBeautyPhoto(ImageLoaderHelper.IMG_WIDTH_BIG), -1, result -> {
            this.mAdapter.getCurrentFragment().showEffectState();
            showOriginalStateTips();
        });
    }

    /**
     * Shows a label naming the version now on screen, with a white or yellow background, and hides
     * it after 800 ms.
     */
    private void showOriginalStateTips() {
        boolean showOriginal = this.mAdapter.getCurrentFragment().isOriginShow();
        final TextView originalTipsTV = (TextView) findViewById(R.id.photo_album_original_tips_tv);
        originalTipsTV.setText(showOriginal ? R.string.original_photo : R.string.beauty_photo);
        originalTipsTV.setBackgroundResource(showOriginal ? R.drawable.white_r6 : R.drawable.rect_r6_yellow);
        originalTipsTV.setVisibility(View.VISIBLE);
        originalTipsTV.postDelayed(new Runnable() {
            @Override
            public final void run() {
                originalTipsTV.setVisibility(View.GONE);
            }
        }, 800L);
    }

    /**
     * Gives the view bundleKey as its transition name when the two differ, then builds scene
     * transition options. Returns null for a null view, an empty key or a view whose context is
     * not an Activity, and the viewer then starts without the shared element animation.
     */
    public static Bundle coverViewToAnimBundle(String bundleKey, View v) {
        Bundle bundle = null;
        if (!(v == null || TextUtils.isEmpty(bundleKey))) {
            String nameString = ViewCompat.getTransitionName(v);
            if (TextUtils.isEmpty(nameString) || !bundleKey.equals(nameString)) {
                ViewCompat.setTransitionName(v, bundleKey);
            }
            if (v.getContext() instanceof Activity) {
                bundle = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) v.getContext(), v, bundleKey).toBundle();
            }
        }
        return bundle;
    }

    /**
     * Wraps each moment in an ImageSource. Any exception ends the loop and returns what was built
     * so far, so a null list gives an empty list.
     */
    public static List<IBigPhotoShower> coverMomentsToIBigPhotoShower(List<? extends NMoment> moments) {
        List<IBigPhotoShower> list = new ArrayList<>();
        try {
            for (NMoment moment : moments) {
                list.add(new ImageSource(moment));
            }
        } catch (Throwable th) {
        }
        return list;
    }

    public static void launchActivity4Moments(final Context context, final EnterBean data, final View sharedView) {
        launchActivity4Moments(context, data, sharedView, -1L, null);
    }

    /**
     * Only EnterBeanFreeStyle is accepted; anything else throws. The moments are converted on the
     * computation scheduler and stored in data.data, and a plain EnterBean copy of the bean is
     * launched from the main thread.
     */
    public static void launchActivity4Moments(final Context context, final EnterBean data, final View sharedView, final long mDataId, final String mMemberId) {
        if (data instanceof EnterBeanFreeStyle) {
            Single.just(data).map(new Func1<EnterBean, List<IBigPhotoShower>>() {
                public List<IBigPhotoShower> call(EnterBean enterBean) {
                    return BigPhotoShowerActivity.coverMomentsToIBigPhotoShower(((EnterBeanFreeStyle) data).moments);
                }
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<List<IBigPhotoShower>>() {
                public void onNext(List<IBigPhotoShower> viewBeans) {
                    data.data = viewBeans;
                    BigPhotoShowerActivity.launchActivity(context, new EnterBean(data), sharedView, mDataId, mMemberId);
                }
            });
            return;
        }
        throw new IllegalStateException("Must be use EnterBeanFreeStyle data type");
    }

    public static void launchActivity(Context context, EnterBean enterBean, View sharedView) {
        launchActivity(context, enterBean, sharedView, -1L, null);
    }

    public static void launchActivity(Context context, EnterBean enterBean, View sharedView, long dataId, String memberId) {
        // Does nothing for a null context or bean. The bean is posted as a sticky event before the
        // start, so it is already waiting when getIntentDataInActivityBase reads it.
        if (context != null && enterBean != null) {
            Intent intent = new Intent(context, BigPhotoShowerActivity.class);
            intent.putExtra("dataId", dataId);
            intent.putExtra("memberId", memberId);
            EventBus.getDefault().postSticky(enterBean);
            ActivityCompat.startActivity(context, intent, coverViewToAnimBundle(enterBean.getBundleKey(), sharedView));
        }
    }

    /**
     * Does nothing if the comparison view was never inflated.
     */
    public void hideOriginPhotoAnim() {
        if (this.showOriginAnimView == null) {
            return;
        }
        this.showOriginAnimView.setVisibility(View.GONE);
    }

    /**
     * True for a page other than the current one during the first 1500 ms after view setup. For
     * example, position 3 asked at 900 ms while page 2 is showing gives true, and the same
     * question at 1600 ms gives false.
     */
    public boolean canDelayLoad(int position) {
        return this.mVP.getCurrentItem() != position && System.currentTimeMillis() - this.pageCreateTime < 1500;
    }

    public void disableScroll() {
        this.mVP.setEnabled(false);
    }

    public void enableScroll() {
        this.mVP.setEnabled(true);
    }

    /**
     * Full-screen video sets the pager's enabled state to false, and leaving full screen sets it
     * back to true.
     */
    public void setVideoFullScreenMode(boolean full) {
        if (full) {
            disableScroll();
        } else {
            enableScroll();
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.big_photos_shower_activity;
    }

    /**
     * Carries raw moments instead of viewer items; data stays null until launchActivity4Moments
     * converts them, and the bean then launched is a plain EnterBean copy.
     */
    public static class EnterBeanFreeStyle extends EnterBean {
        List<NMoment> moments;

        public EnterBeanFreeStyle(int index, List<NMoment> data) {
            super(index, null);
            this.moments = data;
        }
    }
}
