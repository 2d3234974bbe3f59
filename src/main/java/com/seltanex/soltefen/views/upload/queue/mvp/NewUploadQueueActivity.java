/*
 * Shows the upload queue as a four-column grid of task cells grouped under full-width headers,
 * with a top error banner and a bottom bar holding overall progress and pause and cancel controls.
 * UploadingPresenter loads tasks and runs bulk actions, then calls back into the view methods
 * here. After a non-empty load the activity registers itself as an upload task listener, and it
 * unregisters in onDestroy. Each listener callback either checks whether the task's whole group
 * has finished or queues the task id in a shared set, and a one-second ticker then redraws changed
 * visible cells and the bottom bar. List scans run on the io scheduler and view updates run on the
 * main thread.
 */
package com.seltanex.soltefen.views.upload.queue.mvp;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.monitor.network.THMonitorNetworkUtils;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.uploader.helpers.UploaderTokenManager;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.seltanex.soltefen.views.pig2019.widgets.THHintManager;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.SimpleDialogTwoBtn;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;
import com.soltefen.th_base.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the view for UploadingPresenter and as the upload task listener. The listener role only
 * starts once onLoadTasksFinish receives a non-empty list.
 */
public class NewUploadQueueActivity extends BaseActivityV2 implements UploadingContract.IView, ITHUploadTaskListener {
    @BindView(R.id.ll_upload_top_tip)
    LinearLayout llUploadTopTip;
    @BindView(R.id.pig_2019_album_net_speed_tv)
    TextView connectionTV;
    @BindView(R.id.iv_error_img)
    ImageView ivErrorImg;
    @BindView(R.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R.id.tv_error_btn)
    TextView tvErrorBtn;
    @BindView(R.id.pb_uploading_horizontal)
    ProgressBar pbUploadingHorizontal;
    @BindView(R.id.pb_uploading_circle)
    AppMainProgressBar pbUploadingCircle;
    @BindView(R.id.tv_uploading_fail)
    TextView tvUploadingFail;
    @BindView(R.id.tv_uploading_hint)
    TextView tvUploadingHint;
    @BindView(R.id.tv_upload_start_all)
    TextView tvUploadStartAll;
    @BindView(R.id.tv_upload_pause_all)
    TextView tvUploadPauseAll;
    @BindView(R.id.tv_upload_cancel_all)
    TextView tvUploadCancelAll;
    @BindView(R.id.vs_upload_empty)
    ViewStub vsUploadEmpty;
    @BindView(R.id.rv_uploading)
    RecyclerView rvUploading;
    @BindView(R.id.rl_uploading_bottom)
    ViewGroup rlUploadingBottom;

    /**
     * Created in initActivityBaseView and passed to the adapter. setPresenter can replace this
     * field later, but the adapter keeps the instance it was built with.
     */
    private UploadingPresenter mUploadingPresenter;
    private UploadQueueAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private THMonitorNetworkUtils monitor4Debug;

    /**
     * Sets the flag on the window here, so the screen stays on for the whole time this activity's
     * window is shown.
     */
    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_upload_queue;
    }

    /**
     * Builds the grid and its span rules before loadDataOnCreate asks the presenter for tasks.
     * This lets onLoadTasksFinish hand data straight to an adapter that is already attached.
     */
    @Override
    protected void initActivityBaseView() {
        setTitle(R.string.more_upload_queue);
        hideActionBarShadow();
        setNavBarTransparent();
        monitoringNetwork();
        mUploadingPresenter = new UploadingPresenter(this);
        ((SimpleItemAnimator) rvUploading.getItemAnimator()).setSupportsChangeAnimations(false);
        mGridLayoutManager = new GridLayoutManager(this, 4);
        rvUploading.setLayoutManager(mGridLayoutManager);
        mAdapter = new UploadQueueAdapter(mUploadingPresenter);
        // Header rows take the full width of 4 spans and task rows take 1, so four tasks fit on
        // each row under a header. When the data is null or empty, each position gets the full
        // width.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.getAdapterData() == null || mAdapter.getAdapterData().isEmpty()) {
                    return mGridLayoutManager.getSpanCount();
                } else {
                    return mAdapter.getAdapterData().get(position).showHeader ? mGridLayoutManager.getSpanCount() : 1;
                }
            }
        });
        rvUploading.setAdapter(mAdapter);
        // Sizes the bottom spacer to the device navigation bar height, because the navigation bar
        // was made transparent just above.
        ViewHelper.resetLayoutParams(findViewById(R.id.upload_queue_nav_bar)).setHeight(DeviceUtils.getNavigationBarHeight(this)).requestLayout();
        // Pads the root by the action bar height plus the status bar height, so the content starts
        // below both bars.
        findViewById(R.id.upload_queue_root).setPadding(0, DeviceUtils.getActionBarHeight() + DeviceUtils.statusBarHeight, 0, 0);
    }

    @Override
    protected void loadDataOnCreate() {
        mUploadingPresenter.loadAllTasks();
    }


    @Override
    public void setPresenter(UploadingPresenter presenter) {
        mUploadingPresenter = presenter;
    }

    @Override
    public void onTHUploadTaskStateChangedListener(String taskId, double progress, int state, String extraMsg) {
        if (state == THUploadTask.UPLOAD_TASK_STATE_TH_DONE || state == THUploadTask.UPLOAD_TASK_STATE_DELETE) {
            findState(taskId);
        } else {
            pendingRefreshTaskId.add(taskId);
        }

        throttleData();
    }

    /**
     * Synchronized on the activity, like the blocks in refreshProgress and onDestroy, so only one
     * interval subscription is ever created. It is created only while ps is null.
     */
    protected synchronized void throttleData() {
        if (ps == null) {
            ps = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<Long>() {
                @Override
                public void onNext(Long aLong) {
                    // noTask counts consecutive ticks on which the manager reports no unuploaded
                    // task, and any pending task resets it to zero. From the fifth idle tick
                    // onward the redraw is skipped while the interval keeps running. Example:
                    // after 5 idle seconds noTask is 5, so 5 < 5 fails and the cells and bottom
                    // bar are no longer refreshed.
                    if (THUploadTaskManager.getInstance().hasUnuploadTask()) {
                        noTask = 0;
                    } else {
                        noTask++;
                    }

                    if (noTask < 5) {
                        refreshProgress(pendingRefreshTaskId);
                        updateBottomBarInfo();
                    }
                }
            });
        }
    }

    /**
     * The running one-second ticker, or null when none runs. Reads and writes happen inside blocks
     * synchronized on the activity.
     */
    private Subscription ps;
    /**
     * A concurrent set, because the listener callback writes to it while refreshProgress reads it
     * on the io scheduler. A set also keeps each task id only once, however many progress events
     * arrive for it.
     */
    private final Set<String> pendingRefreshTaskId = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private int noTask = 0;

    /**
     * Finds the positions of task rows whose ids are in the set on the io scheduler, then notifies
     * on the main thread only those positions that are on screen.
     */
    private void refreshProgress(final Set<String> taskIds) {
        Observable.just(taskIds).map(new Func1<Set<String>, List<Integer>>() {
            @Override
            public List<Integer> call(Set<String> taskIds) {
                // An empty set means nothing is waiting to redraw, so the ticker is stopped. The
                // next listener callback will start a new one through throttleData.
                if (taskIds.isEmpty()) {
                    synchronized (NewUploadQueueActivity.this) {
                        if (ps != null) {
                            ps.unsubscribe();
                            ps = null;
                        }
                    }
                    return new ArrayList<>();
                }

                List<Integer> indexes = new ArrayList<>();
                if (mAdapter != null) {
                    List<UploadQueueAdapter.UploadQueueVHBean> list = mAdapter.getAdapterData();
                    if (list != null) {
                        // This runs on an io thread, so showTopErrorTip reposts itself to the UI
                        // thread instead of touching views here.
                        showTopErrorTip();
                        for (int i = 0; i < list.size(); i++) {
                            UploadQueueAdapter.UploadQueueVHBean bean = list.get(i);
                            // Header rows are skipped, so only task cells are matched against the
                            // set.
                            if (!bean.showHeader && bean.task != null && taskIds.contains(bean.task.id)) {
                                indexes.add(i);
                            }
                        }
                    }
                }
                return indexes;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<List<Integer>>() {
            @Override
            public void onNext(List<Integer> indexes) {
                // Both positions are -1 when no item is laid out, and then nothing is notified.
                // Cells that are off screen are bound with fresh data when they scroll in.
                int firstVisibleItem = mGridLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = mGridLayoutManager.findLastVisibleItemPosition();
                if (firstVisibleItem != -1 && lastVisibleItem != -1) {
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        if (indexes.contains(i)) {
                            // Passes a payload so the adapter receives a partial change instead of
                            // a full rebind of the cell.
                            mAdapter.notifyItemChanged(i, 300);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the position of the task's group header when every task in that group is done, and
     * -1 otherwise. The header is then marked completed and redrawn if visible. Example: for [H0,
     * t1, t2, H3, t4] and task t2, the forward search gives 3, the backward search gives 0, and
     * positions 0 to 2 are checked. If t1 and t2 are done, the result is 0.
     */
    private void findState(final String taskId) {
        Observable.just(taskId).map(new Func1<String, Integer>() {
            @Override
            public Integer call(String taskId) {
                if (mAdapter != null) {
                    List<UploadQueueAdapter.UploadQueueVHBean> list = mAdapter.getAdapterData();
                    if (list != null) {
                        int index = -1;
                        for (int i = 0; i < list.size(); i++) {
                            UploadQueueAdapter.UploadQueueVHBean bean = list.get(i);
                            if (bean.task != null && TextUtils.equals(bean.task.id, taskId)) {
                                index = i;
                                break;
                            }
                        }

                        // The task is no longer in the adapter data, so there is no group to
                        // check.
                        if (index == -1) {
                            return index;
                        }

                        // The end bound is the first header at or after the task. If the task is
                        // in the last group, the list size is used. The check loop below stops
                        // before this bound.
                        int headerIndex = -1;
                        for (int i = index; i < list.size(); i++) {
                            if (list.get(i).showHeader) {
                                headerIndex = i;
                                break;
                            }
                        }

                        if (headerIndex == -1) {
                            headerIndex = list.size();
                        }

                        // Look backwards for the header of the task's group
                        int taskIndex = index;
                        index = -1;
                        // Starts at the task's own position and walks back to the nearest row with
                        // showHeader set.
                        for (int i = taskIndex; i >= 0; i--) {
                            if (list.get(i).showHeader) {
                                index = i;
                                break;
                            }
                        }

                        if (index == -1 || headerIndex == -1) {
                            return -1;
                        }

                        boolean isSame = true;
                        for (int i = index; i < headerIndex; i++) {
                            UploadQueueAdapter.UploadQueueVHBean bean = list.get(i);
                            if (!bean.showHeader) {
                                // A task row with a null task does not block completion. Only a
                                // non-null task in any state other than done does.
                                if (bean.task != null && bean.task.getState() != THUploadTask.UPLOAD_TASK_STATE_TH_DONE) {
                                    isSame = false;
                                    break;
                                }
                            }
                        }

                        if (isSame) {
                            return index;
                        } else {
                            return -1;
                        }
                    }
                }

                return -1;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<Integer>() {
            @Override
            public void onNext(Integer index) {
                if (index == -1) {
                    return;
                }

                // Sets the completed flag on the header bean directly, so it is already in the
                // data when the header is bound later, even if it is not visible now.
                mAdapter.getAdapterData().get(index).isUploadCompleted = true;

                int firstVisibleItem = mGridLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = mGridLayoutManager.findLastVisibleItemPosition();
                if (firstVisibleItem != -1 && lastVisibleItem != -1) {
                    if (index >= firstVisibleItem && index <= lastVisibleItem) {
                        // The true payload asks the adapter for a partial update of the header
                        // row.
                        mAdapter.notifyItemChanged(index, true);
                    }
                }
            }
        });
    }

    /**
     * Picks one banner state in priority order: no network, then failed tasks, then an empty
     * queue, and otherwise the banner is hidden. Calls made off the main looper are reposted to
     * the UI thread and handled there.
     */
    @Override
    public void showTopErrorTip() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!NetworkUtils.isNetAvailable()) {
                ivErrorImg.setImageResource(R.drawable.icon_upload_net);
                tvErrorTip.setText(R.string.uploading_error_state_tips_no_network);
                tvErrorTip.setTextColor(ResourceUtils.getColorResource(R.color.th_red));
                // No action button is offered while the network is unavailable. Only the
                // failed-task state shows the button, which opens the delete-failed-tasks dialog.
                tvErrorBtn.setVisibility(View.GONE);
                llUploadTopTip.setVisibility(View.VISIBLE);
            } else if (THUploadTaskManager.getInstance().getErrorTaskCount() > 0) {
                ivErrorImg.setImageResource(R.drawable.icon_upload_wrong);
                tvErrorTip.setText(R.string.uploading_error_state_tips_error);
                tvErrorTip.setTextColor(ResourceUtils.getColorResource(R.color.th_red));
                tvErrorBtn.setText(R.string.uploading_error_btn_process);
                tvErrorBtn.setVisibility(View.VISIBLE);
                llUploadTopTip.setVisibility(View.VISIBLE);
            } else if (THUploadTaskManager.getInstance().getAllTaskCount() == 0) {
                rlUploadingBottom.setVisibility(View.GONE);
                llUploadTopTip.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            } else {
                llUploadTopTip.setVisibility(View.GONE);
            }
        } else {
            ThreadHelper.Companion.runOnUI(new Runnable() {
                @Override
                public void run() {
                    showTopErrorTip();
                }
            });
        }
    }

    @Override
    public void updateBottomBarInfo() {
        int doneCount = THUploadTaskManager.getInstance().getDoneTaskCount();
        int allCount = THUploadTaskManager.getInstance().getAllTaskCount();
        int errorCount = THUploadTaskManager.getInstance().getErrorTaskCount();
        int pendingCount = allCount - doneCount - errorCount;
        if (pendingCount + errorCount > 0) {
            rlUploadingBottom.setVisibility(View.VISIBLE);
            tvUploadingHint.setText(Global.getString(R.string.header_upload_queue_uploaded, pendingCount));
            // The done count is read again here, and the all-done branch shows the success text
            // with full progress and no pause or cancel buttons.
            int doneTaskCount = THUploadTaskManager.getInstance().getDoneTaskCount();
            if (doneTaskCount == allCount) {
                tvUploadingHint.setText(Global.getQuantityString(R.plurals.header_upload_queue_uploaded_success, allCount, allCount));
                pbUploadingHorizontal.setProgress(1000);
                tvUploadPauseAll.setVisibility(View.GONE);
                tvUploadCancelAll.setVisibility(View.GONE);
            } else {
                //计算总进度
                int totalProgress = THUploadTaskManager.getInstance().getTotalProgress();
                //failedTasks.length/allTasks.length*(100-percent)
                float secondProgress = (100 - totalProgress) * ((float) THUploadTaskManager.getInstance().getErrorTaskCount() / allCount);
                // The secondary progress marks the failed share of the work still remaining.
                // Example: with total progress 60, 2 failed and 8 tasks, (100 - 60) * 2 / 8 gives
                // 10.
                pbUploadingHorizontal.setProgress(totalProgress);
                pbUploadingHorizontal.setSecondaryProgress((int) secondProgress);
                pbUploadingHorizontal.invalidate();
                tvUploadPauseAll.setVisibility(View.VISIBLE);
                tvUploadCancelAll.setVisibility(View.VISIBLE);
            }

            // When every task has either failed or finished, pausing has nothing left to act on,
            // so only cancel stays visible.
            if (THUploadTaskManager.getInstance().getErrorTaskCount() + doneTaskCount == allCount) {
                tvUploadPauseAll.setVisibility(View.GONE);
                tvUploadCancelAll.setVisibility(View.VISIBLE);
            }

            // With failures the hint text shrinks to 14 so the failure line fits beside it.
            // Without failures the failure line is hidden and the hint uses 16.
            if (THUploadTaskManager.getInstance().getErrorTaskCount() == 0) {
                tvUploadingHint.setTextSize(16);
                tvUploadingFail.setVisibility(View.GONE);
            } else {
                tvUploadingFail.setVisibility(View.VISIBLE);
                tvUploadingHint.setTextSize(14);
                tvUploadingFail.setText(Global.getString(R.string.header_upload_queue_failed, THUploadTaskManager.getInstance().getErrorTaskCount()));
            }
        } else {
            rlUploadingBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView(boolean show) {
        if (show) {
            vsUploadEmpty.setVisibility(View.VISIBLE);
        } else {
            vsUploadEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCancelAllTasksDialog() {
        // On confirm the adapter is refreshed, all tasks are cancelled through the presenter, and
        // every upload hint is removed. The presenter answers through onCancelAllTasksFinish.
        SimpleDialogTwoBtn dialog = new SimpleDialogTwoBtn(this, v -> {
            mAdapter.notifyDataSetChanged();
            mUploadingPresenter.cancelAllTasks();
            THHintManager.getInstance().removeAllUploadHint();
        });
        dialog.setCancelContent(getString(R.string.cancel));
        dialog.setConfirmContent(getString(R.string.confirm));
        dialog.setDefMsgContent(getString(R.string.dlg_confirm_delete_upload));
        dialog.show();
    }

    @Override
    public void showDeleteAllTasksDialog() {
        // On confirm only the failed tasks are removed, using the presenter's
        // cancelAllFailedTasks.
        SimpleDialogTwoBtn dialog = new SimpleDialogTwoBtn(this, v -> mUploadingPresenter.cancelAllFailedTasks());
        dialog.setCancelContent(getString(R.string.cancel));
        dialog.setConfirmContent(getString(R.string.confirm));
        dialog.setDefMsgContent(getString(R.string.uploading_error_btn_process));
        dialog.show();
    }

    @Override
    public void onCancelAllTasksFinish(List<THUploadTask> tasks) {
        llUploadTopTip.setVisibility(View.GONE);
        rlUploadingBottom.setVisibility(View.GONE);
        if (tasks != null && tasks.size() > 0) {
            mUploadingPresenter.loadAllTasks();
        }
    }

    @Override
    public void onLoadTasksFinish(List<UploadQueueAdapter.UploadQueueVHBean> list) {
        // An empty list inflates the empty view stub and stops the loading spinner. A non-empty
        // list fills the adapter and registers the activity for task events, which starts the
        // throttled refresh flow.
        if (list.size() == 0) {
            vsUploadEmpty.inflate();
            pbUploadingCircle.setVisibility(View.GONE);
            showEmptyView(true);
        } else {
            mAdapter.setData(list);
            setAdapterDataCompleted();
            THUploadTaskManager.getInstance().addUploadTaskListener(this);
        }
    }

    @Override
    public void onResumeOrPauseFinish(boolean isPause) {
        if (isPause) {
            tvUploadPauseAll.setText(R.string.startToUpload);
        } else {
            tvUploadPauseAll.setText(R.string.label_upload_queue_state_pause);
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_error_btn, R.id.tv_upload_start_all, R.id.tv_upload_pause_all, R.id.tv_upload_cancel_all, 2131298606, 2131297785})
    public void onClick(View v) {
        // Rapid repeat clicks on the same view are dropped before any dialog or presenter call
        // runs.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_error_btn:
                showDeleteAllTasksDialog();
                break;
            case R.id.tv_upload_cancel_all:
                showCancelAllTasksDialog();
                break;
            case R.id.tv_upload_pause_all:
                mUploadingPresenter.resumeOrPauseAllTasks();
                break;
            // Start and pause share one presenter toggle, and onResumeOrPauseFinish sets the
            // matching label afterwards.
            case R.id.tv_upload_start_all:
                mUploadingPresenter.resumeOrPauseAllTasks();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the application context, not this activity, so callers that keep it do not hold the
     * activity.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, the current baby is set from the id extra, which
        // defaults to 0 when absent. Home is then started before the normal back handling finishes
        // this activity.
        if ("intent_from_notifier".equalsIgnoreCase(getIntent().getStringExtra("action"))) {
            BabyProvider.getInstance().setCurrentBabyId(getIntent().getLongExtra("id", 0L));
            Global.startHome(this);
        }

        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        showTopErrorTip();
        updateBottomBarInfo();
        if (mUploadingPresenter != null) {
            onResumeOrPauseFinish(mUploadingPresenter.isPause());
        }
        showServerConnectionTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (this) {
            if (ps != null) {
                ps.unsubscribe();
                ps = null;
            }
        }
        THUploadTaskManager.getInstance().removeUploadTaskListener(this);
    }

    /**
     * Swaps the loading spinner for the list once the adapter has data.
     */
    public void setAdapterDataCompleted() {
        pbUploadingCircle.setVisibility(View.GONE);
        rvUploading.setVisibility(View.VISIBLE);
    }


    /**
     * Network Monitoring
     */

    private void monitoringNetwork() {
    }

    private void showServerConnectionTime() {
    }

    private void reportServerConnectionTime(final int interval) {
        final String domain = UploaderTokenManager.getUploaderToken(false).endpoint;
        final String ensureDomain = TextUtils.isEmpty(domain) ? "https://upload-bucket.example" : domain;
        final long startTime = System.currentTimeMillis();
        String pingResult = monitor4Debug.reportLineToUrl(ensureDomain);
        String[] pingResults = pingResult.split(" 状态:");
        String result;
        if (pingResults[1].contains("正常")) {
            String text = pingResults[0].replace("http://", "").replace("https://", "").replace("www.", "");
            text = text.replace(" 耗时:", "\n" + DateFormat.format("HH:mm:ss", System.currentTimeMillis()) + " - ");
            result = (text.endsWith("ms") ? "1" : "2") + text;
        } else {
            result = "0" + ensureDomain.replace("http://", "").replace("https://", "").replace("www.", "");
        }
        final String finalPingResults = result;
        ThreadHelper.Companion.runOnUI(() -> {
            if (connectionTV == null) {
                return;
            }
            connectionTV.setText(finalPingResults.substring(1));
            ViewHelper.setTextViewDrawable(connectionTV, 0, 0, finalPingResults.startsWith("1") ? R.drawable.green_s_point : (finalPingResults.startsWith("2") ? R.drawable.orange_s_point : R.drawable.point_red), 0);
            ThreadHelper.Companion.postOnUIDelayed(() -> {
                if (isResuming) {
                    showServerConnectionTime();
                }
            }, (int) (interval - (System.currentTimeMillis() - startTime)));
        });

    }

}
