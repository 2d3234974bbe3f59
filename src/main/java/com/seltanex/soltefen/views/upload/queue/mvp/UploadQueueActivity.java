/*
 * Shows the upload queue: a header with overall progress, upload speed and a failure banner, above
 * a three-column grid of recently uploaded moments grouped by baby and by day. loadData reads
 * moments and pending tasks on IO threads, zips them into adapter rows through
 * processPendingAndCompletedData, and hands the rows to the adapter on the main thread. Task-state
 * callbacks, onResume and button taps all lead to forceRefresh, which runs refreshUploading off
 * the main thread and posts every view change back to it. The isDeleteAll flag is shared by the
 * cancel flow, delete events and refreshUploading, so the header stays hidden once everything has
 * been removed.
 */
package com.seltanex.soltefen.views.upload.queue.mvp;

import android.content.Intent;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.RVBottomDecoration;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.monitor.network.THMonitorNetworkUtils;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.helpers.THUploadNotificationManager;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.uploader.helpers.UploadStateInfo;
import com.seltanex.soltefen.uploader.helpers.UploaderTokenManager;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.seltanex.soltefen.views.MyInfo.MyInfoSettingActivity;
import com.seltanex.soltefen.views.pig2019.widgets.THHintManager;
import com.seltanex.soltefen.views.upload.queue.mvp.adapter.UploadQueueAdapter;
import com.seltanex.soltefen.views.upload.queue.mvp.events.UploadQueueDeleteEvent;
import com.seltanex.soltefen.views.upload.queue.mvp.events.UploadQueueDeleteModeEvent;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.state.THLoadingHelper;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.DebounceExecutor;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.thread.ThrottleLastExecutor;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import velvenor.freedom.tools.LogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers as the task manager's listener in loadDataOnCreate, so upload state changes arrive
 * through onTHUploadTaskStateChangedListener and may come from any thread.
 */
public class UploadQueueActivity extends BaseActivityV2 implements ITHUploadTaskListener {

    @BindView(R.id.upload_queue_header_pb_root) ViewGroup mProgressRoot;
    @BindView(R.id.upload_queue_divider) View mDrivider;
    @BindView(R.id.recycler_view)    RecyclerView  recyclerView;
    @BindView(R.id.btn_cancel)       PressImageView btnCancel;
    @BindView(R.id.btn_start_or_pause) PressImageView btnStartOrPause;
    @BindView(R.id.upload_queue_pb)
    SeekBar progress;
    @BindView(R.id.tv_progress)       TextView      tvProgress;
    @BindView(R.id.tv_upload)         TextView      tvUpload;
    @BindView(R.id.tv_error_message)         TextView      tvErrorMessage;
    @BindView(R.id.upload_queue_speed_tv)    TextView      tvSpeed;
    @BindView(R.id.pig_2019_album_net_speed_tv)    TextView      connectionTV;
    @BindView(R.id.cl_upload_error) ConstraintLayout clUploadError;

    private GridLayoutManager mGridLayoutManager;
    private UploadQueueAdapter mAdapter;
    private THLoadingHelper.Holder mLoadingHolder;

    /**
     * True while the list's scroll state is anything but idle (0); _refresh skips
     * notifyDataSetChanged during that time so a rebind does not disturb a scroll in progress.
     */
    private boolean isRVScrolling = false;
    private THMonitorNetworkUtils monitor4Debug;

    /**
     * Speed sampling state for querySpeed: latestTxBytes stays null until the first sample,
     * latestTxTime is the sample time in milliseconds, and latestSpeed is the running average in
     * bytes per second.
     */
    private Long latestTxBytes = null;
    private long latestTxTime = 0;
    private long latestSpeed = 0;

    /**
     * Debounces with a 1000 ms delay. onDestroy cancels it and sets it to null, and
     * refreshUploading checks for null, so no new refresh is scheduled after the screen is gone.
     */
    private DebounceExecutor finalRefreshExc = new DebounceExecutor(1000);
    private String[] mMemberIds;

    /**
     * After processPendingAndCompletedData runs, this holds the privacy value shared by every
     * completed moment, or "" when they differ. It stays null when there are no completed moments.
     */
    private String privacy;
    private String privacyCustomMan;

    /**
     * Set when the user cancels everything or deletes the last row. refreshUploading reads it to
     * keep the header hidden, and clears it once nothing is pending.
     */
    private boolean isDeleteAll = false;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        keepScreen();
    }

    @Override
    protected void initActivityBaseView() {
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(true)
                .transparentNavigationBar()
                .init();
        // The bars are transparent, so the root is padded by the status bar height to keep content
        // from being drawn under the status bar.
        findViewById(R.id.upload_queue_root).setPadding(0, ImmersionBar.getStatusBarHeight(this), 0,0);
        hideActionBar();

        // The SeekBar only displays progress, so it is disabled to stop the user from dragging it.
        progress.setEnabled(false);
        mGridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.addItemDecoration(new RVBottomDecoration(DeviceUtils.dpToPx(2)));
        // Header rows and the trailing row span all three columns, and items take one cell. For
        // example, with five data rows, position 5 equals data.size() and gets full width.
        // Positions above data.size() are first shifted back by data.size().
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                List<UploadQueueAdapter.UploadQueueVHBean> data = mAdapter.getAdapterData();
                if(position > data.size()) {
                    position -= data.size();
                }
                // With no data, every position spans the full width.
                if(CollectionUtils.isEmpty(data))
                    return mGridLayoutManager.getSpanCount();

                if(position < data.size() && !data.get(position).isItem())
                    return mGridLayoutManager.getSpanCount();
                else if(position == data.size())
                    return mGridLayoutManager.getSpanCount();

                return 1;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so dragging and settling both count as
                // scrolling.
                isRVScrolling = (newState != 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mAdapter = new UploadQueueAdapter();
        recyclerView.setAdapter(mAdapter);

        // Wraps the list with loading, empty and content states. The empty state uses the queue's
        // own drawable and text.
        mLoadingHolder = THLoadingHelper.getDefault().wrap(recyclerView);
        mLoadingHolder.getResource().setEmptyResoure(R.drawable.bg_upload_queue_empty, R.string.uploading_list_empty);
    }

    @Override
    protected void loadDataOnCreate() {
        // Subscribes to the delete and delete-mode events handled below. The matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
        THUploadTaskManager.getInstance().asyncTaskListener = this;

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so that state changes made while the screen was paused become
        // visible.
        forceRefresh();
        showServerConnectionTime();
    }

    /**
     * May run on a worker thread, so it only reads the aggregate UploadStateInfo here and posts
     * all view changes to mProgressRoot. Each call that finds pending tasks also schedules a
     * debounced follow-up refresh.
     */
    private void refreshUploading() {
        UploadStateInfo info = THUploadNotificationManager.getInstance().getUploadStateInfo();
        // Nothing is left to upload. If the header was showing and the user did not delete
        // everything, uploads have just finished, so the list is reloaded to show the completed
        // moments. The early return schedules no follow-up refresh.
        if(!info.hasNotUploadedTask()) {
            mProgressRoot.post(()->{
                if(!isDeleteAll && (mProgressRoot.getVisibility() == View.VISIBLE)) {
                    loadData();
                }
                // The delete-all state ends here, once no task is pending.
                isDeleteAll = false;
                mProgressRoot.setVisibility(View.GONE);
                showTopErrorTip(0,0);
            });
            return;
        }

        LogHelper.e("H4c", "w:" + info.getWaiting() + " up:" + info.getUploading() + " p:" + info.getPause() + " e:" + info.getError() + "===t:" + info.getTotalTaskCount());
        mProgressRoot.post(()->{
            // This is re-checked on the UI thread. After delete-all with the empty view showing,
            // or with nothing pending, the header and the error banner are hidden.
            if((isDeleteAll && mLoadingHolder.isEmptyShowing()) || !info.hasNotUploadedTask()){
                mProgressRoot.setVisibility(View.GONE);
                showTopErrorTip(0,0);
                return;
            }

            // The banner shows the combined count of failed images and videos, or is hidden when
            // there are no errors.
            if(info.getError() > 0){
                showTopErrorTip(info.getError_img(),info.getError_vid());
            } else {
                showTopErrorTip(0,0);
            }

            // When everything is paused or failed, the continue icon is shown. Its drawable id is
            // stored as the tag because onViewClick reads the tag to decide whether a tap pauses
            // or resumes.
            if(info.isAllTaskPaused() || info.isAllTaskFail()) {
                btnStartOrPause.setImageResource(R.drawable.ic_upload_queue_continue);
                btnStartOrPause.setTag(R.drawable.ic_upload_queue_continue);
                progress.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.upload_queue_progress_bar_yellow));
                tvUpload.setText(R.string.label_upload_queue_upload_paused);
                mAdapter.setUploadStateColor(Global.getColor(R.color.th_orange));
            }else {
                btnStartOrPause.setImageResource(R.drawable.ic_upload_queue_pause);
                btnStartOrPause.setTag(R.drawable.ic_upload_queue_pause);
                progress.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.upload_queue_progress_bar_green));
                tvUpload.setText(ResourceUtils.getString(R.string.status_uploading));
                mAdapter.setUploadStateColor(Global.getColor(R.color.th_green));
            }

            String remainString;
            // Builds the remaining-items text. For example, 3 images and 0 videos gives 3 followed
            // by the picture label, and the video part is empty. On German devices plural
            // resources are used instead.
            if(DeviceUtils.isGermany()){
                remainString = (info.getImages() == 0 ? "" : Global.getQuantityString(R.plurals.label_photo_num_normal, info.getImages())) + (info.getVideos() == 0 ? "" : Global.getQuantityString(R.plurals.label_video_num_normal, info.getVideos()));
            } else {
                remainString = (info.getImages() == 0 ? "" : (info.getImages() + Global.getString(R.string.label_upload_queue_upload_pic))) + (info.getVideos() == 0 ? "" : (info.getVideos() + Global.getString(R.string.label_upload_queue_upload_video)));
            }

            // When uploads are limited to Wi-Fi and Wi-Fi is down, this message takes priority
            // over every other state. The speed is cleared and the rows turn red.
            if(Global.getUploadWifi() && !NetworkUtils.isWifiAvailable()) {
                tvUpload.setTextColor(Global.getColor(R.color.th_red));
                tvUpload.setText(R.string.more_traffic_data_setting_wifi_upload);
                tvProgress.setText(R.string.label_upload_queue_upload_only_wifi_tip);
                tvSpeed.setText(null);
                mAdapter.setUploadStateColor(Global.getColor(R.color.th_red));
            }
            else if(!NetworkUtils.isNetAvailable() || info.isAllTaskFail()) {
                tvUpload.setTextColor(Global.getColor(R.color.th_red));
                if (info.isAllTaskFail())
                    tvUpload.setText(ResourceUtils.getString(R.string.label_upload_queue_state_failed));
                else
                    tvUpload.setText(R.string.uploading_state_wait_network);
                if(TextUtils.isEmpty(remainString))
                    tvProgress.setText(null);
                else {
                    if (DeviceUtils.isFrance()) {
                        tvProgress.setText(Global.getQuantityString(R.plurals.label_upload_queue_progress, (info.getImages() + info.getVideos()), (info.getImages() + info.getVideos())));
                    } else {
                        tvProgress.setText(ResourceUtils.getString(R.string.label_upload_queue_progress, remainString));
                    }
                }
                tvSpeed.setText(null);
                progress.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.upload_queue_progress_bar_red));
                progress.setProgress(100);
                mAdapter.setUploadStateColor(Global.getColor(R.color.th_red));
            }else {
                // Checked again here, on the UI thread. The recursive call then finds nothing
                // pending and takes the early branch that hides the header.
                if((isDeleteAll && mLoadingHolder.isEmptyShowing()) || !info.hasNotUploadedTask()){
                    refreshUploading();
                    return;
                }
                int totalProgress = THUploadTaskManager.getInstance().getTotalProgress();
                // The percentage and speed are added only when this pass set the label to the
                // plain uploading text. In the paused case the label holds the paused text, so the
                // speed is cleared. For example, 42 gives the uploading text followed by " 42%".
                if(ResourceUtils.getString(R.string.status_uploading).equals(tvUpload.getText())) {
                    tvUpload.setText(ResourceUtils.getString(R.string.status_uploading) + " " + totalProgress + "%");
                    String speedText = querySpeed();
                    if(speedText!=null) {
                        tvSpeed.setText(speedText);
                    }
                }else
                    tvSpeed.setText(null);
                tvUpload.setTextColor(Global.getColor(R.color.th_gray_dark));
                if (DeviceUtils.isFrance()) {
                    tvProgress.setText(Global.getQuantityString(R.plurals.label_upload_queue_progress, (info.getImages() + info.getVideos()), (info.getImages() + info.getVideos())));
                } else {
                    tvProgress.setText(ResourceUtils.getString(R.string.label_upload_queue_progress, remainString));
                }
                progress.setProgress(totalProgress);
            }
            mProgressRoot.setVisibility(View.VISIBLE);
        });

        // Reads the field into a local because onDestroy can set it to null. The debounced
        // throttleRefresh leads back into this method, so while tasks are pending the header keeps
        // updating about once a second, even without task callbacks.
        DebounceExecutor refreshExc = finalRefreshExc;
        if(refreshExc !=null) {
            refreshExc.execute(() -> {
                            throttleRefresh();
                            return null;
                    });
        }
    }

    /**
     * Uses device-wide transmitted bytes from TrafficStats, so traffic from other apps counts
     * toward the speed. Returns null when no rate can be computed yet.
     */
    private String querySpeed() {
        long t = System.currentTimeMillis() - latestTxTime;
        long txBytes = TrafficStats.getTotalTxBytes();
        String speed = null;
        // A rate is computed only when the previous sample is between 1 and 10 seconds old and the
        // byte counter grew. Because t > 1000, the division never divides by zero.
        if(latestTxBytes != null && t < 10000 && t > 1000 && (txBytes-latestTxBytes) > 0){
            // The bytes are scaled by 1000 before dividing by t in milliseconds. For example,
            // 5,000,000 bytes over t = 2500 ms gives 2,000,000 B/s.
            long tempSpeed = (txBytes-latestTxBytes)*1000/t;
            // Averages with the previous value to smooth jumps. For example, a previous 1,000,000
            // and a new 2,000,000 give 1,500,000 B/s.
            latestSpeed = (latestSpeed + tempSpeed)/2;
            speed = StringHelper.formatFileSize(latestSpeed) + "/s";
        }

        // The sample is replaced only after more than one second, so refreshes that come close
        // together keep measuring against the older sample. A sample older than ten seconds is
        // replaced without reporting a rate.
        if(t > 1000) {
            latestTxBytes = txBytes;
            latestTxTime = System.currentTimeMillis();
        }

        return speed;
    }

    /**
     * Returns true after opening the settings screen with index 2 when the Wi-Fi-only setting
     * blocks uploading. The caller then stops handling the tap.
     */
    private boolean mobileNetworkNeedToChange(){
        if(Global.getUploadWifi() && !NetworkUtils.isWifiAvailable()) {
            Intent settingIntent = new Intent(this, MyInfoSettingActivity.class);
            settingIntent.putExtra("SAVE_INSTANCE_INDEX", 2);
            startActivity(settingIntent);
            return true;
        }

        return false;
    }

    /**
     * The banner appears only while the header is visible and the count is positive. For example,
     * 2 images and 1 video show a count of 3, and 0 and 0 hide it.
     */
    public void showTopErrorTip(int image, int video){
        if(mProgressRoot.getVisibility()==View.VISIBLE && (image+video) > 0){
            clUploadError.setVisibility(View.VISIBLE);
            if (DeviceUtils.isFrance()) {
                tvErrorMessage.setText(Global.getQuantityString(R.plurals.header_upload_queue_failed, (image+video), (image+video)));
            } else {
                tvErrorMessage.setText(Global.getString(R.string.header_upload_queue_failed, image+video));
            }
        }else{
            clUploadError.setVisibility(View.GONE);
        }
    }

    /**
     * The arguments are ignored. Every callback only requests a throttled refresh, because the
     * header is rebuilt from the aggregate state.
     */
    @Override
    public void onTHUploadTaskStateChangedListener(String remoteId, double progress, int state, String errorMessage) {
        throttleRefresh();
    }

    private ThrottleLastExecutor uploadStateThrottle;
    /**
     * Created on first use and reused, so all callbacks share one executor with a 200 ms window.
     */
    protected void throttleRefresh(){
        if(uploadStateThrottle == null)
            uploadStateThrottle = new ThrottleLastExecutor(200);

        uploadStateThrottle.workAsync(()-> forceRefresh());
    }

    /**
     * On the main thread the refresh moves to an IO thread, because refreshUploading queries the
     * task manager. Off the main thread it runs in place.
     */
    private void forceRefresh(){
        if(Looper.myLooper() == Looper.getMainLooper()){
            ThreadHelper.runOnIO(()->_refresh());
        }else
            _refresh();
    }

    private void _refresh(){
        refreshUploading();
        // The adapter notify is posted to the UI thread and skipped while the user is scrolling.
        // The next refresh rebinds the rows instead.
        recyclerView.post(()->{
            if(!isRVScrolling) mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Shows the loading state, then combines completed moments with pending tasks and replaces the
     * adapter data on the main thread.
     */
    private void loadData() {
        ThreadHelper.runOnUI(()->mLoadingHolder.showLoading());

        // Uses the later of the newest upload time and the stored value, and saves it back, so the
        // cutoff never moves backward. For example, stored 100 and latest 80 keeps 100.
        Observable<List<NMoment>> queue1 = Observable.just(0).map((i)->{
            long latestTime = NMomentFactory.getInstance().getLatestUploadTime();
            long latest = SharedPreferenceProvider.getInstance().getUserSPLong("LATEST_UPLOAD_QUE_TIME", 0)             ;
            if(latestTime > latest){
                SharedPreferenceProvider.getInstance().putUserSPLong("LATEST_UPLOAD_QUE_TIME", latestTime);
            }else{
                latestTime = latest;
            }
            return NMomentFactory.getInstance().getMomentsByUploadTime(latestTime);
        }).subscribeOn(Schedulers.io());
        Observable<List<THUploadTask>> queue3 = Observable.just(0).map((i)->
                THUploadTaskManager.getInstance().getAllUploadingAndWaitingAndErrorTasks()
        ).subscribeOn(Schedulers.io());

        // zip waits for both queries, builds the rows on a worker thread, and delivers them on the
        // main thread.
        Observable.zip(queue1, queue3, (moments, pendingUploadList)-> processPendingAndCompletedData(moments, pendingUploadList))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseRxSubscriber<List<UploadQueueAdapter.UploadQueueVHBean>>() {
            @Override
            public void onNext(List<UploadQueueAdapter.UploadQueueVHBean> data) {
                mAdapter.setData(data);
                recyclerView.setVisibility(View.VISIBLE);
                // A null result, meaning no completed moments, also counts as empty.
                if(CollectionUtils.isEmpty(data)) {
                    showEmpty();
                }else {
                    mDrivider.setVisibility(View.VISIBLE);
                    mLoadingHolder.showContent();
                }
            }
        });
    }

    public void showEmpty(){
        mLoadingHolder.showEmpty();
        mDrivider.setVisibility(View.INVISIBLE);
    }

    /**
     * When nothing is pending, it clears the task counts and dispatches a hint event on the UI
     * thread. It returns null when there are no completed moments, even if tasks are still
     * pending.
     */
    private List<UploadQueueAdapter.UploadQueueVHBean> processPendingAndCompletedData(List<NMoment> completedUploadList, List<THUploadTask> pendingUploadList) {
        if(CollectionUtils.isEmpty(pendingUploadList)) {
            THUploadTaskManager.getInstance().cleanTaskCount();
            ThreadHelper.runOnUI(()->THHintManager.getInstance().dispatchHintEvent());
        }
        privacy = null;

        if(CollectionUtils.isEmpty(completedUploadList)) return null;

        Map<Long, Map<Long, List<NMoment>>> moments = new LinkedHashMap<>();
        // Sorted in reverse natural order. The LinkedHashMaps below keep first-seen order, so
        // babies and days appear in that sorted order.
        Collections.sort(completedUploadList, Collections.<NMoment>reverseOrder());

        for (NMoment momentBean : completedUploadList) {
            if (moments.containsKey(momentBean.baby_id)) {
                Map<Long, List<NMoment>> momentByBaby = moments.get(momentBean.baby_id);
                // Moments are grouped by day, using the yyyymmdd key of taken_at_gmt.
                long todayKey = DateHelper.getYYYYMMDD(momentBean.taken_at_gmt);
                if (momentByBaby.containsKey(todayKey)) {
                    momentByBaby.get(todayKey).add(momentBean);
                } else {
                    List<NMoment> newMomentList = new ArrayList<>();
                    newMomentList.add(momentBean);
                    momentByBaby.put(todayKey, newMomentList);
                }
            } else {
                List<NMoment> newMomentList = new ArrayList<>();
                Map<Long, List<NMoment>> newMomentMap = new LinkedHashMap<>();
                newMomentList.add(momentBean);
                newMomentMap.put(DateHelper.getYYYYMMDD(momentBean.taken_at_gmt), newMomentList);
                moments.put(momentBean.baby_id, newMomentMap);
            }
//          region load baby privacy
            if(privacy == null) {
                privacy = momentBean.getPrivacy();
            }else if(!privacy.equals(momentBean.getPrivacy()))
                privacy = "";

            if(privacyCustomMan == null) {
                privacyCustomMan = momentBean.visible_for_ids_str;
            }else if(!privacyCustomMan.equals(momentBean.visible_for_ids_str))
                privacyCustomMan = "";
//          endregion
        }

        // One member id per baby, in the same order as the grouped map.
        mMemberIds = new String[moments.keySet().size()];
        List<UploadQueueAdapter.UploadQueueVHBean> data = new ArrayList<>();
        int indexOfMemberIds = 0;
        for (long babyId : moments.keySet()) {
            mMemberIds[indexOfMemberIds++] = MemberProvider.getInstance().getMemberIdByBabyId(babyId);

            Map<Long, List<NMoment>> momentMap = moments.get(babyId);
            // The first date header of a baby collects the items of all its dates
            UploadQueueAdapter.UploadQueueVHBean head = null;
            for (long progressDate : momentMap.keySet()) {
                List<NMoment> momentsByBaby = momentMap.get(progressDate);
                UploadQueueAdapter.UploadQueueVHBean dateHead;
                // Each baby's first day gets a type 1 header whose sub list collects every item of
                // that baby across all its days. Later days get type 2 headers. For example, day A
                // with 2 items and day B with 1 item give row types 1,0,0,2,0, and the first
                // header's sub holds 3 items.
                if (head == null)
                {
                    dateHead = new UploadQueueAdapter.UploadQueueVHBean(1, momentsByBaby.get(0));
                    dateHead.sub = new ArrayList<>();
                    head = dateHead;
                }
                else
                    dateHead = new UploadQueueAdapter.UploadQueueVHBean(2, momentsByBaby.get(0));
                data.add(dateHead);
                for (NMoment momentBean : momentsByBaby) {
                    UploadQueueAdapter.UploadQueueVHBean item = new UploadQueueAdapter.UploadQueueVHBean(0, momentBean);
                    data.add(item);
                    head.sub.add(item);
                }
            }
        }

        return data;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops event delivery and task callbacks to this finished screen.
        EventBus.getDefault().unregister(this);
        THUploadTaskManager.getInstance().removeUploadTaskListener(this);

        // Cancelling and setting to null stops pending debounced refreshes and keeps later
        // refreshUploading calls from scheduling new ones.
        finalRefreshExc.cancel();
        finalRefreshExc = null;
    }

    @OnClick({R.id.btnBack, R.id.btn_cancel, R.id.btn_start_or_pause, R.id.cl_upload_error})
    void onViewClick(View v) {
        // Taps judged invalid by AntiShakeUtils, such as quick repeats, are ignored.
        if (AntiShakeUtils.isInvalidClick(v))
            return;

        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btn_cancel: {
                // Runs only after the dialog confirms. isDeleteAll is set first so that refreshes
                // running during the clear keep the header hidden.
                CancelUploadDialog.show(this, ()-> {
                    isDeleteAll = true;
                    ThreadHelper.runOnIO(()->{
                        // Hides the list and header and shows loading on the UI thread while the
                        // tasks are cleared on the IO thread.
                        ThreadHelper.runOnUI(()->{
                            mLoadingHolder.showLoading();
                            mDrivider.setVisibility(View.INVISIBLE);
                            recyclerView.setVisibility(View.INVISIBLE);
                            mProgressRoot.setVisibility(View.GONE);
                        });
                        THUploadTaskManager.getInstance().clearAllTask(true);
                        forceRefresh();
                        GlobalData.refreshUploadDate();
                        ThreadHelper.runOnUI(()-> THHintManager.getInstance().dispatchHintEvent());

                        // If any shown item is a non-local moment, meaning already uploaded, the
                        // list is reloaded so those rows stay. Only when every item was local does
                        // the screen go straight to empty.
                        if(mAdapter!=null && mAdapter.getAdapterData() != null){
                            for(UploadQueueAdapter.UploadQueueVHBean bean : mAdapter.getAdapterData()){
                                if(bean.isItem() && (!bean.moment.isLocal)){
                                    loadData();
                                    return;
                                }
                            }
                            THUploadTaskManager.getInstance().checkFinishState();
                        }
                        ThreadHelper.runOnUI(()->{
                            mLoadingHolder.showContent();
                            mAdapter.setData(null);
                            showEmpty();
                        });
                    });
                });
            } break;

            case R.id.btn_start_or_pause:
                if(mobileNetworkNeedToChange()) return;

                // A null tag, before any refresh has set one, counts as uploading, so the first
                // tap pauses.
                if ((btnStartOrPause.getTag() == null) || ((int)btnStartOrPause.getTag()) == R.drawable.ic_upload_queue_pause) {
                    THUploadTaskManager.getInstance().pauseAllTask();
                    btnStartOrPause.setImageResource(R.drawable.ic_upload_queue_continue);
                    progress.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.upload_queue_progress_bar_yellow));
                } else {
                    THUploadTaskManager.getInstance().startAllTask();
                    btnStartOrPause.setImageResource(R.drawable.ic_upload_queue_pause);
                    progress.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.upload_queue_progress_bar_green));
                    // Clears the label and sets the bar to 0 so the refresh that follows draws
                    // fresh uploading values.
                    tvUpload.setText(null);
                    progress.setProgress(0);
                    forceRefresh();
                }
                break;
            case R.id.cl_upload_error:
                UploadErrorActivity.launchActivity(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 601 reloads the list.
        if(requestCode == 601){
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadQueueDeleteEvent event) {
        // Removes the deleted rows. If none remain, the screen is treated like a delete-all, and
        // the finish state is checked in both cases.
        mAdapter.delete(event.getData());
        if(CollectionUtils.isEmpty(mAdapter.getAdapterData())){
            isDeleteAll = true;
            mProgressRoot.setVisibility(View.GONE);
            showEmpty();
        }
        THUploadTaskManager.getInstance().checkFinishState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadQueueDeleteModeEvent event) {
        mAdapter.turnDeleteModeOn(event.getTurnOn());
    }

    /**
     * Measures the link to the upload bucket host built from the uploader token, or to a fixed
     * default when the endpoint is empty. The result is shown in connectionTV.
     */
    private void reportServerConnectionTime(final int delay){
        String endpoint = UploaderTokenManager.getUploaderToken().endpoint;
        final String url;
        if(TextUtils.isEmpty(endpoint))
            url = "https://upload-bucket.example";
        else
        url = "https://" + UploaderTokenManager.getUploaderToken().bucket + "." + Uri.parse(endpoint).getHost();

        final long reportTimestamp = System.currentTimeMillis();
        String reportMessage = monitor4Debug.reportLineToUrl(url);

        String msg = null;
        // Splits the report at the status marker. When the part after it holds the success text,
        // the timing text is reformatted with the current time. Otherwise only the host is shown.
        String[] a = reportMessage.split(" 状态:");
        if(a[1].contains("正常")){
            msg = a[0].replace("http://", "").replace("https://","").replace("www.","").replace(" 耗时:", "\n" + DateFormat.format("HH:mm:ss", System.currentTimeMillis()) + " - ");
            // A leading digit encodes the state: 1 when the text ends in "ms", 2 otherwise, and 0
            // on failure. The UI removes the digit and shows a green, orange or red dot to match.
            msg = (msg.endsWith("ms")?"1":"2") + msg;
        }
        else{
            msg = "0" + url.replace("http://", "").replace("https://","").replace("www.","");
        }

        final String finalmsg = msg;
        final String content = finalmsg;

        ThreadHelper.runOnUI(()-> {
            if(connectionTV == null) return;

            connectionTV.setText(content.substring(1));
            ViewHelper.setTextViewDrawable(connectionTV, 0,0, (finalmsg.startsWith("1")?R.drawable.green_s_point:(finalmsg.startsWith("2")?R.drawable.orange_s_point:R.drawable.point_red)), 0);

            // Schedules the next report, while the screen is resumed, after the delay minus the
            // time already spent. For example, a delay of 5000 with 1200 elapsed waits 3800 ms.
            ThreadHelper.postOnUIDelayed(() -> {
                if (isResuming) {
                    showServerConnectionTime();
                }
            }, (int) (delay-(System.currentTimeMillis()-reportTimestamp)));
        });
    }

    private void showServerConnectionTime(){
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_new_upload_queue;
    }
}
