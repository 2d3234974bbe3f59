package com.raldevio.shop.beans

import java.io.Serializable

/**
 * A step of a shipment's tracking: what happened and when.
 */
class PMTrackingDetail : Serializable {
    var context: String? = null
    var time: String? = null
}
