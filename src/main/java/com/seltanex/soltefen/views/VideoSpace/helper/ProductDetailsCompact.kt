/*
 * Puts either a legacy SkuDetails or a newer ProductDetails behind one interface, so callers can
 * read id, currency, billing period, trial period and one-time price without knowing which billing
 * API produced the product. The sealed hierarchy has two cases. SkuDetailType reads the values
 * straight from its SKU. ProductDetailType takes its subscription values from the pricing phases
 * of the first subscription offer only. There, a first phase that costs zero micros is treated as
 * a free trial.
 */
package com.seltanex.soltefen.views.VideoSpace.helper

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

sealed class ProductDetailsCompact:ProductDetailsInterface {
    /** The formatted price of a one-time (in-app) product. */
    abstract fun getOneTimePurchaseOfferPrice(): String?

    class SkuDetailType(val skuDetails:SkuDetails):ProductDetailsCompact(){
        override fun getSku(): String = skuDetails.sku
        override fun getPriceCurrencyCode(): String = skuDetails.priceCurrencyCode
        override fun getSubscriptionPeriod(): String = skuDetails.subscriptionPeriod
        override fun getFreeTrialPeriod(): String = skuDetails.freeTrialPeriod
        override fun getOneTimePurchaseOfferPrice(): String = skuDetails.price
    }

    class ProductDetailType(val productDetails:ProductDetails):ProductDetailsCompact(){
        // Null for a subscription, which has no one-time offer.
        override fun getOneTimePurchaseOfferPrice(): String? = productDetails.oneTimePurchaseOfferDetails?.formattedPrice

        /**
         * Looks only at the first subscription offer and returns its pricing phase at index, or
         * null when the product has no subscription offers.
         */
        private fun getPhase(index:Int) = productDetails
            .subscriptionOfferDetails?.get(0)
            ?.pricingPhases
            ?.pricingPhaseList?.get(index)

        override fun getSku(): String = productDetails.productId
        override fun getPriceCurrencyCode(): String? = getPhase(0)?.priceCurrencyCode
        /**
         * A free first phase means a trial, so the paid period comes from the next phase. For
         * example, phases [0 micros P1W, paid P1M] give P1M, and a paid first phase P1Y gives P1Y.
         */
        override fun getSubscriptionPeriod():String? {
            return if(getPhase(0)?.priceAmountMicros == 0L){
                getPhase(1)?.billingPeriod
            }else{
                getPhase(0)?.billingPeriod
            }
        }
        /**
         * Returns the first phase's period only when that phase costs 0 micros. For example, [0
         * micros P1W, paid P1M] gives P1W, and a product with no free first phase gives null.
         */
        override fun getFreeTrialPeriod():String? {
            return if(getPhase(0)?.priceAmountMicros == 0L){
                getPhase(0)?.billingPeriod
            }else{
                null
            }
        }
    }
}
