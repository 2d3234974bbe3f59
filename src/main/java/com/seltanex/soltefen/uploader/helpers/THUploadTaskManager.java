/*
 * Keeps one process-wide registry of upload tasks. On construction it loads the moments waiting in
 * the database and turns each into a typed task through addMomentTask, which skips repeats by an
 * MD5 key. Picture and video tasks go into the main cache, the shared counter gAllTaskCount and
 * the thread pools: videos run on a one-thread pool and the rest on a pool of one or three
 * threads. Audio, rich text and other files run as minor tasks on the IO helper. Main tasks report
 * back to this same instance through onTHUploadTaskStateChangedListener, which updates the
 * counter, the per-event task sets and the registered listeners, and runs the finish routine once
 * the done count equals the total. A network callback restarts tasks that failed with a network
 * error three seconds after a network becomes available.
 */
package com.seltanex.soltefen.uploader.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.NetSpeedHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.NMomentUploaded;
import com.seltanex.soltefen.moment.MomentPostOffice;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.moment.upload.impl.UploadFileInterface;
import com.seltanex.soltefen.monitor.THMonitorUtils;
import com.seltanex.soltefen.monitor.upload.beans.UploadMonitorV2;
import com.seltanex.soltefen.repository.db.dba.UploadTimeDBA;
import com.seltanex.soltefen.repository.db.models.UploadTimeDTO;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.uploader.THUploadService;
import com.seltanex.soltefen.uploader.beans.THAudioUploadTask;
import com.seltanex.soltefen.uploader.beans.THDiaryUploadTask;
import com.seltanex.soltefen.uploader.beans.THImageUploadTask;
import com.seltanex.soltefen.uploader.beans.THUploadFileTask;
import com.seltanex.soltefen.uploader.beans.THUploadStateCount;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.beans.THVideoUploadTask;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadCancelListener;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskManager;
import com.seltanex.soltefen.uploader.interfaces.IUploadTaskManager;
import com.seltanex.soltefen.views.ImageTag.tagmanager.event.AddNewTagEvent;
import com.seltanex.soltefen.views.home.MainHome.event.UploadTaskFinishEvent;
import com.seltanex.soltefen.views.pig2019.events.THUploadHintNotifyEvent;
import com.seltanex.soltefen.views.pig2019.events.TimelineReloadDataFromDBEvent;
import com.seltanex.soltefen.views.pig2019.widgets.THHintManager;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import velvenor.freedom.os.io.IOHelper;
import velvenor.freedom.tools.LogHelper;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * Acts as both the manager and the listener of its own main tasks, and forwards each report it
 * accepts to the listeners registered through addUploadTaskListener.
 */
public class THUploadTaskManager implements IUploadTaskManager, ITHUploadTaskManager, ITHUploadTaskListener {

    public static final String THUPLOADER_TAG = "THUPLOADER_TAG";
    /**
     * Key in the app shared preferences. When true, it forces the normal pool down to one thread,
     * just as DeviceUtils.isLowPerformanceDevice does.
     */
    public static final String IS_LOW_DEVICE = "IS_LOW_DEVICE";

    /**
     * Holder idiom: the JVM builds INSTANCE once, on the first call. That first call therefore
     * also registers the network callback and starts the database load.
     */
    public static THUploadTaskManager getInstance() {
        return HolderClass.INSTANCE;
    }
    private static final class HolderClass {
        private static final THUploadTaskManager INSTANCE = new THUploadTaskManager();
    }

    /**
     * Shared wait/done/error counter behind every count and the total progress. getAllTaskState
     * hands out this same object, so callers see its live values.
     */
    @Deprecated
    private final THUploadStateCount gAllTaskCount = new THUploadStateCount();

    /**
     * LinkedHashMap keeps insertion order, so walks over the cache visit tasks oldest first. The
     * synchronized wrapper lets the pool threads that finish tasks change it one at a time.
     */
    private final Map<String, THUploadTask> gAllTaskCache = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * Minor tasks by id, created lazily. getUploadTaskById looks here first, so a minor task hides
     * a main task with the same id.
     */
    private HashMap<String, THUploadTask> gTmpTaskCache;
    private ThreadPoolExecutor gNormalTaskThreadPool;
    private ThreadPoolExecutor gSingleTaskThreadPool;
    /**
     * Keyed by task.getEventId(). Entries are added and removed only in processTaskWithEvent; a
     * task whose state is DELETE leaves its set.
     */
    private HashMap<String, HashSet<THUploadTask>> gEventTaskCache;//记录当前上传任务存在的Event集合
    /**
     * The key is added in addMomentTask before the task is built. The set is emptied by
     * clearMomentsRepeatCache, clearAllTask and the fallback pass in loadAllData.
     */
    private HashSet<String> addedMomentCache;//记录当前上传任务存在的Moment集合 UUID = MD5(babyId&uri&client_id) 用于在重复添加同一个moment时过滤
    public ITHUploadTaskListener asyncTaskListener;
    private HashMap<String, ITHUploadTaskListener> gTaskListener;
    private HashMap<String, ITHUploadCancelListener> gTaskCancelListener;
    /**
     * Set to false whenever a main task is submitted, and to true when the counter's total equals
     * its done count. It gates checkFinishState, the throttled finish call and the
     * finish-interface call in onUploadTaskFinish.
     */
    private boolean hasTaskDone = false;
    /**
     * Marks a running load, so that at most one loadAllData job runs at a time; the job clears it
     * as its last step.
     */
    private AtomicBoolean isLoadingData = new AtomicBoolean(false);
    /**
     * Set by reloadAllData(boolean) and consumed once by the load job, which resets it before
     * posting the timeline reload event.
     */
    private boolean notifyRefreshTimeline = false;

    public void addUploadTaskListener(ITHUploadTaskListener listener) {
        if(listener == null)
            return;

        if(gTaskListener == null)
            gTaskListener = new HashMap<>();
        // Listeners are keyed by class name, so registering a second instance of the same class
        // replaces the first.
        gTaskListener.put(listener.getClass().getName(), listener);
    }

    /**
     * When the argument is asyncTaskListener, only that field is cleared and the method returns,
     * so an entry for the same object in gTaskListener stays.
     */
    public void removeUploadTaskListener(ITHUploadTaskListener listener) {
        if(asyncTaskListener == listener) {
            asyncTaskListener = null;
            return;
        }

        if(gTaskListener == null || listener == null)
            return;

        gTaskListener.remove(listener.getClass().getName());
    }

    /**
     * Keyed by class name like the task listeners. clearAllTask calls onTHUploadCanceled on each
     * of them.
     */
    public void addUploadCancelListener(ITHUploadCancelListener listener) {
        if(listener == null)
            return;

        if(gTaskCancelListener == null)
            gTaskCancelListener = new HashMap<>();
        gTaskCancelListener.put(listener.getClass().getName(), listener);
    }

    public void removeUploadCancelListener(ITHUploadCancelListener listener) {
        if(gTaskCancelListener == null || listener == null)
            return;

        gTaskCancelListener.remove(listener.getClass().getName());
    }

    /**
     * If the application instance or the connectivity service is null, it returns before both the
     * callback registration and loadAllData. The singleton then stays empty until reloadAllData is
     * called.
     */
    private THUploadTaskManager() {
        if(SolteFenApplication.getInstance() == null ||
                SolteFenApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) == null)
            return;

        ConnectivityManager connectivityManager = (ConnectivityManager) SolteFenApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                // Any throwable from registration is swallowed, so construction still goes on to
                // loadAllData.
                connectivityManager.registerNetworkCallback(
                        new NetworkRequest.Builder().build(),
                        new ConnectivityManager.NetworkCallback() {
                            @Override
                            public void onAvailable(Network network) {
                                // The token is refreshed only when one of the network checks
                                // passes, but the retry job below is started either way.
                                if (NetworkUtils.isNetAvailable() || NetworkUtils.isWifiAvailable()) {
                                    UploaderTokenManager.refreshToken();
                                }

                                //这里主动启动上传任务
                                ThreadHelper.runOnIO(new TimerTask() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The scan waits three seconds. An interrupted sleep
                                            // is printed and the scan still runs.
                                            Thread.sleep(3 * 1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            // The values of the synchronized map are walked
                                            // without holding its lock. Any throwable ends the
                                            // scan quietly, and tasks not reached stay in the
                                            // network-error state until the next callback or a
                                            // manual start.
                                            for(THUploadTask task : gAllTaskCache.values()){
                                                if(task.getState() == THUploadTask.UPLOAD_TASK_ERROR_NETWORK_ERROR){
                                                    // This runs on a worker thread, so startTask calls
                                                    // _startTask inline here.
                                                    startTask(task.id);
                                                }
                                            }
                                        } catch (Throwable throwable) {
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onLost(Network network) {

                            }
                        });
            } catch (Throwable e) {
            }
        }

        loadAllData();
    }

    /**
     * The synchronized block makes the check-and-set of the flag one step, so a second call during
     * a running load returns at once.
     */
    private void loadAllData(){
        synchronized (this.isLoadingData){
            if(this.isLoadingData.get())
                return;

            this.isLoadingData.set(true);
        }

        ThreadHelper.runOnIO(() -> {
            List<? extends UploadFileInterface> list = null;
            boolean isErrorData = false;

            //查询失败时分别延时3秒和5秒重试
            try {
                // The query is tried up to three times: at once, after 3 s and after 5 s, adding
                // at most 8 s. If all three fail, the list stays null and no tasks are added, but
                // THUploadService.start still runs.
                list = NMomentFactory.getInstance().getWaitToUploadMoments();
            } catch (Exception e) {
                e.printStackTrace();
                isErrorData = true;
            }

            if(isErrorData){
                SystemClock.sleep(3000);
                try {
                    list = NMomentFactory.getInstance().getWaitToUploadMoments();
                    isErrorData = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isErrorData = true;
                }
            }
            if(isErrorData){
                SystemClock.sleep(5000);
                try {
                    list = NMomentFactory.getInstance().getWaitToUploadMoments();
                    isErrorData = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isErrorData = true;
                }
            }

            if(!CollectionUtils.isEmpty(list)){
                LogHelper.e(THUPLOADER_TAG, "数据库查询上传任务数:" + list.size());

                for(UploadFileInterface nmoment : list){
                    // An NMoment with an empty local_res_path is deleted from the database and
                    // never becomes a task.
                    if(nmoment instanceof NMoment && TextUtils.isEmpty(((NMoment) nmoment).local_res_path)){
                        NMomentFactory.getInstance().deleteMoment(nmoment.getId());
                        continue;
                    }
                    // addMomentTask applies the repeat filter, so moments already added by an
                    // earlier load are skipped here.
                    addMomentTask(nmoment);
                }
                // Nothing reached the main cache, so the duplicate filter is taken to be stale. It
                // is cleared and every picture and video is added a second time; the moments
                // deleted above stay deleted, and audio, rich text and other minor tasks, which
                // never enter the main cache, already run.
                if(CollectionUtils.isEmpty(gAllTaskCache)) {
                    // The recorded value is the list size, a dash, and the filter size, or -1 when
                    // the filter was never created; for example "12-12".
                    THStatisticsUtils.recordEventOnlyToOurServer("A_Upload_Error", list.size() + "-" + (addedMomentCache == null ? -1 : addedMomentCache.size()));
                    //过滤数量为0,说明过滤错误,需要重新添加一遍
                    if (addedMomentCache != null)
                        addedMomentCache.clear();
                    for (UploadFileInterface nmoment : list) {
                        // This condition repeats the delete check of the first loop, so moments
                        // deleted there are not added again.
                        if((nmoment.isPicture() || nmoment.isVideo()) && !(nmoment instanceof NMoment && TextUtils.isEmpty(((NMoment) nmoment).local_res_path)))
                            addMomentTask(nmoment);
                    }
                }

                // The upload monitor starts only when the query returned at least one moment.
                UploadMonitorV2.Companion.start();
            }

            // The service is started even after an empty or failed query.
            THUploadService.start();

            if(notifyRefreshTimeline){
                notifyRefreshTimeline = false;
                EventBus.getDefault().post(new TimelineReloadDataFromDBEvent());
            }

            // The flag is cleared last, so reload calls made while this job runs are dropped.
            isLoadingData.set(false);
        });
    }

    public void reloadAllData(){
        loadAllData();
    }

    /**
     * The flag is set even when a load is already running. The running job posts the event only if
     * it has not yet passed its flag check; otherwise the flag waits for the next load.
     */
    public void reloadAllData(boolean isNeedRefreshTimeline){
        notifyRefreshTimeline = isNeedRefreshTimeline;
        reloadAllData();
    }

    private HashMap<String, THUploadTask> getTmpTaskCache() {
        if(gTmpTaskCache == null)
            gTmpTaskCache = new HashMap<>();
        return gTmpTaskCache;
    }

    /**
     * Lazily created pool with one thread, used only for video tasks.
     */
    private ThreadPoolExecutor getSingleTaskThreadPool() {
        if(gSingleTaskThreadPool == null)
            gSingleTaskThreadPool = THUploadExecutors.newDefaultThreadPool(1, "THSingleUploadTaskThread");
        return gSingleTaskThreadPool;
    }

    /**
     * The thread count (one on a low-end device, else three) is fixed when the pool is created. A
     * later change to IS_LOW_DEVICE takes effect only after recycle drops the pool.
     */
    private ThreadPoolExecutor getNormalTaskThreadPool() {
        if(gNormalTaskThreadPool == null){
            //低性能设备使用单线程上传
            boolean isLowDevice = SharedPreferenceProvider.getInstance().getAppSPBoolean(IS_LOW_DEVICE, false)
                    || DeviceUtils.isLowPerformanceDevice();
            int threadCount = isLowDevice ? 1 : 3;
            gNormalTaskThreadPool = THUploadExecutors.newDefaultThreadPool(threadCount, "THNormalUploadTaskThread");
        }
        return gNormalTaskThreadPool;
    }

    /**
     * Does nothing; the setup happens in the constructor on the first getInstance call.
     */
    @Override
    public void init() {
    }

    @Override
    public void addTask(THUploadTask task) {
        addTask(task, false);
    }

    @Override
    public void addTask(THUploadTask task, boolean isMinorTask) {
        // The net speed timer starts for any video task, whether it is added as minor or main.
        if(task instanceof THVideoUploadTask) {
            NetSpeedHelper.startTimer();
        }
        // A task already in the main cache gets its indieTask flag overwritten. The restart paths
        // pass task.indieTask back, so the flag they read is kept.
        if(gAllTaskCache.containsKey(task.id)){
            task.indieTask = isMinorTask;
        }
        // A minor task is built with a null listener and run on the IO helper. It never enters
        // gAllTaskCache, gAllTaskCount or the event sets.
        if(isMinorTask){
            getTmpTaskCache().put(task.id, task);
            ThreadHelper.runOnIO(task.createTask(null));
        }else {
            Runnable runnable = task.createTask(this);
            // A null runnable means the task declined to run. Nothing is then counted, cached or
            // reset.
            if (runnable == null)
                return;
            // Cleared so that the finish routine can fire again once this new batch completes.
            this.hasTaskDone = false;

            if (task instanceof THVideoUploadTask)
                getSingleTaskThreadPool().execute(runnable);
            else
                getNormalTaskThreadPool().execute(runnable);
            task.addUploadTaskListener(this);
            // The counter grows only the first time an id enters the cache, so restarts through
            // _startTask or _resetTask are not counted twice.
            if (!gAllTaskCache.containsKey(task.id)) {
                gAllTaskCount.addTask(task);
            }

            gAllTaskCache.put(task.id, task);
            // When the task's baby maps to a member, the current time is stored under that
            // member's id in the global chat upload state map.
            IMember member = MemberProvider.getInstance().getMemberByBabyId(task.babyId);
            if (member != null) {
                if (GlobalData.gChatUploadStateCache == null)
                    GlobalData.gChatUploadStateCache = new HashMap<>();
                GlobalData.gChatUploadStateCache.put(member.getMId(), System.currentTimeMillis());
            }

            processTaskWithEvent(task);
        }
    }

    /**
     * Synchronized on the manager, the same lock getEventUploadStateById takes. A task in DELETE
     * state is removed from its event's set, and an event with no set gets a new one only for a
     * task that is not deleted. Emptied sets stay in the map.
     */
    private synchronized void processTaskWithEvent(THUploadTask task){
        if(task != null){
            String eventId = task.getEventId();

            if(gEventTaskCache == null)
                gEventTaskCache = new HashMap<>();

            if(gEventTaskCache.containsKey(eventId)) {
                HashSet<THUploadTask> tasks = gEventTaskCache.get(eventId);
                if(tasks != null) {
                    if (task.getState() == THUploadTask.UPLOAD_TASK_STATE_DELETE)
                        tasks.remove(task);
                    else
                        tasks.add(task);
                }
            }
            else if(task.getState() != THUploadTask.UPLOAD_TASK_STATE_DELETE) {
                HashSet<THUploadTask> tasks = new HashSet<>();
                tasks.add(task);

                gEventTaskCache.put(eventId, tasks);
            }
        }
    }

    @Override
    public void startTask(String taskId) {
        // Called on the main thread, the restart moves to the IO helper; on any other thread it
        // runs inline. Pause and reset use the BG helper instead.
        if (Looper.myLooper() == Looper.getMainLooper())
            ThreadHelper.runOnIO(() -> _startTask(taskId));
        else
            _startTask(taskId);
    }

    private void _startTask(String taskId){
        THUploadTask task = getUploadTaskById(taskId);
        if(task == null)
            return;

        // restartTask decides whether the task may run again. When it returns true, the task is
        // resubmitted with its own indieTask flag, so it goes back to the same path and pool.
        if(task.restartTask()) {
            addTask(task, task.indieTask);
        }
    }

    @Override
    public void pauseTask(String taskId) {
        if (Looper.myLooper() == Looper.getMainLooper())
            ThreadHelper.runOnBG(() -> _pauseTask(taskId));
        else
            _pauseTask(taskId);
    }

    private void _pauseTask(String taskId){
        THUploadTask task = getUploadTaskById(taskId);
        if(task != null)
            task.pauseTask();
    }

    @Override
    public void resetTask(String taskId) {
        if (Looper.myLooper() == Looper.getMainLooper())
            ThreadHelper.runOnBG(() -> _resetTask(taskId));
        else
            _resetTask(taskId);
    }

    /**
     * Counter changes depend on the states before and after the reset. If it ends in DONE or
     * DELETE, only wait goes up by one. If it came from an error state, error goes down and wait
     * goes up. Otherwise the counter is left alone. A refused reset changes nothing.
     */
    private void _resetTask(String taskId){
        THUploadTask task = getUploadTaskById(taskId);
        if(task == null)
            return;

        int originalState = task.getState();
        if(task.resetTask()){
            int targetState = task.getState();
            if(targetState == THUploadTask.UPLOAD_TASK_STATE_DONE || targetState == THUploadTask.UPLOAD_TASK_STATE_DELETE)
                gAllTaskCount.addWaitCount();
            //对应不同原始状态分线处理
            else if(THUploadTask.isErrorState(originalState)) {
                gAllTaskCount.minErrorCount();
                gAllTaskCount.addWaitCount();
            }

            addTask(task, task.indieTask);
        }
    }

    /**
     * Unlike the other task operations, this runs on the caller's thread with no hop.
     */
    public void resetTaskRetryTimes(String taskId){
        THUploadTask task = getUploadTaskById(taskId);
        if(task != null)
            task.resetRetryTimes();
    }

    @Override
    public void deleteTask(String taskId) {
        // The id is looked up inside the lambda, so a hop to the IO helper sees the cache as it is
        // when the job runs.
        if (Looper.myLooper() == Looper.getMainLooper())
            ThreadHelper.runOnIO(() -> _deleteTask(getUploadTaskById(taskId)));
        else
            _deleteTask(getUploadTaskById(taskId));
    }

    public void deleteTask(THUploadTask task) {
        if (Looper.myLooper() == Looper.getMainLooper())
            ThreadHelper.runOnIO(() -> _deleteTask(task));
        else
            _deleteTask(task);
    }

    /**
     * The counter is lowered before deleteTask is asked. If deleteTask returns false, the method
     * stops, but the decrement has already happened.
     */
    public void _deleteTask(THUploadTask task) {
        if(task == null)
            return;

        if(task.getState() != THUploadTask.UPLOAD_TASK_STATE_DONE)
            if(task.isErrorState()) {
                gAllTaskCount.minErrorCount();
            }
            else {
                gAllTaskCount.minWaitCount();
            }
        else
            gAllTaskCount.minDoneCount();

        if(!task.deleteTask())
            return;

        if(gTmpTaskCache != null)
            gTmpTaskCache.remove(task.id);

        if(addedMomentCache != null){
            // The key here is MD5(babyId + filePath). The same key is removed from
            // addedMomentCache and from duplicatesMomentCache.
            String uuid = StringHelper.MD5(task.babyId + task.filePath);
            addedMomentCache.remove(uuid);
        }

        // The task leaves the main cache first; processTaskWithEvent then drops it from its event
        // set if deleteTask left it in DELETE state.
        gAllTaskCache.remove(task.id);
        processTaskWithEvent(task);

        removeDuplicatesMoment(StringHelper.MD5(task.babyId + task.filePath));
    }

    /**
     * Removes runnables still queued in both pools, so they never start; runnables already running
     * carry on. Calling the getters creates any pool that does not exist yet.
     */
    private void clearAllWaitTaskInThreadQueue(){
        BlockingQueue<Runnable> queue = getNormalTaskThreadPool().getQueue();
        if (queue != null && queue.size() > 0)
            getNormalTaskThreadPool().getQueue().removeAll(queue);

        queue = getSingleTaskThreadPool().getQueue();
        if (queue != null && queue.size() > 0)
            getSingleTaskThreadPool().getQueue().removeAll(queue);
    }

    @Override
    public void pauseAllTask() {
        // Queues are emptied first, so queued runnables do not start after their tasks are paused.
        // Only main-cache tasks are paused here; minor tasks are not.
        clearAllWaitTaskInThreadQueue();
        try {
            for (THUploadTask t : gAllTaskCache.values()) {
                pauseTask(t.id);
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void startAllTask() {
        clearAllWaitTaskInThreadQueue();

        // The counter is told about the restart before each cached task is asked to start. Tasks
        // whose restartTask refuses keep their state.
        gAllTaskCount.restartTask();

        try {
            for (THUploadTask t : gAllTaskCache.values()) {
                startTask(t.id);
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void clearAllTask(boolean withTmpTask) {
        clearAllWaitTaskInThreadQueue();

        List<THUploadTask> tasks = null;
        try {
            tasks = new ArrayList<>(gAllTaskCache.values());
        }catch (Throwable e){
            try {
                tasks = new ArrayList<>(gAllTaskCache.values());
            }catch (Throwable e1){
                try {
                    tasks = new ArrayList<>(gAllTaskCache.values());
                }catch (Throwable e2){}
            }
        }
        gAllTaskCache.clear();

        gAllTaskCount.reset();

        if(addedMomentCache != null)
            addedMomentCache.clear();

        if(gEventTaskCache != null)
            gEventTaskCache.clear();

        if (tasks != null){
            for (THUploadTask t : tasks) {
                t.deleteTask();
            }
            tasks.clear();
        }

        // Minor tasks are dropped only when withTmpTask is true; clearAllTask(false) keeps them.
        if (withTmpTask && gTmpTaskCache != null)
            gTmpTaskCache.clear();
        cleanTaskCount();
        if (gEventTaskCache != null)
            gEventTaskCache.clear();
        AmazonUploadHelper.clearS3Core();

        clearMomentsRepeatCache();

        if (gTaskCancelListener != null){
            try {
                for (ITHUploadCancelListener l : gTaskCancelListener.values()) {
                    if (l != null)
                        l.onTHUploadCanceled();
                }
            } catch (Exception e){}
        }

        // The empty observable completes on the main thread two seconds later, and onCompleted
        // then clears the upload notifications.
        Observable.empty().delay(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Object>(){
                    @Override
                    public void onCompleted() {
                        THUploadNotificationManager.getInstance().clearAll();
                    }
                });

        NMomentFactory.getInstance().deleteAllWait4UploadMoment();

        IOHelper.deleteUploadTmpFileAll(Integer.MAX_VALUE);

        new THMonitorUtils().clearUploadSpeedCache();
    }

    @Override
    public int getTaskProgress(String taskId) {
        THUploadTask task = getUploadTaskById(taskId);
        // The task's progress is a fraction; for example 0.456 gives 45. An unknown id gives 0.
        return task != null ? (int) (task.progress * 100) : 0;
    }

    @Override
    public int getTotalProgress() {
        int totalCount = getAllTaskCount();
        int progress;
        if (totalCount <= 5) {
            List<THUploadTask> tasks = getAllUploadingAndWaitingAndErrorTasks();
            int uploadingAndWaitingCount = tasks != null ? tasks.size() : 0;
            if (uploadingAndWaitingCount > 0) {
                double sum = 0.0;
                for (THUploadTask task : tasks) {
                    sum += task.progress;
                }
                double total = sum * 100d + (totalCount - uploadingAndWaitingCount) * 100;
                progress = (int) (total / totalCount);
            } else {
                progress = 100;
            }
        } else {
            progress = getDoneTaskCount() * 100 / getAllTaskCount();
        }

        return progress > 100 ? 99 : progress;
    }

    /**
     * gAllTaskCount.set receives the new counts, and the reference itself is not replaced, so the
     * object held by getAllTaskState callers stays current.
     */
    public void _resetAllTaskCount(THUploadStateCount countObj){
        gAllTaskCount.set(countObj);
    }

    @Override
    public int getErrorTaskCount() {
        return gAllTaskCount.getErrorCount();
    }

    /**
     * Resets both the notification state info and the shared counter.
     */
    public void cleanTaskCount() {
        THUploadNotificationManager.getInstance().getUploadStateInfo().reset();
        gAllTaskCount.reset();
    }

    @Override
    public int getDoneTaskCount() {
        return gAllTaskCount.getDoneCount();
    }

    @Override
    public int getUnuploadedTaskCount() {
        return gAllTaskCount.getUnuploadedCount();
    }

    @Override
    public int getAllTaskCount() {
        return gAllTaskCount.getTotalCount();
    }

    /**
     * Two separate snapshots are taken. For example, 0 uploading and 3 waiting gives true; 0 and 0
     * gives false.
     */
    public boolean isPause() {
        int uploadingCount = getAllUploadingTasks().size();
        int waitingCount = getAllWaitingTasks().size();
        return uploadingCount == 0 && waitingCount > 0;
    }

    @Override
    public THUploadTask getUploadTaskById(String id) {
        if (gTmpTaskCache != null && gTmpTaskCache.containsKey(id))
            return gTmpTaskCache.get(id);
        return gAllTaskCache.get(id);
    }

    @Override
    public List<THUploadTask> getAllUploadingAndWaitingAndErrorTasks() {
        List<THUploadTask> tasks = new ArrayList<>();
        List<THUploadTask> gAllTaskList = null;

        //复制任务列表失败时延时重试
        try {
            // If copying the values throws, the copy is retried after 200 ms and again after
            // 400 ms; if all three tries fail, an empty list is returned.
            gAllTaskList = new ArrayList<>(gAllTaskCache.values());
        }catch (Throwable e){

        }

        if(gAllTaskList == null){
            try {
                SystemClock.sleep(200);
                gAllTaskList = new ArrayList<>(gAllTaskCache.values());
            }catch (Throwable e){

            }
        }

        if(gAllTaskList == null){
            try {
                SystemClock.sleep(400);
                gAllTaskList = new ArrayList<>(gAllTaskCache.values());
            }catch (Throwable e){

            }
        }

        if(gAllTaskList == null)
            return tasks;


        for (THUploadTask t : gAllTaskList) {
            if(t == null)
                continue;
            if (t.getState() != THUploadTask.UPLOAD_TASK_STATE_TH_DONE) {
                tasks.add(t);
            }
        }
        return tasks;
    }

    @Override
    public List<THUploadTask> getAllUploadingTasks() {
        List<THUploadTask> tasks = getAllUploadingAndWaitingAndErrorTasks();

        Iterator<THUploadTask> it = tasks.iterator();
        while (it.hasNext()) {
            int state = it.next().getState();
            if (state != THUploadTask.UPLOAD_TASK_STATE_UPLOADING) {
                it.remove();
            }
        }

        return tasks;
    }

    @Override
    public List<THUploadTask> getAllWaitingTasks() {
        List<THUploadTask> tasks = getAllUploadingAndWaitingAndErrorTasks();

        Iterator<THUploadTask> it = tasks.iterator();
        while (it.hasNext()) {
            int state = it.next().getState();
            if (state != THUploadTask.UPLOAD_TASK_STATE_WAIT) {
                it.remove();
            }
        }

        return tasks;
    }

    @Override
    public List<THUploadTask> getAllErrorTasks() {
        List<THUploadTask> tasks = getAllUploadingAndWaitingAndErrorTasks();

        Iterator<THUploadTask> it = tasks.iterator();
        while (it.hasNext()) {
            boolean isNotErrorState = !it.next().isErrorState();
            if (isNotErrorState) {
                it.remove();
            }
        }

        return tasks;
    }

    @Override
    public List<THUploadTask> getAllDoneTasks() {
        List<THUploadTask> tasks = getAllUploadingAndWaitingAndErrorTasks();

        Iterator<THUploadTask> it = tasks.iterator();
        while (it.hasNext()) {
            int state = it.next().getState();
            if (state != THUploadTask.UPLOAD_TASK_STATE_TH_DONE) {
                it.remove();
            }
        }

        return tasks;
    }

    @Override
    public boolean hasUnuploadTask() {
        return gAllTaskCount.hasUnuploadedTask();
    }

    /**
     * Ids below 1 return false at once. Any non-TH_DONE task of the baby counts, including waiting
     * and failed ones.
     */
    public boolean hasBabyUploadingTask(long bid) {
        if (bid < 1)
            return false;

        List<THUploadTask> tasks = getAllUploadingAndWaitingAndErrorTasks();
        for (THUploadTask task : tasks) {
            if (task != null && task.babyId == bid)
                return true;
        }

        return false;
    }

    @Override
    public int getBabyUploadProgressById(String bid) {
        return 0;
    }

    @Override
    public int getMomentUploadProgressById(String mid) {
        return 0;
    }

    @Override
    public void addMomentTask(UploadFileInterface uploadFile) {
        if (uploadFile == null)
            return;

        //这里是去判断是不是已经上传过不是正在上传
        if(!uploadFile.isLocal())
            return;

        if(uploadFile instanceof NMoment && ((NMoment) uploadFile).l_ai_upload)
            return;

        // 校验重复的上传文件
        boolean isNeedNewClientId = uploadFile instanceof NMoment;
        String uuid = StringHelper.MD5(uploadFile.getBabyId() + uploadFile.getOriginalPhotoLocal() + (isNeedNewClientId ? ((NMoment) uploadFile).client_id : null));
        if (addedMomentCache == null)
            addedMomentCache = new HashSet<>();
        if (addedMomentCache.contains(uuid))
            return;
        addedMomentCache.add(uuid);

        // The first matching type wins. Pictures and videos go to the main path; audio, rich text
        // and every other type run as minor tasks.
        if(uploadFile.isPicture()){
            addPhotoTask(new THImageUploadTask(uploadFile));
        }
        else if(uploadFile.isAudio()){
            addAudioTask(new THAudioUploadTask(uploadFile));
        }
        else if(uploadFile.isVideo()){
            addVideoTask(new THVideoUploadTask(uploadFile));
        }
        else if(uploadFile.isRichText()){
            addDiaryTask(new THDiaryUploadTask(uploadFile));
        }
        else {
            addTask(new THUploadFileTask(uploadFile), true);
        }
    }

    public void clearMomentsRepeatCache() {
        if (addedMomentCache != null)
            addedMomentCache.clear();
    }

    @Override
    public void addPhotoTask(THImageUploadTask task) {
        addTask(task);
    }

    @Override
    public void addVideoTask(THVideoUploadTask task) {
        addTask(task);
    }

    /**
     * Audio tasks always run as minor tasks, outside the counter and the thread pools.
     */
    @Override
    public void addAudioTask(THAudioUploadTask task) {
        addTask(task, true);
    }

    /**
     * Rich text tasks run as minor tasks, like audio.
     */
    @Override
    public void addDiaryTask(THDiaryUploadTask task) {
        addTask(task, true);
    }

    @Override
    public THUploadStateCount getBabyUploadStateById(String bid) {
        return null;
    }

    @Override
    public synchronized THUploadStateCount getEventUploadStateById(String eid) {
        if (TextUtils.isEmpty(eid))
            return null;

        if(!hasUnuploadTask())
            return null;

        if(gEventTaskCache == null || gEventTaskCache.get(eid) == null)
            return null;

        HashSet<THUploadTask> tasks = gEventTaskCache.get(eid);

        THUploadStateCount count = new THUploadStateCount();
        for(THUploadTask t : tasks){
            switch (t.getState()){
                //任务映射兼容：下方所有状态归并为wait
                case THUploadTask.UPLOAD_TASK_STATE_DEFAULT:
                case THUploadTask.UPLOAD_TASK_STATE_PREPARE:
                case THUploadTask.UPLOAD_TASK_STATE_UPLOADING:
                case THUploadTask.UPLOAD_TASK_STATE_WAIT:
                case THUploadTask.UPLOAD_TASK_STATE_DONE: {
                    count.addWaitCount();
                    break;
                }
                case THUploadTask.UPLOAD_TASK_STATE_TH_DONE: {
                    count.addDoneCount();
                    break;
                }
                default: {
                    if(THUploadTask.isErrorState(t.getState()))
                        count.addErrorCount();
                    else
                        count.addDoneCount();
                    break;
                }
            }
        }

        return count;
    }

    @Override
    public int getEventUploadProgressById(String eid) {
        return 0;
    }

    @Override
    public THUploadStateCount getAllTaskState() {
        return gAllTaskCount;
    }

    @Override
    public int getMomentUploadStateById(String mid) {
        return 0;
    }

    /**
     * Fires at most once per batch: the call sets hasTaskDone, and only a new submission in
     * addTask clears it again.
     */
    public void checkFinishState() {
        if(!hasTaskDone && gAllTaskCount.getTotalCount() == gAllTaskCount.getDoneCount()) {
            hasTaskDone = true;
            onUploadTaskFinish(true, null, false);
        }
    }

    @Override
    public void onTHUploadTaskStateChangedListener(String taskId, double taskProgress, int taskState, final String taskInfo) {
        // Reports are handled only for ids in the main or minor cache; reports for other ids are
        // dropped.
        if(gAllTaskCache != null && (gAllTaskCache.containsKey(taskId) || (gTmpTaskCache != null && gTmpTaskCache.containsKey(taskId)))) {
            switch (taskState) {
                case THUploadTask.UPLOAD_TASK_STATE_TH_DONE: {
                    // The event set update runs before removal. A TH_DONE task is not in DELETE
                    // state, so it stays in its event set and is counted as done there.
                    processTaskWithEvent(getUploadTaskById(taskId));
                    THUploadTask task = gAllTaskCache.remove(taskId);//完成的直接移除
                    gAllTaskCount.addDoneCount();
                    gAllTaskCount.minWaitCount();
                    hasTaskDone = gAllTaskCount.getTotalCount() == gAllTaskCount.getDoneCount();

                    // Lazily created subject throttled to the last signal in each 3-second window,
                    // so a burst of completions leads to one check. The finish runs only if
                    // hasTaskDone is still true at that point, on RxJava's default timer
                    // scheduler.
                    if (debounceChatBadgePS == null) {
                        debounceChatBadgePS = PublishSubject.create();
                        debounceChatBadgePS.throttleLast(3, TimeUnit.SECONDS).subscribe(new BaseRxSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                if (hasTaskDone) {
                                    onUploadTaskFinish(true, null, false);
                                }
                            }
                        });
                    }
                    debounceChatBadgePS.onNext(false);
                    break;
                }
                default: {
                    // After an error the counter is rebuilt from the main cache. Finished tasks
                    // have already been removed from the cache, so a recount without any done task
                    // keeps the old done count. Example: 2 errors, 3 others and an old done count
                    // of 5 give error 2, wait 3, done 5. If the walk throws, error goes up by one
                    // and wait down by one.
                    if (THUploadTask.isErrorState(taskState)){
                        try{
                            THUploadStateCount c = new THUploadStateCount();
                            for(THUploadTask task : gAllTaskCache.values()){
                                if(task.isErrorState()) {
                                    c.addErrorCount();
                                }
                                else if(task.getState() == THUploadTask.UPLOAD_TASK_STATE_TH_DONE)
                                    c.addDoneCount();
                                else
                                    c.addWaitCount();
                            }

                            if(c.getDoneCount() < 1)
                                c.doneCount = gAllTaskCount.doneCount;

                            _resetAllTaskCount(c);
                        }catch (Throwable throwable){
                            gAllTaskCount.addErrorCount();
                            gAllTaskCount.minWaitCount();
                        }
                        processTaskWithEvent(getUploadTaskById(taskId));
                    }
                    break;
                }
            }

            // Reports for both main and minor tasks are forwarded. An exception from one listener
            // quietly skips the rest.
            if (gTaskListener != null) {
                try {
                    for (ITHUploadTaskListener l : gTaskListener.values()) {
                        if (l != null)
                            l.onTHUploadTaskStateChangedListener(taskId, taskProgress, taskState, taskInfo);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    private PublishSubject<Object> debounceChatBadgePS;

    /**
     * Done plus failed at least equal to the total: total 10, done 6 and errors 4 give true; an
     * empty counter gives true.
     */
    public boolean isAllError() {
        int done = THUploadTaskManager.getInstance().getDoneTaskCount();
        int total = THUploadTaskManager.getInstance().getAllTaskCount();
        return THUploadTaskManager.getInstance().getErrorTaskCount() + done >= total;
    }

    /**
     * Both callers in this class pass true, null and false, so the finish-interface call below
     * depends on hasTaskDone alone.
     */
    private void onUploadTaskFinish(boolean isFirstFinish, List<NMomentUploaded> moments, boolean isInternalCall){
        THToast.debugShow("~UPLOAD FINISH~");

        //上传完毕或任务列表为空
        if (isFirstFinish) {
            // The caches and counters are cleared at once on the calling thread. The repeat filter
            // is cleared later in the background job.
            gAllTaskCache.clear();
            cleanTaskCount();
            if (gEventTaskCache != null)
                gEventTaskCache.clear();
            NetSpeedHelper.releaseTimer();
            THUploadNotificationManager.getInstance().clearAll();
        }

        ThreadHelper.runOnBG(() -> {
            if (isFirstFinish) {
                clearMomentsRepeatCache();
            }

            List<String> users = MomentPostOffice.getUploadToUsers();
            // The cutoff is now minus 60*60*24*7*2*1000 = 1,209,600,000 ms, which is fourteen
            // days.
            IOHelper.deleteUploadTmpFileAll(System.currentTimeMillis() - 60 * 60 * 24 * 7 * 2 * 1000);
            //moments不为空或任务已全部完成时,调用finish接口
            if (moments != null || hasTaskDone) {
                // The finish interface is called only when a device UUID exists; otherwise the
                // failure is recorded in statistics and shown as a debug toast.
                if(DeviceUtils.hasTHUUID())
                    NMomentFactory.getInstance().finishUploadMoments();
                else {
                    THStatisticsUtils.recordEventOnlyToOurServer("uuid_fail_finish", null);
                    THToast.debugShow("UUID获取失败导致无法调用finish()接口");
                }

                EventBus.getDefault().post(new AddNewTagEvent());
            }

            new THMonitorUtils().reportUploadSpeed();

            // These preference writes and events happen after every finish, whether or not the
            // finish interface was called.
            SharedPreferenceProvider.getInstance().putAppSPBoolean("showClearActivity",true);
            SharedPreferenceProvider.getInstance().putUserSPLong("LAST_UPLOAD_TIME", System.currentTimeMillis());
            //重置首页的 LAST_UPLOAD_TIME_ALERT_DAY
            SharedPreferenceProvider.getInstance().putUserSPInt("LAST_UPLOAD_TIME_ALERT_DAY",0);
            EventBus.getDefault().post(new UploadTaskFinishEvent(users));
            //发送上传完成提示事件
            EventBus.getDefault().post(new THUploadHintNotifyEvent());
            ThreadHelper.runOnUI(() -> THHintManager.getInstance().uploadFinishEvent());
        });
    }

    /**
     * Copies the moment's client_id and baby_id, together with the given time, into a new row; the
     * moment must not be null.
     */
    public void recordUploadTime(NMoment moment, long time){
        UploadTimeDTO dto = new UploadTimeDTO();
        dto.client_id = moment.client_id;
        dto.baby_id = moment.baby_id;
        dto.time = time;
        UploadTimeDBA.getInstance().addData(dto);
    }

    /**
     * clearAllTask(true) runs first, while the pools still exist. shutdownNow then interrupts
     * running uploads, and nulling the fields lets the lazy getters build fresh pools on the next
     * use.
     */
    public void recycle() {
        clearAllTask(true);
        AliyunUploadHelper.recycler();
        if (gTaskListener != null)
            gTaskListener.clear();
        if (gTaskCancelListener != null)
            gTaskCancelListener.clear();
        if (gNormalTaskThreadPool != null) {
            gNormalTaskThreadPool.shutdownNow();
            gNormalTaskThreadPool = null;
        }
        if (gSingleTaskThreadPool != null) {
            gSingleTaskThreadPool.shutdownNow();
            gSingleTaskThreadPool = null;
        }
    }

    /**
     * Holds the moment keys passed to addDuplicatesMoment. _deleteTask removes the key MD5(babyId
     * + filePath).
     */
    private HashSet<String> duplicatesMomentCache;

    public void addDuplicatesMoment(String moment) {
        if (duplicatesMomentCache == null)
            duplicatesMomentCache = new HashSet<>();
        duplicatesMomentCache.add(moment);
    }

    /**
     * Returns false when nothing has been added yet.
     */
    public boolean isDuplicateMoment(String moment) {
        return duplicatesMomentCache != null && duplicatesMomentCache.contains(moment);
    }

    public void removeDuplicatesMoment(String moment) {
        if (duplicatesMomentCache != null)
            duplicatesMomentCache.remove(moment);
    }
}
