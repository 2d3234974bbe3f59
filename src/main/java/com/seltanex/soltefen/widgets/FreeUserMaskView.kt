/*
 * A ConstraintLayout overlay that, per baby, samples cover moments from that baby's albums on an
 * IO thread and then shows the first cover with a titled prompt over the timeline. startCheckShow
 * gates the flow on a per-baby timestamp in app SharedPreferences, prepareVideoMoments builds the
 * list, and showMaskVideoTemplate displays it and wires the click. While the overlay is visible,
 * the timeline scroller is switched off through EventBus. Tapping the cover opens
 * LastTheDayNewActivity with the sampled moments, stores the timestamp, and hides the overlay two
 * seconds later.
 */
package com.seltanex.soltefen.widgets

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.LayoutFreeUserMaskBinding
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.moment.NEventsFactory
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.ImageTag.ltd.LastTheDayActivity
import com.seltanex.soltefen.views.ImageTag.ltd.LastTheDayNewActivity
import com.seltanex.soltefen.views.cow2021.beans.VideoCoverServerItem
import com.seltanex.soltefen.views.pig2019.events.ToggleTimelineScrollerEvent
import com.soltefen.thcommon.SharedPreferenceProvider
import com.soltefen.thcommon.thread.BaseRxSubscriber
import org.greenrobot.eventbus.EventBus
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.random.Random

class FreeUserMaskView : ConstraintLayout {

    /**
     * inflate with attachToRoot true returns the root, so layout is this view itself, and binding
     * looks up the inflated children inside it.
     */
    private val layout = LayoutInflater.from(context).inflate(R.layout.layout_free_user_mask, this, true)
    private val binding: LayoutFreeUserMaskBinding by lazy {
        LayoutFreeUserMaskBinding.bind(layout)
    }

    /**
     * Set only when the overlay is actually shown and never reset, so it keeps the last shown baby
     * (0 until then).
     */
    var shownBabyId = 0L

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun startCheckShow(babyId: Long) {
        // A key that was never written gives 0, so the elapsed time is huge and the first check
        // always goes on to prepare moments.
        val lastShowTime = SharedPreferenceProvider.getInstance().getAppSPLong("LAST_TIME_FREE_MASK_SHOW_$babyId", 0)
        // The threshold below is 259,200,000 ms. The timestamp is written only on click, so a mask
        // that is shown but never tapped reappears on every check.
        val now = System.currentTimeMillis()
        //超过3天才显示
        if (now - lastShowTime > 1000L * 3600 * 24 * 3) {
            prepareVideoMoments(babyId)
        }
    }

    private fun prepareVideoMoments(babyId: Long) {
        // The map block runs on the IO scheduler and reads the database; the result is delivered
        // on the main thread, where views may be touched.
        Single.just(babyId)
            .map {
                val momentsArray = ArrayList<NMoment>()
                var albums = NEventsFactory.getInstance().getAllEventsInDB(it, true)
                albums = albums.filter { e ->
                    e.isAlbum()
                }.sortedBy { s ->
                    s.taken_at_gmt
                }
                // Slice width example: 45 albums gives 2.25, rounded to 2, so 23 slices. 30 albums
                // gives 1.5, rounded to 2, so 15 slices. 29 albums gives 1.45, rounded to 1, so
                // all 29. 8 albums gives 0.4, rounded to 0 and clamped to 1.
                if (albums.isNotEmpty()) {
                    // Pick roughly 20 albums, one at random from each equal-sized slice
                    var num = (albums.size / 20.0f).roundToInt()
                    if (num < 1) {
                        num = 1
                    }
                    var i = 0
                    while (i < albums.size) {
                        val end = min(i + num, albums.size)
                        // The upper bound is exclusive and end is always greater than i, so the
                        // pick stays inside the current slice.
                        val randomIndex = Random.nextInt(i, end)
                        val moments =
                            NMomentFactory.getInstance().getEventsCoverByEventId(null, albums[randomIndex].id, null)
                        // Albums without a cover moment are skipped, so the list can be shorter
                        // than the slice count, or empty.
                        if (!moments.isNullOrEmpty()) {
                            momentsArray.add(moments[0])
                        }
                        i = end
                    }
                }
                momentsArray
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxSubscriber<List<NMoment>>() {
                override fun onNext(o: List<NMoment>?) {
                    super.onNext(o)
                    // An empty or null result leaves the view untouched, so nothing is shown.
                    if (o != null && o.isNotEmpty()) {
                        showMaskVideoTemplate(babyId, o)
                    }
                }
            })
    }

    private fun showMaskVideoTemplate(babyId: Long, data: List<NMoment>) {
        shownBabyId = babyId

        visibility = VISIBLE
        // This stays disabled until the delayed hide in the click handler re-enables it.
        EventBus.getDefault().post(ToggleTimelineScrollerEvent(false))
        binding.apply {
            // data[0] is safe because onNext only calls this with a non-empty list.
            ImageLoaderHelper.getInstance().show(data[0].getPicture(null, ImageLoaderHelper.IMG_WIDTH_MIDDLE), ivVideoCover)
            freeUserTitle.text = ResourceUtils.getString(
                R.string.mask_for_free_user_title,
                MemberProvider.getInstance().getMemberByBabyId(babyId).mDisplayName
            )
            ivVideoCover.setOnClickListener {
                val member = MemberProvider.getInstance().getMemberIdByBabyId(babyId)
                val intent = (Intent(it.context, LastTheDayNewActivity::class.java))
                val coverData = VideoCoverServerItem(null, null, null, babyId, null, null, data.toMutableList(),
                    null, null)
                val enterBean = LastTheDayActivity.EnterBean(member, null, null, null, null, null,
                    coverData, null)

                // The sticky post keeps the bean in EventBus, so a subscriber that registers after
                // the activity starts still receives it; this is why it is posted before
                // startActivity.
                EventBus.getDefault().postSticky(enterBean)
                it.context.startActivity(intent)

                THStatisticsUtils.recordEvent(babyId, "free_user_mask_click")
                // This starts the three-day wait from the moment of the click, not from when the
                // mask was shown.
                SharedPreferenceProvider.getInstance().putAppSPLong("LAST_TIME_FREE_MASK_SHOW_$babyId", System.currentTimeMillis())
                // The overlay stays up for 2000 ms after the click before it is hidden and
                // scrolling is restored.
                postDelayed({
                    visibility = GONE
                    EventBus.getDefault().post(ToggleTimelineScrollerEvent(true))
                }, 2000)
            }
        }
        // Recorded on every display, separately from the click event.
        THStatisticsUtils.recordEvent(babyId, "free_user_mask_show")
    }
}
