/*
 * Binds one server image into a free-trial card. It pads the card's root by the status bar height,
 * the action bar height and 15 dp. It sizes the image view to the image's own width and height,
 * fills the title and subtitle text views from the image's message, and loads the picture through
 * ImageLoaderHelper. It then picks one of three backgrounds by index. The bound image is kept in
 * mData, so that onClick can open that image's open_url through SwitchToUriHelper with
 * "main_webview".
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.SwitchToUriHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.repository.server.model.ServerImage
import com.soltefen.th_base.utils.setGoneText

class VIPFreeTrialItem(itemView: View) : RecyclerView.ViewHolder(itemView),View.OnClickListener {
    /**
     * Replaced on every bind, so a recycled holder always refers to the image it currently shows.
     */
    var mData:ServerImage?=null

    fun setData(viewHeight: Int, data: ServerImage, position: Int) {
        mData = data;
        itemView.findViewById<View>(R.id.vip_free_trial_content_root).setPadding(0,
            DeviceUtils.statusBarHeight+ DeviceUtils.getActionBarHeight()+DeviceUtils.dpToPx(15.0),0,0)
        // Uses the image's own width and height, not the viewHeight passed in.
        ViewHelper.resetLayoutParams(itemView.findViewById(R.id.vip_free_trial_content_iv)).setHeight(data.height).setWidth(data.width).requestLayout()
        itemView.findViewById<View>(R.id.vip_free_trial_content_root).setOnClickListener {
        }
        itemView.findViewById<TextView>(R.id.vip_free_trial_content_tv1).setGoneText(data.message?.title)
        itemView.findViewById<TextView>(R.id.vip_free_trial_content_tv2).setGoneText(data.message?.sub_title)
        ImageLoaderHelper.getInstance().show(data.src,itemView.findViewById(R.id.vip_free_trial_content_iv))
        // The index here is the data index, not the adapter position, so each image keeps the same
        // background on every repeat. For example, index 4 gives 4%3 = 1, so the card gets
        // vip_free_try_bg2.
        when(position%3){
            0->{
                itemView.findViewById<View>(R.id.vip_free_trial_content_root).setBackgroundResource(R.drawable.vip_free_try_bg1)
            }
            1->{
                itemView.findViewById<View>(R.id.vip_free_trial_content_root).setBackgroundResource(R.drawable.vip_free_try_bg2)
            }
            else->{
                itemView.findViewById<View>(R.id.vip_free_trial_content_root).setBackgroundResource(R.drawable.vip_free_try_bg3)
            }
        }
    }

    override fun onClick(v: View?) {
        // Does nothing if no image has been bound yet.
        mData?.let {
            SwitchToUriHelper.switchTo(v?.context,it.open_url,"main_webview")
        }
    }
}
