/*
 * Holds one order's amounts, line items, shipment, discounts and balance settings, and turns its
 * raw state string into checks and a localized label. The state checks and getStateString compare
 * state against the private STATE_ constants. An unknown or null state therefore makes every check
 * false and the label null.
 */
package com.raldevio.shop.beans

import android.content.Context
import com.raldevio.shop.R
import java.io.Serializable
import java.util.Date
import java.util.Locale

class PMOrder : Serializable {
    var id: Long = 0 // Long
    var state: String? = null

    var total: Float = 0f
    var item_total: Float = 0f
    var shipping_total: Float = 0f
    var discount_total: Float = 0f
    var currency: String? = null // string

    var items: List<PMOrderGoods>? = null
    var created_at: Date? = null
    var shipment: PMShipment? = null
    var discounts: List<PMDiscount>? = null

    var can_use_balance: Boolean = false // Boolean
    var balance_baby_id: Long = 0 // Long
    var balance_total: Float = 0f
    var use_balance: Boolean = false// Boolean

    var supplier_name: String? = null // string

    /**
     * Each check calls equals on the constant rather than on state, so a null state gives false
     * instead of throwing. Matching is case-sensitive.
     */
    private val STATE_PAYING:String = "paying"
    private val STATE_PREPARING:String = "preparing"
    private val STATE_PRODUCING:String = "producing"
    private val STATE_DELIVERING:String = "delivering"
    private val STATE_REFUNDING:String = "refunding"
    private val STATE_COMPLETED:String = "completed"
    private val STATE_CANCELED:String = "canceled"

    fun isStatePaying():Boolean{
        return this.STATE_PAYING.equals(this.state)
    }

    fun isStatePreparing():Boolean{
        return this.STATE_PREPARING.equals(this.state)
    }

    fun isStateDelivering():Boolean{
        return this.STATE_DELIVERING.equals(this.state)
    }

    /**
     * Returns null for a null state or any value outside the seven constants. For example,
     * "Paying" with a capital P gives null, because matching is exact.
     */
    fun getStateString(context: Context):String?{
        if(STATE_PAYING.equals(this.state)){
            return context.getString(R.string.manage_order_state_paying)
        }else if(STATE_PREPARING.equals(this.state)){
            return context.getString(R.string.manage_order_state_preparing)
        }else if(STATE_PRODUCING.equals(this.state)){
            return context.getString(R.string.manage_order_state_producing)
        }else if(STATE_DELIVERING.equals(this.state)){
            return context.getString(R.string.manage_order_state_delivering)
        }else if(STATE_REFUNDING.equals(this.state)){
            return context.getString(R.string.manage_order_state_refunding)
        }else if(STATE_COMPLETED.equals(this.state)){
            return context.getString(R.string.manage_order_state_completed)
        }else if(STATE_CANCELED.equals(this.state)){
            return context.getString(R.string.manage_order_state_canceled)
        }
        return null
    }

    /**
     * Returns the first discount whose category contains "coupon" in any letter case, so
     * "Coupon_Code" matches. Entries with a null category are skipped. discounts must be non-null,
     * or the !! throws NullPointerException. An empty list gives null.
     */
    fun getCouponDiscount(): PMDiscount?{
        for(item in this.discounts!!){
            if(item.category?.lowercase(Locale.ROOT)?.contains("coupon") == true){
                return item
            }
        }

        return null
    }

}
