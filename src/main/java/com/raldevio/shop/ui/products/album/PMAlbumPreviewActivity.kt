/*
 * Shows a page-curl preview of a 37-page photo album and lets the user change its cover, import
 * photos, save it to the shelf, add it to the cart or buy it. loadDataOnCreate picks one of three
 * entry modes: returning from the edit screen, opening a bookshelf detail, or starting fresh. In
 * each mode it fills the shared PhotoAlbumDataHelper.gAlbumData, which every later step reads and
 * writes. A background thread downloads the template and then waits on a two-count latch, released
 * by the first layout pass and by a selected baby, before it asks AlbumView to redraw. Per-page
 * textures are cached under 40 keys built by initTextureUris, and edits, imports and cover changes
 * invalidate those keys.
 */
package com.raldevio.shop.ui.products.album

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldevio.shop.R
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.base.PMSampleAnimatorListener
import com.raldevio.shop.beans.OrderShipment
import com.raldevio.shop.beans.PMAlbumTemplate
import com.raldevio.shop.beans.PMAlbumTemplates
import com.raldevio.shop.beans.PMBaby
import com.raldevio.shop.beans.PMBookShelfItemDetail
import com.raldevio.shop.beans.PMOrder
import com.raldevio.shop.beans.PMOrderInfo
import com.raldevio.shop.beans.Shipment
import com.raldevio.shop.databinding.ActivityAlbumPreviewBinding
import com.raldevio.shop.events.PMBookShelfChangeEvent
import com.raldevio.shop.events.PMLogEvent
import com.raldevio.shop.events.PMSelectImgsCallback
import com.raldevio.shop.events.PMSelectImgsEvent
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.products.album.adapters.ShopCoverListAdapter
import com.raldevio.shop.ui.products.album.widgets.AlbumTextureGenerator
import com.raldevio.shop.ui.products.album.widgets.AlbumView
import com.raldevio.shop.ui.products.album.widgets.AlbumViewIndicator
import com.raldevio.shop.ui.products.album.widgets.CurlRenderer
import com.raldevio.shop.ui.products.album.widgets.OnCoverMovedListener
import com.raldevio.shop.ui.products.album.widgets.PhotoAlbumDataHelper
import com.raldevio.shop.ui.products.album.widgets.PhotoAlbumFormatInfo
import com.raldevio.shop.ui.web.PMWebActivity
import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.RaldeVio
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PMAlbumPreviewActivity : PMBaseActivity<ActivityAlbumPreviewBinding>(ActivityAlbumPreviewBinding::inflate) {
    /**
     * Declared but not read anywhere in this class.
     */
    val PRELOAD_PAGE_SIZE = 3
    lateinit var mBabyId: String
    var mBaby: PMBaby? = null
    private lateinit var mLeftLayout: ViewGroup
    /**
     * Cache keys for page textures, indexed 0 to 39; index 0 and the last index hold the two cover
     * textures.
     */
    lateinit var mTextureUris: Array<String>
    private var mTextureGenerator: AlbumTextureGenerator? = null
    /**
     * Read together with mDrawFrameDone by checkLoadingDone; only when both are true is a render
     * requested.
     */
    var mGenerateTextureDone = true
    private var mReadOnly = false
    private var mAutoSlideIn = false
    private var mFromShelf = false
    private var productId: Long = 0

    /**
     * Gates the first startDraw: one count comes from the album view's first global layout, the
     * other from a selected baby in loadDataOnCreate.
     */
    private val latch: CountDownLatch = CountDownLatch(2)
    private var mDrawFrameDone = false

    override fun initViews() {
        super.initViews()
        mReadOnly = intent.getBooleanExtra("READ_ONLY", false)

        binding.photoAlbumPreviewChangeCover.setOnClickListener {
            if ((binding.photoAlbumPreviewCoverList.adapter?.itemCount ?: 0) > 0) {
                slideInCoverList()
            }
        }

        binding.photoAlbumCloseCoverList.setOnClickListener { slideOutCoverList() }

        binding.photoAlbumPreviewBack.setOnClickListener { onBackPressed() }
        // Asks for exactly 37 images, one per page index 0..36 that onSingleTap accepts; the
        // answer comes back through onEvent, matched by this class name.
        binding.photoAlbumPreviewImport.setOnClickListener { EventBus.getDefault().post(PMSelectImgsEvent(PMAlbumPreviewActivity::class.java.name, minImageCount = 37, maxImageCount = 37, thBabyId = mBabyId.toLong())) }

        binding.photoAlbumPreviewCoverList.layoutManager = LinearLayoutManager(this)
        val adapter = ShopCoverListAdapter()
        binding.photoAlbumPreviewCoverList.adapter = adapter

        //  设置texture Generator 辅助albumview加载一个新的page texture
        mTextureGenerator = AlbumTextureGenerator(this)

        binding.albumView.setPageProvider(mTextureGenerator!!)
        binding.albumView.setSizeChangedObserver(SizeChangedObserver(binding.albumView))
        binding.albumView.setBackgroundColor(Color.TRANSPARENT)

        binding.albumView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself so the latch is counted down only once, even though layout passes
                // repeat.
                binding.albumView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (isDestroyed) return
                latch.countDown()
            }
        })

        binding.albumView.setDrawFrameListener(object : AlbumView.DrawFrameListener {
            override fun onDrawFrameFinished() {
                // Unregisters after the first frame, so mDrawFrameDone only ever moves from false
                // to true.
                binding.albumView.setDrawFrameListener(null)
                mDrawFrameDone = true
                checkLoadingDone()
            }
        })

        binding.albumView.setCurlPageGestureListener(object : AlbumView.CurlPageGestureListener {
            override fun onSingleTap(index: Int) {
                if (mReadOnly) return
                // The view index is offset by 2 from the page number, e.g. index 2 opens page 0
                // and index 38 opens page 36; any other index is ignored.
                val currentPage = index - 2
                if (currentPage in 0..36) {
                    // The shared album data is handed to the edit screen before this activity
                    // finishes, since onDestroy recycles it under this activity's name.
                    PhotoAlbumDataHelper.gAlbumData?.mOwner = PMAlbumEditActivity::class.java.name
                    val intent = Intent(this@PMAlbumPreviewActivity, PMAlbumEditActivity::class.java)
                    intent.putExtra("PAGE", currentPage)
                    intent.putExtra("FROM_SHELF", mFromShelf)
                    startActivityForResult(intent, 0)
                    finish()
                }
            }
        })

        binding.albumView.setOnCoverMovedListener(object : OnCoverMovedListener {
            override fun onCoverMoved(cover: CurlRenderer.Cover, progress: Float) {
                if (cover == CurlRenderer.Cover.FIRST) {
                    // Progress is compared exactly to 180 and 0, so intermediate values while
                    // dragging leave the hint alpha untouched and only the left-message branch
                    // reacts.
                    if (progress.compareTo(180f) == 0) {
                        if (binding.photoAlbumPreviewCoverList.visibility == View.VISIBLE) {
                            slideOutCoverList()
                        }
                        hideLeftMessage()
                    } else if (binding.photoAlbumPreviewCoverList.visibility != View.VISIBLE) {
                        showLeftMessage()
                    }

                    if (binding.photoAlbumPreviewHint.visibility == View.VISIBLE) {
                        if (progress.compareTo(180f) == 0) {
                            binding.photoAlbumPreviewHint.animate().alpha(1f)
                        } else if (progress.compareTo(0f) == 0) {
                            binding.photoAlbumPreviewHint.animate().alpha(0f)
                        }
                    }
                } else {
                    // Covers other than FIRST use the reverse mapping: the hint fades in at 0 and
                    // fades out at 180.
                    if (binding.photoAlbumPreviewHint.visibility == View.VISIBLE) {
                        if (progress.compareTo(0f) == 0) {
                            binding.photoAlbumPreviewHint.animate().alpha(1f)
                        } else if (progress.compareTo(180f) == 0) {
                            binding.photoAlbumPreviewHint.animate().alpha(0f)
                        }
                    }
                }

            }
        })

        binding.photoAlbumPreviewIndicator.setAlbumView(binding.albumView)
        binding.photoAlbumPreviewIndicator.setMoveDoneListener(object : AlbumViewIndicator.OnMoveDoneListener {
            override fun moveDone() {
                if (binding.photoAlbumPreviewCoverList.visibility == View.VISIBLE) {
                    slideOutCoverList()
                }
                hideLeftMessage()
            }
        })

        binding.photoAlbumPreviewSave.setOnClickListener { save2Shelf() }
        binding.btnAdd.setOnClickListener { add2Cart() }
        binding.btnBuy.setOnClickListener { buy() }

        EventBus.getDefault().register(this)
    }

    /**
     * Called by the draw-frame listener; mGenerateTextureDone is a public flag, so whoever sets it
     * must call this again to get the refresh.
     */
    fun checkLoadingDone() {
        if (mDrawFrameDone && mGenerateTextureDone) {
            forceRefreshCurrentPage()
        }
    }

    fun forceRefreshCurrentPage() {
        binding.albumView.requestRender()
    }

    fun getAlbumView(): AlbumView {
        return binding.albumView
    }

    fun getPreviewTextView(): TextView {
        return binding.photoAlbumPreviewText
    }

    fun getDateLayout(): ViewGroup {
        return binding.photoAlbumPreviewDateLayout
    }

    /**
     * Before the first save the buy button is hidden, so a cover change only offers the save
     * button. After a save (buy visible) it pushes the new template to the server right away.
     */
    fun clickCover(cover: PMAlbumTemplate?) {
        changeAlbumTemplate(cover)
        if (binding.btnBuy.visibility != View.VISIBLE) {
            showOrGoneSaveBtn()
        } else {
            //更新画册
            updateAlbum()
        }
    }

    /**
     * Draining the latch releases the background thread from loadDataOnCreate if it is still
     * waiting; its startDraw then returns early because isDestroyed is true.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        PhotoAlbumFormatInfo.clear()
        mTextureGenerator?.recycle()
        mTextureGenerator = null
        PhotoAlbumDataHelper.gAlbumData?.recycle(PMAlbumPreviewActivity::class.java.name)
        while (latch.count > 0) latch.countDown()
        super.onDestroy()
    }

    override fun loadDataOnCreate() {

        // The album data is static and outlives this activity, so an existing instance, e.g. one
        // left by the edit screen, is reused; preview_type defaults to 4.
        if (PhotoAlbumDataHelper.gAlbumData == null) {
            val previewType = intent.getIntExtra("preview_type", 4)
            PhotoAlbumDataHelper.gAlbumData = PhotoAlbumDataHelper(previewType, PMAlbumPreviewActivity::class.java.name)
        }
        PhotoAlbumDataHelper.gAlbumData?.mContext = this

        mLeftLayout = binding.photoAlbumPreviewMessageLayout

        val intent = intent
        val fromEditActivity = intent.getBooleanExtra("from_edit_activity", false)
        val bookShelfDetail: PMBookShelfItemDetail? = if (intent.hasExtra("detail")) {
            // The typed getSerializableExtra overload exists only from API 33, which is the first
            // level above S_V2.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
                intent.getSerializableExtra("detail", PMBookShelfItemDetail::class.java)
            else
                intent.getSerializableExtra("detail") as PMBookShelfItemDetail?
        } else null
        // Returning from the edit screen: the product and baby come from the shared data, not from
        // the intent.
        if (fromEditActivity) {
            productId = PhotoAlbumDataHelper.gAlbumData?.productId ?: 0
            mBabyId = PhotoAlbumDataHelper.gAlbumData?.babyId ?: ""
            if (mBabyId.isEmpty()) {
                //  No baby
                finish()
                return
            }

            initTextureUris()

            val page = intent.getIntExtra("PAGE", 0)
            val modified = intent.getBooleanArrayExtra("edited_pages")
            var forceRedrawCover = false
            // edited_pages is indexed by page, and page i's texture key sits at i + 2, e.g. an
            // edited page 0 clears key 2.
            for (i in modified!!.indices) {
                if (modified[i]) {
                    deleteTextureCache(i + 2)
                    forceRedrawCover = true
                }
            }

            showOrGoneSaveBtn(false)

            // Any page edit also clears key 0 and the last key (39), so both cover textures are
            // rebuilt.
            if (forceRedrawCover) {
                // 贴面有更改，重绘首尾
                deleteTextureCache(0)
                deleteTextureCache(mTextureUris.size - 1)
            }

            if (intent.getBooleanExtra("FROM_SHELF", false)) {
                binding.photoAlbumBuyMessageLeft.text = resources.getString(R.string.photo_album_hint_1, PhotoAlbumDataHelper.gAlbumData?.mBaby?.name)
                binding.photoAlbumPreviewMessageLayout.visibility = View.INVISIBLE
                binding.photoAlbumBuyLeftLayout.visibility = View.VISIBLE
                mLeftLayout = binding.photoAlbumBuyLeftLayout
                mFromShelf = true
            }
            // Jumps to the page that was being edited; gotoPage also hides the left message.
            gotoPage(page)
        } else if (bookShelfDetail != null) {
            PMImgUtils.clearH3cCache()
            mBabyId = bookShelfDetail.baby_id.toString()
            productId = bookShelfDetail.product_id

            binding.photoAlbumPreviewMessageLayout.visibility = View.INVISIBLE
            binding.btnAdd.visibility = View.VISIBLE
            binding.btnBuy.visibility = View.VISIBLE
            mFromShelf = true
            binding.photoAlbumBuyLeftLayout.visibility = View.VISIBLE
            mLeftLayout = binding.photoAlbumBuyLeftLayout

            PhotoAlbumDataHelper.gAlbumData?.initFromBookShelfDetail(bookShelfDetail)
        } else {
            PMImgUtils.clearH3cCache()
            mBabyId = intent.getStringExtra("baby_id") ?: ""
            mLeftLayout = binding.photoAlbumPreviewMessageLayout
            productId = intent.getLongExtra("product_id", 0)
            PhotoAlbumDataHelper.gAlbumData?.clear()
            PhotoAlbumDataHelper.gAlbumData?.productId = intent.getLongExtra("product_id", 0)
            PhotoAlbumDataHelper.gAlbumData?.isVirtual = intent.getBooleanExtra("virtual", false)
            PhotoAlbumDataHelper.gAlbumData?.variantId = intent.getLongExtra("variant_id", 0)

            if (PhotoAlbumDataHelper.gAlbumData?.initFromLocal(mBabyId) == true) {
                showOrGoneSaveBtn()
            } else {
                mAutoSlideIn = !mFromShelf
            }
        }

        // Type 4 is the default preview type, and only that type is flagged as standard to the
        // texture generator.
        mTextureGenerator?.setMIsStandard(PhotoAlbumDataHelper.gAlbumData?.type == 4)

        // runBlocking keeps this thread on the template download, and only then does it wait for
        // layout and baby, so the first draw has the template, a measured view and a baby.
        Thread{
            runBlocking { PhotoAlbumDataHelper.gAlbumData?.downloadTemplate2Cache() }

            latch.await()
            runOnUiThread { startDraw(true) }
        }.start()

        mBaby = RaldeVio.user.thBaby
        if (mBaby != null) {
            binding.photoAlbumBuyMessageLeft.text = getString(R.string.photo_album_hint_1, mBaby?.name)
            PhotoAlbumDataHelper.gAlbumData?.mBaby = mBaby
            // Second latch count. With no baby the activity finishes instead, and onDestroy drains
            // the latch.
            latch.countDown()
        } else {
            RaldeVio.toast("No baby selected!")
            finish()
        }

        binding.photoAlbumPreviewChangeCover.visibility = View.GONE

        if (mReadOnly) {
            binding.photoAlbumBuyMessageLeftSub.visibility = View.GONE
            binding.btnBuy.visibility = View.GONE
            binding.btnAdd.visibility = View.GONE
            binding.photoAlbumBuyMessageLeftSub.visibility = View.GONE
        } else {
            PMServerFactory.getAlbumTemplates(productId, object : PMNetworkCallback<PMAlbumTemplates>() {
                override fun dataLoadSuccess(code: Int, data: PMAlbumTemplates?) {
                    // The cover list is filled only when there is more than one template. When no
                    // template is chosen yet, the first one is applied.
                    if ((data?.work_templates?.size ?: 0) > 1) {
                        (binding.photoAlbumPreviewCoverList.adapter as ShopCoverListAdapter).setList(data?.work_templates)
                        if (PhotoAlbumDataHelper.gAlbumData?.mTemplate == null) {
                            changeAlbumTemplate(data?.work_templates?.get(0))
                        }
                        if (mAutoSlideIn) {
                            binding.root.postDelayed({ slideInCoverList() }, 500)
                        }
                        // Index 0 is the closed front cover, where changing the cover is offered.
                        if (binding.albumView.getCurrentIndex() < 1) {
                            //  第一页显示可以切换封面的按钮
                            binding.photoAlbumPreviewChangeCover.visibility = View.VISIBLE
                        }
                    }
                }

                override fun dataLoadFail(errCode: Int, err: PMServerErr?) {}
            })
        }
        // Keys are rebuilt from the final mBabyId and type. All 40 cached textures are then
        // cleared so none from an earlier album is shown.
        initTextureUris()
        clearTextureCache()
        PhotoAlbumFormatInfo.clear()

        EventBus.getDefault().post(PMLogEvent("pod_make_page_enter", "album"))
    }

    /**
     * Filled with baby id, album type and page index, e.g. baby 12, type 4, index 5 gives
     * album_12_4_5.
     */
    private val PREVIEW_IMAGE_URI = "album_%s_%s_%s"

    /**
     * reDrawCover is true only for the first draw after loading. Photo imports pass false and rely
     * on texture generation alone.
     */
    private fun startDraw(reDrawCover: Boolean = false) {
        if (isDestroyed) return

        RaldeVio.e("通知重绘像册:${Thread.currentThread().name}")
        if (reDrawCover)
            binding.albumView.refreshCover()
        mTextureGenerator?.generateTextures(lifecycleScope)
    }

    private fun clearTextureCache() {
        for (i in mTextureUris.indices) {
            deleteTextureCache(i)
        }
    }

    /**
     * Creates a new album on the server; a null create-info sends nothing, so the save button
     * stays disabled.
     */
    private fun saveAlbum() {
        val info = PhotoAlbumDataHelper.gAlbumData?.generatePhotoAlbumCreateInfo()
        if (info != null)
            PMServerFactory.savePhotoAlbum(info, mSavePhotoAlbumCallback)
    }

    /**
     * Updates the existing album by its order customize id. Success and failure share
     * mSavePhotoAlbumCallback with saveAlbum.
     */
    private fun updateAlbum() {
        val orderCustomizeId = PhotoAlbumDataHelper.gAlbumData!!.orderCustomizeId()
        val info = PhotoAlbumDataHelper.gAlbumData!!.generatePhotoAlbumCreateInfo()
        PMServerFactory.updatePhotoAlbum(orderCustomizeId, info, mSavePhotoAlbumCallback)
    }

    /**
     * After a save or update succeeds, the order info is stored and edit state reset. The local
     * draft under ALBUM_CACHE_ plus baby id is cleared, and buy and add-to-cart are shown. Failure
     * only re-enables the save button.
     */
    private val mSavePhotoAlbumCallback = object : PMNetworkCallback<PMOrderInfo>() {
        override fun dataLoadSuccess(code: Int, data: PMOrderInfo?) {
            if (PhotoAlbumDataHelper.gAlbumData == null) return
            PhotoAlbumDataHelper.gAlbumData?.setOrderInfo(data)
            PhotoAlbumDataHelper.gAlbumData!!.resetEditState()
            RaldeVio.saveCacheStr("ALBUM_CACHE_${PhotoAlbumDataHelper.gAlbumData?.babyId}", null)
            showOrGoneSaveBtn(false)
            binding.btnBuy.visibility = View.VISIBLE
            binding.btnAdd.visibility = View.VISIBLE

            EventBus.getDefault().post(PMBookShelfChangeEvent())
        }

        override fun dataLoadFail(errCode: Int, err: PMServerErr?) {
            binding.photoAlbumPreviewSave.isEnabled = true
            RaldeVio.toast("$err")
        }
    }

    /**
     * Stores null under the page's key so that texture is treated as absent; page must be within
     * 0..39.
     */
    private fun deleteTextureCache(page: Int) {
        PMImgUtils.save2Cache(mTextureUris[page], null)
    }

    /**
     * The template and its variant and virtual flag are written to the shared data before the IO
     * job, so a save started meanwhile uses the new template. The front image and template
     * download run first, then the cover is refreshed.
     */
    private fun changeAlbumTemplate(cover: PMAlbumTemplate?) {
        cover ?: return
        PhotoAlbumDataHelper.gAlbumData?.mTemplate = cover
        PhotoAlbumDataHelper.gAlbumData?.variantId = cover.variant_id
        PhotoAlbumDataHelper.gAlbumData?.isVirtual = cover.virtual

        lifecycleScope.launch(Dispatchers.IO) {
            PMImgUtils.loadBmpByUrl(cover.description?.front)
            PhotoAlbumDataHelper.gAlbumData?.downloadTemplate2Cache()
            binding.albumView.refreshCover()
        }
    }

    private fun slideInCoverList() {
        if (isDestroyed) return
        // Cancels a running slide-out so its end listener cannot set the list to GONE after it has
        // been shown again.
        binding.photoAlbumPreviewCoverList.animate().cancel()
        binding.photoAlbumPreviewCoverList.alpha = 0f
        binding.photoAlbumPreviewCoverList.translationX = -RaldeVio.dpToPx(this@PMAlbumPreviewActivity, 110f).toFloat()
        binding.photoAlbumPreviewCoverList.visibility = View.VISIBLE
        // Starts 110 dp to the left and transparent, the same position slideOutCoverList animates
        // to, so in and out mirror each other.
        binding.photoAlbumPreviewCoverList.animate().alpha(1f).translationX(0f).start()
        animAlphaShow(binding.photoAlbumPreviewCoverHintRoot)
        binding.photoAlbumPreviewIndicator.visibility = View.GONE
        showOrGoneSaveBtn(false)
        animAlphaShow(binding.photoAlbumPreviewBack, false)
        hideLeftMessage()
    }

    private fun slideOutCoverList() {
        binding.photoAlbumPreviewCoverList.animate().cancel()
        binding.photoAlbumPreviewCoverList
            .animate()
            .alpha(0f)
            .translationX(-RaldeVio.dpToPx(this@PMAlbumPreviewActivity, 110f).toFloat())
            .setListener(object : PMSampleAnimatorListener() {
                // The listener stays on the view's animator after this animation. It is cleared
                // here so it does not fire for the next slideInCoverList animation and hide the
                // list.
                override fun onAnimationFinish(animation: Animator) {
                    binding.photoAlbumPreviewCoverList.visibility = View.GONE
                    binding.photoAlbumPreviewCoverList.animate().setListener(null)
                }
            })
            .start()
        animAlphaShow(binding.photoAlbumPreviewCoverHintRoot, false)
        binding.photoAlbumPreviewIndicator.visibility = View.VISIBLE
        animAlphaShow(binding.photoAlbumPreviewBack)
        showLeftMessage()
    }

    /**
     * mLeftLayout is either the message layout or the buy layout, depending on the entry mode and
     * whether photos were imported.
     */
    private fun hideLeftMessage() {
        animAlphaShow(mLeftLayout, false)
        binding.photoAlbumPreviewChangeCover.visibility = View.GONE
    }

    private fun showLeftMessage() {
        animAlphaShow(mLeftLayout)
        if ((binding.photoAlbumPreviewCoverList.adapter?.itemCount ?: 0) > 0) {
            binding.photoAlbumPreviewChangeCover.visibility = View.VISIBLE
        }
    }

    /**
     * Builds 40 keys, 0 to 39: 37 page keys offset by 2 plus the cover keys. It depends on mBabyId
     * and the album type, so it runs after both are set.
     */
    private fun initTextureUris() {
        val list = arrayListOf<String>()
        for (i in 0..39) {
            list.add(String.format(PREVIEW_IMAGE_URI, mBabyId, PhotoAlbumDataHelper.gAlbumData?.type, i))
        }
        mTextureUris = list.toTypedArray()
    }

    private inner class SizeChangedObserver(val albumView: AlbumView) : AlbumView.SizeChangedObserver {
        override fun onPageSizeChanged(pageWidth: Int, pageHeight: Int) {
        }

        override fun onSizeChanged(w: Int, h: Int) {
            // Margins are fractions of the view size and are reapplied on every size change.
            albumView.setMargins(0.1f, 0.05f, 0.1f, 0.05f)
        }
    }

    override fun onPause() {
        super.onPause()
        // Unsaved edits are written locally before pausing, since the shared data may not outlive
        // the process.
        if (PhotoAlbumDataHelper.gAlbumData?.isEdited == true) {
            PhotoAlbumDataHelper.gAlbumData?.saveData()
        }
        binding.albumView.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            // albumView.onResume runs on the IO dispatcher after a 100 ms delay, not directly in
            // onResume.
            delay(100)
            binding.albumView.onResume()
        }
    }

    private fun gotoPage(page: Int) {
        // Two pages per spread, offset by the cover: page 0 maps to index 1, page 1 to round(1.5)
        // = 2, page 2 to 2, page 36 to 19.
        val currentPage = Math.round((page + 2) / 2f)
        binding.albumView.setCurrentIndex(currentPage)
        hideLeftMessage()
    }

    private fun isMakeFinished(): Boolean {
        // unfinishPage returns -1 when every page is done.
        return PhotoAlbumDataHelper.gAlbumData?.unfinishPage() == -1
    }

    //返回是否编辑完成
    private fun checkMakeFinish(): Boolean {
        if (!isMakeFinished()) {
            // The toast shows a 1-based page number, e.g. unfinished page 4 shows 5, and the view
            // then jumps there.
            val unfinishPage = PhotoAlbumDataHelper.gAlbumData?.unfinishPage() ?: 0
            val msg = getString(R.string.photo_album_hint_10, unfinishPage + 1)
            RaldeVio.toast(msg)
            gotoPage(unfinishPage)
            return false
        }
        return true
    }

    private fun save2Shelf() {
        // Disabled to block double submits; it is re-enabled by the callback's failure path or by
        // showOrGoneSaveBtn.
        binding.photoAlbumPreviewSave.isEnabled = false
        // Not yet ordered means no server album exists, so it is created; otherwise the existing
        // one is updated.
        if (PhotoAlbumDataHelper.gAlbumData != null && !PhotoAlbumDataHelper.gAlbumData!!.ordered()) {
            saveAlbum()
        } else {
            updateAlbum()
        }
    }

    private fun add2Cart() {
        if (!checkMakeFinish()) return
        // Adds one unit of the current variant with this album's customize id. The log event below
        // is posted as soon as the request is sent, whatever its result.
        PMServerFactory.addItemToShoppingCart(
            PhotoAlbumDataHelper.gAlbumData?.variantId,
            PhotoAlbumDataHelper.gAlbumData?.orderCustomizeId(),
            1,
            object : PMNetworkCallback<ResponseBody>() {
                override fun dataLoadSuccess(code: Int, data: ResponseBody?) {
                    RaldeVio.toast(getString(R.string.shopping_cart_added))
                }

                override fun dataLoadFail(errCode: Int, err: PMServerErr?) {
                    RaldeVio.toast("$err")
                }
            })
        EventBus.getDefault().post(PMLogEvent("click_pod_make_page_addcart", "album"))
    }

    private fun buy() {
        if (!checkMakeFinish()) return
        EventBus.getDefault().post(PMLogEvent("click_pod_make_page_buy", "album"))
        // Virtual albums go to the PDF order flow; others go to the normal order flow and this
        // screen closes.
        if (PhotoAlbumDataHelper.gAlbumData != null && PhotoAlbumDataHelper.gAlbumData!!.isVirtual) {
            orderPdf()

        } else {
            //普通下单流程
            createOrder("album", arrayOf(PhotoAlbumDataHelper.gAlbumData?.variantId ?: 0), arrayOf(PhotoAlbumDataHelper.gAlbumData?.orderCustomizeId() ?: 0))
            finish()
        }
    }

    // 虚拟商品的下单
    private fun orderPdf() {
        // One shipment with quantity 1, using the same customize id and variant as the cart and
        // normal order paths.
        val shipment = Shipment().apply {
            customizable_id = PhotoAlbumDataHelper.gAlbumData?.orderCustomizeId() ?: 0
            variant_id = PhotoAlbumDataHelper.gAlbumData?.variantId ?: 0
            quantity = 1
        }
        val orderShipment = OrderShipment().apply {
            shipments = arrayOf(shipment)
        }
        PMServerFactory.orderPdf(orderShipment, object : PMNetworkCallback<PMOrder>() {
            override fun dataLoadSuccess(code: Int, data: PMOrder?) {
                val intent = Intent(this@PMAlbumPreviewActivity, PMWebActivity::class.java)
                // The new order id is put into the shop's confirm URL, opened in the web activity.
                intent.putExtra("URL", "${RaldeVio.shopAPIHost}orders/${data?.id}/confirm")
                startActivityForResult(intent, 0)
            }

            override fun dataLoadFail(errCode: Int, err: PMServerErr?) {
                RaldeVio.toast("$err")
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: PMSelectImgsCallback) {
        // Replies meant for other screens are ignored; the name matches the one sent by the import
        // button.
        if (e.fromWhere != PMAlbumPreviewActivity::class.java.name) return

        if (e.images.isNotEmpty()) {
            // Replaces the whole album content, so the order info is dropped and the buy layout
            // takes over the left side.
            PhotoAlbumDataHelper.gAlbumData?.removeOrderInfo()
            binding.photoAlbumPreviewMessageLayout.visibility = View.INVISIBLE
            binding.photoAlbumBuyLeftLayout.visibility = View.VISIBLE
            mLeftLayout = binding.photoAlbumBuyLeftLayout

            // Cache clearing and photo loading run off the main thread. Only the save-button
            // update is sent back to the UI thread.
            Thread {
                clearTextureCache()
                PMImgUtils.clearH3cCache()
                //  清空缓存 重新加载图片
                PhotoAlbumDataHelper.gAlbumData?.loadPhotos(e.images)

                startDraw()

                //  显示保存按钮
                runOnUiThread { showOrGoneSaveBtn() }
            }.start()
        }
    }

    /**
     * The save button is shown only when requested and the album has photos. It is re-enabled in
     * every case, which undoes the disable from save2Shelf.
     */
    private fun showOrGoneSaveBtn(isShow: Boolean = true) {
        if (isShow && PhotoAlbumDataHelper.gAlbumData != null && PhotoAlbumDataHelper.gAlbumData!!.hasPhoto()) {
            binding.photoAlbumPreviewSave.visibility = View.VISIBLE
        } else {
            binding.photoAlbumPreviewSave.visibility = View.GONE
        }
        binding.photoAlbumPreviewSave.isEnabled = true
    }
}
