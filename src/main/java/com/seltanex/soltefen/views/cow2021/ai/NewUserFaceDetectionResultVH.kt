/*
 * Shows one face-scan photo as a square grid cell and lets the user toggle whether that photo is
 * in the upload selection. The holder keeps a reference to the adapter's shared set of selected
 * URI strings, so a tap changes that same set, which the hosting activity later counts and
 * uploads. After each toggle it redraws the check mark and asks the activity to refresh its
 * displayed count.
 */
package com.seltanex.soltefen.views.cow2021.ai

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.OnLongClick

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.views.baby.circle.facedetection.NewFaceDetectionBean

import java.util.HashSet

class NewUserFaceDetectionResultVH(itemView: View?) : BaseViewHolder<NewFaceDetectionBean>(itemView) {
    var mRoot: ViewGroup? = null
    private var selected: HashSet<String>? = null

    init {
        mRoot = itemView?.findViewById<ViewGroup>(R.id.face_detection_result_item_root)
        ViewHelper.resetLayoutParams(mRoot)
            .setWidth(GRID_WIDTH)
            .setHeight(GRID_WIDTH)
            .requestLayout()
        itemView?.findViewById<View>(R.id.face_detection_result_item_root)?.setOnClickListener { click() }
    }

    fun bindData(data: NewFaceDetectionBean, selected: HashSet<String>) {
        super.bindData(data)
        mRoot?.findViewById<View?>(R.id.face_detection_result_item_IV)?.visibility = View.VISIBLE
        ViewHelper.resetLayoutParams(mRoot)
            .setWidth(GRID_WIDTH)
            .setHeight(GRID_WIDTH)
            .requestLayout()
        this.selected = selected
        ImageLoaderHelper.getInstance().show(data.entity.uriString, itemView.findViewById<ImageView>(R.id.face_detection_result_item_IV))
        refreshCB()
    }

    private fun refreshCB() {
        // The check mark shows when the photo's URI is in the set, or when no set has been bound
        // yet.
        itemView.findViewById<View>(R.id.face_detection_result_item_CB).visibility = if(selected == null || selected!!.contains(mData.entity.uriString)) View.VISIBLE else View.GONE
    }

    fun click() {
        if(selected == null || selected!!.contains(mData.entity.uriString)) {
            selected?.remove(mData.entity.uriString)
        } else {
            selected?.add(mData.entity.uriString)
        }
        refreshCB()
        (itemView.context as NewUserFaceScanResultActivity).refreshSelectedPhotosCount()
        // Logs the new state as "true" or "false", or "null" when no set is bound.
        THStatisticsUtils.recordEventOnlyToFB("AI_confirm_click", "type", selected?.contains(mData.entity.uriString).toString())
    }

    @OnLongClick(R.id.face_detection_result_item_IV)
    fun longClick(view: View?): Boolean {
        // Returning true marks the long press as handled.
        return true
    }
}
