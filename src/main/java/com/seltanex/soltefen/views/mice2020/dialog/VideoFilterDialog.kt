/*
 * Shows a full-width dialog that lists filter resources grouped into tabs, downloads the one the
 * user picks and reports it to a callback. showDialog sets the listener and starting resource, and
 * initView wires the views and the adapter. initData reads a cached response after a short delay
 * and also asks the server. Both results go through processData, which groups items by groupName
 * into dataMap and then rebuilds the tabs and the list. currentTabName is the shared state that
 * decides which group the adapter shows.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.network.APICache
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.factory.MediaProcessFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.mice2020.adapters.ResSelectedListener
import com.seltanex.soltefen.views.mice2020.adapters.VideoResAdapter
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResInterface
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResServerAPI
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResServerBean
import com.seltanex.soltefen.views.mice2020.utils.VideoResourceHelper
import com.seltanex.soltefen.widgets.BBTabMenu
import com.soltefen.th_base.thread.ThreadHelper

class VideoFilterDialog : VideoBaseDialog() {
    companion object {
        /**
         * Assigns the listener and starting resource before show(fm); initView later copies
         * currentRes into the adapter so that item can be marked.
         */
        fun showDialog(fm: FragmentManager?,
                       currentRes: BBResServerBean?,
                       listener:BBSimpleCallback<BBResServerBean?>?):VideoFilterDialog {
            val dialog = VideoFilterDialog()
            dialog.selectedListener = listener
            dialog.currentRes = currentRes
            dialog.show(fm)
            return dialog
        }
    }

    lateinit var filter_dialog_close: View
    lateinit var filter_cancel_btn: View
    lateinit var filter_rv: RecyclerView
    lateinit var filter_tab: ViewGroup
    lateinit var filter_pb: View
    var selectedListener: BBSimpleCallback<BBResServerBean?>? = null
    /**
     * Keys are groupName, with a null group stored under "". Because a LinkedHashMap keeps
     * first-seen order, that order sets the tab order and which tab counts as first.
     */
    val dataMap: LinkedHashMap<String, ArrayList<BBResServerBean?>> = LinkedHashMap()
    /**
     * An empty value means no tab has been chosen yet; refreshTab then picks the first key.
     */
    var currentTabName = ""
    var currentRes: BBResServerBean? = null

    override fun initView(view: View) {
        super.initView(view)

        filter_cancel_btn = view.findViewById(R.id.filter_cancel_btn)
        filter_dialog_close = view.findViewById(R.id.filter_dialog_close)
        filter_pb = view.findViewById(R.id.filter_pb)
        filter_rv = view.findViewById(R.id.filter_rv)
        filter_tab = view.findViewById(R.id.filter_tab)

        // The height is 195dp plus the navigation bar height, so the content sits above the system
        // bar.
        setCustomWidthAndHeight(DeviceUtils.screenWPixels, DeviceUtils.dpToPx(195.0) + DeviceUtils.getNavigationBarHeight(view.context))

        filter_cancel_btn.setOnClickListener {
            cancelFilter()
        }
        filter_dialog_close.setOnClickListener{
            dismiss()
        }

        filter_rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        filter_rv.adapter = VideoResAdapter("filters")
        (filter_rv.adapter as VideoResAdapter).currentRes = currentRes
        (filter_rv.adapter as VideoResAdapter).listener = object : ResSelectedListener {
            override fun onResSelected(filter: BBResServerBean?) {
                if(filter != null) {
                    // A negative progress marks an earlier failed download, because state 400
                    // stores -1f, so the task is reset before retrying. An unknown task counts as
                    // 0 and is not reset, and a null id is looked up as 0.
                    if((filter_rv.adapter as VideoResAdapter).getDownloadTaskProgress(filter.id?:0)?:0f < 0f){
                        VideoResourceHelper.resetTask(filter.filePathUrl!!)
                    }
                    VideoResourceHelper.getLocalResFromServer(filter, object : VideoResourceHelper.VideoResProcessListener {
                        override fun onVideoResStateChanged(bean: BBResInterface, state: Int, info: String?, progress: Float) {
                            // 200: download finished, 400: download failed, otherwise still in progress
                            if (state == 200) {
                                // The listener hears of the filter only once the download reports
                                // 200, and the progress entry is then dropped.
                                selectedListener?.onCallback(filter)
                                (filter_rv.adapter as VideoResAdapter).removeDownloadTask(bean.getFId())
                            } else if (state == 400) {
                                (filter_rv.adapter as VideoResAdapter).addDownloadTask(bean.getFId(), -1f)
                            } else {
                                (filter_rv.adapter as VideoResAdapter).addDownloadTask(bean.getFId(), progress)
                            }
                        }
                    })
                }else{
                    // A null selection skips downloading and is passed straight to the listener.
                    selectedListener?.onCallback(null)
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // 先尝试读取缓存数据再刷新
        ThreadHelper.postOnUIDelayed({
            APICache.query("api_filters",object : DataCallback<String> {
                override fun dataLoadSuccess(cache: String?, vararg info: Any?) {
                    if(!TextUtils.isEmpty(cache)){
                        val bean = Global.getGson().fromJson(cache, BBResServerAPI::class.java)
                        if(bean?.list != null && (filter_rv.adapter?.itemCount?:0)<1){
                            ThreadHelper.runOnUI {
                                processData(bean!!)
                            }
                        }
                    }
                }

                override fun dataLoadFail(vararg info: Any?) {

                }

            })
        },200)

        // A server result always goes to processData, which ignores a null or empty list. A server
        // failure leaves whatever the cache showed.
        MediaProcessFactory.getFilters(object : THDataCallback<BBResServerAPI>() {
            override fun dataLoadSuccess(code: Int, t: BBResServerAPI?) {
                processData(t)
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
            }

        })
    }

    fun processData(bean: BBResServerAPI?){
        // A null or empty list leaves dataMap and the views unchanged. For example, items in
        // groups A, B, A give dataMap {A: [1st, 3rd], B: [2nd]}, and the tabs appear as A then B.
        if(bean?.list != null && bean.list?.isNotEmpty() == true) {
            dataMap.clear()
            for (f in bean!!!!.list!!) {
                if (dataMap.containsKey(f?.groupName ?: "")) {
                    dataMap[f?.groupName ?: ""]?.add(f)
                } else {
                    val al = ArrayList<BBResServerBean?>()
                    al.add(f)
                    dataMap[f?.groupName ?: ""] = al
                }
            }
            refreshTab()
            refreshContent()
        }
    }


    private fun refreshTab(){
        filter_tab.removeAllViews()
        // The tab bar is hidden when there are no groups, or when every item has no group name, so
        // only the "" key exists.
        if(dataMap.isEmpty() || (dataMap.keys.first() == "" && dataMap.size == 1)){
            filter_tab.visibility = View.GONE
        }else{
            filter_tab.visibility = View.VISIBLE
            var index = 0
            for (tab in dataMap.keys) {
                // With no context the whole method returns, leaving the tabs built so far and
                // skipping the currentRes selection below.
                context?.run {
                    val tabView = BBTabMenu(this).setTitle(tab)
                    // The tab matching currentTabName starts selected; when none is set, the first
                    // tab is selected and currentTabName defaults to it.
                    tabView.isSelected = if (TextUtils.isEmpty(currentTabName)) index == 0 else tab == currentTabName
                    index++
                    tabView.setOnClickListener {
                        clickStickerTab(tab)
                    }
                    filter_tab.addView(tabView)
                    if (TextUtils.isEmpty(currentTabName)) {
                        currentTabName = tab
                    }
                } ?: return
            }

            // When a resource was passed in, its group becomes the selected tab, overriding the
            // first-tab default.
            currentRes?.apply {
                clickStickerTab(currentRes!!.groupName)
            }
        }
    }

    /**
     * A null or empty name falls back to the first group; with no groups, nothing changes. The
     * cast below holds because refreshTab adds only BBTabMenu children.
     */
    fun clickStickerTab(tabName:String?){
        currentTabName = if (TextUtils.isEmpty(tabName)) {
            if(dataMap.keys.size<1) return
            dataMap.keys.first()
        } else {
            tabName!!
        }

        filter_tab.children.forEach { child ->
            child.isSelected = currentTabName == (child as BBTabMenu).name
        }
        refreshContent()
    }

    /**
     * A currentTabName missing from dataMap hands null to setData. Any thrown error is swallowed,
     * and in that case the progress bar stays visible.
     */
    fun refreshContent(){
        try {
            (filter_rv.adapter as VideoResAdapter).setData(dataMap.get(currentTabName))
            filter_rv.adapter?.notifyDataSetChanged()
            filter_pb.visibility = View.GONE
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Clears the highlighted item and reports null to the listener, but the dialog stays open.
     */
    fun cancelFilter(){
        (filter_rv.adapter as VideoResAdapter).currentRes = null
        filter_rv.adapter?.notifyDataSetChanged()
        selectedListener?.onCallback(null)
    }

    override fun getLayoutInflate(): Int {
        return R.layout.video_filter_dialog
    }

    /**
     * The adapter is recycled after the base dismiss runs.
     */
    override fun dismiss() {
        super.dismiss()
        (filter_rv.adapter as VideoResAdapter).recycle()
    }
}
