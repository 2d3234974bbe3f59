/*
 * Creates, edits or deletes a delivery address. loadDataOnCreate takes the address from the "DATA"
 * serializable extra or starts a blank PMOrderAddress, and an id of 0L marks it as new. That flag
 * decides whether the delete menu is shown and which server call saving uses. The area dialog
 * writes codes and names straight into mData, while name, phone and street are copied from the
 * inputs only when Save is pressed, then validated before any request. A successful save or delete
 * is posted on the default EventBus and closes the screen.
 */
package com.raldevio.shop.ui.orders

import android.os.Build
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.raldevio.shop.R
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.beans.PMArea
import com.raldevio.shop.beans.PMOrderAddress
import com.raldevio.shop.databinding.ActivityEditAddressBinding
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.orders.events.CreateAddressEvent
import com.raldevio.shop.ui.orders.events.DelAddressEvent
import com.raldevio.shop.ui.widgets.PMAreasDialog
import com.raldevio.shop.utils.RaldeVio
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

class PMEditAddressActivity : PMBaseActivity<ActivityEditAddressBinding>(ActivityEditAddressBinding::inflate) {

    /**
     * Assigned in loadDataOnCreate; as a lateinit property, reading it before then throws.
     */
    lateinit var mData : PMOrderAddress
    private var mIsNewAddress : Boolean = false

    /**
     * Shared by addAddress and updateAddress, so both paths post a CreateAddressEvent carrying the
     * address the server returned, not mData, and then finish.
     */
    private val mAddressCallback = object: PMNetworkCallback<PMOrderAddress>(){
        override fun dataLoadSuccess(code: Int, t: PMOrderAddress?) {
            EventBus.getDefault().post(CreateAddressEvent(t!!))
            finish()
        }

        override fun dataLoadFail(code: Int, err: PMServerErr?) {
            RaldeVio.toast(err.toString())
        }
    }

    override fun initViews() {
        super.initViews()
        showToolbarBack(binding.toolbar)

        binding.btnSave.setOnClickListener { saveAddress() }

        binding.prefecture.setOnClickListener { selectArea() }
    }

    override fun loadDataOnCreate() {
        val data: PMOrderAddress?
        if(intent.hasExtra("DATA")){
            data = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                intent.getSerializableExtra("DATA", PMOrderAddress::class.java)
            }else{
                intent.getSerializableExtra("DATA") as PMOrderAddress?
            }
        }else{
            data = null
        }

        mData = data ?: PMOrderAddress()
        // Set once here; createMenu and saveAddress both read it, so an address with id 0L gets no
        // delete menu and goes through addAddress.
        mIsNewAddress = mData.id == 0L

        binding.name.setText(mData.receiver_name)
        binding.phone.setText(mData.phone)

        // Null name parts become empty strings, so a blank address shows an empty field instead of
        // "null" text.
        binding.prefecture.setText("${mData.province_name ?: ""}${mData.city_name ?: ""}${mData.district_name ?: ""}")
        binding.address.setText(mData.address)
    }

    override fun createMenu(): Int {
        // Only existing addresses get the menu holding menu_done_btn, which onOptionsItemSelected
        // routes to deleteAddress.
        return if(mIsNewAddress) super.createMenu() else R.menu.edit_address_menu
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.menu_done_btn){
            deleteAddress()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun selectArea(){
        PMAreasDialog(object: PMAreasDialog.PMAreasListener{
            override fun onAreasSelected(
                province: PMArea,
                city: PMArea,
                district: PMArea
            ) {
                mData.apply {
                    this.province = province.code
                    this.province_name = province.name

                    this.city = city.code
                    this.city_name = city.name

                    this.district = district.code
                    this.district_name = district.name
                }

                binding.prefecture.setText("${mData.province_name}${mData.city_name}${mData.district_name}")
            }

        }).apply {
            // Sizes the dialog to 300dp square, converted to pixels for this activity.
            setCustomWidthAndHeight(RaldeVio.dpToPx(this@PMEditAddressActivity, 300f), RaldeVio.dpToPx(this@PMEditAddressActivity, 300f))
        }.show(supportFragmentManager,null)
    }

    private fun isValidAddress():Boolean{
        if(TextUtils.isEmpty(mData.receiver_name)){
            RaldeVio.toast(getString(R.string.edit_address_name_empty))
            return false
        }

        if(TextUtils.isEmpty(mData.phone)){
            RaldeVio.toast(getString(R.string.edit_address_phone_empty))
            return false
        }

        // The product is zero when any of the three codes is 0, e.g. province 13, city 0 and
        // district 5 give 0, so the check fails.
        if(mData.province * mData.city * mData.district == 0){
            RaldeVio.toast(getString(R.string.edit_address_prefecture_empty))
            return false
        }

        if(TextUtils.isEmpty(mData.address)){
            RaldeVio.toast(getString(R.string.edit_address_details_empty))
            return false
        }
        return true
    }

    private fun saveAddress(){
        // Only these three fields come from the inputs; the area codes were already set by
        // selectArea, so validation sees both.
        mData.apply {
            receiver_name = binding.name.text.toString()
            phone = binding.phone.text.toString()

            address = binding.address.text.toString()
        }

        if(isValidAddress()){
            if(mIsNewAddress){
                PMServerFactory.addAddress(mData,mAddressCallback)
            }else{
                PMServerFactory.updateAddress(mData,mAddressCallback)
            }
        }
    }

    /**
     * Nothing is sent until the user confirms; on success DelAddressEvent carries mData.id so
     * listeners can remove that entry before the screen closes.
     */
    private fun deleteAddress(){
        AlertDialog.Builder(this)
            .setMessage(R.string.edit_address_confirm_delete)
            .setNegativeButton(R.string.btn_cancel,null)
            .setPositiveButton(R.string.btn_ok){ _,_ ->
                PMServerFactory.deleteAddress(mData.id, object: PMNetworkCallback<ResponseBody>(){
                    override fun dataLoadSuccess(code: Int, t: ResponseBody?) {
                        EventBus.getDefault().post(DelAddressEvent(mData.id))
                        finish()
                    }

                    override fun dataLoadFail(code: Int, err: PMServerErr?) {
                        RaldeVio.toast(err.toString())
                    }
                })
            }.show()
    }
}
