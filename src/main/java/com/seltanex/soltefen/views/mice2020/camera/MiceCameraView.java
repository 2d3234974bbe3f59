/*
 * Runs a full-screen camera screen that previews, takes photos, records clips of up to 60 seconds,
 * and turns each result into a local moment that is queued for upload. onResume checks permissions
 * and starts the preview once; later calls only resume it. The controllers for filter, sticker,
 * flip, flash, ratio and owner are built lazily after that first start, so several methods check
 * them for null or depend on that start having happened. Device orientation is debounced and then
 * rotates the whole layout between the vertical code 6 and the horizontal codes 1 and 3. A capture
 * goes from the camera callback through filtering, sticker compositing and file saving to
 * uploadMoment.
 */
package com.seltanex.soltefen.views.mice2020.camera;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.BBSimpleCallback;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.DebugUtils;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.listener.THAnimatorListener;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.NMomentCreateBean;
import com.seltanex.soltefen.models.ShortVideoEditMeta;
import com.seltanex.soltefen.models.base.Lnglat;
import com.seltanex.soltefen.moment.MomentPostOffice;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.MediaProcessFactory;
import com.seltanex.soltefen.views.ImageTag.upload.event.RefreshAndToTopEvent;
import com.seltanex.soltefen.views.common.PermissionTipActivity;
import com.seltanex.soltefen.views.cow2021.CowCameraActivity;
import com.seltanex.soltefen.views.im.chat.THLocation;
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResServerBean;
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean;
import com.seltanex.soltefen.views.mice2020.camera.config.CameraBaseController;
import com.seltanex.soltefen.views.mice2020.camera.config.CameraFilterController;
import com.seltanex.soltefen.views.mice2020.camera.config.CameraFlashController;
import com.seltanex.soltefen.views.mice2020.camera.config.CameraFlipController;
import com.seltanex.soltefen.views.mice2020.camera.config.CameraOwnerController;
import com.seltanex.soltefen.views.mice2020.camera.config.CameraRateController;
import com.seltanex.soltefen.views.mice2020.camera.config.CameraStickerController;
import com.seltanex.soltefen.views.mice2020.dialog.StickerDialog;
import com.seltanex.soltefen.views.mice2020.events.ShortVideoFinishRecordEvent;
import com.seltanex.soltefen.views.mice2020.events.ShortVideoStartRecordEvent;
import com.seltanex.soltefen.views.mice2020.events.ShortVideoUploadEvent;
import com.seltanex.soltefen.views.mice2020.events.ShowPropsDialogEvent;
import com.seltanex.soltefen.views.mice2020.events.TakePhotoEvent;
import com.seltanex.soltefen.views.mice2020.utils.GLFilter;
import com.seltanex.soltefen.views.mice2020.utils.VideoResourceHelper;
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity;
import com.seltanex.soltefen.widgets.BBCameraBtn;
import com.seltanex.soltefen.widgets.BBColorSelector;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.media.videos.VideoInfoHelper;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.th_camera.callback.BBC1PCallback;
import com.soltefen.th_camera.callback.BBC2PCallback;
import com.soltefen.th_camera.callback.BBCTakePhotoCallback;
import com.soltefen.th_camera.views.BBCRecordView;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import velvenor.freedom.os.io.FileUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class MiceCameraView extends FrameLayout {

    /**
     * Starts as a device-specific bottom inset: 80 or 110 dp, plus the navigation bar, plus 20 dp
     * on Google devices, plus 15 dp on Xiaomi devices that have a navigation bar and are not mini
     * screens. initView later overwrites it with the centred guideline offset it computes, after
     * using the first value to derive cameraTransY.
     */
    public int RECORD_GL_DEFAULT_HEIGHT = DeviceUtils.dpToPx(DeviceUtils.isMiniScreen(SolteFenApplication.getInstance()) ? 80 : 110) +
            DeviceUtils.getNavigationBarHeight(SolteFenApplication.getInstance()) +
            (DeviceUtils.isGoogle() ? DeviceUtils.dpToPx(20) : 0) +
            (DeviceUtils.isXiaomi() && DeviceUtils.getNavigationBarHeight(SolteFenApplication.getInstance()) > 0 && !DeviceUtils.isMiniScreen(SolteFenApplication.getInstance()) ? DeviceUtils.dpToPx(15) : 0);

    @BindView(R.id.mice_camera_view)
    ConstraintLayout    mRoot;
    @BindView(R.id.bbcamera)
    BBCRecordView       mBBCamera;

    @BindView(R.id.mice_camera_record_gl)
    Guideline          recordGL;
    public int          cameraTransY;   //第一次计算录制按钮位置之后，保存下cameraTransY进行缩放

    /**
     * When false, the orientation listener ignores turns, so the layout stays in whatever mode it
     * is already in.
     */
    public boolean                  canRotate2Horizontal = true;

    @BindView(R.id.mice_camera_top_menu_vs)
    ViewStub            topMenuVS;

    @BindView(R.id.mice_camera_label_tv)
    TextView            labelTV;
    @BindView(R.id.mice_camera_record_btn)
    BBCameraBtn         mCameraBtn;
    @BindView(R.id.mice_camera_ratio_btn)
    ViewGroup           mCameraRateBtn;
    @BindView(R.id.main_bottom_menu_switch_camera_rate_tv)
    public TextView           mCameraRateTv;
    @BindView(R.id.mice_camera_filter_btn)
    ImageView           filterBtn;
    @BindView(R.id.mice_camera_guide_vs)
    ViewStub            guideVS;
    public MiceCameraGuideHelper guideHelper;

    public CameraStickerController stickerController;
    public CameraFilterController filterController;

    @BindView(R.id.mice_camera_recording_progress)
    AnimateHorizontalProgressBar recordPB;


    private CameraFlipController flipController;
    private CameraFlashController flashController;
    public CameraRateController rateController;
    private CameraOwnerController ownerController;
    @BindView(R.id.mice_camera_sticker_btn)
    ImageView stickerBtn;

    @BindView(R.id.bbcolor_selector_vs)
    ViewStub colorSelectorVS;
    /**
     * Inflated from colorSelectorVS on the first showStickerColors(true). It stays null until
     * then, so isColorSelectorShowing treats null as not showing.
     */
    private BBColorSelector colorSelector;

    private View goldLineRoot;

    public Handler.Callback initCallback;

    /**
     * Path of the beautified thumbnail made when recording starts. It is reset to null before each
     * recording, and the finish callback reuses it only if the file already exists.
     */
    private String latestVideoThumbPath;

    private Point pressDownPosition;

    /**
     * The member whose stickers are on screen now. switchOwner compares it with the newly selected
     * member to decide whether to save and swap sticker sets.
     */
    private IMember latestSelectedMember = null;

    private BBResServerBean tmpFilter;
    /**
     * Time in milliseconds when the last photo capture began, used by takePhoto to allow one
     * capture per three seconds. processBmp2Upload sets it back to 0 once the bitmaps reach the
     * save step, which lifts the limit early.
     */
    private long isTakePhotoProcessing = 0;
    /**
     * Ratio type recorded when a capture starts: 169 in horizontal mode, otherwise the camera's
     * current ratio type. It is later passed to uploadMoment as the crop ratio, so a ratio switch
     * during processing does not change it.
     */
    private int takingCameraRate = 34;

    /**
     * Three rotation codes are tracked. latestDeviceRotate is the last value the sensor reported,
     * latestPostRotate the last value sent into the debounce, and latestLayoutRotate the value the
     * layout actually uses. 6 means vertical.
     */
    private int latestDeviceRotate = 6;    //记录屏幕角度
    private int latestPostRotate = 6;
    private int latestLayoutRotate = 6;
    private final OrientationEventListener mScreenOrientationEventListener
            = new OrientationEventListener(getContext()) {
        @Override
        public void onOrientationChanged(int orientation) {

            // Reads outside the two 60-degree bands, including the sensor's unknown-orientation
            // value, fall back to 6. For example, 75 maps to 3, 270 maps to 1, and 10 or 180 map
            // to 6.
            int rotation = 6;

            if( 60 <= orientation && orientation < 120 ) {
                // rotated 90 degrees anti-clockwise (so need to rotate image clockwise to compensate)
                rotation = 3;
            } else if( 240 <= orientation && orientation < 300 ) {
                // rotated 90 degrees clockwise (so need to rotate image anti-clockwise to compensate)
                rotation = 1;
            }

            // The layout never rotates while recording or while a still capture is in progress, so
            // the files being made keep a consistent layout. A rotation skipped here is applied on
            // the next sensor event once these conditions clear.
            if( latestDeviceRotate!=rotation && !isRecording() && !mBBCamera.isTakePictureProcessing() && canRotate2Horizontal ) {
                latestDeviceRotate = rotation;
                delaySetLayoutByRotate(latestDeviceRotate);
            }
        }
    };

    /**
     * Created on the first call to delaySetLayoutByRotate. All later rotations go through this one
     * subject, so only the last code within a 500 ms burst reaches setLayoutByRotate.
     */
    private PublishSubject delayRotatePS;
    public MiceCameraView(Context context) {
        super(context);
        initView();
    }

    public MiceCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MiceCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Shared by all three constructors. It inflates the layout into this view, binds the annotated
     * fields, and positions the record guideline. Controller setup is deferred: initFirstLoad runs
     * 800 ms later, and asset preloading runs on an IO thread.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.mice_camera_view, this, true);
        ButterKnife.bind(this);

        guideHelper = new MiceCameraGuideHelper(this, guideVS);

        // The delay lets the camera view and bound widgets finish attaching before listeners that
        // reference filterController are set on them.
        ThreadHelper.postOnUIDelayed(()->initFirstLoad(), 800);
        ThreadHelper.runOnIO(() -> loadAssets());

        int bottomSpaceH = DeviceUtils.dpToPx(50.0) + (DeviceUtils.isMiniScreen(getContext()) ? 0 : DeviceUtils.dpToPx(60.0));
        // The guideline end sits in the middle of the space left below a 4:3 preview, measured
        // from the bottom. For example, with screen height 2400, status bar 80, preview 1440, top
        // menu 150, bottom space 300 and navigation bar 100, the leftover is 330. Half of that is
        // 165, and adding 300 and 100 gives 565.
        int guideH = (DeviceUtils.getFullScreenHeight() - DeviceUtils.statusBarHeight - DeviceUtils.screenWPixels * 4/3 - CameraBaseController.Companion.getTopMenuHeight(getContext()) - bottomSpaceH - DeviceUtils.getNavigationBarHeight(getContext())) / 2 + bottomSpaceH + DeviceUtils.getNavigationBarHeight(getContext());
        // The difference between the initial inset and the centred offset is kept for later
        // scaling, and must be computed before the field is overwritten on the next line.
        cameraTransY = RECORD_GL_DEFAULT_HEIGHT - guideH;
        RECORD_GL_DEFAULT_HEIGHT = guideH;
        recordGL.setGuidelineEnd(RECORD_GL_DEFAULT_HEIGHT);

        // Posts an event rather than calling takePhoto directly. canWorkable gates the tap, so a
        // click on a button that is not ready is ignored.
        mCameraBtn.setOnClickListener(v-> {
            if(mCameraBtn.canWorkable())
                EventBus.getDefault().post(new TakePhotoEvent());
        });
    }

    /**
     * Shared ratio button. In horizontal mode it acts as a camera flip and refreshes the flash
     * state afterwards. In vertical mode it cycles the capture ratio and shows the new label. It
     * does nothing while a still capture is in progress.
     */
    @OnClick(R.id.mice_camera_ratio_btn)
    void clickRatioBtn() {
        if(mBBCamera.isTakePictureProcessing()) return;

        if(isHorizontalMode()) {
            flipController.flipCamera(v-> flashController.refreshFlashState());
        }else {
            // rateController is built only in initController, so a tap before that finishes is
            // ignored.
            if(rateController == null) return;
            mCameraRateTv.setText(rateController.switchCameraRate());
        }
    }

    /**
     * The record progress bar uses a 0 to 10000 scale, so refreshRecordingProgress can map elapsed
     * time to a fine integer. A horizontal fling on the preview steps the filter forward or back.
     * Any focus tap toggles the grid overlay. initCallback is invoked with a null message once
     * these listeners are set.
     */
    private void initFirstLoad() {
        recordPB.setMax(10000);
        stickerBtn.setOnClickListener(v->showStickerDialog(v));
        mBBCamera.setFlipListener(isNext -> filterController.flingToChangeFilter(isNext));
        // Each focus event flips the grid: it is shown when not yet inflated or hidden, and hidden
        // when visible.
        mBBCamera.setFocusListener(focusAreaSize -> showGoldLine(!(goldLineRoot != null && goldLineRoot.getVisibility() == View.VISIBLE)));

        if(initCallback != null)
            initCallback.handleMessage(null);
    }

    private void loadAssets() {
        VideoResourceHelper.INSTANCE.preLoad();
    }

    //区分是onResume还是重置相机
    private boolean isFirstLoad = true;
    /**
     * The first call starts the preview, schedules the filter guide hint after 2 s, inflates the
     * top menu below the status bar, and builds the controllers when the UI thread is idle. Every
     * later call, for example each onResume after a pause, only resumes the camera view.
     */
    private void initCamera() {
        if(isFirstLoad) {
            isFirstLoad = false;
            mBBCamera.startPreview();
            ThreadHelper.postOnUIDelayed(()->showOrHideFilterGuideAnim(true), 2000);
            //设置顶部菜单
            ViewHelper.resetLayoutParams(topMenuVS)
                    .setTopMargin(DeviceUtils.statusBarHeight + DeviceUtils.dpToPx(14))
                    .requestLayout();
            // The top menu must be inflated before initController runs, because initController
            // looks up the top menu's buttons with findViewById.
            topMenuVS.inflate();
            if(DeviceUtils.isMiniScreen(getContext())) {
                ViewHelper.resetLayoutParams(findViewById(R.id.camera_top_menu_root))
                        .setHeight(DeviceUtils.dpToPx(44))
                        .requestLayout();
            }

            // Refreshes the owner header only if a member is selected and the owner controller
            // already exists. On a normal first start ownerController is still null here, and
            // switchOwner creates it later from initController.
            if(MemberProvider.getInstance().getCurrentSelectedMember() != null && ownerController != null) {
                ownerController.refreshCurrentTargetMember(null);
            }

            // Controllers depend on the inflated top menu and the started preview, so they are
            // created after a deferral rather than inline.
            ThreadHelper.runOnIdle(()->initController(), 1000);
        } else {
            mBBCamera.onResume();
        }

    }

    /**
     * Needs to be called again after every onPause, because onPause disables the listener.
     */
    public void startListenerScreenOrientationEventChange() {
        mScreenOrientationEventListener.enable();
    }

    /**
     * Wires the top-menu buttons to their controllers. The button with the filter id closes the
     * screen through the activity's back handling, while the bottom filter button opens the filter
     * dialog. The call order matters: filterController and stickerController must exist before
     * switchOwner, because switchOwner's callback uses stickerController, and flipController and
     * flashController reference each other in their click handlers.
     */
    private void initController() {
        //过滤器
        findViewById(R.id.mice_camera_top_menu_filter_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).onBackPressed();
            }
        });
        filterBtn.setImageResource(R.drawable.filter_icon_black);
        // A null view skips the anti-shake check, so code that passes null can open the dialog
        // without debouncing.
        filterController = new CameraFilterController(filterBtn, this, mBBCamera, v->{
            if(v != null && AntiShakeUtils.isInvalidClick(v))
                return;

            filterController.showFilterDialog();
        });
        //贴纸
        stickerController = new CameraStickerController(this, mBBCamera);
        stickerController.initStickerRoot();

        //点击上下比例栏取消当前贴纸选中
        findViewById(R.id.mice_camera_top_rate_bar).setOnClickListener(v->stickerController.clearCurrentStickerForce());
        // A tap on either ratio bar above or below the preview deselects the current sticker.
        findViewById(R.id.mice_camera_bottom_rate_bar).setOnClickListener(v->stickerController.clearCurrentStickerForce());
        switchOwner();
        //翻转相机
        ImageView flipBtn = findViewById(R.id.mice_camera_top_menu_switch_btn);
        flipBtn.setImageResource(R.drawable.turn_icon_black);
        flipController = new CameraFlipController(flipBtn, mBBCamera, v->{
            flipBtn.setRotation(0);
            flipBtn.animate().rotation(180).setDuration(500).start();
            flipController.flipCamera(flashState->{
                flashController.refreshFlashState();
            });
        });
        //闪光灯
        flashController = new CameraFlashController(findViewById(R.id.mice_camera_top_menu_flash_btn), mBBCamera, v->{
            // Ignores rapid taps and a dimmed button, where alpha below 1 marks it as unavailable.
            // It also ignores camera type 0. Otherwise it moves to the next flash mode, redraws
            // the icon and saves the mode.
            if(AntiShakeUtils.isInvalidClick(v) || v.getAlpha() < 1f) return;

            if(mBBCamera.getCameraType() == 0) return;

            mBBCamera.setLight(flashController.nextFlash());
            flashController.refreshFlashState();
            flashController.saveLatestFlashMode(mBBCamera.getLightType());
        });
        flashController.refreshFlashState();
        //拍照比例
        rateController = new CameraRateController(null, this, mBBCamera, null);

        // Pinch deltas from the camera view are passed straight back to it as the new zoom.
        mBBCamera.setZoomListener((dz)-> {
            mBBCamera.setZoom(dz);
        });
    }

    /**
     * The grid overlay's stub is inflated only on the first show. Hiding before any show does
     * nothing.
     */
    public void showGoldLine(boolean show) {
        if(show) {
            if(goldLineRoot == null) {
                ((ViewStub)findViewById(R.id.mice_camera_line_vs)).inflate();
                goldLineRoot = findViewById(R.id.camera_preview_line_root);
            }

            goldLineRoot.setVisibility(View.VISIBLE);
        }else {
            if(goldLineRoot != null) {
                goldLineRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns early until the top menu has been inflated, because the owner controller attaches to
     * the top menu root. The callback swaps sticker sets per member: it saves the previous
     * member's stickers with the current ratio and orientation, then clears the stickers and loads
     * the new member's defaults. If the same member is chosen again, the stickers stay as they
     * are.
     */
    public void switchOwner() {
        if (findViewById(R.id.mice_camera_top_menu_tv) == null) {
            return;
        }

        if(ownerController == null)
            ownerController = new CameraOwnerController(findViewById(R.id.camera_top_menu_root), mBBCamera, null);

        // The operation menu is restored even when the member did not change, but never while
        // recording.
        ownerController.refreshCurrentTargetMember(isCancel->{
            if(!isRecording())
                showOperationMenu(true);

            IMember currentSelectedMember = MemberProvider.getInstance().getCurrentSelectedMember();
            // Members are compared by getMId, not by object identity, so a fresh object for the
            // same member keeps the stickers on screen.
            if(currentSelectedMember != null && latestSelectedMember != null && currentSelectedMember.getMId().equals(latestSelectedMember.getMId())) {
                return;
            }
            //保存之前的
            if(latestSelectedMember != null) {
                stickerController.saveDefaultStickersByMember(latestSelectedMember.getMId(), stickerController.getAllStickerBeans(), mBBCamera.getCameraRatioType(), isHorizontalMode());
            }
            //刷新贴纸
            latestSelectedMember = currentSelectedMember;

            stickerController.clearAllStickers();
            loadRecommendStickers();
            // The no-permission hint is shown only when the member cannot upload and is not the
            // current user. Otherwise it is hidden, and the member's display name is passed in
            // both cases.
            if(currentSelectedMember.canUpload() || currentSelectedMember.isMyself()) {
                guideHelper.showNoPermission2Upload(false, currentSelectedMember.getMDisplayName());
            }else {
                guideHelper.showNoPermission2Upload(!currentSelectedMember.canUpload(), currentSelectedMember.getMDisplayName());
            }
        });
    }

    /**
     * Loads the saved default stickers for the current member and ratio type. A null list adds
     * nothing, and each sticker is added with false as its last argument, unlike the dialog path,
     * which passes true.
     */
    public void loadRecommendStickers() {
        stickerController.loadDefaultStickersByMember(MemberProvider.getInstance().getCurrentSelectedMemberId(), mBBCamera.getCameraRatioType(), (List<BBStickerV2CoreBean> stickerBeans)-> {
            if(stickerBeans != null) {
                for(BBStickerV2CoreBean item : stickerBeans)
                    stickerController.addSticker(item, null, false);
            }
        });
    }

    /**
     * Closes the color picker, flashes the preview, and deselects stickers before capturing. While
     * recording, the same button stops the recording instead of taking a photo.
     */
    public void takePhoto() {
        showStickerColors(false, null);
        showHorizontalTakeAnim();
        stickerController.clearCurrentStickerForce();
        if(isRecording()) {
            takeVideo(false);
            return;
        }
        //三秒之内仅仅只能抓拍一次
        if(System.currentTimeMillis() - isTakePhotoProcessing < 3000)
            return;

        // The timestamp is stored before takePicture, so a second tap during the callback is
        // rejected by the three-second check above it.
        isTakePhotoProcessing = System.currentTimeMillis();

        takingCameraRate = (isHorizontalMode() ? 169 : mBBCamera.getCameraRatioType());
        mBBCamera.takePicture(new BBCTakePhotoCallback() {
            @Override
            public void onTakePhotoCallback(Bitmap fp, Bitmap oPhoto, int mOrientation, String path) {
                // With a filter selected, the fast preview bitmap is filtered first, and the
                // filtered result becomes the beauty image next to the unfiltered one. Without a
                // filter, the beauty image is null, and processBmp2Upload falls back to the
                // unfiltered bitmap.
                if(filterController.hasFilter()) {
                    GLFilter.INSTANCE.filter(fp, filterController.getCurrentFilter().getFinalLocalFilePath(), new BBC2PCallback<String, Bitmap>() {
                        @Override
                        public void onBBC2PCallback(String s, Bitmap bitmap) {
                            processBmp2Upload(bitmap, fp);
                        }
                    });
                }else {
                    processBmp2Upload(null, fp);
                }
            }

            @Override
            public void onTakePhotoFastCallback(Bitmap photo) {
                isHorizontalMode();
            }
        });
    }

    /**
     * Starts or stops recording according to isRecord. Calls that ask for the current state do
     * nothing, because isRecording is derived from recordingStartTime. Without microphone
     * permission, it requests the permission and never starts recording itself.
     */
    public void takeVideo(boolean isRecord) {
        showStickerColors(false, null);
        if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            if(isRecording() == isRecord) return;

            if(isRecord) {
                // Setting this first makes isRecording true right away. The progress ticker also
                // measures elapsed time from this value.
                recordingStartTime = System.currentTimeMillis();
                takingCameraRate = (isHorizontalMode() ? 169 : mBBCamera.getCameraRatioType());

                showOrHideFilterGuideAnim(false);
                showOperationMenu(false);
                showOrHideTopMenu(false);

                holdTV.setVisibility(View.VISIBLE);
                findViewById(R.id.record_hold_arrow).setVisibility(View.VISIBLE);
                // The tag marks the arrow animation as running, so later starts do not restart it.
                // set2Hold clears the tag when recording stops.
                if(findViewById(R.id.record_hold_arrow).getTag() == null) {
                    findViewById(R.id.record_hold_arrow).setTag("");
                    findViewById(R.id.record_hold_arrow).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.trans_lr_anim));
                }

                // The file name ends in _O.mp4. Later steps derive _O.jpg for the raw thumbnail
                // and _beauty.jpg for the beautified one by replacing this suffix.
                String videoOutputPath = VideoResourceHelper.INSTANCE.getTakeVideoDir()+"BBCV_"+System.currentTimeMillis()+"_O.mp4";
                EventBus.getDefault().post(new ShortVideoStartRecordEvent());
                // Runs when the camera finishes writing the clip, and does nothing if the file
                // does not exist. It saves a raw frame thumbnail, then takes a beautified frame
                // and creates the moment from both.
                mBBCamera.startRecording(videoOutputPath, (String mp4VideoFilePath, int mOrientation, String path)-> {
                    if(PhotoTools.Companion.checkPhotoExistsBG(mp4VideoFilePath)) {
                        String videoOriThumbPath = mp4VideoFilePath.replace(".mp4", ".jpg");
                        Bitmap videoOriThumbBmp = mBBCamera.getCurrentFrameBmp(false);
                        // In horizontal mode with rotation 3, the raw frame is turned 180 degrees.
                        if(isHorizontalMode() && latestLayoutRotate == 3) {
                            videoOriThumbBmp = PhotoTools.Companion.rotateBitmap(180, videoOriThumbBmp, true);
                        }
                        // For camera type 0, the frame is mirrored horizontally. Scaling x by -1
                        // flips it around the left edge, and translating by the width moves it
                        // back into view: a pixel at x = 10 in a 720-wide frame lands at 710. The
                        // source is recycled only when a new bitmap was actually drawn.
                        if(mBBCamera.getCameraType() == 0) {
                            Bitmap tmp = Bitmap.createBitmap(videoOriThumbBmp.getWidth(), videoOriThumbBmp.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(tmp);
                            Matrix matrix = new Matrix();
                            matrix.postScale(-1, 1);
                            matrix.postTranslate(tmp.getWidth(), 0);
                            canvas.drawBitmap(videoOriThumbBmp, matrix, null);
                            if(tmp != videoOriThumbBmp) {
                                videoOriThumbBmp.recycle();
                            }
                            videoOriThumbBmp = tmp;
                        }

                        // A failed thumbnail save is only logged. The moment is still created from
                        // whatever files exist.
                        try {
                            PhotoTools.Companion.saveBitmapToFile(videoOriThumbPath, videoOriThumbBmp, 80);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        //保存结果
                        videoOriThumbBmp.recycle(); //不用了要回收
                        mBBCamera.getCurrentBeautyFrameBmp(new BBC1PCallback<Bitmap>() {
                            @Override
                            public void onBBC1PCallback(Bitmap beautyVideoThumbBmp) {
                                if(beautyVideoThumbBmp == null || beautyVideoThumbBmp.isRecycled()) {
                                    return;
                                }
                                String destThumb = videoOriThumbPath;
                                // If the thumbnail made at recording start exists, it is reused as
                                // the beauty thumbnail. Otherwise a new _beauty.jpg is drawn from
                                // the current frame with the sticker layer scaled over the whole
                                // bitmap.
                                if(!PhotoTools.Companion.checkPhotoExistsBG(latestVideoThumbPath)) {
                                    destThumb = mp4VideoFilePath.replace("_O.mp4", "_beauty.jpg");
                                    if (stickerController.hasSticker()) {
                                        Bitmap sticker = stickerController.getStickerSnapshot();
                                        if (sticker != null) {
                                            Canvas canvas = new Canvas(beautyVideoThumbBmp);
                                            canvas.drawBitmap(sticker, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                                            sticker.recycle();
                                        }
                                    }
                                    try {
                                        PhotoTools.Companion.saveBitmapToFile(destThumb, beautyVideoThumbBmp, 80);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }else {
                                    destThumb = latestVideoThumbPath;
                                }
                                // The resulting moment is stored in GlobalData.gLatestTakeMoment.
                                uploadMoment(beautyVideoThumbBmp, destThumb, videoOriThumbPath, mp4VideoFilePath, mOrientation, takingCameraRate, gLatestTakeMoment->{
                                    GlobalData.gLatestTakeMoment = gLatestTakeMoment;
                                });
                            }
                        });
                        saveVideoEditBean2DB(mp4VideoFilePath);
                    }
                });

                // Stickers are locked and saved while recording so they stay fixed for the clip.
                refreshRecordingProgress(true);
                stickerController.setStickerCanTouch(false);
                stickerController.saveStickers();
                // latestVideoThumbPath is cleared before the asynchronous thumbnail starts, so the
                // finish callback cannot pick up a path from an earlier clip.
                latestVideoThumbPath = null;
                createVideoThumb(videoOutputPath, o->{
                    latestVideoThumbPath = o;
                });
                THStatisticsUtils.recordEventOnlyToFB("camera_record_video", "filter", ""+filterController.hasFilter(), "stickers_count", ""+stickerController.getAllStickersCount());

                showRecordTimer(true);
            }else {
                // Clearing recordingStartTime before stopRecording makes isRecording false by the
                // time the finish callback and the menu-restoring calls below run.
                showRecordTimer(false);
                recordingStartTime = 0;
                refreshRecordingProgress(false);

                mBBCamera.stopRecording();
                set2Hold();
                stickerController.setStickerCanTouch(true);
                showOperationMenu(true);
                showOrHideTopMenu(true);
                EventBus.getDefault().post(new ShortVideoFinishRecordEvent());
                showHorizontalTakeAnim();
            }
        }else {
            long t = System.currentTimeMillis();
            ((BaseActivityV2) getContext()).requestPermission(new DataCallback<Boolean>() {
                @Override
                public void dataLoadSuccess(Boolean result, Object... obj) {
                    if(!result) {
                        // A denial that arrives within 400 ms of the request opens the permission
                        // tip screen, while a slower denial does nothing. A grant only restarts
                        // the preview. The user has to press again to record.
                        if(System.currentTimeMillis() - t < 400) {
                            PermissionTipActivity.launchActivity(getContext());
                        }
                    }else {
                        mBBCamera.startPreview();
                    }
                }

                @Override
                public void dataLoadFail(Object... obj) {

                }
            }, Manifest.permission.RECORD_AUDIO);
        }
    }
    //创建视频的封面图
    private void createVideoThumb(String videoOutputPath, BBSimpleCallback<String> callback) {
        // Asynchronously grabs a beautified frame, draws the sticker snapshot stretched over it,
        // and saves it as the _beauty.jpg next to the clip. The callback receives the path only
        // after a successful save. A null or recycled frame ends the method without calling back.
        mBBCamera.getCurrentBeautyFrameBmp(new BBC1PCallback<Bitmap>() {
            @Override
            public void onBBC1PCallback(Bitmap beautyVideoThumbBmp) {
                if(beautyVideoThumbBmp == null || beautyVideoThumbBmp.isRecycled()) {
                    return;
                }
                String destThumb = videoOutputPath.replace("_O.mp4", "_beauty.jpg");
                if(stickerController.hasSticker()) {
                    Bitmap sticker = stickerController.getStickerSnapshot();
                    if(sticker != null) {
                        Canvas canvas = new Canvas(beautyVideoThumbBmp);
                        canvas.drawBitmap(sticker, null, new Rect(0,0, canvas.getWidth(), canvas.getHeight()), null);

                        sticker.recycle();
                    }
                }

                try {
                    PhotoTools.Companion.saveBitmapToFile(destThumb, beautyVideoThumbBmp, 80);

                    if(callback != null)
                        callback.onCallback(destThumb);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //录视频的时候progress bar刷新
    private long recordingStartTime;
    /**
     * The running 100 ms ticker, or null when idle. Each call to refreshRecordingProgress cancels
     * it first, so there is never more than one ticker.
     */
    private Subscription recordingProgressS;
    /**
     * Starting subscribes a ticker that first fires immediately and then every 100 ms on the main
     * thread. Stopping only resets the bar to zero.
     */
    private void refreshRecordingProgress(boolean isStart) {
        if(recordingProgressS != null) {
            recordingProgressS.unsubscribe();
            recordingProgressS = null;
        }
        if(isStart) {
            recordingProgressS = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            // Progress is the elapsed time over the 60 s limit. For example, 30000
                            // ms gives 0.5, which the bar shows as 5000 of 10000. At 1.0 the
                            // recording is stopped from here, and that call also cancels this
                            // ticker.
                            float progress = (System.currentTimeMillis() - recordingStartTime) / (float) MAX_RECORD_DURATION;
                            recordPB.setProgress((int) (10000 * progress));
                            if(progress >= 1.0f)
                                takeVideo(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }else {
            recordPB.setProgress(0);
        }
    }
    //录制视频的时候隐藏顶部
    public void showOrHideTopMenu(boolean isShow) {
        // Does nothing until the top menu has been inflated.
        if(findViewById(R.id.camera_top_menu_root) == null) return;

        // The top menu is made visible only in vertical layout. In horizontal layout a show
        // request still hides it, using INVISIBLE so the space is kept.
        if(isShow && latestLayoutRotate == 6) {
            findViewById(R.id.camera_top_menu_root).setVisibility(VISIBLE);
        }else {
            findViewById(R.id.camera_top_menu_root).setVisibility(INVISIBLE);
        }
    }

    /**
     * The debounced tap only posts ShowPropsDialogEvent; whatever handles that event opens the
     * dialog.
     */
    public void showStickerDialog(View v) {
        if(AntiShakeUtils.isInvalidClick(v))
            return;

        EventBus.getDefault().post(new ShowPropsDialogEvent());
    }

    public void showSignStickerDialog(View v) {
        if(AntiShakeUtils.isInvalidClick(v))
            return;

        reallyShowStickerDialog("sign", false);
    }
    /**
     * Sets the static MediaProcessFactory.isBeta flag before opening the dialog, so the flag stays
     * set for later calls as well. A chosen sticker is added with true as its last argument, and
     * closing the dialog restores the operation menu.
     */
    public void reallyShowStickerDialog(String selectedTabCategory, boolean isBeta) {
        MediaProcessFactory.isBeta = isBeta;
        StickerDialog.Companion.show(getContext(), isHorizontalMode(), null, null, selectedTabCategory, null, bean -> {
            stickerController.addSticker(bean, null, true);
        }, o-> showOperationMenu(true));
    }

    public int getCameraRatio() {
        return mBBCamera.getCameraRatioType();
    }

    /**
     * Recording state has no separate flag. It is true while recordingStartTime is positive, and
     * takeVideo sets and clears it.
     */
    public boolean isRecording() {
        return recordingStartTime > 0;
    }

    /**
     * Camera and location permissions are both required. The microphone check result is discarded,
     * so microphone access is only requested when recording starts. The context must be a
     * CowCameraActivity, which receives both flags to show its no-permission UI.
     */
    public boolean queryNecessaryPermission() {
        boolean hasCameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
        boolean hasLocationPermission = ((BaseActivityV2)getContext()).hasLocationPermission();

        ((CowCameraActivity)getContext()).showNoPermission(hasCameraPermission, hasLocationPermission);
        return hasCameraPermission && hasLocationPermission;
    }

    private TextView    recordTimerTV;
    @BindView(R.id.mice_camera_record_timer)
    ViewStub recordTimerVS;
    private Timer       recordTimer;
    /**
     * Seconds left on the countdown. It starts at 59 to match the initial 00:59 label, and is
     * reset only when a running timer is cancelled.
     */
    private int         recordTime = 59;
    @BindView(R.id.record_hold_lock)
    View                holdTV;

    /**
     * The capture button is dimmed to 0.4 until both required permissions are confirmed. The
     * camera starts only after that.
     */
    public void onResume() {
        mCameraBtn.setAlpha(0.4f);
        if(!queryNecessaryPermission()) {
            return;
        }
        mCameraBtn.setAlpha(1.0f);
        initCamera();
    }

    public void onPause() {
        // Cleared on pause. The orientation listener is disabled and must be re-enabled through
        // startListenerScreenOrientationEventChange.
        startCameraContentChangeListener = false;

        mBBCamera.onPause();
        mScreenOrientationEventListener.disable();

        //记住当前Member选择的贴纸
        if(stickerController != null && !TextUtils.isEmpty(MemberProvider.getInstance().getCurrentSelectedMemberId()))
            stickerController.saveDefaultStickersByMember(MemberProvider.getInstance().getCurrentSelectedMemberId(), stickerController.getAllStickerBeans(), mBBCamera.getCameraRatioType(), isHorizontalMode());
    }

    /**
     * Reverses the hold-hint setup from recording start. Clearing the tag lets the arrow animation
     * start again on the next recording.
     */
    public void set2Hold() {
        findViewById(R.id.record_hold_arrow).setTag(null);
        findViewById(R.id.record_hold_arrow).clearAnimation();
        holdTV.setVisibility(View.GONE);
        findViewById(R.id.record_hold_arrow).setVisibility(View.GONE);
    }

    public static final long MAX_RECORD_DURATION = 60000;

    /**
     * Places the countdown label for the current layout rotation. For 1 it is turned 90 degrees at
     * the right edge; for 3 it is turned 270 degrees at the left edge; otherwise it sits centred
     * below the status bar. Showing it restarts a one-second Timer that counts down on the UI
     * thread, and hiding it cancels the timer and resets the count.
     */
    private void showRecordTimer(boolean isShow) {
        if(recordTimerTV == null) {
            recordTimerVS.setVisibility(VISIBLE);
            recordTimerTV = findViewById(R.id.record_timer_tv);
        }

        // In horizontal layout the top margin is half the space between the two horizontal-mode
        // margins, plus the navigation bar and 5 dp.
        int gap = (DeviceUtils.getFullScreenHeight() - CameraBaseController.Companion.getHOTopMargin() - CameraBaseController.Companion.getHOBottomMargin()) / 2 + DeviceUtils.getNavigationBarHeight(getContext()) + DeviceUtils.dpToPx(5);
        // The first call makes the stub visible, which inflates it, and then looks up the label
        // inside it.
        if(latestLayoutRotate == 1) {
            recordTimerTV.setRotation(90);
            ViewHelper.resetLayoutParams(recordTimerVS)
                    .setStartMargin(DeviceUtils.screenWPixels - DeviceUtils.dpToPx(32) - DeviceUtils.dpToPx(30))
                    .setTopMargin(gap)
                    .requestLayout();
        } else if(latestLayoutRotate == 3) {
            recordTimerTV.setRotation(270);
            ViewHelper.resetLayoutParams(recordTimerVS)
                    .setStartMargin(0)
                    .setTopMargin(gap)
                    .requestLayout();
        }else {
            recordTimerTV.setRotation(0);
            ViewHelper.resetLayoutParams(recordTimerVS)
                    .setStartMargin((DeviceUtils.screenWPixels - DeviceUtils.dpToPx(72)) / 2)
                    .setTopMargin(DeviceUtils.statusBarHeight + DeviceUtils.dpToPx(20))
                    .requestLayout();
        }


        if(isShow) {
            recordTimerTV.setText("00:59");
            recordTimerTV.setVisibility(VISIBLE);
            if(recordTimer != null) {
                recordTimer.cancel();
            }
            // Any earlier timer is cancelled first, so only one countdown runs. The first tick
            // comes after one second, so 00:59 stays visible for a full second.
            recordTimer = new Timer();
            recordTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ThreadHelper.runOnUI(()->{
                        // The decrement runs on the UI thread, so recordTime is only changed
                        // there. A single digit gets a leading zero: 5 is shown as 00:05. At 0 the
                        // timer hides itself.
                        int remain = --recordTime;
                        recordTimerTV.setText("00:"+(remain<10 ? "0" : "")+remain);
                        if(remain <= 0) {
                            showRecordTimer(false);
                        }
                    });
                }
            }, 1000, 1000);
        }else {
            if(recordTimer != null) {
                recordTimer.cancel();
                recordTimer = null;
                recordTime = 59;
            }
            recordTimerTV.setVisibility(GONE);
        }
    }


    public void onDestroy() {
        mBBCamera.onDestroy();
    }

    @Deprecated
    private void refreshLocalVideoAlbumCover() {
        Single.just(1)
                .delay(500, TimeUnit.MILLISECONDS)
                .map(new Func1<Integer, List<DBVideo>>() {
                    @Override
                    public List<DBVideo> call(Integer integer) {
                        return DBVideo.getNewestVideo(integer);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
    public boolean isColorSelectorShowing() {
        return colorSelector != null && colorSelector.getVisibility() == View.VISIBLE;
    }
    /**
     * Filter and sticker buttons are shown only when asked, with the color picker closed and no
     * recording running. Any other case hides them.
     */
    public void showOperationMenu(boolean flag) {
        if(flag && !isColorSelectorShowing() && !isRecording()) {
            filterBtn.setVisibility(VISIBLE);
            stickerBtn.setVisibility(VISIBLE);
        }else {
            filterBtn.setVisibility(GONE);
            stickerBtn.setVisibility(GONE);
        }
    }
    public void showOrHideControlMenu(boolean isShow) {

    }

    /**
     * The first show inflates the picker and adds white as a special color. The default color is
     * set only on that first inflate. The listener is attached once and sends picked colors to the
     * current sticker. Showing hides the filter and sticker buttons, and hiding restores them.
     */
    public void showStickerColors(boolean isShow, String currentColor) {
        if(isShow) {
            if(colorSelector == null) {
                colorSelectorVS.inflate();
                colorSelector = findViewById(R.id.bbcolor_selector);
                colorSelector.addSpecialColor("#FFFFFF");
                colorSelector.setDefaultColor(currentColor);
            }
            if(colorSelector.getListener() == null)
                colorSelector.setListener(new BBColorSelector.BBColorSelectorListener() {
                    @Override
                    public void onColorSelected(String color) {
                        stickerController.changeCurrentStickerColor(color);
                    }
                });

            colorSelector.show(currentColor);

            int newBT;
            if(isHorizontalMode()) {
                // Before the picker has been measured its height is 0, so 56 dp is used instead.
                int operationH = colorSelector.getHeight();
                if(operationH < 1) {
                    operationH = DeviceUtils.dpToPx(56);
                }
                // The offset is half of what remains of the horizontal bottom margin after the
                // picker and navigation bar, but never less than the navigation bar height. Half
                // of the space left after a 56 dp row is then added on top.
                newBT = (CameraBaseController.Companion.getHOBottomMargin() - operationH - DeviceUtils.getNavigationBarHeight(getContext()))/2;
                if(newBT < DeviceUtils.getNavigationBarHeight(getContext())) {
                    newBT = DeviceUtils.getNavigationBarHeight(getContext());
                }

                ViewHelper.resetLayoutParams(colorSelectorVS)
                        .setBottomMargin(newBT + (CameraBaseController.Companion.getHOBottomMargin() - DeviceUtils.getNavigationBarHeight(getContext()) - DeviceUtils.dpToPx(56.0)) /2)
                        .requestLayout();
            }else {
                // In vertical layout the picker is centred between the navigation bar and the
                // record guideline, after reserving 40 dp and a 56 dp row.
                newBT = DeviceUtils.getNavigationBarHeight(getContext()) + (RECORD_GL_DEFAULT_HEIGHT - DeviceUtils.dpToPx(40.0) - DeviceUtils.getNavigationBarHeight(getContext()) - DeviceUtils.dpToPx(56.0)) / 2;
                ViewHelper.resetLayoutParams(colorSelectorVS)
                        .setBottomMargin(newBT)
                        .requestLayout();
            }
            showOperationMenu(false);
        }else if(colorSelector != null) {
            colorSelector.setVisibility(GONE);
            showOperationMenu(true);
        }
    }

    public boolean isHorizontalMode() {
        return latestLayoutRotate != 6;
    }

    /**
     * A repeat of the last posted code is dropped before it reaches the debounce. The subject is
     * created and subscribed only once, and errors thrown while applying a layout are swallowed so
     * the subscription keeps running.
     */
    private void delaySetLayoutByRotate(int newRotate) {
        if(newRotate == latestPostRotate) return;

        latestPostRotate = newRotate;
        if(delayRotatePS == null) {
            delayRotatePS = PublishSubject.create();
            delayRotatePS.debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<Integer>() {
                        @Override
                        public void onNext(Integer integer) {
                            try {
                                setLayoutByRotate(integer);
                            } catch (Throwable e) {
                            }
                        }
                    });
        }
        delayRotatePS.onNext(newRotate);
    }
    /**
     * Applies a rotation code to the whole layout. Codes 1 and 3 switch to horizontal mode,
     * rotating icons, the filter name and the progress bar, and zooming the preview to 4/3. Any
     * other code restores the vertical layout and the ratio saved before rotating.
     * stickerController and rateController must exist, and any error here is swallowed by the
     * debounce subscriber.
     */
    private void setLayoutByRotate(int newRotate) {
        if(latestLayoutRotate == newRotate) return;

        // fromVertical is captured before the field changes, so a 1 to 3 turn does not overwrite
        // the ratio saved when leaving vertical.
        boolean fromVertical = latestLayoutRotate == 6;
        latestLayoutRotate = newRotate;

        stickerController.setLayoutByRotate(newRotate);
        if(latestLayoutRotate == 1 || latestLayoutRotate == 3) {
            isH2V = true;
            showOrHideTopMenu(false);
            // In horizontal layout the capture button is centred in the horizontal bottom margin
            // above the navigation bar.
            int gap = (CameraBaseController.Companion.getHOBottomMargin() - DeviceUtils.getNavigationBarHeight(getContext())) / 2;
            recordGL.setGuidelineEnd(DeviceUtils.getNavigationBarHeight(getContext()) + gap);
            findViewById(R.id.main_bottom_menu_switch_camera_flip).setVisibility(View.VISIBLE);

            mCameraRateTv.setVisibility(View.INVISIBLE);

            if(latestLayoutRotate == 1) {
                holdTV.animate().rotation(90).start();
                stickerBtn.animate().rotation(90).start();
                mCameraRateBtn.animate().rotation(90).start();
                findViewById(R.id.mice_camera_filter_name_view).setRotation(90);

                mBBCamera.setHorizontalMode(-1);
                recordPB.setRotation(90);
                // The bar is turned to run along a long edge and stretched by 16/9. It is then
                // moved half a screen width sideways, with a 2 dp inset, and up by half of the
                // stretched length.
                recordPB.setScaleX(16.0f/9.0f);
                recordPB.setTranslationX(-DeviceUtils.screenWPixels / 2 + DeviceUtils.dpToPx(2));
                recordPB.setTranslationY(-(DeviceUtils.screenWPixels * (16.0f/9.0f)) / 2.0f - DeviceUtils.dpToPx(2));
            }else {
                holdTV.animate().rotation(-90).start();
                stickerBtn.animate().rotation(-90).start();
                mCameraRateBtn.animate().rotation(-90).start();
                findViewById(R.id.mice_camera_filter_name_view).setRotation(-90);

                mBBCamera.setHorizontalMode(1);
                recordPB.setRotation(-90);
                recordPB.setScaleX(16.0f/9.0f);
                recordPB.setTranslationX(DeviceUtils.screenWPixels / 2 - DeviceUtils.dpToPx(2));
                recordPB.setTranslationY(-(DeviceUtils.screenWPixels * (16.0f/9.0f)) / 2.0f - DeviceUtils.dpToPx(2));
            }
            ViewHelper.resetLayoutParams(findViewById(R.id.mice_camera_filter_name_view))
                    .setTopMargin(DeviceUtils.getFullScreenHeight()/2 - DeviceUtils.dpToPx(60))
                    .requestLayout();

            if(fromVertical) ratioPreRotate = mBBCamera.getCameraRatioType();
            rateController.toH169();
            // The preview grows by 4/3. For a 1080-wide screen the 1440 preview becomes 1920, so
            // translating it down by (1920 - 1440) / 2 = 240 keeps its top edge in place. The
            // difference between the top menu and the horizontal top margin is then subtracted.
            mBBCamera.animate().scaleX(4.0f / 3.0f).scaleY(4.0f / 3.0f).start();
            float newY = ((DeviceUtils.screenWPixels * 4.0f / 3.0f) * (4.0f / 3.0f) - ((DeviceUtils.screenWPixels * 4.0f / 3.0f)))/2.0f;
            newY = newY - (CameraBaseController.Companion.getTopMenuHeight(getContext()) - CameraBaseController.Companion.getHOTopMargin());
            mBBCamera.animate().translationY(newY).start();
        }else {
            //vertical
            recordGL.setGuidelineEnd(RECORD_GL_DEFAULT_HEIGHT);
            findViewById(R.id.main_bottom_menu_switch_camera_flip).setVisibility(View.GONE);

            mCameraRateTv.setVisibility(View.VISIBLE);

            holdTV.animate().rotation(0).start();
            stickerBtn.animate().rotation(0).start();
            mCameraRateBtn.animate().rotation(0).start();
            recordPB.setRotation(0);
            recordPB.setScaleX(1.0f);
            recordPB.setTranslationX(0);
            recordPB.setTranslationY(0);

            // The top menu is faded in with a 300 ms delay, but only if it has been inflated.
            if(findViewById(R.id.camera_top_menu_root) != null) {
                findViewById(R.id.camera_top_menu_root).setAlpha(0);
                findViewById(R.id.camera_top_menu_root).setVisibility(VISIBLE);
                findViewById(R.id.camera_top_menu_root).animate().setStartDelay(300).alpha(1).start();
            }


            mBBCamera.setHorizontalMode(0);
            ViewHelper.resetLayoutParams(findViewById(R.id.mice_camera_filter_name_view))
                    .setTopMargin(DeviceUtils.dpToPx(260))
                    .requestLayout();
            findViewById(R.id.mice_camera_filter_name_view).setRotation(0);

            showOperationMenu(true);

            //切换相机比例
            mCameraRateTv.setText(rateController.setCameraRate(ratioPreRotate));

             //恢复原始比例
            mBBCamera.animate().scaleX(1.0f).scaleY(1.0f).start();
            mBBCamera.animate().translationY(0).start();

            // Only after a horizontal layout, the square overlay is hidden for 300 ms while the
            // top ratio bar margin is reset, then shown again.
            if(isH2V) {
                isH2V = false;
                findViewById(R.id.mice_camera_square).setVisibility(INVISIBLE);
                ThreadHelper.postOnUIDelayed(()->{
                    ViewHelper.resetLayoutParams(findViewById(R.id.mice_camera_top_rate_bar))
                            .setTopMargin(CameraBaseController.Companion.getTopMenuHeight(getContext()))
                            .requestLayout();
                    findViewById(R.id.mice_camera_square).setVisibility(VISIBLE);
                }, 300);
            }
        }
    }

    private void queryTagFromBmp(Bitmap bitmap) {
        if(bitmap == null || bitmap.isRecycled())
            return;
    }

    /**
     * Builds an NMoment from saved files and queues it for upload. It does nothing without a
     * selected member who has a baby. All work runs on an IO thread, and the callback receives the
     * moment before its edit metadata, location and upload times are set.
     */
    private void uploadMoment(Bitmap showBmp, String bmpPath, String oriPhotoPath, String videoPath, int orientation, int ratio, BBSimpleCallback<NMoment> callback) {
        IMember mainMember = MemberProvider.getInstance().getCurrentSelectedMember();
        if(mainMember == null || mainMember.getBaby() == null) {
            return;
        }

        ThreadHelper.runOnIO(()->{
            BitmapFactory.Options options = null;
            if(PhotoTools.Companion.checkPhotoExistsBG(bmpPath)) {
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(bmpPath, options);
            }
            // Width and height come from the original file when it exists, and from the beauty
            // file otherwise. For a photo with only the beauty file saved, both sets of options
            // point at the same bounds.
            BitmapFactory.Options options2 = options;
            if(PhotoTools.Companion.checkPhotoExistsBG(oriPhotoPath)) {
                options2 = new BitmapFactory.Options();
                options2.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(oriPhotoPath, options2);
            }
            // The moment's image is the beauty file when it exists, otherwise the original. The
            // duration is read only for video.
            NMoment moment = NMomentFactory.getInstance().createMoment(mainMember.getBabyId(),
                    PhotoTools.Companion.checkPhotoExistsBG(bmpPath) ? bmpPath : oriPhotoPath,
                    orientation,
                    new Date(System.currentTimeMillis()),
                    mainMember.getBaby().relation,
                    options2.outWidth, options2.outHeight,
                    videoPath != null ? VideoInfoHelper.Companion.getVideoInfo(videoPath).getDurationS() : null
            ).setPrivacy(new PigUploadPermissionActivity.EnterBean(mainMember.getMId()));

            moment.setPicture(null);
            boolean isShortVideo;
            // A photo with only the beauty file stores it as the resource path. A video uses the
            // clip as the resource path and keeps both thumbnails beside it.
            if(TextUtils.isEmpty(videoPath)) {
                if(TextUtils.isEmpty(oriPhotoPath) && !TextUtils.isEmpty(bmpPath)) {
                    moment.local_res_path = bmpPath;
                }else {
                    moment.l_beauty_picture = bmpPath;
                    moment.local_res_path = oriPhotoPath;
                }
                isShortVideo = false;
            }else {
                isShortVideo = true;
                moment.video_path = null;
                moment.local_res_path = videoPath;
                moment.l_original_video_thumb = oriPhotoPath;
                moment.l_beauty_picture = bmpPath;
            }
            // The beauty dimensions come from the bounds read from bmpPath, not from the original.
            if(moment.l_beauty_picture != null) {
                moment.beauty_picture_width = options.outWidth;
                moment.beauty_picture_height = options.outHeight;
            }

            if(callback != null) {
                callback.onCallback(moment);
            }

            NMomentCreateBean.ShortVideoMeta meta = new NMomentCreateBean.ShortVideoMeta();
            meta.from = "camera";
            // A filter id of 0 is recorded when no filter is active.
            meta.filter_id = filterController.getCurrentFilter() != null ? filterController.getCurrentFilter().getFId() : 0;
            moment.info4svideo = meta.toString();

            // The mirror flag is true only for video from camera type 0, which matches the
            // thumbnail mirroring in takeVideo. The crop uses the ratio captured when the capture
            // began.
            ShortVideoEditMeta shortVideoEditMeta = new ShortVideoEditMeta(options2.outWidth, options2.outHeight, 0, isShortVideo && mBBCamera.getCameraType() == 0,
                    filterController.getCurrentFilter() != null ?
                            new ShortVideoEditMeta.Filter(filterController.getCurrentFilter()) : null,
                    new ShortVideoEditMeta.SizeAndPosition().crop(ratio, options2.outWidth, options2.outHeight),
                    stickerController.getAllStickers4Edit());
            moment.edits_str = shortVideoEditMeta.toString();

            MediaProcessFactory.callServerUsedMarkStickers(moment.baby_id, stickerController.getAllStickerBeans(), "use");

            // The preview event is posted only in vertical layout and only with a bitmap to show.
            if(showBmp != null && !isHorizontalMode()) {
                ShortVideoUploadEvent event = new ShortVideoUploadEvent(isShortVideo, MemberProvider.getInstance().getCurrentSelectedMember(), showBmp);
                EventBus.getDefault().post(event);
            }

            if(THLocation.curLocation != null && THLocation.curLocation.isValid())
                moment.lnglat = new Lnglat(THLocation.curLocation.lng, THLocation.curLocation.lat);

            // The last-upload time is saved before the moment is inserted into the post queue, and
            // the refresh event follows the insert.
            Global.saveLastUploadPhotoTime(mainMember.getBabyId());
            Global.recordUploadTime(moment, System.currentTimeMillis());
            MomentPostOffice.insertSimpleMoment(null, null, moment);
            EventBus.getDefault().post(new RefreshAndToTopEvent());
        });
    }

    boolean startCameraContentChangeListener = false;

    DecimalFormat format = new DecimalFormat("#.##");

    public boolean isOriginalShowing = false;

    private int ratioPreRotate = 34;
    private boolean isH2V = false;

    private void saveVideoEditBean2DB(String videoOutputPath) {

    }

    public void restoreAllState() {

    }

    /**
     * Flashes the square overlay black at 0.9 alpha and fades it out. When the fade finishes, the
     * background becomes transparent and the alpha is set back to 1 so the overlay stays usable.
     */
    public void showHorizontalTakeAnim() {
        findViewById(R.id.mice_camera_square).setAlpha(0.9f);
        findViewById(R.id.mice_camera_square).setBackgroundColor(Color.BLACK);
        findViewById(R.id.mice_camera_square).animate().alpha(0f).setListener(new THAnimatorListener() {
            @Override
            public void onAnimationFinish(Animator animation) {
                super.onAnimationFinish(animation);
                findViewById(R.id.mice_camera_square).setBackgroundResource(R.drawable.transparent);
                findViewById(R.id.mice_camera_square).setAlpha(1);
            }
        }).start();
    }

    //合成贴纸后保存照片并上传
    private void processBmp2Upload(Bitmap beautyBmp, Bitmap originalBmp) {
        // Moves across three threads in order. The sticker snapshot is taken on the main thread;
        // compositing runs on the computation pool; saving runs on IO. With no stickers, the
        // middle step passes null and the save step falls back to the beauty bitmap.
        Single.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Integer, Bitmap>() {
                    @Override
                    public Bitmap call(Integer integer) {
                        // The sticker layer is read on the main thread, because it belongs to
                        // on-screen views.
                        if(stickerController.hasSticker()) {
                            return stickerController.getStickerSnapshot();
                        }
                        return null;
                    }
                })
                .observeOn(Schedulers.computation())
                .map(new Func1<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap call(Bitmap stickerBmp) {
                        if(stickerBmp == null || stickerBmp.isRecycled()) {
                            return null;
                        }
                        // The stickers are drawn onto a mutable ARGB_8888 copy of the beauty
                        // bitmap, or of the original when there is no beauty bitmap. The snapshot
                        // is recycled once drawn.
                        Bitmap baseBmp = beautyBmp != null && !beautyBmp.isRecycled() ? beautyBmp : originalBmp;
                        Bitmap stickeredBmp = Bitmap.createBitmap(baseBmp).copy(Bitmap.Config.ARGB_8888, true);
                        Canvas canvas = new Canvas(stickeredBmp);
                        canvas.drawBitmap(stickerBmp, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                        stickerBmp.recycle();
                        return stickeredBmp;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Bitmap, Pair<String, String>>() {
                    @Override
                    public Pair<String, String> call(Bitmap stickeredBmp) {
                        // Clears the three-second capture limit as soon as saving begins, so the
                        // next photo can start before upload finishes.
                        isTakePhotoProcessing = 0;
                        if(stickeredBmp == null || stickeredBmp.isRecycled()) {
                            stickeredBmp = beautyBmp;
                        }
                        try {
                            String fileName = "BBCP_" + System.currentTimeMillis();
                            String photoPath = null;
                            if(stickeredBmp != null && !stickeredBmp.isRecycled()) {
                                photoPath = VideoResourceHelper.INSTANCE.getTakePhotoDir() + fileName + ".jpg";
                                PhotoTools.Companion.saveBitmapToFile(photoPath, stickeredBmp, 80);
                            }
                            String oriPhotoPath = null;
                            if(originalBmp != null && !originalBmp.isRecycled()) {
                                oriPhotoPath = VideoResourceHelper.INSTANCE.getTakePhotoDir() + fileName + "_O.jpg";
                                PhotoTools.Companion.saveBitmapToFile(oriPhotoPath, originalBmp, 80);
                            }
                            // Only in SUPER_ADMIN_MODE, the photo is also copied to the system
                            // camera folder and added to the gallery. The stickered file is used
                            // when it exists, otherwise the original.
                            if(DebugUtils.SUPER_ADMIN_MODE()) {
                                String galleryPath = FileUtils.getSystemCameraTakePhotoFilePath() + "/"
                                        + Global.getString(R.string.app_name) + "_"
                                        + System.currentTimeMillis() + ".jpg";
                                FileUtils.copyMediaFile((BaseActivityV2) getContext(),
                                        PhotoTools.Companion.checkPhotoExistsBG(photoPath) ? photoPath : oriPhotoPath, galleryPath, false);
                                ImageHelper.updateGallery(galleryPath);
                            }
                            // Both source bitmaps are recycled after saving. Later steps read the
                            // files, not these bitmaps.
                            if(beautyBmp != null) {
                                beautyBmp.recycle();
                            }
                            if(originalBmp != null) {
                                originalBmp.recycle();
                            }
                            return new Pair<>(photoPath, oriPhotoPath);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .subscribe(new BaseRxSubscriber<Pair<String, String>>() {
                    @Override
                    public void onNext(Pair<String, String> paths) {
                        String photoPath = paths.first;
                        String oriPhotoPath = paths.second;
                        // The displayed bitmap is decoded from the stickered file when it exists,
                        // otherwise from the original. The moment is created without a video path,
                        // with orientation 0, and is added to the preview list.
                        Bitmap showBmp = PhotoTools.Companion.checkPhotoExistsBG(photoPath) ? BitmapFactory.decodeFile(photoPath)
                                : BitmapFactory.decodeFile(oriPhotoPath);
                        uploadMoment(showBmp, photoPath, oriPhotoPath, null, 0, takingCameraRate,
                                moment -> GlobalData.addTake2Preview(moment));
                        THStatisticsUtils.recordEventOnlyToFB("camera_take_photo", "filter", ""+filterController.hasFilter(), "stickers_count", ""+stickerController.getAllStickersCount());
                    }
                });
    }

    /**
     * Runs only before any camera ratio has been saved, which the -999 default marks. It sizes the
     * top bar to the top menu, places the preview under it, and gives the bottom bar the rest of
     * the screen below a 4:3 preview.
     */
    public void firstInstallPreLoadRate() {
        int topMenuHeight = CameraBaseController.Companion.getTopMenuHeight(getContext());
        if(SharedPreferenceProvider.getInstance().getAppSPInt("LATEST_CAMERA_RATE", -999) != -999) return;

        ViewHelper.resetLayoutParams(findViewById(R.id.mice_camera_top_rate_bar))
                .setHeight(topMenuHeight)
                .requestLayout();
        ViewHelper.resetLayoutParams(mBBCamera)
                .setTopMargin(topMenuHeight)
                .requestLayout();
        View bottomRateBar = findViewById(R.id.mice_camera_bottom_rate_bar);
        // For example, 2400 - 150 - 1080 * 4 / 3 = 810 px for the bottom bar.
        int bottomRateBarH = DeviceUtils.getFullScreenHeight() - topMenuHeight - DeviceUtils.screenWPixels * 4 / 3;
        ViewHelper.resetLayoutParams(bottomRateBar)
                .setHeight(bottomRateBarH)
                .requestLayout();
    }

    /**
     * Delegates to guideHelper. initCamera shows the hint 2 s after first start, and recording
     * hides it.
     */
    public void showOrHideFilterGuideAnim(boolean isShow) {
        guideHelper.showSwitchThemeGuide(isShow);
    }
}
