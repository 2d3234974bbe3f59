/*
 * Shows one week of a baby's avatar photos as a rotating cover picture above a two-column grid.
 * Tapping a photo opens a full-screen viewer, and the viewer's result can move this page to
 * another week or photo. The timeline arrives as a sticky EventBus AvatarWeekDetailState, read in
 * getIntentDataInActivityBase before initActivityBaseView builds views from week. The viewer
 * result handler, the EventBus subscribers for deletions, cache clears and snapshots, and finish
 * all share timelineWeeks, week, deletedIds and cacheEpoch. When the cache epoch changes, the
 * timeline shrinks to the shown week and awaitingFreshWeek stays set until a fitting snapshot
 * arrives.
 */
package com.seltanex.soltefen.views.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.WeeklyExpressionDetailActivityBinding
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.views.ai.data.AvatarTimelineResultState
import com.seltanex.soltefen.views.ai.data.AvatarTimelineState
import com.seltanex.soltefen.views.ai.data.AvatarWeek
import com.seltanex.soltefen.views.ai.data.AvatarWeekDetailState
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarCacheClearedEvent
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarRepository
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarSnapshotEvent
import com.seltanex.soltefen.views.ai.event.BabyAvatarDeleteEvent
import com.seltanex.soltefen.widgets.RoundImageView
import com.seltanex.soltefen.widgets.THToast
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeeklyExpressionDetailActivity : BaseActivityV2() {
    private val binding by lazy { WeeklyExpressionDetailActivityBinding.inflate(layoutInflater) }
    /**
     * Set from the sticky state together with entryScope; scopeIsCurrent compares entryScope with
     * the repository scope for this id, and most handlers return or finish on a mismatch.
     */
    private var babyId = 0L
    private var week: AvatarWeek? = null
    private var entryScope: WeeklyAvatarRepository.Scope? = null
    /**
     * Epoch the held timeline belongs to; viewer results and snapshots carrying another epoch are
     * ignored.
     */
    private var cacheEpoch = 0L
    /**
     * True after an epoch change until a complete snapshot is applied; while set, finish sets no
     * result and viewer results without a timeline snapshot are dropped.
     */
    private var awaitingFreshWeek = false
    /**
     * True while the viewer is launched, so an empty week does not finish the page before the
     * viewer result is handled; saved across recreation.
     */
    private var viewerOpen = false
    /**
     * Sticky event this page holds; it is removed from the bus when the cache goes stale or the
     * page finishes.
     */
    private var entry: AvatarWeekDetailState? = null
    private val timelineWeeks = mutableListOf<AvatarWeek>()
    /**
     * Ids deleted while this page lives; they are filtered out of every snapshot taken in later,
     * since a snapshot may still list them.
     */
    private val deletedIds = linkedSetOf<String>()
    private var resumed = false
    /**
     * Index into week.moments of the cover photo; the carousel advances it modulo the photo count.
     */
    private var headerIndex = 0
    /**
     * Last photo opened or returned by the viewer; it picks the cover and the photo reported by
     * finish.
     */
    private var lastMomentId: String? = null
    private val gridAdapter = PhotoAdapter()
    /**
     * Each run advances the cover by one and reposts itself after 6 s; with 3 photos, index 2
     * wraps to 0. It stops without reposting when paused, with fewer than two photos, or when
     * scrolled past the cover, and waits another 6 s without advancing while the header still has
     * a pending picture.
     */
    private val switchCover = object : Runnable {
        override fun run() {
            val count = week?.moments?.size ?: return
            if (!resumed || count < 2 || binding.detailScroll.scrollY >= binding.detailCover.height) return
            if (binding.detailHeader.hasPendingProtectedPicture()) {
                binding.detailHeader.postDelayed(this, 6000L)
                return
            }
            headerIndex = (headerIndex + 1) % count
            showCover()
            binding.detailHeader.postDelayed(this, 6000L)
        }
    }
    /**
     * viewerOpen is cleared first so refreshContent and the empty check below may finish the page;
     * a missing or empty week finishes it even when the viewer was cancelled.
     */
    private val viewer = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewerOpen = false
        if (result.resultCode == Activity.RESULT_OK) result.data?.let(::applyViewerResult)
        if (week?.moments.isNullOrEmpty()) finish()
    }

    private fun applyViewerResult(data: Intent) {
        val state = AvatarTimelineResultState.take(data)
        // A result that carries a snapshot which take could not turn into a state is dropped, as
        // is one for another scope or baby.
        if (
            state == null && AvatarTimelineResultState.hasSnapshot(data) ||
            !scopeIsCurrent() ||
            data.getLongExtra("avatar_baby_id", -1L) != babyId
        ) return
        // If the stored epoch moved, updateCacheEpoch trims the timeline and sets
        // awaitingFreshWeek, and the epoch check below then drops the result.
        updateCacheEpoch(BabyAvatarsViewerActivity.readCacheEpoch(applicationContext, entryScope))
        // While waiting for a fresh week, timelineWeeks holds only the shown week, so a result
        // without its own snapshot cannot be placed.
        if (
            data.getLongExtra("avatar_cache_epoch", -1L) != cacheEpoch ||
            awaitingFreshWeek && state == null
        ) return

        val resultWeek = data.getIntExtra("avatar_week", -1)
        val resultMomentId = data.getStringExtra("avatar_moment_id") ?: return
        // A snapshot must describe the same scope, baby, week and moment as the plain extras.
        if (
            state != null && (
                state.scope != entryScope ||
                state.babyId != babyId ||
                state.week != resultWeek ||
                state.momentId != resultMomentId
            )
        ) return

        // With a snapshot, weeks are rebuilt from it, dropping locally deleted photos and weeks
        // that are inactive or left empty. For example, snapshot weeks 3 and 4, where week 4's
        // only photo is in deletedIds, leave only week 3. Without a snapshot the existing timeline
        // is searched.
        val snapshotWeeks = state?.restoreWeeks()
        val updatedWeeks = if (state != null && snapshotWeeks != null) {
            snapshotWeeks
                .map { source -> source.copy(moments = source.moments.filterNot { it.id in deletedIds }.toMutableList()) }
                .filter { it.active != false && it.moments.isNotEmpty() }
        } else {
            timelineWeeks
        }
        // The returned moment must be in the returned week, otherwise nothing changes.
        val updated = updatedWeeks.firstOrNull { item ->
            item.week == resultWeek && item.moments.any { it.id == resultMomentId }
        } ?: return
        // Compared before week is reassigned, so the page scrolls to the top only when the viewer
        // moved to another week.
        val weekChanged = week?.week != resultWeek
        // Only a snapshot replaces the timeline and ends the wait for a fresh week.
        if (state != null) {
            timelineWeeks.clear()
            timelineWeeks.addAll(updatedWeeks)
            awaitingFreshWeek = false
        }
        week = updated
        lastMomentId = resultMomentId
        refreshContent(photoId = resultMomentId, scrollToTop = weekChanged)
    }

    override fun onCreateBase(): Int = 0

    /**
     * Must run before initActivityBaseView. Without sticky state, or with a stale scope, week
     * stays null and the view setup shows a toast and finishes unless the viewer was open.
     */
    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        viewerOpen = savedInstanceState?.getBoolean(STATE_VIEWER_OPEN, false) ?: false
        entry = EventBus.getDefault().getStickyEvent(AvatarWeekDetailState::class.java)
        val state = entry?.timeline ?: return
        babyId = state.babyId
        entryScope = state.scope
        if (!scopeIsCurrent()) return
        // After recreation this is the saved bundle, otherwise the launch extras; a missing bundle
        // or key reads as epoch 0.
        val restoredIntent = savedInstanceState ?: intent.extras
        cacheEpoch = BabyAvatarsViewerActivity.readCacheEpoch(applicationContext, entryScope)
        // Launched at epoch 5 with the cache since moved to epoch 6, this is true and the timeline
        // is cut to the opened week.
        val expiredWhileInactive =
            (restoredIntent?.getLong("avatar_cache_epoch") ?: 0L) != cacheEpoch
        awaitingFreshWeek = expiredWhileInactive || restoredIntent != null &&
            restoredIntent.getBoolean(STATE_AWAITING_FRESH_WEEK)
        // Deletions recorded by a previous instance carry over through the sticky state.
        deletedIds.addAll(entry?.deletedIds ?: emptySet())
        // A stale cache keeps only the opened week until a fresh snapshot arrives.
        val effectiveState = if (expiredWhileInactive) {
            entry?.let { EventBus.getDefault().removeStickyEvent(it) }
            entry = null
            state.copy(weeks = state.weeks.filter { it.week == state.week })
        } else {
            state
        }
        timelineWeeks.addAll(effectiveState.restoreWeeks())
        // Stays null if the opened week is not among the restored weeks.
        week = timelineWeeks.firstOrNull { it.week == state.week }
        lastMomentId = state.momentId
    }

    override fun loadDataOnCreate() {}

    override fun initActivityBaseView() {
        enableEdgeToEdge()
        setContentView(binding.root)
        hideActionBar()
        hideActionBarShadow()
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = true
        controller.isAppearanceLightNavigationBars = true
        // Keeps the back button below the status bar and the scroll content above the navigation
        // bar; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.detailBack.updateLayoutParams<FrameLayout.LayoutParams> { topMargin = bars.top }
            binding.detailScroll.setPadding(0, 0, 0, bars.bottom)
            insets
        }
        binding.detailBack.setOnClickListener { finish() }
        binding.detailGrid.layoutManager = GridLayoutManager(this, 2)
        binding.detailGrid.adapter = gridAdapter
        binding.detailGrid.itemAnimator = null
        // The left column gets 6 dp on its right and the right column 6 dp on its left, giving a
        // 12 dp gap, plus 12 dp under each row. Views without an adapter position (-1) get no
        // offset.
        binding.detailGrid.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                val position = parent.getChildAdapterPosition(view)
                if (position < 0) return
                val column = position % 2
                outRect.set(if (column == 0) 0 else dp(6), 0, if (column == 0) dp(6) else 0, dp(12))
            }
        })
        // The back icon is white while it sits over the cover and dark past it. The carousel stops
        // when the scroll crosses the cover bottom and restarts on the way back. A cover not yet
        // laid out (height 0) counts as visible.
        binding.detailScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val coverHeight = binding.detailCover.height
            val coverVisible = coverHeight <= 0 || binding.detailBack.bottom + scrollY < coverHeight
            binding.detailBack.setColorFilter(
                getColor(if (coverVisible) R.color.white else R.color.th_gray_dark)
            )
            if (scrollY >= coverHeight && oldScrollY < coverHeight) {
                stopCarousel()
            } else if (scrollY < coverHeight && oldScrollY >= coverHeight) {
                startCarousel()
            }
        })
        // The page registers for events only when it has content, so one that finishes here never
        // subscribes; onDestroy checks isRegistered for that reason.
        if (week?.moments.isNullOrEmpty() && !viewerOpen) {
            THToast.show(R.string.load_failed)
            finish()
            return
        }
        EventBus.getDefault().register(this)
        refreshContent()
    }

    /**
     * Redraws everything from week. It stops the carousel and clears the header picture first so
     * the old cover does not linger. An empty week clears the texts and grid and finishes unless
     * the viewer is open.
     */
    private fun refreshContent(photoId: String? = lastMomentId, scrollToTop: Boolean = false) {
        val item = week ?: return
        stopCarousel()
        binding.detailHeader.resetProtectedPicture()
        if (item.moments.isEmpty()) {
            binding.detailWeek.text = ""
            binding.detailDate.text = ""
            gridAdapter.notifyDataSetChanged()
            if (!viewerOpen) finish()
            return
        }
        binding.detailWeek.text = getString(R.string.baby_avatars_growth_week, item.week)
        val taken = item.moments.first().taken_at_gmt
        // Takes the date from the first moment; a zero or negative time shows nothing.
        binding.detailDate.text = if (taken > 0L) DateHelper.prettifyDate(Date(taken)) else ""
        // A photoId not in the week gives -1, coerced to the first photo.
        headerIndex = item.moments.indexOfFirst { it.id == photoId }.coerceAtLeast(0)
        gridAdapter.notifyDataSetChanged()
        if (scrollToTop) binding.detailScroll.scrollTo(0, 0)
        startCarousel()
    }

    /**
     * Removes any pending switch first, so repeated calls never stack two runnables. The cover is
     * shown only while resumed and visible, and rotation starts only with two or more photos.
     */
    private fun startCarousel() {
        val count = week?.moments?.size ?: 0
        binding.detailHeader.removeCallbacks(switchCover)
        if (resumed && (binding.detailScroll.scrollY < binding.detailCover.height || binding.detailCover.height <= 0)) {
            showCover()
            if (count > 1) {
                binding.detailHeader.postDelayed(switchCover, 6000L)
            }
        }
    }

    private fun stopCarousel() {
        binding.detailHeader.removeCallbacks(switchCover)
        // Also recycles the header picture, which refreshContent and onPause depend on.
        binding.detailHeader.recycleProtectedPicture()
    }

    private fun showCover() {
        val photo = week?.moments?.getOrNull(headerIndex) ?: return
        // Uses avatarPhoto with the "!fhd" suffix as the full image and "!xlthumb" as placeholder,
        // falling back to getPicture at big and small widths. The third argument is true when the
        // week has more than one photo.
        val url = photo.avatarPhoto?.takeIf { it.isNotEmpty() }?.let { "$it!fhd" }
            ?: photo.getPicture(false, ImageLoaderHelper.IMG_WIDTH_BIG)
        val placeholder = photo.avatarPhoto?.takeIf { it.isNotEmpty() }?.let { "$it!xlthumb" }
            ?: photo.getPicture(false, ImageLoaderHelper.IMG_WIDTH_SMALL)
        if (!url.isNullOrEmpty()) binding.detailHeader.setProtectedPicture(placeholder, url, (week?.moments?.size ?: 0) > 1)
    }

    /**
     * A stale scope finishes instead of opening. The epoch is re-read first, so the viewer gets
     * the current epoch and possibly trimmed timeline; the week is passed as the last argument
     * only while awaiting a fresh week.
     */
    private fun openPhoto(photo: NMoment) {
        val item = week ?: return
        if (!scopeIsCurrent()) {
            finish()
            return
        }
        updateCacheEpoch(BabyAvatarsViewerActivity.readCacheEpoch(applicationContext, entryScope))
        lastMomentId = photo.id
        viewerOpen = true
        viewer.launch(
            BabyAvatarsViewerActivity.getWeeklyIntent(
                this,
                babyId,
                timelineWeeks,
                item.week,
                photo.id,
                0,
                entryScope,
                cacheEpoch,
                if (awaitingFreshWeek) item.week else null,
            ),
        )
    }

    /**
     * The deletion is recorded even before checking week. Moments are removed in place from each
     * timeline week, and a refresh follows only when week is the same instance held in
     * timelineWeeks. Other weeks left empty are dropped, while the current one stays so
     * refreshContent can finish the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvatarDeleted(event: BabyAvatarDeleteEvent) {
        if (event.scope != entryScope || !scopeIsCurrent()) return
        deletedIds.add(event.momentId)
        val current = week ?: return
        var currentChanged = false
        timelineWeeks.forEach { source ->
            if (source.moments.removeAll { it.id == event.momentId } && source === current) {
                currentChanged = true
            }
        }
        timelineWeeks.removeAll { it !== current && it.moments.isEmpty() }
        if (currentChanged) refreshContent()
    }

    /**
     * Matches by account id and only re-reads the epoch, trimming the timeline if it changed;
     * nothing is redrawn here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeeklyCacheCleared(event: WeeklyAvatarCacheClearedEvent) {
        if (entryScope?.accountId != event.accountId || isFinishing || isDestroyed) return
        updateCacheEpoch(BabyAvatarsViewerActivity.readCacheEpoch(applicationContext, entryScope))
    }

    // On a new cache epoch, keep only the shown week until a fresh snapshot arrives.
    private fun updateCacheEpoch(value: Long) {
        // Equal values are a no-op, so onResume can call this every time.
        if (value == cacheEpoch) return
        cacheEpoch = value
        awaitingFreshWeek = true
        entry?.let { EventBus.getDefault().removeStickyEvent(it) }
        entry = null
        timelineWeeks.clear()
        week?.let { timelineWeeks.add(it) }
    }

    /**
     * The snapshot must match the stored epoch, which updateCacheEpoch then adopts; an unchanged
     * page not waiting for a fresh week ignores it. An incomplete snapshot without remaining
     * photos for the shown week is skipped. A complete one is applied even then, leaving week as
     * an empty copy so refreshContent finishes the page. awaitingFreshWeek stays true until a
     * complete snapshot arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimelineSnapshot(event: WeeklyAvatarSnapshotEvent) {
        if (event.scope != entryScope || !scopeIsCurrent() || isFinishing || isDestroyed) return
        val epoch = BabyAvatarsViewerActivity.readCacheEpoch(applicationContext, entryScope)
        val snapshot = event.snapshot
        if (snapshot.cacheEpoch != epoch) return
        updateCacheEpoch(epoch)
        if (!awaitingFreshWeek) return
        val current = week ?: return
        val hasPhotos = snapshot.weeks.any { item ->
            item.week == current.week && item.moments.any { it.id !in deletedIds }
        }
        if (!hasPhotos && !snapshot.complete) return
        timelineWeeks.clear()
        timelineWeeks.addAll(snapshot.weeks.map { source ->
            source.copy(moments = source.moments.filterNot { it.id in deletedIds }.toMutableList())
        }.filter { it.moments.isNotEmpty() })
        week = timelineWeeks.firstOrNull { it.week == current.week }
            ?: current.copy(moments = mutableListOf())
        awaitingFreshWeek = !snapshot.complete
        refreshContent()
    }

    /**
     * Checks scope, then epoch, since either may change while paused; resumed is set before
     * startCarousel because that method checks it.
     */
    override fun onResume() { super.onResume(); if (!scopeIsCurrent()) { finish(); return }; updateCacheEpoch(BabyAvatarsViewerActivity.readCacheEpoch(applicationContext, entryScope)); resumed = true; if (!isFinishing) startCarousel() }
    override fun onPause() { resumed = false; stopCarousel(); super.onPause() }
    /**
     * A null scope counts as not current.
     */
    private fun scopeIsCurrent(): Boolean =
        entryScope?.let { it == WeeklyAvatarRepository.scope(babyId) } ?: false
    /**
     * Flags and epoch go in the bundle, while the timeline and deletedIds are posted as a new
     * sticky state that getIntentDataInActivityBase reads after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(STATE_VIEWER_OPEN, viewerOpen)
        outState.putLong("avatar_cache_epoch", cacheEpoch)
        outState.putBoolean(STATE_AWAITING_FRESH_WEEK, awaitingFreshWeek)
        week?.let { current ->
            entry = AvatarWeekDetailState(
                AvatarTimelineState.capture(babyId, timelineWeeks, current.week, lastMomentId, 0, entryScope),
                deletedIds.toSet(),
            )
            EventBus.getDefault().postSticky(entry)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * A result is set only when scope and epoch are current, no fresh week is pending and the week
     * has photos; otherwise the page finishes without one. The selected id falls back to the first
     * photo if lastMomentId is no longer in the week.
     */
    override fun finish() {
        week?.let { item ->
            if (
                scopeIsCurrent() &&
                !awaitingFreshWeek &&
                item.moments.isNotEmpty() &&
                cacheEpoch == BabyAvatarsViewerActivity.readCacheEpoch(applicationContext, entryScope)
            ) {
                val selectedId = lastMomentId
                    ?.takeIf { id -> item.moments.any { it.id == id } }
                    ?: item.moments.first().id
                val result = Intent()
                    .putExtra("avatar_baby_id", babyId)
                    .putExtra("avatar_cache_epoch", cacheEpoch)
                    .putExtra("avatar_week", item.week)
                    .putExtra("avatar_moment_id", selectedId)
                    .putExtra("avatar_taken_at", item.moments.firstOrNull { it.id == lastMomentId }?.taken_at_gmt ?: item.moments.first().taken_at_gmt)
                // The timeline snapshot is attached only when started for a result.
                if (callingActivity != null) {
                    val deliveredMoment = item.moments.firstOrNull { it.id == lastMomentId }
                        ?: item.moments.first()
                    AvatarTimelineResultState.attach(
                        result,
                        AvatarTimelineState.capture(babyId, timelineWeeks, item.week, deliveredMoment.id, 0, entryScope),
                    )
                }
                setResult(Activity.RESULT_OK, result)
            }
        }
        super.finish()
    }

    override fun onDestroy() {
        stopCarousel()
        binding.detailHeader.resetProtectedPicture()
        binding.detailGrid.adapter = null
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // The sticky entry is removed only when finishing, so recreation keeps it for the next
        // instance.
        if (isFinishing) entry?.let { EventBus.getDefault().removeStickyEvent(it) }
        super.onDestroy()
    }

    /**
     * Rounds to the nearest pixel; 6 dp at density 2.75 gives 16.5 + 0.5, so 17 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    private inner class PhotoAdapter : RecyclerView.Adapter<PhotoHolder>() {
        // Reads week live, so every notifyDataSetChanged follows the current week; no week means
        // no items.
        override fun getItemCount(): Int = week?.moments?.size ?: 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder =
            PhotoHolder(SquarePhotoView(parent.context))

        override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
            val photo = week?.moments?.getOrNull(position) ?: return
            val imageView = holder.itemView as SquarePhotoView
            val url = photo.avatarPhoto?.takeIf { it.isNotEmpty() }?.let { "$it!xlthumb" }
                ?: photo.getPicture(false, ImageLoaderHelper.IMG_WIDTH_BIG)
            // The view is cancelled and blanked only when its URL changes, so rebinding the same
            // photo does not flash empty.
            if (imageView.sourceUrl != url) {
                ImageLoaderHelper.getInstance().cancelShow(imageView)
                imageView.setImageDrawable(null)
                imageView.sourceUrl = url
            }
            ImageLoaderHelper.getInstance().showProgressively(url, imageView)
            // The click opens the photo captured at bind time.
            imageView.setOnClickListener { openPhoto(photo) }
        }

        // Cancels the load and clears URL and listener so a reused cell starts empty.
        override fun onViewRecycled(holder: PhotoHolder) {
            (holder.itemView as SquarePhotoView).apply {
                ImageLoaderHelper.getInstance().cancelShow(this)
                setImageDrawable(null)
                sourceUrl = null
                setOnClickListener(null)
            }
            super.onViewRecycled(holder)
        }
    }

    private class PhotoHolder(view: View) : RecyclerView.ViewHolder(view)

    private inner class SquarePhotoView(context: Context) : RoundImageView(context) {
        /**
         * Last URL bound; onBindViewHolder compares against it.
         */
        var sourceUrl: String? = null

        init {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setCornerRadius(14)
            setBackgroundColor(Color.TRANSPARENT)
        }

        // Square cells: the height follows the width.
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        }
    }

    companion object {
        private const val STATE_VIEWER_OPEN = "weekly_detail_viewer_open"
        private const val STATE_AWAITING_FRESH_WEEK = "weekly_detail_awaiting_fresh_week"

        /**
         * Opens with a single-week timeline.
         */
        fun getIntent(context: Context, babyId: Long, week: AvatarWeek, momentId: String): Intent =
            getIntent(context, babyId, listOf(week), week.week, momentId)

        fun getIntent(
            context: Context,
            babyId: Long,
            weeks: List<AvatarWeek>,
            week: Int,
            momentId: String?,
            scope: WeeklyAvatarRepository.Scope? = WeeklyAvatarRepository.scope(babyId),
            cacheEpoch: Long = BabyAvatarsViewerActivity.readCacheEpoch(context, scope),
        ): Intent {
            // The state travels as a sticky event posted before the intent is returned, so the
            // page finds it on start; only the epoch goes in the extras. Scope and epoch default
            // to the repository scope and its current epoch.
            EventBus.getDefault().postSticky(AvatarWeekDetailState(AvatarTimelineState.capture(babyId, weeks, week, momentId, 0, scope)))
            return Intent(context, WeeklyExpressionDetailActivity::class.java)
                .putExtra("avatar_cache_epoch", cacheEpoch)
        }
    }
}
