/*
 * Minimum version text and a locale array for a device. Both are nullable.
 */
package com.raldevio.shop.beans

import java.io.Serializable

class PMUseableDevice : Serializable {
    var min_version:String? = null
    var locale:Array<String>? = null
}
