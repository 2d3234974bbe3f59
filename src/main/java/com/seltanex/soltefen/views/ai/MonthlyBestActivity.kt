/*
 * Shows a child's best photo for each month, with year tabs on top and a cross-fading header
 * slideshow. loadDataOnCreate picks the member and calls getData, which fetches a
 * year→month→moments JSON object. loadData flattens it into MonthlyItem rows sorted newest first,
 * then fills both adapters and starts the slideshow. The adapters' view holders post
 * SwitchYearEvent, ChangeBestEvent and ViewPhotoEvent through EventBus, and the activity's
 * main-thread @Subscribe handlers answer them. Changing a month's photo goes from ChangeBestEvent
 * through the gallery to onActivityResult, with clickChangeItem holding the chosen row in between.
 */
package com.seltanex.soltefen.views.ai

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.MonthlyBestActivityBinding
import com.seltanex.soltefen.databinding.MonthlyBestMomentItemBinding
import com.seltanex.soltefen.databinding.MonthlyBestNavItemBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.helper.ext.insetsFull
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.network.THRetrofitCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory
import com.seltanex.soltefen.repository.server.model.Photo
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.album.big.NAlbumBigPhotoActivity
import com.seltanex.soltefen.views.album.big.beans.NAlbumBigPhotoEnterBean
import com.seltanex.soltefen.views.upload.OnlineGallery.OnlineGalleryActivity
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.thcommon.util.ViewUtils

import java.text.DateFormatSymbols
import java.util.Date

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MonthlyBestActivity : BaseActivityV2() {

    companion object {
        fun getIntent(context: Context, from: String): Intent {
            return Intent(context, MonthlyBestActivity::class.java).apply { putExtra("from", from) }
        }

        fun launchActivity(context: Context, from: String) {
            context.startActivity(getIntent(context, from))
        }

        /**
         * Stores the id under "baby_id", which loadDataOnCreate reads; without it the currently
         * selected member is used.
         */
        fun launchActivity(context: Context, from: String, babyId: Long) {
            val intent = getIntent(context, from)
            intent.putExtra("baby_id", babyId)
            context.startActivity(intent)
        }
    }

    var member: IMember? = null
    var babyId: Long? = null

    /**
     * Lazy, so the layout is inflated on first access, which is the setContentView call in
     * initActivityBaseView.
     */
    private val binding by lazy { MonthlyBestActivityBinding.inflate(layoutInflater) }

    var navAdapter = YearlyNavAdapter()
    var momentAdapter = MonthlyBestAdapter()
    /**
     * Kept as a field because the scroll listener asks it for the last fully visible row.
     */
    var momentLayoutManager = LinearLayoutManager(this)
    /**
     * Assigned only when loadData finds at least one non-empty month; the slideshow and
     * ViewPhotoEvent read it.
     */
    lateinit var sortedData: List<MonthlyItem>

    override fun onCreateBase(): Int {
        return 0
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        setTitle(R.string.ai_monthly_best)
        window.setBackgroundDrawableResource(R.color.actionbar_color)
        setStatucBarColor(R.color.actionbar_color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
        }
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true
        binding.root.insetsFull()

        // Paired with unregister in onDestroy; the @Subscribe handlers receive events posted by
        // the view holders of both adapters.
        EventBus.getDefault().register(this)

        binding.vFlash.visibility = View.INVISIBLE
        binding.ivClips.visibility = View.INVISIBLE

        binding.rvYears.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvYears.adapter = navAdapter

        binding.rvBests.layoutManager = momentLayoutManager
        binding.rvBests.adapter = momentAdapter
        binding.rvBests.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The year tab follows the list. For rows ordered 2024-03, 2024-01, 2023-12, the
                // 2023 tab lights up once the 2023-12 row is the last fully visible one. The
                // position is -1 when no row is fully visible, which the guard skips.
                val lastCompletelyVisibleItemPosition =
                    momentLayoutManager.findLastCompletelyVisibleItemPosition()
                if (lastCompletelyVisibleItemPosition >= 0) {
                    val year = momentAdapter.getItemYear(lastCompletelyVisibleItemPosition)
                    navAdapter.setSelectYear(year.toString())
                }
            }
        })
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
    }

    override fun loadDataOnCreate() {
        // A value of 0 means no id was passed; any positive id looks up that baby's member, and
        // otherwise the current selection is used.
        val id = intent.getLongExtra("baby_id", 0)
        member = if (id > 0) {
            MemberProvider.getInstance().getMemberByBabyId(id)
        } else {
            MemberProvider.getInstance().currentSelectedMember
        }
        // Without a member there is no baby id for the request, so the screen closes before any
        // network call.
        if (member == null) {
            finish()
            return
        }
        babyId = member!!.babyId
        THStatisticsUtils.recordEvent(babyId, "monthly_best_family_enter")

        getData()
    }

    fun getData() {
        // The body is taken raw as ResponseBody and parsed by hand, because the month keys vary
        // and loadData walks them dynamically.
        NormalServerFactory.getMonthlyBestFamilyPortrait(babyId!!).enqueue(THRetrofitCallback(object : THDataCallback<ResponseBody>() {
            override fun dataLoadSuccess(code: Int, t: ResponseBody?) {
                val jsonObject = Gson().fromJson(t?.string(), JsonObject::class.java)
                loadData(jsonObject)
            }

            override fun dataLoadFail(code: Int, e: ServerError?) {
                // Shows the server's error text when it is non-blank, else the generic load-failed
                // string.
                THToast.show(e?.error?.ifBlank { null } ?: getString(R.string.load_failed))
            }
        }))
    }

    /**
     * Top-level keys are years, each mapping month keys to arrays of moments. Keys that don't
     * parse as integers are skipped, and months with empty arrays are dropped. A year is still
     * added to yearList even if all its months are empty, giving a tab with no rows, for which
     * getYearFirstItemIndex returns -1. Example: {"2023":{"5":[a,b]},"2024":{"1":[c]}} gives years
     * 2023 and 2024 and rows (2023,5,[a,b]) and (2024,1,[c]).
     */
    fun loadData(json: JsonObject) {
        val yearList = mutableListOf<String>()
        val list = mutableListOf<MonthlyItem>()
        for (yearEntry in json.entrySet()) {
            if (yearEntry.key.toIntOrNull() == null) {
                continue
            }
            yearList.add(yearEntry.key)
            for (monthEntry in yearEntry.value.asJsonObject.entrySet()) {
                val momentsList = mutableListOf<NMoment>()
                for (momentElement in monthEntry.value.asJsonArray) {
                    val moment = Gson().fromJson(momentElement, NMoment::class.java)
                    momentsList.add(moment)
                }
                if (momentsList.isNotEmpty()) {
                    list.add(MonthlyItem(yearEntry.key.toInt(), monthEntry.key.toInt(), momentsList))
                }
            }
        }
        // With no year or no non-empty month nothing is shown, and sortedData stays unassigned.
        if (yearList.isNotEmpty() && list.isNotEmpty()) {
            // Tab bar width in pixels: 166dp for one year, 262dp for two. For three or more, -1 is
            // handed to setViewWH as is.
            val dimen = when (yearList.size) {
                1 -> DeviceUtils.dpToPx(166)
                2 -> DeviceUtils.dpToPx(262)
                else -> -1
            }
            // Sorted numerically, so "2024" precedes "2023", and the newest year becomes the
            // selected tab.
            yearList.sortedByDescending { it.toInt() }.toTypedArray().let {
                ViewUtils.setViewWH(binding.rvYears, dimen, DeviceUtils.dpToPx(62))
                navAdapter.setData(it)
                navAdapter.setSelectYear(it[0])
                navAdapter.notifyDataSetChanged()
            }
            // Newest year first, newest month within it. This keeps each year's rows together,
            // which getYearFirstItemIndex needs, and matches the tab order.
            sortedData = list.sortedWith(compareByDescending<MonthlyItem> { it.year }.thenByDescending { it.month })
            // startFlash indexes sortedData, so it must run after the assignment above.
            startFlash()
            binding.vFlash.visibility = View.VISIBLE
            binding.ivClips.visibility = View.VISIBLE
            // setBaby comes before the refresh so that binding sees the birthday for ages and the
            // admin flag for the change button.
            momentAdapter.setBaby(member!!)
            momentAdapter.setData(sortedData)
            momentAdapter.notifyDataSetChanged()
        }
    }

    // flash part start
    private var isImageView1Showing = true // 初始状态为显示 imageView1
    /**
     * Walks sortedData backward, so the slideshow runs from the oldest month toward the newest.
     */
    private var currentIndex = 0
    private val handler = Handler(Looper.getMainLooper()) // 创建一个与主线程关联的 Handler
    private val intervalMillis = 3000L // 间隔时间为 3000 毫秒（3 秒）

    /**
     * Each run reposts itself; only removeCallbacks in onDestroy stops the loop.
     */
    private val switchRunnable = object : Runnable {
        override fun run() {
            switchImage() // 执行图片切换
            handler.postDelayed(this, intervalMillis) // 间隔时间后循环
        }
    }

    fun startFlash() {
        // The last index is the oldest month. With three rows the header shows 2, then 1, then 0,
        // then wraps back to 2.
        currentIndex = sortedData.size - 1
        // Each month is represented by its first moment, the same one the list row and the viewer
        // use.
        ImageLoaderHelper.getInstance().show(sortedData[currentIndex].moments[0].getPicture4Timeline(400), binding.ivFlash1)
        binding.ivFlash1.alpha = 1.0f
        binding.ivFlash2.alpha = 0.0f
        handler.postDelayed(switchRunnable, intervalMillis)
    }

    private fun switchImage() {
        currentIndex--
        // 循环
        if (currentIndex < 0) {
            currentIndex = sortedData.size - 1
        }
        val currentMoment = sortedData[currentIndex].moments[0]
        val url = currentMoment.getPicture4Timeline(400)
        // Two stacked image views alternate: the new picture loads into the hidden one, the views
        // cross-fade, and the flag flips so the next switch goes the other way.
        if (isImageView1Showing) {
            ImageLoaderHelper.getInstance().show(url, binding.ivFlash2)
            crossFade(binding.ivFlash1, binding.ivFlash2)
        } else {
            ImageLoaderHelper.getInstance().show(url, binding.ivFlash1)
            crossFade(binding.ivFlash2, binding.ivFlash1)
        }
        isImageView1Showing = !isImageView1Showing
    }

    private fun crossFade(fromView: ImageView, toView: ImageView) {
        // 淡出 & 淡入
        val fadeOut = ObjectAnimator.ofFloat(fromView, View.ALPHA, 1.0f, 0.0f)
        val fadeIn = ObjectAnimator.ofFloat(toView, View.ALPHA, 0.0f, 1.0f)
        // Both fades last 1 s and start together, so each one finishes well inside the 3 s
        // interval before the next switch.
        fadeOut.duration = 1000
        fadeIn.duration = 1000
        fadeOut.start()
        fadeIn.start()
    }
    // flash part end

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwitchYearEvent) {
        // Returns -1 for a year that has no rows, for example a year whose months were all empty,
        // and then nothing happens.
        val firstItemIndex = momentAdapter.getYearFirstItemIndex(event.year)
        if (firstItemIndex >= 0) {
            // After the jump, the scroll listener may reselect a different tab, because it keys
            // off the last fully visible row and not off the tapped year.
            binding.rvBests.post {
                binding.appBar.setExpanded(false, true)
                binding.rvBests.scrollToPosition(firstItemIndex)
            }
        }
    }

    /**
     * Must be set by a ChangeBestEvent before the gallery result arrives; onActivityResult reads
     * its year and month.
     */
    private lateinit var clickChangeItem: MonthlyItem

    class ChangeBestEvent(var item: MonthlyItem)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChangeBestEvent) {
        clickChangeItem = event.item
        /**
         * The picked photo is handled in onActivityResult, which applies it to clickChangeItem.
         */
        OnlineGalleryActivity.launchActivity(this, 1, babyId!!)
    }

    class ViewPhotoEvent(var item: MonthlyItem)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ViewPhotoEvent) {
        /**
         * Events that arrive while the activity is not resumed are dropped.
         */
        if (!isResuming) return
        /**
         * Builds a list of every month's first moment, in list order, and finds the tapped row's
         * position. For rows (2024,1) and (2023,5), tapping 2023-05 gives index 1, so the viewer
         * opens on the second photo and the other stays swipeable.
         */
        var index = 0
        var i = 0
        val list: MutableList<NMoment> = mutableListOf()
        for (item in sortedData) {
            list.add(item.moments[0])
            if (item.year == event.item.year && item.month == event.item.month) {
                index = i
            }
            i++
        }
        val bean = NAlbumBigPhotoEnterBean(index, list)
            .setShowTagBtn(false).setShowSocialBar(false).setShowOptionMenu(false)
        NAlbumBigPhotoActivity.launchActivity(this, bean)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result is treated as a gallery pick; only the first element of "photos" is used.
        if (resultCode == RESULT_OK) {
            val photo = data?.getParcelableArrayExtra("photos")?.get(0) as Photo
            // Copies the picked Photo's fields into a new NMoment, so it fits the lists that hold
            // moments.
            val moment = NMoment().apply {
                id = photo.id.toString()
                service = photo.service
                setPicture(photo.picture)
                picture_width = photo.picture_width
                picture_height = photo.picture_height
                content = photo.content
                taken_at_gmt = photo.taken_at_gmt
            }
            // The local row is updated before the server call. If the server rejects the change,
            // only a toast appears and the new photo stays on screen.
            momentAdapter.changeItem(clickChangeItem, moment)
            changeData(moment.id, clickChangeItem.year, clickChangeItem.month)
            THStatisticsUtils.recordEvent(babyId, "monthly_best_family_change", "ym", "${clickChangeItem.year}-${clickChangeItem.month}", "url", photo.picture)
        }
    }

    fun changeData(momentId: String, year: Int, month: Int) {
        NormalServerFactory.changeMonthlyBestFamilyPortrait(momentId, year, month).enqueue(THRetrofitCallback(object : THDataCallback<ResponseBody>() {
            override fun dataLoadSuccess(code: Int, t: ResponseBody?) {
                THToast.show(R.string.update_success)
            }

            override fun dataLoadFail(code: Int, e: ServerError?) {
                THToast.show(e?.error?.ifBlank { null } ?: getString(R.string.prompt_modify_fail))
            }
        }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops event delivery and the slideshow loop, which would otherwise keep posting to the
        // main looper.
        EventBus.getDefault().unregister(this)
        handler.removeCallbacks(switchRunnable)
    }

    /**
     * The month is 1-based, since the view holder indexes DateFormatSymbols months with month - 1.
     * Rows built by loadData always have at least one moment.
     */
    class MonthlyItem(var year: Int, var month: Int, var moments: MutableList<NMoment>)

    class YearlyNavAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val years: MutableList<String> = mutableListOf()
        var selected: String? = null

        /**
         * Appends instead of replacing, so each call adds to the years already held.
         */
        fun setData(data: Array<String>) {
            years.addAll(data)
        }

        /**
         * Rebinds all tabs only when the selection actually changes, so repeated scroll callbacks
         * for the same year cost nothing.
         */
        fun setSelectYear(selected: String?) {
            if (this.selected != selected) {
                this.selected = selected
                this.notifyDataSetChanged()
            }
        }

        inner class NavVH(itemView: View) : ViewHolder(itemView) {

            private var year: String? = null
            private val binding: MonthlyBestNavItemBinding by lazy { MonthlyBestNavItemBinding.bind(itemView) }

            fun bindData(year: String) {
                this.year = year
                binding.tvYear.text = year
                if (year == selected) {
                    binding.tvYear.setTextColor(ResourceUtils.getColorResource(R.color.white))
                    binding.tvYear.setBackgroundResource(R.drawable.bg_monthly_best_theme_family_nav_selected)
                } else {
                    binding.tvYear.setTextColor(Color.parseColor("#F5D79A"))
                    binding.tvYear.setBackgroundResource(R.drawable.bg_monthly_best_theme_family_nav_unselected)
                }
                binding.loYear.setOnClickListener {
                    // The year string is always numeric, because loadData keeps only keys that
                    // parse as integers.
                    EventBus.getDefault().post(SwitchYearEvent(year.toInt()))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return NavVH(LayoutInflater.from(parent.context).inflate(R.layout.monthly_best_nav_item, parent, false))
        }

        override fun getItemCount(): Int {
            return years.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            (holder as NavVH).bindData(years[position])
        }
    }

    class MonthlyBestAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val items: MutableList<MonthlyItem> = mutableListOf()

        var member: IMember? = null
        fun setBaby(member: IMember) {
            this.member = member
        }

        /**
         * Appends to the current items; loadData calls it once per successful load.
         */
        fun setData(data: Collection<MonthlyItem>) {
            items.addAll(data)
        }

        /**
         * Callers must pass an index within range; the scroll listener passes only non-negative
         * positions.
         */
        fun getItemYear(index: Int): Int {
            return items[index].year
        }

        /**
         * A linear scan that returns the first match, which is the year's newest month because
         * rows are sorted year then month descending.
         */
        fun getYearFirstItemIndex(year: Int): Int {
            var index = 0
            for (item in items) {
                if (item.year == year) {
                    return index
                }
                index++
            }
            return -1
        }

        /**
         * Matches by year and month, not by object identity, and only the first matching row
         * changes. The new moment goes to the front, so moments[0], which the row, the slideshow
         * and the viewer read, is now the picked photo.
         */
        fun changeItem(target: MonthlyItem, moment: NMoment) {
            var index = 0
            for (item in items) {
                if (item.year == target.year && item.month == target.month) {
                    item.moments.add(0, moment)
                    this.notifyItemChanged(index)
                    break
                }
                index++
            }
        }

        inner class MomentVH(itemView: View) : ViewHolder(itemView) {

            private var item: MonthlyItem? = null
            private val binding: MonthlyBestMomentItemBinding by lazy { MonthlyBestMomentItemBinding.bind(itemView) }

            fun bindData(position: Int) {
                // The top row gets its own background and a 40dp top margin on the dotted line;
                // every other row resets the margin, so recycled holders don't keep it.
                if (position == 0) {
                    binding.vBg.setBackgroundResource(R.drawable.bg_monthly_best_theme_family_item)
                    ViewUtils.setViewMargin(binding.vDotLine, 0, DeviceUtils.dpToPx(40), 0, 0)
                } else {
                    binding.vBg.setBackgroundResource(R.drawable.bg_monthly_best_theme_family_item_1)
                    ViewUtils.setViewMargin(binding.vDotLine, 0, 0, 0, 0)
                }

                item = items[position]
                // For example, month 5 reads index 4, the locale's name for May.
                binding.tvMonth.text = DateFormatSymbols().months[item!!.month - 1]
                item?.moments?.get(0)?.let {
                    // The moment is initialised before its taken_at_gmt is read for the age text,
                    // which is computed from the member's birthday.
                    it.init()
                    binding.tvAge.text = LocalizationUtils.getAgeStrForMoment(member?.mBirthday, Date(it.taken_at_gmt))
                }

                // index is only ever set to 0 in this class, and index % size stays within the
                // list, so the first moment is shown.
                index = 0
                showPhoto()

                binding.ivMoment.setOnClickListener {
                    EventBus.getDefault().post(ViewPhotoEvent(item!!))
                }

                // Only admin members see the arrow and the change action; for others both views
                // are hidden, so recycled rows don't keep them.
                if (member?.isAdmin() == true) {
                    binding.ivArrow.visibility = View.VISIBLE
                    binding.tvChange.visibility = View.VISIBLE
                    binding.tvChange.setOnClickListener {
                        EventBus.getDefault().post(ChangeBestEvent(item!!))
                    }
                } else {
                    binding.ivArrow.visibility = View.GONE
                    binding.tvChange.visibility = View.GONE
                }
            }

            private var index = 0
            fun showPhoto() {
                val moments = item!!.moments
                val size = moments.size
                ImageLoaderHelper.getInstance().show(moments[index % size]?.getPicture4Timeline(600), binding.ivMoment)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return MomentVH(LayoutInflater.from(parent.context).inflate(R.layout.monthly_best_moment_item, parent, false))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            (holder as MomentVH).bindData(position)
        }
    }

    class SwitchYearEvent(var year: Int)
}
