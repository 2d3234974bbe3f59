/*
 * Guide cell that invites the user to upload custom stickers, used as row 0 in modes 3 and 4. init
 * sizes it once per holder, according to the mode. bindData then shows or hides an empty-state
 * line, depending on whether real stickers follow the cell.
 */
package com.seltanex.soltefen.views.mice2020.adapters

import android.view.View
import android.widget.TextView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.views.im.chat.THLocation
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean

class BBStickerCustomVH(item: View, val specialMode : Int) : BaseViewHolder<BBStickerV2CoreBean>(item) {

    init {
        // Mode 3 uses a fixed 180dp width. Other modes use a square with a side of one third of
        // (screen width minus 30dp). For example, a 1080px screen at density 3 gives (1080 - 90) /
        // 3 = 330px.
        if(specialMode == 3) {
            itemView.findViewById<TextView>(R.id.sticker_custom_guide_item_tv).text = Global.getString(R.string.upload_custom_sticker_guide)
            val width = DeviceUtils.dpToPx(180.0)
            ViewHelper.resetLayoutParams(item.findViewById(R.id.sticker_custom_guide_item_root))
                .setWidth(width)
                .requestLayout()
        } else {
            itemView.findViewById<TextView>(R.id.sticker_custom_guide_item_tv).text = Global.getString(R.string.upload_custom_sticker_guide2)
            val newW = (DeviceUtils.screenWPixels - DeviceUtils.dpToPx(30.0))/3
            ViewHelper.resetLayoutParams(item.findViewById(R.id.sticker_custom_guide_item_root))
                .setHeight(newW)
                .setWidth(newW)
                .requestLayout()
        }
    }

    /**
     * With stickers present, the empty-state line is hidden and the guide text gets an 8dp top
     * margin. Otherwise the line is filled in and shown, and the margin drops to 0.
     */
    fun bindData(hasMoreData : Boolean) {
        if (hasMoreData) {
            itemView.findViewById<View>(R.id.sticker_custom_guide_item_null_tv).visibility = View.GONE

            ViewHelper.resetLayoutParams(itemView.findViewById(R.id.sticker_custom_guide_item_tv))
                .setTopMargin(DeviceUtils.dpToPx(8.0))
                .requestLayout()
        } else{
            // If the current location has no city, a fallback string resource is used instead.
            // Either value goes through getArticleString before it is inserted into the guide
            // text.
            val city = THLocation.curLocation.city
            itemView.findViewById<TextView>(R.id.sticker_custom_guide_item_null_tv).text = Global.getString(R.string.upload_custom_sticker_guide0,
                LocalizationUtils.getArticleString(if(city != null) city else Global.getString(R.string.upload_custom_sticker_city_null), true))
            itemView.findViewById<View>(R.id.sticker_custom_guide_item_null_tv).visibility = View.VISIBLE

            ViewHelper.resetLayoutParams(itemView.findViewById(R.id.sticker_custom_guide_item_tv))
                .setTopMargin(DeviceUtils.dpToPx(0.0))
                .requestLayout()
        }
    }
}
