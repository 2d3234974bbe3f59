/*
 * Serializable shipment record tied to an order id. It holds receiver details, costs, carrier
 * tracking data and timestamps.
 */
package com.raldevio.shop.beans

import java.io.Serializable
import java.util.Date

class PMShipment : Serializable {

    var id: Long = 0 // Long

    var order_id: Long = 0 // Long

    var receiver_country: String? = null // string

    /**
     * Province, city and district are Int codes defaulting to 0, while receiver_country is a
     * string.
     */
    var receiver_province: Int = 0

    var receiver_city: Int = 0

    var receiver_district: Int = 0

    var receiver_address: String? = null // String

    var receiver_full_address: String? = null // String

    var receiver_name: String? = null // String

    var receiver_phone: String? = null // String

    var shipping_cost: Float = 0f

    /**
     * Null until set. shipped_at, created_at and updated_at are all nullable Date values.
     */
    var shipped_at: Date? = null

    var shipping_method: String? = null // string

    var shipping_company: String? = null // string

    var tracking_number: String? = null // string

    var currency: String? = null // string

    var created_at: Date? = null

    var updated_at: Date? = null

    var supplier_shipping_cost: Float = 0f // 供货商方面的费用

    var checked: Int = 0

    var tracking_details: List<PMTrackingDetail>? = null // 物流相关
}
