/*
 * Binds the header row of a tag detail list from an EnterBean, choosing one of two layouts by the
 * noMoreData flag. One is a plain title with photo and video count lines. The other is a square
 * animated moment view with a title and a count description, plus a play button at five or more
 * items. The animated view is looked up once and cached in cowIV, so the resume, pause and stop
 * calls do nothing until a bind or lookup has filled that field.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BaseHolder
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.ImageTag.ltd.LastTheDayActivity
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity
import com.seltanex.soltefen.views.cow2021.weight.CowMomentAnimImageView
import com.seltanex.soltefen.views.milestone.bean.TagDetailEntity

class NTagDetailHeaderVH(itemView: View) : BaseHolder(itemView) {
    /**
     * Filled lazily by getCowMomentAnimImageView and stays null until the first bind reaches it.
     */
    var cowIV: CowMomentAnimImageView? = null

    fun resumeAnim() {
        cowIV?.resumeAnim()
    }

    fun pauseAnim() {
        cowIV?.pauseAnim()
    }

    /**
     * Releases the animated view rather than pausing it, but cowIV is kept, so a later bind reuses
     * the same view instance.
     */
    fun stopAnim() {
        cowIV?.release()
    }

    /**
     * When noMoreData is true, the plain count layout is shown and the animated view hidden; when
     * false, the reverse. Missing server counts are treated as zero.
     */
    fun bindData(mData: NTagDetailActivity.EnterBean, noMoreData: Boolean) {
        val pFilmNums = mData.serverBean?.pictureCount ?: 0
        val vFilmNums = mData.serverBean?.videoCount ?: 0
        if (noMoreData) {
            itemView.findViewById<TextView>(R.id.tag_detail_title).text = mData.tagName
            itemView.findViewById<ViewGroup>(R.id.tag_detail_header_noMoreRoot).visibility = View.VISIBLE
            getCowMomentAnimImageView(itemView).visibility = View.GONE
            // With no photos and no videos, e.g. counts 0 and 0, the photo line shows the empty
            // message and the video line is cleared.
            if (pFilmNums <= 0 && vFilmNums <= 0) {
                getPhotoTV(itemView).setText(R.string.no_moments_yet)
                getVideoTV(itemView).text = null
            } else if (pFilmNums > 0 && vFilmNums > 0) {
                // The count is passed twice: once to pick the plural form and once as the format
                // argument.
                getPhotoTV(itemView).text = Global.getQuantityString(R.plurals.label_photo_num_normal, pFilmNums, pFilmNums)
                getVideoTV(itemView).text = Global.getQuantityString(R.plurals.label_video_num_normal, vFilmNums, vFilmNums)
            } else if (pFilmNums > 0) {
                getPhotoTV(itemView).text = Global.getQuantityString(R.plurals.label_photo_num_normal, pFilmNums, pFilmNums)
                getVideoTV(itemView).text = null
            } else if (vFilmNums > 0) {
                getPhotoTV(itemView).text = null
                getVideoTV(itemView).text = Global.getQuantityString(R.plurals.label_video_num_normal, vFilmNums, vFilmNums)
            } else {
                getPhotoTV(itemView).setText(R.string.no_moments_yet)
                getVideoTV(itemView).text = null
            }
        } else {
            itemView.findViewById<ViewGroup>(R.id.tag_detail_header_noMoreRoot).visibility = View.GONE
            getCowMomentAnimImageView(itemView).visibility = View.VISIBLE
            // Photos and videos are counted together for the play button, e.g. 3 photos and 2
            // videos reach 5 and show it.
            if (pFilmNums + vFilmNums >= 5) {
                getCowMomentAnimImageView(itemView).showPlayBtn(true)
                // The tap opens the last-the-day screen only when the baby maps to a non-empty
                // member id; otherwise it does nothing.
                getCowMomentAnimImageView(itemView).overrideClickListener = View.OnClickListener { v: View ->
                    val memberId = MemberProvider.getInstance().getMemberIdByBabyId(mData.babyId)
                    if (!TextUtils.isEmpty(memberId)) {
                        LastTheDayActivity.launchActivity(v.context, memberId!!, mData.tagId)
                    }
                }
                // Video taps share the same handler as the override click.
                getCowMomentAnimImageView(itemView).videoClickListener = getCowMomentAnimImageView(itemView).overrideClickListener
            } else {
                getCowMomentAnimImageView(itemView).showPlayBtn(false)
            }
            // Makes the view a square whose side is the screen width less 20dp, set before any
            // content is bound.
            ViewHelper.resetLayoutParams(getCowMomentAnimImageView(itemView))
                .setWidth(DeviceUtils.screenWPixels - DeviceUtils.dpToPx(20.0))
                .setHeight(DeviceUtils.screenWPixels - DeviceUtils.dpToPx(20.0))
                .requestLayout()
            // If both counts are zero, control falls to the last branch, which shows the video
            // plural with a count of 0.
            if (pFilmNums > 0 && vFilmNums > 0) {
                getCowMomentAnimImageView(itemView).setDesc(Global.getQuantityString(R.plurals.label_photo_num_normal, pFilmNums, pFilmNums) + " + " + Global.getQuantityString(R.plurals.label_video_num_normal, vFilmNums, vFilmNums))
            } else if (pFilmNums > 0) {
                getCowMomentAnimImageView(itemView).setDesc(Global.getQuantityString(R.plurals.label_photo_num_normal, pFilmNums, pFilmNums))
            } else {
                getCowMomentAnimImageView(itemView).setDesc(Global.getQuantityString(R.plurals.label_video_num_normal, vFilmNums, vFilmNums))
            }
            getCowMomentAnimImageView(itemView).setTitle(mData.tagName)
            // Clears any subtitle left over from an earlier bind of this recycled holder.
            getCowMomentAnimImageView(itemView).setSubTitle(null)
            getCowMomentAnimImageView(itemView).initData(mData.serverBean?.moments)
        }
    }

    private fun getPhotoTV(tem_view: View): TextView = tem_view.findViewById(R.id.tag_detail_photo_count)

    private fun getVideoTV(tem_view: View): TextView = tem_view.findViewById(R.id.tag_detail_video_count)

    /**
     * Caches the first lookup. Once cowIV is set the argument is ignored, so the holder keeps the
     * view found in whichever itemView was passed first.
     */
    private fun getCowMomentAnimImageView(tem_view: View): CowMomentAnimImageView {
        if (cowIV == null) {
            cowIV = tem_view.findViewById(R.id.tag_detail_header_cmaiv)
        }
        return cowIV!!
    }
}
