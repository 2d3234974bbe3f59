/*
 * Builds a checkout preview from one or more variant/customizable/quantity requests and lets the
 * user submit it as an order. loadDataOnCreate reads the requests from the intent and asks the
 * server to build the order. Its success callback copies each request's quantity and cart id onto
 * the returned goods, hands them to PMCreateOrderAdapter and computes the total. The adapter's
 * goods groups and selected address are the state that pricing and submission share, and
 * submission needs an address and at least one unit in total. Address changes arrive as EventBus
 * events, so registration in initViews is paired with unregistration in onDestroy.
 */
package com.raldevio.shop.ui.orders

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldevio.shop.R
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.beans.PMCreateOrderParams
import com.raldevio.shop.beans.PMOrder
import com.raldevio.shop.beans.PMOrderWithAddresses
import com.raldevio.shop.databinding.ActivityCreateShopOrderBinding
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.orders.adapters.PMCreateOrderAdapter
import com.raldevio.shop.ui.orders.adapters.PMCreateOrderListener
import com.raldevio.shop.ui.orders.events.ChangeAddressEvent
import com.raldevio.shop.ui.orders.events.CreateAddressEvent
import com.raldevio.shop.ui.orders.events.DelAddressEvent
import com.raldevio.shop.ui.orders.events.FinishCalendarPreviewActivityEvent
import com.raldevio.shop.utils.PMStrUtils
import com.raldevio.shop.utils.RaldeVio
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * You can also use variant_id + customizable_id + quantity to create an order
 * */
@Suppress("UNCHECKED_CAST")
class PMCreateOrderActivity :
    PMBaseActivity<ActivityCreateShopOrderBinding>(ActivityCreateShopOrderBinding::inflate) {

    /**
     * Value of the "FROM" extra; it is only compared against "PMCalendarPreviewActivity" after a
     * successful submit.
     */
    private var mFrom: String? = null
    /**
     * Set when the built order contains any inactive goods and never cleared, so once set the
     * submit button stays disabled for the life of this screen.
     */
    private var mHasInactiveItem = false
    /**
     * Request codes for the two address screens; this screen updates its address from the EventBus
     * subscribers below.
     */
    private val REQUEST_CODE_ADD_ADDRESS = 1
    private var REQUEST_CODE_SELECT_ADDRESS = 0

    override fun initViews() {
        super.initViews()
        showToolbarBack(binding.toolbar)
        binding.btnSubmit.setOnClickListener {
            val adapter = binding.recyclerView.adapter as PMCreateOrderAdapter
            // With no address selected, tapping submit opens the add-address screen instead of
            // submitting.
            if (adapter.mAddress == null) {
                addAddress()
                return@setOnClickListener
            }

            // One param per goods line, each carrying the selected address id; only positive cart
            // ids are collected, so goods with cart id 0 add nothing to cartIDs.
            val params = ArrayList<PMCreateOrderParams>()
            val cartIDs = ArrayList<Long>()
            var count = 0
            adapter.mOrderGoodsGroup!!.forEach { group ->
                group.items!!.forEach { goods ->
                    params.add(
                        PMCreateOrderParams(
                            goods.variant_id, goods.customizable_id, goods.quantity,
                            adapter.mAddress!!.id
                        )
                    )
                    if (goods.shopping_cart_id > 0L) {
                        cartIDs.add(goods.shopping_cart_id)
                    }
                    // Sums units, not lines: lines with quantities 2 and 0 give count 2, and the
                    // quantity-0 line is still sent as a param.
                    count += goods.quantity
                }
            }
            // Reached when every line has quantity 0 or there are no lines; nothing is sent to the
            // server.
            if (count < 1) {
                RaldeVio.toast(getString(R.string.shopping_cart_prompt_none))
                return@setOnClickListener
            }

            PMServerFactory.submitOrder(params, cartIDs, object : PMNetworkCallback<PMOrder>() {
                override fun dataLoadSuccess(code: Int, t: PMOrder?) {
                    // When opened from the calendar preview, posts
                    // FinishCalendarPreviewActivityEvent for its subscribers before moving on to
                    // payment.
                    if (TextUtils.equals(mFrom, "PMCalendarPreviewActivity")) {
                        EventBus.getDefault().post(FinishCalendarPreviewActivityEvent())
                    }
                    val intent = Intent(this@PMCreateOrderActivity, PMPayOrderActivity::class.java)
                    // The created order is passed to PMPayOrderActivity, and this screen finishes
                    // right after starting it.
                    intent.putExtra("DATA", t as Serializable?)
                    startActivityForResult(intent, 0)
                    finish()
                }

                // A failed submit shows the error text and closes the screen, discarding the
                // preview.
                override fun dataLoadFail(code: Int, err: PMServerErr?) {
                    RaldeVio.toast(err.toString())
                    finish()
                }
            })
        }
        // Unregistered in onDestroy; the subscribers below cast the recycler's adapter, which
        // loadDataOnCreate sets.
        EventBus.getDefault().register(this)
    }

    override fun loadDataOnCreate() {
        // Two entry forms: a serialized list of params under "DATA", or single VARIANT_ID,
        // CUSTOMIZABLE_ID and QUANTITY extras.
        mFrom = intent.getStringExtra("FROM")
        val data: ArrayList<PMCreateOrderParams>?
        if (intent.hasExtra("DATA")) {
            // API 33 added the typed getSerializableExtra; older versions use the untyped call,
            // and both results are cast unchecked to the params list.
            data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("DATA", ArrayList::class.java)
            } else {
                intent.getSerializableExtra("DATA") as ArrayList<*>?
            } as ArrayList<PMCreateOrderParams>?
        } else {
            // Missing extras default to ids 0 and quantity 1, and the address id is 0 because no
            // address is chosen yet.
            val variantID = intent.getLongExtra("VARIANT_ID", 0L)
            val customizableID = intent.getLongExtra("CUSTOMIZABLE_ID", 0L)
            val quantity = intent.getIntExtra("QUANTITY", 1)
            data = ArrayList()
            data.add(PMCreateOrderParams(variantID, customizableID, quantity, 0L))
        }
        // A null or empty "DATA" list closes the screen before any server call.
        if (data.isNullOrEmpty()) {
            finish()
            return
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = PMCreateOrderAdapter(object : PMCreateOrderListener {
            override fun onQuantityChanged() {
                refreshTotalPrice()
            }

            override fun onSelectAddress() {
                selectAddress()
            }

            override fun onAddAddress() {
                addAddress()
            }
        })

        // The same list is kept so the build callback can match returned goods back to their
        // requests.
        createOrder(data)
    }

    private fun createOrder(data: ArrayList<PMCreateOrderParams>) {
        PMServerFactory.buildOrder(data, object : PMNetworkCallback<PMOrderWithAddresses>() {
            override fun dataLoadSuccess(code: Int, t: PMOrderWithAddresses?) {
                // Walks every goods line of every group; a single inactive line flags the whole
                // order.
                t!!.creator!!.forEach { group ->
                    group.items!!.forEach { goods ->
                        if (!goods.active) {
                            mHasInactiveItem = true
                        }

                        // Carry quantity and cart id over from the first matching request param
                        for (param in data) {
                            // Example: params (variant 5, custom 0, qty 3) and (5, 0, qty 1) both
                            // match goods (5, 0), so it gets quantity 3 and the first param's cart
                            // id. Goods with no matching param keep the server's values.
                            if (param.variant_id == goods.variant_id
                                && param.customizable_id == goods.customizable_id
                            ) {
                                goods.quantity = param.quantity
                                goods.shopping_cart_id = param.shopping_cart_id
                                break
                            }
                        }
                    }
                }

                // The adapter receives the order only after quantities are copied, so the first
                // total already uses the requested quantities.
                val adapter = binding.recyclerView.adapter as PMCreateOrderAdapter
                adapter.setOrderWithAddresses(t)
                refreshTotalPrice()
            }

            override fun dataLoadFail(code: Int, err: PMServerErr?) {
                RaldeVio.toast(err.toString())
                finish()
            }
        })
    }

    /**
     * Recomputes the total from the adapter's current quantities; called after the build and
     * whenever a quantity changes in the list.
     */
    private fun refreshTotalPrice() {
        val adapter = binding.recyclerView.adapter as PMCreateOrderAdapter

        var price = 0f
        var currency: String? = null
        // Example: one group with items 10.0 × 2 and 5.0 × 1 and a first shipping method priced
        // 3.0 totals 28.0. Only the first shipping method of each group is added.
        adapter.mOrderGoodsGroup!!.forEach { group ->
            group.items!!.forEach { goods ->
                price += (goods.realPrice * goods.quantity)
            }
            val shippingPrice = group.shipping_methods?.firstOrNull()?.price ?: 0f
            price += shippingPrice
            // Overwritten per group, so the currency shown is that of the last group's first
            // shipping method, or null when that group has none.
            currency = group.shipping_methods?.firstOrNull()?.currency
        }
        binding.totalPrice.text = PMStrUtils.formatCurrency(price, currency)

        // Runs on every refresh once flagged; nothing here makes the button clickable again.
        if (mHasInactiveItem) {
            binding.btnSubmit.setBackgroundColor(
                ContextCompat.getColor(
                    this@PMCreateOrderActivity,
                    R.color.deputy_text_color
                )
            )
            binding.btnSubmit.isClickable = false
        }
    }

    /**
     * Opens the address list; a pick there reaches onEvent(ChangeAddressEvent) below.
     */
    private fun selectAddress() {
        val intent = Intent(this, PMDeliveryAddressActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_SELECT_ADDRESS)
    }

    private fun addAddress() {
        val intent = Intent(this, PMEditAddressActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_ADD_ADDRESS)
    }

    /**
     * MAIN thread mode delivers these events on the UI thread, where the adapter may update its
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CreateAddressEvent) {
        val adapter = binding.recyclerView.adapter as PMCreateOrderAdapter
        adapter.setAndRefreshAddress(event.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChangeAddressEvent) {
        val adapter = binding.recyclerView.adapter as PMCreateOrderAdapter
        adapter.setAndRefreshAddress(event.data)
    }

    /**
     * Any address deletion clears the selection, whichever address was deleted, so the next submit
     * tap opens the add-address screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DelAddressEvent) {
        val adapter = binding.recyclerView.adapter as PMCreateOrderAdapter
        adapter.setAndRefreshAddress(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
