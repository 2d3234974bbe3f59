/*
 * Shows the header ad banner for one bound baby. Ad lists arrive over EventBus on the main thread
 * and are filtered to the bound baby id. The banner is shown with what remains, or the view is
 * hidden when nothing does. Changing the baby clears the list until the next list event, and
 * events are only received while the view is attached. Height is always derived from width at an
 * 80:343 ratio.
 */
package com.seltanex.soltefen.views.pig2019.timeline.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

import com.seltanex.soltefen.views.home.MainHome.ad.ADBanner
import com.seltanex.soltefen.views.home.MainHome.ad.event.ADHomeListCloseEvent
import com.seltanex.soltefen.views.home.MainHome.ad.event.ADHomeListGetEvent
import com.seltanex.soltefen.views.home.MainHome.ad.model.ADBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TimelineHeaderAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val banner = ADBanner(context)
    /**
     * A value of 0 means no baby is bound, and onAds keeps nothing while the id is not positive.
     */
    private var babyId = 0L
    private var ads: List<ADBean> = emptyList()

    init {
        banner.setHeaderStyle(true)
        ads = emptyList()
        // The 18 dp rounded background, together with clipToOutline, clips the banner to rounded
        // corners.
        background = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            cornerRadius = 18f * resources.displayMetrics.density
        }
        clipToOutline = true
        // The view stays hidden until a list event yields ads for the bound baby.
        visibility = GONE
        addView(banner, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun bindBaby(id: Long) {
        // Rebinding the same id keeps the ads already shown.
        if (babyId == id) return
        babyId = id
        ads = emptyList()
        visibility = GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAds(event: ADHomeListGetEvent) {
        // Each event replaces the whole list, and a null list counts as empty.
        ads = (event.ads ?: emptyList()).filter { babyId > 0 && it.baby_id == babyId }
        render()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClosed(event: ADHomeListCloseEvent) {
        // Close events for ads this view is not showing are ignored without re-rendering.
        if (ads.none { it.id == event.ad.id }) return
        ads = ads.filterNot { it.id == event.ad.id }
        render()
    }

    private fun render() {
        if (ads.isEmpty()) {
            visibility = GONE
            return
        }
        banner.setData(ads)
        visibility = VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // For example, a width of 343 gives 80, and 686 gives 160.5, truncated to 160. The
        // parent's height spec is ignored.
        val height = (width * 80f / 343 + 0.5f).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach keeps the bus from delivering events
        // to a detached view.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }
}
