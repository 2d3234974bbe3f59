/*
 * A list item view that shows one tag's title, record count, cover image and play button. Tapping
 * it opens either a footprint map or the tag's detail screen. setData stores the bean in mData,
 * which the click listener set up in init reads at tap time. Null data hides the view but keeps
 * its space.
 */
package com.seltanex.soltefen.views.mice2020.tag

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean
import com.seltanex.soltefen.views.pig2019.map.THSimpleMapActivity
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.th_base.utils.AntiShakeUtils
import com.soltefen.th_base.network.NetworkUtils

import kotlinx.android.synthetic.main.cow_tag_list_item.view.*

class CowTagListItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        inflate(context, R.layout.cow_tag_list_item, this)
        // Each tap is checked in order: the tap is ignored if no data is bound or if
        // AntiShakeUtils flags a rapid repeat, and a toast is shown if there is no network.
        cow_tag_list_item_root.setOnClickListener {
            if (mData == null) {
                return@setOnClickListener
            }
            if (AntiShakeUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            if (!NetworkUtils.isNetAvailable()) {
                THToast.show(R.string.prompt_network_off)
                return@setOnClickListener
            }

            // Footprint items open the map using the member id looked up from the baby id. Other
            // items open tag detail, flagged as having data when day_count > 0 and given the tag
            // name only for recommended tags.
            if (mData!!.isFootprintMap) {
                THSimpleMapActivity.launchActivityByUserId(context,
                        MemberProvider.getInstance().getMemberIdByBabyId(mData!!.l_babyId))
            } else {
                NTagDetailActivity.launchActivity(context, NTagDetailActivity.EnterBean(mData!!.id, mData!!.l_babyId)
                        .setHasTagData(mData!!.day_count > 0).setRecommendTag(if (mData!!.isRecommendTag) mData!!.tag_name else null))
            }
        }
    }

    fun setData(data: NTagServerBean?) {
        // Rebinding the same bean is skipped, so the cover is not reloaded.
        if (data == mData) {
            return
        }

        // The old picture is cleared before anything else, so it does not linger when the new data
        // is null or has a different cover.
        cow_tag_list_item_iv.reset()

        mData = data
        if (data == null) {
            visibility = INVISIBLE
            return
        }
        visibility = VISIBLE
        cow_tag_list_item_title.text = data.fixedTagName
        // The play button shows only when there are at least 5 pictures; with 4 it is GONE.
        btn_play.visibility = if (data.pictures_count < 5) GONE else VISIBLE
        val day = data.day_count
        // A day count of 0 or less shows the no-moments text, 1 uses the singular string, and 2 or
        // more formats the count, so 3 becomes n_records with 3.
        if (day < 1) {
            cow_tag_list_item_desc.setText(R.string.no_moments_yet)
        } else if (day < 2) {
            cow_tag_list_item_desc.setText(R.string.n_record)
        } else {
            cow_tag_list_item_desc.text = Global.getString(R.string.n_records, day)
        }
        val covers = data.covers
        // Uses the default cover when the list is missing, empty or starts with null. Otherwise
        // the small- and middle-width URLs of the first cover are passed together.
        if (covers == null || covers.isEmpty() || covers[0] == null) {
            cow_tag_list_item_iv.setPicture(R.drawable.tag_default_cover)
        } else {
            val img1 = ImageLoaderHelper.getServerUrl(null, covers[0], ImageLoaderHelper.IMG_WIDTH_SMALL)
            val img2 = ImageLoaderHelper.getServerUrl(null, covers[0], ImageLoaderHelper.IMG_WIDTH_MIDDLE)
            cow_tag_list_item_iv.setPicture(img1, img2)
        }
    }

    private var mData: NTagServerBean? = null
}
