/*
 * Serializable holder for the android device entry, which may be null.
 */
package com.raldevio.shop.beans

import java.io.Serializable

class PMUseable : Serializable {
    var android:PMUseableDevice? = null
}
