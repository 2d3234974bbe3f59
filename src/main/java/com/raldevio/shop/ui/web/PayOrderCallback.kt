/*
 * After a successful order request, opens the pay-order screen with the order under the "DATA"
 * extra and closes the web activity. On failure it only toasts the error and leaves the page open.
 */
package com.raldevio.shop.ui.web

import android.content.Intent
import com.raldevio.shop.beans.PMOrder
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.orders.PMPayOrderActivity
import com.raldevio.shop.utils.RaldeVio
import java.io.Serializable

internal class PayOrderCallback(private val webActivity: PMWebActivity) : PMNetworkCallback<PMOrder>() {
    override fun dataLoadSuccess(code: Int, t: PMOrder?) {
        val intent = Intent(webActivity, PMPayOrderActivity::class.java)
        // A null order is put in as a null extra.
        intent.putExtra("DATA", t as Serializable?)
        webActivity.startActivityForResult(intent, 0)
        webActivity.finish()
    }

    override fun dataLoadFail(code: Int, err: PMServerErr?) {
        RaldeVio.toast(err.toString())
    }
}
