/*
 * Succeeds the same way as PayOrderCallback by starting the pay-order screen with the order and
 * closing the web activity. On failure it toasts the error and also closes the activity, so the
 * web page is left in both cases.
 */
package com.raldevio.shop.ui.web

import android.content.Intent
import com.raldevio.shop.beans.PMOrder
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.orders.PMPayOrderActivity
import com.raldevio.shop.utils.RaldeVio
import java.io.Serializable

internal class PayOrderCallbackFinish(private val webActivity: PMWebActivity) : PMNetworkCallback<PMOrder>() {
    override fun dataLoadSuccess(code: Int, t: PMOrder?) {
        val intent = Intent(webActivity, PMPayOrderActivity::class.java)
        intent.putExtra("DATA", t as Serializable?)
        webActivity.startActivityForResult(intent, 0)
        webActivity.finish()
    }

    override fun dataLoadFail(code: Int, err: PMServerErr?) {
        RaldeVio.toast(err.toString())
        // This finish is the only behaviour that differs from PayOrderCallback.
        webActivity.finish()
    }
}
