/*
 * Shows a baby's weekly avatar photo groups in a RecyclerView, loaded from a cached repository
 * snapshot and kept up to date by sync, snapshot, deletion and member events from the EventBus. A
 * scope plus a cache epoch identify the data the screen owns. refreshMember resets all state and
 * bumps requestVersion whenever either of them changes, and each async callback checks them again
 * before it touches the list. Incoming weeks are merged into `weeks` by week number using
 * update-stamp rules, then pushed to a concatenated guide/week/footer adapter while the first
 * visible week keeps its offset. Scroll position is shared with the album timeline through
 * TimelineScrollViewModel, and pending date or viewer-week targets are applied by alignPosition
 * once layout settles.
 */
package com.seltanex.soltefen.views.ai

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.FeatureConfig
import com.seltanex.soltefen.base.fragment.BaseFragmentV2
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.SwitchToUriHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.views.ai.data.AvatarTimelineResultState
import com.seltanex.soltefen.views.ai.data.AvatarWeek
import com.seltanex.soltefen.views.ai.data.AvatarWeekDateIndex
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarCacheClearedEvent
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarHistory
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarHistoryChangedEvent
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarReadReceipts
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarRepository
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarSnapshotEvent
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarSyncRules
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarSyncStateEvent
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarUpdates
import com.seltanex.soltefen.views.ai.data.buildAvatarWeekDateIndex
import com.seltanex.soltefen.views.ai.event.BabyAvatarDeleteEvent
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.BabyAIConfigChanged
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.CaptionAiHelper
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent
import com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent
import com.seltanex.soltefen.views.pig2019.timeline.MiceTimelineFragment
import com.seltanex.soltefen.views.pig2019.timeline.PigAlbumNavBar
import com.seltanex.soltefen.views.pig2019.timeline.album.MiceAlbumFragment
import com.seltanex.soltefen.views.pig2019.timeline.event.NotifyTimelineScrollToEvent
import com.seltanex.soltefen.views.pig2019.timeline.event.NotifyTimelineScrollToPressEvent
import com.seltanex.soltefen.views.pig2019.timeline.event.RefreshUploadBtnEvent
import com.seltanex.soltefen.views.pig2019.timeline.event.ScrollDateBarPositionEvent
import com.seltanex.soltefen.views.pig2019.timeline.viewmodel.TimelineScrollViewModel
import com.seltanex.soltefen.views.pig2019.widgets.THHintManager
import com.soltefen.thcommon.SharedPreferenceProvider
import com.soltefen.thcommon.thread.BaseRxSubscriber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.time.ZoneId
import java.util.Date
import kotlin.math.abs
import kotlin.math.max

class WeeklyExpressionsFragment : BaseFragmentV2() {
    /**
     * Assigned in loadDataOnCreate; several callbacks check isInitialized because scroll or
     * visibility callbacks can run before that.
     */
    private lateinit var scrollViewModel: TimelineScrollViewModel
    private var list: RecyclerView? = null
    private var progress: View? = null
    private var refresh: SwipeRefreshLayout? = null
    /**
     * Pending one-shot pre-draw hook used while waiting for layout to place a viewer-returned
     * week; awaitViewerLayout keeps at most one registered.
     */
    private var viewerAlignment: OneShotPreDrawListener? = null
    /**
     * Reused by centerProgressInViewport so the per-frame pre-draw callback does not allocate a
     * new Rect.
     */
    private val progressBounds = Rect()
    /**
     * Returning true lets the frame draw; updateState registers this only while the progress view
     * is visible and removes it when hidden.
     */
    private val progressPositionListener = ViewTreeObserver.OnPreDrawListener {
        centerProgressInViewport()
        true
    }
    /**
     * Kept sorted by week number, descending; the adapter position of weeks[i] is i +
     * guideAdapter.itemCount, because the guide row sits in front when shown.
     */
    private val weeks = mutableListOf<AvatarWeek>()
    /**
     * Moment id to the update stamp known when it was deleted (null if none was known);
     * filterDeletedPhotos uses it so data older than the deletion cannot bring the photo back.
     * Cleared on scope change and view destruction.
     */
    private val viewerReturnDeletions = mutableMapOf<String, String?>()
    private val guideAdapter = GuideAdapter()
    /**
     * Lazy because requireContext() is not usable while the fragment is being constructed.
     */
    private val readReceipts by lazy { WeeklyAvatarReadReceipts(requireContext()) }
    /**
     * The first lambda reports a week as unread only while a scope is set; without a scope the let
     * yields null and the comparison gives false.
     */
    private val adapter = BabyAvatarWeekAdapter(
        { week -> scope?.let { readReceipts.isUnread(it, week) } == true },
        { week, photo -> openPhoto(week, photo) },
    )
    /**
     * Tapping the footer goes through generateMoreHistory, which re-checks scope, status and
     * membership before acting.
     */
    private val generationFooterAdapter = WeeklyGenerationFooterAdapter { generateMoreHistory() }
    /**
     * ISOLATED_STABLE_IDS lets each child adapter keep its own id space, so the guide's fixed id 0
     * cannot clash with week ids.
     */
    private val contentAdapter by lazy {
        ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                .build(),
            guideAdapter,
            adapter,
            generationFooterAdapter,
        )
    }
    /**
     * Viewer result handling: each check returns early and leaves the list untouched unless the
     * result still belongs to the current account, baby, epoch and launch scope.
     */
    private val viewer = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        // If the result says it carries a snapshot but take() yields nothing, the whole result is
        // ignored rather than aligning on partial data.
        val hasSnapshot = AvatarTimelineResultState.hasSnapshot(data)
        val returnedState = AvatarTimelineResultState.take(data)
        if (hasSnapshot && returnedState == null) return@registerForActivityResult
        // The launch scope is consumed here so a later result cannot be matched against a stale
        // launch.
        val requestedScope = viewerLaunchScope
        viewerLaunchScope = null
        val current = scope ?: return@registerForActivityResult
        // The epoch from the extras must equal both the fragment's and the repository's current
        // epoch, the baby must match, and a week extra must be present.
        if (!isCurrentScope(current, data.getLongExtra("avatar_cache_epoch", -1L)) ||
            babyId <= 0L ||
            (requestedScope != null && requestedScope != current) ||
            data.getLongExtra("avatar_baby_id", -1L) != babyId ||
            !data.hasExtra("avatar_week")
        ) return@registerForActivityResult
        // The -1 default is not reached because the hasExtra check above has already passed.
        val week = data.getIntExtra("avatar_week", -1)
        val momentId = data.getStringExtra("avatar_moment_id")
        // A returned state must describe exactly the same scope, baby, week and moment as the
        // extras, otherwise nothing is merged or aligned.
        if (returnedState != null) {
            if (returnedState.scope != current ||
                returnedState.babyId != babyId ||
                returnedState.week != week ||
                returnedState.momentId != momentId
            ) return@registerForActivityResult
            val returned = returnedState.restoreWeeks()
            // Merging only happens when the returned weeks still contain the opened moment inside
            // the opened week.
            if (returned.isEmpty() || !returned.any { weekData ->
                    weekData.week == week && weekData.moments.isNotEmpty() && weekData.moments.any { it.id == momentId }
                }
            ) return@registerForActivityResult
            mergeViewerWeeks(returned)
        }
        // A viewer week target replaces any date target, and the user-scroll flags are cleared so
        // alignment is not cancelled and no sync is pushed back.
        pendingDate = null
        pendingViewerWeek = week
        pendingViewerMomentId = momentId
        userScrolling = false
        hasUserScrolled = false
        // Target time fallback chain: the opened moment's positive taken_at_gmt, then a positive
        // avatar_taken_at extra, then the first positive timestamp in that week. Example: moment
        // has 0 and the extra holds 5000, so the target is 5000.
        val target = weeks.firstOrNull { it.week == week }
            ?.moments?.firstOrNull { it.id == momentId }
            ?.takeIf { it.taken_at_gmt > 0L }
            ?.taken_at_gmt
            ?: data.getLongExtra("avatar_taken_at", 0L).takeIf { it > 0L }
            ?: weeks.firstOrNull { it.week == week }
                ?.moments?.firstOrNull { it.taken_at_gmt > 0L }?.taken_at_gmt
        if (target != null) {
            if (::scrollViewModel.isInitialized) {
                // Stored so the position observer in loadDataOnCreate recognises this value as its
                // own echo and does not turn it into a pendingDate.
                viewerPositionEcho = babyId to target
                scrollViewModel.alignWeeklyExpressions(babyId, target)
            }
            (parentFragment as? MiceTimelineFragment)?.miceAlbumFragment?.alignFromWeeklyExpressions(babyId, target)
        }
        // Runs even when no target time was found, because pendingViewerWeek alone can position
        // the list.
        alignPosition()
    }
    /**
     * Incremented by refreshMember and onDestroyView; async callbacks capture it and drop their
     * results once it has moved on.
     */
    private var requestVersion = 0
    private var babyId = 0L
    private var scope: WeeklyAvatarRepository.Scope? = null
    private var cacheEpoch: Long? = null
    private var featureEnabled = false
    private var loading = false
    /**
     * True only during a pull-to-refresh; updateState then shows the swipe indicator instead of
     * the centred progress view.
     */
    private var replaceFirstPage = false
    /**
     * True from drag start until idle; onScrolled only counts scrolls as user-driven while it is
     * set.
     */
    private var userScrolling = false
    /**
     * Set by user scrolls and cloud drags, and consumed by syncTimelineDate, which clears it once
     * it has pushed a date to the album.
     */
    private var hasUserScrolled = false
    /**
     * True while the date-bar cloud is pressed; updateCloudPosition then only refreshes the bar
     * text instead of posting positions back to it.
     */
    private var cloudDragging = false
    /**
     * Timestamp the list should be aligned to; 0 means the top. It stays set until the data is
     * final, so later snapshots can align again.
     */
    private var pendingDate: Long? = null
    private var pendingViewerWeek: Int? = null
    private var pendingViewerMomentId: String? = null
    /**
     * Copied from the last applied snapshot; nearest-week fallbacks and the history footer wait
     * for it.
     */
    private var syncComplete = false
    /**
     * Since value of the last complete snapshot, compared via WeeklyAvatarSyncRules.number against
     * week stamps.
     */
    private var lastCompleteSince: String? = null
    private var lastSnapshot: WeeklyAvatarRepository.Snapshot? = null
    /**
     * Forces the next snapshot to be merged even when its contentRevision matches, because the
     * shown weeks no longer equal that revision.
     */
    private var weeksChangedLocally = false
    /**
     * True when the last merge kept weeks that the snapshot did not contain; a later complete
     * snapshot then rebuilds to drop them.
     */
    private var retainedUnconfirmedWeeks = false
    /**
     * History generation status from the snapshot; generateMoreHistory acts only when it is
     * "available".
     */
    private var historyStatus: String? = null
    private var historyVipDialog: WeeklyHistoryVipDialog? = null
    /**
     * Cache for findWeekForDate; set to null every time `weeks` is replaced or edited.
     */
    private var dateIndex: AvatarWeekDateIndex? = null
    /**
     * (babyId, timestamp) this fragment last posted to the shared position, ignored once when it
     * comes back through the observer.
     */
    private var viewerPositionEcho: Pair<Long, Long>? = null
    private var cacheRequest: Subscription? = null
    private var manualRefresh: Subscription? = null
    private var viewerLaunchScope: WeeklyAvatarRepository.Scope? = null

    override fun onCreateBase() = R.layout.fragment_weekly_expressions
    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) = Unit
    override fun lazyLoad() = false

    /**
     * Merges weeks returned by the viewer into `weeks` by week number. Before replacing the list
     * it notes the first visible week and its top offset, and it restores that anchor only if the
     * list was scrolled away from the top.
     */
    private fun mergeViewerWeeks(returned: List<AvatarWeek>) {
        val recycler = list
        val manager = recycler?.layoutManager as? LinearLayoutManager
        val anchoredPosition = manager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        // Adapter positions include the guide row, so it is subtracted; NO_POSITION gives a
        // negative index and getOrNull yields null.
        val anchoredWeek = weeks.getOrNull(anchoredPosition - guideAdapter.itemCount)?.week
        val anchoredTop = manager?.findViewByPosition(anchoredPosition)
            ?.let { manager.getDecoratedTop(it) - recycler!!.paddingTop } ?: 0
        // When the list is at the top it stays there, so weeks merged in above remain visible
        // instead of being scrolled past.
        val anchorWasFar = recycler?.canScrollVertically(-1) == true
        val merged = weeks.associateBy { it.week }.toMutableMap()
        // Inactive or empty returned weeks are never merged.
        for (week in returned.filter { it.active != false && it.moments.isNotEmpty() }) {
            val existing = merged[week.week]
            // Photos deleted in the viewer are removed first; a week left empty is skipped.
            val filtered = filterDeletedPhotos(week, existing)
            if (filtered.moments.isEmpty()) continue
            val existingUpdatedAt = existing?.updatedAtInTs
            val returnedUpdatedAt = filtered.updatedAtInTs
            val since = lastCompleteSince
            // Skip new weeks already covered by the last complete sync and copies not newer than the shown week.
            if (existing == null && since != null && (returnedUpdatedAt == null ||
                    WeeklyAvatarSyncRules.number(returnedUpdatedAt) <= WeeklyAvatarSyncRules.number(since))
            ) continue
            if (existingUpdatedAt != null && (returnedUpdatedAt == null ||
                    !WeeklyAvatarSyncRules.accepts(existingUpdatedAt, returnedUpdatedAt))
            ) continue
            merged[filtered.week] = filtered
        }
        // Marks the list as diverging from the last snapshot so the next snapshot with the same
        // revision is still merged.
        weeksChangedLocally = true
        weeks.clear()
        weeks.addAll(merged.values.sortedByDescending { it.week })
        invalidateDateIndex()
        adapter.setData(weeks)
        updateState()
        // No anchor to restore when the list was at the top or no week was visible.
        if (!anchorWasFar || anchoredWeek == null) return
        val nextPosition = weeks.indexOfFirst { it.week == anchoredWeek }
        if (nextPosition >= 0 && manager != null) {
            manager.scrollToPositionWithOffset(nextPosition + guideAdapter.itemCount, anchoredTop)
        }
    }

    /**
     * Removes photos recorded in viewerReturnDeletions. A photo with a deletion stamp survives
     * only if the group's stamp is strictly newer. Example: stamp "10" and group "10" is removed,
     * group "11" is kept. It returns the same instance when nothing was removed, which the
     * identity check in mergeSnapshotWeeks relies on.
     */
    private fun filterDeletedPhotos(group: AvatarWeek, existing: AvatarWeek?): AvatarWeek {
        if (viewerReturnDeletions.isEmpty()) return group
        val moments = group.moments.filter { moment ->
            if (!viewerReturnDeletions.containsKey(moment.id)) return@filter true
            val deletedAt = viewerReturnDeletions[moment.id]
            val updatedAt = group.updatedAtInTs
            if (deletedAt == null) {
                // Without a deletion stamp, keep the photo only if the list still shows it.
                existing?.moments?.any { it.id == moment.id } == true
            } else {
                updatedAt != null &&
                    WeeklyAvatarSyncRules.number(updatedAt) > WeeklyAvatarSyncRules.number(deletedAt)
            }
        }
        return if (moments.size != group.moments.size) group.copy(moments = moments.toMutableList()) else group
    }

    override fun initActivityBaseView() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.weekly_expressions_list).also {
            list = it
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = contentAdapter
            // No item animator is set, so setData changes take effect without animated
            // transitions.
            it.itemAnimator = null
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(owner: RecyclerView, state: Int) {
                    when (state) {
                        // A user drag wins over every pending alignment: viewer waits, date
                        // targets and the echo are dropped.
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            cancelViewerAlignment()
                            userScrolling = true
                            viewerPositionEcho = null
                            pendingDate = null
                            pendingViewerWeek = null
                            pendingViewerMomentId = null
                        }
                        RecyclerView.SCROLL_STATE_IDLE -> userScrolling = false
                    }
                }

                override fun onScrolled(owner: RecyclerView, dx: Int, dy: Int) {
                    // Only scrolls driven by the user while the fragment is visible are reported
                    // to the album; programmatic scrolls still update the cloud.
                    if (userScrolling && dy != 0 && isFragmentShowing) {
                        hasUserScrolled = true
                        syncTimelineDate()
                    }
                    updateCloudPosition()
                }
            })
        }
        progress = requireView().findViewById(R.id.weekly_expressions_progress)
        // Looked up in the activity; if it is missing, its top is treated as 0, which counts as
        // expanded.
        val appBar = requireActivity().findViewById<View>(R.id.appbar_layout)
        refresh = requireView().findViewById<SwipeRefreshLayout>(R.id.weekly_expressions_refresh).also {
            // Returns false, allowing a pull to refresh, only when the app bar is fully expanded
            // (top >= 0) and the list is at its top. Example: app bar top -40 returns true, so the
            // pull scrolls instead.
            it.setOnChildScrollUpCallback { _, _ ->
                !((appBar?.top ?: 0) >= 0 && !(list?.canScrollVertically(-1) ?: false))
            }
            it.setOnRefreshListener { refreshWeeks() }
        }
    }

    override fun loadDataOnCreate() {
        // Activity-scoped, so the album fragment and this list see the same
        // weeklyExpressionsPosition value.
        scrollViewModel = ViewModelProvider(requireActivity())[TimelineScrollViewModel::class.java]
        EventBus.getDefault().register(this)
        // Applies a position set elsewhere (for example, by the album) as pendingDate, but only
        // for the current baby and a live scope.
        scrollViewModel.weeklyExpressionsPosition.observe(viewLifecycleOwner) { time ->
            val position = time ?: return@observe
            if (position.first != babyId || scope?.let(::isCurrentScope) != true) return@observe
            val echo = viewerPositionEcho
            viewerPositionEcho = null
            // Its own echo is dropped once; viewerPositionEcho is cleared before the comparison,
            // so a second identical value is applied.
            if (echo != null && echo.first == position.first && echo.second == position.second) return@observe
            cancelViewerAlignment()
            userScrolling = false
            hasUserScrolled = false
            pendingDate = position.second
            pendingViewerWeek = null
            pendingViewerMomentId = null
            alignPosition()
        }
        // Loads the current member's scope; the observer above is registered first so an existing
        // position becomes pendingDate.
        refreshMember()
    }

    override fun onFragmentShowing() {
        super.onFragmentShowing()
        if (!::scrollViewModel.isInitialized) return
        if (list == null) return
        // The selected member or feature flag may have changed while hidden; refreshMember returns
        // early when nothing changed.
        refreshMember()
        alignPosition()
        // Posted so the cloud position is computed after the list has laid out.
        list?.post { updateCloudPosition() }
    }

    override fun onFragmentHide() {
        super.onFragmentHide()
        cancelViewerAlignment()
        cloudDragging = false
        historyVipDialog?.dismiss()
    }

    /**
     * Date text for the drag bar, taken from the first visible row. The index is clamped so the
     * guide row (index -1) maps to the first week and the footer maps to the last.
     */
    fun getDateDragBarText(): String? {
        if (!isFragmentShowing || weeks.isEmpty()) return null
        val member = MemberProvider.getInstance().currentSelectedMember
        if (member?.babyId != babyId) return null
        val manager = list?.layoutManager as? LinearLayoutManager ?: return null
        val child = manager.findFirstVisibleItemPosition()
        if (child == RecyclerView.NO_POSITION) return null
        val week = weeks[(child - guideAdapter.itemCount).coerceIn(0, weeks.lastIndex)]
        val target = scrollViewModel.weeklyExpressionsPosition.value
            ?.takeIf { it.first == babyId }?.second
        // Picks the moment closest to the shared target; with no target, the latest one, since
        // minimising -taken_at_gmt maximises it. Example: target 100 with moments at 90 and 130
        // picks 90.
        val moment = week.moments
            .filter { it.taken_at_gmt > 0L }
            .minByOrNull { moment -> if (target == null) -moment.taken_at_gmt else abs(moment.taken_at_gmt - target) }
        return moment?.let { DateHelper.prettifyDate(Date(it.taken_at_gmt)) }
    }

    /**
     * Posts the list's scroll fraction to the date bar, only while tab index 1 is current.
     */
    private fun updateCloudPosition() {
        if (!isFragmentShowing || !::scrollViewModel.isInitialized || scrollViewModel.currentTabIndex != 1) return
        val recycler = list ?: return
        if (cloudDragging) {
            (requireActivity().findViewById<PigAlbumNavBar>(R.id.pig_2019_album_nav_bar))?.showDateDragBarText()
            return
        }
        val manager = recycler.layoutManager as? LinearLayoutManager ?: return
        val child = manager.findFirstVisibleItemPosition()
        if (child == RecyclerView.NO_POSITION) return
        val view = manager.findViewByPosition(child) ?: return
        // Top gives 0 and bottom gives 1; otherwise (first visible row + the share of it scrolled
        // past the padding) / (itemCount - 1). Example: row 2 with top -50 and height 200 gives
        // 2.25; with 11 items that is 0.225. max(…, 1) prevents division by zero.
        val progress = when {
            !recycler.canScrollVertically(-1) -> 0f
            !recycler.canScrollVertically(1) -> 1f
            else -> (
                child + ((recycler.paddingTop - view.top).toFloat() / max(view.height, 1)).coerceIn(0f, 1f)
            ) / max(contentAdapter.itemCount - 1, 1)
        }
        EventBus.getDefault().post(ScrollDateBarPositionEvent(progress.coerceIn(0f, 1f)))
    }

    /**
     * Stops fling and drops every pending alignment so the cloud drag alone controls the position.
     */
    private fun beginCloudDrag() {
        cancelViewerAlignment()
        cloudDragging = true
        userScrolling = false
        pendingDate = null
        pendingViewerWeek = null
        pendingViewerMomentId = null
        viewerPositionEcho = null
        list?.stopScroll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudPress(event: NotifyTimelineScrollToPressEvent) {
        // A release ends the drag even when the fragment is hidden or on another tab.
        if (!event.isPress) {
            cloudDragging = false
            return
        }
        if (!isFragmentShowing || scrollViewModel.currentTabIndex != 1) return
        beginCloudDrag()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudDrag(event: NotifyTimelineScrollToEvent) {
        if (!isFragmentShowing || scrollViewModel.currentTabIndex != 1 ||
            weeks.isEmpty() || MemberProvider.getInstance().currentSelectedMember?.babyId != babyId
        ) return
        if (!cloudDragging) beginCloudDrag()
        val recycler = list ?: return
        val manager = recycler.layoutManager as? LinearLayoutManager ?: return
        // Maps the rate across all rows, including guide and footer. Example: rate 0.5 with 11
        // rows scrolls to row 5.
        val maxPosition = contentAdapter.itemCount - 1
        val position = (event.scrollRate.coerceIn(0f, 1f) * maxPosition).toInt()
        // Marks the move as user-driven so a later syncTimelineDate call pushes the resulting date
        // to the album.
        hasUserScrolled = true
        manager.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Pushes the date of the week card nearest the viewport centre to the album fragment, then
     * clears hasUserScrolled. Nothing is pushed while a date or viewer target is pending, so an
     * alignment in progress is not echoed back.
     */
    fun syncTimelineDate() {
        val recycler = list ?: return
        if (!hasUserScrolled || !::scrollViewModel.isInitialized || babyId <= 0L || weeks.isEmpty()) return
        val current = scope ?: return
        if (!isCurrentScope(current) || pendingDate != null || pendingViewerWeek != null) return
        val albumFragment = (parentFragment as? MiceTimelineFragment)?.miceAlbumFragment ?: return
        // At the top of the list the album is aligned with 0 rather than a photo date.
        if (!recycler.canScrollVertically(-1)) {
            hasUserScrolled = false
            albumFragment.alignFromWeeklyExpressions(babyId, 0)
            return
        }
        val viewportCenter = (recycler.paddingTop + recycler.height - recycler.paddingBottom) / 2
        // Only cards from the week adapter that overlap the padded viewport are candidates, so
        // guide and footer rows are ignored.
        val view = recycler.children
            .filter { it.bottom > recycler.paddingTop && it.top < recycler.height - recycler.paddingBottom }
            .filter { recycler.getChildViewHolder(it).bindingAdapter === adapter }
            .minByOrNull { abs((it.top + it.bottom) / 2 - viewportCenter) }
            ?: return
        // bindingAdapterPosition is local to the week adapter, so it indexes `weeks` directly
        // without the guide offset.
        val week = weeks.getOrNull(recycler.getChildViewHolder(view).bindingAdapterPosition) ?: return
        val target = scrollViewModel.weeklyExpressionsPosition.value
            ?.takeIf { it.first == babyId }?.second
        val moment = week.moments
            .filter { it.taken_at_gmt > 0L }
            .minByOrNull { moment -> if (target == null) -moment.taken_at_gmt else abs(moment.taken_at_gmt - target) }
            ?: return
        hasUserScrolled = false
        albumFragment.alignFromWeeklyExpressions(babyId, moment.taken_at_gmt)
    }

    /**
     * Recomputes scope, epoch and feature flag, and returns early when all three are unchanged.
     * Otherwise it invalidates in-flight work, clears the list and every pending state, then
     * starts a cache read.
     */
    private fun refreshMember() {
        val selected = MemberProvider.getInstance().currentSelectedMember?.babyId ?: 0L
        val enabled = FeatureConfig.isAiAvatar()
        val nextScope = WeeklyAvatarRepository.scope(selected)
        val nextEpoch = WeeklyAvatarRepository.get(requireContext()).cacheEpoch(nextScope.accountId)
        // Counts as an epoch change only when the account stays the same; then the shared position
        // is dropped so it is not restored below as pendingDate.
        val epochChanged = scope?.accountId == nextScope.accountId && cacheEpoch != nextEpoch
        if (nextScope == scope && enabled == featureEnabled && cacheEpoch == nextEpoch) return
        // Bumped before subscriptions are cancelled so any callback already queued sees a
        // mismatched version.
        requestVersion++
        cancelViewerAlignment()
        cacheRequest?.unsubscribe()
        cacheRequest = null
        manualRefresh?.unsubscribe()
        manualRefresh = null
        historyVipDialog?.dismiss()
        replaceFirstPage = false
        babyId = selected
        scope = nextScope
        cacheEpoch = nextEpoch
        featureEnabled = enabled
        userScrolling = false
        hasUserScrolled = false
        cloudDragging = false
        weeks.clear()
        invalidateDateIndex()
        adapter.setData(weeks)
        historyStatus = null
        viewerReturnDeletions.clear()
        generationFooterAdapter.show(null)
        if (epochChanged) scrollViewModel.weeklyExpressionsPosition.value = null
        // Restores the shared position for this baby, so switching back to a baby realigns to
        // where the album is.
        pendingDate = scrollViewModel.weeklyExpressionsPosition.value
            ?.takeIf { it.first == babyId }?.second
        pendingViewerWeek = null
        pendingViewerMomentId = null
        viewerPositionEcho = null
        syncComplete = false
        lastCompleteSince = null
        lastSnapshot = null
        weeksChangedLocally = false
        retainedUnconfirmedWeeks = false
        loading = false
        list?.scrollToPosition(0)
        readCache(nextScope, nextEpoch)
        updateState()
    }

    /**
     * Reads the cached snapshot on an IO thread, then starts a sync. It requires the feature to be
     * enabled and positive baby and account ids.
     */
    private fun readCache(requestedScope: WeeklyAvatarRepository.Scope, requestedEpoch: Long) {
        if (!featureEnabled || requestedScope.babyId <= 0L || requestedScope.accountId <= 0L) return
        val request = requestVersion
        val repository = WeeklyAvatarRepository.get(requireContext())
        loading = true
        cacheRequest = Observable.fromCallable {
            val epoch = repository.cacheEpoch(requestedScope.accountId)
            // Re-reads the epoch on the IO thread and yields null if the cache was replaced after
            // the request, so an older cache is not read.
            if (epoch == requestedEpoch) repository.read(requestedScope) else null
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxSubscriber<WeeklyAvatarRepository.Snapshot?>() {
                override fun onNext(snapshot: WeeklyAvatarRepository.Snapshot?) {
                    if (isCurrentRequest(request, requestedScope, requestedEpoch) && snapshot != null) applySnapshot(snapshot)
                }

                override fun onCompleted() = finish()
                override fun onError(exception: Throwable) = finish()

                // Runs on success and error alike; a stale request does nothing.
                private fun finish() {
                    if (!isCurrentRequest(request, requestedScope, requestedEpoch)) return
                    cacheRequest = null
                    // Nothing else brings the cached weeks up to date when the list opens; the sync
                    // reports back through the snapshot and sync state events.
                    WeeklyAvatarUpdates.synchronize(requireContext(), requestedScope)
                        .subscribe(BaseRxSubscriber<WeeklyAvatarRepository.Snapshot>())
                    // Loading stays true while the sync just started is reported as running by
                    // isSynchronizing.
                    updateLoading(requestedScope, requestedEpoch)
                }
            })
    }

    /**
     * Pull-to-refresh handler: it resyncs the current scope, and the snapshot arrives through the
     * snapshot event; this subscriber only tracks completion.
     */
    private fun refreshWeeks() {
        CaptionAiHelper.retryPendingAIConfig(MemberProvider.getInstance().currentSelectedMemberId)
        // Brings scope and epoch up to date first, so the sync below targets what the user now
        // sees.
        refreshMember()
        val requestedScope = scope
        val requestedEpoch = cacheEpoch
        // Without a valid scope the spinner is stopped at once, since no completion callback will
        // come.
        if (requestedScope == null || requestedEpoch == null || babyId <= 0L || !featureEnabled ||
            requestedScope.accountId <= 0L
        ) {
            refresh?.isRefreshing = false
            return
        }
        // A refresh already running keeps its spinner; no second sync is started.
        if (manualRefresh != null) return
        cancelViewerAlignment()
        userScrolling = false
        list?.stopScroll()
        pendingDate = null
        pendingViewerWeek = null
        pendingViewerMomentId = null
        viewerPositionEcho = null
        // Makes updateState use the swipe indicator instead of the centred progress view.
        replaceFirstPage = true
        val request = requestVersion
        loading = true
        updateState()
        manualRefresh = WeeklyAvatarUpdates
            .synchronize(requireContext(), requestedScope)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxSubscriber<WeeklyAvatarRepository.Snapshot>() {
                override fun onCompleted() = finish()
                override fun onError(exception: Throwable) = finish()

                private fun finish() {
                    if (!isCurrentRequest(request, requestedScope, requestedEpoch)) return
                    manualRefresh = null
                    replaceFirstPage = false
                    updateLoading(requestedScope, requestedEpoch)
                }
            })
    }

    /**
     * Loading ends only when the cache read, manual refresh and background sync are all finished;
     * alignments deferred until the data is final run then.
     */
    private fun updateLoading(requestedScope: WeeklyAvatarRepository.Scope, requestedEpoch: Long) {
        loading = cacheRequest != null || manualRefresh != null ||
            WeeklyAvatarUpdates.isSynchronizing(requestedScope, requestedEpoch)
        updateState()
        if (!loading) alignPosition()
    }

    private fun isCurrentRequest(
        request: Int,
        requestedScope: WeeklyAvatarRepository.Scope,
        requestedEpoch: Long,
    ) = request == requestVersion && isCurrentScope(requestedScope, requestedEpoch)

    /**
     * The default epoch is the fragment's own, so the check becomes whether the repository's live
     * epoch still equals it. It also requires the view, the feature flag, the selected baby and
     * the scope derived from babyId to all agree.
     */
    private fun isCurrentScope(
        requestedScope: WeeklyAvatarRepository.Scope,
        requestedEpoch: Long? = cacheEpoch,
    ): Boolean {
        return requestedScope == scope &&
            list != null &&
            featureEnabled &&
            FeatureConfig.isAiAvatar() &&
            requestedEpoch != null &&
            cacheEpoch == requestedEpoch &&
            WeeklyAvatarRepository.get(requireContext()).cacheEpoch(requestedScope.accountId) == requestedEpoch &&
            MemberProvider.getInstance().currentSelectedMember?.babyId == requestedScope.babyId &&
            requestedScope == WeeklyAvatarRepository.scope(babyId)
    }

    /**
     * Applies a snapshot only if its epoch matches and it supersedes the last one applied. The
     * weeks are merged only when they may differ from what is shown.
     */
    private fun applySnapshot(snapshot: WeeklyAvatarRepository.Snapshot) {
        val previous = lastSnapshot
        if (list == null || snapshot.cacheEpoch != cacheEpoch ||
            !snapshot.supersedes(previous)
        ) return
        lastSnapshot = snapshot
        syncComplete = snapshot.complete
        if (snapshot.complete) lastCompleteSince = snapshot.since
        historyStatus = snapshot.historyStatus
        // The beauty count is stored per baby only when the snapshot is complete or has weeks, and
        // it changed.
        if ((snapshot.complete || snapshot.weeks.isNotEmpty()) && previous?.beautyCount != snapshot.beautyCount) {
            SharedPreferenceProvider.getInstance()
                .putUserSPInt("magick_avatar_last_beauty_count_" + babyId, snapshot.beautyCount)
        }
        val sameRevision = snapshot.contentRevision != null &&
            snapshot.contentRevision == previous?.contentRevision
        // A complete snapshot after an incomplete one, or after one with a different since, is
        // merged so weeks kept as unconfirmed can now be dropped.
        val rebuildForConfirmedScope = snapshot.complete && retainedUnconfirmedWeeks &&
            (previous == null || !previous.complete || previous.since != snapshot.since)
        if (!sameRevision || weeksChangedLocally || rebuildForConfirmedScope) {
            mergeSnapshotWeeks(snapshot)
        }
        updateHistoryFooter()
        updateState()
        alignPosition()
    }

    /**
     * Rebuilds `weeks` from a snapshot while keeping shown weeks the snapshot cannot yet confirm,
     * then restores the first visible week's offset.
     */
    private fun mergeSnapshotWeeks(snapshot: WeeklyAvatarRepository.Snapshot) {
        val recycler = list ?: return
        val manager = recycler.layoutManager as? LinearLayoutManager
        val anchoredPosition = manager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        val anchoredWeek = weeks.getOrNull(anchoredPosition - guideAdapter.itemCount)?.week
        val anchoredTop = manager?.findViewByPosition(anchoredPosition)
            ?.let { manager.getDecoratedTop(it) - recycler.paddingTop } ?: 0
        val anchorWasFar = recycler.canScrollVertically(-1)
        // The previous weeks are only needed to judge stampless deletions, so the map is built
        // only when deletions exist.
        val memory = if (viewerReturnDeletions.isEmpty()) emptyMap() else weeks.associateBy { it.week }
        val returnedWeeks = snapshot.weeks.associateTo(LinkedHashMap<Int, AvatarWeek>()) { returned ->
            returned.week to filterDeletedPhotos(returned, memory[returned.week])
        }
        val since = WeeklyAvatarSyncRules.number(snapshot.since).also { cutoff ->
            retainedUnconfirmedWeeks = false
            weeksChangedLocally = false
            weeks.forEach { existing ->
                val currentUpdatedAt = existing.updatedAtInTs
                val returned = returnedWeeks[existing.week]
                // A week missing from the snapshot is kept if the snapshot is incomplete or the
                // week's stamp is past the since cutoff. Example: with cutoff 50, stamp 60 is kept
                // and stamp 40 is dropped; with no stamp it is dropped once complete.
                if (returned == null) {
                    val isUnconfirmed = !snapshot.complete ||
                        currentUpdatedAt != null && WeeklyAvatarSyncRules.number(currentUpdatedAt) > cutoff
                    if (isUnconfirmed) {
                        returnedWeeks[existing.week] = existing
                        retainedUnconfirmedWeeks = true
                    }
                } else {
                    val returnedUpdatedAt = returned.updatedAtInTs
                    if (currentUpdatedAt != null && (
                            returnedUpdatedAt == null ||
                                !WeeklyAvatarSyncRules.accepts(currentUpdatedAt, returnedUpdatedAt)
                            )
                    ) {
                        // Keep the shown week when the returned copy is not accepted as newer.
                        returnedWeeks[existing.week] = existing
                    }
                }
            }
        }
        // Weeks left without moments are not shown.
        val nextWeeks = returnedWeeks.values
            .filter { it.moments.isNotEmpty() }
            .sortedByDescending { it.week }
        // If every week is the same instance in the same order, nothing changed, and setData and
        // the anchor restore are skipped.
        if (nextWeeks.size == weeks.size && nextWeeks.indices.all { nextWeeks[it] === weeks[it] }) return
        weeks.clear()
        weeks.addAll(nextWeeks)
        invalidateDateIndex()
        adapter.setData(weeks)
        // A pending date or viewer target will place the list itself, so the anchor is not
        // restored then.
        if (!anchorWasFar || pendingDate != null || pendingViewerWeek != null || anchoredWeek == null) return
        // If the anchored week is gone, the week with the nearest number takes its place.
        val nextPosition = weeks.indexOfFirst { it.week == anchoredWeek }
            .takeIf { it >= 0 }
            ?: weeks.indices.minByOrNull { index -> abs(weeks[index].week.toLong() - anchoredWeek) }
        if (nextPosition != null && manager != null) {
            manager.scrollToPositionWithOffset(nextPosition + guideAdapter.itemCount, anchoredTop)
        }
    }

    private fun updateState() {
        val hasContent = weeks.isNotEmpty()
        // The guide row appears only above real content and never again once closed, since the
        // flag is stored app-wide.
        guideAdapter.show(hasContent && !SharedPreferenceProvider.getInstance()
            .getAppSPBoolean("WEEKLY_EXPRESSIONS_GUIDE_CLOSED", false))
        refresh?.isEnabled = babyId > 0L && featureEnabled
        refresh?.isRefreshing = loading && replaceFirstPage
        progress?.let { view ->
            val visible = loading && weeks.isEmpty() && !replaceFirstPage
            val visibility = if (visible) View.VISIBLE else View.GONE
            // The pre-draw listener is added or removed only on an actual visibility change, so it
            // is never registered twice.
            if (view.visibility == visibility) return@let
            view.visibility = visibility
            if (visible) {
                view.viewTreeObserver.addOnPreDrawListener(progressPositionListener)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(progressPositionListener)
            }
        }
    }

    /**
     * Moves the progress view to the centre of the parent's visible part. Example: visible rect
     * centre y 500 with view top 100 and height 40 gives translationY 380. It assigns only on
     * change.
     */
    private fun centerProgressInViewport() {
        val view = progress ?: return
        val parentView = view.parent as? View ?: return
        if (view.visibility != View.VISIBLE || !parentView.getLocalVisibleRect(progressBounds)) return
        val x = progressBounds.exactCenterX() - view.left - view.width / 2f
        val y = progressBounds.exactCenterY() - view.top - view.height / 2f
        if (view.translationX != x) view.translationX = x
        if (view.translationY != y) view.translationY = y
    }

    private fun invalidateDateIndex() {
        dateIndex = null
    }

    /**
     * Maps a timestamp to an index in `weeks`, or null. The index is rebuilt when weeks changed,
     * or when the baby's birthday or the system zone differ from those it was built with.
     */
    private fun findWeekForDate(date: Long): Int? {
        val birthday = MemberProvider.getInstance().getMemberByBabyId(babyId)?.mBirthday
        val zone = ZoneId.systemDefault()
        val index = dateIndex?.takeIf { it.birthday == birthday && it.zone == zone }
            ?: buildAvatarWeekDateIndex(weeks, birthday, zone).also { dateIndex = it }
        return index.indexForDate(date)
    }

    /**
     * True only when layout is settled and idle and the row sits at the top padding, or below it
     * because the list cannot scroll further down.
     */
    private fun isAtDatePosition(recycler: RecyclerView, manager: LinearLayoutManager, position: Int): Boolean {
        if (recycler.isLayoutRequested || recycler.scrollState != RecyclerView.SCROLL_STATE_IDLE) return false
        val view = manager.findViewByPosition(position) ?: return false
        val top = manager.getDecoratedTop(view)
        return top == recycler.paddingTop ||
            (top > recycler.paddingTop && !recycler.canScrollVertically(1))
    }

    /**
     * Scrolls to the pending target: top for pendingDate 0, the viewer's week, or the week
     * containing pendingDate. Viewer targets wait until the list is shown, attached and laid out,
     * and are re-checked after each layout.
     */
    private fun alignPosition() {
        val recycler = list ?: return
        if (pendingViewerWeek != null && !isFragmentShowing) return
        if (pendingViewerWeek != null && (
                !recycler.isAttachedToWindow || !recycler.isShown || recycler.windowVisibility != View.VISIBLE ||
                    recycler.isLayoutRequested || recycler.hasPendingAdapterUpdates()
                )
        ) {
            awaitViewerLayout(recycler)
            return
        }
        cancelViewerAlignment()
        val request = requestVersion
        val update = Runnable {
            if (request != requestVersion || list !== recycler) return@Runnable
            // A pendingDate of 0 means the top and is cleared as soon as weeks exist.
            if (pendingDate == 0L) {
                if (weeks.isEmpty()) return@Runnable
                val manager = recycler.layoutManager as? LinearLayoutManager ?: return@Runnable
                if (!isAtDatePosition(recycler, manager, 0)) {
                    userScrolling = false
                    recycler.stopScroll()
                    manager.scrollToPositionWithOffset(0, 0)
                }
                pendingDate = null
                return@Runnable
            }
            val viewerWeek = pendingViewerWeek
            val weekIndex = if (viewerWeek != null) {
                // A missing viewer week falls back to the nearest week number, but only after
                // loading ends and sync is complete, since the week may still arrive.
                weeks.indexOfFirst { it.week == viewerWeek }
                    .takeIf { it >= 0 }
                    ?: run {
                        if (loading || !syncComplete) return@Runnable
                        weeks.indices.minByOrNull { index -> abs(weeks[index].week.toLong() - viewerWeek) }
                            ?: return@Runnable
                    }
            } else {
                findWeekForDate(pendingDate ?: return@Runnable) ?: return@Runnable
            }
            val manager = recycler.layoutManager as? LinearLayoutManager ?: return@Runnable
            val position = weekIndex + guideAdapter.itemCount
            val card = recycler.findViewHolderForAdapterPosition(position) as? BabyAvatarWeekAdapter.WeekHolder
            val bounds = Rect()
            // If the opened photo is already visible on screen, the list is left where it is.
            val exposed = viewerWeek != null && card != null &&
                recycler.getGlobalVisibleRect(bounds) && card.card.isPhotoVisible(pendingViewerMomentId, bounds)
            // For the first week the list goes to row 0 so the guide row above it stays visible.
            val target = if (weekIndex == 0) 0 else position
            if (!exposed && !isAtDatePosition(recycler, manager, target)) {
                userScrolling = false
                recycler.stopScroll()
                manager.scrollToPositionWithOffset(target, 0)
                if (viewerWeek != null) {
                    // After scrolling to a viewer week, the next layout re-runs the check before
                    // the target is cleared.
                    awaitViewerLayout(recycler)
                    return@Runnable
                }
            }
            // A date target stays until data is final so later snapshots can realign; a viewer
            // target is cleared once placed.
            if (viewerWeek != null || (!loading && syncComplete)) pendingDate = null
            pendingViewerWeek = null
            pendingViewerMomentId = null
        }
        // Deferred to the next main-loop turn while RecyclerView is computing layout.
        if (recycler.isComputingLayout) recycler.post(update) else update.run()
    }

    private fun awaitViewerLayout(recycler: RecyclerView) {
        if (viewerAlignment != null) return
        // Fires once before the next draw and realigns only if the same list is still attached and
        // a viewer week is still pending.
        viewerAlignment = OneShotPreDrawListener.add(recycler) {
            viewerAlignment = null
            if (list !== recycler || pendingViewerWeek == null) return@add
            alignPosition()
        }
    }

    private fun cancelViewerAlignment() {
        viewerAlignment?.removeListener()
        viewerAlignment = null
    }

    /**
     * Opens a single-photo week directly in the avatar viewer at index 0 and other weeks in the
     * detail screen, passing scope and epoch so the result can be validated.
     */
    private fun openPhoto(week: AvatarWeek, photo: NMoment) {
        if (babyId <= 0L || !featureEnabled) return
        val current = scope ?: return
        val epoch = cacheEpoch ?: return
        if (!isCurrentScope(current, epoch)) return
        // Checked and consumed by the result callback.
        viewerLaunchScope = current
        val intent = if (week.moments.size == 1) {
            BabyAvatarsViewerActivity.getWeeklyIntent(
                requireContext(),
                babyId,
                weeks,
                week.week,
                photo.id,
                0,
                current,
                epoch,
            )
        } else {
            WeeklyExpressionDetailActivity.getIntent(
                requireContext(),
                babyId,
                weeks,
                week.week,
                photo.id,
                current,
                epoch,
            )
        }
        viewer.launch(intent)
        readReceipts.markViewed(current, week)
        // Only the first week's row is rebound to update its unread state.
        if (weeks.firstOrNull()?.week == week.week) {
            adapter.notifyItemChanged(0)
        }
    }

    /**
     * Starts history generation for VIP members; others see the VIP dialog. It acts only when the
     * status is "available" and no generation is pending.
     */
    private fun generateMoreHistory() {
        val current = scope ?: return
        if (!isCurrentScope(current) || babyId <= 0L || historyStatus != "available" ||
            WeeklyAvatarHistory.isPending(current)
        ) return
        val member = MemberProvider.getInstance().getMemberByBabyId(babyId) ?: return
        if (historyVipDialog?.isShowing == true) return
        THStatisticsUtils.recordEvent(
            babyId,
            "timeline_avatar_generate_more_btn",
            "is_vip",
            member.isMVIP.toString(),
        )
        if (!member.isMVIP) {
            val expectedBabyId = babyId
            val memberId = member.mId
            // The dialog can outlive a scope or member switch, so its action re-checks both before
            // navigating.
            val dialog = WeeklyHistoryVipDialog(requireContext()) {
                if (scope != current || list == null ||
                    MemberProvider.getInstance().currentSelectedMember?.babyId != expectedBabyId
                ) return@WeeklyHistoryVipDialog
                THStatisticsUtils.recordEvent(
                    expectedBabyId,
                    "timeline_avatar_vip_benefits_btn",
                )
                // A null path means no navigation happens.
                WeeklyHistoryVipDestination.path(
                    expectedBabyId,
                    THHintManager.getInstance().getVipHintPath(memberId),
                )?.let { SwitchToUriHelper.switchTo(requireContext(), it, null) }
            }
            historyVipDialog = dialog
            dialog.setOnDismissListener {
                // Only the dialog still held is cleared, so a newer dialog's reference is not
                // lost.
                if (historyVipDialog === dialog) historyVipDialog = null
            }
            dialog.show()
            return
        }
        // The footer then shows "generating" via isPending.
        WeeklyAvatarHistory.generate(requireContext(), current)
        updateHistoryFooter()
    }

    /**
     * The footer shows a status only after a complete sync with content; null hides it.
     */
    private fun updateHistoryFooter() {
        val current = scope
        val status = if (syncComplete && weeks.isNotEmpty() && current != null) {
            if (WeeklyAvatarHistory.isPending(current)) "generating" else historyStatus
        } else null
        generationFooterAdapter.show(status)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHistoryChanged(event: WeeklyAvatarHistoryChangedEvent) {
        val current = scope ?: return
        if (!event.matches(current)) return
        // May reset the whole list if scope or epoch changed; the footer is only updated if the
        // scope is still current afterwards.
        refreshMember()
        if (scope?.let(::isCurrentScope) == true) updateHistoryFooter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSnapshot(event: WeeklyAvatarSnapshotEvent) {
        // A pushed snapshot replaces the in-flight cache read, which is cancelled so it cannot
        // apply older data afterwards.
        if (!isCurrentScope(event.scope, event.snapshot.cacheEpoch)) return
        cacheRequest?.unsubscribe()
        cacheRequest = null
        loading = manualRefresh != null || WeeklyAvatarUpdates.isSynchronizing(
            event.scope,
            event.snapshot.cacheEpoch,
        )
        applySnapshot(event.snapshot)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncStateChanged(event: WeeklyAvatarSyncStateEvent) {
        if (isCurrentScope(event.scope, event.cacheEpoch)) updateLoading(event.scope, event.cacheEpoch)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCacheCleared(event: WeeklyAvatarCacheClearedEvent) {
        if (list == null || UserProvider.getUserId() != event.accountId) return
        if (WeeklyAvatarRepository.get(requireContext()).cacheEpoch(event.accountId) == event.cacheEpoch) {
            refreshMember()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentDeleted(event: BabyAvatarDeleteEvent) {
        if (!isCurrentScope(event.scope)) return
        // Deletion stamp fallback: the containing week's stamp, then the last complete since, then
        // null.
        val fallbackUpdatedAt = weeks.firstOrNull { week ->
            week.moments.any { it.id == event.momentId }
        }?.updatedAtInTs ?: lastCompleteSince
        viewerReturnDeletions[event.momentId] = fallbackUpdatedAt
        // Set even when the photo is not shown, so the next snapshot is merged and filtered.
        weeksChangedLocally = true
        var changed = false
        // Iterates backwards so removeAt does not shift indices that are still to be visited.
        for (index in weeks.indices.reversed()) {
            val week = weeks[index]
            val moments = week.moments.filterNot { it.id == event.momentId }
            if (moments.size == week.moments.size) continue
            changed = true
            if (moments.isEmpty()) weeks.removeAt(index) else weeks[index] = week.copy(moments = moments.toMutableList())
        }
        if (!changed) return
        invalidateDateIndex()
        adapter.setData(weeks)
        updateHistoryFooter()
        updateState()
        alignPosition()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberChanged(event: TimelineMemberChangeEvent) = refreshMember()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAIConfigChanged(event: BabyAIConfigChanged) {
        if (event.field != "allow_baby_avatar_timeline") return
        // Only the timeline avatar setting of the selected member triggers a reload.
        if (event.memberId == MemberProvider.getInstance().currentSelectedMember?.mId) refreshMember()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberUpdated(event: MemberUpdateEvent) {
        val selected = MemberProvider.getInstance().currentSelectedMember
        if (selected != null && event.member?.mId == selected.mId) refreshMember()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberReady(event: RefreshUploadBtnEvent) = refreshMember()
    /**
     * requestVersion is bumped before subscriptions are cancelled, so callbacks already queued are
     * dropped; state is then cleared so a new view starts from refreshMember.
     */
    override fun onDestroyView() {
        cancelViewerAlignment()
        cloudDragging = false
        historyVipDialog?.dismiss()
        progress?.viewTreeObserver?.removeOnPreDrawListener(progressPositionListener)
        refresh?.isRefreshing = false
        refresh = null
        replaceFirstPage = false
        requestVersion++
        EventBus.getDefault().unregister(this)
        cacheRequest?.unsubscribe()
        cacheRequest = null
        manualRefresh?.unsubscribe()
        manualRefresh = null
        list?.adapter = null
        list = null
        progress = null
        weeks.clear()
        invalidateDateIndex()
        scope = null
        cacheEpoch = null
        lastCompleteSince = null
        lastSnapshot = null
        viewerReturnDeletions.clear()
        viewerPositionEcho = null
        adapter.setData(emptyList())
        babyId = 0L
        super.onDestroyView()
    }

    /**
     * Optional single guide row in front of the weeks, with the fixed stable id 0.
     */
    inner class GuideAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var visible = false

        init {
            setHasStableIds(true)
        }

        /**
         * Inserts or removes its one row at local position 0 only on a real change, keeping the
         * concat adapter's counts consistent.
         */
        fun show(value: Boolean) {
            if (visible == value) return
            visible = value
            if (value) notifyItemInserted(0) else notifyItemRemoved(0)
        }

        override fun getItemCount() = if (visible) 1 else 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_weekly_expressions_guide, parent, false)
            view.findViewById<View>(R.id.weekly_expressions_guide_close).setOnClickListener {
                // Closing is stored app-wide, so updateState never shows the guide again.
                SharedPreferenceProvider.getInstance().putAppSPBoolean("WEEKLY_EXPRESSIONS_GUIDE_CLOSED", true)
                show(false)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        override fun getItemId(position: Int) = 0L
    }
}
