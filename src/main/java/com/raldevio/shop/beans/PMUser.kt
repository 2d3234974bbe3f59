/*
 * Singleton holding a VIP flag and thBaby. thBaby starts as a new PMBaby only if RaldeVio.IS_DEBUG
 * is true.
 */
package com.raldevio.shop.beans

import com.raldevio.shop.utils.RaldeVio

object PMUser {
    var isVIP:Boolean = false
    var thBaby: PMBaby? = if (RaldeVio.IS_DEBUG) PMBaby() else null

}
