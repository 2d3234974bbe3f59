package com.seltanex.soltefen.views.ai

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.BabyAvatarsViewerActivityBinding
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.ai.data.AvatarTimelineResultState
import com.seltanex.soltefen.views.ai.data.AvatarTimelineState
import com.seltanex.soltefen.views.ai.data.AvatarWeek
import com.seltanex.soltefen.views.ai.data.AvatarWeeksLoadedEvent
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarCacheClearedEvent
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarRepository
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarSnapshotEvent
import com.seltanex.soltefen.views.ai.data.WeeklyMagickAvatars
import com.seltanex.soltefen.views.ai.data.mergeAvatarWeeks
import com.seltanex.soltefen.views.ai.event.BabyAvatarDeleteEvent
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.thcommon.thread.BaseRxSubscriber
import java.util.Date
import java.util.UUID
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Full-screen pager over baby avatar photos. Opened with a plain list (launchActivity), or with the
 * weekly timeline (getWeeklyIntent): then it pages through every week, loads further pages at the
 * end, and hands the timeline back as its result.
 */
class BabyAvatarsViewerActivity : BaseActivityV2() {

    private val binding by lazy { BabyAvatarsViewerActivityBinding.inflate(layoutInflater) }
    private val photos = mutableListOf<NMoment>()
    private var startIndex = 0

    // Weekly mode only.
    private var weekly = false
    private var babyId = 0L
    private val weeks = mutableListOf<AvatarWeek>()
    private var nextPage = 0
    private var scope: WeeklyAvatarRepository.Scope? = null
    private var cacheEpoch = 0L
    private var freshWeek: Int? = null
    private var isLoadingMore = false
    private val deletedIds = mutableSetOf<String>()
    private val subscriptions = CompositeSubscription()

    private val pagerAdapter by lazy { PhotoPagerAdapter() }

    override fun onCreateBase(): Int = 0

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        val token = intent.getStringExtra(EXTRA_WEEKLY_TOKEN)
        if (token != null) {
            // The weekly entry travels as a sticky event; the intent only carries its token.
            val entry = EventBus.getDefault().getStickyEvent(WeeklyEntry::class.java)
            if (entry != null && entry.token == token) {
                val timeline = entry.timeline
                weekly = true
                babyId = timeline.babyId
                scope = timeline.scope
                nextPage = timeline.nextPage
                cacheEpoch = intent.getLongExtra(EXTRA_CACHE_EPOCH, 0L)
                freshWeek = if (intent.hasExtra(EXTRA_FRESH_WEEK)) intent.getIntExtra(EXTRA_FRESH_WEEK, 0) else null
                weeks.addAll(timeline.restoreWeeks())
                rebuildPhotos()
                startIndex = photos.indexOfFirst { it.id == timeline.momentId }
                    .takeIf { it >= 0 }
                    ?: photos.indexOfFirst { photoWeek(it) == timeline.week }.coerceAtLeast(0)
            }
            return
        }
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (intent.getSerializableExtra(EXTRA_MOMENTS) as? ArrayList<NMoment>)?.let { photos.addAll(it) }
        startIndex = intent.getIntExtra(EXTRA_POSITION, 0).coerceIn(0, (photos.size - 1).coerceAtLeast(0))
    }

    override fun initActivityBaseView() {
        enableEdgeToEdge()
        setContentView(binding.root)
        hideActionBar()
        hideActionBarShadow()
        title = ""

        ViewCompat.setOnApplyWindowInsetsListener(binding.loTopBar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, systemBars.top, view.paddingRight, view.paddingBottom)
            WindowInsetsCompat.CONSUMED
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.ivMore.setOnClickListener { deleteCurrent() }

        binding.vpPhotos.adapter = pagerAdapter
        binding.vpPhotos.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                refreshTopBar()
                maybeLoadNextPage()
            }
        })
        EventBus.getDefault().register(this)
    }

    override fun loadDataOnCreate() {
        if (photos.isEmpty()) {
            finish()
            return
        }
        binding.vpPhotos.setCurrentItem(startIndex, false)
        refreshTopBar()
        maybeLoadNextPage()
    }

    private fun currentPhoto(): NMoment? = photos.getOrNull(binding.vpPhotos.currentItem)

    private fun photoWeek(photo: NMoment): Int? = weeks.firstOrNull { week -> week.moments.any { it.id == photo.id } }?.week

    private fun rebuildPhotos() {
        photos.clear()
        weeks.forEach { photos.addAll(it.moments) }
    }

    private fun refreshTopBar() {
        val photo = currentPhoto()
        if (photo == null) {
            binding.tvTopAge.text = ""
            binding.tvTopDate.text = ""
            return
        }
        binding.tvTopAge.text = LocalizationUtils.getAgeStrYMD(photo.months / 12, photo.months % 12, photo.days, true)
        binding.tvTopDate.text = DateHelper.prettifyDate(Date(photo.taken_at_gmt))
    }

    /**
     * In weekly mode the next page is fetched once one of the last two photos is shown.
     */
    private fun maybeLoadNextPage() {
        if (!weekly || isLoadingMore || nextPage <= 0) return
        if (binding.vpPhotos.currentItem < photos.size - 2) return
        val page = nextPage
        isLoadingMore = true
        subscriptions.add(
            NMomentFactory.getInstance().getWeeklyBabyAvatarMoments(babyId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseRxSubscriber<WeeklyMagickAvatars>() {
                    override fun onNext(result: WeeklyMagickAvatars?) {
                        isLoadingMore = false
                        result ?: return
                        val current = currentPhoto()?.id
                        weeks.mergeAvatarWeeks(result.list, deletedIds)
                        // The cursor only moves forward; otherwise paging ends.
                        nextPage = result.nextPage?.takeIf { it > page } ?: 0
                        showPhotos(current)
                        // The timeline behind this viewer applies the same page.
                        EventBus.getDefault().post(AvatarWeeksLoadedEvent(babyId, page, result))
                    }

                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                        isLoadingMore = false
                    }
                })
        )
    }

    /**
     * Rebuilds the pages from the weeks and stays on the given photo when it is still there.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showPhotos(keepId: String?) {
        val oldIndex = binding.vpPhotos.currentItem
        if (weekly) rebuildPhotos()
        pagerAdapter.notifyDataSetChanged()
        val index = photos.indexOfFirst { it.id == keepId }.takeIf { it >= 0 }
            ?: oldIndex.coerceAtMost(photos.size - 1).coerceAtLeast(0)
        binding.vpPhotos.setCurrentItem(index, false)
        refreshTopBar()
    }

    private fun deleteCurrent() {
        val photo = currentPhoto() ?: return
        NMomentFactory.getInstance().deleteMoment(this, photo, object : THDataCallback<ResponseBody>() {
            override fun dataLoadSuccess(code: Int, t: ResponseBody?) {
                hideProgressDialog()
                THToast.show(R.string.prompt_deleted)
                val deleteScope = scope ?: WeeklyAvatarRepository.scope(photo.baby_id)
                // This viewer drops the photo itself when the event comes back.
                EventBus.getDefault().post(BabyAvatarDeleteEvent(photo.id, deleteScope))
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                hideProgressDialog()
                THToast.show(R.string.prompt_deleted_fail)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvatarDeleted(event: BabyAvatarDeleteEvent) {
        deletedIds.add(event.momentId)
        val index = photos.indexOfFirst { it.id == event.momentId }
        if (index < 0) return
        // The photo after the deleted one takes its place; the last one falls back to the one
        // before.
        val keep = (photos.getOrNull(index + 1) ?: photos.getOrNull(index - 1))?.id
        photos.removeAt(index)
        if (weekly) {
            weeks.forEach { week -> week.moments.removeAll { it.id == event.momentId } }
            weeks.removeAll { it.moments.isEmpty() }
        }
        if (photos.isEmpty()) {
            finish()
            return
        }
        showPhotos(keep)
    }

    /**
     * While waiting for a fresh week, a newer snapshot of this scope and epoch replaces that week.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSnapshot(event: WeeklyAvatarSnapshotEvent) {
        val waitingWeek = freshWeek ?: return
        if (!weekly || event.scope != scope || event.snapshot.cacheEpoch != cacheEpoch) return
        val fresh = event.snapshot.weeks.firstOrNull { it.week == waitingWeek } ?: return
        val current = currentPhoto()?.id
        val index = weeks.indexOfFirst { it.week == waitingWeek }
        val moments = fresh.moments.filterNot { deletedIds.contains(it.id) }.toMutableList()
        if (index >= 0) weeks[index] = fresh.copy(moments = moments) else weeks.add(fresh.copy(moments = moments))
        freshWeek = null
        showPhotos(current)
    }

    /**
     * A cleared cache of this account makes the timeline stale, so the viewer closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCacheCleared(event: WeeklyAvatarCacheClearedEvent) {
        if (weekly && event.accountId == scope?.accountId) {
            cacheEpoch = event.cacheEpoch
            // The stale timeline is not handed back.
            weekly = false
            finish()
        }
    }

    override fun finish() {
        if (weekly && !isFinishing) {
            val photo = currentPhoto()
            val week = photo?.let { photoWeek(it) }
            if (photo != null && week != null) {
                val data = Intent()
                    .putExtra("avatar_baby_id", babyId)
                    .putExtra("avatar_week", week)
                    .putExtra("avatar_moment_id", photo.id)
                    .putExtra("avatar_taken_at", photo.taken_at_gmt)
                    .putExtra("avatar_cache_epoch", cacheEpoch)
                AvatarTimelineResultState.attach(
                    data,
                    AvatarTimelineState.capture(babyId, weeks, week, photo.id, nextPage, scope)
                )
                setResult(RESULT_OK, data)
            }
        }
        super.finish()
    }

    override fun onDestroy() {
        subscriptions.clear()
        EventBus.getDefault().unregister(this)
        if (isFinishing) {
            val token = intent.getStringExtra(EXTRA_WEEKLY_TOKEN)
            EventBus.getDefault().getStickyEvent(WeeklyEntry::class.java)
                ?.takeIf { it.token == token }
                ?.let { EventBus.getDefault().removeStickyEvent(it) }
        }
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    private inner class PhotoPagerAdapter :
        FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = photos.size

        override fun getItem(position: Int): Fragment = BabyAvatarPhotoFragment.newInstance(photos[position])

        // Pages are rebuilt after a deletion or a new page, so none is kept by position.
        override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
    }

    /**
     * The weekly timeline handed to the viewer, matched to its intent by token.
     */
    private data class WeeklyEntry(val token: String, val timeline: AvatarTimelineState)

    companion object {
        private const val EXTRA_MOMENTS = "moments"
        private const val EXTRA_POSITION = "position"
        private const val EXTRA_WEEKLY_TOKEN = "avatar_weekly_token"
        private const val EXTRA_CACHE_EPOCH = "avatar_cache_epoch"
        private const val EXTRA_FRESH_WEEK = "avatar_fresh_week"

        /**
         * Opens the viewer on a plain list of avatar moments at the given position.
         */
        fun launchActivity(context: Context, moments: ArrayList<NMoment>, position: Int) {
            if (moments.isEmpty()) return
            context.startActivity(
                Intent(context, BabyAvatarsViewerActivity::class.java)
                    .putExtra(EXTRA_MOMENTS, moments)
                    .putExtra(EXTRA_POSITION, position)
            )
        }

        /**
         * The weekly viewer, opened on momentId in week. nextPage is the timeline's next page to
         * load (0 when there is none). freshWeek names a week still waiting for a fresh snapshot.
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
            freshWeek: Int? = null,
        ): Intent {
            val entry = WeeklyEntry(
                UUID.randomUUID().toString(),
                AvatarTimelineState.capture(babyId, weeks, week, momentId, nextPage, scope)
            )
            EventBus.getDefault().postSticky(entry)
            val intent = Intent(context, BabyAvatarsViewerActivity::class.java)
                .putExtra(EXTRA_WEEKLY_TOKEN, entry.token)
                .putExtra(EXTRA_CACHE_EPOCH, cacheEpoch)
            freshWeek?.let { intent.putExtra(EXTRA_FRESH_WEEK, it) }
            return intent
        }

        /**
         * The cache epoch of the scope's account; 0 without a scope.
         */
        fun readCacheEpoch(context: Context, scope: WeeklyAvatarRepository.Scope?): Long {
            scope ?: return 0L
            return WeeklyAvatarRepository.get(context).cacheEpoch(scope.accountId)
        }
    }
}
