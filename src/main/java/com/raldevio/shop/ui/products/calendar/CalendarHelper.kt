/*
 * Picks a starting photo position for a calendar page by comparing the frame's aspect ratio,
 * measured on a 1000 by 1511 page, with the photo's own ratio. It always starts at zoom 1.
 */
package com.raldevio.shop.ui.products.calendar

import com.raldevio.shop.beans.PMCalendarInfo
import com.raldevio.shop.beans.PMPhoto
import com.raldevio.shop.beans.PMPosHolder

class CalendarHelper {
    companion object {
        private const val PAGE_WIDTH = 1000
        private const val PAGE_HEIGHT = 1511
        fun getDefaultPosHolder(calendarInfo: PMCalendarInfo): PMPosHolder {
            val placeholderInfo = calendarInfo.placeholder!!
            val photo = calendarInfo.photo
            // Example: w 0.8 and h 0.5 give 800 / 755.5, about 1.06.
            val frameProportion =
                (placeholderInfo.w * PAGE_WIDTH) / (placeholderInfo.h * PAGE_HEIGHT)
            val photoProportion = getPhotoProportion(photo)
            val defY: Float
            val defX: Float
            // A frame wider than the photo centres the vertical offset (y 0.5). Otherwise the
            // horizontal offset is centred.
            if (frameProportion > photoProportion) {
                defX = 0F
                defY = 0.5F
            } else {
                defX = 0.5F
                defY = 0F
            }
            val holder = PMPosHolder()
            holder.x = defX
            holder.y = defY
            holder.zoom = 1F
            return holder
        }

        private fun getPhotoProportion(thShopPhoto: PMPhoto?): Float {
            // A missing photo is treated as square.
            if (thShopPhoto == null) return 1f
            return thShopPhoto.picture_width.toFloat() / thShopPhoto.picture_height
        }

    }

}
