package com.seltanex.soltefen.uploader.interfaces;

import com.seltanex.soltefen.uploader.beans.THUploadStateCount;
import com.seltanex.soltefen.uploader.beans.THUploadTask;

import java.util.List;

/**
 * Questions to the upload queue: tasks by state, progress and counts by baby, event or moment.
 */
public interface ITHUploadTaskManager {

    int getTaskProgress(String taskId);

    int getTotalProgress();

    int getErrorTaskCount();

    int getDoneTaskCount();

    int getUnuploadedTaskCount();

    int getAllTaskCount();

    THUploadTask getUploadTaskById(String id);

    List<THUploadTask> getAllUploadingAndWaitingAndErrorTasks();

    List<THUploadTask> getAllUploadingTasks();

    List<THUploadTask> getAllWaitingTasks();

    List<THUploadTask> getAllErrorTasks();

    List<THUploadTask> getAllDoneTasks();

    boolean hasUnuploadTask();

    int getBabyUploadProgressById(String bid);

    int getMomentUploadProgressById(String mid);

    int getEventUploadProgressById(String eid);

    int getMomentUploadStateById(String mid);

    THUploadStateCount getBabyUploadStateById(String bid);

    THUploadStateCount getEventUploadStateById(String eid);

    THUploadStateCount getAllTaskState();
}
