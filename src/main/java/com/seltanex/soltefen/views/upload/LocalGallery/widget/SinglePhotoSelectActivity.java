/*
 * Shows the device's local media in a three-column grid and returns a single chosen item to the
 * caller as an activity result. The static launch helpers put the options into intent extras,
 * which getIntentDataInActivityBase reads back. initActivityBaseView then builds the grid, the
 * date overlays that follow scrolling and a draggable fast-scroll bar. loadDataOnCreate creates
 * the two media collections and the presenter, and asks for storage permission before the first
 * load. A tap on a grid cell, or a capture returned to onActivityResult, fills the result and
 * finishes. The toolbar title opens a folder popup that reloads the grid through the presenter and
 * stores the chosen folder in Global.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.moment.models.UploadTokenFile;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.views.ImageTag.upload.event.FinishPhotoGridEvent;
import com.seltanex.soltefen.views.common.RequestPermissionActivity;
import com.seltanex.soltefen.views.familytree.events.TabDefaultSwitchEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.adapter.AlbumFolderCursorAdapter;
import com.seltanex.soltefen.views.upload.LocalGallery.adapter.SimplePhotoLocalSingleSelectGridAdapter2;
import com.seltanex.soltefen.views.upload.LocalGallery.loader.MediaUtils;
import com.seltanex.soltefen.views.upload.LocalGallery.model.Album;
import com.seltanex.soltefen.views.upload.LocalGallery.model.AlbumCollection;
import com.seltanex.soltefen.views.upload.LocalGallery.model.AlbumMediaCollection;
import com.soltefen.lego.store.MimeType;
import com.seltanex.soltefen.views.upload.LocalGallery.presenter.SimplePhotoLocalGridPresenter;
import com.seltanex.soltefen.widgets.ActionBarTitleView;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.lego.entity.MediaEntity;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import velvenor.freedom.media.recorder.GetMediaContent.GetMediaActivity;
import velvenor.freedom.media.recorder.GetMediaContent.helper.GetContentHelper;
import velvenor.freedom.tools.AnimVisibilityController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the View side of SimplePhotoLocalGridPresenter: the presenter fills the adapter returned
 * by getAdapter and reports back through showEmpty, hideLoadingProgress and setAlbumFolderAdapter.
 */
public class SinglePhotoSelectActivity extends BaseActivityV2 implements SimplePhotoLocalGridPresenter.View {

    @BindView(R.id.simple_photo_local_grid_rv)
    RecyclerView                        mRV;
    @BindView(R.id.new_photo_local_grid_dateTV)
    TextView                            mTopDateTV;
    @BindView(R.id.new_photo_local_grid_scrollBar)
    ImageView                           mScrollBar;
    @BindView(R.id.new_photo_local_grid_empty_view)
    View                                mEmptyView;
    @BindView(R.id.date1)
    TextView                            mDatePopTV;
    @BindView(R.id.date2)
    TextView                            mDatePopTV2;
    @BindView(R.id.popupDate)
    ViewGroup                           mDatePopView;

    @BindView(R.id.local_select_photo_notification_VS)
    ViewStub                            mNotifyBarVS;

    private LinearLayoutManager         mLLM;
    private SimplePhotoLocalSingleSelectGridAdapter2 mAdapter;
    private AlbumMediaCollection        mAlbumMediaCollection;
    private AlbumCollection             mAlbumCollection;
    private SimplePhotoLocalGridPresenter mPresenter;
    /**
     * Timestamp of the first visible grid item, set only in onScrolled. Both date overlays read
     * it, so the middle overlay stays hidden until the list has scrolled at least once with a
     * positive date.
     */
    private Long                        mCurrentDataDate;
    private AnimVisibilityController    mFastScrollBarAnim;
    private AnimVisibilityController    mTopDateBarAnim;
    private AnimVisibilityController    mMiddleDateBarAnim;
    /**
     * Pending auto-hide timers for the top date bar and the scroll bar. Each new show unsubscribes
     * the previous timer, so continuous scrolling keeps the view visible.
     */
    private Subscription                mTopDateBarSub, mFastScrollBarSub;
    private ActionBarTitleView          mActionBarTitleView;
    /**
     * Set only when a valid baby_id extra was passed. When present, each date label also shows the
     * age computed from this baby's birthday.
     */
    private Baby                        mBaby;

    /**
     * Extra offset added to the scroll bar's top margin and taken away from the usable track
     * height. initActivityBaseView sets it to 0, so the track currently spans the whole
     * RecyclerView height.
     */
    private int                         scrollBarPadding;
    /**
     * True while the finger is on the scroll bar. onScrolled skips repositioning the bar during
     * that time, so the bar does not fight the drag.
     */
    private boolean                     isScrollBarPressing;
    private String folder;
    private String folderBucketId;
    /**
     * Read from the to_home extra. After a finishing event or result, it decides whether the home
     * screen is started as well.
     */
    private boolean isNeedJumpToHome;
    private AlbumFolderCursorAdapter mAlbumFolderAdapter;
    String sourceKey;
    private String mFrom;
    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // A value of -1 means no baby; the launch helpers pass -1 whenever the caller gives none.
        long baby_id = getIntent().getLongExtra("baby_id",-1);
        if (baby_id != -1) {
            mBaby = BabyProvider.getInstance().getBabyById(baby_id);
        }
        // Defaults to 1 if the extra is absent; getLaunchActivityIntent always writes 1, since
        // this screen selects a single item.
        maxSelectedCount = getIntent().getIntExtra("max_image_number", 1);
        isNeedJumpToHome = getIntent().getBooleanExtra("to_home", false);
        sourceKey = getIntent().getStringExtra("tag");
        mFrom = getIntent().getStringExtra("from");
    }

    @Override
    public int onCreateBase() {
        return R.layout.single_select_local_photo_activity;
    }

    @Override
    protected void initActivityBaseView() {

        scrollBarPadding = 0;
        // GridLayoutManager is a LinearLayoutManager, so the field type still gives
        // findFirstVisibleItemPosition while laying out three columns.
        mLLM = new GridLayoutManager(this, 3);
        mAdapter = new SimplePhotoLocalSingleSelectGridAdapter2(entity -> {
            selectSinglePhoto(entity);
        });
        RecyclerView.ItemDecoration itemDecoration = new GridDecoration();
        mRV.addItemDecoration(itemDecoration);
        mRV.setLayoutManager(mLLM);
        mRV.setAdapter(mAdapter);
        mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // NO_POSITION is returned while the adapter is empty or not yet laid out; bailing
                // out avoids asking the adapter for a date at -1.
                int firstPos = mLLM.findFirstVisibleItemPosition();
                if (firstPos == RecyclerView.NO_POSITION) {
                    return;
                }
                mCurrentDataDate = mAdapter.getDataByPositionDate(firstPos);
                // A null or non-positive date returns before the scroll-bar update below, so the
                // bar only moves when the first visible item carries a real date.
                if (mCurrentDataDate == null || mCurrentDataDate <= 0) {
                    return;
                } else {
                    showCurrentScrollDateOnTheTop();
                }
                if (!isScrollBarPressing) {
                    // Maps the first visible position to a proportional offset along the track.
                    // Example: rootHeight 1000, firstPos 150, itemCount 600 gives 1000 × 0.25 =
                    // 250 px. The offset is then clamped to rootHeight − barHeight, e.g. 940 for a
                    // 60 px bar, so the bar never runs past the bottom.
                    int rootHeight = mRV.getHeight() - scrollBarPadding;
                    int barHeight = mScrollBar.getHeight();
                    float posAlisLocation = (float) firstPos;
                    int location = (int) ((float) rootHeight * (posAlisLocation / mAdapter.getItemCount()));
                    int locationMax = rootHeight - barHeight;// 滚动条做多能移动的地方
                    if (location > locationMax) {
                        location = locationMax;
                    }
                    showFastScrollBar(location);
                }
            }
        });
        mScrollBar.setOnTouchListener((v, event) -> {

            // DOWN and MOVE show the centred date popup and mark the bar as pressed; UP and CANCEL
            // hide it and clear the flag. The positioning below runs for every action, including
            // the release.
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

            int rootHeight = mRV.getHeight() - scrollBarPadding;
            int barHeight = mScrollBar.getHeight();
            // Converts the raw screen Y into a top offset within the list. It removes the action
            // bar and status bar heights, then half the bar height so the finger sits at the bar's
            // centre.
            int touchY = (int) event.getRawY() - DeviceUtils.getActionBarHeight() - DeviceUtils.statusBarHeight - barHeight / 2;
            int locationMax = rootHeight - barHeight;
            boolean isOverMax = false;
            // Clamps the offset to the track. Hitting the lower limit is remembered, so the list
            // can jump straight to the last item instead of a proportional position that would
            // fall just short of it.
            if (touchY < 0) {
                touchY = 0;
            } else if (touchY > locationMax) {
                isOverMax = true;
                touchY = locationMax;
            }
            showFastScrollBar(touchY);
            int itemCount = mAdapter.getItemCount();
            // Inverse of the mapping in onScrolled. Example: touchY 470, rootHeight 1000,
            // itemCount 600 gives position 282; past the maximum it uses 599.
            int itemLocation = isOverMax ? itemCount - 1 : (int) (itemCount * (touchY / (float) rootHeight));
            mRV.scrollToPosition(itemLocation);
            return true;
        });

        initToolBar();
        // Registered here and unregistered in onDestroy; it is needed for the FinishPhotoGridEvent
        // handler below.
        EventBus.getDefault().register(this);
        THStatisticsUtils.recordEventOnlyToFB("local_photo_select_enter", "from",mFrom);
    }

    private void showCurrentScrollDateOnTheTop() {
        if (mCurrentDataDate != null) {
            if (mTopDateBarAnim == null) {
                mTopDateBarAnim = new AnimVisibilityController(mTopDateTV, R.anim.fade_in, R.anim.fade_out);
            }
            if (mBaby != null) {
                // With a baby, the top label becomes the prettified date, a middle dot, and the
                // age computed from the baby's birthday at that date.
                String days = DateHelper.ymddayFromBirthday(mBaby.getBirthday(), new Date(mCurrentDataDate));
                mTopDateTV.setText(DateHelper.prettifyDate(new Date(mCurrentDataDate))+" · "+days);
            } else {
                mTopDateTV.setText(DateHelper.prettifyDate(new Date(mCurrentDataDate)));
            }
            mTopDateBarAnim.show();
            if (mTopDateBarSub != null) {
                mTopDateBarSub.unsubscribe();
            }
            // Restarts a 2-second timer on every call and hides the bar when it completes, so the
            // bar fades out only after scrolling pauses.
            mTopDateBarSub = Observable.just(0).delay(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<Integer>() {
                @Override
                public void onCompleted() {
                    mTopDateBarAnim.hide();
                }
            });
        } else if (mTopDateBarAnim != null) {
            mTopDateBarAnim.hide();
        }
    }

    private void showCurrentScrollDateInTheMiddle(boolean isShow) {

        // Runs only when a date has already been recorded; otherwise a show request falls through
        // and merely hides an existing popup.
        if (isShow && mCurrentDataDate != null) {
            if (mMiddleDateBarAnim == null) {
                mMiddleDateBarAnim = new AnimVisibilityController(mDatePopView, R.anim.fade_in, R.anim.fade_out);
            }
            mDatePopTV.setText(DateHelper.prettifyDate(new Date(mCurrentDataDate)));
            // The second popup line holds the age. It is collapsed when no baby was given, so the
            // popup shrinks to the date alone.
            if (mBaby != null) {
                mDatePopTV2.setVisibility(View.VISIBLE);
                String days = DateHelper.ymddayFromBirthday(mBaby.getBirthday(), new Date(mCurrentDataDate));
                mDatePopTV2.setText(days);
            } else {
                mDatePopTV2.setVisibility(View.GONE);
            }
            mMiddleDateBarAnim.show();
        } else if (mMiddleDateBarAnim != null) {
            mMiddleDateBarAnim.hide();
        }
    }

    private int maxSelectedCount = 0;
    @Override
    protected void loadDataOnCreate() {

        // The camera-button flag is read again from the intent here rather than stored.
        // maxSelectedCount was already set in getIntentDataInActivityBase, which this method
        // relies on.
        mAlbumMediaCollection = new AlbumMediaCollection(getIntent().getBooleanExtra("show_camera_button", false), maxSelectedCount);
        mAlbumMediaCollection.onCreate(this);
        mAlbumCollection = new AlbumCollection(maxSelectedCount);
        mAlbumCollection.onCreate(this);
        // The presenter registers itself through setPresenter
        new SimplePhotoLocalGridPresenter(this, mAlbumMediaCollection, mAlbumCollection);
        // Runs in parallel with the permission request; the banner only needs preferences, not
        // storage access.
        checkNotificationState();

        // When granted, the grid loads at once. When refused, the settings-style permission screen
        // is opened, and the REQUEST_PERMISSION_SETTING branch of onActivityResult checks again
        // and either loads or finishes.
        requestPermissionByTag(112, new DataCallback<Boolean>() {
            @Override
            public void dataLoadSuccess(Boolean granted, Object... parameters) {
                if (!granted) {
                    RequestPermissionActivity.start(SinglePhotoSelectActivity.this, REQUEST_PERMISSION_SETTING, 112);
                } else {
                    // If no type extra is present, all media types are loaded; the launch helpers
                    // always set one.
                    mPresenter.loadData(SinglePhotoSelectActivity.this.getIntent().getIntExtra("type", MimeType.ofAll()), getIntent().getBooleanExtra("show_camera_button", false));
                }
            }

            @Override
            public void dataLoadFail(Object... parameters) {
                THToast.show(R.string.no_permission_storage_content);
                finish();
            }
        });
    }

    private void initToolBar(){
        folder = Global.getAlbumFolderPath();
        folderBucketId = Global.getAlbumFolderBucketId();
        // An empty saved folder name falls back to the localized all-folders label, so folder is
        // non-empty after this method.
        if (TextUtils.isEmpty(folder)) {
            folder = getString(R.string.all_folders);
        }
        mActionBarTitleView = (ActionBarTitleView) new ActionBarTitleView(this, folder)
                .setTitleBackground(R.drawable.btn_change_album)
                .setActionBackVisible(View.GONE)
                .setTitleOnClickListener(onFilterClickListener);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(mActionBarTitleView);
        // The title stays disabled until setAlbumFolderAdapter supplies folder data, so the popup
        // cannot open with no folder list.
        mActionBarTitleView.setTitleEnabled(false);
    }


    @Override
    public void showEmpty(boolean empty) {
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoadingProgress() {
        hideProgressDialog();
    }

    @Override
    public SimplePhotoLocalSingleSelectGridAdapter2 getAdapter() {
        return mAdapter;
    }

    @Override
    public void checkUploadBtnEnable() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishPhotoGridEvent event) {
        // Entry from the shortcut posts a sticky tab switch to index 0 and starts home without
        // finishing this screen. Every other origin finishes, and starts home first if to_home was
        // set.
        if (getIntent() != null && "pig_icon_shortcut".equals(mFrom)) {//如果是通过快捷方式图标进入的，需要切换tab
            EventBus.getDefault().postSticky(new TabDefaultSwitchEvent(0));
            Global.startHome(SolteFenApplication.getInstance());
        } else {
            if(isNeedJumpToHome) {
                Global.startHome(SolteFenApplication.getInstance());
            }
            finish();
        }
    }

    @Override
    public void setAlbumFolderAdapter(AlbumFolderCursorAdapter adapter) {
        mAlbumFolderAdapter = adapter;
        // Hands the grid's first media item to the folder adapter's all-folders entry. It is
        // skipped if the grid adapter does not exist yet.
        if(mAdapter != null) {
            mAlbumFolderAdapter.setAllFolderMedia(mAdapter.getFirstMedia());
        }
        if(mActionBarTitleView != null) {
            mActionBarTitleView.setTitleEnabled(true);
        }
    }
    @Override
    public AlbumFolderCursorAdapter getFolderAdapter() {
        return mAlbumFolderAdapter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both collections and nulls them, then cancels the two hide timers so their
        // callbacks cannot touch views after destruction.
        if (mAlbumMediaCollection != null) {
            mAlbumMediaCollection.onDestroy();
            mAlbumMediaCollection = null;
        }
        if(mAlbumCollection !=null){
            mAlbumCollection.onDestroy();
            mAlbumCollection = null;
        }
        if (mTopDateBarSub != null) {
            mTopDateBarSub.unsubscribe();
        }
        if (mFastScrollBarSub != null) {
            mFastScrollBarSub.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        // The presenter is torn down last, after the data sources it was built from have been
        // released.
        mPresenter.destory();
        mPresenter = null;
    }

    public class GridDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each cell gets a 1 dp bottom offset, which shows as a thin gap between grid rows; no
            // horizontal spacing is added.
            outRect.bottom = DeviceUtils.dpToPx(1);
        }
    }

    private void showFastScrollBar(int location) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mScrollBar.getLayoutParams();
        // Moves the bar by its top margin, which assumes the bar's parent is a FrameLayout.
        params.topMargin = location + scrollBarPadding;
        mScrollBar.setLayoutParams(params);
        if (mFastScrollBarAnim == null) {
            mFastScrollBarAnim = new AnimVisibilityController(mScrollBar, R.anim.scroll_bar_slide_in, R.anim.scroll_bar_slide_out);
        }
        mFastScrollBarAnim.show();
        if (mFastScrollBarSub != null) {
            mFastScrollBarSub.unsubscribe();
        }
        Observable observable = Observable.just(0);
        // Only the first appearance hides after 500 ms; every later show waits 2 seconds. The
        // shorter first delay comes from firstScrollBarView being cleared here.
        if (firstScrollBarView) {
            observable = observable.delay(500, TimeUnit.MILLISECONDS);
            firstScrollBarView = false;
        } else {
            observable = observable.delay(2, TimeUnit.SECONDS);
        }
        mFastScrollBarSub = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        mFastScrollBarAnim.hide();
                    }
                });
    }

    UploadTokenFile.TokenBanner mBanner;

    private void checkNotificationState() {
        // Reads the stored banner JSON from user preferences and parses it on the io scheduler,
        // then updates views on the main thread.
        Single.just(SharedPreferenceProvider.getInstance().getUserSPString("TokenBanner", null))
                .map(obj -> {
                    if (!TextUtils.isEmpty(obj)) {
                        UploadTokenFile.TokenBanner banner = new Gson().fromJson(obj, UploadTokenFile.TokenBanner.class);
                        // The banner is shown only when it parses, has not passed its expiration
                        // in epoch milliseconds, and has content that is not blank after removing
                        // spaces. Anything else maps to null, and onNext ignores null.
                        if (banner != null && System.currentTimeMillis() < banner.expiration && !TextUtils.isEmpty(banner.content.replace(" ", ""))) {
                            mBanner = banner;
                            return banner.content;
                        }
                    }
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<String>() {
                    @Override
                    public void onNext(String content) {
                        if (!TextUtils.isEmpty(content)) {
                            // Inflating the ViewStub puts the notification layout in place; only
                            // then can tvDue and the notification root be found by id.
                            mNotifyBarVS.inflate();
                            ((TextView) findViewById(R.id.tvDue)).setText(content);
                            findViewById(R.id.local_select_photo_notification_root).setOnClickListener(v -> {
                                // The click handler reads the open_url stored in mBanner during
                                // parsing. Clicks do nothing when the banner has no URL.
                                if (mBanner != null && !TextUtils.isEmpty(mBanner.open_url)) {
                                    SwitchToUriHelper.openSafeWebView(v.getContext(), Uri.parse(mBanner.open_url));
                                }
                            });
                        }
                    }
                });

    }

    @Override
    public void setPresenter(SimplePhotoLocalGridPresenter presenter) {
        mPresenter = presenter;
    }

    private boolean firstScrollBarView = true;

    public static final String NEW_PHOTO_LOCAL_GRID_SELECTED_PATH = "NEW_PHOTO_LOCAL_GRID_SELECTED_PATH";
    public static final String NEW_PHOTO_LOCAL_GRID_SELECTED_TYPE = "NEW_PHOTO_LOCAL_GRID_SELECTED_TYPE";


    /**
     * Builds the result intent for a tapped cell and finishes, so the caller receives the type,
     * size, capture time and path in one result.
     */
    public void selectSinglePhoto(MediaEntity mediaEntity) {
        //当前点击的是相机
        if (TextUtils.isEmpty(mediaEntity.getLocalPath())) {
            // In video-only mode the camera cell does nothing. Otherwise it opens the capture
            // screen, whose output comes back through onActivityResult.
            if (getIntent().getIntExtra("type", MimeType.ofAll()) == MimeType.ofVideo()) {
                return;
            }
            GetMediaActivity.launchActivity(this, 1);
            return;
        }
        final Intent intent = new Intent();
        // Only videos carry a duration extra; pictures get the type alone.
        if (mediaEntity.isVideo()) {
            intent.putExtra(NEW_PHOTO_LOCAL_GRID_SELECTED_TYPE, "video");
            intent.putExtra("duration", mediaEntity.getDuration());
        } else {
            intent.putExtra(NEW_PHOTO_LOCAL_GRID_SELECTED_TYPE, "picture");
        }
        int orientation;
        if (mediaEntity.isVideo()) {
            orientation = MediaUtils.getVideoOrientation(mediaEntity.getLocalPath());
        } else {
            orientation = PhotoTools.Companion.getPhotoOrientationBG(mediaEntity.getLocalPath());
        }
        // For orientation values 6 or 8, the stored width and height are swapped before being
        // returned; any other value passes them through unchanged.
        if (orientation == 6 || orientation == 8) {
            intent.putExtra("width", mediaEntity.getHeight());
            intent.putExtra("height", mediaEntity.getWidth());
        } else {
            intent.putExtra("width", mediaEntity.getWidth());
            intent.putExtra("height", mediaEntity.getHeight());
        }
        // taken_at comes from the entity's creation time, unlike the capture branches in
        // onActivityResult, which use the current clock.
        intent.putExtra("taken_at", mediaEntity.getCreateTime());
        intent.putExtra(NEW_PHOTO_LOCAL_GRID_SELECTED_PATH, mediaEntity.getLocalPath());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 启动这个Activity的请求码。
     */
    public static final int SIMPLE_PHOTO_LOCAL_GRID_REQUEST = 9101;

    /**
     * The shorter overloads default to images only, baby_id -1 and a null origin, and all delegate
     * to the five-argument form.
     */
    public static void launchActivity(Context context, boolean isNeedCameraButton) {
        SinglePhotoSelectActivity.launchActivity(context, isNeedCameraButton, MimeType.ofImage(), -1, null);
    }
    public static void launchActivity(Context context, long baby_id,boolean isNeedCameraButton) {
        SinglePhotoSelectActivity.launchActivity(context, isNeedCameraButton, MimeType.ofImage(), baby_id,null);
    }
    public static void launchActivity(Context context, boolean isNeedCameraButton, int type, String fromWhere) {
        SinglePhotoSelectActivity.launchActivity(context, isNeedCameraButton, type, -1, fromWhere);
    }
    public static void launchActivity(Context context, boolean isNeedCameraButton, int type, long baby_id, String fromWhere) {
        Intent intent = getLaunchActivityIntent(context, isNeedCameraButton, type, baby_id, fromWhere);
        // A result is only delivered when launched from an Activity, under
        // SIMPLE_PHOTO_LOCAL_GRID_REQUEST. From any other Context the screen opens as a plain
        // start and its setResult goes nowhere.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, SIMPLE_PHOTO_LOCAL_GRID_REQUEST);
        } else {
            context.startActivity(intent);
        }
    }

    private static Intent getLaunchActivityIntent(Context context, boolean isNeedCameraButton, int type, long baby_id, String fromWhere) {
        // Every launch clears this global flag as a side effect, before the intent is built.
        GlobalData.isFromMyselfTimeAIGuide = false;
        Intent intent = new Intent(context, SinglePhotoSelectActivity.class);
        intent.putExtra("max_image_number", 1);
        intent.putExtra("show_camera_button", isNeedCameraButton);
        intent.putExtra("baby_id",baby_id);
        intent.putExtra("type", type);
        // An empty origin falls back to the caller's simple class name, so the from extra and the
        // statistics event always carry a value.
        intent.putExtra("from", TextUtils.isEmpty(fromWhere)?context.getClass().getSimpleName():fromWhere);
        return intent;
    }

    private final View.OnClickListener onFilterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guards clicks that arrive before initToolBar has set folder.
            if (folder == null) {
                return;
            }
            LocalPhotoFolderSelectPopupWindow popupWindow = new LocalPhotoFolderSelectPopupWindow(SinglePhotoSelectActivity.this);
            LocalPhotoFolderSelectPopupWindow.OnFolderClickListener listener = new LocalPhotoFolderSelectPopupWindow.OnFolderClickListener() {
                @Override
                public void onDismiss() {
                    mActionBarTitleView.setTitleEnabled(true);
                }

                @Override
                public void onClick(Album folder) {
                    // Picking the already active bucket returns before dismiss, so the popup stays
                    // open and nothing reloads.
                    if(TextUtils.equals(folderBucketId, folder.getBucketId())){
                        return;
                    }
                    folderBucketId = folder.getBucketId();
                    // The choice is written to Global as well as to the fields, so initToolBar
                    // restores this folder on the next launch.
                    Global.setAlbumFolderPath(folder.getDisplayName());
                    Global.setAlbumFolderBucketId(folder.getBucketId());
                    SinglePhotoSelectActivity.this.folder = folder.getDisplayName();
                    mActionBarTitleView.setTitleString(SinglePhotoSelectActivity.this.folder);
                    // The progress dialog opened here is closed by the presenter through
                    // hideLoadingProgress once the reload finishes.
                    showDataLoadProgressDialog();
                    mPresenter.reloadAlbumFolder(folder);
                    popupWindow.dismiss();
                }
            };
            popupWindow.show(mAlbumFolderAdapter, mActionBarTitleView, listener);
            // The title is disabled while the popup is showing, which blocks a second popup;
            // onDismiss turns it back on.
            mActionBarTitleView.setTitleEnabled(false);
        }
    };

    @Override
    public Context getContext(){
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A successful result finishes this screen without setting a result of its own, after
            // starting home if to_home was set.
            case 309: {
                if (resultCode == Activity.RESULT_OK) {
                    if (isNeedJumpToHome) {
                        Global.startHome(this);
                    }
                    finish();
                }
                break;
            }
            case 8000: {
                if (data != null) {
                    String path = data.getStringExtra("output");
                    if (path != null) {
                        File file = new File(path);
                        // A missing or zero-length output file is ignored and the screen stays
                        // open. A good file is returned as a picture, with the current time as
                        // taken_at and no size extras.
                        if (file.exists() && file.length() > 0) {
                            final Intent intent = new Intent();
                            intent.putExtra(NEW_PHOTO_LOCAL_GRID_SELECTED_TYPE, "picture");
                            intent.putExtra("taken_at", System.currentTimeMillis());
                            intent.putExtra(NEW_PHOTO_LOCAL_GRID_SELECTED_PATH, path);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
                break;
            }
            case 8009: {
                if (data != null) {
                    String path = data.getStringExtra("output");
                    if (!TextUtils.isEmpty(path)) {
                        // The video path is turned into a content Uri and returned under the uri
                        // extra instead of a path. A null Uri leaves the screen open and shows a
                        // failure toast.
                        Uri videoUri = GetContentHelper.getVideoContentUri(this, path);
                        if (videoUri != null) {
                            final Intent intent = new Intent();
                            intent.putExtra(NEW_PHOTO_LOCAL_GRID_SELECTED_TYPE, "video");
                            intent.putExtra("taken_at", System.currentTimeMillis());
                            intent.putExtra("uri", videoUri.toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            THToast.show(R.string.record_failed);
                        }
                    }
                }
                break;
            }

            case REQUEST_PERMISSION_SETTING:
                // Runs after the permission screen returns. Permission is checked again, whatever
                // the result code, and the screen either finishes or performs the same load as the
                // granted branch in loadDataOnCreate.
                if(!checkPermission(112)) {
                    finish();
                }else {
                    mPresenter.loadData(SinglePhotoSelectActivity.this.getIntent().getIntExtra("type", MimeType.ofAll()), getIntent().getBooleanExtra("show_camera_button", false));
                }
                break;
        }
    }
}
