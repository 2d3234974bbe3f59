/*
 * Shows a shipment passed in the launching intent as a vertical list. loadDataOnCreate reads the
 * "DATA" extra once, using the typed serializable lookup on API 33 and above and a cast on older
 * versions. It then hands the result to the adapter bound to the recycler view.
 */
package com.raldevio.shop.ui.orders

import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.beans.PMShipment
import com.raldevio.shop.databinding.ActivityDeliveryDetailsBinding
import com.raldevio.shop.ui.orders.adapters.PMDeliveryDetailsAdapter

class PMDeliveryDetailsActivity : PMBaseActivity<ActivityDeliveryDetailsBinding>(ActivityDeliveryDetailsBinding::inflate){

    override fun initViews() {
        super.initViews()
        showToolbarBack(binding.toolbar)
    }

    override fun loadDataOnCreate() {
        val data: PMShipment?

        if(intent.hasExtra("DATA")){
            data = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                intent.getSerializableExtra("DATA", PMShipment::class.java)
            }else{
                intent.getSerializableExtra("DATA") as PMShipment?
            }
        }else{
            // When the extra is absent the adapter receives null rather than an empty shipment.
            data = null
        }

        val adapter = PMDeliveryDetailsAdapter(data)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PMDeliveryDetailsActivity)
            this.adapter = adapter
        }
    }

}
