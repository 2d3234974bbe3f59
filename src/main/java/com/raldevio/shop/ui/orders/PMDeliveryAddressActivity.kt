/*
 * Lists the user's saved delivery addresses and lets them pick, edit or add one. Picking posts a
 * ChangeAddressEvent and closes the screen, which PMCreateOrderActivity's subscriber uses to set
 * its address. Editing and adding both open PMEditAddressActivity, and a CreateAddressEvent or
 * DelAddressEvent makes this screen reload the list from the server. EventBus registration in
 * initViews is undone in onDestroy.
 */
package com.raldevio.shop.ui.orders

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.beans.PMOrderAddress
import com.raldevio.shop.databinding.ActivityDeliveryAddressBinding
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.orders.adapters.AddressListListener
import com.raldevio.shop.ui.orders.adapters.PMDeliveryAddAdapter
import com.raldevio.shop.ui.orders.events.ChangeAddressEvent
import com.raldevio.shop.ui.orders.events.CreateAddressEvent
import com.raldevio.shop.ui.orders.events.DelAddressEvent
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PMDeliveryAddressActivity :
    PMBaseActivity<ActivityDeliveryAddressBinding>(ActivityDeliveryAddressBinding::inflate) {

    override fun initViews() {
        super.initViews()

        showToolbarBack(binding.toolbar)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Row callbacks: edit opens the editor with that address, select returns it to the order
        // screen.
        binding.recyclerView.adapter = PMDeliveryAddAdapter(object : AddressListListener {
            override fun onEditAddress(address: PMOrderAddress) {
                editAddress(address)
            }

            override fun onSelectAddress(address: PMOrderAddress) {
                selectAddress(address)
            }
        })
        binding.btnAdd.setOnClickListener {
            // Opens the editor with a null "DATA" extra rather than an existing address.
            editAddress(null)
        }
        EventBus.getDefault().register(this)
    }

    override fun loadDataOnCreate() {
        getAddresses()
    }

    private fun getAddresses() {
        // Reloads can be triggered by events, and the response can arrive late; both checks skip
        // work once the activity is destroyed.
        if (isDestroyed) {
            return
        }
        // Hidden again only on success; a failed load closes the screen instead.
        binding.loading.visibility = View.VISIBLE
        PMServerFactory.getAddresses(object : PMNetworkCallback<List<PMOrderAddress>>() {
            override fun dataLoadSuccess(code: Int, t: List<PMOrderAddress>?) {
                if (isDestroyed) {
                    return
                }
                val adapter = binding.recyclerView.adapter as PMDeliveryAddAdapter
                adapter.setList(t)
                binding.loading.visibility = View.GONE
            }

            override fun dataLoadFail(code: Int, err: PMServerErr?) {
                finish()
            }
        })
    }

    private fun selectAddress(address: PMOrderAddress) {
        // Posted before finish so the order screen's subscriber can update its address.
        EventBus.getDefault().post(ChangeAddressEvent(address))
        finish()
    }

    private fun editAddress(address: PMOrderAddress?) {
        val intent = Intent(this, PMEditAddressActivity::class.java)
        // The same extra key and request code serve both adding (null) and editing an existing
        // address.
        intent.putExtra("DATA", address as Serializable?)
        startActivityForResult(intent, 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both subscribers reload the whole list from the server rather than patching it locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CreateAddressEvent) {
        getAddresses()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DelAddressEvent) {
        getAddresses()
    }
}
