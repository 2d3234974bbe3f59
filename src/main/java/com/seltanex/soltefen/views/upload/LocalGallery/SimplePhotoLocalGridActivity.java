/*
 * Lets the user pick local photos and videos from a three-column grid, browsing either one gallery
 * folder or the baby faces found by an on-device face scan, and then hands the selection to the
 * destination chosen by the "from", "tag" and tag-entity inputs. getIntentDataInActivityBase reads
 * the launch extras and sticky events. initActivityBaseView builds the grid, the fast scroll bar
 * and the tab buttons. loadDataOnCreate stops any running scan and asks for storage permission;
 * once it is granted, onPermissionGranted creates the presenter and loads the folders and then the
 * media into LocalSelectorAdapter. On the AI tab, scan() reports through aiListener,
 * launchAIResult turns the stored child faces into a ProcessMedia shown in the same adapter, and
 * queryAIUnupload and aiScanningBar show how many results are not yet uploaded. The view tag on
 * the two tab buttons marks the active tab, and EventBus is registered in initActivityBaseView and
 * unregistered in onDestroy.
 */
package com.seltanex.soltefen.views.upload.LocalGallery;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.AppStateTracker;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.dialog.THTwoDialog;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.base.Lnglat;
import com.seltanex.soltefen.moment.MomentPostOffice;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.moment.models.UploadTokenFile;
import com.seltanex.soltefen.repository.db.NMomentUploadedHelperOrm;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.Photo;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.ImageTag.tagInstance.HeightAndWeightFamilyRecordActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.upload.AddTagActivity;
import com.seltanex.soltefen.views.ImageTag.upload.MediaPerviewEvent;
import com.seltanex.soltefen.views.ImageTag.upload.ScrollPhotoGridEvent;
import com.seltanex.soltefen.views.ImageTag.upload.SelectNewlyPhotoEvent;
import com.seltanex.soltefen.views.ImageTag.upload.UploadSettingActivity;
import com.seltanex.soltefen.views.ImageTag.upload.event.AddTagActivityEnterEvent;
import com.seltanex.soltefen.views.ImageTag.upload.event.FinishPhotoGridEvent;
import com.seltanex.soltefen.views.ImageTag.upload.event.ImageUploadInTagEvent;
import com.seltanex.soltefen.views.common.RequestPermissionActivity;
import com.seltanex.soltefen.views.cow2021.ai.events.ShowNewUserUploadDialogEvent;
import com.seltanex.soltefen.views.familytree.events.TabDefaultSwitchEvent;
import com.seltanex.soltefen.views.mice2020.ai.MiceFaceDetectHelper;
import com.seltanex.soltefen.views.pig2019.timeline.event.RefreshHeaderAIEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.adapter.LocalSelectorAdapter;
import com.seltanex.soltefen.views.upload.LocalGallery.adapter.NAlbumFolderCursorAdapter;
import com.seltanex.soltefen.views.upload.LocalGallery.event.LegoScanFinishEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.event.SimplePhotoLocalGridSelectEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.loader.AlbumLoader;
import com.soltefen.lego.store.MimeType;
import com.seltanex.soltefen.views.upload.LocalGallery.model.ProcessMedia;
import com.seltanex.soltefen.views.upload.LocalGallery.presenter.NSimplePhotoLocalGridPresenter;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.LocalPhotoFolderSelectPopupWindow;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.PhotoLocalGridImageView;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.photo.SectionedSpanSizeLookup;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.StickyTextView;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.ai.SolteFenAI;
import com.soltefen.ai.database.entity.AIFaceEntity;
import com.soltefen.ai.listener.SimpleAIListener;
import com.soltefen.lego.entity.MediaAlbum;
import com.soltefen.lego.entity.MediaEntity;
import com.soltefen.lego.manager.DBManager;
import com.soltefen.lego.service.LoadDBService;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import velvenor.freedom.media.recorder.GetMediaContent.helper.GetContentHelper;
import velvenor.freedom.tools.AnimVisibilityController;
import velvenor.freedom.tools.LogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class SimplePhotoLocalGridActivity extends BaseActivityV2 {

    private static final int MAX_PHOTO_COUNT = 500;
    /**
     * Result-intent keys written by onActivityResult: the picked picture's file path, and a
     * "picture" or "video" type set by the camera and recording branches.
     */
    public static final String NEW_PHOTO_LOCAL_GRID_SELECTED_PATH = "NEW_PHOTO_LOCAL_GRID_SELECTED_PATH";
    public static final String NEW_PHOTO_LOCAL_GRID_SELECTED_TYPE = "NEW_PHOTO_LOCAL_GRID_SELECTED_TYPE";
    public static final int NEW_PHOTO_LOCAL_GRID_SELECTED_ACTION = 9100;
    /**
     * Request code used by the launchers whenever the starting context is an Activity, so the
     * caller can read the selection result.
     */
    public static final int SIMPLE_PHOTO_LOCAL_GRID_REQUEST = 9101;

    /**
     * Updated by MediaPerviewEvent and ScrollPhotoGridEvent; the scroll handler notifies the old
     * and new positions with payloads false and true to move the highlight.
     */
    private int mEnterPosition = -1;//点击进入详情的位置
    /**
     * Set in onActivityReenter from the "exitPosition" extra, read by the exit shared-element
     * callback to find the grid cell to animate back into, and reset to -1 in onSharedElementEnd.
     */
    private int mExitPosition = -1;
    public static final String TAG = "SimplePhotoLocalGridActivity";

    @BindView(R.id.simple_photo_local_grid_rv)
    RecyclerView mRV;
    /**
     * In the code shown, only ever hidden, by checkUploadBtnEnable.
     */
    @BindView(R.id.rv4sv)
    RecyclerView mRV4SV;
    /**
     * The fast-scroll thumb; showFastScrollBar moves it by editing the topMargin of its
     * FrameLayout.LayoutParams, so its parent must be a FrameLayout or the cast fails.
     */
    @BindView(R.id.new_photo_local_grid_scrollBar)
    ImageView mScrollBar;
    @BindView(R.id.new_photo_local_grid_dateTV)
    TextView mTopDateTV;//显示在top right，代表当前显示的照片的日期
    @BindView(R.id.date1)
    TextView mDatePopTV;
    /**
     * Date bubble shown in the middle of the screen only while a finger is on the fast-scroll
     * thumb.
     */
    @BindView(R.id.popupDate)
    ViewGroup mDatePopView;
    @BindView(R.id.new_photo_local_grid_empty_view)
    View mEmptyView;
    @BindView(R.id.num_tv)
    TextView mNumTV;
    @BindView(R.id.tvLocationCount)
    TextView mLocationCount;
    @BindView(R.id.btn_upload)
    TextView mUploadBtn;
    @BindView(R.id.simple_photo_local_grid_bottom_view)
    ViewGroup mBottomView;
    @BindView(R.id.simple_mode_view)
    View mSimpleView;
    /**
     * Declared with the LinearLayoutManager type but assigned a GridLayoutManager, which extends
     * it, so findFirstVisibleItemPosition still works and initActivityBaseView can cast it back to
     * set the span lookup.
     */
    private LinearLayoutManager mLLM;

    /**
     * Round-robin index into mAIIvs; it only grows, and reallyShowAnim takes it modulo the array
     * length.
     */
    private int mFindAnimIndex = 0;
    private LocalSelectorAdapter mAdapter;
    private NAlbumFolderCursorAdapter mAlbumFolderAdapter;
    private NSimplePhotoLocalGridPresenter mNPresenter;
    private boolean isFullRescan = true;
    /**
     * Set by showAIResult when the face results replace the grid data; clickAllTab reloads the
     * folder media only while it is true, then clears it.
     */
    private boolean isChangedAIData = false;

    @BindView(R.id.local_selector_ai_vs)
    ViewStub aiRootVS;
    /**
     * Null until the view stub is first inflated by showAIScan or showEmptyUI; code that touches
     * the scan UI checks it first.
     */
    ViewGroup aiRoot;
    /**
     * The five face thumbnails that reallyShowAnim cycles through while a scan runs; filled only
     * by showAIScan.
     */
    private ImageView[] mAIIvs;
    /**
     * Capture date in milliseconds of the first visible item; null or a value of zero or less
     * hides the date displays.
     */
    private Long mCurrentDataDate;//当前显示数据的日期
    /**
     * Holds the throttled subscription that findAnim creates on the first face it sees.
     */
    private Subscription subscribe = null;

    // 最大支持的图片个数
    private int maxSelectedCount = 0;
    @BindView(R.id.local_select_photo_notification_VS)
    ViewStub mNotifyBarVS;
    @BindView(R.id.local_selector_folder_btn)
    TextView folderBtn;
    @BindView(R.id.iv_tag_icon)
    ImageView tagIconIv;
    @BindView(R.id.tv_tag_name)
    TextView tagNameTv;
    @BindView(R.id.tag_layout)
    LinearLayout tagLayout;
    @BindView(R.id.add_tag_uploader_view)
    ViewGroup mUploaderRoot;
    @BindView(R.id.add_tag_uploader_rv)
    RecyclerView mUploaderRV;

    /**
     * When true, FinishPhotoGridEvent and request code 309 send the user home before this screen
     * finishes.
     */
    private boolean isNeedJumpToHome;
    /**
     * Taken from the sticky TagEntity event and removed from the bus in the same call, so a later
     * launch without a tag does not pick up a stale one.
     */
    private TagEntity tagEntity;
    /**
     * Read from the "tag" extra; a non-empty value hides the tag bar and makes toUpload go through
     * initDataForCallback.
     */
    String sourceKey;
    /**
     * MimeType filter passed to the presenter for both folder and media queries; defaults to
     * MimeType.ofAll().
     */
    private int loadType;
    /**
     * Caller identity that picks the toUpload branch; toUpload rewrites it to a statistics label
     * before logging.
     */
    private String mFrom;

    /**
     * Created lazily by findAnim and completed and cleared by releaseAIAnim, so the next scan
     * builds a new one.
     */
    private PublishSubject mFindAnimSubject;
    /**
     * While the finger is on the thumb, onScrolled leaves the thumb alone so it does not fight the
     * drag.
     */
    private boolean isScrollBarPressing = false;
    /**
     * The first time the thumb is shown it hides after 500 ms; every later show waits 2 seconds.
     */
    private boolean firstScrollBarView = true;

    /**
     * Baby faces reported during the current scan; resetScanState clears it, and refreshProgress
     * uses it for the random thumbnails and the found-count text.
     */
    private final ArrayList<AIFaceEntity> entities = new ArrayList<>();
    private final Random mRandom = new Random();
    /**
     * Highest progress fraction shown so far; lower or equal reports are ignored, so the
     * percentage never goes backwards within one scan.
     */
    private float latestProgress = 0.f;
    private AnimVisibilityController mTopDateBarAnim;
    private Subscription mTopDateBarSub;
    private AnimVisibilityController mFastScrollBarAnim;
    private Subscription mFastScrollBarSub;
    private AnimVisibilityController mMiddleDateBarAnim;

    /**
     * Marks that queryAIUnupload has started for the current result, so it runs once until
     * clickAITab or resetScanState sets it back to false.
     */
    private Boolean aiUnUploadQuering = false;
    /**
     * Number of face results already uploaded; null means not yet counted, and aiScanningBar keeps
     * the spinning state while it is null.
     */
    private Integer queryUploadedCount = null;
    private long babyId;
    /**
     * Whether storage permission was already held at launch; setAiRead does nothing and onDestroy
     * does not stop the scan when it was not.
     */
    private boolean permissionIncoming = false;
    /**
     * True from resetScanState or the start button until the scan completes or is stopped;
     * clickAITab uses it to return to the scanning screen instead of querying results.
     */
    private boolean isShowAIScanning = false;
    /**
     * Registered by scan() and removed in onCompleted; callbacks can arrive off the main thread,
     * so every UI change is sent through ThreadHelper.runOnUI.
     */
    private final SimpleAIListener aiListener = new SimpleAIListener() {

        @Override
        public void onProgress(AIFaceEntity entity, boolean isBaby, int progress, int babyCount, int adultCount, int totalCount) {
            // scan() sets a non-zero crash time before starting and every callback clears it, so a
            // value survives only when a started scan never reaches a callback; clickAITab then
            // shows the empty state.
            MiceFaceDetectHelper.setCrashTime(0);
            if (isBaby) {
                entities.add(entity);
            }
            // Progress becomes a fraction of the total, e.g. 30 of 120 photos gives 0.25; with a
            // total of 0 the float division yields NaN or Infinity instead of throwing.
            ThreadHelper.runOnUI(() -> refreshProgress((float) progress / totalCount));
        }

        @Override
        public void onCompleted(int babyCount, int adultCount, int totalCount, Set<AIFaceEntity> aiFaceEntities) {
            MiceFaceDetectHelper.setCrashTime(0);
            // Marks the current member's faces as read before the listener is detached, so the
            // next visit scans from the new mark.
            setAiRead();
            // Detaches the listener so no further callbacks reach this activity.
            SolteFenAI.getInstance().listener(null);
            ThreadHelper.runOnUI(() -> {
                // A value of 1 makes refreshProgress switch to launchAIResult instead of updating
                // the percentage text.
                refreshProgress(1.f);
            });
            isShowAIScanning = false;
        }
    };

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Default 1 when the extra is missing; initActivityBaseView turns a missing extra into an
        // uncapped selection instead.
        maxSelectedCount = getIntent().getIntExtra("max_image_number", 1);
        loadType = getIntent().getIntExtra("type", MimeType.ofAll());
        isNeedJumpToHome = getIntent().getBooleanExtra("to_home", false);
        // removeStickyEvent both returns and removes the event, yielding null when the launcher
        // posted no tag.
        tagEntity = EventBus.getDefault().removeStickyEvent(TagEntity.class);
        sourceKey = getIntent().getStringExtra("tag");
        mFrom = getIntent().getStringExtra("from");
        // Falls back to the currently selected baby when the caller passes no "baby_id".
        babyId = getIntent().getLongExtra("baby_id", BabyProvider.getInstance().getCurrentBabyId());
        // Snapshot taken before any permission prompt; later grants do not change it.
        permissionIncoming = checkPermission(112);
    }

    @Override
    protected void initActivityBaseView() {
        // Registered before any view work so the callback is in place for a return from the
        // full-screen preview.
        initTransition();
        hideActionBar();
        // Closing during a scan clears the crash time so the close is not later read as a failed
        // scan, and isClosedUI keeps scan() from starting after the close.
        findViewById(R.id.local_selector_close_btn).setOnClickListener(v -> {
            if (isShowAIScanning) {
                MiceFaceDetectHelper.setCrashTime(0);
            }
            isClosedUI = true;
            finish();
        });
        findViewById(R.id.local_selector_ai_btn).setOnClickListener(v -> clickAITab());
        findViewById(R.id.local_selector_all_btn).setOnClickListener(v -> clickAllTab());

        // Three columns; the span lookup built on the adapter decides how many columns each item
        // takes.
        mLLM = new GridLayoutManager(this, 3);
        mSimpleView.setVisibility(View.VISIBLE);
        // A launch without a maximum (the new-photo notification) keeps the selection uncapped.
        mAdapter = new LocalSelectorAdapter(getIntent().hasExtra("max_image_number") ? maxSelectedCount : Integer.MAX_VALUE, mRV);
        GridLayoutManager glm = (GridLayoutManager) mLLM;
        glm.setSpanSizeLookup(new SectionedSpanSizeLookup(mAdapter, glm));
        mRV.setLayoutManager(mLLM);
        mRV.setAdapter(mAdapter);
        mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // NO_POSITION is returned when nothing is laid out, e.g. an empty folder, so the
                // date and thumb are left untouched.
                int top = mLLM.findFirstVisibleItemPosition();
                if (top == RecyclerView.NO_POSITION) {
                    return;
                }
                // Items without a date, or with a date of zero or less, leave both the top date
                // and the thumb unchanged.
                mCurrentDataDate = mAdapter.getDataByPositionDate(top);
                if (mCurrentDataDate != null &&
                        mCurrentDataDate > 0) {
                    showCurrentScrollDateOnTheTop();
                    // While dragging, the thumb follows the finger from the touch listener, not
                    // the list position.
                    if (isScrollBarPressing) {
                        return;
                    }

                    int rvH = mRV.getHeight();
                    int scrollBarH = mScrollBar.getHeight();
                    int itemCount = mAdapter.getItemCount();
                    // Thumb position is proportional to the first visible index, e.g. item 150 of
                    // 600 in a 1200 px list gives 0.25 and a 300 px margin.
                    float percent = (float) top / itemCount;

                    int topMargin = (int) (rvH * percent);
                    // Keeps the thumb inside the list, e.g. a 100 px thumb in a 1200 px list stops
                    // at 1100 px.
                    if (topMargin > rvH - scrollBarH) {
                        topMargin = rvH - scrollBarH;
                    }

                    showFastScrollBar(topMargin);
                }
            }
        });
        // Maps the finger's raw Y to both the thumb position and a scroll target, so dragging the
        // thumb jumps through the grid.
        mScrollBar.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isScrollBarPressing = true;
                    showCurrentScrollDateInTheMiddle(true);
                    break;
                case MotionEvent.ACTION_UP:
                    isScrollBarPressing = false;
                    showCurrentScrollDateInTheMiddle(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    isScrollBarPressing = true;
                    showCurrentScrollDateInTheMiddle(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isScrollBarPressing = false;
                    showCurrentScrollDateInTheMiddle(false);
                    break;
            }

            int rvH = mRV.getHeight();
            int scrollBarH = mScrollBar.getHeight();
            // Subtracts the action bar and status bar heights and half the thumb so the thumb is
            // centred under the finger; it assumes the list starts directly below those bars.
            int position = (int) event.getRawY() - DeviceUtils.getActionBarHeight() - DeviceUtils.statusBarHeight - scrollBarH / 2;
            boolean atBottom = false;
            // Clamps to the list; hitting the lower bound sets atBottom for the jump to the last
            // item.
            if (position < 0) {
                position = 0;
            } else if (position > rvH - scrollBarH) {
                position = rvH - scrollBarH;
                atBottom = true;
            }

            showFastScrollBar(position);

            int itemCount = mAdapter.getItemCount();
            // The proportion uses the full list height while the thumb stops at rvH - scrollBarH,
            // so the clamp alone never reaches the end: 1100 of 1200 px over 600 items gives item
            // 550, which atBottom replaces with 599.
            float proportion = (float) position / (float) rvH;

            int targetPosition = (int) (proportion * itemCount);
            if (atBottom) {
                //如果滚动条在底部，则直接滚到数据的最后一行
                targetPosition = itemCount - 1;
            }

            mRV.scrollToPosition(targetPosition);
            // Returning true consumes the touch so the following MOVE and UP events keep coming to
            // this listener.
            return true;
        });

        initToolBar();
        initTagLayout();

        // The uploader view is set up only when more than one item may be chosen.
        if (maxSelectedCount != 1)
            initUploaderView();

        // Registered only after the adapter and list exist, because the event handlers use
        // mAdapter and mRV directly.
        EventBus.getDefault().register(this);
        THStatisticsUtils.recordEventOnlyToFB("local_photo_select_enter", "from", mFrom);
    }

    @Override
    protected void loadDataOnCreate() {
        // Stops any scan left running by an earlier screen and detaches its listener before this
        // screen starts its own.
        SolteFenAI.getInstance()
                .listener(null)
                .stopScan();
        setAiRead();
        // With the scanner enabled, the crash time is cleared here so a scan stopped on entry is
        // not shown as a failure.
        if (SolteFenAI.getInstance().isEnabled()) {
            MiceFaceDetectHelper.setCrashTime(0);
        }

        // Runs asynchronously, alongside the permission request.
        checkNotificationState();
        requestExternalPermission();
    }

    private void requestExternalPermission() {
        // True when permission is missing right now; after a grant it forces a media database
        // refresh before loading folders.
        needReload = !checkPermission(112);
        requestPermissionByTag(112, new DataCallback<Boolean>() {
            @Override
            public void dataLoadSuccess(Boolean data, Object... args) {
                if (!data) {
                    // A denied request opens the settings screen; onActivityResult checks again
                    // under REQUEST_PERMISSION_SETTING and either finishes or continues.
                    RequestPermissionActivity.start(SimplePhotoLocalGridActivity.this, REQUEST_PERMISSION_SETTING, 112);
                } else
                    onPermissionGranted();
            }

            @Override
            public void dataLoadFail(Object... args) {
                // Any failure of the request closes the screen after a toast.
                THStatisticsUtils.recordEventOnlyToFB("local_upload", "permission", "false");
                THToast.show(R.string.no_permission_storage_content);
                SimplePhotoLocalGridActivity.this.finish();
            }
        });
        if (needReload)
            THToast.show(R.string.no_permission_storage_content);
    }

    private void onPermissionGranted() {
        // The presenter is built only once, so a second grant after returning from settings keeps
        // the first default selection.
        if (mNPresenter == null) {
            // Removing the sticky bean means only this launch uses the preselection.
            SimplePhotoLocalGridEnterBean enterBean = EventBus.getDefault().removeStickyEvent(SimplePhotoLocalGridEnterBean.class);
            List<String> defaultSelectedList = null;
            if (enterBean != null && enterBean.defaultSelectedList != null) {
                defaultSelectedList = enterBean.defaultSelectedList;
                // The scroll path is read only together with a non-null list; the launchers post
                // the bean only for a non-empty list.
                mScrollPath = enterBean.scrollPath;
            }
            mNPresenter = new NSimplePhotoLocalGridPresenter(defaultSelectedList);
        }

        // Reads as (foreground and empty media database) or needReload; in that case the database
        // is rebuilt and the folders are loaded after 500 ms, and LegoScanFinishEvent loads them
        // again when the rebuild ends.
        if (AppStateTracker.isForeground() && DBManager.getInstance().getCount() == 0 ||
                needReload) {
            LoadDBService.refreshDB(this, 0);
            ThreadHelper.postOnUIDelayed(this::loadFolders, 500);
        } else {
            loadFolders();
        }
        THStatisticsUtils.recordEventOnlyToFB("local_upload", "permission", "true");
    }

    private void loadFolders() {
        // The folder adapter is replaced even for an empty result, so the folder popup never shows
        // an older list.
        mNPresenter.loadFolders(loadType, albums -> {
            setAlbumFolderAdapter(new NAlbumFolderCursorAdapter(albums));

            if (CollectionUtils.isEmpty(albums))
                return;

            // A remembered bucket id reopens the folder picked last time; without one, or when it
            // no longer matches, the first album is used.
            String path = Global.getAlbumFolderBucketId();
            if (!TextUtils.isEmpty(path)) {
                for (MediaAlbum album : albums) {
                    if (path.equals(album.getBucketId())) {
                        loadFolderData(album);
                        return;
                    }
                }
                // The remembered folder no longer exists: the first album is loaded instead.
                loadFolderData(albums.get(0));
                return;
            }
            loadFolderData(albums.get(0));
        });
    }

    @Override
    public int onCreateBase() {
        return R.layout.simple_photo_local_grid_activity;
    }

    /**
     * Shows the loading dialog, asks the presenter for the folder's media of loadType, then
     * replaces the adapter data with the default selection and scroll path and scrolls to the top.
     */
    private void loadFolderData(MediaAlbum folder) {
        showDataLoadProgressDialog();
        mNPresenter.loadMedias(loadType, folder, processMedia -> {
            mAdapter.setData(processMedia.mediaEntityList, null, mNPresenter.getDefaultList(), mScrollPath);
            mRV.scrollToPosition(0);
            hideLoadingProgress();
        });
    }

    /**
     * folder stays null until initToolBar runs; the folder button's listener ignores clicks until
     * then.
     */
    private String folder, folderBucketId;
    private void initToolBar() {
        folder = Global.getAlbumFolderPath();
        folderBucketId = Global.getAlbumFolderBucketId();
        // A missing saved folder name shows the generic all-folders label.
        if (TextUtils.isEmpty(folder))
            folder = getString(R.string.all_folders);
        folderBtn.setText(folder);
        folderBtn.setOnClickListener(onFilterClickListener);
    }

    /**
     * A non-null view tag marks the active tab; both "" and " " count as set, and a click on the
     * already active tab returns at once.
     */
    private void clickAllTab() {
        View allTabBtn = findViewById(R.id.local_selector_all_btn);
        if (allTabBtn.getTag() != null) {
            Log.d(TAG, "clickAllTab: allTabBtn tag != null");
            return;
        }
        View aiTabBtn = findViewById(R.id.local_selector_ai_btn);

        // Moves the active marker from the AI tab to the all tab before any other change, so later
        // checks see the all tab as active.
        aiTabBtn.setTag(null);
        allTabBtn.setTag("");

        if (aiRoot != null) {
            aiRoot.setVisibility(View.GONE);
        }
        aiTabBtn.setBackgroundColor(Color.TRANSPARENT);
        allTabBtn.setBackgroundResource(R.drawable.white_r8);
        ((TextView) aiTabBtn).setTextColor(ResourceUtils.getColorResource(R.color.th_gray));
        ((TextView) allTabBtn).setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));

        folderBtn.setAlpha(1f);
        folderBtn.setEnabled(true);
        folderBtn.setVisibility(View.VISIBLE);

        findViewById(R.id.local_selector_ai_refresh_root).setVisibility(View.GONE);
        THStatisticsUtils.recordEventOnlyToOurServer("local_tab_click", "all");

        // Selections do not carry over between tabs; the checked flags on the cached face results
        // are cleared on a background thread because those entities are kept in aiResultCache.
        mAdapter.clearSelectedData();
        checkUploadBtnEnable();
        ThreadHelper.runOnBG(() -> {
            if (aiResultCache != null && aiResultCache.mediaEntityList != null) {
                for (MediaEntity mediaEntity : aiResultCache.mediaEntityList) {
                    mediaEntity.setChecked(false);
                }
            }
        });
        // Only reloads when the face results replaced the grid, preferring the remembered folder
        // and otherwise the first album in the folder adapter.
        if (mAlbumFolderAdapter != null && isChangedAIData) {
            isChangedAIData = false;
            List<MediaAlbum> list = mAlbumFolderAdapter.getData();
            if (!TextUtils.isEmpty(folderBucketId)) {
                for (MediaAlbum a : list) {
                    if (folderBucketId.equals(a.getBucketId())) {
                        loadFolderData(a);
                        return;
                    }
                }
            }
            loadFolderData(list.get(0));
        }
    }

    private ProcessMedia aiResultCache = null;
    private boolean isProcessingAIResult = false;
    private boolean isClosedUI = false;

    /**
     * Resets the unuploaded-count guard and the cached result before the active-tab check, so the
     * reset happens even when the AI tab is already active.
     */
    private void clickAITab() {
        aiUnUploadQuering = false;
        aiResultCache = null;
        TextView aiTabBtn = findViewById(R.id.local_selector_ai_btn);
        TextView allTabBtn = findViewById(R.id.local_selector_all_btn);
        if (aiTabBtn.getTag() != null) {
            Log.d(TAG, "clickAITab: aiTabBtn tag != null");
            return;
        }

        allTabBtn.setTag(null);
        aiTabBtn.setTag("");
        allTabBtn.setBackgroundColor(Color.TRANSPARENT);
        aiTabBtn.setBackgroundResource(R.drawable.white_r8);

        allTabBtn.setTextColor(ResourceUtils.getColorResource(R.color.th_gray));
        aiTabBtn.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));

        folderBtn.setAlpha(0.3f);
        folderBtn.setEnabled(false);
        folderBtn.setVisibility(View.INVISIBLE);

        THStatisticsUtils.recordEventOnlyToOurServer("local_tab_click", "ai");
        mAdapter.clearSelectedData();
        checkUploadBtnEnable();
        // A crash time left non-zero by a scan that never reached a callback shows the empty state
        // instead of scanning again.
        if (MiceFaceDetectHelper.getCrashTime() != 0) {
            showEmptyUI();
            return;
        }
        // While a scan is running, the scan screen is rebuilt if it was never inflated or the
        // scanner stopped; otherwise it is made visible again and the radar spin restarts.
        if (isShowAIScanning) {
            if (aiRoot == null || !SolteFenAI.getInstance().isScanning()) {
                showAIScan();
            } else {
                aiRoot.setVisibility(View.VISIBLE);
                radarAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_center);
                findViewById(R.id.facedetection_radarIV3).startAnimation(radarAnim);
            }
            return;
        }

        // The database check runs on an IO thread and its result is handled on the main thread.
        ThreadHelper.runOnIO(() -> {
            Log.d(TAG, "clickAITab: hasEntitiesFromDB  query！！！");
            boolean hasEntitiesFromDB = SolteFenAI.getInstance().hasEntitiesFromDB(SimplePhotoLocalGridActivity.this);
            Log.d(TAG, "clickAITab: hasEntitiesFromDB  done！！！");
            ThreadHelper.runOnUI(() -> {
                // "LocalSelectorAI" stays true until a result has been shown once; while it is
                // true, or when no faces are stored, the intro scan screen appears, otherwise
                // stored results show at once and an incremental scan starts.
                if (SharedPreferenceProvider.getInstance().getUserSPBoolean("LocalSelectorAI", true)
                        || !hasEntitiesFromDB) {
                    showAIScan();
                } else {
                    launchAIResult();
                    IMember member = MemberProvider.getInstance().getCurrentSelectedMember();
                    if (member != null) {
                        aiScanningBar(true);
                        // The incremental scan starts from the member's read mark, so only photos
                        // after the last completed scan are processed.
                        scan(MiceFaceDetectHelper.getAIRead(member.getMId()));
                    } else {
                        aiScanningBar(false);
                    }
                }
            });
        });
    }

    private void initTagLayout() {
        // The tag bar shows only for tag launches without a source key.
        if (tagEntity != null && TextUtils.isEmpty(sourceKey)) {
            tagLayout.setVisibility(View.VISIBLE);
            freshColor(tagEntity);
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    public void freshColor(TagEntity tagEntity) {
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
        // other strings.
        if (!TextUtils.isEmpty(tagEntity.tag_color)) {
            tagNameTv.setTextColor(Color.parseColor(tagEntity.tag_color));
        }
        if (!TextUtils.isEmpty(tagEntity.tag_icon)) {
            // A missing icon URL uses the default tag icon, which also serves as the loader's
            // placeholder.
            ImageLoaderHelper.getInstance().show(tagEntity.tag_icon, tagIconIv, R.drawable.icon_tag_default_yellow, null);
        } else {
            tagIconIv.setImageResource(R.drawable.icon_tag_default_yellow);
        }
        tagNameTv.setText(tagEntity.tag_name);
    }

    /**
     * Opens the folder popup; choosing a different gallery folder switches the grid, while a
     * system album hands off to the system picker.
     */
    private final View.OnClickListener onFilterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (folder == null)
                return;

            LocalPhotoFolderSelectPopupWindow popupWindow = new LocalPhotoFolderSelectPopupWindow(SimplePhotoLocalGridActivity.this);
            popupWindow.show(mAlbumFolderAdapter, folderBtn, new LocalPhotoFolderSelectPopupWindow.NOnFolderClickListener() {
                @Override
                public void onDismiss() {
                    folderBtn.setEnabled(true);
                }

                @Override
                public void onClick(MediaAlbum a) {
                    // Picking the folder already shown does nothing and leaves the popup open.
                    if (TextUtils.equals(folderBucketId, a.getBucketId()))
                        return;

                    if (a.isSystem()) {
                        // album from system gallery.
                        AlbumLoader.startPickSystemAlbum(SimplePhotoLocalGridActivity.this,
                                MimeType.ofAll(), true);
                        popupWindow.dismiss();
                    } else {
                        // album in gallery.
                        folderBucketId = a.getBucketId();
                        Global.setAlbumFolderPath(a.getDisplayName(SolteFenApplication.getInstance()));
                        Global.setAlbumFolderBucketId(a.getBucketId());
                        folder = a.getDisplayName(SolteFenApplication.getInstance());
                        folderBtn.setText(folder);
                        loadFolderData(a);
                        popupWindow.dismiss();
                    }
                }
            });
        }
    };


    /**
     * Closes the screen after a toast, reporting the error message to statistics.
     */
    public void loadFail(Throwable e) {
        hideProgressDialog();
        THToast.show(R.string.data_load_failed);
        THStatisticsUtils.recordEventOnlyToOurServer("新图库加载失败", "E:" + e.getMessage());
        finish();
    }

    public void showEmpty(boolean show) {
        mEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void hideLoadingProgress() {
        hideProgressDialog();
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }


    /**
     * Routes the selection by caller: height/weight records, the AI flow, a tag source key, the
     * video maker, or the default tag-adding screen.
     */
    @OnClick(R.id.btn_upload)
    void toUpload(View view) {
        // Repeated taps within the anti-shake window are ignored, so one tap produces one
        // hand-off.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);

        LinkedHashSet<MediaEntity> selList = mAdapter.getSelectedList();

        if (selList.isEmpty()) {
            THToast.show(R.string.no_selected);
        } else {
            if ("HeightAndWeightFamilyRecordActivity".equals(mFrom)) {
                setResult(Activity.RESULT_OK);
                // The selection goes back through EventBus rather than the result intent; only
                // RESULT_OK is set.
                EventBus.getDefault().post(new HeightAndWeightFamilyRecordActivity.SelectPhotosResult(selList));
                finish();
                return;
            } else if ("ai".equals(mFrom)) {
                // In the AI flow the stored member id chooses whose baby gets the upload; with no
                // member or no baby nothing is queued, yet the main screen still opens.
                if (GlobalData.gDefaultToUploaderMemberId != null) {
                    IMember member = MemberProvider.getInstance().getMemberById(GlobalData.gDefaultToUploaderMemberId);
                    if (member != null && member.getBaby() != null) {
                        upload4AI(member.getBaby());
                    }
                }
                Global.fastLaunchPigMainActivity(this);
                setResult(Activity.RESULT_OK);
                finish();
                return;
            } else if(!TextUtils.isEmpty(sourceKey)) {
                // A copy of the set is passed so later changes to the adapter's selection cannot
                // affect the conversion.
                initDataForCallback(new ArrayList<>(selList));
            } else if ("mv_maker".equals(mFrom)) {
                // 选择数量必须与要求的数量一致，否则拦截
                if(selList.size()!=maxSelectedCount){
                    THToast.show(getString(R.string.prompt_upload_photo_not_enough_num, maxSelectedCount));
                    return;
                }
                // MV 制作需要返回的是Photo数组
                List<Photo> pArray = new ArrayList<>();
                for (MediaEntity mediaEntity :
                        selList) {
                    Photo photo = new Photo();
                    photo.picture = mediaEntity.getLocalPath();
                    // The entity's create time is used as the photo's taken time.
                    photo.taken_at_gmt = mediaEntity.getCreateTime();
                    pArray.add(photo);
                }
                Photo[] array = pArray.toArray(new Photo[pArray.size()]);

                Intent intent = new Intent();
                // Photo[] is placed as a Parcelable/Serializable array extra; the receiver reads
                // it from "photos".
                intent.putExtra("photos", array);
                setResult(Activity.RESULT_OK, intent);
                finish();
                return;
            } else {
                // Default path: the tag-adding screen gets a copy of the selection, the tag entity
                // (may be null) and the baby id.
                AddTagActivity.launchActivity(this, new AddTagActivityEnterEvent(new ArrayList<>(selList),tagEntity), babyId);
            }
            // Reached only after the source-key and default branches; the value is a statistics
            // label and is not read for routing again.
            if (GlobalData.isFromMyselfTimeAIGuide) {
                mFrom = "myself_timeline_ai";
            } else if ("Mice2020MainActivity".equals(mFrom)) {
                mFrom = "timeline_card";
            } else if ("MemberTimelineActivity".equals(mFrom)) {
                mFrom = "upload_timeline";
            }
            THStatisticsUtils.recordEventOnlyToOurServer("upload_album_select_click_upload",
                    (selList != null ? selList.size() : 0) + "", mFrom);
            // A null tag on the AI button means the all tab was active when uploading.
            THStatisticsUtils.recordEventOnlyToOurServer("local_upload_c", ((selList != null ? selList.size() : 0)) + "", findViewById(R.id.local_selector_ai_btn).getTag() == null ? "all" : "ai");
        }
    }

    /**
     * Converts each selected media into a private-by-default moment on an IO thread, then either
     * posts them to the tag flow or opens the upload settings screen.
     */
    private void toUpload2(LinkedHashSet<MediaEntity> selectedList) {
        showDataLoadProgressDialog();
        addRxTask(Single.just(selectedList)
                .map(mediaEntities -> {
                    long begin = System.currentTimeMillis();
                    long lastT = System.currentTimeMillis();

                    List<NMoment> uploadList = new ArrayList<>();
                    String privacy = "private";
                    SharedPreferenceProvider instance = SharedPreferenceProvider.getInstance();
                    String key = "PrivacySpinner_privacy";
                    String userSPString = instance.getUserSPString(key, "private");
                    // An empty or literal "null" stored privacy keeps the "private" default.
                    if (!TextUtils.isEmpty(userSPString)) {
                        if (!"null".equalsIgnoreCase(userSPString)) {
                            privacy = userSPString;
                        }
                    }
                    for (MediaEntity media : mediaEntities) {

                        // Entries without a local path are skipped, so the moment list can be
                        // shorter than the selection.
                        if (TextUtils.isEmpty(media.getLocalPath()))
                            continue;

                        NMoment moment;
                        // The flag is set before reading GPS, so a file without GPS data is not
                        // read again on a later conversion.
                        if (!media.isQueryLocation) {
                            media.isQueryLocation = true;
                            Lnglat gpsInfo = ViewHelper.getGPSInfoByFilePath(media.getLocalPath());

                            if (gpsInfo != null) {
                                media.setLatitude(gpsInfo.lat);
                                media.setLongitude(gpsInfo.lng);
                            }
                        }
                        moment = NMoment.createByMediaEntity(media);

                        // With a tag, each moment is marked as a tag record and carries the single
                        // tag both as an object list and as its JSON string.
                        if (tagEntity != null) {
                            List<TagEntity> tags = new ArrayList<>();
                            tags.add(tagEntity);

                            moment.domain = "tag_record";
                            moment.tags = tags;
                            moment.tag_id = tagEntity.tag_id;
                            moment.tag_str = Global.getGson().toJson(tags);
                        }

                        moment.setPrivacy(privacy);
                        uploadList.add(moment);
                    }
                    Log.d(TAG, "toUpload2: 任务转换，耗时 " + (System.currentTimeMillis() - begin) + " ms");
                    return uploadList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<List<NMoment>>() {

                    @Override
                    public void onError(Throwable e) {
                        LogHelper.e("H4c", "OK999");
                    }

                    @Override
                    public void onNext(List<NMoment> uploadList) {
                        SimplePhotoLocalGridActivity.this.hideProgressDialog();

                        // Tag uploads hand the moments to the tag flow through EventBus and close;
                        // other uploads continue on the upload settings screen.
                        if (tagEntity != null) {
                            EventBus.getDefault().post(new ImageUploadInTagEvent(tagEntity,uploadList));
                            SimplePhotoLocalGridActivity.this.finish();
                        }else{
                            UploadSettingActivity.launchActivity(SimplePhotoLocalGridActivity.this, uploadList);
                        }

                    }
                })
        );
    }

    /**
     * Builds private tag-record moments from the selection on an IO thread, then closes the screen
     * once conversion ends.
     */
    private void initDataForCallback(List<MediaEntity> selected) {
        showDataLoadProgressDialog();
        addRxTask(Single.just(selected)
                .map(ls -> {
                    List<NMoment> list = new ArrayList<>();
                    for (MediaEntity entity : selected) {
                        NMoment moment = NMoment.createByMediaEntity(entity);
                        moment.setPrivacy("private");
                        moment.domain = "tag_record";
                        // Coordinates are copied only when both are above zero, so a point with a
                        // negative latitude or longitude is not copied.
                        if (entity.getLongitude()> 0 && entity.getLatitude() > 0) {
                            moment.latitude = entity.getLatitude();
                            moment.longitude = entity.getLongitude();

                        }

                        list.add(moment);

                    }
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<List<NMoment>>() {

                    @Override
                    public void onNext(List<NMoment> o) {
                        SimplePhotoLocalGridActivity.this.hideProgressDialog();
                        SimplePhotoLocalGridActivity.this.finish();
                    }
                })
        );
    }

    /**
     * Set by requestExternalPermission; true forces a media database rebuild before the folders
     * load.
     */
    private boolean needReload = false;
    /**
     * Path of the item to scroll to, taken from the enter bean and passed to every adapter data
     * load.
     */
    private String mScrollPath = null;

    /**
     * Sent when the media database rebuild finishes, so the folders load again with the new data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LegoScanFinishEvent event) {
        loadFolders();
    }

    /**
     * Sent by the full-screen preview: items whose checked state changed are redrawn, and the
     * counters and upload button are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SimplePhotoLocalGridSelectEvent event) {
        if (mAdapter != null) {
            if (event.fullScreenNewlySelectList != null) {
                mAdapter.notifyAnyItemChange(event.fullScreenNewlySelectList);
            }

            checkUploadBtnEnable();
        }
    }

    /**
     * Shortcut launches go home on tab 0 without calling finish here; every other launch finishes,
     * going home first when requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishPhotoGridEvent event) {
        if (getIntent() != null &&
                "pig_icon_shortcut".equals(mFrom)) {
            EventBus.getDefault().postSticky(new TabDefaultSwitchEvent(0));
            Global.startHome(SolteFenApplication.getInstance());
        } else {
            if (isNeedJumpToHome) {
                Global.startHome(SolteFenApplication.getInstance());
            }
            finish();
        }
    }

    /**
     * Keeps the grid aligned with the preview page; -1 means no position and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollPhotoGridEvent event) {
        if (mRV != null && event.scrollPosition != -1) {
            mRV.scrollToPosition(event.scrollPosition);

            // Only when the page changed does the highlight move, with payload false for the old
            // cell and true for the new one.
            if (mEnterPosition != event.scrollPosition) {
                mAdapter.notifyItemChanged(mEnterPosition, false);
                mAdapter.notifyItemChanged(event.scrollPosition, true);

                mEnterPosition = event.scrollPosition;
            }
        }
    }

    /**
     * Both cases go through the select-event handler; a null list only refreshes the counters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectNewlyPhotoEvent event) {
        if (event.newlyList == null) {
            onEvent(new SimplePhotoLocalGridSelectEvent());
        } else {
            onEvent(new SimplePhotoLocalGridSelectEvent(event.newlyList));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MediaPerviewEvent event) {
        mEnterPosition = event.clickPosition;
    }


    /**
     * Animations and timers are cancelled first so no callback touches the views after teardown;
     * the scan is stopped only when permission was held at launch.
     */
    @Override
    protected void onDestroy() {
        releaseAIAnim();
        if (mTopDateBarSub != null) {
            mTopDateBarSub.unsubscribe();
        }
        if (mFastScrollBarSub != null) {
            mFastScrollBarSub.unsubscribe();
        }
        if (permissionIncoming) {
            SolteFenAI.getInstance()
                    .listener(null)
                    .stopScan();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //显示在top right，代表当前显示的照片的日期
    private void showCurrentScrollDateOnTheTop() {
        if (mCurrentDataDate != null) {
            if (mTopDateBarAnim == null) {
                mTopDateBarAnim = new AnimVisibilityController(mTopDateTV, R.anim.fade_in, R.anim.fade_out);
            }

            //显示当前片位日期
            mTopDateTV.setText(DateHelper.prettifyDate(new Date(mCurrentDataDate)));
            mTopDateBarAnim.show();

            // Cancelling the previous timer keeps an older hide from firing in the middle of a new
            // scroll.
            if (mTopDateBarSub != null) {
                mTopDateBarSub.unsubscribe();
            }
            mTopDateBarSub = Observable.just(0)
                    .delay(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            mTopDateBarAnim.hide();
                        }
                    });
        } else if (mTopDateBarAnim != null) {
            mTopDateBarAnim.hide();
        }
    }

    //显示手指当前拖动到快速滚动条的位置的日期
    private void showCurrentScrollDateInTheMiddle(boolean needShow) {
        if (needShow && mCurrentDataDate != null) {
            if (mMiddleDateBarAnim == null) {
                mMiddleDateBarAnim = new AnimVisibilityController(mDatePopView, R.anim.fade_in, R.anim.fade_out);
            }

            mDatePopTV.setText(DateHelper.prettifyDate(new Date(mCurrentDataDate)));
            mMiddleDateBarAnim.show();
        } else if (mMiddleDateBarAnim != null) {
            mMiddleDateBarAnim.hide();
        }
    }

    /**
     * Moves the thumb, shows it with a slide, and schedules the slide-out: 500 ms after the first
     * show, 2 seconds after later ones.
     */
    private void showFastScrollBar(int topMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mScrollBar.getLayoutParams();
        params.topMargin = topMargin;
        mScrollBar.setLayoutParams(params);

        if (mFastScrollBarAnim == null) {
            mFastScrollBarAnim = new AnimVisibilityController(mScrollBar, R.anim.scroll_bar_slide_in, R.anim.scroll_bar_slide_out);
        }
        mFastScrollBarAnim.show();

        if (mFastScrollBarSub != null) {
            mFastScrollBarSub.unsubscribe();
        }
        Observable<Integer> just = Observable.just(0);
        if (firstScrollBarView) {
            just = just.delay(500, TimeUnit.MILLISECONDS);
            firstScrollBarView = false;
        } else {
            just = just.delay(2, TimeUnit.SECONDS);
        }
        mFastScrollBarSub = just
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        mFastScrollBarAnim.hide();
                    }
                });
    }

    /**
     * Counts selected photos, videos and located items to build the count label and set the upload
     * button state; any exception leaves the views as they were.
     */
    public void checkUploadBtnEnable() {
        try {
            LinkedHashSet<MediaEntity> list = mAdapter.getSelectedList();

            int count = list != null ? list.size() : 0;
            int photoCount = 0;
            int videoCount = 0;
            int locationCount = 0;
            if (null != list) {
                for (MediaEntity media : list) {
                    if (media.isVideo()) {
                        ++videoCount;
                    } else {
                        ++photoCount;
                    }

                    // An item counts as located when either coordinate is non-zero.
                    if (media.getLongitude() != 0 || media.getLatitude() != 0) {
                        ++locationCount;
                    }
                }
            }

            int photoStrResID = R.string.photos_count_1;
            int videoStrResID = R.string.videos_count_1;

            // Mixed selections join both labels, e.g. 3 photos and 1 video use the plural photo
            // string and the singular video string around " + ".
            if (photoCount > 0 && videoCount > 0) {
                mNumTV.setText(
                        new StringBuilder()
                                .append(
                                        Global.getString(
                                                photoCount >= 2 ? R.string.photos_count_2 : photoStrResID,
                                                photoCount))
                                .append(" + ")
                                .append(
                                        Global.getString(
                                                videoCount >= 2 ? R.string.videos_count_2 : videoStrResID,
                                                videoCount))
                                .toString());
            } else if (photoCount > 0) {
                mNumTV.setText(
                        Global.getString(
                                photoCount >= 2 ? R.string.photos_count_2 : photoStrResID,
                                photoCount));
            } else if (videoCount > 0) {
                mNumTV.setText(
                        Global.getString(
                                videoCount >= 2 ? R.string.videos_count_2 : videoStrResID,
                                videoCount));
            } else {
                mNumTV.setText(null);
            }

            // The located-item text is still filled even though the view is hidden.
            mLocationCount.setVisibility(View.GONE);
            mLocationCount.setText(Global.getString(R.string.moment_has_location_count, locationCount));

            mUploadBtn.setText(Global.getString(R.string.next));
            // The button is dimmed to 0.6 alpha and disabled while nothing is selected.
            mUploadBtn.setAlpha(count > 0 ? 1 : 0.6f);
            mUploadBtn.setEnabled(count > 0);

            mRV4SV.setVisibility(View.GONE);
        } catch (Throwable e) {
        }
    }

    /**
     * Enables the folder button once folders exist.
     */
    public void setAlbumFolderAdapter(NAlbumFolderCursorAdapter adapter1) {
        mAlbumFolderAdapter = adapter1;
        if (folderBtn != null) {
            folderBtn.setEnabled(true);
        }
    }

    /**
     * Reads the stored banner JSON on an IO thread and shows it on the main thread only when it
     * has not expired and its content is not blank.
     */
    private void checkNotificationState() {
        Single.just(SharedPreferenceProvider.getInstance().getUserSPString("TokenBanner", null))
                .map(ss -> {
                    if (!TextUtils.isEmpty(ss)) {
                        UploadTokenFile.TokenBanner tokenBanner = new Gson().fromJson(ss, UploadTokenFile.TokenBanner.class);
                        if (tokenBanner != null) {
                            if (System.currentTimeMillis() < tokenBanner.expiration &&
                                    !TextUtils.isEmpty(tokenBanner.content.replace(" ", ""))) {            //没有过期
                                // Stored for the click listener; it is written on the IO thread
                                // and read later on the main thread.
                                mBanner = tokenBanner;
                                return tokenBanner.content;
                            }
                        }
                    }
                    return null;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<String>() {
                    @Override
                    public void onNext(String o) {
                        if (!TextUtils.isEmpty(o)) {
                            // Inflated at most once, since this check runs once per creation.
                            mNotifyBarVS.inflate();
                            TextView tv = findViewById(R.id.tvDue);
                            tv.setText(o);

                            findViewById(R.id.local_select_photo_notification_root).setOnClickListener(v -> {
                                // A click opens the banner link only when one is set.
                                if (mBanner != null && !TextUtils.isEmpty(mBanner.open_url)) {
                                    SwitchToUriHelper.openSafeWebView(v.getContext(), Uri.parse(mBanner.open_url));
                                }
                            });
                        }
                    }
                });
    }

    UploadTokenFile.TokenBanner mBanner;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Returning from the settings screen checks permission again: still missing closes the
            // screen, granted continues loading.
            case REQUEST_PERMISSION_SETTING: {
                if (!checkPermission(112)) {
                    finish();
                } else {
                    onPermissionGranted();
                }
                break;
            }
            // A successful result here closes the picker, going home first when to_home was
            // requested.
            case 309: {
                if (resultCode == Activity.RESULT_OK) {
                    if (isNeedJumpToHome) {
                        Global.startHome(this);
                    }
                    finish();
                }
                break;
            }
            case 10021: {
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
            }
            // These request codes all close the picker after a successful result.
            case 278:
            case 776:
            case 1001:
            case 8003: {
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
            }

            // A recorded video path is turned into a content URI; on success the result carries
            // type "video", the current time as taken_at and the URI string.
            case 8009: {
                if (data != null) {
                    String file_path = data.getStringExtra("output");
                    if (!TextUtils.isEmpty(file_path)) {
                        Uri uri = GetContentHelper.getVideoContentUri(this, file_path);
                        if (uri == null) {
                            THToast.show(R.string.record_failed);
                        } else {
                            Intent i = new Intent();
                            i.putExtra(NEW_PHOTO_LOCAL_GRID_SELECTED_TYPE, "video");
                            i.putExtra("taken_at", System.currentTimeMillis());
                            i.putExtra("uri", uri.toString());
                            setResult(Activity.RESULT_OK, i);
                            finish();
                        }
                    }
                }
                break;
            }
            // A picture path is accepted only when the file exists and is non-empty; the result
            // carries type "picture", the current time and the path.
            case 8000: {
                if (data != null) {
                    String result = data.getStringExtra("output");
                    if (result != null) {
                        File f = new File(result);
                        if (f.exists() && f.length() > 0) {
                            Intent i = new Intent();
                            i.putExtra(NEW_PHOTO_LOCAL_GRID_SELECTED_TYPE, "picture");
                            i.putExtra("taken_at", System.currentTimeMillis());
                            i.putExtra(NEW_PHOTO_LOCAL_GRID_SELECTED_PATH, result);
                            setResult(Activity.RESULT_OK, i);
                            finish();
                        }
                    }
                }
                break;
            }
            // A full refresh runs only when onActivityReenter has not already redrawn the
            // returning cell.
            case 9200: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (!reentered)
                        mAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * The parent runs first, then the selection size is logged and an upload-dialog event is
     * posted.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mAdapter != null) {
            LinkedHashSet<MediaEntity> list = mAdapter.getSelectedList();
            THStatisticsUtils.recordEventOnlyToFB("local_upload_back", list != null ? list.size() : 0);
        }
        EventBus.getDefault().post(new ShowNewUserUploadDialogEvent("local_upload_back"));
    }

    /**
     * Carried as a sticky EventBus event from the launchers to onPermissionGranted, which removes
     * it.
     */
    public static class SimplePhotoLocalGridEnterBean {
        public List<String> defaultSelectedList;
        public String scrollPath;

        public SimplePhotoLocalGridEnterBean(List<String> defaultSelectedList, String scrollPath) {
            this.defaultSelectedList = defaultSelectedList;
            this.scrollPath = scrollPath;
        }
    }

    /**
     * Shorthand with no preselection.
     */
    public static void launchActivity(Context context, String memberId, String from, String scrollPath) {
        launchActivity(context, memberId, null, from, scrollPath);
    }

    public static void launchActivity(Context context, String memberId, List<String> defaultSelectedList, String from, String scrollPath) {
        // Stored globally; toUpload's "ai" branch reads it to choose the baby that gets the
        // upload.
        GlobalData.gDefaultToUploaderMemberId = memberId;
        // All media types, no camera button, at most 500 items.
        launchActivity(context, false, MimeType.ofAll(), 500, defaultSelectedList, from, scrollPath);
    }

    /**
     * The picker for the short video (MV) entry: local videos only, with the usual 500 limit.
     */
    public static void launch4SVideo(Context context) {
        launchActivity(context, false, MimeType.ofVideo(), 500, null, null, null);
    }

    public static void launchActivityForTag(Context context, TagEntity entity, long babyId) {
        launchActivityForTag(context, entity, babyId, null);
    }

    /**
     * The tag entity travels as a sticky event posted before the start, so
     * getIntentDataInActivityBase can take it during creation.
     */
    public static void launchActivityForTag(Context context, TagEntity entity, long babyId, String sourceKey) {
        Intent i = new Intent(context, SimplePhotoLocalGridActivity.class);
        i.putExtra("max_image_number", 500);
        i.putExtra("show_camera_button", false);
        i.putExtra("baby_id", babyId);
        i.putExtra("from", "tag");
        i.putExtra("tag", sourceKey);
        EventBus.getDefault().postSticky(entity);
        context.startActivity(i);
    }

    public static void launchActivityForHeightOrWeight(AppCompatActivity context, List<String> defaultSelectedList) {
        Intent i = new Intent(context, SimplePhotoLocalGridActivity.class);
        i.putExtra("max_image_number", 500);
        // Uses the caller's simple class name, so toUpload's height/weight branch is taken when
        // the caller is HeightAndWeightFamilyRecordActivity.
        i.putExtra("from", context.getClass().getSimpleName());
        // The enter bean is posted only for a non-empty preselection.
        if (defaultSelectedList != null && !defaultSelectedList.isEmpty()) {
            EventBus.getDefault().postSticky(new SimplePhotoLocalGridEnterBean(defaultSelectedList, null));
        }
        context.startActivityForResult(i, SIMPLE_PHOTO_LOCAL_GRID_REQUEST);
    }

    /**
     * Builds the intent, then starts for a result when the context is an Activity and as a plain
     * start otherwise, where no result comes back.
     */
    private static void launchActivity(
            Context context,
            boolean showCamera,
            int type,
            int max_image_number,
            List<String> defaultSelectedList,
            String from,
            String scrollPath) {
        Intent intent = getLaunchActivityIntent(
                context,
                showCamera,
                type,
                max_image_number,
                defaultSelectedList,
                from,
                scrollPath
        );
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, SIMPLE_PHOTO_LOCAL_GRID_REQUEST);
        } else {
            context.startActivity(intent);
        }
    }

    public static Intent getLaunchActivityIntent(Context context, boolean showCamera, int type,
                                                 int max_image_number, List<String> defaultSelectedList, String from) {
        // Same as the longer overload with no scroll path.
        return getLaunchActivityIntent(context, showCamera, type, max_image_number, defaultSelectedList, from, null);
    }

    public static Intent getLaunchActivityIntent(Context context, boolean showCamera, int type,
                                                 int max_image_number, List<String> defaultSelectedList, String from, String scrollPath) {
        // Clears the AI guide flag on every launch, so toUpload's statistics label depends only on
        // later settings.
        GlobalData.isFromMyselfTimeAIGuide = false;
        Intent intent = new Intent(context, SimplePhotoLocalGridActivity.class);
        intent.putExtra("max_image_number", max_image_number);
        intent.putExtra("show_camera_button", showCamera);
        intent.putExtra("type", type);
        // An empty "from" falls back to the caller's simple class name.
        intent.putExtra("from", TextUtils.isEmpty(from) ? context.getClass().getSimpleName() : from);
        if (!CollectionUtils.isEmpty(defaultSelectedList)) {
            EventBus.getDefault().postSticky(new SimplePhotoLocalGridEnterBean(defaultSelectedList, scrollPath));
        }
        return intent;
    }

    /**
     * When coming back from the preview, maps the shared element to the image in the cell at
     * mExitPosition so the photo animates back into place.
     */
    private void initTransition() {
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // With no exit position the default mapping is kept.
                if (mExitPosition != -1 && mRV != null) {
                    RecyclerView.ViewHolder holder = mRV.findViewHolderForAdapterPosition(mExitPosition);
                    if (holder != null) {
                        PhotoLocalGridImageView view = holder.itemView.findViewById(R.id.photo_local_grid_item);
                        if (view != null) {
                            // Any failure to find the cell or its image clears the map, so no
                            // image animates to the wrong place.
                            sharedElements.clear();
                            ImageView imageView = view.getImageView();
                            sharedElements.put(imageView.getTransitionName(), imageView);
                        } else {
                            sharedElements.clear();
                        }
                    } else {
                        sharedElements.clear();
                    }
                }
            }

            @Override
            public void onSharedElementEnd(List<String> sharedElementNames,
                                           List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
                // Redraws the returning cell with payload false after the transition ends and
                // forgets the position.
                if (mExitPosition != -1) {
                    mAdapter.notifyItemChanged(mExitPosition, false);
                    mExitPosition = -1;
                }
            }
        });
    }

    private boolean reentered = false;

    public void setReentered(boolean reentered) {
        this.reentered = reentered;
    }

    /**
     * Redraws the cell the preview returned to with payload true and records the reenter, so
     * request code 9200 skips its full refresh.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK) {
            mExitPosition = data.getIntExtra("exitPosition", -1);
            mAdapter.notifyItemChanged(mExitPosition, true);
        }
        reentered = true;
    }

    /**
     * Creates one moment per selected item for the given baby, queues each through
     * MomentPostOffice, and in finally closes both helpers and reloads the upload tasks when
     * anything was queued.
     */
    private void upload4AI(Baby baby) {
        boolean uploaded = false;
        OfflineDataCacheHelperOrm dbHelper_dataCache = OfflineDataCacheHelperOrm.getHelper();
        NMomentUploadedHelperOrm dbHelper_uploaded = NMomentUploadedHelperOrm.getHelper();
        try {
            LinkedHashSet<MediaEntity> data = mAdapter.getSelectedList();
            long lastUploadTime = 0;
            for (MediaEntity media : data) {
                uploaded = true;

                String path = media.getLocalPath();
                // The taken date is read from the file path, falling back to the entity's create
                // time.
                Date photoTaken = new Date(ViewHelper.getDateTakenFromPath(path, media.getCreateTime()));

                NMoment moment = NMomentFactory.getInstance().createMoment(baby.id,
                        path,
                        media.getOrientation(),
                        photoTaken,
                        baby.getRelation(),
                        media.getWidth(),
                        media.getHeight(),
                        media.isVideo() ? media.getDuration() / 1000L : null
                );

                if (photoTaken.getTime() > lastUploadTime) {
                    lastUploadTime = photoTaken.getTime();
                }

                MomentPostOffice.insertSimpleMoment(
                        dbHelper_dataCache,
                        dbHelper_uploaded,
                        moment);
            }
        } catch (Exception e) {
            // Moments already queued are still uploaded.
        } finally {
            if (dbHelper_dataCache != null) {
                dbHelper_dataCache.close();
            }
            if (dbHelper_uploaded != null) {
                dbHelper_uploaded.close();
            }

            if (uploaded) {
                THUploadTaskManager.getInstance().reloadAllData();
            }
            // A stored launch type above zero logs "normal", otherwise "register", with the
            // selection size.
            if (SharedPreferenceProvider.getInstance().getBoostSP().getInt("LAUNCH_TYPE", 0) > 0) {
                THStatisticsUtils.recordEvent(null, "ai_manual_upload_done", "from", "normal", "count", String.valueOf(mAdapter.getSelectedList().size()));
            } else {
                THStatisticsUtils.recordEvent(null, "ai_manual_upload_done", "from", "register", "count", String.valueOf(mAdapter.getSelectedList().size()));
            }
        }
    }


    /**
     * Marks the member's faces as read only when the current baby has uploads, yet refreshes the
     * header whenever a member is selected; without storage permission at launch it does nothing.
     */
    private void setAiRead() {
        if (!permissionIncoming) {
            return;
        }
        String mId = MemberProvider.getInstance().getCurrentSelectedMemberId();
        if (mId != null) {
            if(LocalTimelineHelper.currentBabyIsUploaded()) {
                MiceFaceDetectHelper.setAIRead(mId);
            }
            EventBus.getDefault().post(new RefreshHeaderAIEvent());
        }

    }

    /**
     * Cancels every property and view animation on the scan screen, hides the rotating radar, and
     * drops the cached result, so later readers of aiResultCache must load it again.
     */
    private void releaseAIAnim() {
        if (mFindAnimSubject != null) {
            mFindAnimSubject.onCompleted();
            mFindAnimSubject = null;
        }
        if (findViewById(R.id.ai_anim_iv1) != null)
            (findViewById(R.id.ai_anim_iv1)).animate().cancel();
        if (findViewById(R.id.ai_anim_iv2) != null)
            (findViewById(R.id.ai_anim_iv2)).animate().cancel();
        if (findViewById(R.id.ai_anim_iv3) != null)
            (findViewById(R.id.ai_anim_iv3)).animate().cancel();
        if (findViewById(R.id.ai_anim_iv4) != null)
            (findViewById(R.id.ai_anim_iv4)).animate().cancel();
        if (findViewById(R.id.ai_anim_iv5) != null)
            (findViewById(R.id.ai_anim_iv5)).animate().cancel();
        if (findViewById(R.id.ai_anim_iv6) != null)
            (findViewById(R.id.ai_anim_iv6)).animate().cancel();
        if (findViewById(R.id.facedetection_radarIV2) != null)
            (findViewById(R.id.facedetection_radarIV2)).animate().cancel();
        if (findViewById(R.id.facedetection_radarIV3) != null)
            (findViewById(R.id.facedetection_radarIV3)).animate().cancel();
        if (findViewById(R.id.facedetection_radarIV3) != null)
            (findViewById(R.id.facedetection_radarIV3)).clearAnimation();
        if (findViewById(R.id.facedetection_avatar_iv) != null)
            (findViewById(R.id.facedetection_avatar_iv)).animate().cancel();
        if (radarAnim != null)
            radarAnim.cancel();
        radarAnim = null;
        if (findViewById(R.id.facedetection_radarIV3) != null)
            (findViewById(R.id.facedetection_radarIV3)).setVisibility(View.GONE);
        if (mAIIvs != null) {
            for (ImageView iv : mAIIvs) {
                iv.animate().cancel();
            }
        }
        aiResultCache = null;
    }

    /**
     * Resets the scan state, inflates the scan screen on first use, and restores every animated
     * view to full size, because firstAIAnim leaves them shrunk and transparent.
     */
    private void showAIScan() {
        resetScanState();
        if (aiRoot == null) {
            aiRootVS.inflate();
            aiRoot = (ViewGroup) findViewById(R.id.local_selector_ai_root);
            mAIIvs = new ImageView[]{
                    findViewById(R.id.facedetection_iv1),
                    findViewById(R.id.facedetection_iv2),
                    findViewById(R.id.facedetection_iv3),
                    findViewById(R.id.facedetection_iv4),
                    findViewById(R.id.facedetection_iv5)
            };
        }

        IMember member = MemberProvider.getInstance().getCurrentSelectedMember();
        ImageView mAvatar = findViewById(R.id.facedetection_avatar_iv);
        // Without a member avatar the default baby avatar is used.
        if (member != null && member.getMAvatar() != null) {
            ImageLoaderHelper.getInstance().showCircle(member.getMAvatar(), mAvatar);
        } else {
            mAvatar.setImageResource(R.drawable.family_tree_baby_avatar);
        }

        aiRoot.setVisibility(View.VISIBLE);

        findViewById(R.id.facedetection_startBtn).setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.facedetection_scanning_progress2)).setText("");

        // Restores visibility, alpha and scale of every view firstAIAnim changes.
        showUI(
                findViewById(R.id.ai_anim_iv1),
                findViewById(R.id.ai_anim_iv2),
                findViewById(R.id.ai_anim_iv3),
                findViewById(R.id.ai_anim_iv4),
                findViewById(R.id.ai_anim_iv5),
                findViewById(R.id.ai_anim_iv6),
                mAvatar,
                findViewById(R.id.facedetection_radarIV2)
        );
        findViewById(R.id.facedetection_radarIV).setVisibility(View.VISIBLE);
        findViewById(R.id.facedetection_radarIV3).setVisibility(View.GONE);
        findViewById(R.id.tv_scan_empty_iv).setVisibility(View.GONE);
        findViewById(R.id.facedetection_no_photo_tips_tv).setVisibility(View.GONE);

        TextView tv1 = findViewById(R.id.facedetection_scanning_progress1);
        TextView tv2 = findViewById(R.id.facedetection_scanning_progress2);
        tv1.setVisibility(View.VISIBLE);
        tv2.setVisibility(View.VISIBLE);
        // On French devices the tip text gets a localized article before the word for baby.
        if (DeviceUtils.isFrance()) {
            tv1.setText(Global.getString(R.string.ai_photo_tips, LocalizationUtils.getArticleString(Global.getString(R.string.baby), false)));
        } else {
            tv1.setText(Global.getString(R.string.ai_photo_tips, ""));
        }
        tv2.setText("");
        findViewById(R.id.facedetection_stopBtn).setVisibility(View.GONE);
        // The start button asks for permission again, then clears old face data on an IO thread
        // and starts the intro animation.
        findViewById(R.id.facedetection_startBtn).setOnClickListener(v -> {
            requestPermissionByTag(112, new DataCallback<Boolean>() {
                @Override
                public void dataLoadSuccess(Boolean data, Object... args) {
                    isShowAIScanning = true;
                    ThreadHelper.runOnIO(() -> SolteFenAI.getInstance().clear(SimplePhotoLocalGridActivity.this));
                    showAIScanAnim();
                }

                @Override
                public void dataLoadFail(Object... args) {
                    THToast.show(R.string.no_permission_storage_content);
                }
            });
        });
    }

    /**
     * Resets each view to visible, opaque and full scale.
     */
    private void showUI(View... views) {
        for (View v : views) {
            v.setVisibility(View.VISIBLE);
            v.setAlpha(1f);
            v.setScaleX(1f);
            v.setScaleY(1f);
        }
    }

    /**
     * Hides the six decorative images with staggered delays up to 650 ms, then shrinks the radar
     * and avatar from 300 ms over 400 ms.
     */
    private void firstAIAnim() {
        findViewById(R.id.ai_anim_iv2).animate().alpha(0f).scaleX(0f).scaleY(0f).start();
        findViewById(R.id.ai_anim_iv4).animate().alpha(0f).scaleX(0f).scaleY(0f).setStartDelay(150).start();
        findViewById(R.id.ai_anim_iv6).animate().alpha(0f).scaleX(0f).scaleY(0f).setStartDelay(200).start();
        findViewById(R.id.ai_anim_iv3).animate().alpha(0f).scaleX(0f).scaleY(0f).setStartDelay(500).start();
        findViewById(R.id.ai_anim_iv1).animate().alpha(0f).scaleX(0f).scaleY(0f).setStartDelay(600).start();
        findViewById(R.id.ai_anim_iv5).animate().alpha(0f).scaleX(0f).scaleY(0f).setStartDelay(650).start();
        findViewById(R.id.facedetection_radarIV2).animate().scaleX(0.85f).scaleY(0.85f).setStartDelay(300).setDuration(400).start();
        findViewById(R.id.facedetection_avatar_iv).animate().scaleX(0.55f).scaleY(0.55f).setStartDelay(300).setDuration(400).start();
        ((TextView) findViewById(R.id.facedetection_scanning_progress1)).setText(Global.getString(R.string.scanning));
        findViewById(R.id.facedetection_startBtn).setVisibility(View.INVISIBLE);
    }

    private void showAIScanAnim() {
        firstAIAnim();
        // Waits 1 second so the staggered hiding is mostly done before scanning starts.
        ThreadHelper.postOnUIDelayed(this::starAIScan, 1000);
    }

    private Animation radarAnim;

    /**
     * Posted with a delay, so the destroyed check keeps it from touching views after the screen
     * closed.
     */
    private void starAIScan() {
        if (isDestroyed()) {
            return;
        }

        findViewById(R.id.facedetection_radarIV3).setAlpha(0f);
        findViewById(R.id.facedetection_radarIV3).setVisibility(View.VISIBLE);
        findViewById(R.id.facedetection_radarIV3).animate().alpha(1f).start();

        radarAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_center);
        findViewById(R.id.facedetection_radarIV3).startAnimation(radarAnim);

        findViewById(R.id.facedetection_startBtn).setVisibility(View.GONE);
        PressTextView stopBtn = findViewById(R.id.facedetection_stopBtn);
        stopBtn.setVisibility(View.VISIBLE);
        stopBtn.setEnabled(false);

        // Stop button stays disabled for a 10 second countdown.
        ThreadHelper.runOnBG(() -> {
            // Counts 10 to 1, showing the number and sleeping 1 second each time; after the last
            // sleep the button is enabled with its plain label.
            for (int countdown = 10; countdown > 0; countdown--) {
                try {
                    final int c = countdown;
                    ThreadHelper.runOnUI(() -> stopBtn.setText(getString(R.string.stop) + "(" + c + ")"));
                    Thread.sleep(1000);
                    if (countdown == 1) {
                        ThreadHelper.runOnUI(() -> {
                            stopBtn.setEnabled(true);
                            stopBtn.setText(getString(R.string.stop));
                            // Stopping waits 200 ms after stopScan before treating the scan as
                            // finished and showing the results found so far.
                            stopBtn.setOnClickListener(v -> {
                                SolteFenAI.getInstance().stopScan();
                                ThreadHelper.postOnUIDelayed(() -> {
                                    isShowAIScanning = false;
                                    setAiRead();
                                    launchAIResult();
                                    aiScanningBar(false);
                                }, 200);

                            });
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        IMember member = MemberProvider.getInstance().getCurrentSelectedMember();
        if (member != null) {
            Long mBirthday = member.getMBirthday();
            // Scans from the member's birthday, or from 0 when none is set.
            scan(mBirthday == null ? 0 : mBirthday);
        }
    }

    /**
     * Shows a random found face and the highest percentage so far; a value of 1 or more switches
     * to the results instead.
     */
    private void refreshProgress(float mProgress) {
        if (isDestroyed()) {
            return;
        }

        if (aiRoot != null) {
            findViewById(R.id.facedetection_scanning_progress2).setVisibility(View.VISIBLE);

            if (!entities.isEmpty()) {
                // Index 0 when only one face exists, otherwise a random one.
                AIFaceEntity entity = entities.get(entities.size() >= 2 ? mRandom.nextInt(entities.size()) : 0);
                findAnim(entity.getUriString());
            }
            ThreadHelper.runOnUI(() -> {
                if (mProgress >= 1) {
                    launchAIResult();
                } else if (mProgress > latestProgress) {
                    latestProgress = mProgress;
                    // Truncates to two decimals, e.g. 0.123456 becomes (int) 1234.56 = 1234, then
                    // 12.34, shown as "12.34%".
                    double p = (int) (latestProgress * 10000) / 100.d;
                    String text = String.format("%s %.02f%%", Global.getString(R.string.scanning), p);
                    ((TextView) findViewById(R.id.facedetection_scanning_progress1)).setText(text);

                    IMember member = MemberProvider.getInstance().getCurrentSelectedMember();
                    ((TextView) findViewById(R.id.facedetection_scanning_progress2)).setText(
                            entities.isEmpty()
                                    ? null
                                    : Html.fromHtml(Global.getString(R.string.scanning_result,
                                    entities.size(),
                                    member == null ? "" : member.getReallyName())));
                }
            });
        } else {
            // Without the scan screen only the small scanning bar is refreshed.
            aiScanningBar(false);
        }
    }

    /**
     * throttleFirst passes at most one path every 800 ms and drops the rest, so fast progress does
     * not flood the thumbnails.
     */
    public void findAnim(String path) {
        if (path == null) return;
        if (mFindAnimSubject == null) {
            mFindAnimSubject = PublishSubject.create();
            subscribe = mFindAnimSubject.throttleFirst(800, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<String>() {
                        @Override
                        public void onNext(String path) {
                            Log.d(TAG, "findAnim: onNext , path=" + path);
                            reallyShowAnim(path);
                        }
                    });
        }
        Log.d(TAG, "findAnim: currentThread" + Thread.currentThread() + "=" + mFindAnimSubject.hasCompleted() + "=");
        mFindAnimSubject.onNext(path);
    }

    /**
     * Loads the face into the next slot in turn, e.g. index 7 of five slots uses slot 2, then
     * fades it in while scaling from 0.3 and fades it out.
     */
    private void reallyShowAnim(String path) {
        if (isDestroyed()) {
            return;
        }

        try {
            ImageView iv = mAIIvs[(mFindAnimIndex++) % mAIIvs.length];
            ImageLoaderHelper.getInstance().showV2(null, path, null, ImageLoaderHelper.IMG_WIDTH_SMALL, iv);
            ObjectAnimator alphaA = ObjectAnimator.ofFloat(iv, "alpha", 0f, 1f);
            ObjectAnimator alphaB = ObjectAnimator.ofFloat(iv, "alpha", 1f, 0f);
            // Random final scale between 0.8 and 1.0.
            float scale = (float) (new Random().nextFloat() * 0.2 + 0.8);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv, "scaleX", 0.3f, scale);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv, "scaleY", 0.3f, scale);
            AnimatorSet animSetXY = new AnimatorSet();
            animSetXY.setDuration(700);
            animSetXY.play(alphaA).with(scaleX).with(scaleY);
            // The fade-out starts after the fade-in, so one showing lasts about 1.4 seconds.
            animSetXY.play(alphaB).after(alphaA);
            animSetXY.start();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void scan(long startTaken) {
        // No scan starts once the close button was pressed.
        if (isClosedUI) {
            return;
        }

        // Set before the scan starts; aiListener clears it on the first callback.
        MiceFaceDetectHelper.setCrashTime(System.currentTimeMillis());
        SolteFenAI.getInstance()
                .listener(aiListener)
                .scan(this, startTaken);
    }

    /**
     * isProcessingAIResult keeps this from running twice until showAIResult or showEmptyUI clears
     * it.
     */
    private void launchAIResult() {
        if (isProcessingAIResult) {
            return;
        }
        isProcessingAIResult = true;
        if (aiRoot != null) {
            ((TextView) findViewById(R.id.facedetection_scanning_progress1)).setText(R.string.processing);
            ((TextView) findViewById(R.id.facedetection_scanning_progress2)).setText(null);
            findViewById(R.id.facedetection_startBtn).setVisibility(View.GONE);
            findViewById(R.id.facedetection_stopBtn).setVisibility(View.INVISIBLE);
            releaseAIAnim();
        }
        try {
            ThreadHelper.runOnIO(() -> {
                Log.d(TAG, "launchAIResult: entitiesFromDB query!");
                // Only child faces are kept, read from the face database on an IO thread.
                Set<AIFaceEntity> aiFaceEntities = SolteFenAI.getInstance().entitiesFromDB(this).stream()
                        .filter(aIFaceEntity -> aIFaceEntity.isChild())
                        .collect(Collectors.toSet());
                Log.d(TAG, "launchAIResult: entitiesFromDB done! aiFaceEntities=" + aiFaceEntities.size());
                if (isDestroyed()) {
                    return;
                }

                if (aiFaceEntities.isEmpty()) {
                    showEmptyUI();
                } else {
                    List<AIFaceEntity> results = new ArrayList<>(aiFaceEntities);
                    // Newest taken first.
                    results.sort((a, b) -> Long.compare(b.getTaken(), a.getTaken()));
                    mNPresenter.loadAIData(results, aiResultCache -> {
                        if (isDestroyed()) {
                            return;
                        }
                        this.aiResultCache = aiResultCache;
                        showAIResult();
                        aiScanningBar(false);
                        // Clears the first-use flag, so the next AI tab visit shows stored results
                        // at once.
                        SharedPreferenceProvider.getInstance().putUserSPBoolean("LocalSelectorAI", false);
                    });
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * Shows the no-face state only while the AI tab is active, and clears the processing flag in
     * either case so a later result can be shown.
     */
    private void showEmptyUI() {
        ThreadHelper.runOnUI(() -> {
            if (isDestroyed()) {
                return;
            }
            if (findViewById(R.id.local_selector_ai_btn).getTag() != null) {
                if (aiRoot == null) {
                    aiRootVS.inflate();
                    aiRoot = (ViewGroup) findViewById(R.id.local_selector_ai_root);
                }
                aiRoot.setVisibility(View.VISIBLE);
                findViewById(R.id.facedetection_radarIV).setVisibility(View.GONE);
                findViewById(R.id.facedetection_radarIV2).setVisibility(View.GONE);
                findViewById(R.id.facedetection_radarIV3).setVisibility(View.GONE);
                findViewById(R.id.ai_anim_iv1).setVisibility(View.GONE);
                findViewById(R.id.ai_anim_iv2).setVisibility(View.GONE);
                findViewById(R.id.ai_anim_iv3).setVisibility(View.GONE);
                findViewById(R.id.ai_anim_iv4).setVisibility(View.GONE);
                findViewById(R.id.ai_anim_iv5).setVisibility(View.GONE);
                findViewById(R.id.ai_anim_iv6).setVisibility(View.GONE);
                findViewById(R.id.facedetection_avatar_iv).setVisibility(View.GONE);
                findViewById(R.id.facedetection_iv1).setVisibility(View.GONE);
                findViewById(R.id.facedetection_iv2).setVisibility(View.GONE);
                findViewById(R.id.facedetection_iv3).setVisibility(View.GONE);
                findViewById(R.id.facedetection_iv4).setVisibility(View.GONE);
                findViewById(R.id.facedetection_iv5).setVisibility(View.GONE);
                findViewById(R.id.facedetection_scanning_progress1).setVisibility(View.GONE);
                findViewById(R.id.facedetection_scanning_progress2).setVisibility(View.GONE);
                findViewById(R.id.facedetection_startBtn).setVisibility(View.GONE);
                findViewById(R.id.facedetection_stopBtn).setVisibility(View.GONE);
                findViewById(R.id.tv_scan_empty_iv).setVisibility(View.VISIBLE);
                TextView tipsTV = findViewById(R.id.facedetection_no_photo_tips_tv);
                if (DeviceUtils.isFrance()) {
                    tipsTV.setText(Global.getString(R.string.no_ai_photo_tips,
                            LocalizationUtils.getArticleString(Global.getString(R.string.baby), false)));
                } else {
                    tipsTV.setText(Global.getString(R.string.no_ai_photo_tips, Global.getString(R.string.baby)));
                }
                tipsTV.setVisibility(View.VISIBLE);
            }
            isProcessingAIResult = false;
        });
    }

    /**
     * Replaces the grid data with the face results, hides the scan screen, and counts uploaded
     * results in the background.
     */
    private void showAIResult() {
        if (isDestroyed()) {
            return;
        }
        isChangedAIData = true;
        if (aiRoot != null) {
            aiRoot.setVisibility(View.GONE);
        }
        mAdapter.setData(aiResultCache.mediaEntityList, null, mNPresenter.getDefaultList(), mScrollPath);
        mRV.scrollToPosition(0);

        isProcessingAIResult = false;

        ThreadHelper.runOnBG(
                this::queryAIUnupload
        );
    }

    /**
     * Hidden while the all tab is active; otherwise a spinning state while scanning or while the
     * uploaded count is unknown, then a select-all toggle and rescan link.
     */
    private void aiScanningBar(boolean needShow) {
        PressTextView allTabBtn = findViewById(R.id.local_selector_all_btn);
        View aiRefreshRoot = findViewById(R.id.local_selector_ai_refresh_root);
        ImageView aiRefreshIV = findViewById(R.id.local_selector_ai_refresh_iv);
        StickyTextView aiRefreshTipsTV = findViewById(R.id.local_selector_ai_refresh_tv);
        TextView aiRefreshBtnTV = findViewById(R.id.local_selector_ai_refresh_btn);
        if (allTabBtn.getTag() != null) {
            aiRefreshRoot.setVisibility(View.GONE);
        } else {
            aiRefreshRoot.setVisibility(View.VISIBLE);
            if (needShow || queryUploadedCount == null) {
                if (radarAnim == null) {
                    radarAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_center);
                }
                aiRefreshIV.setVisibility(View.VISIBLE);
                aiRefreshIV.startAnimation(radarAnim);
                aiRefreshTipsTV.setText(R.string.ai_local_scan_lite);
                aiRefreshTipsTV.setMovementMethod(null);

                /* stop btn */
                aiRefreshBtnTV.setVisibility(View.VISIBLE);
                aiRefreshBtnTV.setText(R.string.stop);
                aiRefreshBtnTV.setTextColor(ResourceUtils.getColorResource(R.color.th_gray));
                aiRefreshBtnTV.setBackgroundResource(R.drawable.bb_white_btn);
                aiRefreshBtnTV.setOnClickListener(v -> {
                    // While spinning, the button stops waiting: setting the count to 0 makes the
                    // next call leave the spinning state.
                    if (aiRefreshIV.getVisibility() == View.VISIBLE) {
                        THStatisticsUtils.recordEventOnlyToOurServer("local_selector_ai_cancel", null);
                        queryUploadedCount = 0;
                        aiScanningBar(false);
                    } else {
                        LinkedHashSet<MediaEntity> selectedList = mAdapter.getSelectedList();

                        // Any label other than select-all means everything is selected, so this
                        // clears all checks and switches the label back.
                        if (!TextUtils.equals(aiRefreshBtnTV.getText(), getString(R.string.select_all2))) {
                            mAdapter.clearSelectedData();
                            ThreadHelper.runOnBG(() -> {
                                if (isDestroyed()) {
                                    return;
                                }
                                List<MediaEntity> allData = mAdapter.getAllData();
                                int size = allData.size();
                                for (int i = 0; i < size; i++) {
                                    MediaEntity mediaEntity = allData.get(i);
                                    mediaEntity.setChecked(false);
                                }
                                ThreadHelper.runOnUI(() -> {
                                    mAdapter.notifyDataSetChanged();
                                    checkUploadBtnEnable();
                                });
                            });
                            aiRefreshBtnTV.setText(R.string.select_all2);
                        } else {
                            checkUploadBtnEnable();
                            ThreadHelper.runOnBG(() -> {
                                if (isDestroyed()) {
                                    return;
                                }
                                List<MediaEntity> allData = mAdapter.getAllData();
                                List<MediaEntity> toSelect = new ArrayList<>();

                                // Checks each non-uploaded, non-error media item; a header is
                                // marked checked only when the next header is reached with no
                                // uploaded item in between, e.g. H1,a,b,H2,c(uploaded),d,H3 checks
                                // H1 but not H2.
                                if (!CollectionUtils.isEmpty(allData)) {
                                    boolean hasHeader = false;
                                    MediaEntity topRealItem = null;
                                    int allDataSize = allData.size();
                                    for (int i = 0; i < allDataSize; i++) {
                                        MediaEntity mediaEntity = allData.get(i);
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        if (mediaEntity.isHeaderItem()) {
                                            if (hasHeader) {
                                                topRealItem.setChecked(true);
                                            }
                                            hasHeader = true;
                                            topRealItem = mediaEntity;
                                        } else if (mediaEntity.isMediaItem() &&
                                                !mediaEntity.isError()) {
                                            if (mediaEntity.isUploaded() != null && mediaEntity.isUploaded()) {
                                                hasHeader = false;
                                            } else {
                                                mediaEntity.setChecked(true);
                                                toSelect.add(mediaEntity);
                                            }
                                        }
                                    }
                                }
                                runOnUiThread(() -> {
                                    if(isDestroyed()){
                                        return;
                                    }
                                    // The items are added on the main thread to the set fetched
                                    // when the button was clicked.
                                    selectedList.addAll(toSelect);
                                    mAdapter.notifyDataSetChanged();
                                    aiRefreshBtnTV.setText(R.string.deselectAll);
                                    checkUploadBtnEnable();
                                    try {
                                        THStatisticsUtils.recordEventOnlyToOurServer("local_selector_ai_selectall",
                                                "" + mAdapter.getSelectedList().size());
                                    } catch (Throwable ignored) {
                                    }
                                });
                            });
                        }
                    }
                });
            } else {
                aiRefreshBtnTV.setText(R.string.select_all2);
                aiRefreshBtnTV.setTextColor(getColor(R.color.local_grid_select_btn_text));
                aiRefreshBtnTV.setBackgroundResource(R.drawable.bb_local_grid_select_btn);

                // Results not yet uploaded, e.g. 40 results with 12 uploaded gives 28; unknown
                // counts give 0.
                int count = queryUploadedCount == null || aiResultCache == null ? 0 : aiResultCache.allEntity.size() - queryUploadedCount;

                if (count > 0) {
                    aiRefreshBtnTV.setVisibility(View.VISIBLE);
                    if (radarAnim != null) {
                        radarAnim.cancel();
                    }
                    aiRefreshIV.clearAnimation();
                    aiRefreshIV.setVisibility(View.GONE);
                    // The text is built in a task posted to the view's queue and ends with a
                    // tappable rescan link and arrow icon.
                    aiRefreshTipsTV.post(() -> {
                        String tips = Global.getString(R.string.ai_local_scan_result, count);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(Global.getString(R.string.text_rescan));
                        builder.append("  ");
                        builder.setSpan(new ImageSpan(SimplePhotoLocalGridActivity.this, R.drawable.arrow_dark_blue_lite, ImageSpan.ALIGN_BASELINE), builder.length() - 1, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                showRescanDialog();
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(false);
                                ds.setColor(getColor(R.color.th_blue_text));
                            }
                        }, 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        aiRefreshTipsTV.setText(tips);
                        aiRefreshTipsTV.appendStick(builder);
                        aiRefreshTipsTV.setMovementMethod(LinkMovementMethod.getInstance());
                        aiRefreshTipsTV.setHighlightColor(Color.TRANSPARENT);
                    });
                } else {
                    aiRefreshBtnTV.setVisibility(View.GONE);
                    if (radarAnim != null) {
                        radarAnim.cancel();
                    }
                    aiRefreshIV.clearAnimation();
                    aiRefreshIV.setVisibility(View.GONE);
                    aiRefreshTipsTV.post(() -> {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(Global.getString(R.string.text_rescan));
                        builder.append("  ");
                        builder.setSpan(new ImageSpan(SimplePhotoLocalGridActivity.this, R.drawable.arrow_dark_blue_lite, ImageSpan.ALIGN_BASELINE), builder.length() - 1, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                showRescanDialog();
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(false);
                                ds.setColor(getColor(R.color.th_blue_text));
                            }
                        }, 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        aiRefreshTipsTV.setText(R.string.ai_local_scan_zero);
                        aiRefreshTipsTV.appendStick(builder);
                        aiRefreshTipsTV.setMovementMethod(LinkMovementMethod.getInstance());
                        aiRefreshTipsTV.setHighlightColor(Color.TRANSPARENT);
                    });
                }
                // Does nothing once a count has run, until clickAITab or resetScanState clears the
                // guard.
                ThreadHelper.runOnBG(this::queryAIUnupload);
            }
        }

    }

    /**
     * On confirm: stops the scan, marks the all tab active so clickAITab will not return early,
     * clears stored faces after a 180 ms pause, then reopens the AI tab, which finds no stored
     * faces and shows the intro scan screen.
     */
    private void showRescanDialog() {
        new THTwoDialog.Builder()
                .setTitle(getString(R.string.text_rescan))
                .setContent(getString(R.string.text_rescan_all))
                .setBtnsTxt(getString(R.string.cancel), getString(R.string.text_sure))
                .setConfirmClickListener((dialog, v) -> {
                    SolteFenAI.getInstance().stopScan();
                    View aiTabBtn = findViewById(R.id.local_selector_ai_btn);
                    View allTabBtn = findViewById(R.id.local_selector_all_btn);
                    aiTabBtn.setTag(null);
                    allTabBtn.setTag(" ");
                    ThreadHelper.runOnIO(() -> {
                        Log.d(TAG, "showRescanDialog: currentThread" + Thread.currentThread());
                        try {
                            Thread.sleep(180);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        SolteFenAI.getInstance().clear(SimplePhotoLocalGridActivity.this);
                        isFullRescan = true;
                        resetScanState();
                        runOnUiThread(this::clickAITab);
                    });
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Puts the scan bookkeeping back to the start of a new scan: unknown uploaded count, open
     * guard, scanning state, zero progress and no faces.
     */
    private void resetScanState() {
        queryUploadedCount = null;
        aiUnUploadQuering = false;
        isShowAIScanning = true;
        latestProgress = 0.f;
        entities.clear();

    }

    /**
     * Marks each non-header result as uploaded when its path appears in the uploaded list, stores
     * the count and refreshes the bar; an empty uploaded list gives a count of 0 without marking
     * items.
     */
    private void queryAIUnupload() {
        synchronized (aiUnUploadQuering) {
            if (aiUnUploadQuering || aiResultCache == null || CollectionUtils.isEmpty(aiResultCache.mediaEntityList)) {
                return;
            }
            aiUnUploadQuering = true;
        }
        try {
            List<String> allUploadedMark = NMomentFactory.getAllUploadedMark();
            int curUploadCount = 0;
            if (!CollectionUtils.isEmpty(allUploadedMark)) {
                List<MediaEntity> mediaEntityList = aiResultCache.mediaEntityList;
                for (int i = 0; i < mediaEntityList.size(); i++) {
                    MediaEntity mediaEntity = mediaEntityList.get(i);
                    if (isDestroyed()) {
                        return;
                    }
                    if (mediaEntity.isHeaderItem()) {
                        continue;
                    }
                    String path = mediaEntity.getLocalPath();
                    if (path != null) {
                        // List.contains compares paths one by one, so the work grows with results
                        // times uploaded paths.
                        boolean uploaded = allUploadedMark.contains(path);
                        mediaEntity.setUploaded(uploaded);
                        if (uploaded) {
                            curUploadCount++;
                        }
                    }
                }
            }
            queryUploadedCount = curUploadCount;
            Log.d(TAG, "queryAIUnupload: queryUploadedCount=" + queryUploadedCount);
            ThreadHelper.runOnUI(() -> {
                aiScanningBar(false);
            });
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    private void initUploaderView() {
    }

}
