/*
 * Shows every upload task in an error state as a three-column grid, loading the list on an IO
 * thread behind a progress dialog. Its menu either resets all failed tasks or deletes them, each
 * on an IO thread, and then closes the screen. Those IO callbacks call onBackPressed, which this
 * class moves to the UI thread.
 */
package com.seltanex.soltefen.views.upload.queue.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.upload.queue.mvp.adapter.UploadErrAdapter;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.CollectionUtils;

import java.util.List;

public class UploadErrorActivity extends BaseActivityV2 {

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, UploadErrorActivity.class);
        // From an Activity it starts for a result with request code 601; from any other context it
        // starts without one, and no result comes back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 601);
        } else {
            context.startActivity(intent);
        }
    }

    @BindView(R.id.upload_error_rv)
    RecyclerView recyclerView;

    @Override
    public int onCreateBase() {
        return R.layout.activity_upload_error;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    protected void initActivityBaseView() {
        setTitle(R.string.label_upload_queue_state_failed);
        //分割线
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The position modulo 3 gives the column. Positions 0 and 1 get a 2dp right gap,
                // and position 2 (the last column) gets none, so gaps appear only between cells.
                // Every cell gets a 2dp bottom gap.
                if (parent.getChildAdapterPosition(view) % 3 == 2) {
                    outRect.right = 0;
                } else {
                    outRect.right = DeviceUtils.dpToPx(2);
                }
                outRect.bottom = DeviceUtils.dpToPx(2);
            }
        });
        recyclerView.setAdapter(new UploadErrAdapter());
    }

    @Override
    protected void loadDataOnCreate() {
        showDataLoadProgressDialog();
        // The error list is read off the main thread. When it is empty, the adapter keeps its
        // previous data and only the dialog is hidden.
        ThreadHelper.runOnIO(() -> {
            List<THUploadTask> errTaskList = THUploadTaskManager.getInstance().getAllErrorTasks();
            if (!CollectionUtils.isEmpty(errTaskList)) {
                ((UploadErrAdapter) recyclerView.getAdapter()).setData(errTaskList);
            }
            hideProgressDialog();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_upload_error, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_re_upload:
                showDataLoadProgressDialog();
                // Retry and delete each fetch a fresh error list inside their helper, so tasks
                // that failed after the grid loaded are included too.
                ThreadHelper.runOnIO(() -> {
                    resetAllErrorTask();
                    hideProgressDialog();
                    onBackPressed();
                });
                return true;
            case R.id.menu_delete_upload:
                showDataLoadProgressDialog();
                ThreadHelper.runOnIO(() -> {
                    clearAllErrorTask();
                    hideProgressDialog();
                    onBackPressed();
                });
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each task is reset by id, one at a time, through the task manager.
     */
    private void resetAllErrorTask() {
        List<THUploadTask> taskList = THUploadTaskManager.getInstance().getAllErrorTasks();
        for (THUploadTask task :
                taskList) {
            THUploadTaskManager.getInstance().resetTask(task.id);
        }
    }

    /**
     * Each failed task is deleted by id, one at a time, through the task manager.
     */
    private void clearAllErrorTask() {
        List<THUploadTask> taskList = THUploadTaskManager.getInstance().getAllErrorTasks();
        for (THUploadTask task :
                taskList) {
            THUploadTaskManager.getInstance().deleteTask(task.id);
        }
    }

    @Override
    public void onBackPressed() {
        // The menu actions call this from an IO thread, so the real back handling is posted to the
        // UI thread.
        ThreadHelper.runOnUI(() -> {
            super.onBackPressed();
        });
    }
}
