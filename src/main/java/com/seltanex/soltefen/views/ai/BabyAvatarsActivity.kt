/*
 * Shows one baby's weekly avatar photos as a paged list of week groups under a collapsing header
 * with a fading top bar. loadDataOnCreate resolves the member, resets all paging state and asks
 * for page 1. loadNextPage fetches a page off the main thread, and applyPage merges it into weeks,
 * updates the header ids, the total and the paging cursor, then refreshSections pushes the result
 * to the header, count label, play button and adapter. Scrolling near the end, or a list too short
 * to scroll, pulls further pages. The viewer screen can return a week to scroll to, and pages it
 * loads and photo deletions arrive through EventBus.
 */
package com.seltanex.soltefen.views.ai

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.FeatureConfig
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.BabyAvatarsActivityBinding
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.ImageTag.ltd.LastTheDayActivity
import com.seltanex.soltefen.views.ai.data.AvatarTimelineResultState
import com.seltanex.soltefen.views.ai.data.AvatarWeek
import com.seltanex.soltefen.views.ai.data.AvatarWeeksLoadedEvent
import com.seltanex.soltefen.views.ai.data.WeeklyMagickAvatars
import com.seltanex.soltefen.views.ai.data.mergeAvatarWeeks
import com.seltanex.soltefen.views.ai.event.BabyAvatarDeleteEvent
import com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.thcommon.SharedPreferenceProvider
import com.soltefen.thcommon.thread.BaseRxSubscriber
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class BabyAvatarsActivity : BaseActivityV2() {

    private val binding by lazy { BabyAvatarsActivityBinding.inflate(layoutInflater) }
    /**
     * Stays null until loadDataOnCreate accepts the baby, so loads, photo taps and incoming events
     * do nothing before then.
     */
    private var babyId: Long? = null
    /**
     * Page to request next, starting at 1; 0 means no further page, and loadNextPage refuses any
     * value at or below 0.
     */
    private var nextPage = 1
    private var hasMore = true
    /**
     * Allows only one request in flight; scrollToViewerWeek and checkAutoLoad also wait on it.
     */
    private var isLoadingMore = false
    /**
     * Highest page applied so far; only pages at or above it may move the cursor, so a late or
     * repeated older page cannot rewind nextPage.
     */
    private var lastLoadedPage = 0
    /**
     * Seeded from page 1's beautyCount minus deleted ids, then lowered by one for each deletion of
     * a loaded moment.
     */
    private var totalCount = 0
    /**
     * Week the viewer returned to; kept until that week is shown or no week is loaded at all.
     */
    private var pendingViewerWeek: Int? = null
    private var pendingViewerMomentId: String? = null
    private val weeks = mutableListOf<AvatarWeek>()
    /**
     * Kept across merges and passed to mergeAvatarWeeks, and also used to leave deleted ids out of
     * the header ids and the total.
     */
    private val deletedIds = mutableSetOf<String>()
    /**
     * Ids taken only from page 1; they choose the header photos and the moments the play button
     * sends.
     */
    private val headerIds = mutableSetOf<String>()
    private val subscriptions = CompositeSubscription()
    private val avatarViewerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultIntent = result.data
            // Handed to AvatarTimelineResultState whatever the result code, before the early
            // return below.
            resultIntent?.let { AvatarTimelineResultState.take(it) }

            if (result.resultCode != RESULT_OK || resultIntent == null) return@registerForActivityResult

            val resultBabyId = resultIntent.getLongExtra("avatar_baby_id", -1L)
            // The -1 default can never match, because babyId is only set from an id above 0.
            if (babyId != null && resultBabyId == babyId && resultIntent.hasExtra("avatar_week")) {
                pendingViewerWeek = resultIntent.getIntExtra("avatar_week", 0)
                pendingViewerMomentId = resultIntent.getStringExtra("avatar_moment_id")
                scrollToViewerWeek()
            }
        }

    private val adapter = BabyAvatarWeekAdapter(
        onPhotoClick = { group, photo ->
            babyId?.let {
                // Gives the viewer the loaded weeks, the tapped week and photo id, and the next
                // page number.
                avatarViewerLauncher.launch(
                    BabyAvatarsViewerActivity.getWeeklyIntent(
                        this,
                        it,
                        weeks,
                        group.week,
                        photo.id,
                        nextPage
                    )
                )
            }
        }
    )

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolls can load, because maybeLoadNextPage rejects dy at or below 0.
            maybeLoadNextPage(recyclerView, dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Passes a positive dy so the near-end check also runs once scrolling stops, even
                // without further movement.
                maybeLoadNextPage(recyclerView, 1)
            }
        }
    }

    private var useDarkStatusBarIcons = true
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
        val totalScrollRange = appBarLayout.totalScrollRange
        if (totalScrollRange <= 0) return@OnOffsetChangedListener

        val scrolled = abs(offset)
        // Fades over the header height minus the top bar height when both are measured, else over
        // the app bar's full scroll range; for example a 600px header and a 150px bar give 450, so
        // an offset of -225 gives alpha 0.5.
        val collapsibleRange = (binding.ivHeader.height - binding.loTopBar.height)
            .takeIf { binding.ivHeader.height > 0 && binding.loTopBar.height > 0 }
            ?.let { (it - 0).coerceAtLeast(0) }
            ?: totalScrollRange

        // Falls back to totalScrollRange when the header is no taller than the top bar.
        val alpha = if (collapsibleRange > 0) {
            (scrolled.toFloat() / collapsibleRange).coerceIn(0f, 1f)
        } else {
            (scrolled.toFloat() / totalScrollRange).coerceIn(0f, 1f)
        }
        refreshTopBar(alpha)
    }

    override fun onCreateBase(): Int = 0

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) = Unit

    override fun initActivityBaseView() {
        enableEdgeToEdge()
        setContentView(binding.root)

        binding.ivHeader.setHeaderTextVisible(false)
        hideActionBar()
        hideActionBarShadow()
        title = ""

        // Pads the top bar by the status bar height for edge-to-edge drawing and consumes the
        // insets there.
        ViewCompat.setOnApplyWindowInsetsListener(binding.loTopBar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                view.paddingLeft,
                systemBars.top,
                view.paddingRight,
                view.paddingBottom
            )
            WindowInsetsCompat.CONSUMED
        }

        binding.ivBack.setOnClickListener { finish() }
        binding.tvRetry.setOnClickListener { loadNextPage() }
        // Sends the header moments to the timeline player, oldest taken first.
        binding.btnPlay.setOnClickListener {
            val selectedMoments = weeks.flatMap { it.moments }
                .filter { headerIds.contains(it.id) }
                .headerMoments()
            if (selectedMoments.isNotEmpty()) {
                LastTheDayActivity.launchAvatarTimeline(
                    this,
                    selectedMoments.sortedBy { it.taken_at_gmt }
                )
            }
        }
        binding.appBar.addOnOffsetChangedListener(appBarOffsetListener)
        // Alpha 0 gives a clear bar and a white back icon; because useDarkStatusBarIcons starts
        // true, this first call also switches the status bar to light icons.
        refreshTopBar(0f)

        // Registered before any load so viewer pages and deletions are caught; undone in
        // onDestroy.
        EventBus.getDefault().register(this)

        binding.rvMonths.layoutManager = LinearLayoutManager(this)
        binding.rvMonths.adapter = adapter
        binding.rvMonths.addOnScrollListener(scrollListener)
    }

    override fun loadDataOnCreate() {
        // A missing extra reads as 0, which takeIf rejects, so the screen toasts and closes.
        val avatarBabyId = intent.getLongExtra(EXTRA_BABY_ID, 0L)
        // Prefers the currently selected member when its babyId matches, otherwise looks the
        // member up by baby id.
        val member = avatarBabyId.takeIf { it > 0 }?.let {
            MemberProvider.getInstance().getCurrentSelectedMember()
                ?.takeIf { member -> avatarBabyId == member.babyId }
                ?: MemberProvider.getInstance().getMemberByBabyId(avatarBabyId)
        }
        // The turned-off message shows only when the baby's flag is explicitly false; every other
        // failure shows the unavailable message.
        if (member == null || FeatureConfig.weeklyExpressionsEnabled(member) != true) {
            THToast.show(
                if (member?.baby?.allow_baby_avatar_timeline == false) {
                    R.string.bb_weekly_faces_turned_off
                } else {
                    R.string.bb_weekly_faces_unavailable
                }
            )
            finish()
            return
        }
        // Opening the screen for a baby that is not the selected member posts a member change.
        if (MemberProvider.getInstance().currentSelectedMemberId != member.mId) {
            EventBus.getDefault().post(TimelineMemberChangeEvent(member.mId))
        }

        babyId = avatarBabyId
        nextPage = 1
        hasMore = true
        weeks.clear()
        headerIds.clear()
        deletedIds.clear()
        lastLoadedPage = 0
        // headerMoments of an empty list is empty, so the header is cleared.
        binding.ivHeader.setMoments(emptyList<NMoment>().headerMoments())
        adapter.setData(emptyList())
        loadNextPage()
    }

    private fun loadNextPage() {
        val id = babyId ?: return
        if (!hasMore || isLoadingMore) return

        // Captured so the callback applies the result to the page actually asked for, even if a
        // viewer event moves nextPage meanwhile.
        val requestPage = nextPage
        if (requestPage <= 0) return

        isLoadingMore = true
        binding.tvRetry.visibility = View.GONE
        subscriptions.add(
            NMomentFactory.getInstance().getWeeklyBabyAvatarMoments(id, requestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseRxSubscriber<WeeklyMagickAvatars>() {
                    override fun onNext(result: WeeklyMagickAvatars?) {
                        // A null result clears the loading flag without touching the cursor, so
                        // the same page can be asked for again.
                        result?.let { applyPage(requestPage, it) }
                        isLoadingMore = false
                        // Runs after the flag is cleared, since scrollToViewerWeek and
                        // checkAutoLoad both do nothing while a load is running.
                        scrollToViewerWeek()
                        checkAutoLoad()
                    }

                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                        isLoadingMore = false
                        binding.tvRetry.visibility = View.VISIBLE
                        // Shows retry and does not fetch again, so a target week that is still
                        // missing stays pending.
                        scrollToViewerWeek(loadMissingPage = false)
                    }
                })
        )
    }

    private fun applyPage(page: Int, result: WeeklyMagickAvatars) {
        binding.tvRetry.visibility = View.GONE
        weeks.mergeAvatarWeeks(result.list, deletedIds)

        // Only page 1 seeds the header ids and the total, and it stores the raw beautyCount per
        // baby in the user's preferences.
        if (page == 1) {
            val newHeaderIds = result.list.flatMap { it.moments }
                .map { it.id }
                .filterNot { deletedIds.contains(it) }
            headerIds.addAll(newHeaderIds)
            // Counts distinct page-1 ids already deleted; for example beautyCount 20 with 2 of
            // them deleted gives a total of 18.
            val deletedTotal = result.list.flatMap { it.moments }.map { it.id }.toSet().count { deletedIds.contains(it) }
            totalCount = (result.beautyCount - deletedTotal).coerceAtLeast(0)
            SharedPreferenceProvider.getInstance().putUserSPInt(
                "magick_avatar_last_beauty_count_$babyId",
                result.beautyCount
            )
        }

        if (page >= lastLoadedPage) {
            lastLoadedPage = page
            // The next page must be above this one, otherwise paging stops; for page 2, nextPage 3
            // gives 3, while 2 or null gives 0 and hasMore false.
            nextPage = result.nextPage?.takeIf { it > page } ?: 0
            hasMore = nextPage > 0
        }
        // The header is redrawn only for page 1, since only that page adds header ids.
        refreshSections(refreshHeader = page == 1)
    }

    /**
     * Pages fetched by the viewer for the same baby are merged here as if this screen had loaded
     * them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewerPageLoaded(event: AvatarWeeksLoadedEvent) {
        if (event.babyId == babyId) {
            applyPage(event.page, event.result)
        }
    }

    override fun onDestroy() {
        // Unsubscribes pending requests so their callbacks cannot touch destroyed views.
        subscriptions.clear()
        binding.appBar.removeOnOffsetChangedListener(appBarOffsetListener)
        binding.rvMonths.removeOnScrollListener(scrollListener)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentDeleted(event: BabyAvatarDeleteEvent) {
        // Recorded before the early return so a deleted moment on a page not yet loaded is still
        // left out later.
        deletedIds.add(event.momentId)
        if (weeks.none { week -> week.moments.any { it.id == event.momentId } }) return

        weeks.forEach { week ->
            week.moments.removeAll { it.id == event.momentId }
        }
        // Weeks emptied by the deletion are dropped.
        weeks.removeAll { it.moments.isEmpty() }
        headerIds.remove(event.momentId)
        totalCount = (totalCount - 1).coerceAtLeast(0)
        refreshSections()
    }

    private fun maybeLoadNextPage(recyclerView: RecyclerView, dy: Int) {
        if (dy <= 0 || !hasMore || isLoadingMore) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = layoutManager.itemCount
        // Loads once the last visible item is within the last two; with 10 items, position 8
        // triggers it.
        if (totalItemCount > 0 && lastVisibleItem >= totalItemCount - 2) {
            loadNextPage()
        }
    }

    private fun scrollToViewerWeek(loadMissingPage: Boolean = true) {
        if (pendingViewerWeek == null) return
        // Posted so it runs after the latest adapter data has been laid out.
        binding.rvMonths.post {
            if (isFinishing || isDestroyed || isLoadingMore) return@post
            val targetWeek = pendingViewerWeek ?: return@post

            val targetIndex = weeks.indexOfFirst { it.week == targetWeek }
            // When the week is not loaded and more pages exist, fetches the next one; onNext calls
            // this again until the week appears or paging ends.
            if (targetIndex < 0 && hasMore) {
                if (loadMissingPage) loadNextPage()
                return@post
            }

            // With all pages loaded and the week absent, takes the nearest week number; a target
            // of 12 with weeks 10 and 15 picks 10. With no weeks, the request is dropped.
            val adapterIndex = targetIndex.takeIf { it >= 0 }
                ?: weeks.indices.minByOrNull { kotlin.math.abs(weeks[it].week - targetWeek) }
                ?: run {
                    pendingViewerWeek = null
                    pendingViewerMomentId = null
                    return@post
                }
            val layoutManager = binding.rvMonths.layoutManager as? LinearLayoutManager ?: return@post
            (binding.rvMonths.findViewHolderForAdapterPosition(adapterIndex) as? BabyAvatarWeekAdapter.WeekHolder)?.let { holder ->
                val visibleRect = Rect()
                // Shrinks the visible area to the part below the top bar; if the photo is already
                // visible there, no scroll happens.
                if (binding.rvMonths.getGlobalVisibleRect(visibleRect)) {
                    val topBarRect = Rect()
                    if (binding.loTopBar.getGlobalVisibleRect(topBarRect)) {
                        visibleRect.top = maxOf(visibleRect.top, topBarRect.bottom)
                    }
                    if (holder.card.isPhotoVisible(pendingViewerMomentId, visibleRect)) {
                        pendingViewerWeek = null
                        pendingViewerMomentId = null
                        return@post
                    }
                }
            }

            // Stops any fling, collapses the app bar instantly, then puts the week at the top.
            binding.rvMonths.stopScroll()
            binding.appBar.setExpanded(false, false)
            layoutManager.scrollToPositionWithOffset(adapterIndex, 0)
            pendingViewerWeek = null
            pendingViewerMomentId = null
        }
    }

    private fun checkAutoLoad() {
        // After a page, loads again if the list cannot scroll down, because a short list gives the
        // scroll listener nothing to react to.
        if (!hasMore || isLoadingMore) return
        binding.rvMonths.post {
            if (!binding.rvMonths.canScrollVertically(1)) {
                loadNextPage()
            }
        }
    }

    private fun refreshTopBar(alpha: Float) {
        // Maps alpha to 0–255, for example 0.5 to 127, for the white bar and the dark title.
        val topBarAlpha = (alpha * 255).toInt().coerceIn(0, 255)
        binding.loTopBar.setBackgroundColor(Color.argb(topBarAlpha, 255, 255, 255))
        binding.tvTitle.setTextColor(Color.argb(topBarAlpha, 34, 34, 34))
        val iconColor = mixColor(
            Color.WHITE,
            ResourceUtils.getColorResource(R.color.grey_6),
            alpha
        )
        binding.ivBack.setColorFilter(iconColor)

        // Icons switch to dark at half opacity, and the window is only updated when the choice
        // changes.
        val shouldUseDarkStatusBar = alpha >= 0.5f
        if (shouldUseDarkStatusBar != useDarkStatusBarIcons) {
            useDarkStatusBarIcons = shouldUseDarkStatusBar
            WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = useDarkStatusBarIcons
        }
    }

    /**
     * Blends each channel linearly and returns an opaque colour; from 255 to 0 at 0.25 a channel
     * becomes 191.
     */
    private fun mixColor(fromColor: Int, toColor: Int, ratio: Float): Int {
        val fraction = ratio.coerceIn(0f, 1f)
        val red = (Color.red(fromColor) + (Color.red(toColor) - Color.red(fromColor)) * fraction).toInt()
        val green = (Color.green(fromColor) + (Color.green(toColor) - Color.green(fromColor)) * fraction).toInt()
        val blue = (Color.blue(fromColor) + (Color.blue(toColor) - Color.blue(fromColor)) * fraction).toInt()
        return Color.rgb(red, green, blue)
    }

    private fun refreshSections(refreshHeader: Boolean = true) {
        val selectedMoments = weeks.flatMap { it.moments }.filter { headerIds.contains(it.id) }
        if (refreshHeader) {
            binding.ivHeader.setMoments(selectedMoments.headerMoments())
        }
        binding.tvTotalCount.text = totalCount.toString()
        // The play button needs more than one week and at least one header moment.
        binding.btnPlay.visibility = if (weeks.size > 1 && selectedMoments.isNotEmpty()) View.VISIBLE else View.GONE
        adapter.setData(weeks)
    }

    /**
     * Prefers moments with a beauty picture and falls back to the whole list when none has one.
     */
    private fun List<NMoment>.headerMoments(): List<NMoment> {
        val beautyMoments = filter { !it.avatarBeautyPicture.isNullOrEmpty() }
        return beautyMoments.ifEmpty { this }
    }

    companion object {
        private const val EXTRA_BABY_ID = "baby_id"

        /**
         * EXTRA_BABY_ID is the key loadDataOnCreate reads.
         */
        fun getIntent(context: Context, babyId: Long) =
            Intent(context, BabyAvatarsActivity::class.java)
                .putExtra(EXTRA_BABY_ID, babyId)

        /**
         * Does nothing when no member is selected.
         */
        fun launchActivity(context: Context) {
            MemberProvider.getInstance().getCurrentSelectedMember()?.let {
                context.startActivity(getIntent(context, it.babyId))
            }
        }
    }
}
