/*
 * Binds one tag record to a list row. It first shows the first cover image, then asks the record
 * for a cover not yet uploaded and swaps that in only if the row still shows the same tag. A
 * height tag that carries a linked weight tag gets a combined title and shows one or both latest
 * values with their units, depending on which side has a day count above zero. Any other tag shows
 * its name, its photo and video counts and its last update time. Tapping the row opens the tag
 * detail screen for the bound record.
 */
package com.seltanex.soltefen.views.mice2020.tag

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity
import com.seltanex.soltefen.views.ImageTag.tagmanager.TagUtil
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean

import java.util.Date

class TagItemVH(itemView: View) : BaseViewHolder<NTagServerBean>(itemView) {

    /**
     * Cover view, looked up again on each bind; it also carries the bound tag id as a view tag, so
     * the async cover callback can tell whether the row was rebound.
     */
    var iv: ImageView? = null

    override fun bindData(data: NTagServerBean?) {
        super.bindData(data)
        iv = itemView.findViewById(R.id.tag_item_iv)
        // The first cover is used only when the list is non-empty and its first entry is non-null;
        // otherwise the default cover drawable is shown.
        if(data?.covers!=null && data.covers.isNotEmpty() && data.covers[0] != null)
            ImageLoaderHelper.getInstance().tigerShow(ImageLoaderHelper.getServerUrl(null, data.covers[0], ImageLoaderHelper.IMG_WIDTH_SMALL), ImageLoaderHelper.IMG_WIDTH_SMALL, iv, null)
        else
            iv?.setImageResource(R.drawable.tag_default_cover)
        // Stamps the cover view with the current tag id; the callback below compares against this,
        // so a late result for a recycled row is dropped.
        iv?.setTag(R.id.tag_item_iv, data?.id)
        data?.queryUnUploadedCover(object : BBSimpleCallback<NTagServerBean>{
            override fun onCallback(t: NTagServerBean?) {
                // Only update the cover if this holder still shows the same tag
                if(t!=null && t.id!=null && t.id.equals(iv?.getTag(R.id.tag_item_iv))){
                    // An empty cover list in the callback leaves the image already shown in place.
                    if(t.covers!=null && t.covers.isNotEmpty())
                        ImageLoaderHelper.getInstance().tigerShow(ImageLoaderHelper.getServerUrl(null, t.covers[0], ImageLoaderHelper.IMG_WIDTH_SMALL), ImageLoaderHelper.IMG_WIDTH_SMALL, iv, null)
                }
            }

        })
        // The value text starts hidden and is shown again only in the height/weight branch, when
        // at least one side has data.
        itemView.findViewById<TextView>(R.id.tag_item_tv).visibility = View.GONE
        // A null record or a missing day count counts as zero days, which selects the no-data
        // texts below.
        val dayCount = data?.day_count ?: 0
        // The combined layout needs both a height tag id and a linked weight tag; a height tag
        // without one falls through to the plain layout.
        if(TagUtil.isHeightTagId(data?.id)
                && data?.weightTag != null){
            itemView.findViewById<TextView>(R.id.tag_item_title).text = Global.getString(R.string.myHeight) + "/" + Global.getString(R.string.myWeight)
            itemView.findViewById<TextView>(R.id.tag_item_sub_title).text = null
            itemView.findViewById<TextView>(R.id.tag_item_sub_title).visibility = View.GONE
            // Neither height nor weight has a day count, so only the no-data message is set.
            if(dayCount <= 0 && (data.weightTag?.day_count ?: 0) <= 0){
                itemView.findViewById<TextView>(R.id.tag_item_date).text = Global.getString(R.string.no_height_and_weight_tag_data)
            }else{
                // Both sides have data: height and then weight on two lines, each converted to the
                // current unit for that measure; text size is 13, against 15 for height alone and
                // 17 for weight alone.
                if(dayCount > 0 && (data.weightTag?.day_count ?: 0) > 0) {
                    val tag1 = TagUtil.getHeightOrWeightValue(data.getLatestDataValue(), data.getLatestDataUnit(), TagUtil.getHeightUnit()).toString()
                    val tag2 = TagUtil.getHeightOrWeightValue(data.weightTag.getLatestDataValue(), data.weightTag.latestDataUnit, TagUtil.getWeightUnit()).toString()
                    itemView.findViewById<TextView>(R.id.tag_item_tv).text = Html.fromHtml("<big>${tag1}</big><small>${TagUtil.getHeightUnit()}</small><br><big>${tag2}</big><small>${TagUtil.getWeightUnit()}</small>")
                    itemView.findViewById<TextView>(R.id.tag_item_tv).textSize = 13f
                }else if(dayCount > 0) {
                    val tag1 = TagUtil.getHeightOrWeightValue(data.getLatestDataValue(), data.getLatestDataUnit(), TagUtil.getHeightUnit()).toString()
                    itemView.findViewById<TextView>(R.id.tag_item_tv).text = Html.fromHtml("<big>${tag1}</big><small>${TagUtil.getHeightUnit()}</small>")
                    itemView.findViewById<TextView>(R.id.tag_item_tv).textSize = 15f
                }else{
                    val tag2 = TagUtil.getHeightOrWeightValue(data.weightTag.getLatestDataValue(), data.weightTag.latestDataUnit, TagUtil.getWeightUnit()).toString()
                    itemView.findViewById<TextView>(R.id.tag_item_tv).text = Html.fromHtml("<big>${tag2}</big><small>${TagUtil.getWeightUnit()}</small>")
                    itemView.findViewById<TextView>(R.id.tag_item_tv).textSize = 17f
                }
                itemView.findViewById<TextView>(R.id.tag_item_tv).visibility = View.VISIBLE

                // Uses the later of the two latest-data timestamps, with a missing weight time
                // taken as 0; e.g. height at 1000 ms and weight at 2500 ms shows the date for
                // 2500.
                itemView.findViewById<TextView>(R.id.tag_item_date).text =
                        Global.getString(R.string.tag_update_from2, DateHelper.prettifyDate(Date(Math.max(data.latestDataTime, data.weightTag?.latestDataTime ?: 0L))))
            }
        }else {
            itemView.findViewById<TextView>(R.id.tag_item_title).text = data?.tag_name
            // Below one day of data the subtitle is hidden; otherwise it joins the photo and video
            // plural strings with " + ".
            if (dayCount < 1) {
                itemView.findViewById<TextView>(R.id.tag_item_sub_title).text = null
                itemView.findViewById<TextView>(R.id.tag_item_sub_title).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tag_item_sub_title).text =
                        Global.getQuantityString(R.plurals.label_photo_num_normal, data!!.pictures_count, data.pictures_count) + " + " +
                                Global.getQuantityString(R.plurals.label_video_num_normal, data.videos_count, data.videos_count)
                itemView.findViewById<TextView>(R.id.tag_item_sub_title).visibility = View.VISIBLE
            }
            // Update time is 0 when the tag or its updated_at is missing, which selects the
            // no-moments text.
            val updateTime = if (data!!.tag != null && data!!.tag.updated_at != null) data!!.tag.updated_at.time else 0L
            if (dayCount > 0 && updateTime > 0) {
                itemView.findViewById<TextView>(R.id.tag_item_date).text =
                        Global.getString(R.string.tag_update_from2, DateHelper.prettifyDate(data.tag.updated_at))
            } else {
                itemView.findViewById<TextView>(R.id.tag_item_date).text = Global.getString(R.string.no_moments_yet)
            }
        }
        // The detail screen gets the tag id, the baby id, whether day_count is above zero, the
        // record itself, and the tag name only for a recommended tag.
        itemView.findViewById<View>(R.id.tag_item_root).setOnClickListener {
            NTagDetailActivity.launchActivity(itemView.context, NTagDetailActivity.EnterBean(data!!.id, data!!.l_babyId).setHasTagData(data!!.day_count > 0)
                .setTag(data!!).setRecommendTag(if(data!!.isRecommendTag) data!!.tag_name else null))
        }
    }

}
