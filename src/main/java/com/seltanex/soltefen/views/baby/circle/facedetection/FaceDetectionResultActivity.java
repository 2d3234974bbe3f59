/*
 * Shows, in a three-column grid, the child faces that on-device detection found since the member's
 * read marker, and turns the ticked faces into photo moments queued for upload. loadDataOnCreate
 * reads the faces on an IO thread and fills mSrcData, mSelected and mDisplayData. Only after that
 * does it register aiListener, so live scan results append to a grid that is already shown. During
 * a scan, onProgress batches new faces and appends a row-filling sample, and onCompleted reloads
 * every child face from the database. Upload, skip and back each end the page with a different
 * result for the caller.
 */
package com.seltanex.soltefen.views.baby.circle.facedetection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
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
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.dragToOff.DragToOffHelper;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//AI结果显示
public class FaceDetectionResultActivity extends BaseActivityV2 {
    public static final String TAG = "FaceDetectionResultActivity";
    public static final int FACE_DETECTION_RESULT_ACTIVITY = 1002;
    /**
     * Default relation for created moments and events, replaced by the baby's own relation when
     * the lookup succeeds.
     */
    private String relation = "mom";
    private static final int GRID_SPACING = DeviceUtils.dpToPx(5);
    private static final int GRID_SPAN_COUNT = 3;
    /**
     * Side of a square tile: the screen width minus two spacings, split over three columns. For
     * example, a 1080 px screen with 15 px spacing gives (1080 - 30) / 3 = 350 px.
     */
    private static final int GRID_WIDTH = (DeviceUtils.screenWPixels - GRID_SPACING * 2) / GRID_SPAN_COUNT;
    private final float mThreshold = -1f;
    /**
     * Every child face known to the page; the database reload in onCompleted replaces it
     * wholesale.
     */
    private final List<AIFaceEntity> mSrcData = new ArrayList<>();
    /**
     * Faces that upload turns into moments. It starts as every loaded face, grows with each
     * scanned batch and changes when a tile is tapped.
     */
    private final List<AIFaceEntity> mSelected = new ArrayList<>();
    /**
     * Child faces reported by onProgress that are not yet merged into the other lists.
     */
    private final List<AIFaceEntity> mNeedAdded = new ArrayList<>();
    /**
     * The sample of one batch that is actually appended to the grid.
     */
    private final List<AIFaceEntity> mAnimData = new ArrayList<>();
    /**
     * The list the adapter shows until onCompleted switches it to mSrcData. During a scan it holds
     * only sampled faces, so it can be shorter than mSrcData.
     */
    private final List<AIFaceEntity> mDisplayData = new ArrayList<>();
    private long mBabyId;
    private Baby baby = null;
    private String mFrom;
    private GridLayoutManager mLLM;
    @BindView(R.id.face_detection_result_RV)
    RecyclerView mRV;
    private FaceDetectionResultAdapter mAdapter;
    @BindView(R.id.face_detection_progressTipsTV)
    TextView mProgressTipsTV;
    @BindView(R.id.face_detection_resultTipsTV)
    TextView mResultTipsTV;
    @BindView(R.id.face_detection_resultBtn)
    PressTextView btnFaceDetectionResult;
    @BindView(R.id.face_detection_result_skip)
    TextView mTvSkip;
    /**
     * Set by any touch on the grid, and suppresses the automatic scroll after new rows until the
     * user is back at the bottom.
     */
    private boolean isUserScrolled = false;
    /**
     * Minimum milliseconds between two grid flushes in onProgress.
     */
    private final int refreshNewDataInterval = 1000;
    DragToOffHelper mDragToOffHelper;
    /**
     * Start time read from the member's read marker; only faces from this time on are loaded.
     */
    long taken = 0;
    /**
     * Created in loadDataOnCreate only when a scan is already running then; while it is null,
     * checkScanningTimeout does nothing.
     */
    private DebounceExecutor scanningTimeoutCheck;
    /**
     * Resubmitted after every progress event. The executor, built with 10000, decides when the
     * action that hides the progress tip runs.
     */
    private void checkScanningTimeout() {
        if (scanningTimeoutCheck == null) {
            return;
        }
        scanningTimeoutCheck.execute(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                runOnUiThread(() -> {
                    // Guards against the view field being null by the time the action runs.
                    if (mProgressTipsTV == null) {
                        return;
                    }
                    mProgressTipsTV.setVisibility(View.GONE);
                });
                return null;
            }
        });
    }

    private final SimpleAIListener aiListener = new SimpleAIListener() {
        // Time of the scan start or of the last flush; the one-second gate below measures from
        // here.
        private long start = 0;
        @Override
        public void onStart() {
            start = System.currentTimeMillis();
        }

        @Override
        public void onProgress(AIFaceEntity entity, boolean isChild, int progress, int babyFaceCount, int adultFaceCount, int fileCount) {
            // Events that arrive while isResuming is false are dropped, not queued.
            if (!isResuming) return;
            // Adult faces only advance the progress text.
            if (isChild) {
                mNeedAdded.add(entity);
            }
            ThreadHelper.runOnUI(() -> {
                mProgressTipsTV.setVisibility(View.VISIBLE);
                // Progress as a percentage of files with two decimals; for example, progress 37 of
                // fileCount 200 shows 18.50%.
                mProgressTipsTV.setText(Global.getString(R.string.scanning) + " " + String.format("%.2f%%", ((float) progress / (float)fileCount * 100f)));
                mResultTipsTV.setVisibility(View.VISIBLE);
                mResultTipsTV.setText(Html.fromHtml(
                    Global.getString(R.string.scanning_result, mSrcData.size() + mNeedAdded.size(), baby.getDisplayName())
                ));
                // Flush at most once a second, and only when more than two faces are pending, so
                // the grid grows in batches rather than on every event.
                if (System.currentTimeMillis() - start > refreshNewDataInterval &&
                        mNeedAdded.size() > 2) {
                    // Only a sample is shown, sized so that the last grid row ends full. A
                    // remainder of 1 adds first and last, 2 adds first, and 0 adds first, middle
                    // and last. For example, 7 shown faces leave 1 in the last row, so two more
                    // make 9.
                    if (mDisplayData.size() % 3 == 1) {
                        AIFaceEntity first = mNeedAdded.get(0);
                        AIFaceEntity last = mNeedAdded.get(mNeedAdded.size() - 1);
                        mAnimData.add(first);
                        mAnimData.add(last);
                    } else if (mDisplayData.size() % 3 == 2) {
                        AIFaceEntity first = mNeedAdded.get(0);
                        mAnimData.add(first);
                    } else {
                        AIFaceEntity first = mNeedAdded.get(0);
                        AIFaceEntity middle = mNeedAdded.get(mNeedAdded.size() / 2);
                        AIFaceEntity last = mNeedAdded.get(mNeedAdded.size() - 1);
                        mAnimData.add(first);
                        mAnimData.add(middle);
                        mAnimData.add(last);
                    }
                    // The whole batch, not just the sample, becomes known and selected, so upload
                    // includes faces the grid never showed.
                    mSrcData.addAll(mNeedAdded);
                    mSelected.addAll(mNeedAdded);
                    mDisplayData.addAll(mAnimData);
                    // The inserted range starts at the old size, which is the position of the
                    // first sampled face.
                    mAdapter.notifyItemRangeInserted(mDisplayData.size() - mAnimData.size(), mAnimData.size());
                    if (!isUserScrolled && mRV.getLayoutManager() instanceof GridLayoutManager) {
                        // Scrolls one and a half tile heights over 1500 ms to reveal the new row.
                        mRV.smoothScrollBy(0, (int) (GRID_WIDTH * 1.5f), null, 1500);
                    }
                    mNeedAdded.clear();
                    mAnimData.clear();
                    // 重置时间
                    start = System.currentTimeMillis();
                }
                if (!SolteFenAI.getInstance().isScanning()) {
                    mProgressTipsTV.setVisibility(View.GONE);
                }
            });
            checkScanningTimeout();
        }

        @Override
        public void onCompleted(int babyFaceCount, int adultFaceCount, int totalFaceCount, Set<AIFaceEntity> set) {
            if (!isResuming) return;
            // Merges faces still pending when the scan ends into the known and selected lists.
            if (!mNeedAdded.isEmpty()){
                mSrcData.addAll(mNeedAdded);
                mDisplayData.addAll(mAnimData);
                mSelected.addAll(mNeedAdded);
                mAdapter.notifyItemRangeInserted(mDisplayData.size() - mAnimData.size(), mAnimData.size());
                if (!isUserScrolled && mRV.getLayoutManager() instanceof GridLayoutManager) {
                    mRV.smoothScrollBy(0, (int) (GRID_WIDTH * 1.5f), null, 1500);
                }
                mNeedAdded.clear();
                mAnimData.clear();
            }
            ThreadHelper.runOnIO(() -> {
                // Reloads every child face since taken from the database, off the UI thread.
                List<AIFaceEntity> all = SolteFenAI.getInstance().entitiesFromDB(FaceDetectionResultActivity.this, taken).stream().filter(AIFaceEntity::isChild).collect(Collectors.toList());
                // After 280 ms the adapter is pointed at mSrcData, so the grid shows every child
                // face instead of the sample. Removing the item animator keeps this full reload
                // from animating.
                ThreadHelper.postOnUIDelayed(() -> {
                    // The page may have closed during the read and the delay.
                    if (isDestroyed()) return;
                    mRV.setItemAnimator(null);
                    mSrcData.clear();
                    mSrcData.addAll(all);
                    mAdapter.setData(mSrcData);
                    mAdapter.notifyDataSetChanged();
                    mResultTipsTV.setVisibility(View.VISIBLE);
                    // The count is the selection, which includes the faces merged above.
                    mResultTipsTV.setText(Global.getQuantityString(R.plurals.faceDetectionResult, mSelected.size(), String.valueOf(mSelected.size()), baby.getDisplayName()));
                    mProgressTipsTV.setVisibility(View.GONE);
                },280);
            });
        }
    };
    /**
     * Set by the first accepted upload tap; later taps only show a toast.
     */
    private boolean isProcessing = false;
    /**
     * Opened by uploadMoment4AI and closed in onDestroy.
     */
    private OfflineDataCacheHelperOrm mDB;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        mBabyId = getIntent().getLongExtra("baby_id", -1);
        // Compared with "register" and "normal" to pick the behaviour at entry, skip, back and
        // close.
        mFrom = getIntent().getStringExtra("from");

        Baby b = BabyProvider.getInstance().getBabyById(mBabyId);
        if(b != null){
            relation = b.getRelation();
        }
        baby = BabyProvider.getInstance().getBabyById(mBabyId);
    }

    private boolean isFromRegister() {
        return "register".equals(mFrom);
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();
        // Receives FaceDetectionClickEvent from the tiles; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once the list settles at the very bottom, automatic scrolling is allowed again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    isUserScrolled = false;
                }
            }
        });
        // Returning false leaves the touch to the list's own scrolling.
        mRV.setOnTouchListener((v, event) -> {
            isUserScrolled = true;
            return false;
        });
        mLLM = new GridLayoutManager(this, GRID_SPAN_COUNT);
        mRV.setLayoutManager(mLLM);
        mRV.addItemDecoration(new FaceDetectionResultDecoration());
        mAdapter = new FaceDetectionResultAdapter();
        mRV.setAdapter(mAdapter);
    }

    @Override
    protected void loadDataOnCreate() {
        String memberId = MemberProvider.getInstance().getCurrentSelectedMemberId();
        if (memberId != null) {
            // 获取人脸识别的起始时间
            taken = MiceFaceDetectHelper.getAIRead(memberId);
            // Only the normal entry moves the marker now; other entries move it when upload calls
            // saveAIReadTaken.
            if ("normal".equals(mFrom)) {
                MiceFaceDetectHelper.setAIRead(memberId);
            }
            ThreadHelper.runOnIO(() -> {
                List<AIFaceEntity> all = SolteFenAI.getInstance().entitiesFromDB(this, taken).stream().filter(AIFaceEntity::isChild).collect(Collectors.toList());
                mSrcData.clear();
                mSrcData.addAll(all);
                mSelected.addAll(mSrcData);
                // Reports the face count rounded down to a multiple of ten; for example, 37
                // becomes 30.
                THStatisticsUtils.recordEventOnlyToOurServer("ai_scan_result_page", mFrom, String.valueOf(mSrcData != null ? mSrcData.size() / 10 * 10 : 0));
                ThreadHelper.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        // With no child faces the page closes at once and the listener is never
                        // registered.
                        if (mSrcData.size() < 1) {
                            finish();
                            return;
                        }
                        mDisplayData.addAll(mSrcData);
                        refreshSelectedPhotosCount();
                        mProgressTipsTV.setVisibility(View.GONE);
                        mAdapter.setData(mDisplayData);
                        mAdapter.notifyDataSetChanged();
                        mRV.scrollToPosition(mAdapter.getItemCount() - 1);
                        // Attached only after the initial list is in place, so live results append
                        // to it.
                        SolteFenAI.getInstance().listener(aiListener);
                    }
                });
            });
        }
        // Runs right away, before the IO load finishes, so a scan that starts later gets no
        // timeout check.
        if (SolteFenAI.getInstance().isScanning() && scanningTimeoutCheck == null) {
            scanningTimeoutCheck = new DebounceExecutor(10000);
        }
    }

    @Override
    protected void onDestroy() {
        if (scanningTimeoutCheck != null) {
            scanningTimeoutCheck.cancel();
            scanningTimeoutCheck = null;
        }
        super.onDestroy();
        // Detaches the scan listener so callbacks stop reaching this page.
        SolteFenAI.getInstance().listener(null);
        EventBus.getDefault().unregister(this);
        if (mDB != null) {
            mDB.close();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FaceDetectionClickEvent event) {
        refreshSelectedPhotosCount();
        THStatisticsUtils.recordEventOnlyToFB("A_AI_result_click", "selected", "" + event.isSelected);
    }

    public void refreshSelectedPhotosCount() {
        // Fallback name, used when the baby is not found.
        String bName = Global.getString(R.string.relation_child);
        if (BabyProvider.getInstance().getBabyById(mBabyId) != null) {
            bName = BabyProvider.getInstance().getBabyById(mBabyId).getDisplayName();
        }
        mResultTipsTV.setVisibility(View.VISIBLE);
        mResultTipsTV.setText(Global.getQuantityString(R.plurals.faceDetectionResult, mSelected.size(), String.valueOf(mSelected.size()), bName));
    }

    @OnClick(R.id.face_detection_resultBtn)
    void upload() {
        if (isProcessing) {
            THToast.show(R.string.label_upload_queue_state_processing);
            return;
        }
        // Stops the scan and moves the read marker before anything else, so the next load starts
        // from the new marker.
        SolteFenAI.getInstance().stopScan();
        saveAIReadTaken();
        isProcessing = true;
        // 上传前 判断是否涉及付费相关
        IMember member = MemberProvider.getInstance().getMemberByBabyId(mBabyId);
        // A baby that needs payment is sent to the VIP page instead. isProcessing stays true, so
        // further taps only show a toast.
        if (member != null
                && member.getBaby() != null
                && member.getBaby().isNeedMoney()) {
            VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(this, mBabyId, "post_photos");
            return;
        }
        Global.clearCustomFaceFeatureThreshold();
        showWaitingUncancelDialog();
        ThreadHelper.runOnIO(() -> {
            // Copies the selection so that tile taps during the upload cannot change its list.
            List<AIFaceEntity> uploadData = new ArrayList<>(mSelected);
            int size = uploadData.size();
            THStatisticsUtils.recordEventOnlyToOurServer("ai_scan_result_upload_tap", mFrom, String.valueOf(size / 10 * 10));
            uploadSplit(uploadData);
            runOnUiThread(this::closeIt);
        });
        // The page closes after 5000 ms even if storing is still running. The closed flag makes
        // only the first closeIt call act.
        ThreadHelper.postOnUIDelayed(this::closeIt, 5000);
    }

    private Boolean closed = false;
    /**
     * Returns the selection size as check_photo_size with RESULT_OK; from register it also opens
     * the main screen.
     */
    private void closeIt() {
        synchronized (closed) {
            if (closed) return;
            closed = true;
        }
        if (isDestroyed()) return;
        hideProgressDialog();
        Intent i = new Intent();
        i.putExtra("check_photo_size", mSelected.size());
        setResult(RESULT_OK, i);
        finish();
        if (isFromRegister()) {
            Global.faceDetachLaunchMain(this, 0);
        }
    }

    private void showErrorReportDialog(String from) {
        // The dialog's skip option leads to the same path as the skip button.
        FaceDetectReportDialog.Companion.showIt(this, mRV, from, new FaceDetectReportCallback() {
            @Override
            public void onFaceDetectReportSkip() {
                skip();
            }
        });
    }

    @OnClick(R.id.face_detection_result_faceReport)
    void reportError(View v) {
        // Rapid repeated taps are ignored.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        showErrorReportDialog("report");
    }

    @OnClick(R.id.face_detection_result_skip)
    void pressSkipBtn(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        skip();
    }

    /**
     * Ends the page with result code 88. From register the scan keeps running and the main screen
     * opens; otherwise the scan stops.
     */
    private void skip() {
        Global.reportImage(mRV, "ai_skip_report_img", "skip");
        if (!isFromRegister()) {
            SolteFenAI.getInstance().stopScan();
        }
        THStatisticsUtils.recordEvent(mBabyId,"ai_scan_result_skip_tap","from",mFrom);
        setResult(88);
        if (isFromRegister()) {
            Global.faceDetachLaunchMain(this, 0);
        }
        finish();
    }

    /**
     * Builds one moment per selected face, passes the whole list through NMoment.fitAIUltraFast,
     * then stores it.
     */
    private void uploadSplit(List<AIFaceEntity> uploadData) {
        List<NMoment> momentData = new ArrayList<>();
        for (AIFaceEntity item : uploadData) {
            momentData.add(NMoment.createByAIUltraFast(mBabyId, relation, item));
        }
        NMoment.fitAIUltraFast(momentData);
        uploadMoment4AI(momentData);
    }

    private void saveAIReadTaken() {
        MiceFaceDetectHelper.setAIRead(MemberProvider.getInstance().getMemberIdByBabyId(mBabyId));
    }

    /**
     * Attaches each moment to the event for its calendar day and writes the moments. It then
     * refreshes the photo and video counts of every touched event, records uploaded and
     * upload-time rows, and has the upload manager reload its tasks.
     */
    private void uploadMoment4AI(List<NMoment> moments){
        if(moments == null || moments.isEmpty()){
            return;
        }

        mDB = OfflineDataCacheHelperOrm.getHelper();

        // Events keyed by day number, so moments of one day share an event and the database is
        // asked once per day.
        SparseArray<NEvents> eventArray = new SparseArray<>();
        List<NMomentUploaded> localData = new ArrayList<>();
        for (NMoment m : moments) {
            if (m == null) {
                continue;
            }
            long pt_time = m.taken_at_gmt;
            int YYYYMMDD = (int) DateHelper.getYYYYMMDD(pt_time);

            // If anything in this block throws, that moment gets no event id here and no uploaded
            // record, but it is still written below with the rest.
            try {
                NEvents ne = eventArray.get(YYYYMMDD);
                if (ne == null) {
                    // Reuses an event already stored for that day, or creates a light one with the
                    // page's relation.
                    ne = NEventsFactory.getInstance().getEventByDate(m.baby_id, mDB, pt_time);

                    if (ne == null) {
                        ne = NEventsFactory.getInstance().createLiteEvent(m.baby_id, pt_time, relation);
                    }
                    eventArray.put(YYYYMMDD, ne);
                }
                m.event_id = ne.id;
                localData.add(new NMomentUploaded(m));
            } catch (Throwable e) {

            }
        }
        NMomentFactory.getInstance().warn_addSuperUltraFast(mDB, moments);

        // Counts are recomputed from every moment stored for the day, not only the new ones; days
        // with none stored are skipped.
        for(int x=0;x<eventArray.size();x++) {
            NEvents ne = eventArray.valueAt(x);
            List<NMoment> eventData = NMomentFactory.getInstance().getMomentsByMD(mDB, ne.months, ne.days, ne.baby_id, true);
            if (eventData == null || eventData.isEmpty()) {
                continue;
            }
            int pc = 0;
            int vc = 0;
            for (NMoment nmom : eventData) {
                if (nmom.isVideo()) {
                    vc++;
                } else {
                    pc++;
                }
            }
            ne.pictures_count = pc;
            ne.videos_count = vc;
            NEventsFactory.getInstance().addOrUpdateDataToDBNoNotify(mDB, ne);
        }
        NMomentUploadedDaoOfflineDBA.getInstance().addDataList(localData);
        Global.saveLastUploadPhotoTime(mBabyId);
        recordUploadTime(moments);
        THUploadTaskManager.getInstance().reloadAllData(true);
    }

    private void recordUploadTime(List<NMoment> data) {
        if(data == null || data.isEmpty()){
            return;
        }

        List<UploadTimeDTO> list = new ArrayList<>();
        for(NMoment m : data){
            // Moments with baby id -1 get no upload-time row.
            if(m != null && m.baby_id != -1) {
                list.add(new UploadTimeDTO(m.baby_id, m.client_id));
            }
        }
        if(!list.isEmpty()) {
            UploadTimeDBA.getInstance().addDataList(list);
        }
    }

    /**
     * From an Activity the page starts for a result with request code 1002. Any other context
     * needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void launchActivity(Context c, long babyId, boolean canBack, String from) {
        Intent i = new Intent(c, FaceDetectionResultActivity.class);
        i.putExtra("baby_id", babyId);
        i.putExtra("back", canBack);
        i.putExtra("from", from);
        if (c instanceof Activity) {
            ((Activity) c).startActivityForResult(i, FACE_DETECTION_RESULT_ACTIVITY);
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(i);
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.face_detection_result_activity;
    }

    public class FaceDetectionResultAdapter extends BaseRecycleViewAdapter<AIFaceEntity, FaceDetectionResultVH> {
        @Override
        public void onBaseBindViewHolder(FaceDetectionResultVH holder, int position) {
            holder.bindData(getDataWithPosition(position));
        }

        @Override
        public int setLayoutContent(int viewType) {
            return R.layout.face_detection_result_item;
        }

        @Override
        public FaceDetectionResultVH createNewViewHolder(View convertView, int viewType) {
            return new FaceDetectionResultVH(convertView);
        }
    }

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
            // Forces the tile square at GRID_WIDTH on each side, whatever the layout file says.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) mRoot.getLayoutParams();
            params.width = GRID_WIDTH;
            params.height = GRID_WIDTH;
            mRoot.setLayoutParams(params);
        }

        @Override
        public void bindData(AIFaceEntity data) {
            super.bindData(data);
            ImageLoaderHelper.getInstance().tigerShow(data.getUriString(), ImageLoaderHelper.IMG_WIDTH_SMALL, mIV, null);
            // The check mark shows exactly when the face is in the selection.
            mCB.setVisibility(mSelected.contains(data) ?
                    View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.face_detection_result_item_root)
        void click() {
            // Toggles the face in the shared selection, then updates this tile's mark.
            if (mSelected.contains(mData)) {
                mSelected.remove(mData);
            } else {
                mSelected.add(mData);
            }
            mCB.setVisibility(mSelected.contains(mData) ?
                    View.VISIBLE : View.GONE);
            // Lets the activity recount the selection in its header.
            EventBus.getDefault().post(new FaceDetectionClickEvent(mSelected.contains(mData)));
        }

        @OnLongClick(R.id.face_detection_result_item_root)
        boolean longClick(View v) {
            fullScreen(mIV, mData.getUriString());
            // Consuming the long press keeps the tap toggle from also firing.
            return true;
        }

        private void fullScreen(ImageView imageView, String localPath) {
            // Created once and reused; onBackPressed gives it the first chance at back presses.
            if (mDragToOffHelper == null) {
                mDragToOffHelper = new DragToOffHelper((AppCompatActivity) imageView.getContext());
            }
            mDragToOffHelper.showSinglePhoto(imageView, localPath);
        }
    }

    public static class FaceDetectionClickEvent {

        public boolean isSelected;

        public FaceDetectionClickEvent(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }

    public static class FaceDetectionResultDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every tile gets spacing below, and all but the third column also get spacing on the
            // right. For example, positions 2, 5 and 8 satisfy (p + 1) % 3 == 0 and get none on
            // the right.
            if ((parent.getChildAdapterPosition(view) + 1) % GRID_SPAN_COUNT == 0) {
                outRect.set(0, 0, 0, GRID_SPACING);
            } else {
                outRect.set(0, 0, GRID_SPACING, GRID_SPACING);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The full-screen viewer handles back first. From register, back is ignored on this page.
        if (mDragToOffHelper==null || !mDragToOffHelper.handleBackPressed()){
            if (!isFromRegister()){
                setResult(RESULT_CANCELED);
                super.onBackPressed();
                THStatisticsUtils.recordEventOnlyToFB("A_AI_result_back");
            }
        }
    }
}
