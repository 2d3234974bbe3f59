/*
 * Grid cell for one moment on the confirm screen, showing its small picture and a check mark. The
 * mark is visible when the moment's id is in a selection set shared with the adapter. A tap
 * toggles that id in the shared set, redraws the mark, has the host activity recount, and logs the
 * new state.
 */
package com.seltanex.soltefen.views.cow2021.ai

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager

import butterknife.OnLongClick

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.NMoment

import java.util.HashSet

class FaceDetectionResultVH(itemView: View?) : BaseViewHolder<NMoment>(itemView) {
    private var selected: HashSet<String>? = null

    init {
        itemView?.findViewById<RelativeLayout>(R.id.face_detection_result_item_root)?.setOnClickListener {
            click()
        }
        // Forces each cell to a square of GRID_WIDTH by GRID_WIDTH; the cast requires the
        // RecyclerView to use a GridLayoutManager.
        val lp = itemView!!.findViewById<RelativeLayout>(R.id.face_detection_result_item_root).layoutParams as GridLayoutManager.LayoutParams
        lp.width = GRID_WIDTH
        lp.height = GRID_WIDTH
        itemView.findViewById<RelativeLayout>(R.id.face_detection_result_item_root).layoutParams = lp
    }

    fun bindData(data: NMoment, selected: HashSet<String>) {
        super.bindData(data)
        this.selected = selected
        ImageLoaderHelper.getInstance().show(data.getPicture4Timeline(ImageLoaderHelper.IMG_WIDTH_SMALL)
                , itemView.findViewById(R.id.face_detection_result_item_IV))
        refreshCB()
    }

    private fun refreshCB() {
        // The mark is hidden only when a set is bound and lacks the id; with no set bound it stays
        // visible.
        itemView.findViewById<ImageView>(R.id.face_detection_result_item_CB)
                .visibility = if (selected?.contains(mData.id) == false) View.GONE else View.VISIBLE
    }

    fun click() {
        if (selected?.contains(mData.id) == false) {
            selected?.add(mData.id)
        } else {
            selected?.remove(mData.id)
        }
        // Redraws the mark, then the activity's count text; the context cast below requires the
        // host to be FaceScanResultActivity, otherwise it throws.
        refreshCB()
        (itemView.context as FaceScanResultActivity).refreshSelectedPhotosCount()
        //FB
        THStatisticsUtils.recordEventOnlyToFB("AI_confirm_click", "type", selected?.contains(mData.id).toString())
    }

    /**
     * Returning true marks the long press as consumed.
     */
    @OnLongClick(R.id.face_detection_result_item_root)
    fun longClick(v: View): Boolean {
        return true
    }
}
