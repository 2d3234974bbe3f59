/*
 * Handles a Stripe setup confirmation like the payment handler: only outcome SUCCEEDED gives true,
 * while a null intent or any error shows a toast and gives false.
 */
package com.raldevio.shop.ui.web

import android.content.Intent

import com.raldevio.shop.utils.RaldeVio
import com.stripe.android.Stripe
import com.stripe.android.StripeIntentResult
import com.stripe.android.getSetupIntentResult

suspend fun PMWebFragment.handleSetupIntentResult(
    stripe: Stripe,
    requestCode: Int,
    data: Intent?) {
    runCatching {
        stripe.getSetupIntentResult(requestCode, data!!)
    }.onSuccess { result ->
        callbackJs(result.outcome == StripeIntentResult.Outcome.SUCCEEDED)
    }.onFailure { e ->
        RaldeVio.toast("Setup error: ${e.message}")
        callbackJs(false)
    }
}
