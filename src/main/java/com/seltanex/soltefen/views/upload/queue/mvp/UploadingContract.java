package com.seltanex.soltefen.views.upload.queue.mvp;

import android.content.Context;

import com.seltanex.soltefen.uploader.beans.THUploadTask;

import java.util.List;

/**
 * The upload queue screen (IView) and the presenter working for it (IPresenter).
 */
interface UploadingContract {

    interface IView {
        void setPresenter(UploadingPresenter presenter);

        void showTopErrorTip();

        void updateBottomBarInfo();

        void showEmptyView(boolean show);

        void showCancelAllTasksDialog();

        void showDeleteAllTasksDialog();

        void onCancelAllTasksFinish(List<THUploadTask> tasks);

        void onLoadTasksFinish(List<UploadQueueAdapter.UploadQueueVHBean> list);

        void onResumeOrPauseFinish(boolean isPause);

        Context getContext();
    }

    interface IPresenter {
        void loadAllTasks();

        void cancelAllFailedTasks();

        void cancelAllTasks();

        void resumeOrPauseAllTasks();

        boolean isPause();

        void destory();
    }
}
