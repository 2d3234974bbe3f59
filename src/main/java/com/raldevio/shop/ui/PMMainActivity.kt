/*
 * Shows the shop home screen: a product list whose header holds a banner carousel and shortcut
 * tiles for the book shelf, web-based orders, coupons and help. initViews sets up the toolbar, the
 * list and its header. loadDataOnCreate then fetches banners and products through PMServerFactory
 * and relies on the adapter and banner binding that initViews created. Swipe refresh reloads only
 * the products. The carousel loops only between onResume and onPause, and every screen is opened
 * with request code 0.
 */
package com.raldevio.shop.ui

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldevio.shop.R
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.beans.ShopBanner
import com.raldevio.shop.beans.PMProducts
import com.raldevio.shop.databinding.ActivityShopMainBinding
import com.raldevio.shop.databinding.ShopBannerBinding
import com.raldevio.shop.events.PMFeedbackEvent
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.adapters.PMAdapter
import com.raldevio.shop.ui.adapters.PMBannerAdapter
import com.raldevio.shop.ui.bookShelf.PMBookShelfActivity
import com.raldevio.shop.ui.cart.PMCartActivity
import com.raldevio.shop.ui.coupons.PMCouponsActivity
import com.raldevio.shop.ui.products.PMProductDetailActivity
import com.raldevio.shop.ui.web.PMWebActivity
import com.raldevio.shop.utils.RaldeVio
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

class PMMainActivity : PMBaseActivity<ActivityShopMainBinding>(ActivityShopMainBinding::inflate) {

    /**
     * Assigned in initBanner. onResume, onPause and the banner callbacks all dereference it, so
     * touching it before initBanner runs throws UninitializedPropertyAccessException.
     */
    lateinit var bannerBinding: ShopBannerBinding
    override fun initViews() {
        with(binding) {
            showToolbarBack(shopTb)
            setToolbarTitle(getString(R.string.shop_name))
            shopRv.layoutManager = LinearLayoutManager(this@PMMainActivity)
            // Created once here and later fetched back by casting shopRv.adapter to PMAdapter in
            // initBanner, loadDataOnCreate and getProductList, so it must remain a PMAdapter.
            shopRv.adapter = PMAdapter()
        }

        // Runs after the adapter is set, because initBanner attaches the header view and the item
        // click listener to that adapter.
        initBanner()
    }

    private fun initBanner() {
        // The header layout is inflated apart from the activity binding and is added to the list
        // below as the adapter's header view.
        bannerBinding = createViewBinding(R.layout.shop_banner) { ShopBannerBinding.bind(it) }

        bannerBinding!!.collectLayout.setOnClickListener {
            val intent = Intent(this, PMBookShelfActivity::class.java)
            startActivityForResult(intent, 0)
        }

        //订单页面从web加载
        bannerBinding!!.orderManagerLayout.setOnClickListener {
            val intent = Intent(this, PMWebActivity::class.java)

            // shopWebHost is joined to orders with no separator, so the host value must carry its
            // own trailing slash.
            intent.putExtra(
                    "URL",
                    RaldeVio.shopWebHost + "orders"
            )
            startActivityForResult(intent, 0)
        }
        bannerBinding!!.couponLayout.setOnClickListener {
            val intent = Intent(this, PMCouponsActivity::class.java)
            startActivityForResult(intent, 0)
        }
        bannerBinding!!.helpLayout.setOnClickListener {
            // Help opens no screen here. It posts a PMFeedbackEvent carrying this class name for
            // whichever EventBus subscriber handles feedback.
            EventBus.getDefault().post(PMFeedbackEvent(PMMainActivity::class.java.name))
        }

        // The carousel is tied to the activity lifecycle before create() builds it.
        bannerBinding!!.shopBanner
                .setAdapter(PMBannerAdapter())
                .registerLifecycleObserver(lifecycle)
                .create()
        val adapter = binding!!.shopRv.adapter as PMAdapter
        adapter.setHeaderView(bannerBinding!!.getRoot())
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, PMProductDetailActivity::class.java)
            val product = adapter.data[position]
            // The tapped product goes to the detail screen as a Serializable extra under the key
            // product.
            intent.putExtra("product", product as Serializable?)
            startActivityForResult(intent, 0)
        }
    }

    override fun loadDataOnCreate() {
        val adapter = binding!!.shopRv.adapter as PMAdapter
        // The VIP flag is read once when data first loads, so it is not re-read when the list is
        // refreshed.
        adapter.isVip(RaldeVio.getUser().isVIP)
        // Pull-to-refresh reloads only the product list, while banners are fetched once.
        binding!!.shopSrl.setOnRefreshListener { getProductList() }
        getBannerData()
        getProductList()
    }

    override fun createMenu(): Int {
        return R.menu.shop_main
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.shop_cart) {
            val intent = Intent(this, PMCartActivity::class.java)
            startActivityForResult(intent, 0)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        bannerBinding!!.shopBanner.startLoop()
    }

    override fun onPause() {
        // Stopping the loop before super.onPause mirrors the start in onResume, so the carousel
        // does not scroll while the screen is paused.
        bannerBinding!!.shopBanner.stopLoop()
        super.onPause()
    }

    private fun getBannerData() {
        PMServerFactory.getShopBanner(object : PMNetworkCallback<List<ShopBanner?>?>() {
            override fun dataLoadSuccess(requestCode: Int, data: List<ShopBanner?>?) {
                // Each banner bean is mapped to its banner field, and null entries become null
                // items. The carousel is shown and refreshed only when the mapped list is
                // non-empty. Otherwise its visibility is left as it was.
                val list = data?.map { it?.banner }
                if (!list.isNullOrEmpty()) {
                    bannerBinding!!.shopBanner.visibility = View.VISIBLE
                    bannerBinding!!.shopBanner.refreshData(list)
                }
            }

            override fun dataLoadFail(requestCode: Int, err: PMServerErr?) {
                // On failure the carousel is hidden, so the header shows only the shortcut tiles.
                bannerBinding!!.shopBanner.visibility = View.GONE
            }
        })
    }

    private fun getProductList() {
        PMServerFactory.getProducts(object : PMNetworkCallback<PMProducts>() {
            override fun dataLoadSuccess(requestCode: Int, data: PMProducts?) {
                // The spinner is stopped on both the success path and the failure path, so a
                // pull-to-refresh does not stay spinning.
                binding!!.shopSrl.isRefreshing = false
                val adapter = binding!!.shopRv.adapter as PMAdapter
                // Only the optimization list of PMProducts is shown. A null reply passes null to
                // setList.
                adapter.setList(data?.optimization)
            }

            override fun dataLoadFail(requestCode: Int, err: PMServerErr?) {
                binding!!.shopSrl.isRefreshing = false
            }
        })
    }
}
