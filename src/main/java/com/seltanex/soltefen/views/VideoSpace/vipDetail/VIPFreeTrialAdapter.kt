/*
 * Shows a list of server images as an endlessly repeating sequence of VIPFreeTrialItem cards.
 * Assigning data recomputes one shared viewHeight for all cards and redraws the whole list. Each
 * position is bound to the image at that position modulo the list size, so the same images come
 * around again and again.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.repository.server.model.ServerImage

class VIPFreeTrialAdapter(
    var babyId:Long
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var viewHeight = 0
    var data:List<ServerImage>? = null
        set(value) {
            field = value
            // Reset first so that a new list, or a null one, never keeps the height of the
            // previous list.
            viewHeight = 0
            // Images with a width of zero or less are skipped and do not raise the height.
            value?.forEach {
                if(it.width>0){
                    viewHeight = maxOf(viewHeight,it.height)
                }
            }
            if(viewHeight>0){
                // scale the tallest image height to the screen width
                viewHeight=(DeviceUtils.screenWPixels.toFloat()/data!![0].width*viewHeight).toInt()
            }
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VIPFreeTrialItem(
            LayoutInflater.from(parent.context).inflate(R.layout.vip_free_trial_content,parent,false).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        )
    }

    // endless paging: items repeat over the data
    override fun getItemCount(): Int =if(data.isNullOrEmpty()) 0 else Int.MAX_VALUE

    /**
     * Position 7 with 3 images binds image 1. That same index 1 is also passed on, and it picks
     * the card's background.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as VIPFreeTrialItem){
            setData(viewHeight,data!![position%data!!.size],position%data!!.size)
        }
    }
}
