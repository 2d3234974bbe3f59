/*
 * Shows a list of coupons and, when opened for an order, applies the tapped coupon to that order.
 * Coupons come from the "COUPONS" intent extra when it holds a non-empty list; otherwise they are
 * fetched from the server. Both paths end in showCoupons, which fills the adapter or shows the
 * empty view. A successful apply posts a UseCouponEvent carrying the returned order over EventBus
 * and closes the screen. showCoupons casts the adapter set in initViews, so initViews must run
 * before any coupons are shown.
 */
package com.raldevio.shop.ui.coupons

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.beans.PMCoupon
import com.raldevio.shop.beans.PMOrder
import com.raldevio.shop.databinding.ActivityShopCouponsBinding
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.adapters.PMCouponsAdapter
import com.raldevio.shop.ui.orders.events.UseCouponEvent
import com.raldevio.shop.utils.RaldeVio
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class PMCouponsActivity : PMBaseActivity<ActivityShopCouponsBinding>(ActivityShopCouponsBinding::inflate) {
    private var mOrderId: Long? = null
    private var mCoupons: List<PMCoupon>? = null
    override fun initViews() {
        super.initViews()
        super.showToolbarBack(binding.shopCouponsTb)
        binding.shopCouponsRv.layoutManager = LinearLayoutManager(this)
        binding.shopCouponsRv.adapter = PMCouponsAdapter()
        val adapter = binding.shopCouponsRv.adapter as PMCouponsAdapter
        adapter.setOnItemClickListener { _, _, position ->
            if ((mOrderId ?: 0L) > 0L) {
                // The position indexes mCoupons, the same list handed to the adapter in
                // showCoupons.
                val coupon = mCoupons!![position]
                PMServerFactory.useCoupon(mOrderId!!, coupon!!.id, object : PMNetworkCallback<PMOrder>() {
                    override fun dataLoadSuccess(code: Int, t: PMOrder?) {
                        EventBus.getDefault().post(UseCouponEvent(t))
                        finish()
                    }

                    override fun dataLoadFail(code: Int, err: PMServerErr) {
                        RaldeVio.toast(err.toString())
                    }
                })
            }
        }
    }

    override fun loadDataOnCreate() {
        // A missing ORDER_ID gives 0, which turns off coupon application in the click handler.
        mOrderId = intent.getLongExtra("ORDER_ID", 0L)
        val intent: Intent = intent
        var serializable: Serializable? = null
        if (intent.hasExtra("COUPONS")) {
            // The typed getter only exists from API 33 on
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                serializable = intent.getSerializableExtra("COUPONS", ArrayList::class.java)
            } else {
                @Suppress("DEPRECATION")
                val serializableExtra = intent.getSerializableExtra("COUPONS")
                if (serializableExtra != null) {
                    serializable = serializableExtra as ArrayList<*>
                }
            }
        }
        // The cast does not check the element types. A missing extra leaves null here, which leads
        // to loadCoupons.
        @Suppress("UNCHECKED_CAST")
        mCoupons = serializable as List<PMCoupon>?
        if ((mCoupons?.isNotEmpty() == true)) {
            showCoupons()
        } else {
            loadCoupons()
        }
    }

    private fun loadCoupons() {
        PMServerFactory.getCoupons(object : PMNetworkCallback<List<PMCoupon>>() {
            override fun dataLoadSuccess(code: Int, t: List<PMCoupon>?) {
                mCoupons = t
                showCoupons()
            }

            // Failures are ignored, so the screen stays as it was.
            override fun dataLoadFail(code: Int, err: PMServerErr) {}
        })
    }

    private fun showCoupons() {
        // A null or empty list only shows the empty view and does not clear the adapter.
        if ((mCoupons?.size ?: 0) < 1) {
            binding.shopCouponsEmpty.visibility = View.VISIBLE
        } else {
            val adapter = binding.shopCouponsRv.adapter as PMCouponsAdapter
            adapter.setList(mCoupons)
            binding.shopCouponsEmpty.visibility = View.GONE
        }
    }
}
