/*
 * Shows the photos that a face scan accepts as they arrive, lets the user choose which to keep,
 * and turns the chosen ones into moments queued for upload. loadDataOnCreate picks the scan's
 * start time and starts SolteFenAI with aiListener. onProgress buffers accepted entities and
 * flushes them on the UI thread, showing samples in the grid, and onCompleted replaces the grid
 * with the child entities read back from the database. Grid holders edit the same mSelected list
 * that upload copies. upload and skip end the screen, and onDestroy detaches the scan listener and
 * EventBus.
 */
package com.seltanex.soltefen.views.baby.circle.facedetection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.FeatureConfig;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.dragToOff.DragToOffHelper;
import com.seltanex.soltefen.helper.ext.ResourceExtKt;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.NMomentUploaded;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.db.dba.NMomentUploadedDaoOfflineDBA;
import com.seltanex.soltefen.repository.db.dba.UploadTimeDBA;
import com.seltanex.soltefen.repository.db.models.UploadTimeDTO;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.mice2020.ai.MiceFaceDetectHelper;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.ai.SolteFenAI;
import com.soltefen.ai.database.entity.AIFaceEntity;
import com.soltefen.ai.listener.SimpleAIListener;
import com.soltefen.th_base.thread.DebounceExecutor;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.util.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaceDetectionResultV2Activity extends BaseActivityV2 {

    public static final String TAG = "FaceDetectionResultV2Activity";
    /**
     * Request code that launchActivity uses when the caller is an Activity.
     */
    public static final int FACE_DETECTION_RESULT_ACTIVITY = 1002;
    /**
     * Full width of the progress track, the screen width less 100dp. updateProgress scales
     * pgbOrange against it.
     */
    private final int pgbWidth = DeviceUtils.screenWPixels - DeviceUtils.dpToPx(100);
    private final int pgbHeight = DeviceUtils.dpToPx(6);

    private long mBabyId;
    /**
     * Kept when no baby matches mBabyId. It is passed to every moment and lite event built for
     * upload.
     */
    private String relation = "mom";
    /**
     * The "from" extra. "register" and "normal" change the scan start point, back handling and
     * what happens on finish.
     */
    private String mFrom;

    private static final int GRID_SPAN_COUNT = 4;
    private static final int GRID_SPACING = DeviceUtils.dpToPx(4);
    /**
     * Four cells share the screen width after three gaps. With a 1080 px screen and a 12 px
     * spacing: (1080 - 36) / 4 = 261 px per cell.
     */
    private static final int GRID_SIZE = (DeviceUtils.screenWPixels - GRID_SPACING * (GRID_SPAN_COUNT - 1)) / GRID_SPAN_COUNT;
    private final float mThreshold = -1f;

    /**
     * mSrcData holds every accepted entity and mSelected the ones chosen for upload; each accepted
     * entity starts out selected. mNeedAdded holds accepted entities not yet flushed to the UI,
     * mAnimData the samples picked from one flush, and mDisplayData what the grid shows while
     * scanning.
     */
    private final List<AIFaceEntity> mSrcData = new ArrayList<>();
    private final List<AIFaceEntity> mSelected = new ArrayList<>();
    private final List<AIFaceEntity> mNeedAdded = new ArrayList<>();
    private final List<AIFaceEntity> mAnimData = new ArrayList<>();
    private final List<AIFaceEntity> mDisplayData = new ArrayList<>();

    private Baby baby = null;
    /**
     * Created on the first long press by fullScreen. onBackPressed lets it take the back press
     * first.
     */
    DragToOffHelper mDragToOffHelper;

    private FaceDetectionResultAdapter mAdapter;
    private GridLayoutManager mLLM;
    /**
     * Sum of the progress from scan runs that were ended by pause. It is added to
     * progressAfterPause, which is the latest progress of the current run.
     */
    private int progressBeforePause;
    private int progressAfterPause;
    /**
     * Largest total reported so far, used as the denominator of the progress rate.
     */
    private int maxFileCount;
    /**
     * Time taken of the last accepted entity. A resumed scan starts just after it.
     */
    private long lastScanTaken;
    /**
     * Set in initActivityBaseView. When true, uploadMoment4AI limits how many moments each day
     * receives.
     */
    private boolean mode1p8;

    /**
     * True once the user touches the grid. It stops the automatic scroll after each flush until
     * the list settles at its bottom again.
     */
    private boolean isUserScrolled = false;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Keeps the screen on, presumably so the scan keeps running without the display timing
        // out.
        keepScreen();

        mBabyId = getIntent().getLongExtra("baby_id", -1);
        mFrom = getIntent().getStringExtra("from");
        BabyProvider babyProvider = BabyProvider.getInstance();
        Baby baby = babyProvider.getBabyById(mBabyId);
        // Without a matching baby, relation keeps its default "mom".
        if (baby != null) {
            relation = baby.getRelation();
        }
        this.baby = BabyProvider.getInstance().getBabyById(mBabyId);
    }

    private boolean isFromRegister() {
        return "register".equals(mFrom);
    }

    @Override
    protected void initActivityBaseView() {
        ResourceExtKt.insetsFull(findViewById(R.id.root));
        hideActionBar();

        // Registration lets onEvent receive the grid's click events. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Once scrolling stops at the bottom of the list, automatic scrolling resumes on
                // the next flush.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    isUserScrolled = false;
                }
            }
        });

        // Any touch marks the user as scrolling. Returning false lets the RecyclerView still
        // handle the gesture.
        mRV.setOnTouchListener((v, event) -> {
            isUserScrolled = true;

            return false;
        });

        // Consuming every touch keeps taps on the footer from reaching the grid beneath it.
        loFooter.setOnTouchListener((v, event) -> true);
        mLLM = new GridLayoutManager(this, GRID_SPAN_COUNT);
        mRV.setLayoutManager(mLLM);
        mRV.addItemDecoration(new FaceDetectionResultDecoration());
        mAdapter = new FaceDetectionResultAdapter();
        // The adapter starts on mDisplayData. onCompleted later switches it to mSrcData.
        mAdapter.setData(mDisplayData);
        mRV.setAdapter(mAdapter);

        mode1p8 = FeatureConfig.isOnePlusNineUser() && isFromRegister();
    }

    /**
     * Minimum number of milliseconds between two flushes of pending entities into the grid.
     */
    private final int refreshNewDataInterval = 650;
    /**
     * Scan start time. It stays 0 unless loadDataOnCreate sets it, and it is also the reference
     * point for the age shown in the tips text.
     */
    long taken = 0;
    private final SimpleAIListener aiListener = new SimpleAIListener() {

        // Time of the last flush, set by onStart. While it is still 0, the first flush is not held
        // back by the interval.
        private long start = 0L;

        @Override
        public void onStart() {
            start = System.currentTimeMillis();
        }

        @Override
        public void onProgress(AIFaceEntity entity, boolean accept, int progress, int babyCount, int adultCount, int total) {
            // Callbacks are ignored while isResuming is false.
            if (!isResuming) return;

            progressAfterPause = progress;
            // maxFileCount only grows, so a smaller total from a resumed run does not inflate the
            // rate.
            if (total > maxFileCount) {
                maxFileCount = total;
            }
            if (accept) {
                lastScanTaken = entity.getTaken();
                mNeedAdded.add(entity);
            }

            // Views are touched only inside runOnUI.
            ThreadHelper.runOnUI(() -> {
                if (SolteFenAI.getInstance().isScanning()) {
                    mProgressTipsTV.setVisibility(View.VISIBLE);

                    // Progress adds up across pauses. For example, 300 reached before a pause plus
                    // 200 since resuming, with maxFileCount 1000, gives 0.5.
                    int d = progressBeforePause + progressAfterPause;

                    float rate = (float) d / maxFileCount;
                    updateProgress(rate);

                    long current = System.currentTimeMillis();
                    // A flush needs at least four pending entities, plus either no previous flush
                    // or more than 650 ms since the last one.
                    if ((start == 0 || (current - start) > refreshNewDataInterval) && mNeedAdded.size() > 3) {
                        AIFaceEntity lastEntity = mNeedAdded.get(mNeedAdded.size() - 1);
                        // The number of samples shown brings the grid back to a full row. With 5
                        // items shown (5 % 4 == 1) and 9 pending, indices 0, 4 and 8 are added,
                        // making 8 items.
                        if (mDisplayData.size() % GRID_SPAN_COUNT == 1) {
                            AIFaceEntity firstEntity = mNeedAdded.get(0);
                            AIFaceEntity secondEntity = mNeedAdded.get(mNeedAdded.size() / 2);
                            mAnimData.add(firstEntity);
                            mAnimData.add(secondEntity);
                            mAnimData.add(lastEntity);
                        } else if (mDisplayData.size() % GRID_SPAN_COUNT == 2) {
                            AIFaceEntity firstEntity = mNeedAdded.get(0);
                            mAnimData.add(firstEntity);
                            mAnimData.add(lastEntity);
                        } else if (mDisplayData.size() % GRID_SPAN_COUNT == 3) {
                            mAnimData.add(lastEntity);
                        } else {
                            AIFaceEntity firstEntity = mNeedAdded.get(0);
                            AIFaceEntity secondEntity = mNeedAdded.get(mNeedAdded.size() / 3);
                            AIFaceEntity thirdEntity = mNeedAdded.get(mNeedAdded.size() * 2 / 3);
                            mAnimData.add(firstEntity);
                            mAnimData.add(secondEntity);
                            mAnimData.add(thirdEntity);
                            mAnimData.add(lastEntity);
                        }
                        // Every pending entity becomes accepted and selected, even though only the
                        // samples appear in the grid.
                        mSrcData.addAll(mNeedAdded);
                        mSelected.addAll(mNeedAdded);

                        mDisplayData.addAll(mAnimData);
                        // The inserted range starts where the samples begin. For example, 8 items
                        // after adding 3 gives positions 5 to 7.
                        mAdapter.notifyItemRangeInserted(mDisplayData.size() - mAnimData.size(), mAnimData.size());
                        pgbLoading.setVisibility(View.GONE);

                        if (!isUserScrolled) {
                            if (mRV.getLayoutManager() != null) {
                                // Scrolls down one and a half cell heights over 1000 ms, unless
                                // the user has taken control of scrolling.
                                mRV.smoothScrollBy(0, (int) (GRID_SIZE * 1.5f), null, 1000);
                            }
                        }

                        mNeedAdded.clear();
                        mAnimData.clear();
                        start = System.currentTimeMillis();
                        // The tip reports the age at the last flushed entity's time, measured from
                        // taken.
                        String firstAddedAge = LocalizationUtils.getAgeStr(taken, new Date(lastEntity.getTaken()), true);
                        mProgressTipsTV.setText(ResourceUtils.getString(R.string.register_ai_scan_added_age, firstAddedAge));
                    }
                }
            });

            // Each progress callback passes the task that shows the skip button to the debouncer.
            checkScanningTimeout();
        }

        @Override
        public void onCompleted(int babyCount, int adultCount, int total, Set<AIFaceEntity> babies) {
            if (!isResuming) return;

            // Entities still pending are kept as accepted and selected. The grid is rebuilt from
            // the database below in any case.
            if (!mNeedAdded.isEmpty()) {
                mSrcData.addAll(mNeedAdded);
                mDisplayData.addAll(mAnimData);
                mSelected.addAll(mNeedAdded);
                mAdapter.notifyItemRangeInserted(mDisplayData.size() - mAnimData.size(), mAnimData.size());
                if (!isUserScrolled) {
                    if (mRV.getLayoutManager() != null) {
                        mRV.smoothScrollBy(0, (int) (GRID_SIZE * 1.5f), null, 1000);
                    }
                }

                mNeedAdded.clear();
                mAnimData.clear();
            }

            ThreadHelper.runOnIO(() -> {
                SolteFenAI tt = SolteFenAI.getInstance();
                // The database read runs on the IO thread. Only child entities taken at or after
                // the scan start are kept, in their original order.
                Set<AIFaceEntity> children = tt.entitiesFromDB(FaceDetectionResultV2Activity.this, taken).stream()
                        .filter(AIFaceEntity::isChild).collect(Collectors.toCollection(LinkedHashSet::new));

                // Rebuilds the grid 280 ms later on the UI thread, unless the activity has been
                // destroyed by then.
                ThreadHelper.postOnUIDelayed(() -> {
                    if (isDestroyed()) return;
                    // Removing the item animator lets the full swap to mSrcData happen without
                    // per-item animations.
                    mRV.setItemAnimator(null);
                    mSrcData.clear();
                    mSrcData.addAll(children);
                    mAdapter.setData(mSrcData);
                    mAdapter.notifyDataSetChanged();
                    pgbLoading.setVisibility(View.GONE);
                    updateProgress(1);

                    // The scan is over, so pause is disabled and its countdown hidden, while skip
                    // stays available.
                    toggleBtnPause(false);
                    tvPauseDownCount.setVisibility(View.INVISIBLE);
                    mTvSkip.setVisibility(View.VISIBLE);
                    // Finding any children reveals the result button. Finding none shows the empty
                    // image and a not-found message.
                    if (mSrcData.size() > 0) {
                        btnFaceDetectionResult.setVisibility(View.VISIBLE);
                        mProgressTipsTV.setVisibility(View.GONE);
                    } else {
                        ivEmpty.setVisibility(View.VISIBLE);
                        mProgressTipsTV.setText(R.string.prompt_not_found_pictures);
                    }
                }, 280);
            });
        }
    };
    private OfflineDataCacheHelperOrm mDB;

    @Override
    protected void loadDataOnCreate() {
        // Without a current member, no scan is started.
        IMember member = MemberProvider.getInstance().getCurrentSelectedMember();
        if (member != null) {
            if ("normal".equals(mFrom)) {
                // For "normal", the scan starts at the member's previous AI-read mark, and the
                // mark is then updated.
                taken = MiceFaceDetectHelper.getAIRead(member.getMId());
                MiceFaceDetectHelper.setAIRead(member.getMId());
            } else if ("register".equals(mFrom) && member.getMBirthday() != null) {
                taken = member.getMBirthday();
            }

            if (isFromRegister()) {
                SharedPreferenceProvider.getInstance().getBoostSP().putInt("LAUNCH_TYPE", -3);
            }
            // Sizes are recorded in buckets of ten, so 37 is sent as "30".
            THStatisticsUtils.recordEventOnlyToOurServer("ai_scan_result_page", mFrom, String.valueOf((mSrcData == null ? 0 : mSrcData.size()) / 10 * 10));

            pgbLoading.setVisibility(View.VISIBLE);
            SolteFenAI.getInstance()
                    .listener(aiListener)
                    .scan(this, taken);
            // Pause stays disabled for the first 10 seconds. A countdown shows the seconds left,
            // and pause is enabled afterwards only if the scan is still running.
            toggleBtnPause(false);
            tvPauseDownCount.setVisibility(View.VISIBLE);
            new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long left = millisUntilFinished / 1000;
                    // For example, 7400 ms left shows "(7)".
                    tvPauseDownCount.setText("(" + left + ")");
                }

                @Override
                public void onFinish() {
                    tvPauseDownCount.setVisibility(View.INVISIBLE);
                    if (SolteFenAI.getInstance().isScanning()) {
                        toggleBtnPause(true);
                    }
                }
            }.start();
        }
        // The timeout check exists only if a scan is running at this point. Until it exists,
        // checkScanningTimeout does nothing.
        if (SolteFenAI.getInstance().isScanning() && scanningTimeoutCheck == null) {
            scanningTimeoutCheck = new DebounceExecutor(10_000);
        }
    }

    private DebounceExecutor scanningTimeoutCheck;

    private void checkScanningTimeout() {
        if (scanningTimeoutCheck == null) return;
        scanningTimeoutCheck.execute(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                //如果超时，显示跳过按钮
                runOnUiThread(() -> {
                    // The view may already be unbound when this runs late, so a null mTvSkip is
                    // ignored.
                    if (mTvSkip == null) return;
                    mTvSkip.setVisibility(View.VISIBLE);
                });
                return null;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops a pending timeout task from running after the activity is gone.
        if (scanningTimeoutCheck != null) {
            scanningTimeoutCheck.cancel();
            scanningTimeoutCheck = null;
        }
        super.onDestroy();
        // Clearing the listener stops the SolteFenAI singleton from calling back into this
        // destroyed activity.
        SolteFenAI.getInstance().listener(null);
        EventBus.getDefault().unregister(this);
        // mDB is opened only by uploadMoment4AI, so it is null unless an upload ran.
        if (mDB != null)
            mDB.close();
    }

    @Override
    public int onCreateBase() {
        return R.layout.face_detection_result_v2_activity;
    }

    @Override
    public void onBackPressed() {
        // A full-screen photo, if shown, takes the back press first.
        if (mDragToOffHelper != null && mDragToOffHelper.handleBackPressed()) {
            return;
        }
        // In the register flow, back does nothing, so the user must skip or upload.
        if (isFromRegister()) return;

        setResult(RESULT_CANCELED);
        super.onBackPressed();
        THStatisticsUtils.recordEventOnlyToFB("A_AI_result_back");
    }

    /**
     * Posted by a grid holder after each tap. isSelected is whether the tapped entity is now
     * selected.
     */
    public static class FaceDetectionClickEvent {
        public boolean isSelected;

        public FaceDetectionClickEvent(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }

    @BindView(R.id.face_detection_progressTipsTV)
    TextView mProgressTipsTV;

    @BindView(R.id.face_detection_resultBtn)
    PressTextView btnFaceDetectionResult;

    @BindView(R.id.face_detection_result_skip)
    TextView mTvSkip;

    /**
     * Runs on the main thread for each selection toggle. It also records the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FaceDetectionClickEvent event) {
        refreshSelectedPhotosCount();
        THStatisticsUtils.recordEventOnlyToFB("A_AI_result_click", "selected",  ""+event.isSelected);
    }

    public void refreshSelectedPhotosCount() {
        // Falls back to the relation_child string when no baby matches mBabyId.
        String nickname = Global.getString(R.string.relation_child);
        if (BabyProvider.getInstance().getBabyById(mBabyId) != null) {
            nickname = BabyProvider.getInstance().getBabyById(mBabyId).getDisplayName();
        }
    }

    @BindView(R.id.ivPause)
    ImageView ivPause;

    @BindView(R.id.loFooter)
    View loFooter;

    @BindView(R.id.face_detection_result_RV)
    RecyclerView mRV;
    @BindView(R.id.ivEmpty)
    View ivEmpty;

    @BindView(R.id.pgbLoading)
    View pgbLoading;

    @BindView(R.id.pgbOrange)
    View pgbOrange;

    @BindView(R.id.tvProgress)
    TextView tvProgress;

    @BindView(R.id.tvPauseDownCount)
    TextView tvPauseDownCount;

    /**
     * Pausing folds current progress into progressBeforePause. Resuming scans from lastScanTaken +
     * 1, but never before the scan start point, so the last accepted entity isn't reported again.
     */
    @OnClick(R.id.ivPause)
    void onClickPause() {
        if (SolteFenAI.getInstance().isScanning()) {
            progressBeforePause = progressBeforePause + progressAfterPause;
            progressAfterPause = 0;
            SolteFenAI.getInstance().stopScan();
            ivPause.setImageResource(R.drawable.ic_ai_scan_continue);
            mTvSkip.setVisibility(View.VISIBLE);
            btnFaceDetectionResult.setVisibility(View.VISIBLE);
            mProgressTipsTV.setVisibility(View.INVISIBLE);
        } else {
            SolteFenAI.getInstance().scan(this, Math.max(lastScanTaken + 1, taken));
            ivPause.setImageResource(R.drawable.ic_ai_scan_pause_enabled);
            mTvSkip.setVisibility(View.INVISIBLE);
            btnFaceDetectionResult.setVisibility(View.INVISIBLE);
            mProgressTipsTV.setVisibility(View.VISIBLE);
        }

        THStatisticsUtils.recordEvent(mBabyId, "ai_scan_result_pause_tap", "from", mFrom);

    }

    private void updateProgress(float progress) {
        // Clamps the rate to [0, 1] before it is used for both the text and the bar width.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }

        // For example, 0.456 is shown as "46%".
        tvProgress.setText(String.format("%.0f%%", progress * 100));

        // The bar width is pgbWidth times the rate, but never below 1 px.
        int w = (int) (pgbWidth * progress);
        w = w == 0 ? 1 : w;
        //1w == 100%
        ViewUtils.setViewWH(pgbOrange, w, pgbHeight);

    }

    private void toggleBtnPause(boolean enable) {
        if (enable) {
            ivPause.setImageResource(R.drawable.ic_ai_scan_pause_enabled);
            ivPause.setEnabled(true);
        } else {
            ivPause.setImageResource(R.drawable.ic_ai_scan_pause_disabled);
            ivPause.setEnabled(false);
        }
    }

    /**
     * Set on the first upload tap so that later taps only show a toast. It is reset only when the
     * VIP page is opened instead.
     */
    private boolean isProcessing = false;

    @OnClick(R.id.face_detection_result_upload_tv)
    void upload() {
        if (isProcessing) {
            THToast.show(R.string.label_upload_queue_state_processing);
            return;
        }
        // Upload first stops the scan and moves the AI-read mark, so the next "normal" scan starts
        // after this point.
        SolteFenAI.getInstance().stopScan();
        saveAIReadTaken();

        isProcessing = true;
        IMember member = MemberProvider.getInstance().getMemberByBabyId(mBabyId);
        // A baby that needs payment sends the user to the VIP page, and nothing is uploaded.
        if (member != null && member.getBaby() != null && member.getBaby().isNeedMoney()) {
            VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(FaceDetectionResultV2Activity.this, mBabyId, "post_photos");
            isProcessing = false;
            return;
        }

        //恢复默认值
        Global.clearCustomFaceFeatureThreshold();

        showWaitingUncancelDialog();

        ThreadHelper.runOnIO(() -> {
            // A copy is taken so that taps on the UI thread cannot change the list while it is
            // being uploaded.
            List<AIFaceEntity> list = new ArrayList<>(mSelected);
            int total = list.size();
            THStatisticsUtils.recordEventOnlyToOurServer("ai_scan_result_upload_tap", mFrom, String.valueOf(total / 10 * 10));
            THStatisticsUtils.recordEventOnlyToFirebase("ai_scan_result_upload_tap", mFrom, String.valueOf(total / 10 * 10));
            uploadSplit(list);
            runOnUiThread(() -> {
                closeIt();
            });
        });
        // The screen closes after 5 seconds even if the upload is still running. Whichever call to
        // closeIt comes first finishes the activity.
        ThreadHelper.postOnUIDelayed(() -> {
            closeIt();
        }, 5000);
    }

    private Boolean closed = false;

    private void closeIt() {
        // The first call sets closed, and the later call returns here.
        synchronized (closed) {
            if (closed) return;
            closed = true;
        }
        if (isDestroyed()) return;

        hideProgressDialog();

        Intent intent = new Intent();
        // The caller receives how many entities were selected.
        intent.putExtra("check_photo_size", mSelected.size());
        setResult(RESULT_OK, intent);
        finish();

        // In the register flow, finishing also launches the main screen.
        if (isFromRegister()) {
            Global.faceDetachLaunchMain(this, 0);
        }

    }

    private void showErrorReportDialog(String from) {
        // Choosing skip in the report dialog runs the same path as the skip button.
        FaceDetectReportDialog.Companion.showIt(this, mRV, from, new FaceDetectReportCallback() {
            @Override
            public void onFaceDetectReportSkip() {
                skip();
            }
        });
    }

    @OnClick(R.id.face_detection_result_skip)
    void pressSkipBtn(View view) {
        // Clicks the AntiShakeUtils check rejects are ignored.
        if (AntiShakeUtils.isInvalidClick(view)) return;

        skip();
    }

    private void skip() {
        Global.reportImage(mRV, "ai_skip_report_img", "skip");

        // In the register flow, the scan is left running when skipping.
        if (!isFromRegister()) {
            SolteFenAI.getInstance().stopScan();
        }

        THStatisticsUtils.recordEvent(mBabyId, "ai_scan_result_skip_tap", "from", mFrom);

        // Result code 88 tells the caller the user skipped.
        setResult(88);

        if (isFromRegister()) {
            Global.faceDetachLaunchMain(this, 0);
        }

        finish();
    }

    private void uploadSplit(List<AIFaceEntity> tempData) {
        List<NMoment> moments = new ArrayList<>();
        for (AIFaceEntity entity : tempData) {
            // Builds one moment per entity for this baby and relation. fitAIUltraFast then runs
            // over the whole list before it is saved.
            NMoment moment = NMoment.createByAIUltraFast(mBabyId, relation, entity);
            moments.add(moment);
        }
        NMoment.fitAIUltraFast(moments);

        uploadMoment4AI(moments);
    }

    private void saveAIReadTaken() {
        MiceFaceDetectHelper.setAIRead(MemberProvider.getInstance().getMemberIdByBabyId(mBabyId));
    }

    private void uploadMoment4AI(List<NMoment> uploadDatas) {
        if (uploadDatas == null || uploadDatas.isEmpty()) {
            return;
        }
        // The helper is kept in mDB so onDestroy can close it.
        mDB = OfflineDataCacheHelperOrm.getHelper();
        SparseArray<NEvents> dayCaches = new SparseArray<>();
        List<NMomentUploaded> uploadList = new ArrayList<>();
        if (mode1p8) {
            // Sets the user preference LocalSelectorAI to false when mode1p8 is on.
            SharedPreferenceProvider.getInstance().putUserSPBoolean("LocalSelectorAI", false);
        }
        List<NMoment> tmp = new ArrayList<>();
        for (NMoment m : uploadDatas) {
            if (m == null) continue;
            long taken = m.taken_at_gmt;
            // Moments with the same getYYYYMMDD key share one NEvents. The first lookup for a day
            // checks the database and otherwise creates a lite event.
            int dayIndex = (int) DateHelper.getYYYYMMDD(taken);
            try {
                NEvents event = dayCaches.get(dayIndex);
                if (event == null) {
                    event = NEventsFactory.getInstance().getEventByDate(m.baby_id, mDB, taken);
                    if (event == null) {
                        event = NEventsFactory.getInstance().createLiteEvent(m.baby_id, taken, relation);
                    }
                    dayCaches.put(dayIndex, event);
                }

                // 1p8模式：每日最多8图1视频
                if (mode1p8) {
                    // The day's counts include what the event already holds. A picture is skipped
                    // once the count reaches 8, and a video once the day has one.
                    if (m.isPicture()) {
                        if (event.pictures_count > 7) continue;
                        event.pictures_count++;
                    } else if (m.isVideo()) {
                        if (event.videos_count > 0) continue;
                        event.videos_count++;
                    }
                }

                // Each kept moment is linked to its day's event and queued in the uploaded list.
                m.event_id = event.id;
                tmp.add(m);
                uploadList.add(new NMomentUploaded(m));
            } catch (Throwable ignored) {
            }
        }
        // All kept moments are saved in one call before the day counts are recounted.
        NMomentFactory.getInstance().warn_addSuperUltraFast(mDB, tmp);
        for (int i = 0; i < dayCaches.size(); i++) {

            NEvents event = dayCaches.valueAt(i);
            // Counts are recounted from the moments stored for each day. These counts replace the
            // increments made above, and any moment that is not a video counts as a picture.
            List<NMoment> data = NMomentFactory.getInstance().getMomentsByMD(mDB, event.months, event.days, event.baby_id, true);
            if (data == null || data.isEmpty()) {
               continue;
            }
            int picCount = 0;
            int vidCount = 0;
            for (NMoment m : data) {
                if (m.isVideo()) {
                    vidCount++;
                } else {
                    picCount++;
                }
            }
            event.pictures_count = picCount;
            event.videos_count = vidCount;
            NEventsFactory.getInstance().addOrUpdateDataToDBNoNotify(mDB, event);
        }
        // After the events are updated, the uploaded records, last upload time and per-moment
        // upload times are saved, and then the upload queue reloads.
        NMomentUploadedDaoOfflineDBA.getInstance().addDataList(uploadList);
        Global.saveLastUploadPhotoTime(mBabyId);
        recordUploadTime(tmp);
        THUploadTaskManager.getInstance().reloadAllData(true);
    }

    private void recordUploadTime(List<NMoment> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        List<UploadTimeDTO> list = new ArrayList<>();
        for (NMoment dto : data) {
            // Null moments and moments with baby_id -1 get no upload-time record.
            if (dto == null || dto.baby_id == -1) {
                continue;
            }
            list.add(new UploadTimeDTO(dto.baby_id, dto.client_id));
        }
        if (list.isEmpty()) {
            return;
        }
        UploadTimeDBA.getInstance().addDataList(list);
    }

    public static void launchActivity(Context context, long baby_id, boolean back, String from) {
        Intent intent = new Intent(context, FaceDetectionResultV2Activity.class);
        intent.putExtra("baby_id", baby_id);
        intent.putExtra("back", back);
        intent.putExtra("from", from);
        // An Activity caller receives the result under FACE_DETECTION_RESULT_ACTIVITY.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, FACE_DETECTION_RESULT_ACTIVITY);
        } else {
            // A context that is not an Activity has no task to join, so Android requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static class FaceDetectionResultDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Every fourth item, at positions 3, 7 and so on, gets (p + 1) % 4 == 0 and no right
            // gap. This gives three gaps per row, matching GRID_SIZE.
            final int column = (parent.getChildAdapterPosition(view) + 1) % GRID_SPAN_COUNT;
            outRect.bottom = GRID_SPACING;
            if (column == 0) {
                outRect.right = 0;
            } else {
                outRect.right = GRID_SPACING;
            }
        }
    }

    /**
     * Binds each AIFaceEntity in the adapter's current list (mDisplayData, later mSrcData) to a
     * FaceDetectionResultVH.
     */
    public class FaceDetectionResultAdapter extends BaseRecycleViewAdapter<AIFaceEntity, FaceDetectionResultVH> {

        @Override
        public FaceDetectionResultVH createNewViewHolder(View rootView, int viewType) {
            return new FaceDetectionResultVH(rootView);
        }

        @Override
        public void onBaseBindViewHolder(FaceDetectionResultVH holder, int position) {
            AIFaceEntity e = getDataWithPosition(position);
            holder.bindData(e);
        }

        @Override
        public int setLayoutContent(int viewType) {
            return R.layout.face_detection_result_item;
        }
    }

    /**
     * Grid cell for one entity. It shares mSelected and mDragToOffHelper with the activity, and
     * its views are bound through the ViewBinding class.
     */
    public class FaceDetectionResultVH extends BaseViewHolder<AIFaceEntity> {
        @BindView(R.id.face_detection_result_item_root)
        RelativeLayout mRoot;
        @BindView(R.id.face_detection_result_item_IV)
        ImageView mIV;
        @BindView(R.id.face_detection_result_item_tv)
        TextView mTV;
        @BindView(R.id.face_detection_result_item_CB)
        ImageView mCB;

        public FaceDetectionResultVH(View itemView) {
            super(itemView);
            // mRoot must already be bound when super returns. Its layout params must be
            // GridLayoutManager params for the height to be set to GRID_SIZE.
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) mRoot.getLayoutParams();
            lp.height = GRID_SIZE;
            mRoot.setLayoutParams(lp);
        }

        @Override
        public void bindData(AIFaceEntity data) {
            super.bindData(data);
            ImageLoaderHelper.getInstance().tigerShow(data.getUriString(), ImageLoaderHelper.IMG_WIDTH_SMALL, mIV, null);
            // The check mark shows whether the entity is in mSelected, judged by
            // AIFaceEntity.equals.
            mCB.setVisibility(mSelected.contains(data) ? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.face_detection_result_item_root)
        void click() {
            // A tap toggles membership in the shared mSelected list, which is the list upload
            // copies.
            if (mSelected.contains(mData)) {
                mSelected.remove(mData);
            } else {
                mSelected.add(mData);
            }
            mCB.setVisibility(mSelected.contains(mData) ? View.VISIBLE : View.GONE);
            // The posted event reaches onEvent on the main thread.
            EventBus.getDefault().post(new FaceDetectionClickEvent(mSelected.contains(mData)));
        }

        @OnLongClick(R.id.face_detection_result_item_root)
        boolean longClick(View v) {
            // Opens the photo full screen. Returning true consumes the long press.
            fullScreen(mIV, mData.getUriString());
            return true;
        }


        private void fullScreen(ImageView imageView, String path) {
            // A single helper is created on first use and reused by later long presses.
            if (mDragToOffHelper == null) {
                mDragToOffHelper = new DragToOffHelper((AppCompatActivity) imageView.getContext());
            }
            mDragToOffHelper.showSinglePhoto(imageView, path);
        }
    }
}
