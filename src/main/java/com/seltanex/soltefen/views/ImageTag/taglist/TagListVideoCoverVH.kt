/*
 * Binds one video cover item to a CowMomentAnimImageView and routes its two tap paths to a detail
 * or playback screen. Each tap also reports the cover id to the server on the IO thread. The
 * listeners are set once in init and read mData at tap time, so they act on whichever item was
 * bound last. bindData calls super first and then reads mData for the title, description and id,
 * while the moments come from the argument.
 */
package com.seltanex.soltefen.views.ImageTag.taglist

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory
import com.seltanex.soltefen.views.ImageTag.ltd.LastTheDayActivity
import com.seltanex.soltefen.views.ImageTag.ltd.LastTheDayNewActivity
import com.seltanex.soltefen.views.ImageTag.tagDetails.VideoCoverDetailActivity
import com.seltanex.soltefen.views.cow2021.beans.VideoCoverServerItem
import com.seltanex.soltefen.views.cow2021.weight.CowMomentAnimImageView
import com.soltefen.th_base.thread.ThreadHelper
import org.greenrobot.eventbus.EventBus

class TagListVideoCoverVH(val mode: Int, itemView: View?) :
    BaseViewHolder<VideoCoverServerItem>(itemView) {

    private var view: CowMomentAnimImageView? = null

    init {
        view = itemView?.findViewById(R.id.tag_list_video_cover_item_item_v)
        // Animation and subtitle are turned off once per holder in init, not on each bind.
        view?.disableAnim(true)
        view?.setSubTitle(null)
        // A tap on the cover always opens the detail screen. mData.id must be non-null, or the IO
        // call throws.
        view?.overrideClickListener = View.OnClickListener {
            VideoCoverDetailActivity.launchActivity(it!!.context, mData)
            ThreadHelper.runOnIO{
                ImageTagServiceFactory.touchVideoCover(
                    mData.id!!
                )
            }
        }

        view?.videoClickListener = View.OnClickListener {
            // A null babyId is looked up as -1. An empty or null member id falls through to the
            // detail screen.
            val localId = MemberProvider.getInstance().getMemberIdByBabyId(mData.babyId?: -1)
            if (!TextUtils.isEmpty(localId)) {
                // Videos plus pictures, with each null counted as 0, pick the screen. For example,
                // 3 videos and 2 pictures make 5 and open the new screen, while 4 in total opens
                // the older one.
                if ((mData.moments_count?.videos_count ?: 0) + (mData.moments_count?.pictures_count ?: 0) >= 5) {
                    val intent =
                        Intent(view?.context, LastTheDayNewActivity::class.java)
                    // The new screen gets its arguments from a sticky EventBus event posted before
                    // startActivity, not from intent extras.
                    EventBus.getDefault()
                        .postSticky(LastTheDayActivity.EnterBean(localId, mData.id, null, null, null))
                    view?.context?.let { context -> context.startActivity(intent) }
                } else {
                    LastTheDayActivity.launchActivity(
                        it!!.context,
                        localId!!, mData.id
                    )
                }
            } else {
                VideoCoverDetailActivity.launchActivity(
                    it!!.context,
                    mData
                )
            }

            // Reported whichever screen was opened.
            ThreadHelper.runOnIO{
                ImageTagServiceFactory.touchVideoCover(
                    mData.id!!
                )
            }
        }

        // In mode 2 the cell becomes a square as wide as the screen minus 14 dp on each side. For
        // example, on a 1080 px screen at 3x density, 1080 − 84 = 996 px.
        if(mode == 2){
            val wh = DeviceUtils.screenWPixels - DeviceUtils.dpToPx(14.0)*2
            ViewHelper.resetLayoutParams(view)
                .setWidth(wh)
                .setHeight(wh)
                .setEndMargin(0)
                .requestLayout()
        }
    }

    override fun bindData(data: VideoCoverServerItem?) {
        super.bindData(data)
        view?.setTitle(mData.title)
        view?.setDesc(mData.subtitle)
        view?.setFlashbackId(mData.id)
        view?.updateData(data?.moments)
    }
}
