/*
 * Shows a preview of a calendar product, shows its edit menu, and lets the user save it to the
 * bookshelf, buy it or add it to the cart. The layout comes from one of three places: a bookshelf
 * detail in the intent, a JSON cache under CACHE_KEY, or a server request. createTextures then
 * draws each page by compositing a background and a photo onto a page bitmap, caches the result,
 * and hands the texture keys to CalendarPreviewRenderer through surfaceView.queueEvent.
 * mCalendarInfo and mPosHolders are parallel lists indexed by page. Whether
 * mLocalCalendarInfo.orderInfo is present decides between creating an order and reusing the
 * existing one. CACHE_KEY must be set in loadDataOnCreate before any cache read, and mLoadingDone
 * gates every bottom-bar action until the first page is ready.
 */
package com.raldevio.shop.ui.products.calendar

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.raldevio.shop.R
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.beans.CalendarCreateInfo
import com.raldevio.shop.beans.CustomizeInfo
import com.raldevio.shop.beans.PMAlbumTemplate
import com.raldevio.shop.beans.PMBookShelfItemDetail
import com.raldevio.shop.beans.PMCalendarInfo
import com.raldevio.shop.beans.PMCalendarMagic
import com.raldevio.shop.beans.PMLocalCalendarInfo
import com.raldevio.shop.beans.PMOrderInfo
import com.raldevio.shop.beans.PMPosHolder
import com.raldevio.shop.beans.PageInfo
import com.raldevio.shop.databinding.ActivityShopCalendarPreviewBinding
import com.raldevio.shop.events.PMBookShelfChangeEvent
import com.raldevio.shop.events.PMLogEvent
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.cart.PMCartActivity
import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.PMStrUtils
import com.raldevio.shop.utils.RaldeVio

import java.io.Serializable

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

class PMCalendarPreviewActivity : PMBaseActivity<ActivityShopCalendarPreviewBinding>(ActivityShopCalendarPreviewBinding::inflate) {
    /**
     * Number of pixels the background rectangle starts below the top of the page bitmap; drawPhoto
     * also shifts photo placement by the same amount through bgRect.top.
     */
    private val PAGE_OFFSET = 24
    /**
     * Action codes passed to orderCalendar and updateCalendar to choose what follows a successful
     * save: nothing, buy, or add to cart.
     */
    private var ACTION_AFTER_SAVE_NOTHING = 0
    private val ACTION_AFTER_SAVE_BUY = 1
    private val ACTION_AFTER_SAVE_ADD_SHOPCART = 2
    /**
     * Set to "Calendar_cache_" plus the baby id in loadDataOnCreate; being lateinit, any cache
     * read or write before that throws.
     */
    private lateinit var CACHE_KEY: String
    /**
     * Calls into the renderer are posted with surfaceView.queueEvent so they run on the surface's
     * render thread rather than the caller's thread.
     */
    internal var mRenderer: CalendarPreviewRenderer? = null
    private var mFromDate: String? = null
    private var mBabyId: String? = null
    private var mVariantId: Long? = null
    private var mType: String? = null
    private var mProductId: String? = null
    private var mLocalCalendarInfo: PMLocalCalendarInfo? = null
    /**
     * mCalendarInfo[j] and mPosHolders[j] describe the same page; drawing and
     * generateCalendarCreateInfo both index them together, so the two lists must keep equal length
     * and order.
     */
    private var mCalendarInfo: ArrayList<PMCalendarInfo>? = null
    private var mPosHolders = ArrayList<PMPosHolder>()
    /**
     * Its name decides the layer order in createTextures, and its id is sent as work_template_id.
     */
    private var mTemplate = PMAlbumTemplate()
    private var mCalendarId: Long? = null
    /**
     * Set to true on the UI thread once the renderer is first prepared or once createTextures
     * finishes; until then the buy, add and save actions ignore taps.
     */
    private var mLoadingDone = false

    override fun initViews() {
        super.initViews()
        showToolbarBack(binding.toolbar)
        mRenderer = CalendarPreviewRenderer(this@PMCalendarPreviewActivity)
        binding.surfaceView.setSurfaceRenderer(mRenderer)

        binding.calendarBottomBar.shoppingCart.setOnClickListener {
            val intent = Intent(this@PMCalendarPreviewActivity, PMCartActivity::class.java)
            startActivityForResult(intent, 0)
        }
        binding.calendarBottomBar.btnAdd.setOnClickListener {
            if (!mLoadingDone) {
                return@setOnClickListener
            }
            if (!checkCalendarInfo()) {
                RaldeVio.toast(getString(R.string.calendar_photos_not_enough))
                return@setOnClickListener
            }
            // Without order info the calendar is first created on the server; with it, the
            // existing order is reused.
            if (mLocalCalendarInfo?.orderInfo == null) {
                orderCalendar(ACTION_AFTER_SAVE_ADD_SHOPCART)
            } else {
                updateCalendar(ACTION_AFTER_SAVE_ADD_SHOPCART)
            }
        }
        binding.calendarBottomBar.btnSave.setOnClickListener { save2Bookshelf() }
        binding.calendarBottomBar.btnBuy.setOnClickListener {
            if (!mLoadingDone) {
                return@setOnClickListener
            }
            if (!checkCalendarInfo()) {
                RaldeVio.toast(getString(R.string.calendar_photos_not_enough))
                return@setOnClickListener
            }
            if (mLocalCalendarInfo?.orderInfo == null) {
                orderCalendar(ACTION_AFTER_SAVE_BUY)
            } else {
                updateCalendar(ACTION_AFTER_SAVE_BUY)
            }
        }

        // The anonymous subclass overrides none of the hooks, so swipes and taps are consumed by
        // the detector but trigger nothing on the surface.
        binding.surfaceView.setOnTouchListener(object : OnSwipeTouchListener(this@PMCalendarPreviewActivity) {})
    }

    /**
     * Feeds every touch event to a GestureDetector and turns vertical flings into onSwipeDown or
     * onSwipeUp and single taps into onClick; all three hooks do nothing unless a subclass
     * overrides them.
     */
    open class OnSwipeTouchListener(context: Context?) : View.OnTouchListener {
        /**
         * Distance is in touch coordinate pixels and velocity in pixels per second, as
         * GestureDetector reports them.
         */
        val SWIPE_DISTANCE_THRESHOLD = 100
        val SWIPE_VELOCITY_THRESHOLD = 100
        private val gestureDetector: GestureDetector = GestureDetector(context, GestureListener())

        open fun onSwipeDown() {}
        open fun onSwipeUp() {}
        open fun onClick() {}

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return gestureDetector.onTouchEvent(event)
        }

        private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
            /**
             * Returning true claims the gesture; otherwise the detector would not receive the rest
             * of the stream, and onFling and onSingleTapUp would never fire.
             */
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Example: a start at y=400 and an end at y=250 with x moving 40 gives diffY -150
                // and diffX 40; the swipe is vertical, 150 > 100, and with velocityY -800 it calls
                // onSwipeUp.
                val diffX = e2.x - e1!!.x
                val diffY = e2.y - e1.y
                // Flings that are mainly horizontal, or too short or too slow, fall through and
                // return false.
                if (abs(diffY) > abs(diffX)) {
                    if (abs(diffY) > SWIPE_DISTANCE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            onSwipeDown()
                        } else {
                            onSwipeUp()
                        }
                        return true
                    }
                }
                return false
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                onClick()
                return true
            }
        }
    }

    /**
     * A bookshelf "detail" extra restores a saved calendar. Otherwise the ids come from plain
     * extras, and requestCalendarInfo loads the layout from cache or server.
     */
    override fun loadDataOnCreate() {
        var orderInfo: PMOrderInfo? = null
        val item: PMBookShelfItemDetail? = if (intent.hasExtra("detail")) {
            // SDK levels above S_V2 use the typed getSerializableExtra overload; older levels use
            // the untyped one with a cast.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                intent.getSerializableExtra("detail", PMBookShelfItemDetail::class.java)
            } else {
                intent.getSerializableExtra("detail") as PMBookShelfItemDetail?
            }
        } else {
            null
        }
        if (item != null) {
            mCalendarId = item.id
            mBabyId = item.baby_id.toString()
            CACHE_KEY = "Calendar_cache_" + mBabyId
            // Drops cached page textures for this baby so createTextures redraws them from the
            // current layout instead of reusing stale images.
            clearImgCaches(mBabyId)
            mVariantId = item.variant_id
            mType = item.layout_type
            mProductId = item.product_id.toString()
            mTemplate = item.work_template ?: PMAlbumTemplate()
            mCalendarInfo = item.layouts ?: ArrayList()
            // A saved calendar with no pages cannot be previewed, so the activity closes.
            if (mCalendarInfo!!.isEmpty()) {
                finish()
                return
            }
            mPosHolders.clear()
            for (info in mCalendarInfo!!) {
                // Saved items carry their own crop and zoom per page; pos must be non-null for
                // every layout or this throws.
                mPosHolders.add(info.pos!!)
                val photo = info.photo
                val picture = photo?.picture
                //如果picture字段是url形式，则直接使用picture
                if (picture != null && PMStrUtils.startsWithHttp(picture)) {
                    continue
                }
                // 有服务号时根据服务号生成图片地址
                if (!TextUtils.isEmpty(photo?.service) && photo != null) {
                    photo.picture = RaldeVio.getPictureWithService(photo.service, photo.picture)
                }
            }
            // An item opened from the bookshelf is already saved, so the save button starts in its
            // disabled "saved" state.
            setButtonSaved()
            lifecycleScope.launch(Dispatchers.IO) { createTextures() }
            // Order info is rebuilt from the item, so buy and cart take the updateCalendar path
            // and reuse this calendar's id and variant.
            orderInfo = PMOrderInfo()
            orderInfo.url = item.order_url
            orderInfo.customize_info = CustomizeInfo()
            orderInfo.customize_info!!.id = item.id
            orderInfo.variant_id = item.variant_id
        } else {
            mBabyId = intent.getStringExtra("baby_id")
            CACHE_KEY = "Calendar_cache_" + mBabyId
            clearImgCaches(mBabyId)
            // getLongExtra returns 0 when the extra is missing, so on this path mVariantId is
            // never null and the check below only catches a missing baby_id or type.
            mVariantId = intent.getLongExtra("variant_id", 0)
            mType = intent.getStringExtra("type")
            mFromDate = intent.getStringExtra("from_date")
            mProductId = intent.getStringExtra("product_id")
            mTemplate.id = intent.getIntExtra("work_template_id", -1)
        }
        if (mBabyId == null || mVariantId == null || mType == null) {
            finish()
            return
        }
        // The local info object is built from the fields gathered above; the cache and save paths
        // later serialize it as a whole.
        if (mLocalCalendarInfo == null) {
            mLocalCalendarInfo = PMLocalCalendarInfo(mBabyId!!, mVariantId!!, mType!!)
            mLocalCalendarInfo?.fromDate = mFromDate
            mLocalCalendarInfo?.holders = mPosHolders
            mLocalCalendarInfo?.calendarInfo = mCalendarInfo
            mLocalCalendarInfo?.calendarId = mCalendarId
            mLocalCalendarInfo?.template = mTemplate
            mLocalCalendarInfo?.orderInfo = orderInfo
        }
        // Only new calendars look in the cache or ask the server; a bookshelf item already started
        // texture creation above.
        if (item == null) {
            requestCalendarInfo()
        }

        // 设置底部按钮的显示
        if (intent.getBooleanExtra("READ_ONLY", false)) {
            binding.calendarBottomBar.calendarBottomBarRoot.visibility = View.GONE
        }

        EventBus.getDefault().post(PMLogEvent("calendar", "album"))
    }

    /**
     * Unlike the buy and add buttons, this chooses between order and update by whether mCalendarId
     * exists, not by orderInfo.
     */
    private fun save2Bookshelf() {
        if (!mLoadingDone) {
            return
        }
        if (!checkCalendarInfo()) {
            RaldeVio.toast(getString(R.string.calendar_photos_not_enough))
            return
        }
        if (mCalendarId == null) {
            orderCalendar(ACTION_AFTER_SAVE_NOTHING)
        } else {
            updateCalendar(ACTION_AFTER_SAVE_NOTHING)
        }
    }

    private fun requestCalendarInfo() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Takes the first value the cache flow emits; a null or empty string means no cached
            // layout, so the server is asked.
            val content = RaldeVio.getCacheStr(CACHE_KEY)?.firstOrNull()
            if (TextUtils.isEmpty(content)) {
                loadDataFromServer()
            } else {
                loadDataFromCache(content!!)
            }
        }
    }

    private fun refreshSaveBtnState() {
        val done = mLocalCalendarInfo?.orderInfo != null
        setButtonSaved(done)
    }

    private fun loadDataFromCache(content: String) {
        // Malformed JSON becomes null and is handled like any other unusable cache entry below.
        mLocalCalendarInfo = try {
            Gson().fromJson(content, PMLocalCalendarInfo::class.java)
        } catch (e: JsonParseException) {
            null
        }
        // A cache missing its template or holders is erased so the next launch does not hit it
        // again; finish is posted to the UI thread because this runs on an IO coroutine.
        if (mLocalCalendarInfo == null || mLocalCalendarInfo!!.template == null || mLocalCalendarInfo!!.holders == null) {
            RaldeVio.saveCacheStr(CACHE_KEY, null)
            runOnUiThread { finish() }
            return
        }
        // Restores the fields from the cache; mBabyId is not taken from the cache because it is
        // already part of CACHE_KEY.
        mCalendarId = mLocalCalendarInfo!!.calendarId
        mVariantId = mLocalCalendarInfo!!.variantId
        mType = mLocalCalendarInfo!!.type
        mFromDate = mLocalCalendarInfo!!.fromDate
        mTemplate = mLocalCalendarInfo!!.template!!
        mCalendarInfo = mLocalCalendarInfo!!.calendarInfo
        mPosHolders = mLocalCalendarInfo!!.holders!!
        if (mCalendarInfo == null || mCalendarInfo!!.isEmpty() || mPosHolders.isEmpty()) {
            RaldeVio.saveCacheStr(CACHE_KEY, null)
            runOnUiThread { finish() }
        } else {
            // Runs on the calling IO coroutine, so texture creation blocks it rather than the UI
            // thread.
            createTextures()
            runOnUiThread {
                // HAS_MODIFY pushes the cached edits to the server at once; autoSaveCalendar does
                // nothing for a calendar that has no id yet.
                if (intent.getBooleanExtra("HAS_MODIFY", false)) {
                    autoSaveCalendar()
                } else {
                    refreshSaveBtnState()
                }
            }
        }
    }

    private fun loadDataFromServer() {
        PMServerFactory.getCalendar(mBabyId, mFromDate, mType, object : PMNetworkCallback<PMCalendarMagic>() {
            override fun dataLoadSuccess(code: Int, t: PMCalendarMagic?) {
                if (t?.layouts != null && t.layouts!!.isNotEmpty()) {
                    mCalendarInfo = t.layouts
                    mLocalCalendarInfo?.calendarInfo = mCalendarInfo
                    mPosHolders.clear()
                    for (info in mCalendarInfo!!) {
                        // A fresh server layout gets default crop holders, replacing any existing
                        // ones so both lists stay aligned.
                        mPosHolders.add(CalendarHelper.getDefaultPosHolder(info))
                        val photo = info.photo
                        val picture = photo?.picture
                        //如果picture字段是url形式，则直接使用picture
                        if (picture != null && PMStrUtils.startsWithHttp(picture)) {
                            continue
                        }
                        // 有服务号时根据服务号生成图片地址
                        if (!TextUtils.isEmpty(photo?.service) && photo != null) {
                            photo.picture = RaldeVio.getPictureWithService(photo.service, photo.picture)
                        }
                    }
                    lifecycleScope.launch(Dispatchers.IO) { createTextures() }
                    refreshSaveBtnState()
                } else {
                    // An empty layout list means no photos can be used, so the user is told and
                    // the screen closes.
                    RaldeVio.toast(getString(R.string.no_photo_can_select))
                    runOnUiThread { finish() }
                }
            }

            override fun dataLoadFail(code: Int, err: PMServerErr?) {}
        })
    }

    /**
     * Returning 0 gives no menu in read-only mode.
     */
    override fun createMenu(): Int {
        return if (intent.getBooleanExtra("READ_ONLY", false)) {
            0
        } else R.menu.calendar_preview
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val menuId = item.itemId
        if (menuId == R.id.edit) {
            editCalendar()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Must call this method when the resumed
     */
    override fun onResume() {
        super.onResume()
        binding.surfaceView.onResume()
    }

    /**
     * Must call this method when the paused
     */
    override fun onPause() {
        super.onPause()
        binding.surfaceView.onPause()
    }

    override fun onDestroy() {
        if (mRenderer != null) {
            mRenderer!!.destroy()
        }
        super.onDestroy()
    }

    /**
     * Hands the full current state and the page the renderer is showing to the edit screen, then
     * closes this preview.
     */
    internal fun editCalendar() {
        if (intent.getBooleanExtra("READ_ONLY", false)) {
            return
        }
        val intent = Intent(this, PMCalendarEditActivity::class.java)
        intent.putExtra("CALENDAR_ID", mCalendarId as Serializable?)
        intent.putExtra("baby_id", mBabyId)
        intent.putExtra("variant_id", mVariantId as Serializable?)
        intent.putExtra("type", mType)
        intent.putExtra("from_date", mFromDate)
        intent.putExtra("calendar_infos", mCalendarInfo as Serializable?)
        intent.putExtra("pos_holders", mPosHolders as Serializable)
        intent.putExtra("order_info", mLocalCalendarInfo?.orderInfo as Serializable?)
        intent.putExtra("template", mTemplate as Serializable)
        intent.putExtra("index", mRenderer?.mIndex ?: 0)
        startActivityForResult(intent, 0)
        finish()
    }

    /**
     * Only writes when page data exists, then posts a bookshelf change event so the local work
     * list is updated.
     */
    private fun saveLocalCalendarInfo() {
        if (mLocalCalendarInfo?.calendarInfo != null) {
            RaldeVio.saveCacheStr(CACHE_KEY, Gson().toJson(mLocalCalendarInfo))
            // 发布事件然后更新当前本地作品
            EventBus.getDefault().post(PMBookShelfChangeEvent())
        }
    }

    //将指定资源对象转为Bitmap
    fun getBitmapFromDrawableId(resId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(this, resId) ?: return null
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // Drawables without an intrinsic size report -1; such sizes are replaced by 1, so a colour
        // drawable becomes a 1x1 bitmap.
        val w = if (drawable.intrinsicWidth <= 0) 1 else drawable.intrinsicWidth
        val h = if (drawable.intrinsicHeight <= 0) 1 else drawable.intrinsicHeight
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Must run off the UI thread: every image load is done with runBlocking, and one page is drawn
     * at a time. Each finished page is published to the renderer as soon as it is ready, so the
     * preview can start before all pages exist.
     */
    internal fun createTextures() {
        val pageBitmap = getBitmapFromDrawableId(R.drawable.image_calendar_preview_page)
        if (pageBitmap == null || pageBitmap.isRecycled) {
            finish()
            return
        }

        // The loading texture is cached under a fixed key, so it is composed only when no cached
        // copy exists.
        val CALENDAR_LOADING_URI = "calendar_loading"
        var loadingBitmapWithText: Bitmap? = null
        runBlocking {
            loadingBitmapWithText = PMImgUtils.loadBmpByUrl(CALENDAR_LOADING_URI)
        }
        if (loadingBitmapWithText == null) {
            var loadingBitmap =
                getBitmapFromDrawableId(R.drawable.image_calendar_preview_loading)
            if (loadingBitmap == null || loadingBitmap!!.isRecycled) {
                finish()
                return
            }
            // The page bitmap is copied as a mutable bitmap because Canvas can only draw into
            // mutable bitmaps; the original stays reusable for every page.
            loadingBitmapWithText = pageBitmap.copy(pageBitmap.config!!, true)
            if (loadingBitmapWithText == null || loadingBitmapWithText!!.isRecycled) {
                finish()
                return
            }
            val mPaintText = Paint()
            mPaintText.isAntiAlias = true
            mPaintText.color = ContextCompat.getColor(this, R.color.deputy_text_color)
            mPaintText.textSize = RaldeVio.dpToPx(this, 6f).toFloat()

            // Centres the icon: a 600x800 page and a 200x100 icon give pLeft 200 and pTop 350.
            val pLeft = (loadingBitmapWithText!!.width - loadingBitmap!!.width) / 2
            val pTop = (loadingBitmapWithText!!.height - loadingBitmap!!.height) / 2
            val canvas = Canvas(loadingBitmapWithText!!)
            canvas.drawBitmap(loadingBitmap, pLeft.toFloat(), pTop.toFloat(), mPaintText)
            val loadingText = getString(R.string.dlg_loading)
            // The text baseline is half the icon's height below the icon's bottom edge: with the
            // numbers above the icon spans 350 to 450 and the baseline sits at 500.
            canvas.drawText(loadingText, pLeft.toFloat(), (loadingBitmapWithText!!.height / 2 + loadingBitmap!!.height).toFloat(), mPaintText)
            PMImgUtils.save2Cache(CALENDAR_LOADING_URI, loadingBitmapWithText)
        }
        binding.surfaceView.queueEvent { mRenderer?.setLoadingTextureUri(CALENDAR_LOADING_URI) }

        val infos = mCalendarInfo ?: return
        // One slot per page, null until that page's texture is cached; the renderer is given this
        // same array, so slots filled later become visible to it.
        val textureUris = arrayOfNulls<String>(infos.size)

        // 为了更新贴图，加入队列任务
        binding.surfaceView.queueEvent { mRenderer?.setTextureUris(textureUris) }

        val pageCount = infos.size
        for (i in 0 until pageCount) {
            // Stops drawing once the activity is destroyed; pages not yet drawn keep null slots.
            if (isDestroyed) return
            // 绘制某页
            val textureUri = "calendar_" + mBabyId + "_" + i
            var calendarPageBitmap: Bitmap? = null
            runBlocking {
                calendarPageBitmap = PMImgUtils.loadBmpByUrl(textureUri)
            }
            if (calendarPageBitmap == null) {
                // 绘制某页
                val info = infos[i]
                val holder = mPosHolders[i]
                calendarPageBitmap = pageBitmap.copy(pageBitmap.config!!, true)
                val canvas = Canvas(calendarPageBitmap!!)
                // Turns on anti-aliasing and bitmap filtering for the scaled draws below.
                canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                // 背景区域距离顶部PAGE_OFFSET个像素
                val bgRect = Rect(0, PAGE_OFFSET, calendarPageBitmap!!.width, calendarPageBitmap!!.height)
                // The normal or unnamed template draws the photo over the background; every other
                // template draws the background over the photo.
                if (mTemplate.name == "calendar_normal" || TextUtils.isEmpty(mTemplate.name)) {
                    drawBackground(canvas, bgRect, info)
                    drawPhoto(canvas, bgRect, info, holder)
                } else {
                    drawPhoto(canvas, bgRect, info, holder)
                    drawBackground(canvas, bgRect, info)
                }
                PMImgUtils.save2Cache(textureUri, calendarPageBitmap)
            }

            // 加入可用队列中
            textureUris[i] = textureUri
            // 更新对应队列的贴图
            binding.surfaceView.queueEvent { mRenderer?.shouldChangeTexture(i) }
            // 判断渲染器是否进入渲染状态
            if (mRenderer != null && !mRenderer!!.hasPrepared) {
                binding.surfaceView.queueEvent { mRenderer?.prepare() }
                runOnUiThread {
                    showGuide()
                    mLoadingDone = true
                }
            }
            RaldeVio.e("绘制日历第" + i + "页")
        }
        // Covers the case where the loop never unlocked the screen, for example when mRenderer is
        // null.
        if (!mLoadingDone) {
            runOnUiThread {
                showGuide()
                mLoadingDone = true
            }
        }
    }

    private fun drawBackground(canvas: Canvas, backgroundRect: Rect, info: PMCalendarInfo) {
        var bitmap: Bitmap? = null
        runBlocking {
            // The key is built from the baby id and the md5 of the background URL's query string,
            // so backgrounds with the same query share one cache entry.
            val bmpKey: String = "Calendar_" + mBabyId + "_" + Uri.parse(info.url).query?.let { PMStrUtils.md5(it) }
            bitmap = PMImgUtils.loadBmpByUrl(bmpKey)
            if (bitmap == null) {
                // On a cache miss the background is fetched by its URL and stored under that key
                // for the next page or launch.
                bitmap = PMImgUtils.loadBmpByUrl(info.url)
                PMImgUtils.save2Cache(bmpKey, bitmap)
            }
        }
        if (bitmap == null || bitmap!!.isRecycled) {
            return
        }
        val srcRect = Rect()
        val desRect = Rect()
        // Sets the source rectangle to the whole bitmap (0, 0, width, height); the background is
        // stretched to fill backgroundRect.
        srcRect[0, 0, bitmap!!.width] = bitmap!!.height
        desRect.set(backgroundRect)
        canvas.drawBitmap(bitmap!!, srcRect, desRect, null)
    }

    /**
     * 绘制照片
     *
     * @param bgRect    日历页面的整体区域
     * @param urlHolder 照片内容的缩放和偏移量百分比
     */
    private fun drawPhoto(canvas: Canvas, bgRect: Rect, info: PMCalendarInfo, urlHolder: PMPosHolder) {
        // Pages without a photo or a picture address keep only their background.
        if (info.photo == null || TextUtils.isEmpty(info.photo?.picture)) {
            return
        }

        // 绘制照片
        var photoUrl: String? = null
        if (info.photo != null) {
            // 绘制照片
            photoUrl = RaldeVio.getUrl(info.photo?.picture!!, "large")
        }
        var de: Bitmap? = null
        runBlocking {
            de = PMImgUtils.loadBmpByUrl(photoUrl)
        }
        if (de != null) {
            val src = Rect()
            val dst = Rect()
            src.set(0, 0, de!!.width, de!!.height)
            // Placeholder values are fractions of the page area: with a 1000-wide bgRect starting
            // at top 24, x=0.1 gives left 100, and y=0.1 on a 1376 height gives top 137+24=161.
            val left = ((info.placeholder!!.x) * bgRect.width()).toInt()
            val top = ((info.placeholder!!.y) * bgRect.height()).toInt() + bgRect.top
            dst.set(
                left,
                top,
                ((info.placeholder!!.w) * bgRect.width()).toInt() + left,
                ((info.placeholder!!.h) * bgRect.height()).toInt() + top
            )
            // Crops the source to the slot's aspect ratio: a 1000x800 photo (ratio 1.25) in a
            // 300x300 slot (ratio 1) becomes an 800x800 crop.
            var imgRatio = src.width().toFloat() / src.height()
            val posRatio = dst.width().toFloat() / dst.height()
            if (imgRatio >= posRatio) {
                src.right = (src.bottom * posRatio).toInt()
            } else {
                src.bottom = (src.right / posRatio).toInt()
            }
            // Zoom shrinks the crop, which enlarges the photo: zoom 2 turns the 800x800 crop into
            // 400x400.
            src.right = (src.right / urlHolder.zoom).toInt()
            src.bottom = (src.bottom / urlHolder.zoom).toInt()
            // x and y are fractions of the space left over: x=0.5 moves the crop by
            // 0.5*(1000-400)=300 and y=0.5 by 0.5*(800-400)=200, giving 300,200 to 700,600.
            src.offset((urlHolder.x * (de!!.width - src.width())).toInt(),
                (urlHolder.y * (de!!.height - src.height())).toInt())
            canvas.drawBitmap(de!!, src, dst, null)
        }
    }

    private fun showGuide() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Once the user taps the guide, the stored flag keeps it from appearing again.
            val shown = RaldeVio.getCacheBool("CalendarGuide")?.firstOrNull()
            runOnUiThread { //显示引导图片
                if (shown == true) {
                    return@runOnUiThread
                }
                binding.calendarPreviewHint.visibility = View.VISIBLE
                binding.calendarPreviewHint.setOnClickListener({
                    binding.calendarPreviewHint.visibility = View.GONE
                    RaldeVio.saveCacheBool("CalendarGuide", true)
                })
            }
        }
    }

    /**
     * Every page needs a photo before ordering; a null list fails the check, and an empty list
     * passes it.
     */
    private fun checkCalendarInfo(): Boolean {
        if (mCalendarInfo == null) {
            return false
        }
        for (info in mCalendarInfo!!) {
            if (info.photo == null) {
                return false
            }
        }
        return true
    }

    // 生成做了新排版和新模板的日历数据
    private fun generateCalendarCreateInfo(): CalendarCreateInfo {
        val info = CalendarCreateInfo()
        info.baby_id = mBabyId
        info.from_date = mFromDate
        info.variant_id = mVariantId ?: 0L
        info.pages = arrayOfNulls<PageInfo>(mCalendarInfo?.size ?: 0)
        info.work_template_id = mTemplate.id
        for (j in 0 until mCalendarInfo!!.size) {
            val calendarInfo = mCalendarInfo!![j]
            val pageInfo = PageInfo()
            pageInfo.photo_id = calendarInfo.photo!!.id.toString()
            pageInfo.template = calendarInfo.template
            pageInfo.pos = mPosHolders[j]
            info.pages!![j] = pageInfo
        }
        info.preview = "false"
        return info
    }

    /**
     * All three branches send the same create request. Only the plain-save branch records the new
     * calendar id and closes the screen on failure; the others continue to buy or to add to the
     * cart.
     */
    private fun orderCalendar(action: Int) {
        val info = generateCalendarCreateInfo()
        if (action == ACTION_AFTER_SAVE_BUY) {
            PMServerFactory.orderCalendar(info, object : PMNetworkCallback<PMOrderInfo>() {
                override fun dataLoadSuccess(code: Int, t: PMOrderInfo?) {
                    mLocalCalendarInfo?.orderInfo = t
                    onSaved()
                    buy()
                }

                override fun dataLoadFail(code: Int, err: PMServerErr?) {
                    RaldeVio.toast("$err")
                }
            })
        } else if (action == ACTION_AFTER_SAVE_ADD_SHOPCART) {
            PMServerFactory.orderCalendar(info, object : PMNetworkCallback<PMOrderInfo>() {
                override fun dataLoadSuccess(code: Int, t: PMOrderInfo?) {
                    mLocalCalendarInfo?.orderInfo = t
                    onSaved()
                    addToShoppingCart()
                }

                override fun dataLoadFail(code: Int, err: PMServerErr?) {
                    RaldeVio.toast("$err")
                }
            })
        } else { //ACTION_AFTER_SAVE_NOTHING
            PMServerFactory.orderCalendar(info, object : PMNetworkCallback<PMOrderInfo>() {
                override fun dataLoadSuccess(code: Int, t: PMOrderInfo?) {
                    // Storing the id makes later bookshelf saves go through updateCalendar instead
                    // of creating another order.
                    mCalendarId = t?.customizable_id
                    mLocalCalendarInfo?.orderInfo = t
                    onSaved()
                    RaldeVio.toast(getString(R.string.shop_hint_1))
                }

                override fun dataLoadFail(code: Int, err: PMServerErr?) {
                    RaldeVio.toast("$err")
                    finish()
                }
            })
        }
    }

    /**
     * Once the server has the calendar, the local draft cache is erased so it is not restored
     * again.
     */
    private fun onSaved() {
        RaldeVio.saveCacheStr(CACHE_KEY, null)
        setButtonSaved()
    }

    /**
     * true shows the "saved" look and makes the button unclickable; false restores the
     * save-to-shelf look and makes it clickable again.
     */
    private fun setButtonSaved(enable: Boolean = true) {
        if (enable) {
            binding.calendarBottomBar.btnSave.setText(R.string.saved)
            binding.calendarBottomBar.btnSave.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_added_works, 0, 0)
            binding.calendarBottomBar.btnSave.setBackground(null)
        } else {
            binding.calendarBottomBar.btnSave.setText(R.string.save_to_shelf)
            binding.calendarBottomBar.btnSave.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_add_works, 0, 0)
            binding.calendarBottomBar.btnSave.setBackgroundResource(R.drawable.btn_rect_transparent)
        }
        binding.calendarBottomBar.btnSave.isClickable = !enable
    }

    /**
     * Writes the local info to the cache first, then adds one unit of the ordered variant and
     * customization to the cart.
     */
    private fun addToShoppingCart() {
        saveLocalCalendarInfo()
        val variantId = mLocalCalendarInfo?.orderInfo?.variant_id
        val customizableId = mLocalCalendarInfo?.orderInfo?.customize_info?.id
        PMServerFactory.addItemToShoppingCart(variantId, customizableId, 1, object : PMNetworkCallback<ResponseBody>() {
            override fun dataLoadSuccess(code: Int, t: ResponseBody?) {
                RaldeVio.toast(getString(R.string.shopping_cart_added))
            }

            override fun dataLoadFail(code: Int, err: PMServerErr?) {
                RaldeVio.toast("$err")
            }
        })
        EventBus.getDefault().post(PMLogEvent("click_pod_make_page_addcart", "calendar"))
    }

    private fun buy() {
        saveLocalCalendarInfo()
        // Missing ids are sent as 0.
        createOrder("calendar",
            arrayOf(mLocalCalendarInfo?.orderInfo?.variant_id ?: 0L),
            arrayOf(mLocalCalendarInfo?.orderInfo?.customize_info?.id ?: 0L))
        EventBus.getDefault().post(PMLogEvent("album_make_page_buy", "calendar"))
    }

    /**
     * Buy and cart go straight to their actions with the stored order info; only the plain save
     * sends the current layout to the update endpoint.
     */
    private fun updateCalendar(action: Int) {
        if (action == ACTION_AFTER_SAVE_BUY) {
            buy()
        } else if (action == ACTION_AFTER_SAVE_ADD_SHOPCART) {
            addToShoppingCart()
        } else if (action == ACTION_AFTER_SAVE_NOTHING) {
            val info = generateCalendarCreateInfo()
            PMServerFactory.updateCalendar(mCalendarId!!, info, object : PMNetworkCallback<PMOrderInfo>() {
                override fun dataLoadSuccess(code: Int, t: PMOrderInfo?) {
                    mLocalCalendarInfo?.orderInfo = t
                    onSaved()
                    EventBus.getDefault().post(PMBookShelfChangeEvent())
                    RaldeVio.toast(getString(R.string.shop_hint_1))
                }

                override fun dataLoadFail(code: Int, err: PMServerErr?) {
                    RaldeVio.toast("$err")
                    finish()
                }
            })
        }
    }

    /**
     * A silent update used when returning with HAS_MODIFY: no toast is shown, and a failure is
     * ignored.
     */
    private fun autoSaveCalendar() {
        if (mCalendarId == null) {
            return
        }
        val info = generateCalendarCreateInfo()
        PMServerFactory.updateCalendar(mCalendarId!!, info, object : PMNetworkCallback<PMOrderInfo>() {
            override fun dataLoadSuccess(code: Int, t: PMOrderInfo?) {
                mLocalCalendarInfo?.orderInfo = t
                onSaved()
                EventBus.getDefault().post(PMBookShelfChangeEvent())
            }

            override fun dataLoadFail(code: Int, err: PMServerErr?) {}
        })
    }

    /**
     * Overwrites the cached textures for page indices 0 to 15 with null; an empty or null id skips
     * the clear.
     */
    private fun clearImgCaches(babyId: String?) {
        if (TextUtils.isEmpty(babyId)) {
            return
        }
        for (i in 0..15) {
            val textureUri = "calendar_" + babyId + "_" + i
            PMImgUtils.save2Cache(textureUri, null)
        }
    }

    companion object {
        /**
         * Same prefix as the page texture keys built in createTextures and clearImgCaches.
         */
        const val SHOP_CALENDAR_IMAGE_CACHE_KEY = "calendar_"
    }
}
