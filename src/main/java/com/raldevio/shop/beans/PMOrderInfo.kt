/*
 * Serializable record of variant and customizable ids, customize info and a URL.
 */
package com.raldevio.shop.beans

import java.io.Serializable

class PMOrderInfo : Serializable{

    var variant_id:Long = 0
    var customizable_id:Long = 0
    var customize_info: CustomizeInfo? = null
    var url: String? = null
}
