/*
 * Shows one square tile of the background grid, marks it when it is the current selection and
 * reports taps through the callback.
 */
package com.seltanex.soltefen.views.familytree.views

import android.view.View
import android.widget.ImageView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ViewHelper

class MemberBGVH(itemView: View?, callback: BBSimpleCallback<String>?) : BaseViewHolder<String>(itemView) {

    /**
     * Screen width minus two 10dp and two 4dp insets, split over three columns; e.g. 1080 px at 3
     * px per dp gives (1080 - 60 - 24) / 3 = 332 px.
     */
    val itemHeight = ( DeviceUtils.screenWPixels - DeviceUtils.dpToPx(10.0) * 2 - DeviceUtils.dpToPx(4.0) * 2 ) / 3
    init {
        ViewHelper.resetLayoutParams(itemView?.findViewById<View>(R.id.member_bg_item_root))
            .setHeight(itemHeight)
            .requestLayout()

        // Sends the value bound last, so the add tile sends null, which MemberBGActivity treats as
        // a request to pick from local media.
        itemView?.findViewById<View>(R.id.member_bg_item_iv)?.setOnClickListener{callback?.onCallback(mData)}
    }

    fun bindData(current : String?, data: String?) {
        super.bindData(data)

        // Checked only when a selection exists and equals this tile's value; the add tile's null
        // never matches.
        itemView.findViewById<View>(R.id.member_bg_item_cb).visibility = if( current != null && (current == data) ) View.VISIBLE else View.GONE

        // Column comes from position: the left column gets a right margin, the middle both, the
        // right column a left margin, giving 4dp gaps between tiles.
        when(mPosition % 3) {
            0 -> {
                ViewHelper.resetLayoutParams(itemView.findViewById(R.id.member_bg_item_iv))
                    .setRightMargin(DeviceUtils.dpToPx(2.0))
                    .requestLayout()
            }
            1 -> {
                ViewHelper.resetLayoutParams(itemView.findViewById(R.id.member_bg_item_iv))
                    .setLeftMargin(DeviceUtils.dpToPx(2.0))
                    .setRightMargin(DeviceUtils.dpToPx(2.0))
                    .requestLayout()
            }
            2 -> {
                ViewHelper.resetLayoutParams(itemView.findViewById(R.id.member_bg_item_iv))
                    .setLeftMargin(DeviceUtils.dpToPx(2.0))
                    .requestLayout()
            }
        }

        // The add tile clears any picture left from a recycled holder and stops its load before
        // showing the centred plus icon.
        if( mPosition == 0 ) {
            itemView.findViewById<ImageView>(R.id.member_bg_item_iv).setImageBitmap(null)
            ImageLoaderHelper.getInstance().cancelShow(itemView.findViewById(R.id.member_bg_item_iv))
            itemView.findViewById<ImageView>(R.id.member_bg_item_iv).setImageResource(R.drawable.plus_gray)
            itemView.findViewById<ImageView>(R.id.member_bg_item_iv).scaleType = ImageView.ScaleType.CENTER
        } else {
            // Pictures are cropped to fill the square tile.
            ImageLoaderHelper.getInstance()
                .tigerShow(data, ImageLoaderHelper.IMG_WIDTH_BIG, itemView.findViewById(R.id.member_bg_item_iv), null)
            itemView.findViewById<ImageView>(R.id.member_bg_item_iv).scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }
}
