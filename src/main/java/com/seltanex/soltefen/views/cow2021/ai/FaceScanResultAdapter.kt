/*
 * Grid adapter that owns the selection set. Loading data preselects every moment id, and each
 * holder receives the same set, so its toggles change what the activity reads for the count and
 * the upload.
 */
package com.seltanex.soltefen.views.cow2021.ai

import android.view.View

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.models.NMoment

import java.util.HashSet

class FaceScanResultAdapter: BaseRecycleViewAdapter<NMoment, FaceDetectionResultVH>() {
    var selected: HashSet<String> = HashSet()

    fun setXData(data: List<NMoment>) {
        super.setData(data)
        // Duplicate ids collapse into one entry, so the set can be smaller than the list.
        data.forEach {
            selected.add(it.id)
        }
        notifyDataSetChanged()
    }

    override fun createNewViewHolder(rootView: View, viewType: Int): FaceDetectionResultVH {
        return FaceDetectionResultVH(rootView)
    }

    override fun onBaseBindViewHolder(holder: FaceDetectionResultVH, position: Int) {
        holder.bindData(getDataWithPosition(position)!!, selected)
    }

    override fun setLayoutContent(viewType: Int): Int {
        return R.layout.face_detection_result_item
    }
}
