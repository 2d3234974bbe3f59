/*
 * Common read-only view of a billing product's id, currency code, billing period and free-trial
 * period.
 */
package com.seltanex.soltefen.views.VideoSpace.helper

interface ProductDetailsInterface {
    fun getSku(): String
    fun getPriceCurrencyCode(): String?
    fun getSubscriptionPeriod(): String?
    fun getFreeTrialPeriod(): String?
}
