/*
 * Uploads a list of feedback moments one at a time, running a picture or video upload sub-task
 * synchronously for each on whatever thread runs the returned Runnable. Each moment's type is set
 * from its local path before upload, and a finished sub-task writes its server path and service
 * back into that moment. This task is passed as the sub-task's listener, so sub-task progress
 * flows into notifyUploadProgress. There it is combined with the current item index and sent to
 * every registered listener. deleteTask also deletes the running sub-task.
 */
package com.seltanex.soltefen.uploader.beans;

import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.List;

public class THFeedbackTask extends THUploadTask implements ITHUploadTaskListener {

    public List<NMoment> getFeedbackPics() {
        return mFeedbackPics;
    }

    private final List<NMoment> mFeedbackPics;
    private int mIndex;
    /**
     * Latest sub-task started, kept so deleteTask can delete the upload in progress.
     */
    private THUploadTask mCurrentTask;

    public THFeedbackTask(List<NMoment> feedbackPics)
    {
        super();
        mFeedbackPics=feedbackPics;
        this.init();
    }
    private void init() {
        type4Statistics="feedback";
    }

    @Override
    public Runnable createTask(ITHUploadTaskListener listener) {
        super.createTask(listener);
        return new Runnable() {
            @Override
            public void run() {

                // A waiting or deleted task does nothing when run.
                if (getState() == UPLOAD_TASK_STATE_WAIT || getState()== UPLOAD_TASK_STATE_DELETE)
                {
                    return;
                }

                setState(UPLOAD_TASK_STATE_DEFAULT);

                // A null or empty list finishes at once as done, with no progress reported.
                if (mFeedbackPics==null || mFeedbackPics.isEmpty())
                {
                    setState(UPLOAD_TASK_STATE_DONE);
                    return;
                }

                mIndex=0;
                // The loop ends as soon as this task leaves the default state, for example after
                // deletion. A failed item does not stop it, because the moment returned by the
                // upload helpers is ignored.
                while(getState()==UPLOAD_TASK_STATE_DEFAULT &&mIndex<mFeedbackPics.size())
                {
                    NMoment pic=mFeedbackPics.get(mIndex);

                    if (isVideoFilePath(pic.local_res_path)){
                        pic.type= "video";
                        uploadVideo(pic);
                    }
                    else {
                        pic.type="picture";
                        uploadImage(pic);
                    }
                    // Reports the item as fully finished before moving to the next index.
                    notifyUploadProgress(100);
                    mIndex++;
                }

                // Only an uninterrupted run is marked done.
                if(getState()==UPLOAD_TASK_STATE_DEFAULT)
                    setState(UPLOAD_TASK_STATE_DONE);
            }
        };
    }

    private NMoment uploadImage(NMoment moment) {
        THImageUploadTask task = new THImageUploadTask(moment);
        mCurrentTask=task;
        task.skipVIPCheck=true;
        // Runs the sub-task inline, so the state check below sees its final state.
        task.createTask(this).run();
        if (task.getState()== UPLOAD_TASK_STATE_DONE)
        {
            moment.setPicture(task.serverPath);
            moment.service=task.uploadToken.service;
            return moment;
        }

        return null;
    }

    private NMoment uploadVideo(NMoment moment)
    {
        THVideoUploadTask task = new THVideoUploadTask(moment);
        mCurrentTask=task;
        task.skipVIPCheck=true;
        task.createTask(this).run();
        // Unlike images, a video also counts as uploaded in the TH_DONE state.
        if (task.getState() == UPLOAD_TASK_STATE_DONE || task.getState() == UPLOAD_TASK_STATE_TH_DONE)
        {
            moment.setVideoPath(task.serverPath);
            moment.service=task.uploadToken.service;
            return moment;
        }

        return null;
    }

    private void notifyUploadProgress(int percentProgress)
    {
        int uploadSuccessCount;
        if (mFeedbackPics == null) {
            uploadSuccessCount = 0;
        } else {
            uploadSuccessCount = mFeedbackPics.size();
        }

        if (uploadSuccessCount<1)
        {
            return;
        }

        // The local count is the list size. With 4 items, index 1 and 50 percent:
        // (100+50)*100/(4*100) = 15000/400 = 37 after integer division.
        progress=(mIndex*100+percentProgress)*100/(uploadSuccessCount*100);
        if (progress>100)
        {
            progress=100;
        }

        Iterator<SoftReference<ITHUploadTaskListener>> it = getAllUploadTaskListener();
        if (it != null) {
            while (it.hasNext()) {
                SoftReference<ITHUploadTaskListener> sr = it.next();
                if (sr != null && sr.get() != null) {
                    sr.get().onTHUploadTaskStateChangedListener(THFeedbackTask.this.id, THFeedbackTask.this.progress,
                            300, null);
                }
            }
        }
    }

    @Override
    public boolean deleteTask() {
        if (null != mCurrentTask) {
            mCurrentTask.deleteTask();
        }
        return super.deleteTask();
    }

    @Override
    public void onTHUploadTaskStateChangedListener(String id, double progress, int status, String extJson) {
        // The sub-task progress is scaled by 100, so 0.5 becomes 50 percent of the current item.
        notifyUploadProgress((int)(progress*100));
    }
}
