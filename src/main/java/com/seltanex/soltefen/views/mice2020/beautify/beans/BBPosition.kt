/*
 * Scales a position and size supplied in server units by ShortVideoEditMeta.SERVER_DIMEN. When a
 * base size is given, x is then moved back by half the base width and y by half the base height,
 * and each is moved forward by 5 dp.
 */
package com.seltanex.soltefen.views.mice2020.beautify.beans

import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.models.ShortVideoEditMeta

class BBPosition {
    var x: Float? = null
    var y: Float? = null
    var width: Float? = null
    var height: Float? = null

    /**
     * Set on the first fitToDevice call, so later calls do nothing and values are never scaled
     * twice.
     */
    private var fited = false

    fun fitToDevice(baseWH: BBPosition?) {
        if(!fited) {
            fited = true

            x?.let {
                x = ShortVideoEditMeta.SERVER_DIMEN * it

                // A non-null base must have its width set here and its height set below, because
                // both are read through !!.
                if (baseWH != null)
                    x = x!! - (baseWH.width!! / 2) + DeviceUtils.dpToPx(5.0)
            }
            y?.let {
                y = ShortVideoEditMeta.SERVER_DIMEN * it

                if (baseWH != null)
                    y = y!! - (baseWH.height!! / 2) + DeviceUtils.dpToPx(5.0)
            }

            width?.let { width = ShortVideoEditMeta.SERVER_DIMEN * it }
            height?.let { height = ShortVideoEditMeta.SERVER_DIMEN * it }
        }
    }
}
