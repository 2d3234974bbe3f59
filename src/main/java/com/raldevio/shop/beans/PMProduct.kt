/*
 * Serializable product with price config, images, availability and customization extras. valid
 * defaults to true, while customizable stays null until set, so null and false differ.
 */
package com.raldevio.shop.beans

import java.io.Serializable

class PMProduct : Serializable {

    var id: Long = 0 // ID

    var name: String? = null

    var config: PMProductConfig? = null

    var description: String? = null

    var image:PMImage? = null

    var images:List<PMImage>? = null

    var valid: Boolean = true

    var useable: PMUseable? = null

    // 定制相关服务
    var customizable: Boolean? = null
    var extra: PMProductExtra? = null
}
