/*
 * Represents a face group by its first entity and toggles that entity in a selection list shared
 * by the adapter. The list arrives at bind time, and each click adds or removes the entity and
 * redraws the checkbox image.
 */
package com.seltanex.soltefen.views.baby.circle.facedetection

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseViewHolder
import com.soltefen.ai.database.entity.AIFaceEntity

class FaceDetectionChooseVH(itemView: View) : BaseViewHolder<List<AIFaceEntity>>(itemView) {
    /**
     * Stays null until the first bindData call; clicks before that change nothing and leave the
     * checkbox unselected.
     */
    var cd: ArrayList<AIFaceEntity>? = null

    init {
        itemView.findViewById<ViewGroup>(R.id.face_detection_choose_item).setOnClickListener { v ->
            clickItem()
        }
    }

    fun bindData(data: List<AIFaceEntity>?, chooseData: ArrayList<AIFaceEntity>) {
        super.bindData(data)
        this.cd = chooseData
        refreshCB()
    }

    private fun clickItem() {
        // Only the first entity of the group decides membership; contains uses equals, so an equal
        // entity from another group counts as selected too.
        if(cd != null && mData?.get(0)?.let { cd!!.contains(it) } == true) {
            cd!!.remove(mData?.get(0)!!)
            refreshCB()
        } else {
            if(cd != null) {
                // Adds nothing when cd is null, which keeps the click harmless before binding.
                cd!!.add(mData?.get(0)!!)
            }
            refreshCB()
        }
    }

    private fun refreshCB() {
        // The checkbox is drawn selected only when the shared list contains this row's first
        // entity.
        if(cd != null && mData?.get(0)?.let { cd!!.contains(it) } == true) {
            itemView.findViewById<ImageView>(R.id.face_detection_choose_item_cb).setImageResource(R.drawable.bb_cb_s)
        } else {
            itemView.findViewById<ImageView>(R.id.face_detection_choose_item_cb).setImageResource(R.drawable.bb_cb_u)
        }
    }
}
