/*
 * Runs the shopping cart screen: it loads the cart from the server, shows the selected items'
 * total, and either turns the selection into an order or deletes it while in edit mode. The cart
 * adapter holds the shared state, namely the selected goods and the edit-mode flag, and every
 * method reads it through the RecyclerView. loadCartData fills the adapter, switches between the
 * list and the empty view, and resets selection and edit mode. It then invalidates the menu, so
 * createMenu sees the new visibility. A successful delete reloads the cart, so the screen always
 * redraws from server data.
 */
package com.raldevio.shop.ui.cart

import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldevio.shop.R
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.beans.PMOrderGoods
import com.raldevio.shop.beans.PMShoppingCart
import com.raldevio.shop.beans.ShoppingCartItemIds
import com.raldevio.shop.databinding.ActivityShopCartBinding
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.adapters.PMCartAdapter
import com.raldevio.shop.utils.PMStrUtils
import com.raldevio.shop.utils.RaldeVio
import okhttp3.ResponseBody

/**
 * description: 购物车列表
 */
class PMCartActivity : PMBaseActivity<ActivityShopCartBinding>(ActivityShopCartBinding::inflate) {

    override fun initViews() {
        super.initViews()
        showToolbarBack(binding.shopCartTb)
        binding.shopCartRv.layoutManager = LinearLayoutManager(this)
        binding.shopCartRv.adapter = PMCartAdapter(object : PMCartAdapter.ShoppingCartListener {
            override fun onSelectChanged(selectedGoods: List<PMOrderGoods>) {
                // The select-all box mirrors the adapter, so deselecting any single item unchecks
                // it.
                binding.selectAll.isChecked = (binding.shopCartRv.adapter as PMCartAdapter).isSelectAll()
                refreshTotal()
            }
        })
        // The box's new checked state is pushed to the adapter, which selects or clears every
        // item, and the total is then recomputed.
        binding.selectAll.setOnClickListener {
            (binding.shopCartRv.adapter as PMCartAdapter).setSelectAll(binding.selectAll.isChecked)
            refreshTotal()
        }
        binding.btnCreate.setOnClickListener {
            // With nothing selected the button only shows a prompt; otherwise edit mode decides
            // between delete (with confirmation) and order creation.
            if ((binding.shopCartRv.adapter as PMCartAdapter).mSelectedGoods.isEmpty()) {
                RaldeVio.toast(getString(R.string.shopping_cart_prompt_none))
            } else {
                if ((binding.shopCartRv.adapter as PMCartAdapter).mIsEditMode) {
                    deleteItems()
                } else {
                    createOrder()
                }
            }
        }
    }

    override fun loadDataOnCreate() {
        loadCartData()
    }

    override fun createMenu(): Int {
        // The edit menu is offered only while the empty-cart view is gone; loadCartData
        // invalidates the menu after changing that visibility.
        return if (binding.shopCartEmpty.visibility == View.GONE) {
            R.menu.shop_cart
        } else {
            0
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.shop_edit) {
            switchEditMode(item)
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun loadCartData() {
        binding.shopCartLoading.visibility = View.VISIBLE
        PMServerFactory.getShoppingCart(object : PMNetworkCallback<PMShoppingCart>() {
            override fun dataLoadSuccess(code: Int, t: PMShoppingCart?) {
                // Select-all is shown only when multi_supplier is true, so a null response hides
                // it.
                binding.selectAll.visibility = if (t?.multi_supplier == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                (binding.shopCartRv.adapter as PMCartAdapter).setSelectAll(false)
                (binding.shopCartRv.adapter as PMCartAdapter).setEditMode(false)
                // Each successful load leaves edit mode and clears the selection, so the total and
                // the order-button label that edit mode swapped out are restored here.
                binding.totalTitle.visibility = View.VISIBLE
                binding.total.visibility = View.VISIBLE
                binding.btnCreate.setText(R.string.create_order_title)
                // A null response or a null list counts as an empty cart.
                if ((t?.list?.size ?: 0) > 0) {
                    binding.shopCartBottomBar.visibility = View.VISIBLE
                    binding.shopCartRv.visibility = View.VISIBLE
                    binding.shopCartEmpty.visibility = View.GONE
                    (binding.shopCartRv.adapter as PMCartAdapter).setShoppingCart(t)
                } else {
                    binding.shopCartBottomBar.visibility = View.GONE
                    binding.shopCartRv.visibility = View.GONE
                    binding.shopCartEmpty.visibility = View.VISIBLE
                }
                supportInvalidateOptionsMenu()
                binding.shopCartLoading.visibility = View.GONE
            }

            override fun dataLoadFail(code: Int, err: PMServerErr) {
                RaldeVio.toast(err.toString())
                // A failed load closes the screen, and this includes the reload that follows a
                // successful delete.
                finish()
            }
        })
    }

    private fun refreshTotal() {
        var total = 0f
        var currency = ""
        (binding.shopCartRv.adapter as PMCartAdapter).mSelectedGoods.forEach {
            // Float sum of price times quantity, e.g. items at 9.5 x 2 and 3.0 x 1 give 22.0.
            total += (it.realPrice * it.quantity)
            // the currency of the last selected item wins; a missing one falls back to empty
            currency = it.currency ?: ""
        }
        binding.total.text = PMStrUtils.formatCurrency(total, currency)
    }

    private fun switchEditMode(item: MenuItem) {
        (binding.shopCartRv.adapter as PMCartAdapter).setEditMode(!(binding.shopCartRv.adapter as PMCartAdapter).mIsEditMode)
        // Edit mode hides the total with INVISIBLE, which keeps its layout space, and relabels the
        // bottom button to delete. The selection is cleared in both directions, so items picked
        // for ordering are not carried into a delete.
        if ((binding.shopCartRv.adapter as PMCartAdapter).mIsEditMode) {
            item.setTitle(R.string.btn_done)
            binding.totalTitle.visibility = View.INVISIBLE
            binding.total.visibility = View.INVISIBLE
            binding.btnCreate.setText(R.string.dlg_delete)
        } else {
            item.setTitle(R.string.btn_edit)
            binding.totalTitle.visibility = View.VISIBLE
            binding.total.visibility = View.VISIBLE
            binding.btnCreate.setText(R.string.create_order_title)
        }
        (binding.shopCartRv.adapter as PMCartAdapter).setSelectAll(false)
    }

    private fun createOrder() {
        val selectedPMOrderGoodsArray = (binding.shopCartRv.adapter as PMCartAdapter).mSelectedGoods
        // Four parallel lists are built in selection order, so the same index refers to the same
        // cart item in each array.
        val variantIds = ArrayList<Long>()
        val customIds = ArrayList<Long>()
        val cartIds = ArrayList<Long>()
        val quantities = ArrayList<Int>()
        for (pmOrderGoods in selectedPMOrderGoodsArray) {
            variantIds.add(pmOrderGoods.variant_id)
            customIds.add(pmOrderGoods.customizable_id)
            cartIds.add(pmOrderGoods.shopping_cart_id)
            quantities.add(pmOrderGoods.quantity)
        }
        // The selection is handed to the inherited createOrder overload under the tag "cart", and
        // the screen finishes at once without waiting for any result.
        createOrder("cart", variantIds.toTypedArray(), customIds.toTypedArray(), quantities.toTypedArray(), cartIds.toTypedArray())
        finish()
    }

    private fun deleteItems() {
        // Deletion needs confirmation; cancel dismisses the dialog and leaves the selection
        // untouched.
        AlertDialog.Builder(this)
            .setMessage(R.string.shopping_cart_delete_confirm)
            .setNegativeButton(R.string.btn_cancel, null)
            .setPositiveButton(R.string.btn_confirm) { _, _ ->
                doDeleteItems()
            }
            .show()
    }

    private fun doDeleteItems() {
        // Only shopping_cart_id values are sent to the server.
        val shoppingCartItemIds = ShoppingCartItemIds()
        for (pmOrderGoods in (binding.shopCartRv.adapter as PMCartAdapter).mSelectedGoods) {
            shoppingCartItemIds.ids.add(pmOrderGoods.shopping_cart_id)
        }
        PMServerFactory.deleteItemsFromShoppingCart(shoppingCartItemIds, object : PMNetworkCallback<ResponseBody>() {
            override fun dataLoadSuccess(code: Int, t: ResponseBody?) {
                // Rather than removing rows locally, the cart is reloaded, so the list, total and
                // menu follow the server and edit mode resets.
                loadCartData()
            }

            override fun dataLoadFail(code: Int, err: PMServerErr) {
                // On failure the selection and edit mode stay as they were, so the delete can be
                // retried.
                RaldeVio.toast(err.toString())
            }
        })
    }
}
