package com.seltanex.soltefen.views.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.BabyAvatarsViewerActivityBinding
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.views.ai.data.AvatarTimelineResultState
import com.seltanex.soltefen.views.ai.data.AvatarTimelineState
import com.seltanex.soltefen.views.ai.data.AvatarWeek
import com.seltanex.soltefen.views.ai.data.AvatarWeeksLoadedEvent
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarRepository
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarSnapshotEvent
import com.seltanex.soltefen.views.ai.data.WeeklyMagickAvatars
import com.soltefen.thcommon.thread.BaseRxSubscriber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.Date

/**
 * Pages through avatar photos full screen. Opened with a plain list of moments, or with the weekly
 * timeline: then later pages load as the last photo comes near, and finishing hands the timeline,
 * week and photo back to the caller.
 */
class BabyAvatarsViewerActivity : BaseActivityV2() {
    private val binding by lazy { BabyAvatarsViewerActivityBinding.inflate(layoutInflater) }
    private val weeks = mutableListOf<AvatarWeek>()
    // The photos in paging order, each with the week it belongs to (null outside the weekly mode).
    private val photos = mutableListOf<Pair<AvatarWeek?, NMoment>>()
    private var weekly = false
    private var babyId = 0L
    private var scope: WeeklyAvatarRepository.Scope? = null
    private var cacheEpoch = 0L
    private var nextPage = 0
    private var focusWeek: Int? = null
    private var position = 0
    private var pageRequest: Subscription? = null
    private var entry: AvatarTimelineState? = null
    private val pagerAdapter by lazy { PhotoPagerAdapter() }

    override fun onCreateBase(): Int = 0

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        weekly = intent.getBooleanExtra(EXTRA_WEEKLY, false)
        if (!weekly) {
            @Suppress("UNCHECKED_CAST")
            val list = intent.getSerializableExtra(EXTRA_MOMENTS) as? ArrayList<NMoment> ?: arrayListOf()
            list.forEach { photos.add(null to it) }
            position = savedInstanceState?.getInt(STATE_POSITION) ?: intent.getIntExtra(EXTRA_INDEX, 0)
            return
        }
        // The weekly timeline arrives as a sticky event; the intent only carries the cache epoch
        // and the week still awaiting a fresh snapshot.
        val state = EventBus.getDefault().getStickyEvent(AvatarTimelineState::class.java) ?: return
        entry = state
        babyId = state.babyId
        scope = state.scope
        nextPage = state.nextPage
        cacheEpoch = intent.getLongExtra("avatar_cache_epoch", 0L)
        focusWeek = intent.getIntExtra(EXTRA_FOCUS_WEEK, -1).takeIf { intent.hasExtra(EXTRA_FOCUS_WEEK) }
        weeks.addAll(state.restoreWeeks())
        rebuildPhotos()
        val momentId = savedInstanceState?.getString(STATE_MOMENT_ID) ?: state.momentId
        val week = savedInstanceState?.getInt(STATE_WEEK) ?: state.week
        position = photos.indexOfFirst { it.first?.week == week && it.second.id == momentId }.coerceAtLeast(0)
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        hideActionBar()
        hideActionBarShadow()
        if (photos.isEmpty()) {
            finish()
            return
        }
        binding.ivBack.setOnClickListener { finish() }
        // Nothing is offered behind the more button here.
        binding.ivMore.visibility = View.GONE
        binding.vpPhotos.adapter = pagerAdapter
        binding.vpPhotos.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(selected: Int) {
                position = selected
                showPosition()
                loadMoreIfNeeded()
            }
        })
        binding.vpPhotos.currentItem = position.coerceIn(0, photos.lastIndex)
        showPosition()
        EventBus.getDefault().register(this)
        loadMoreIfNeeded()
    }

    override fun loadDataOnCreate() {}

    private fun rebuildPhotos() {
        photos.clear()
        weeks.filter { focusWeek == null || it.week == focusWeek }
            .forEach { week -> week.moments.forEach { photos.add(week to it) } }
    }

    private fun showPosition() {
        val (week, photo) = photos.getOrNull(position) ?: return
        binding.tvTopAge.text = week?.title() ?: ""
        binding.tvTopDate.text = if (photo.taken_at_gmt > 0L) DateHelper.prettifyDate(Date(photo.taken_at_gmt)) else ""
    }

    // Loads the next weekly page once the shown photo is among the last three.
    private fun loadMoreIfNeeded() {
        if (!weekly || focusWeek != null || nextPage <= 0 || pageRequest != null || position < photos.size - 3) return
        val page = nextPage
        val requestedBaby = babyId
        pageRequest = NMomentFactory.getInstance().getWeeklyBabyAvatarMoments(requestedBaby, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxSubscriber<WeeklyMagickAvatars>() {
                override fun onNext(result: WeeklyMagickAvatars?) {
                    pageRequest = null
                    if (result == null || isFinishing || isDestroyed) return
                    // The caller's list takes the page as well, so both stay in step.
                    EventBus.getDefault().post(AvatarWeeksLoadedEvent(requestedBaby, page, result))
                    applyPage(page, result)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    pageRequest = null
                }
            })
    }

    private fun applyPage(page: Int, result: WeeklyMagickAvatars) {
        val shown = photos.getOrNull(position)
        val byWeek = weeks.associateByTo(LinkedHashMap()) { it.week }
        result.list.forEach { incoming ->
            val existing = byWeek[incoming.week]
            if (existing == null) {
                byWeek[incoming.week] = incoming.copy(moments = incoming.moments.toMutableList())
            } else {
                incoming.moments.filter { moment -> existing.moments.none { it.id == moment.id } }
                    .forEach { existing.moments.add(it) }
            }
        }
        weeks.clear()
        weeks.addAll(byWeek.values.sortedByDescending { it.week })
        // A page never moves the cursor back; a next page not after this one ends paging.
        nextPage = result.nextPage?.takeIf { it > page } ?: 0
        refreshPhotos(shown)
    }

    // Rebuilds the pages and keeps the shown photo on screen.
    private fun refreshPhotos(shown: Pair<AvatarWeek?, NMoment>?) {
        rebuildPhotos()
        pagerAdapter.notifyDataSetChanged()
        if (photos.isEmpty()) {
            finish()
            return
        }
        position = photos.indexOfFirst { it.second.id == shown?.second?.id }.takeIf { it >= 0 }
            ?: position.coerceIn(0, photos.lastIndex)
        binding.vpPhotos.setCurrentItem(position, false)
        showPosition()
    }

    /**
     * While a week awaits a fresh snapshot, the first snapshot of this scope and epoch replaces the
     * timeline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSnapshot(event: WeeklyAvatarSnapshotEvent) {
        if (!weekly || focusWeek == null || event.scope != scope || event.snapshot.cacheEpoch != cacheEpoch ||
            readCacheEpoch(applicationContext, scope) != cacheEpoch
        ) return
        val shown = photos.getOrNull(position)
        weeks.clear()
        weeks.addAll(event.snapshot.weeks.map { it.copy(moments = it.moments.toMutableList()) })
        if (event.snapshot.complete) focusWeek = null
        refreshPhotos(shown)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(STATE_POSITION, position)
        photos.getOrNull(position)?.let { (week, photo) ->
            week?.let { outState.putInt(STATE_WEEK, it.week) }
            outState.putString(STATE_MOMENT_ID, photo.id)
        }
        // The sticky timeline is refreshed, so a recreated viewer restores the loaded pages.
        if (weekly) {
            entry?.let { EventBus.getDefault().removeStickyEvent(it) }
            entry = AvatarTimelineState.capture(babyId, weeks, photos.getOrNull(position)?.first?.week ?: 0,
                photos.getOrNull(position)?.second?.id, nextPage, scope)
            EventBus.getDefault().postSticky(entry)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * In the weekly mode, hands back the baby, epoch, week and photo shown, with the timeline as a
     * result snapshot; the caller checks them against its own state.
     */
    override fun finish() {
        val shown = photos.getOrNull(position)
        val week = shown?.first
        if (weekly && week != null && scope == WeeklyAvatarRepository.scope(babyId)) {
            val photo = shown.second
            val result = Intent()
                .putExtra("avatar_baby_id", babyId)
                .putExtra("avatar_cache_epoch", cacheEpoch)
                .putExtra("avatar_week", week.week)
                .putExtra("avatar_moment_id", photo.id)
                .putExtra("avatar_taken_at", photo.taken_at_gmt)
            if (callingActivity != null) {
                AvatarTimelineResultState.attach(
                    result,
                    AvatarTimelineState.capture(babyId, weeks, week.week, photo.id, nextPage, scope),
                )
            }
            setResult(Activity.RESULT_OK, result)
        }
        super.finish()
    }

    override fun onDestroy() {
        pageRequest?.unsubscribe()
        pageRequest = null
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // The sticky timeline is kept across configuration changes and removed only when leaving.
        if (isFinishing) entry?.let { EventBus.getDefault().removeStickyEvent(it) }
        super.onDestroy()
    }

    private inner class PhotoPagerAdapter :
        FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = photos.size
        override fun getItem(position: Int): Fragment = BabyAvatarPhotoFragment.newInstance(photos[position].second)
        // Pages are rebuilt after a page load or snapshot, since photos may have moved.
        override fun getItemPosition(`object`: Any): Int = POSITION_NONE
    }

    companion object {
        private const val EXTRA_WEEKLY = "avatar_viewer_weekly"
        private const val EXTRA_MOMENTS = "avatar_viewer_moments"
        private const val EXTRA_INDEX = "avatar_viewer_index"
        private const val EXTRA_FOCUS_WEEK = "avatar_viewer_focus_week"
        private const val STATE_POSITION = "avatar_viewer_position"
        private const val STATE_WEEK = "avatar_viewer_week"
        private const val STATE_MOMENT_ID = "avatar_viewer_moment_id"

        fun launchActivity(context: Context, list: ArrayList<NMoment>, index: Int) {
            context.startActivity(
                Intent(context, BabyAvatarsViewerActivity::class.java)
                    .putExtra(EXTRA_MOMENTS, list)
                    .putExtra(EXTRA_INDEX, index)
            )
        }

        /**
         * The viewer of the weekly timeline at the week and photo. focusWeek limits it to that
         * week until a fresh snapshot arrives.
         */
        fun getWeeklyIntent(
            context: Context,
            babyId: Long,
            weeks: List<AvatarWeek>,
            week: Int,
            momentId: String?,
            nextPage: Int,
            scope: WeeklyAvatarRepository.Scope? = WeeklyAvatarRepository.scope(babyId),
            cacheEpoch: Long = readCacheEpoch(context, scope),
            focusWeek: Int? = null,
        ): Intent {
            EventBus.getDefault().postSticky(AvatarTimelineState.capture(babyId, weeks, week, momentId, nextPage, scope))
            val intent = Intent(context, BabyAvatarsViewerActivity::class.java)
                .putExtra(EXTRA_WEEKLY, true)
                .putExtra("avatar_cache_epoch", cacheEpoch)
            focusWeek?.let { intent.putExtra(EXTRA_FOCUS_WEEK, it) }
            return intent
        }

        /**
         * The cache epoch of the scope's account; 0 without a scope.
         */
        fun readCacheEpoch(context: Context, scope: WeeklyAvatarRepository.Scope?): Long =
            scope?.let { WeeklyAvatarRepository.get(context).cacheEpoch(it.accountId) } ?: 0L
    }
}
