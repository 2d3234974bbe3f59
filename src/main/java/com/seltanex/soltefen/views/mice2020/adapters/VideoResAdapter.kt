/*
 * Adapter for resource rows that holds the state its VH holders read: the selection, a flag that
 * prepends a "none" row, and download progress keyed by FId. Progress updates go into the map and
 * trigger a list redraw limited to one per 500 ms on the main thread, while removing a download
 * redraws at once.
 */
package com.seltanex.soltefen.views.mice2020.adapters

import android.view.View
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResServerBean
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.thcommon.thread.BaseRxSubscriber
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

class VideoResAdapter(val category: String) : BaseRecycleViewAdapter<BBResServerBean, VH>() {
    var currentRes: BBResServerBean? = null
    var listener: ResSelectedListener? = null
    var showNoneBtn = false
    var downloadingState: HashMap<Int, Float>? = null
    private var refreshSubscriber: PublishSubject<Int>? = null

    override fun createNewViewHolder(rootView: View, viewType: Int): VH {
        return VH(rootView)
    }

    override fun onBaseBindViewHolder(holder: VH, position: Int) {
        holder.setPosition(position)
        // With showNoneBtn, position 0 binds null and position p binds data p-1; for example, 3
        // items give a count of 4, and position 2 binds index 1.
        holder.bindData(if (showNoneBtn && position == 0) null else getDataWithPosition(position - if (showNoneBtn) 1 else 0), this)
    }

    fun addDownloadTask(fid: Int, progress: Float) {
        // A progress of 1 or more counts as finished and drops the entry instead of storing it.
        if (progress >= 1) {
            removeDownloadTask(fid)
        } else {
            if (downloadingState == null) {
                downloadingState = HashMap()
            }
            downloadingState!![fid] = progress
        }

        refreshProgress()
    }

    fun removeDownloadTask(fid: Int) {
        if (downloadingState != null) {
            downloadingState!!.remove(fid)
        }
        // Once no download is left the subject is dropped, so the next refreshProgress builds a
        // new one.
        if (downloadingState != null && downloadingState!!.isEmpty()) {
            refreshSubscriber = null
        }

        ThreadHelper.runOnUI {
            notifyDataSetChanged()
        }
    }

    fun refreshProgress() {
        if (refreshSubscriber == null) {
            refreshSubscriber = PublishSubject.create()
            // throttleFirst passes the first emission and drops the rest for 500 ms, so calls at
            // 0, 100, 300 and 600 ms redraw at 0 and 600.
            refreshSubscriber!!.throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseRxSubscriber<Int?>() {
                override fun onNext(integer: Int?) {
                    notifyDataSetChanged()
                }
            })
        }
        refreshSubscriber?.onNext(0)
    }

    fun getDownloadTaskProgress(fid: Int): Float? {
        return downloadingState?.get(fid)
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (showNoneBtn) 1 else 0
    }

    override fun setLayoutContent(viewType: Int): Int {
        return R.layout.video_res_item
    }

    fun recycle() {
        downloadingState?.clear()
        downloadingState = null
    }
}
