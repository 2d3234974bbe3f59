/*
 * Holds the scan result beans and one set of selected photo URIs, which every view holder shares
 * and changes in place.
 */
package com.seltanex.soltefen.views.cow2021.ai

import android.view.View

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.views.baby.circle.facedetection.NewFaceDetectionBean

import java.util.HashSet

class NewUserFaceScanResultAdapter : BaseRecycleViewAdapter<NewFaceDetectionBean, NewUserFaceDetectionResultVH>() {
    var selected = HashSet<String>()

    /**
     * Every URI is added to the selection, so all photos start checked; duplicate URIs collapse
     * into one entry, so the count can be lower than the list size.
     */
    fun setXData(data: MutableList<NewFaceDetectionBean>) {
        super.setData(data)
        data.forEach {
            selected.add(it.entity.uriString)
        }
        notifyDataSetChanged()
    }

    override fun createNewViewHolder(rootView: View, viewType: Int): NewUserFaceDetectionResultVH {
        return NewUserFaceDetectionResultVH(rootView)
    }

    override fun onBaseBindViewHolder(holder: NewUserFaceDetectionResultVH, position: Int) {
        // Passes the same set to each holder rather than a copy, so toggles in any cell are seen
        // by the activity.
        holder.bindData(getDataWithPosition(position)!!, selected)
    }

    override fun setLayoutContent(viewType: Int): Int {
        return R.layout.face_detection_result_item
    }
}
