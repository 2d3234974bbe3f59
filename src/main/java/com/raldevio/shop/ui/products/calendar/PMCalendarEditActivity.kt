/*
 * Runs the screen for editing the pages of a calendar. It reads the pages, their position holders
 * and the order data from the launching intent, then sizes a ViewPager of page fragments once
 * layout is measured. A horizontal thumbnail strip stays in step with that pager. Photos picked in
 * another screen come back through EventBus and are written into the shared page list that the
 * pager and the thumbnails both show. Finishing or cancelling saves a PMLocalCalendarInfo
 * snapshot, opens PMCalendarPreviewActivity and closes this activity.
 */
package com.raldevio.shop.ui.products.calendar

import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.raldevio.shop.R
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.beans.PMAlbumTemplate
import com.raldevio.shop.beans.PMCalendarInfo
import com.raldevio.shop.beans.PMLocalCalendarInfo
import com.raldevio.shop.beans.PMOrderInfo
import com.raldevio.shop.beans.PMPosHolder
import com.raldevio.shop.databinding.CalendarEditActivityBinding
import com.raldevio.shop.databinding.ItemCalendarThumbsHeaderBinding
import com.raldevio.shop.events.PMSelectImgsCallback
import com.raldevio.shop.events.PMSelectImgsEvent
import com.raldevio.shop.ui.products.calendar.adapters.PMCalendarThumbAdapter
import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.RaldeVio
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PMCalendarEditActivity :
    PMBaseActivity<CalendarEditActivityBinding>(CalendarEditActivityBinding::inflate) {
    /**
     * The 1000 by 1511 page ratio gives PAGE_PROPORTION of about 0.662, which is the width per
     * unit of height used when the pager pages are sized.
     */
    private val PAGE_WIDTH = 1000
    private val PAGE_HEIGHT = 1511
    /**
     * These stay 0 until the pre-draw pass in configViewPager sets them, and showGestureGuide
     * reads them to place its overlay.
     */
    private var mViewPagerHeight = 0
    private var mViewPagerWidth = 0
    val PAGE_PROPORTION = PAGE_WIDTH.toFloat() / PAGE_HEIGHT

    /**
     * This one list instance is handed to the fragment adapter and to the thumbnail adapter, so a
     * change to a page's photo shows up in both after they are notified.
     */
    private lateinit var mCalendarInfo: ArrayList<PMCalendarInfo>
    /**
     * These are working copies of the holders. Cancel swaps them back to the intent's originals
     * before saving, which throws away edits made to each page's layout.
     */
    private lateinit var mPosHolders: ArrayList<PMPosHolder>
    private lateinit var mType: String
    private var mTemplate: PMAlbumTemplate? = null
    private var mFromDate: String? = null
    lateinit var mBabyId: String
    private var mVariantId = 0L
    private var mCalendarId = 0L
    private var mOrderInfo: PMOrderInfo? = null
    private var mFragmentAdapter: CalendarFragmentAdapter? = null
    override fun initViews() {
        super.initViews()
        binding.calendarThumbList.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val adapter = PMCalendarThumbAdapter()
        // The header sits before the thumbnails, and scrollThumbList adds one to the page index to
        // make up for it.
        adapter.addHeaderView(
            createViewBinding(R.layout.item_calendar_thumbs_header, binding.calendarThumbList) {
                ItemCalendarThumbsHeaderBinding.bind(it)
            }.root,
            orientation = LinearLayout.HORIZONTAL
        )
        adapter.headerLayout?.setOnClickListener {
            // Asks for as many images as there are pages. The answer comes back as a
            // PMSelectImgsCallback and is handled in onEvent. A baby id that is not numeric or is
            // empty is sent as null.
            EventBus.getDefault().post(
                PMSelectImgsEvent(
                    CalendarEditFragment::class.java.name, null, mCalendarInfo.size,
                    mCalendarInfo.size, mBabyId.toLongOrNull(), null, null
                )
            )
        }
        adapter.setOnItemClickListener { _, _, position ->
            binding.viewPager.currentItem = position
        }
        binding.calendarThumbList.adapter = adapter
        binding.btnCancel.setOnClickListener {
            // Rereads the holders from the intent so that layout edits are dropped. If the extra
            // is missing, an empty list is used.
            mPosHolders = intent.serializableExtraCompat<ArrayList<PMPosHolder>>("pos_holders") ?: ArrayList()
            finishEdit()
        }
        binding.btnDone.setOnClickListener {
            // Done goes through only when every page has a photo. The first page without one shows
            // the toast and stops the save.
            for (p in mCalendarInfo) {
                if (p.photo == null) {
                    RaldeVio.toast(getString(R.string.calendar_photos_not_enough))
                    return@setOnClickListener
                }
            }
            finishEdit(true)
        }
        binding.viewPager.setOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                refreshCurrentThumb(position)
                scrollThumbList(position)
            }
        })
        // Registering here is matched by unregistering in onDestroy, and it is what lets onEvent
        // receive image results.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun loadDataOnCreate() {
        // A missing CALENDAR_ID or variant_id becomes 0, and finishEdit later stores a calendar id
        // of 0 as null.
        mCalendarId = intent.getLongExtra("CALENDAR_ID", 0)
        mBabyId = intent.getStringExtra("baby_id") ?: ""
        mFromDate = intent.getStringExtra("from_date")
        mVariantId = intent.getLongExtra("variant_id", 0)
        mType = intent.getStringExtra("type") ?: ""
        mOrderInfo = intent.serializableExtraCompat("order_info")
        mTemplate = intent.serializableExtraCompat("template")
        val posHolders = intent.serializableExtraCompat<ArrayList<PMPosHolder>>("pos_holders")
        mCalendarInfo = intent.serializableExtraCompat<ArrayList<PMCalendarInfo>>("calendar_infos") ?: ArrayList()
        // Without position holders there is nothing to edit, so the activity closes before the
        // pager is set up.
        if (posHolders.isNullOrEmpty()) {
            finish()
            return
        } else {
            // Each holder is copied, so this activity works on its own instances and not on the
            // objects it read from the intent.
            mPosHolders = ArrayList(posHolders.map { it.copy() })
        }
        configViewPager()
    }

    private fun configViewPager() {
        // The pager's measured size is only known just before its first draw. The listener removes
        // itself first so the sizing runs once.
        binding.viewPager.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.viewPager.viewTreeObserver.removeOnPreDrawListener(this)
                mViewPagerHeight = binding.viewPager.measuredHeight
                // Height is cut by 20dp at a time until the width fits inside the pager. For
                // example, with a height of 1600, a pager width of 1000 and a step of 60px, the
                // width goes 1058, then 1019, then 979, where it stops.
                mViewPagerWidth = (mViewPagerHeight * PAGE_PROPORTION).toInt()
                val vpw = binding.viewPager.measuredWidth
                val delta = RaldeVio.dpToPx(this@PMCalendarEditActivity, 20f)
                while (mViewPagerWidth >= vpw) {
                    mViewPagerHeight -= delta
                    mViewPagerWidth = (mViewPagerHeight * PAGE_PROPORTION).toInt()
                }
                mFragmentAdapter = CalendarFragmentAdapter(
                    supportFragmentManager,
                    mViewPagerWidth,
                    mViewPagerHeight,
                    mCalendarInfo,
                    mTemplate
                )
                binding.viewPager.adapter = mFragmentAdapter
                val adapter = binding.calendarThumbList.adapter as PMCalendarThumbAdapter
                adapter.setList(mCalendarInfo)
                // Opens on the page given by the index extra, defaulting to 0, and skips the
                // scroll animation.
                val defaultIndex = intent.getIntExtra("index", 0)
                binding.viewPager.setCurrentItem(defaultIndex, false)
                lifecycleScope.launch(Dispatchers.IO) {
                    // The flag is read off the main thread. It is saved before the guide shows, so
                    // the guide appears only while the flag is not yet true.
                    val hasAlert = RaldeVio.getCacheBool("CalendarMakeGuide")?.firstOrNull()
                    runOnUiThread {
                        if (hasAlert != true) {
                            RaldeVio.saveCacheBool("CalendarMakeGuide", true)
                            showGestureGuide()
                        }
                    }
                }
                // Returning false cancels this draw pass, so the next frame is drawn with the
                // adapter already attached.
                return false
            }
        })
    }

    /**
     * The placeholder values are fractions of the page, so multiplying them by the pager size
     * gives pixels. The left offset assumes the pager is centred on the screen. For example, with
     * x 0.1, w 0.8 and width 979, the centre falls at 489 plus the offset. A missing placeholder
     * counts as 0.
     */
    private fun showGestureGuide(status: Boolean = true) {
        if (status) {
            val vpTop = binding.viewPager.top
            val offsetX = (getScreenWidth() - mViewPagerWidth) / 2
            val placeholder = mCalendarInfo[0].placeholder
            val daysScreenX =
                (mViewPagerWidth * ((placeholder?.x ?: 0f) + (placeholder?.w ?: 0f) / 2)).toInt() + offsetX
            val daysScreenY =
                (mViewPagerHeight * ((placeholder?.y ?: 0f) + (placeholder?.h ?: 0f) / 2)).toInt() + vpTop
            val textScreenX =
                ((placeholder?.x ?: 0f) * mViewPagerWidth).toInt() + offsetX
            val textScreenY =
                (((placeholder?.y ?: 0f) + (placeholder?.h ?: 0f)) * mViewPagerHeight).toInt() + vpTop
            val mask = findViewById<View>(R.id.mask_calendar_gesture_guide)
            val image = findViewById<View>(R.id.calendar_gesture_guide_image)
            val text = findViewById<View>(R.id.calendar_gesture_guide_text)
            (image.layoutParams as RelativeLayout.LayoutParams).apply {
                // Centres the 62dp guide image on the middle of the first page's placeholder.
                leftMargin = daysScreenX - RaldeVio.dpToPx(this@PMCalendarEditActivity, 62f) / 2
                topMargin = daysScreenY - RaldeVio.dpToPx(this@PMCalendarEditActivity, 62f) / 2
            }
            (text.layoutParams as RelativeLayout.LayoutParams).apply {
                leftMargin = textScreenX
                // Puts the guide text 10dp below the placeholder's bottom edge, lined up with its
                // left edge.
                topMargin = textScreenY + RaldeVio.dpToPx(this@PMCalendarEditActivity, 10f)
            }
            mask.visibility = View.VISIBLE
            // A tap on the mask hides the guide and clears the listener, so the hide runs only
            // once.
            mask.setOnClickListener {
                showGestureGuide(false)
                mask.setOnClickListener(null)
            }
        } else {
            val mask = findViewById<View>(R.id.mask_calendar_gesture_guide)
            // The second hiding path fades the mask out through AnimVisibilityController with
            // R.anim.fade_out, not by setting its visibility directly.
            val maskAni = AnimVisibilityController(mask, 0, R.anim.fade_out)
            maskAni.visible = 0
            maskAni.hide()
        }
    }

    /**
     * Passes the identifying extras and the modify flag to the preview screen, then finishes this
     * activity.
     */
    private fun backToPreviewActivity(hasModify: Boolean) {
        val intent = Intent(this, PMCalendarPreviewActivity::class.java).apply {
            putExtra("baby_id", mBabyId)
            putExtra("variant_id", mVariantId)
            putExtra("type", mType)
            putExtra("from_date", mFromDate)
            putExtra("work_template_id", mTemplate?.id)
            putExtra("HAS_MODIFY", hasModify)
        }
        startActivityForResult(intent, 0)
        finish()
    }

    /**
     * Swaps in the new holder and passes null to save2Cache under a key made from the baby id, the
     * date and the index. A null date becomes the text "null" in that key, for example
     * calendar_42_null_3.
     */
    fun setPosHolder(index: Int, posHolder: PMPosHolder) {
        mPosHolders[index] = posHolder
        val key = "calendar_" + mBabyId + "_" + mFromDate + "_" + index
        PMImgUtils.save2Cache(key, null)
    }

    /**
     * Does no bounds check, so the index must lie within the holders read in loadDataOnCreate.
     */
    fun getPosHolder(index: Int): PMPosHolder {
        return mPosHolders[index]
    }

    override fun onBackPressed() {
        // Back is handled as cancel, which also saves and returns to the preview.
        binding.btnCancel.performClick()
    }

    /**
     * Clears the order URL, then saves holders, pages, order and template together as one local
     * snapshot before going to the preview.
     */
    private fun finishEdit(hasModify: Boolean = false) {
        mOrderInfo?.url = null
        val localInfo =
            PMLocalCalendarInfo(mBabyId, mVariantId, mType).apply {
                fromDate = mFromDate
                holders = mPosHolders
                calendarInfo = mCalendarInfo
                orderInfo = mOrderInfo
                template = mTemplate
                calendarId = mCalendarId.takeIf { it > 0L }
            }
        localInfo.save()
        backToPreviewActivity(hasModify)
    }

    private fun scrollThumbList(position: Int) {
        // Page 0 scrolls to the very start so the header stays visible. Any other page maps to its
        // thumbnail, which sits one place later because of the header.
        if (position == 0) {
            binding.calendarThumbList.smoothScrollToPosition(0)
        } else {
            binding.calendarThumbList.smoothScrollToPosition(position + 1)
        }
    }

    private fun refreshCurrentThumb(position: Int) {
        (binding.calendarThumbList.adapter as PMCalendarThumbAdapter).setSelectedIndex(position)
        // The title shows a page number that starts at 1.
        binding.calendarTitle.text =
            String.format(getText(R.string.make_calendar_with_num).toString(), position + 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PMSelectImgsCallback) {
        when (event.images.size) {
            // A single image fills only the page now on screen. More images are spread over the
            // pages in turn, so with 3 images and 12 pages, page i gets image i % 3. Each changed
            // page gets a fresh default holder.
            1 -> {
                val index = binding.viewPager.currentItem
                mCalendarInfo[index].apply {
                    photo = event.images.first()
                    setPosHolder(index, CalendarHelper.getDefaultPosHolder(this))
                }
            }
            else -> {
                RaldeVio.toast("FN")
                for (i in mCalendarInfo.indices) {
                    mCalendarInfo[i].apply {
                        photo = event.images[i % event.images.size]
                        setPosHolder(i, CalendarHelper.getDefaultPosHolder(this))
                    }
                }
            }
        }
        val adapter = binding.calendarThumbList.adapter as PMCalendarThumbAdapter
        // Both adapters share mCalendarInfo, so both are refreshed after the photos change.
        adapter.notifyDataSetChanged()
        binding.viewPager.adapter?.notifyDataSetChanged()
    }

}

// Reads a serializable extra, using the typed lookup on API 33 and above.
@Suppress("DEPRECATION")
private inline fun <reified T : Serializable> Intent.serializableExtraCompat(key: String): T? {
    if (!hasExtra(key)) return null
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
        getSerializableExtra(key, T::class.java)
    } else {
        // On older versions the cast is unchecked, so an extra of the wrong type fails only where
        // the value is used. For ArrayList types the element type is never checked on any version,
        // because of erasure.
        getSerializableExtra(key) as T?
    }
}
