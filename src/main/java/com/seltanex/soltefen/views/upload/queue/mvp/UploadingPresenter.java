/*
 * Builds the upload-queue screen's list and carries out the bulk cancel, pause and resume actions
 * the screen asks for. loadAllTasks gathers four lists off the main thread: active tasks, recently
 * uploaded non-rich-text moments, stored upload-success times and waiting tasks.
 * processPendingAndCompletedData merges them into day groups, each emitted as a header bean
 * followed by one bean per task, and the result reaches the view on the main thread. The bulk
 * actions call the THUploadTaskManager singleton directly and report back through the view's
 * callbacks.
 */
package com.seltanex.soltefen.views.upload.queue.mvp;

import com.seltanex.soltefen.base.BaseUIHelper;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.moment.upload.impl.UploadFileInterface;
import com.seltanex.soltefen.repository.db.dba.UploadTimeDBA;
import com.seltanex.soltefen.repository.db.models.UploadTimeDTO;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.beans.UploadQueueCompleteTask;
import com.seltanex.soltefen.uploader.helpers.THUploadNotificationManager;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.pig2019.widgets.THHintManager;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class UploadingPresenter extends BaseUIHelper<UploadingContract.IView> implements UploadingContract.IPresenter {

    /**
     * Passed unchanged to getAllBabiesUploadedData; the inline note marks it as a count of hours.
     */
    private static final int HOUR = 72; //小时

    public UploadingPresenter(UploadingContract.IView ui) {
        // The presenter hands itself to the view during construction, so the view must be ready to
        // accept setPresenter at that point.
        super(ui);
        getUI().setPresenter(this);
    }

    @Override
    public void loadAllTasks() {

        // Each source is Observable.just(0).map, so its query runs only on subscription, on the
        // new thread chosen by subscribeOn. zip takes one item from each of the four sources and
        // calls the combiner once, and observeOn moves the delivery to the main thread.
        Observable.zip(Observable.just(0).map(integer -> THUploadTaskManager.getInstance().getAllUploadingAndWaitingAndErrorTasks()),//所有上传中、等待中与失败的任务
                Observable.just(0).map(integer -> {
                    List<UploadFileInterface> uploadedList = new ArrayList<>();
                    List<NMoment> all = NMomentFactory.getInstance().getAllBabiesUploadedData(HOUR);
                    if(all != null && all.size() > 0) {
                        for (NMoment moment : all) {
                            // Rich-text moments are skipped here, so they never show as completed
                            // entries.
                            if(!moment.isRichText())
                                uploadedList.add(moment);
                        }
                    }
                    return uploadedList;
                }),
                Observable.just(0).map(integer -> UploadTimeDBA.getInstance().getAllDataDesc()),//数据库中有上传成功时间的queue
                Observable.just(0).map(integer -> THUploadTaskManager.getInstance().getAllWaitingTasks()),
                (pendingTasks, completedFiles, uploadTimes, tasks) -> {
                    return processPendingAndCompletedData(pendingTasks, completedFiles, uploadTimes, tasks);
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<List<UploadQueueAdapter.UploadQueueVHBean>>(){
                    @Override
                    public void onNext(List<UploadQueueAdapter.UploadQueueVHBean> dataList) {
                        getUI().onLoadTasksFinish(dataList);
                    }
                });
    }

    private List<UploadQueueAdapter.UploadQueueVHBean> processPendingAndCompletedData(List<THUploadTask> pendingTasks, List<UploadFileInterface> completedFiles, List<UploadTimeDTO> uploadTimes, List<THUploadTask> tasks){
        // An empty active list resets the task count. This method runs on the background thread,
        // so the hint event and notification clearing are posted to the UI thread.
        if(CollectionUtils.isEmpty(pendingTasks)) {

            THUploadTaskManager.getInstance().cleanTaskCount();

            ThreadHelper.Companion.runOnUI(() -> {
                THHintManager.getInstance().dispatchHintEvent();
                THUploadNotificationManager.getInstance().clearAll();
            });
        }

        // When every active task is waiting (3 of 3, and also 0 of 0), an event is recorded and
        // all tasks are restarted. This must run before completed entries are appended to
        // pendingTasks below, or the sizes would differ.
        if(tasks != null && pendingTasks != null && tasks.size() == pendingTasks.size()){
            THStatisticsUtils.recordEventOnlyToFB("A_UPLOAD_ERROR_ALL_WAITING");
            THUploadTaskManager.getInstance().startAllTask();
        }

        //key:client_id value:当天零点时间
        Map<String, Long> uploadedTimeClientIdList = new HashMap<>();
        // Insertion order is display order: days from uploadTimes come first, then each new day in
        // the order a task first lands on it.
        LinkedHashMap<Long, List<THUploadTask>> uploadTaskMap = new LinkedHashMap<>();//taskList按时间归属
         // Groups are pre-created under the midnight of dto.time. A group that receives no task emits
         // nothing, because the bean loop below adds a header only at index 0.
         for(UploadTimeDTO dto : uploadTimes ){
            long day = DateHelper.getOneDayZeroTime(dto.time);
            if(!uploadTaskMap.containsKey(day))
                uploadTaskMap.put(day, new ArrayList<>());
            //存放真实的已经上传的client_id
            uploadedTimeClientIdList.put(dto.client_id, day);
        }

        //已上传完成的文件也加入task列表
        for(UploadFileInterface uploadedFile : completedFiles){
            // Completed entries go into the caller's pendingTasks list, after the active tasks, so
            // within a day group they follow the active ones.
            pendingTasks.add(new UploadQueueCompleteTask(uploadedFile));

            if(uploadedFile instanceof NMoment) {
                NMoment nMoment = (NMoment) uploadedFile;
                // An upload-time row wins over the creation day. For example, a moment created on
                // day D0 whose client_id has a row dated D1 groups under D1; without a row it
                // groups under D0.
                if(!uploadedTimeClientIdList.containsKey(nMoment.client_id)) {
                    uploadedTimeClientIdList.put(nMoment.client_id, DateHelper.getOneDayZeroTime(nMoment.created_at.getTime()));
                }
            }
        }

        List<UploadQueueAdapter.UploadQueueVHBean> dataList = new ArrayList<>();
        for(THUploadTask task : pendingTasks){
            // Matched by task.id against client_id keys; unmatched tasks fall back to the midnight
            // of taken_at_gmt.
            Long onceTime = uploadedTimeClientIdList.get(task.id);
            if(onceTime == null) {
                onceTime = DateHelper.getOneDayZeroTime(task.taken_at_gmt);
            }
            if(onceTime != null)
                task.onceUploadTime = onceTime;
            if(uploadTaskMap.containsKey(onceTime))
                uploadTaskMap.get(onceTime).add(task);
            else{
                List<THUploadTask> list = new ArrayList<>();
                list.add(task);
                uploadTaskMap.put(onceTime, list);
            }
        }

        for(Map.Entry<Long, List<THUploadTask>> entry : uploadTaskMap.entrySet()){
            List<THUploadTask> uploadTasks = entry.getValue();
            for(int i=0; i<uploadTasks.size(); i++){
                THUploadTask task = uploadTasks.get(i);
                // The first task of a group supplies the header's babyId, day and completed flag,
                // so a group t1, t2 yields header(t1), t1, t2.
                if(i == 0){
                    dataList.add(new UploadQueueAdapter.UploadQueueVHBean(task.babyId, task.onceUploadTime, task instanceof UploadQueueCompleteTask));
                }
                dataList.add(new UploadQueueAdapter.UploadQueueVHBean(task));
            }
        }

        return dataList;
    }

    @Override
    public void cancelAllFailedTasks() {
        // The error list is read on the calling thread and deleted later on a computation worker;
        // the view is told about it at once, without waiting for the deletions.
        List<THUploadTask> failedList = THUploadTaskManager.getInstance().getAllErrorTasks();
        Schedulers.computation().createWorker().schedule(() -> {
            if (failedList != null) {
                // Iterates a copy, so the loop does not depend on whether deleteTask changes
                // failedList.
                List<THUploadTask> tempList = new ArrayList<>(failedList);
                for (THUploadTask task : tempList) {
                    THUploadTaskManager.getInstance().deleteTask(task.id);
                }
            }
        });
        getUI().onCancelAllTasksFinish(failedList);
    }

    @Override
    public void cancelAllTasks() {
        // Pausing first and reading the list before clearAllTask gives the view the tasks that
        // existed just before clearing. Waiting moments are deleted separately on the IO thread.
        THUploadTaskManager.getInstance().pauseAllTask();
        List<THUploadTask> failedList = THUploadTaskManager.getInstance().getAllUploadingAndWaitingAndErrorTasks();
        THUploadTaskManager.getInstance().clearAllTask(true);
        ThreadHelper.Companion.runOnIO(() -> NMomentFactory.getInstance().deleteAllWait4UploadMoment());
        getUI().onCancelAllTasksFinish(failedList);
    }

    @Override
    public void resumeOrPauseAllTasks() {
        List<THUploadTask> pauseList = THUploadTaskManager.getInstance().getAllWaitingTasks();
        List<THUploadTask> allTaskList = THUploadTaskManager.getInstance().getAllUploadingAndWaitingAndErrorTasks();
        // All-waiting counts as paused: 3 waiting of 3 resumes and reports false, 2 of 3 pauses
        // and reports true. With no tasks, 0 equals 0, so the resume branch runs.
        if (pauseList.size() == allTaskList.size()) {
            THUploadTaskManager.getInstance().startAllTask();
            getUI().onResumeOrPauseFinish(false);
        } else {
            THUploadTaskManager.getInstance().pauseAllTask();
            getUI().onResumeOrPauseFinish(true);
        }
    }

    @Override
    public boolean isPause() {
        List<THUploadTask> pauseList = THUploadTaskManager.getInstance().getAllWaitingTasks();
        List<THUploadTask> allTaskList = THUploadTaskManager.getInstance().getAllUploadingAndWaitingAndErrorTasks();
        // Same test as resumeOrPauseAllTasks, so with no tasks it returns true.
        return pauseList.size() == allTaskList.size();
    }

    @Override
    public void destory() {
        super.destory();
    }
}
