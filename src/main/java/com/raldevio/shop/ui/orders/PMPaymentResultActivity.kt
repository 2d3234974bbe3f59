/*
 * Shows the result of a payment, taken from the launching intent's "STATUS" flag and optional
 * serialized "ORDER" extra. loadDataOnCreate stores both in fields and, on failure, replaces the
 * title, image, message and action-button text. The click handlers set up in initViews read those
 * same fields. The action button opens the order's web page on success or the pay screen again on
 * failure, then this screen closes.
 */
package com.raldevio.shop.ui.orders

import android.content.Intent
import android.os.Build
import com.raldevio.shop.R
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.beans.PMOrder
import com.raldevio.shop.databinding.ActivityPaymentResultBinding
import com.raldevio.shop.ui.web.PMWebActivity
import com.raldevio.shop.utils.RaldeVio

class PMPaymentResultActivity : PMBaseActivity<ActivityPaymentResultBinding>(
    ActivityPaymentResultBinding::inflate
) {
    private var mSuccess: Boolean = false

    private var mOrder: PMOrder? = null

    override fun loadDataOnCreate() {
        // A missing "STATUS" extra counts as false, so the failure layout is shown.
        mSuccess = intent.getBooleanExtra("STATUS", false)
        mOrder = if (intent.hasExtra("ORDER")) {
            // On API 33 and above the class-typed overload is used; older versions cast the
            // untyped result, which throws if the extra holds another type.
            val order = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                intent.getSerializableExtra("ORDER", PMOrder::class.java)
            }
            else {
                intent.getSerializableExtra("ORDER") as PMOrder?
            }
            order
        }
        else null
        if (mSuccess) {
            setTitle(R.string.payment_result_success)
        }
        else {
            setTitle(R.string.payment_result_failed)
            binding.image.setImageResource(R.mipmap.image_shop_pay_fail)
            binding.message.setText(R.string.payment_result_failed_message)
            binding.btnView.setText(R.string.payment_result_redo)
        }
    }

    override fun initViews() {
        super.initViews()

        binding.btnBackToHome.setOnClickListener {
            finish()
        }
        // On success show the order page, otherwise retry the payment
        binding.btnView.setOnClickListener {
            if (mSuccess) {
                val url = RaldeVio.shopWebHost + "orders/" + mOrder?.id
                val intent = Intent(this, PMWebActivity::class.java)
                intent.putExtra("URL", url)
                startActivityForResult(intent, 0)
            }
            else {
                val intent = Intent(this, PMPayOrderActivity::class.java)
                intent.putExtra("DATA", mOrder)
                startActivityForResult(intent, 0)
            }
            finish()
        }
    }
}
