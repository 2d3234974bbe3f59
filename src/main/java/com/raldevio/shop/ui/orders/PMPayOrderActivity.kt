/*
 * Runs the checkout step for one order: it shows the order's amounts and coupon state, lets the
 * user pick a payment channel, asks the server to start payment, then hands off to that channel's
 * SDK or a web page. The order arrives as a serializable "DATA" extra and is replaced whenever a
 * coupon is applied (via UseCouponEvent) or removed (via a server call), and each replacement
 * redraws the amounts. Overseas users see PayPal and Stripe, others see Alipay and WeChat Pay. The
 * Stripe path keeps a card input widget filled either from a saved card or from a formatted entry
 * form. Every channel's outcome ends in onPayResult, which logs, broadcasts the order change,
 * opens the result screen and finishes; EventBus registration in initViews is paired with
 * unregistration in onDestroy.
 */
package com.raldevio.shop.ui.orders

import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.alipay.sdk.app.PayTask
import com.raldevio.shop.R
import com.raldevio.shop.StripeCardHelper
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.beans.PMCoupon
import com.raldevio.shop.beans.PMOrder
import com.raldevio.shop.databinding.ActivityShopPayOrderBinding
import com.raldevio.shop.events.PMLogEvent
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.coupons.PMCouponsActivity
import com.raldevio.shop.ui.orders.events.OrderStateChangedEvent
import com.raldevio.shop.ui.orders.events.UseCouponEvent
import com.raldevio.shop.ui.web.PMWebActivity
import com.raldevio.shop.utils.PMStrUtils
import com.raldevio.shop.utils.RaldeVio
import com.raldevio.shop.wxapi.WXPayEntryActivity
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.Serializable
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PMPayOrderActivity :
    PMBaseActivity<ActivityShopPayOrderBinding>(ActivityShopPayOrderBinding::inflate) {

    /**
     * Current order; it stays null only when the "DATA" extra is missing. Coupon removal, payment
     * and onPayResult unwrap it with !!, so they need it set.
     */
    private var mOrder: PMOrder? = null
    /**
     * Coupons returned by the server; null until the fetch succeeds, and the label then shows a
     * count of 0.
     */
    private var mCoupons: List<PMCoupon>? = null

    override fun initViews() {
        super.initViews()
        showToolbarBack(binding.toolbar)
        // The same label toggles: if the order already carries a coupon discount, a tap removes
        // it, otherwise the coupon picker opens.
        binding.couponCount.setOnClickListener {
            val discount = mOrder?.getCouponDiscount()
            if (discount == null) {
                selectCoupon()
            } else {
                notUseCoupon(discount.id)
            }
        }

        binding.alipayLayout.setOnClickListener {
            setPayType(PAY_TYPE_ALIPAY)
        }
        binding.wechatPayLayout.setOnClickListener {
            setPayType(PAY_TYPE_WECHAT_PAY)
        }
        binding.paypalLayout.setOnClickListener {
            setPayType(PAY_TYPE_PAYPAL)
        }

        binding.stripeLayout.setOnClickListener {
            setPayType(PAY_TYPE_STRIPE)
        }

        binding.btnBuy.setOnClickListener {
            payNow()
        }

        // Needed for onEvent(UseCouponEvent) to be delivered; onDestroy undoes it.
        EventBus.getDefault().register(this)
    }

    override fun loadDataOnCreate() {
        // API 33 and up (above S_V2) use the typed getSerializableExtra overload; older versions
        // use the untyped one with a nullable cast.
        mOrder = if (intent.hasExtra("DATA")) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                intent.getSerializableExtra("DATA", PMOrder::class.java)
            } else {
                intent.getSerializableExtra("DATA") as PMOrder?
            }
        } else null

        // Stripe setup happens only for overseas users. If initStrip calls finish(), that only
        // schedules closing, so refreshOrderInfo below still runs.
        if (RaldeVio.isOverseaUser()) {
            //初始化Stripe
            initStrip()
        }

        refreshOrderInfo()
    }


    private var mStripeKey: String? = null


    /**
     * Stays null for non-overseas users or when no key exists; payWithStripe refuses to confirm
     * while it is null.
     */
    private var launcher: PaymentLauncher? = null

    /**
     * Initialises the Stripe SDK with the stored key and builds the launcher whose callback
     * receives every Stripe confirmation started by payWithStripe.
     */
    private fun initStrip() {
        mStripeKey = RaldeVio.stripeKey
        if (TextUtils.isEmpty(mStripeKey)){
            RaldeVio.toast(getString(R.string.toast_stripe_params_error))
            finish()
            return
        }

        PaymentConfiguration.init(
            this,
            mStripeKey!!
        )

        launcher = PaymentLauncher.create(
            this,
            mStripeKey!!,
            null
        ) { paymentResult ->
            when (paymentResult) {
                is PaymentResult.Completed -> {
                    RaldeVio.toast(getString(R.string.pay_result_success))

                    // When the card came from the entry form, the typed number and date are
                    // stripped of separators and stored through StripeCardHelper, which getShopOCN
                    // and getShopOCD read back.
                    if(showCreate){
                        val no = binding.stripeSubLayout.createNumberEditText.text.toString().trim()
                        val date = binding.stripeSubLayout.createCardDateEditText.text.toString().trim()
                        saveCardNumberAndDate(textToCardNumber(no), textToDate(date))
                    }

                }
                is PaymentResult.Canceled -> {
                    RaldeVio.toast( getString(R.string.pay_result_canceled))

                }
                is PaymentResult.Failed -> {
                    // A failure without a message falls back to the generic parameter-error text.
                    val msg = paymentResult.throwable.message ?: getString(R.string.toast_stripe_params_error)
                    RaldeVio.toast(msg)
                }
            }

            // Only Completed counts as success; Canceled and Failed both open the result screen as
            // a failure.
            onPayResult(paymentResult is PaymentResult.Completed)
        }
    }

    private fun saveCardNumberAndDate(cardNumber: String?,cardDate: String?) {
        StripeCardHelper.saveCardInfo(cardNumber,cardDate)
    }

    /**
     * Redraws the id and all amounts in the shipment's currency. It also refetches coupons and
     * posts a log event, so each order replacement repeats both.
     */
    private fun refreshOrderInfo() {
        binding.orderId.text = mOrder?.id?.toString()

        getCouponsAndGifts()

        val shipments = mOrder?.shipment
        binding.orderDetailAmountRoot.itemTotal.text = PMStrUtils.formatCurrency(
            mOrder?.item_total,
            shipments?.currency
        )
        binding.orderDetailAmountRoot.shippingTotal.text =
            PMStrUtils.formatCurrency(mOrder?.shipping_total, shipments?.currency)
        // The discount is shown as a minus sign plus its absolute value, so a stored -5 and a
        // stored 5 both appear as "-" followed by the formatted 5; null counts as 0.
        binding.orderDetailAmountRoot.discountTotal.text =
            "-" + PMStrUtils.formatCurrency(
                abs(mOrder?.discount_total ?: 0f),
                shipments?.currency
            )

        val total = PMStrUtils.formatCurrency(mOrder?.total, shipments?.currency)
        binding.orderDetailAmountRoot.total.text = total

        binding.summary.text = total

        EventBus.getDefault().post(PMLogEvent("click_shop_submit_order", mOrder?.id?.toString()))
    }

    /**
     * With a coupon discount applied, the label turns red and offers removal without a drawable;
     * otherwise it shows how many coupons are available.
     */
    private fun refreshCoupons() {
        val couponDiscount = mOrder?.getCouponDiscount()

        if (couponDiscount != null) {
            binding.couponCount.setTextColor(ContextCompat.getColor(this, R.color.shop_red))
            binding.couponCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.couponCount.setText(R.string.pay_order_not_use_coupon)
        } else {
            binding.couponCount.setTextColor(ContextCompat.getColor(this, R.color.deputy_text_color))
            binding.couponCount.text =
                getString(R.string.pay_order_coupon_count, mCoupons?.size ?: 0)
        }
    }

    private fun getCouponsAndGifts() {
        PMServerFactory.getCoupons(object : PMNetworkCallback<List<PMCoupon>>() {
            override fun dataLoadSuccess(code: Int, t: List<PMCoupon>?) {
                mCoupons = t
                refreshCoupons()
            }

            // A failed fetch is ignored, leaving mCoupons and the label as they were.
            override fun dataLoadFail(code: Int, err: PMServerErr) {

            }

        })
    }

    private fun selectCoupon() {
        val intent = Intent(this, PMCouponsActivity::class.java)
        // Copied into an ArrayList so the list goes into the Intent as a Serializable extra.
        intent.putExtra("COUPONS", mCoupons?.let { ArrayList(it) })
        intent.putExtra("ORDER_ID", mOrder?.id as Serializable?)
        startActivityForResult(intent, 0)
    }

    /**
     * The server answers with the updated order, which replaces mOrder and triggers a full redraw;
     * both the order and the coupon id are unwrapped with !!.
     */
    private fun notUseCoupon(couponId: Long?) {
        PMServerFactory.notUseDiscount(
            mOrder!!.id,
            couponId!!,
            object : PMNetworkCallback<PMOrder>() {
                override fun dataLoadSuccess(code: Int, t: PMOrder?) {
                    mOrder = t
                    refreshOrderInfo()
                }

                override fun dataLoadFail(code: Int, err: PMServerErr) {
                    RaldeVio.toast(err.toString())
                }

            })
    }

    /**
     * Runs on the main thread and takes the order carried by the event as the new current order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UseCouponEvent) {
        mOrder = event.order
        refreshOrderInfo()
    }

    /**
     * Removes spaces and dashes, e.g. "4242 4242-4242" becomes "424242424242"; empty or null input
     * gives null.
     */
    private fun textToCardNumber(content: String?): String? {
        if (TextUtils.isEmpty(content)) return null

        var temp = (content ?: "")

        temp = Regex(" ").replace(temp, "")
        temp = Regex("-").replace(temp, "")

        return temp
    }

    /**
     * Removes dashes and slashes, e.g. "12/25" becomes "1225"; empty or null input gives null.
     */
    private fun textToDate(content: String?): String? {
        if (TextUtils.isEmpty(content)) return null

        var temp = (content ?: "")
        temp = Regex("-").replace(temp, "")
        temp = Regex("/").replace(temp, "")
        return temp
    }

    /**
     * For Stripe, the card is validated first and pushed into the card widget, which payWithStripe
     * reads after the server replies. Then the server is asked to start payment with the chosen
     * channel.
     */
    private fun payNow() {
        var cardNumber: String = ""
        var expMonth: String = ""
        var code: String = ""
        if (TextUtils.equals(PAY_TYPE_STRIPE, mPayType)) {
            if (showCreate){
                val no = binding.stripeSubLayout.createNumberEditText.text.toString().trim()
                val date = binding.stripeSubLayout.createCardDateEditText.text.toString().trim()
                code = binding.stripeSubLayout.createCodeEditText.text.toString().trim()
                cardNumber = textToCardNumber(no) ?: ""
                expMonth = textToDate(date) ?:""

                // Checks run in order: at least 12 digits after stripping, raw date text of
                // exactly 5 characters such as "12/25", and a CVC of 3 or 4 characters.
                if (cardNumber.length < 12) {
                    RaldeVio.toast(getString(R.string.toast_input_card_number))
                    return
                }
                if (date.length != 5) {
                    RaldeVio.toast(getString(R.string.toast_input_card_end_date))
                    return
                }

                if (code.length !in 3..4){
                    RaldeVio.toast(getString(R.string.toast_input_card_code))
                    return
                }
            }else{
                // Saved-card branch: only the CVC is typed, while the number and date come from
                // the stored values.
                code = binding.stripeSubLayout.cardCodeEditText.text.toString()

                if (TextUtils.isEmpty(code)){
                    RaldeVio.toast(getString(R.string.toast_input_card_code))
                    return
                }
                cardNumber = getShopOCN() ?: ""
                expMonth = getShopOCD()?:""
            }

            setCardInputInfo(cardNumber, expMonth)
            binding.stripeSubLayout.cardInput.setCvcCode(code)

        }

        hideSoftInput()

        // A null mPayType is sent as an empty string. The response map carries either a paid flag
        // or the fields the chosen channel needs.
        PMServerFactory.payOrder(mOrder!!.id, mPayType?:"", object : PMNetworkCallback<Map<String, Any?>?>() {
            override fun dataLoadSuccess(code: Int, t: Map<String, Any?>?) {
                val paid = t?.get("paid")
                // Only a Boolean true matches; a string "true" does not, and then the response
                // falls through to the channel branch.
                if (paid == true) {
                    onPayResult(true)
                    return
                }
                when (mPayType) {
                    PAY_TYPE_WECHAT_PAY -> {
                        payWithWechatPay(t)
                    }
                    PAY_TYPE_PAYPAL -> {
                        payWithPaypal(t?.get("url")?.toString())
                    }
                    PAY_TYPE_ALIPAY -> {
                        payWithAlipay(t?.get("alipay_secure_params")?.toString())
                    }
                    PAY_TYPE_STRIPE -> {
                        payWithStripe(t?.get("client_secret")?.toString())
                    }
                }
            }

            override fun dataLoadFail(code: Int, err: PMServerErr) {
                RaldeVio.toast(err.toString())
            }

        })

        // Posted right after the request is sent, before any response arrives.
        EventBus.getDefault().post(PMLogEvent("click_shop_order_payment", mPayType))
    }

    /**
     * PayTask.pay blocks, so it runs on the IO dispatcher and the outcome is handled back on Main.
     * The outcome counts as success only when the returned string contains "{9000}", and a null
     * result counts as failure.
     */
    private fun payWithAlipay(params: String?) {
        if (TextUtils.isEmpty(params)) {
            RaldeVio.toast(getString(R.string.toast_stripe_params_error))
            return
        }

        this.lifecycleScope.launch(Dispatchers.IO) {
            val task = PayTask(this@PMPayOrderActivity)
            val result = task.pay(params, true)
            lifecycleScope.launch(Dispatchers.Main) {
                onPayResult(result?.contains("{9000}") == true)
            }
        }
    }

    private fun payWithWechatPay(data: Map<String, *>?) {
        val appId = data?.get("appid")
        // A missing appid formats as "null", so the isEmpty check passes; it is the String type
        // check that rejects a missing or non-string value.
        if (TextUtils.isEmpty("$appId") || appId !is String) {
            RaldeVio.toast(getString(R.string.toast_stripe_params_error))
            return
        }

        val api = WXAPIFactory.createWXAPI(this, appId)

        //需要在接收response的Activity中注册
        WXPayEntryActivity.registerWXAPIEventHandler(object : IWXAPIEventHandler {
            override fun onReq(p0: BaseReq?) {

            }

            override fun onResp(resp: BaseResp?) {
                if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    onPayResult(resp.errCode == 0)
                }
            }

        }, api)

        val req = PayReq()
        req.appId = appId
        // data is non-null here because appId was read from it and passed the String check.
        req.partnerId = data!!["partnerid"]?.toString()
        req.prepayId = data["prepayid"]?.toString()
        req.nonceStr = data["noncestr"]?.toString()
        req.timeStamp = data["timestamp"]?.toString()
        req.packageValue = data["package"]?.toString()
        req.sign = data["sign"]?.toString()

        api.sendReq(req)
    }

    /**
     * Builds Stripe confirm params from the widget's card and the server's client secret. The
     * outcome arrives in the launcher callback set up in initStrip.
     */
    private fun payWithStripe(clientSecret: String?) {

        val cardInputWidget = binding.stripeSubLayout.cardInput
        val cardParams = cardInputWidget.paymentMethodCreateParams
        // paymentMethodCreateParams is null when the widget does not hold a complete card, and the
        // payment then stops with a toast.
        if (cardParams == null || launcher == null || TextUtils.isEmpty(clientSecret)) {
            RaldeVio.toast(getString(R.string.toast_stripe_params_error))
            return
        }

        val params = ConfirmPaymentIntentParams
            .createWithPaymentMethodCreateParams(cardParams, clientSecret!!)

        launcher?.confirm(params)
    }

    /**
     * Opens the PayPal URL in the in-app web screen; a null URL is passed through unchanged.
     */
    private fun payWithPaypal(url: String?) {
        val intent = Intent(this, PMWebActivity::class.java)
        intent.putExtra("URL", url)
        intent.putExtra("PAYPAL", true)
        startActivityForResult(intent, RESULT_PAYPAL)
    }

    /**
     * Only the PayPal request code is handled. It needs RESULT_OK plus both token and payer_id to
     * continue, and any other return opens the result screen as a failure.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_PAYPAL) {
            if (resultCode == RESULT_OK) {
                val token = data?.getStringExtra("token")
                val payerId = data?.getStringExtra("payer_id")
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(payerId)) {
                    onPaypalSuccess(token!!, payerId!!)
                    return
                }
            }
            onPayResult(false)
        }
    }

    /**
     * The server confirms the PayPal payment. On failure only a toast is shown, and the screen
     * stays open without a result screen.
     */
    private fun onPaypalSuccess(token: String, payerId: String) {
        PMServerFactory.doPayPal(
            mOrder!!.id,
            token,
            payerId,
            object : PMNetworkCallback<ResponseBody>() {
                override fun dataLoadSuccess(code: Int, t: ResponseBody?) {
                    onPayResult(true)
                }

                override fun dataLoadFail(code: Int, err: PMServerErr) {
                    RaldeVio.toast(err.toString())
                }

            })
    }

    /**
     * Common end of every payment path: logs, tells listeners the order changed, opens the result
     * screen with the status and order, then closes this screen.
     */
    internal fun onPayResult(success: Boolean) {
        EventBus.getDefault().post(PMLogEvent("shop_order_payment_complete", mPayType))

        EventBus.getDefault().post(OrderStateChangedEvent(mOrder!!.id))

        val intent = Intent(this, PMPaymentResultActivity::class.java)
        intent.putExtra("STATUS", success)
        intent.putExtra("ORDER", mOrder)
        startActivityForResult(intent, 0)

        finish()
    }

    /**
     * True when the card entry form is shown instead of the saved-card summary. It is set from
     * whether a saved number exists and forced true in setPayType when the widget cannot build a
     * card.
     */
    private var showCreate = false

    private  fun getShopOCN(): String? {
        return StripeCardHelper.getCardNum()
    }

    private fun getShopOCD(): String? {
        return StripeCardHelper.getExpDate()
    }

    /**
     * Groups digits in fours from the left, e.g. "424242424242" becomes "4242 4242 4242" and
     * "123456" becomes "1234 56". Existing spaces are dropped first.
     */
    private fun cardNumberToText(no: String?): String? {
        if (TextUtils.isEmpty(no)) return null

        var no = Regex(" ").replace(no!!, "")

        val builder = StringBuilder()
        var i = (no.length - 1)
        while (i >= 0) {
            builder.insert(0, no[i])
            //每隔4个数字插入一个空格
            if (i != 0 && (i % 4) == 0) builder.insert(0, " ")
            i--
        }

        return builder.toString()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (RaldeVio.isOverseaUser()) {
            // Must be set before setPayType, which reads it to choose between the form and the
            // summary.
            showCreate = TextUtils.isEmpty(getShopOCN())
            setPayType(PAY_TYPE_STRIPE)
            refreshStripeCardIcon()
            //海外用户显示Stripe 信用卡支付
            binding.alipayLayout.visibility = View.GONE
            binding.wechatPayLayout.visibility = View.GONE
        } else {
            setPayType(PAY_TYPE_WECHAT_PAY)
            //非海外用户默认微信支付，隐藏 paypal 和 Stripe 支付
            binding.paypalLayout.visibility = View.GONE
            binding.stripeLayout.visibility = View.GONE
        }


        //Stripe

        binding.stripeSubLayout.createNumberEditText.addTextChangedListener(object : CustomTextWatcher() {
            private var lastLength = 0

            override fun onTextChanged(s: Editable?) {
                try {
                    val str = s.toString()

                    var temp = cardNumberToText(str)

                    if ((temp?.length ?: 0) > 0
                        && (str.length > lastLength)
                        && !TextUtils.equals(str, temp)
                    ) {
                        binding.stripeSubLayout.createNumberEditText.setText(temp)
                        binding.stripeSubLayout.createNumberEditText.setSelection(temp?.length ?: 0)
                    }

                    val number = textToCardNumber(temp)
                    // The widget only gets the number once more than 6 digits are typed, which is
                    // enough for refreshStripeCardIcon to show a brand; until then it is cleared.
                    if (number?.length ?: 0 > 6) {
                        binding.stripeSubLayout.cardInput.setCardNumber(number)
                    } else {
                        binding.stripeSubLayout.cardInput.setCardNumber("")
                    }

                    refreshStripeCardIcon()

                    lastLength = binding.stripeSubLayout.createNumberEditText.text.length
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // A shorter text than last time means a deletion, and dateToText then returns the text
        // unchanged so the slash can be deleted. Typing "1225" shows "12/25".
        binding.stripeSubLayout.createCardDateEditText.addTextChangedListener(object : CustomTextWatcher() {
            private var previousLength = 0

            override fun onTextChanged(s: Editable?) {
                val cursorPosition = s?.length ?: 0

                try {

                    val temp = dateToText(s.toString(), previousLength > cursorPosition)

                    // Rewrites only when formatting changed the length, e.g. "12" becomes "12/";
                    // the cursor then moves to the end.
                    if (cursorPosition != temp.length) {
                        binding.stripeSubLayout.createCardDateEditText.setText(temp)
                        binding.stripeSubLayout.createCardDateEditText.setSelection(
                            binding.stripeSubLayout.createCardDateEditText.text.length
                        )
                    }

                    previousLength = binding.stripeSubLayout.createCardDateEditText.text.length

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

    }

    /**
     * Sends afterTextChanged to a single abstract onTextChanged(Editable?), which differs from
     * TextWatcher's own onTextChanged by its parameters.
     */
    private abstract class CustomTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            onTextChanged(s)
        }

        abstract fun onTextChanged(s: Editable?)
    }

    /**
     * cardDate must hold at least four digits as MMYY, e.g. "1225" gives month 12 and year 25. An
     * empty date leaves the expiry unset.
     */
    private fun setCardInputInfo(cardNumber: String?, cardDate: String?) {
        binding.stripeSubLayout.cardInput.setCardNumber(cardNumber)
        if (!TextUtils.isEmpty(cardDate)) {
            binding.stripeSubLayout.cardInput.setExpiryDate(
                cardDate!!.substring(0, 2).toInt(),
                cardDate.substring(2, 4).toInt()
            )
        }
    }

    /**
     * When typing, it strips separators and inserts a slash after two month digits: "1" stays "1",
     * "12" becomes "12/", "122" becomes "12/2". When deleting, the input comes back as is.
     */
    private fun dateToText(content: String, isDelete: Boolean): String {
        if (TextUtils.isEmpty(content)) return ""

        var temp = content
        val builder = StringBuilder()

        if (!isDelete) {
            temp = Regex("-").replace(temp, "")
            temp = Regex("/").replace(temp, "")

            // A first digit above '1' cannot start a two-digit month, so it is padded: "5" becomes
            // "05/".
            if (temp[0] > '1') {
                temp = "0$temp"
            }

            builder.append(temp[0])
            if (temp.length > 1) {
                builder.append(temp[1]).append("/")
            } else {
                return builder.toString()
            }

            if (temp.length > 2) {
                builder.append(temp.substring(2))
            }

            temp = builder.toString()
        }
        return temp
    }

    /**
     * One of the PAY_TYPE constants. It is sent to the server and picks the payment branch, and
     * stays null until onAttachedToWindow calls setPayType.
     */
    private var mPayType: String? = null

    /**
     * Resets all four check icons and marks the chosen one. For Stripe, it fills the widget from
     * the saved card and shows either the entry form or the saved-card summary.
     */
    private fun setPayType(payType: String) {
        mPayType = payType

        binding.alipaySelect.setImageResource(R.drawable.icon_delivery_address_unselected)
        binding.wechatPaySelect.setImageResource(R.drawable.icon_delivery_address_unselected)
        binding.paypalSelect.setImageResource(R.drawable.icon_delivery_address_unselected)
        binding.stripeSelect.setImageResource(R.drawable.icon_delivery_address_unselected)

        val isStripe = TextUtils.equals(PAY_TYPE_STRIPE, payType)

        if (isStripe) {
            val cardNum = getShopOCN()
            val numberStr = cardNumberToText(cardNum)
            val date = getShopOCD()

            setCardInputInfo(cardNum, date)

            runOnUiThread {
                binding.stripeSubLayout.cardInput.setCvcCode("123")

                // cardParams is null when the widget cannot form a complete card, and then the
                // entry form is shown, prefilled with any saved number and date.
                val cardParams = binding.stripeSubLayout.cardInput.cardParams
                if (showCreate || cardParams == null) {
                    val isExit = !TextUtils.isEmpty(cardNum)
                    binding.stripeSubLayout.cardLayout.visibility = View.GONE
                    binding.stripeSubLayout.createLayout.visibility = View.VISIBLE

                    if (isExit && (cardNum?.length ?: 0) > 0) {
                        binding.stripeSubLayout.createNumberEditText.setText(numberStr)
                        binding.stripeSubLayout.createNumberEditText.setSelection(numberStr?.length ?: 0)

                        // With a saved number, the saved date is also unwrapped and formatted,
                        // e.g. "1225" becomes "12/25".
                        val dateToText = dateToText(date!!, false)
                        binding.stripeSubLayout.createCardDateEditText.setText(dateToText)
                    }

                    showCreate = true
                } else {
                    binding.stripeSubLayout.createLayout.visibility = View.GONE
                    binding.stripeSubLayout.cardLayout.visibility = View.VISIBLE

                    // The summary shows the last four digits and the expiry as MM/YY, e.g. month 3
                    // and year 2027 give "0327" and then "03/27".
                    val cardNumber = StripeHelper.getNumber(cardParams)
                    binding.stripeSubLayout.cardNameTextView.text =
                        " **** ${cardNumber.substring(cardNumber.length - 4)}"

                    val cardDate = "" + "${StripeHelper.getExpMonth(cardParams)}".padStart(2, '0') + "" + ("${StripeHelper.getExpYear(cardParams)}").substring(
                        ("${StripeHelper.getExpYear(cardParams)}").length - 2
                    )
                    val dateToText = dateToText(cardDate, false)
                    binding.stripeSubLayout.cardDateTextView.text = dateToText
                }

                refreshStripeCardIcon()
            }
        }

        // Animates the Stripe sub-layout appearing or disappearing.
        TransitionManager.beginDelayedTransition(binding.stripeLayout)
        binding.stripeSubLayout.stripeSubLayoutRoot.visibility = if (isStripe) {
            View.VISIBLE
        } else {
            View.GONE
        }

        when (payType) {
            PAY_TYPE_ALIPAY -> {
                binding.alipaySelect.setImageResource(R.mipmap.icon_delivery_address_selected)
            }
            PAY_TYPE_WECHAT_PAY -> {
                binding.wechatPaySelect.setImageResource(R.mipmap.icon_delivery_address_selected)
            }
            PAY_TYPE_PAYPAL -> {
                binding.paypalSelect.setImageResource(R.mipmap.icon_delivery_address_selected)
            }
            PAY_TYPE_STRIPE -> {
                binding.stripeSelect.setImageResource(R.mipmap.icon_delivery_address_selected)

            }
        }
    }


    /**
     * The brand is derived from whatever number the widget currently holds and is drawn in both
     * the form and the summary.
     */
    private fun refreshStripeCardIcon() {
        val brand = StripeHelper.getBrand(binding.stripeSubLayout.cardInput)
        binding.stripeSubLayout.createIconImageView.setImageResource(brand.icon)
        binding.stripeSubLayout.cardImageView.setImageResource(brand.icon)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The string values are the channel identifiers sent to the server; RESULT_PAYPAL is the
     * request code that onActivityResult handles.
     */
    companion object{
        private const val PAY_TYPE_ALIPAY = "alipay_secure"
        private const val PAY_TYPE_PAYPAL = "paypal_wap"
        private const val PAY_TYPE_STRIPE = "stripe"
        private const val PAY_TYPE_WECHAT_PAY = "weipay_app"
        private const val RESULT_PAYPAL = 1
    }
}
