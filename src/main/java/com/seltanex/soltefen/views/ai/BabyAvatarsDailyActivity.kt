/*
 * Shows one day's baby photos as a cover header above a grid, and lets a non-MVIP member ask the
 * server to turn them into magic avatars. Moments arrive through the intent and are later replaced
 * by server status replies. Every change goes through refreshGrid, which resets the column count,
 * the adapter data and the header together. applyStatus sets the bottom bar from each reply and
 * starts or stops a 15-second poll held in statusPollSubscription. AppBar scrolling drives
 * refreshTopBar, and EventBus delivers deletions and purchases between initActivityBaseView and
 * onDestroy.
 */
package com.seltanex.soltefen.views.ai

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.BabyAvatarsDailyActivityBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.VideoSpace.models.PurchaseEvent
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity
import com.seltanex.soltefen.views.ai.data.DailyMagickAvatarStatus
import com.seltanex.soltefen.views.ai.event.BabyAvatarDeleteEvent
import com.seltanex.soltefen.views.pig2019.timeline.album.event.RefreshAlbumHeaderEvent
import com.soltefen.thcommon.thread.BaseRxSubscriber
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 布局：
 * 固定顶部栏：返回键 + 年龄/日期（随 AppBar 折叠由透明渐变为白色）
 * 滚动区：
 * 1. 封面
 * 2. 图片网格
 * 底部吸底：魔法转换按钮 + 状态提示文案
 */
class BabyAvatarsDailyActivity : BaseActivityV2() {

    private val binding by lazy { BabyAvatarsDailyActivityBinding.inflate(layoutInflater) }

    override fun onCreateBase(): Int = 0

    /**
     * Last status reply, null until one arrives. magickAll counts a null status as zero tries
     * left, and showPending and showNormal do nothing while it is null.
     */
    private var status: DailyMagickAvatarStatus? = null
    /**
     * Non-null only while a poll is running. startStatusPolling checks it so that only one
     * interval runs, and stopStatusPolling clears it.
     */
    private var statusPollSubscription: Subscription? = null
    /**
     * loadDataOnCreate replaces this with the selected member's babyId, which may be null. When it
     * is null, magickAll skips the VIP redirect.
     */
    private var babyId: Long? = 0L
    private val adapter = BabyAvatarDailyImageAdapter()
    /**
     * Feeds the grid, the header and every request, and element 0 keys all server calls.
     * applyStatus replaces the whole list and onMomentDeleted trims it.
     */
    private var moments: ArrayList<NMoment> = ArrayList()
    /**
     * Starts true so the first refreshTopBar(0f) sees a change and switches light-status-bar
     * appearance off, suiting the image header behind it.
     */
    private var useDarkStatusBarIcons = true

    private val appBarOffsetListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange
            // Skips the update when the AppBar cannot collapse, which also keeps scrollRange from
            // being a zero divisor further down.
            if (scrollRange <= 0) return@OnOffsetChangedListener
            val absOffset = kotlin.math.abs(verticalOffset)
            val headerHeight = binding.ivHeader.height
            val toolbarHeight = binding.loTopBar.height
            // The fade ends when the header's bottom meets the top bar's bottom. With a 600 px
            // header and a 200 px bar, range is 400, so offset -200 gives fraction 0.5. Before
            // both views are measured, the whole AppBar scroll range is used instead.
            val range = if (headerHeight > 0 && toolbarHeight > 0) {
                (headerHeight - toolbarHeight).coerceAtLeast(0)
            } else {
                scrollRange
            }
            // range is 0 when the bar is at least as tall as the header. It then falls back to
            // scrollRange, which is known to be positive here.
            val fraction = if (range > 0) {
                (absOffset.toFloat() / range.toFloat()).coerceIn(0f, 1f)
            } else {
                (absOffset.toFloat() / scrollRange.toFloat()).coerceIn(0f, 1f)
            }
            refreshTopBar(fraction)
        }

    override fun initActivityBaseView() {
        enableEdgeToEdge()
        setContentView(binding.root)
        hideActionBar()
        hideActionBarShadow()
        title = ""

        val toolbarHeight = resources.getDimensionPixelSize(R.dimen.action_bar_size)
        // Grows the bar by the status bar height and pads its content below it, so under
        // edge-to-edge the white fade also covers the status bar area. Returning CONSUMED stops
        // the insets from reaching the bar's children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.loTopBar) { view, insets ->
            val sys = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.updateLayoutParams { height = toolbarHeight + sys.top }
            view.setPadding(view.paddingLeft, sys.top, view.paddingRight, view.paddingBottom)
            WindowInsetsCompat.CONSUMED
        }
        // Edge-to-edge draws behind the navigation bar, so this padding lifts the button area
        // above it.
        binding.loBottom.setPadding(0, 0, 0, DeviceUtils.getNavigationBarHeight(this))
        binding.ivBack.setOnClickListener { finish() }
        binding.btnTurn.setOnClickListener { magickAll() }

        // 折叠期头图顶部日期 ↔ 固定顶部工具栏联动
        binding.ivHeader.onHeaderTextChanged = { age, date ->
            binding.tvTopAge.text = age
            binding.tvTopDate.text = date
            adapter.headerAge = age
            adapter.headerDate = date
        }
        // The listener only fires on scroll, so refreshTopBar(0f) sets the expanded look up front.
        binding.appBar.addOnOffsetChangedListener(appBarOffsetListener)
        refreshTopBar(0f)

        EventBus.getDefault().register(this)

        // 3 列网格
        binding.rvGrid.layoutManager = GridLayoutManager(this, 3)
        binding.rvGrid.adapter = adapter

        // A missing or differently typed extra gives an empty list, not a crash here.
        @Suppress("UNCHECKED_CAST")
        moments = (intent.getSerializableExtra(EXTRA_MOMENTS) as? ArrayList<NMoment>) ?: ArrayList()
        // The header shows the intent moments at once. The grid is filled later, in
        // loadDataOnCreate.
        binding.ivHeader.setMoments(headerMoments(moments))
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
    }

    override fun loadDataOnCreate() {
        // Expects moments to be filled from the intent already. queryMagick and postStats then
        // read moments[0].
        refreshGrid()

        babyId = MemberProvider.getInstance().currentSelectedMember?.babyId
        // MVIP 隐藏整个底部操作区(含提示文案),无需查询状态
        val isMvip = MemberProvider.getInstance().currentSelectedMember?.isMVIP == true
        // For MVIP members no status is queried, so status stays null and polling never starts.
        if (isMvip) {
            binding.loBottom.visibility = View.GONE
        } else {
            queryMagick()
        }
        postStats()
        THStatisticsUtils.recordEvent(babyId, "magick_avatar_daily_enter")
    }

    override fun onDestroy() {
        // Stops the poll first so no later tick calls queryMagickStatus after the views are torn
        // down.
        stopStatusPolling()
        binding.appBar.removeOnOffsetChangedListener(appBarOffsetListener)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** 折叠进度 0(展开)-1(完全折叠)：返回键、工具栏与状态栏图标颜色渐变 */
    private fun refreshTopBar(fraction: Float) {
        // A fraction of 0.5 gives alpha 127, a half-transparent white bar with half-faded texts.
        val alpha = (0xFF * fraction).toInt().coerceIn(0, 0xFF)
        binding.loTopBar.setBackgroundColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF))
        binding.tvTopAge.setTextColor(Color.argb(alpha, 0x22, 0x22, 0x22))
        // Keeps the grey's RGB and swaps in the scroll alpha.
        val dateBase = ResourceUtils.getColorResource(R.color.grey_6)
        val dateColor = Color.argb(
            alpha,
            Color.red(dateBase), Color.green(dateBase), Color.blue(dateBase)
        )
        binding.tvTopDate.setTextColor(dateColor)
        // The back icon blends from white over the photo to the date grey once collapsed.
        val iconColor = mixColor(Color.WHITE, dateBase, fraction)
        binding.ivBack.setColorFilter(iconColor)
        // Flips at half collapse, and the insets controller is called only when the value changes.
        val shouldDark = fraction >= 0.5f
        if (shouldDark != useDarkStatusBarIcons) {
            useDarkStatusBarIcons = shouldDark
            WindowCompat.getInsetsController(window, window.decorView)
                ?.isAppearanceLightStatusBars = shouldDark
        }
    }

    /**
     * Blends each channel linearly and drops alpha. A red of 255 going to 0 at fraction 0.5 gives
     * 127, because toInt truncates.
     */
    private fun mixColor(from: Int, to: Int, fraction: Float): Int {
        val f = fraction.coerceIn(0f, 1f)
        val r = (Color.red(from) + (Color.red(to) - Color.red(from)) * f).toInt()
        val g = (Color.green(from) + (Color.green(to) - Color.green(from)) * f).toInt()
        val b = (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f).toInt()
        return Color.rgb(r, g, b)
    }

    private fun refreshGrid() {
        // With 5 or more moments the grid uses 3 columns, and with 1 to 4 it uses 2. The adapter
        // gets the same value as the layout manager.
        val spanCount = if (moments.size >= 5) 3 else 2
        (binding.rvGrid.layoutManager as? GridLayoutManager)?.spanCount = spanCount
        adapter.spanCount = spanCount
        // Every item holds the whole list. The data is rebuilt from scratch on each call, so
        // notifyDataSetChanged redraws everything.
        adapter.setData(moments.map { BabyAvatarItem(it, moments) }.toMutableList())
        adapter.notifyDataSetChanged()
        binding.ivHeader.setMoments(headerMoments(moments))
    }

    /** 有魔法头像的图作为封面；一张都没有时退化为全部原图 */
    private fun headerMoments(source: Collection<NMoment>): List<NMoment> {
        // For example, if one of three moments has a beauty picture, the header shows only that
        // one. If none do, it shows all three.
        val magicCovers = source.filter { !it.avatarBeautyPicture.isNullOrEmpty() }
        return magicCovers.ifEmpty { source.toList() }
    }

    private fun queryMagick() {
        // The first moment's baby_id and id identify the request. Errors are only printed, so the
        // bottom area keeps its layout defaults.
        val m = moments[0]
        NMomentFactory.getInstance()
            .getDailyMagickAvatarStatus(m.baby_id, m.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxSubscriber<DailyMagickAvatarStatus>() {
                override fun onNext(t: DailyMagickAvatarStatus?) {
                    if (t != null) applyStatus(t)
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                }
            })
    }

    /** 取第一条 moment 上报点击统计 */
    private fun postStats() {
        // Both callbacks are empty, so the result of this report is ignored.
        val m = moments[0]
        NMomentFactory.getInstance()
            .clickMagickAvatar(m.baby_id, m.id, "event")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxSubscriber<ResponseBody>() {
                override fun onError(e: Throwable?) {
                }

                override fun onNext(responseBody: ResponseBody?) {
                }
            })
    }

    private fun magickAll() {
        val babyId = this.babyId
        // A null status counts as zero tries, so a tap before the first reply opens the VIP page.
        // With a null babyId the code falls through to generation.
        if (babyId != null && (status?.leftTryCount ?: 0) <= 0) {
            THStatisticsUtils.recordEvent(babyId, "magick_avatar_daily_vip_click")
            VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(
                this,
                babyId,
                "advanced_permissions"
            )
            return
        }
        THStatisticsUtils.recordEvent(babyId, "magick_avatar_daily_generate_click")
        // Disabled before the request to block repeat taps. It is re-enabled only on error or by a
        // later "normal" status.
        binding.btnTurn.isEnabled = false
        val m = moments[0]
        NMomentFactory.getInstance()
            .generateMagickAvatar(m.baby_id, m.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxSubscriber<ResponseBody>() {
                override fun onNext(responseBody: ResponseBody?) {
                    // Adjusts the local count at once. The next status reply replaces the whole
                    // object.
                    status?.let { it.leftTryCount -= 1 }
                    showPending()
                    startStatusPolling()
                    // 通知相册头部刷新
                    EventBus.getDefault().post(RefreshAlbumHeaderEvent())
                }

                override fun onError(e: Throwable?) {
                    binding.btnTurn.isEnabled = true
                    e?.printStackTrace()
                }
            })
    }

    /** 每 15 秒轮询一次生成状态 */
    private fun startStatusPolling() {
        // Makes repeated calls from magickAll and from "generating" replies harmless.
        if (statusPollSubscription != null) return

        // The first tick comes 15 s after subscribing, not immediately. Ticks move to the main
        // thread before queryMagickStatus runs.
        statusPollSubscription = Observable.interval(15, TimeUnit.SECONDS).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : BaseRxSubscriber<Long>() {
            override fun onNext(t: Long?) {
                queryMagickStatus()
            }
        })
    }

    private fun stopStatusPolling() {
        statusPollSubscription?.unsubscribe()
        statusPollSubscription = null
    }

    /** 轮询查询生成状态，无 moment 时跳过 */
    private fun queryMagickStatus() {
        // Unlike queryMagick, this tolerates an empty list.
        val m = moments.getOrNull(0) ?: return
        NMomentFactory.getInstance()
            .getDailyMagickAvatarStatus(m.baby_id, m.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxSubscriber<DailyMagickAvatarStatus>() {
                override fun onNext(t: DailyMagickAvatarStatus?) {
                    if (t != null) applyStatus(t)
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                }
            })
    }

    /** 应用服务器返回的状态（查询/轮询共用）：刷新网格数据与按钮文案 */
    private fun applyStatus(t: DailyMagickAvatarStatus) {
        // Stored before the branch below so showNormal and showPending read the new counts.
        status = t
        // 有魔法头像的排前面,组内按拍摄时间降序
        moments = ArrayList(t.moments.sortedWith(compareByDescending<NMoment> {
            !it.avatarBeautyPicture.isNullOrEmpty()
        }.thenByDescending { it.taken_at_gmt }))
        // Each replacement moment gets init() before refreshGrid hands it to the adapter.
        moments.forEach { it.init() }
        refreshGrid()
        // A "generating" status starts the poll unless one runs already. Unknown status strings
        // change neither the bottom area nor the polling.
        when (t.status) {
            "normal" -> {
                // A "normal" status ends any generation: the button is enabled again and polling
                // stops.
                binding.loBottom.visibility = View.VISIBLE
                binding.btnTurn.isEnabled = true
                showNormal()
                stopStatusPolling()
            }

            "generating" -> {
                binding.loBottom.visibility = View.VISIBLE
                binding.btnTurn.isEnabled = false
                showPending()
                startStatusPolling()
            }

            "generated" -> {
                // Once generated, the whole bottom area is hidden and there is nothing left to
                // poll for.
                binding.loBottom.visibility = View.GONE
                stopStatusPolling()
            }
        }
    }

    private fun showPending() {
        // Without a status reply the texts stay as they are, including after a purchase event.
        if (status == null) return
        binding.btnTurn.setText(R.string.baby_avatars_daily_btn_pending)
        binding.tvHint.setText(R.string.baby_avatars_daily_hint_pending)
    }

    private fun showNormal() {
        val s = status ?: return
        // The hint is formatted with tries left, then total, as in 2 of 3.
        if (s.leftTryCount > 0) {
            binding.btnTurn.setText(R.string.baby_avatars_daily_btn_generate)
            binding.tvHint.text = getString(
                R.string.baby_avatars_daily_hint_free_tries, s.leftTryCount, s.totalTryCount
            )
        } else {
            binding.btnTurn.setText(R.string.baby_avatars_daily_btn_vip)
            binding.tvHint.setText(R.string.baby_avatars_daily_hint_vip)
        }
    }

    /**
     * 删除后同步：从当前列表中移除该条；为空则关闭页面，否则刷新网格数据。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentDeleted(event: BabyAvatarDeleteEvent) {
        // removeAll returns false when the deleted moment is not in this list, so such events are
        // ignored.
        if (!moments.removeAll { it.id == event.momentId }) return
        // Closes the page instead of showing an empty grid.
        if (moments.isEmpty()) {
            finish()
            return
        }
        refreshGrid()
    }

    /**
     * After a purchase the button is disabled and the pending texts are shown. No request is made
     * here, so the state changes again only on a later status reply.
     */
    @Subscribe
    fun onEvent(event: PurchaseEvent) {
        THStatisticsUtils.recordEvent(babyId, "magick_avatar_daily_vip_bought")
        binding.btnTurn.isEnabled = false
        showPending()
    }

    companion object {

        /**
         * getIntent writes this key and initActivityBaseView reads it. The list travels as a
         * Serializable extra.
         */
        private const val EXTRA_MOMENTS = "moments"

        fun getIntent(
            context: Context,
            moments: ArrayList<NMoment>,
        ): Intent =
            Intent(context, BabyAvatarsDailyActivity::class.java).apply {
                putExtra(EXTRA_MOMENTS, moments)
            }

        fun launchActivity(context: Context, moments: ArrayList<NMoment>) {
            context.startActivity(getIntent(context, moments))
        }
    }
}
