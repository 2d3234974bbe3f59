/*
 * Binds groups of AIFaceEntity to FaceDetectionChooseVH rows and hands every row the same
 * choosedData list. A tap in any row adds or removes that row's entity in this single list, which
 * code holding the adapter can read. setData always triggers a full redraw.
 */
package com.seltanex.soltefen.views.baby.circle.facedetection

import android.view.View
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.soltefen.ai.database.entity.AIFaceEntity

class FaceDetectionChooseAdapter(list: MutableList<List<AIFaceEntity>>) : BaseRecycleViewAdapter<List<AIFaceEntity>, FaceDetectionChooseVH>() {
    var choosedData = arrayListOf<AIFaceEntity>()

    init {
        setData(list)
    }

    override fun setData(data: MutableList<List<AIFaceEntity>>) {
        super.setData(data)
        notifyDataSetChanged()
    }

    override fun createNewViewHolder(rootView: View, viewType: Int): FaceDetectionChooseVH {
        return FaceDetectionChooseVH(rootView)
    }

    override fun onBaseBindViewHolder(holder: FaceDetectionChooseVH, position: Int) {
        // The same choosedData instance goes to every holder on each bind, so a recycled holder
        // reads the selection from the shared list rather than keeping its own.
        holder.bindData(getDataWithPosition(position) as MutableList<AIFaceEntity>, choosedData)
    }

    override fun setLayoutContent(viewType: Int): Int {
        return R.layout.face_detection_choose_item
    }
}
