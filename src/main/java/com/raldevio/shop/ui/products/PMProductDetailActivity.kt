/*
 * Shows one shop product and starts making it as a photo book or a calendar. loadDataOnCreate
 * reads the product (a serialized extra, or else an id) and fetches it from the server;
 * showProductDetail then fills the image list and sets up the top and bottom bars. The make button
 * runs make(), which reads mProduct and the shared RaldeVio.user.thBaby. If no baby is set, it
 * posts a selection request and stops. The PMBabySelectedEvent reply stores the baby and calls
 * make() again, which then goes on to the album preview or to the calendar template and date
 * steps.
 */
package com.raldevio.shop.ui.products

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldevio.shop.R
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.beans.PMCalendarTemplate
import com.raldevio.shop.beans.PMProduct
import com.raldevio.shop.databinding.ActivityShopProductBinding
import com.raldevio.shop.events.PMBabySelectedEvent
import com.raldevio.shop.events.PMFeedbackEvent
import com.raldevio.shop.events.PMSelectBabyEvent
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.adapters.PMProductAdapter
import com.raldevio.shop.ui.cart.PMCartActivity
import com.raldevio.shop.ui.products.album.PMAlbumPreviewActivity
import com.raldevio.shop.ui.products.calendar.PMCalendarPreviewActivity
import com.raldevio.shop.ui.widgets.CalendarTimeDialog
import com.raldevio.shop.ui.widgets.ShopNewWorkDialog
import com.raldevio.shop.utils.RaldeVio
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Deprecated("应该用webView替代")
class PMProductDetailActivity : PMBaseActivity<ActivityShopProductBinding>(ActivityShopProductBinding::inflate) {
    /**
     * Starts as the product passed in the intent, if any, and is replaced by the server copy when
     * the fetch returns data; every later step reads this field.
     */
    private var mProduct: PMProduct? = null

    override fun initViews() {
        super.initViews()
        showToolbarBack(binding.shopProductTb)
        binding.shopProductRv.layoutManager = LinearLayoutManager(this)
        // showProductDetail casts this adapter back to PMProductAdapter, so it must stay that
        // type.
        binding.shopProductRv.adapter = PMProductAdapter()
        binding.shopProductHelp.setOnClickListener {
            // The feedback event names this class as its source.
            EventBus.getDefault().post(PMFeedbackEvent(PMProductDetailActivity::class.java.name))
        }
        binding.shopProductCart.setOnClickListener {
            val intent = Intent(this, PMCartActivity::class.java)
            startActivityForResult(intent, 0)
        }
        binding.shopProductBottomMake.setOnClickListener {
            make()
        }
        binding.shopProductBottomTip.setOnClickListener {

        }
        binding.shopProductAddBtn.setOnClickListener {

        }
        binding.shopProductBuyBtn.setOnClickListener {

        }
    }

    override fun loadDataOnCreate() {
        // Without a shop host or an initialized RaldeVio nothing here can load, so the screen
        // closes before registering on EventBus.
        if (TextUtils.isEmpty(RaldeVio.shopHost) || !RaldeVio.hasInitialized()) {
            finish()
            return
        }

        // Outside debug builds the chosen baby is cleared on each visit, so make() asks for a baby
        // again before building anything.
        if (!RaldeVio.IS_DEBUG){
            RaldeVio.user.thBaby = null
        }

        // Falls back to 0 when the extra is absent; it is used only when no serialized product was
        // passed.
        val productId = intent.getLongExtra("product_id", 0)
        val intent = this.intent
        val product = if (intent.hasExtra("product")) {
            // S_V2 is API 32, so the typed getSerializableExtra overload is used only from API 33
            // on; older versions use the untyped call and a cast.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                this@PMProductDetailActivity.intent.getSerializableExtra("product", PMProduct::class.java)
            } else {
                this@PMProductDetailActivity.intent.getSerializableExtra("product") as PMProduct?
            }
        } else {
            null
        }
        mProduct = product
        // The id of a passed product takes priority over the separate product_id extra.
        getProductDetail(product?.id ?: productId)
        // Registration happens only once the guard above passes, which is why onDestroy checks
        // isRegistered before it unregisters.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun getProductDetail(productId: Long) {
        PMServerFactory.getProduct(productId, object : PMNetworkCallback<PMProduct>() {
            override fun dataLoadSuccess(code: Int, t: PMProduct?) {
                // A null body leaves the earlier mProduct and the current views as they are.
                if (t != null) {
                    mProduct = t
                    showProductDetail()
                }
            }

            override fun dataLoadFail(code: Int, err: PMServerErr?) {

            }
        })
    }

    private fun showProductDetail() {
        if (mProduct == null) {
            finish()
            return
        }
        title = mProduct!!.name
        val adapter = binding.shopProductRv.adapter as PMProductAdapter
        adapter.setList(mProduct!!.images)

        // The top bar shows only when its content text is non-empty; otherwise it is removed from
        // the layout.
        if (!TextUtils.isEmpty(mProduct?.extra?.topbar?.content)) {
            binding.shopProductTopBarTxt.text = mProduct?.extra?.topbar?.content
            binding.shopProductTopBar.visibility = View.VISIBLE
        } else {
            binding.shopProductTopBar.visibility = View.GONE
        }
        // The whole bottom bar depends on bottombar being present; without it the run branch hides
        // the bar, along with the price and all its buttons.
        mProduct?.extra?.bottombar?.let {bottombar ->
            if (!TextUtils.isEmpty(mProduct?.config?.prefer_price)){
                binding.shopProductPriceTv.visibility = View.VISIBLE
                binding.shopProductPriceTv.text = mProduct?.config?.prefer_price
            }else{
                binding.shopProductPriceTv.visibility = View.GONE
            }

            // The "ProductBuy" maker swaps in the buy layout. The tip and make views become
            // INVISIBLE, so they still take up space, and the cart and add buttons follow
            // allowAddToShoppingCart.
            if ("ProductBuy" == mProduct?.config?.maker){
                binding.shopProductBottomTip.visibility = View.INVISIBLE
                binding.shopProductBottomMake.visibility = View.INVISIBLE
                binding.shopProductBuyBtn.visibility = View.VISIBLE
                if (mProduct?.config?.allowAddToShoppingCart == true){
                    binding.shopProductAddBtn.visibility = View.VISIBLE
                    binding.shopProductCart.visibility = View.VISIBLE
                }else{
                    binding.shopProductAddBtn.visibility = View.GONE
                    binding.shopProductCart.visibility = View.GONE
                }

            }else{
                // When the info banner is shown, the make button turns solid red with white text;
                // otherwise it is white with red text.
                if (mProduct?.extra?.bottombar?.info?.show == true){
                    binding.shopProductBottomTip.visibility = View.VISIBLE
                    binding.shopProductBottomTip.text = mProduct?.extra?.bottombar?.info?.title

                    binding.shopProductBottomMake.setTextColor(Color.WHITE)
                    binding.shopProductBottomMake.setBackgroundResource(R.drawable.btn_rect_red)
                }else {
                    binding.shopProductBottomTip.visibility = View.GONE

                    binding.shopProductBottomMake.setTextColor(resources.getColor(R.color.shop_red))
                    binding.shopProductBottomMake.setBackgroundResource(R.drawable.btn_rect_white)
                }

                // The make button shows only if the bottombar defines a button, and takes that
                // button's title.
                if (mProduct?.extra?.bottombar?.button != null) {
                    binding.shopProductBottomMake.visibility = View.VISIBLE
                    binding.shopProductBottomMake.text = mProduct?.extra?.bottombar?.button?.title
                }else{
                    binding.shopProductBottomMake.visibility = View.GONE
                }
            }
            binding.shopProductBottomBar.visibility = View.VISIBLE
        }?: run {
            binding.shopProductBottomBar.visibility = View.GONE
        }

    }


    /**
     * Runs on the main thread, because it touches views through make().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PMBabySelectedEvent) {
        RaldeVio.user.thBaby = event.baby
        // thBaby is now set, so this call to make() gets past the baby check instead of posting
        // another selection request.
        make()
    }

    private fun make() {
        // Products that are not customizable do nothing when make is pressed.
        if (mProduct?.customizable == true) {
            if (RaldeVio.user.thBaby == null) {
                // Passes the product's maker along with the request; the answer comes back through
                // onEvent.
                EventBus.getDefault().post(PMSelectBabyEvent(supportFragmentManager, mProduct?.config?.maker))
                return
            }

            // The preview type comes from config.variant_id, and the variant comes from
            // default_variant. Each defaults to 0 when missing.
            val type = mProduct?.config?.variant_id ?: 0
            val productId = mProduct?.id
            val variantId = mProduct?.config?.default_variant?.toLong() ?: 0L
            val virtual = mProduct?.config?.virtual ?: false
            // Only "bookMaker" and "calendarMaker" lead anywhere; any other maker value does
            // nothing.
            when (mProduct?.config?.maker) {
                "bookMaker" -> beforeMakeBook(type, productId!!, variantId, virtual)
                "calendarMaker" -> beforeMakeCalendar(type, productId!!, variantId)
            }
        }
    }

    private fun beforeMakeBook(type: Int, productId: Long, variantId: Long, virtual: Boolean) {
        val babyId = RaldeVio.user.thBaby?.id.toString()
        makeBook(babyId, type, productId, variantId, virtual)
    }

    private fun beforeMakeCalendar(type: Int, productId: Long, variantId: Long) {
        val babyId = RaldeVio.user.thBaby?.id.toString()
        if (TextUtils.isEmpty(babyId)) {
            return
        }

        // The cache is read on the IO dispatcher, and the dialog or the next step is moved back to
        // the UI thread with runOnUiThread.
        lifecycleScope.launch(Dispatchers.IO) {
            // Draft calendars are cached per baby; for example, baby id 42 uses the key
            // "Calendar_cache_42".
            val key = "Calendar_cache_" + babyId
            val jsonArray = RaldeVio.getCacheStr(key)
            // Takes the first value the cache flow emits, or null if it emits none.
            val json = jsonArray?.firstOrNull()
            runOnUiThread {
                // With no cached draft it goes straight to the template choice; otherwise the user
                // chooses between a new work and continuing the old one.
                if (TextUtils.isEmpty(json)) {
                    chooseCalendarType(babyId, productId, variantId)
                } else {
                    val shopNewWorkDialog = ShopNewWorkDialog(this@PMProductDetailActivity)
                    shopNewWorkDialog.setListener(object : ShopNewWorkDialog.OnItemClickListener {
                        override fun newWork() {
                            //清除
                            RaldeVio.saveCacheStr(key, null)
                            chooseCalendarType(babyId, productId, variantId)
                        }

                        override fun continueWork() {
                            chooseCalendarType(babyId, productId, variantId)
                        }
                    })
                    shopNewWorkDialog.show()
                }
            }
        }
    }

    internal fun chooseCalendarType(babyId: String, productId: Long, variantId: Long) {
        PMServerFactory.getCalendarTemplates(productId, object : PMNetworkCallback<Array<PMCalendarTemplate>>() {
            override fun dataLoadSuccess(
                code: Int,
                t: Array<PMCalendarTemplate>?,
            ) {
                // Only the first template is used; a null or empty array ends the flow with no
                // message.
                val pmCalendarTemplate = t?.firstOrNull() ?: return
                val calendar = Calendar.getInstance()
                val month = calendar[Calendar.MONTH]
                // Calendar.MONTH is zero-based, so 0 is January and 11 is December; only these two
                // months skip the date dialog.
                if (month == 0 || month == 11) {
                    if (month == 11) {
                        // In December this moves the date into January of the next year, since
                        // Calendar carries the year over.
                        calendar.add(Calendar.MONTH, 1)
                    }
                    // The start is day 1 of the month: the current month in January, the next
                    // month in December.
                    calendar[Calendar.DAY_OF_MONTH] = 1
                    //当前月和下月，从1号开始
                    val format = String.format("%tF", calendar)
                    launch2CalendarPreview(babyId, variantId, pmCalendarTemplate!!.template_id!!, pmCalendarTemplate.template_name!!, format)
                } else {
                    val calendarTimeDialog = CalendarTimeDialog(this@PMProductDetailActivity)
                    calendarTimeDialog.setOnSelectCalendarTimeListener(object : CalendarTimeDialog.OnSelectCalendarTimeListener {
                        // A null date from the dialog is passed on as an empty string.
                        override fun onSelect(fromDate: String?) {
                            launch2CalendarPreview(babyId, variantId, pmCalendarTemplate!!.template_id!!, pmCalendarTemplate.template_name!!, fromDate ?: "")
                        }
                    })
                    calendarTimeDialog.show()
                }
            }

            override fun dataLoadFail(code: Int, err: PMServerErr?) {
                // On failure the error's text is shown as a toast, if there is an error.
                err?.toString()?.let { RaldeVio.toast(it) }
            }
        })
    }

    /**
     * The type parameter carries the template name and is sent as the "type" extra; product_id is
     * sent as the string form of mProduct's id.
     */
    internal fun launch2CalendarPreview(babyId: String, variantId: Long, templateId: Int, type: String, fromDate: String) {
        val intent = Intent(this@PMProductDetailActivity, PMCalendarPreviewActivity::class.java)
        intent.putExtra("baby_id", babyId)
        intent.putExtra("product_id", mProduct?.id.toString())
        intent.putExtra("variant_id", variantId)
        intent.putExtra("work_template_id", templateId)
        intent.putExtra("type", type)
        intent.putExtra("from_date", fromDate)
        startActivityForResult(intent, 0)
        // This screen finishes right after starting the preview, so Back from the preview does not
        // return here.
        finish()
    }

    private fun makeBook(babyId: String, type: Int, productId: Long, variantId: Long, virtual : Boolean) {
        val intent = Intent(this@PMProductDetailActivity, PMAlbumPreviewActivity::class.java)
        intent.putExtra("baby_id", babyId)
        // preview_type holds the value taken from config.variant_id in make().
        intent.putExtra("preview_type", type)
        intent.putExtra("product_id", productId)
        intent.putExtra("variant_id", variantId)
        intent.putExtra("virtual", virtual)
        startActivityForResult(intent, 0)
        finish()
    }
}
