/*
 * Holds a card number and expiry date, both of which may be null.
 */
package com.raldevio.shop.ui.web

data class CardInfo(
    val card_no: String?,
    val exp_date: String?,

    )
