/*
 * Lists upload tasks in rows whose height is fixed at a third of the screen width less 4 dp, and
 * handles clicks on each row's UploadErrorQueueImageView. The delete control asks for
 * confirmation, then deletes the task through THUploadTaskManager and drops the row. The failed
 * control starts or resets the task and drops the row. Both paths go through removeTask, which
 * finishes the host activity instead when the last row would go.
 */
package com.seltanex.soltefen.views.upload.queue.mvp.adapter

import android.app.Activity
import android.view.View

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.base.activity.ActivitySolteFenInterface
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.uploader.beans.THImageUploadTask
import com.seltanex.soltefen.uploader.beans.THUploadTask
import com.seltanex.soltefen.uploader.beans.THVideoUploadTask
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager
import com.seltanex.soltefen.views.upload.queue.mvp.UploadErrorQueueImageView
import com.seltanex.soltefen.widgets.SimpleDialogTwoBtn
import com.soltefen.th_base.thread.ThreadHelper

class UploadErrAdapter : BaseRecycleViewAdapter<THUploadTask, UploadErrAdapter.UploadErrVH>() {

    /**
     * With fewer than two rows left, the activity finishes and mData is left unchanged. Otherwise
     * the task is removed by equals and the whole list is redrawn.
     */
    fun removeTask(activity: Activity, task: THUploadTask) {
        if(itemCount < 2)
            activity.finish()
        else {
            mData.remove(task)
            notifyDataSetChanged()
        }
    }

    /**
     * Computed once per adapter. For example, a 1080 px width with 4 dp at 12 px gives (1080 - 12)
     * / 3 = 356 px.
     */
    private val itemHeight: Int = (DeviceUtils.screenWPixels - DeviceUtils.dpToPx(4.0)) /3

    override fun setData(data: List<THUploadTask>?) {
        super.setData(data)
        // The refresh is posted to the UI thread, so the view is notified there even when setData
        // runs on another thread.
        ThreadHelper.runOnUI { notifyDataSetChanged() }
    }

    override fun setLayoutContent(viewType: Int): Int = R.layout.item_upload_error

    override fun createNewViewHolder(rootView: View, viewType: Int): UploadErrVH = UploadErrVH(rootView, this).also {
        // Every row is forced to itemHeight, whatever the layout file declares.
        ViewHelper.resetLayoutParams(rootView).setHeight(itemHeight).requestLayout()
    }

    override fun onBaseBindViewHolder(holder: UploadErrVH, position: Int) {
        holder.bindData(getDataWithPosition(position))
    }

    class UploadErrVH(itemView: View, val adapter: UploadErrAdapter) : BaseViewHolder<THUploadTask>(itemView) {
        override fun bindData(data: THUploadTask) {
            super.bindData(data)

            itemView.findViewById<UploadErrorQueueImageView>(R.id.iv_view).setData({ view ->
                when (view.id) {
                    // view.context must be both an ActivitySolteFenInterface and an Activity, or
                    // these casts throw.
                    R.id.imgDelete -> SimpleDialogTwoBtn(view.context as ActivitySolteFenInterface, {
                        THUploadTaskManager.getInstance().deleteTask(data.id)
                        adapter.removeTask(view.context as Activity, data)
                    }).also {
                        it.setCancelContent(Global.getString(R.string.cancel))
                        it.setConfirmContent(Global.getString(R.string.confirm))
                        // The message is chosen for video, then photo, and falls back to the diary
                        // text for any other task type.
                        if(data is THVideoUploadTask)
                            it.setDefMsgContent(Global.getString(R.string.dlg_confirm_delete_video))
                        else if(data is THImageUploadTask)
                            it.setDefMsgContent(Global.getString(R.string.dlg_confirm_delete_photo))
                        else
                            it.setDefMsgContent(Global.getString(R.string.dlg_confirm_delete_diary))
                        it.setTitle(Global.getString(R.string.tips))
                        it.show()
                    }
                    R.id.imgFailed -> {
                        // Tasks in the server-repeat state are recorded by id in
                        // GlobalData.forceRepeatMomentClientIds before the call below.
                        if (data.state == THUploadTask.UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_REPEAT) {
                            GlobalData.forceRepeatMomentClientIds.add(data.id)
                        }

                        // Waiting tasks are started; every other state is reset through the
                        // manager.
                        if (data.state == THUploadTask.UPLOAD_TASK_STATE_WAIT)
                            THUploadTaskManager.getInstance().startTask(data.id)
                        else
                            THUploadTaskManager.getInstance().resetTask(data.id)
                        adapter.removeTask(view.context as Activity, data)
                    }
                }
            }, data)
        }
    }
}
