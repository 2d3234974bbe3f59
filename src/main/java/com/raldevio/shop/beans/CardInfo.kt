/*
 * Holds a nullable card number and expiry date, compared by value as a data class.
 */
package com.raldevio.shop.beans

data class CardInfo(val card_no:String?,val exp_date:String?)
