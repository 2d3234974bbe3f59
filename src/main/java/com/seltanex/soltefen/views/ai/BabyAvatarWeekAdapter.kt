/*
 * Shows weeks of avatar photos as a vertical timeline in a RecyclerView; each row is a WeekView
 * with a header (week title, age subtitle, optional new badge), a connector line and a rounded
 * white card of up to three photo tiles. setData swaps in the whole list, and onBindViewHolder
 * tells each row whether it is first or last so the header dividers above the first row and below
 * the last row are hidden. WeekView measures and lays out its children by hand, and both passes
 * get tile rectangles from frames, so sizes and positions agree. imageSources and imageLayout
 * remember what each tile shows, so a rebind with the same photos keeps the current drawable;
 * onViewRecycled clears that memory.
 */
package com.seltanex.soltefen.views.ai

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.views.ai.data.AvatarWeek

class BabyAvatarWeekAdapter(
    private val isUnread: (AvatarWeek) -> Boolean = { true },
    private val onPhotoClick: (AvatarWeek, NMoment) -> Unit,
) : RecyclerView.Adapter<BabyAvatarWeekAdapter.WeekHolder>() {
    private var items = emptyList<AvatarWeek>()

    init { setHasStableIds(true) }
    // Stable ids come from the week number, so each week in the list needs a distinct number.
    override fun getItemId(position: Int) = items[position].week.toLong()

    // Copies the list so later edits to the caller's list don't reach the adapter; a full refresh
    // also rebinds the first/last flags, which depend on position.
    fun setData(weeks: List<AvatarWeek>) { items = weeks.toList(); notifyDataSetChanged() }
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WeekHolder(WeekView(parent.context))
    override fun onBindViewHolder(holder: WeekHolder, position: Int) = holder.card.bind(items[position], position == 0, position == items.lastIndex)
    // Cancels pending loads and forgets cached sources, so a reused view reloads every tile on its
    // next bind.
    override fun onViewRecycled(holder: WeekHolder) { holder.card.clearImages(); super.onViewRecycled(holder) }

    inner class WeekHolder(val card: WeekView) : RecyclerView.ViewHolder(card)

    inner class WeekView(context: Context) : FrameLayout(context) {
        private val line = View(context).apply { setBackgroundResource(R.color.timeline_divider_color) }

        private val header = (LayoutInflater.from(context).inflate(R.layout.member_timeline_event_header, this, false) as ConstraintLayout).apply {
            // Tints only the header's direct ImageView children, because findViewsWithType does
            // not descend into nested groups.
            findViewsWithType<ImageView>().forEach { it.setColorFilter(Color.rgb(0xff, 0xeb, 0xac)) }
        }
        private val title = header.findViewById<TextView>(R.id.member_timeline_event_header_title_tv)
        private val subtitle = header.findViewById<TextView>(R.id.member_timeline_event_header_sub_title_tv)
        private val newBadge = TextView(context).apply {
            id = View.generateViewId()
            setText(R.string.weekly_expression_new_badge)
            textSize = 11f
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(Color.rgb(0xd4, 0x4d, 0x52))
            setBackgroundResource(R.drawable.bg_weekly_expression_new_badge)
            includeFontPadding = false
            gravity = Gravity.CENTER
            setPadding(dp(6), dp(1), dp(6), dp(1))
            isVisible = false
        }
        /**
         * Measured and positioned before the connector line, whose width and horizontal position
         * copy this divider.
         */
        private val headerLine = header.findViewById<View>(R.id.member_timeline_event_header_left_divider_b)
        private val card = FrameLayout(context).apply {
            id = R.id.child_switch_photo_card
            background = GradientDrawable().apply { setColor(Color.WHITE); cornerRadius = dp(12).toFloat() }
            clipToOutline = true
        }
        /**
         * Tile index matches both the moment index and the frame index; three is the most photos a
         * row shows.
         */
        private val images = List(3) { ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP; setBackgroundResource(R.color.th_photoBG); card.addView(this) } }
        /**
         * URL last assigned to each tile, compared on rebind to decide whether to reset the tile.
         */
        private val imageSources = arrayOfNulls<String>(3)
        private var group: AvatarWeek? = null
        private var first = false
        private var last = false
        /**
         * Tile count and layout name from the last bind; tile sizes depend on both, so a change
         * forces a relayout.
         */
        private var imageLayout: Pair<Int, String?>? = null

        init {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            clipChildren = false
            clipToPadding = false
            header.addView(newBadge, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(18)).apply {
                startToEnd = title.id; topToTop = ConstraintLayout.LayoutParams.PARENT_ID; bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID; marginStart = dp(8)
            })
            (subtitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                // When the badge is gone, goneStartMargin keeps an 8dp gap between title and
                // subtitle.
                startToEnd = newBadge.id; goneStartMargin = dp(8)
            }.let { subtitle.layoutParams = it }
            addView(line)
            addView(header)
            addView(card)
        }

        fun bind(week: AvatarWeek, isFirst: Boolean, isLast: Boolean) {
            group = week
            first = isFirst
            last = isLast
            title.text = context.getString(R.string.baby_avatars_growth_week, week.week)
            // The badge appears only on the first row, and the default isUnread marks every week
            // unread.
            newBadge.isVisible = isFirst && this@BabyAvatarWeekAdapter.isUnread(week)
            val months = week.moments.firstOrNull()?.months ?: 0
            // Age is taken from the first moment and split into years and months, e.g. 14 gives 1
            // and 2; under 1, or with no moments, the subtitle is empty.
            subtitle.text = if (months < 1) "" else "· ${LocalizationUtils.getAgeStrYMD(months / 12, months % 12, 0, true)}"
            header.findViewById<View>(R.id.member_timeline_event_header_left_divider_t).visibility = if (first) INVISIBLE else VISIBLE
            header.findViewById<View>(R.id.member_timeline_event_header_left_divider_b).visibility = if (last) INVISIBLE else VISIBLE

            // For example, five moments with "3_1_2" give the key (3, "3_1_2").
            val layoutKey = minOf(week.moments.size, images.size) to week.layout
            val sameLayout = imageLayout == layoutKey
            imageLayout = layoutKey
            images.forEachIndexed { index, image ->
                val moment = week.moments.getOrNull(index)
                // An avatar photo wins when non-empty and gets the thumbnail suffix; otherwise the
                // moment's own picture URL is used.
                val photo = moment?.avatarPhoto?.takeIf(String::isNotEmpty)?.let { "$it!xlthumb" } ?: moment?.getPicture(false, ImageLoaderHelper.IMG_WIDTH_BIG)
                image.isVisible = moment != null
                // A tile is cleared only when its layout changed, its URL changed or it has no
                // moment, so an unchanged photo keeps its drawable while loading.
                if (!sameLayout || imageSources[index] != photo || moment == null) {
                    ImageLoaderHelper.getInstance().cancelShow(image)
                    image.setImageDrawable(null)
                    imageSources[index] = photo
                    if (!sameLayout) image.requestLayout()
                }
                if (moment != null) {
                    // An empty or null URL leaves the tile blank instead of starting a load.
                    if (photo.isNullOrEmpty()) ImageLoaderHelper.getInstance().cancelShow(image) else ImageLoaderHelper.getInstance().showProgressively(photo, image)
                    image.contentDescription = week.title()
                    image.setOnClickListener { onPhotoClick(week, moment) }
                } else {
                    ImageLoaderHelper.getInstance().cancelShow(image)
                    image.setOnClickListener(null)
                }
            }
            // Taps on the card outside any tile open the first moment.
            card.setOnClickListener { week.moments.firstOrNull()?.let { onPhotoClick(week, it) } }
            // Tile frames depend on the new week, so measurement must run again even when the
            // row's views are unchanged.
            requestLayout()
        }

        fun clearImages() {
            imageSources.fill(null)
            imageLayout = null
            images.forEach { ImageLoaderHelper.getInstance().cancelShow(it); it.setImageDrawable(null) }
        }

        /**
         * A null momentId checks the whole card; an unknown id, or one past the third moment,
         * gives index -1 or out of range and returns false.
         */
        fun isPhotoVisible(momentId: String?, viewport: Rect): Boolean {
            val moment = group?.moments?.indexOfFirst { it.id == momentId } ?: -1
            val view = if (momentId == null) card else images.getOrNull(moment) ?: return false
            val visible = Rect()
            return view.getGlobalVisibleRect(visible) && Rect.intersects(visible, viewport)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dp(44), MeasureSpec.EXACTLY))
            // The header is measured first so headerLine's width is known; the connector is 0 high
            // on the last row and 8dp otherwise.
            line.measure(MeasureSpec.makeMeasureSpec(headerLine.measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(if (last) 0 else dp(8), MeasureSpec.EXACTLY))
            // The card is inset 10dp on each side, matching the card.layout call in onLayout.
            val frames = frames(width - dp(20))
            // Card height is the lowest tile bottom, so with no moments the card collapses to 0.
            val imageHeight = frames.maxOfOrNull { it[1] + it[3] } ?: 0
            card.measure(MeasureSpec.makeMeasureSpec(width - dp(20), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(imageHeight, MeasureSpec.EXACTLY))
            images.forEachIndexed { index, image -> frames.getOrNull(index)?.let { image.measure(MeasureSpec.makeMeasureSpec(it[2], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(it[3], MeasureSpec.EXACTLY)) } }
            // Row height is the fixed 44dp header, the card and the 8dp connector below it.
            setMeasuredDimension(width, dp(44) + imageHeight + dp(8))
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            val headerBottom = header.measuredHeight
            header.layout(0, 0, width, headerBottom)
            // The connector fills the bottom 8dp, and the card spans from the header's bottom down
            // to it.
            val lineTop = height - dp(8)
            line.layout(headerLine.left, lineTop, headerLine.right, lineTop + line.measuredHeight)
            card.layout(dp(10), headerBottom, width - dp(10), lineTop)
            // card.width equals the width given to frames in onMeasure, so tiles land where they
            // were sized.
            frames(card.width).forEachIndexed { index, frame -> images[index].layout(frame[0], frame[1], frame[0] + frame[2], frame[1] + frame[3]) }
        }

        // Each frame is [x, y, width, height]; the "3_1_2" and "3_2_1" layouts pair one big tile with two stacked small ones.
        private fun frames(width: Int): List<IntArray> {
            // With 320px width and a 5px gap, "3_1_2" gives small = (320 - 10) / 3 = 103 and big =
            // 211; the big tile sits at x 0, the small ones at x 216, y 0 and y 108, both columns
            // ending at 211.
            val count = minOf(group?.moments?.size ?: 0, 3)
            if (count == 0) return emptyList()
            val gap = dp(5)
            val safeWidth = width.coerceAtLeast(0)
            val type = group?.layout
            // Fewer than three moments fall through to equal squares even when one of these layout
            // names is set.
            if (count >= 3 && type in setOf("3_1_2", "3_2_1")) {
                val small = (safeWidth - gap * 2) / 3
                val big = small * 2 + gap
                return when (type) {
                    "3_1_2" -> listOf(intArrayOf(0, 0, big, big), intArrayOf(big + gap, 0, small, small), intArrayOf(big + gap, small + gap, small, small))
                    else -> listOf(intArrayOf(0, 0, small, small), intArrayOf(0, small + gap, small, small), intArrayOf(small + gap, 0, big, big))
                }
            }
            // For two moments at 320px, square = (320 - 5) / 2 = 157, placing tiles at x 0 and
            // 162; integer division leaves leftover pixels at the right edge.
            val square = (safeWidth - gap * (count - 1)) / count
            return List(count) { index -> intArrayOf(index * (square + gap), 0, square, square) }
        }

        /**
         * Converts dp to pixels through DeviceUtils; every size in this view goes through it.
         */
        private fun dp(value: Int) = DeviceUtils.dpToPx(value)
        private inline fun <reified T : View> ViewGroup.findViewsWithType(): List<T> =
            (0 until childCount).map { getChildAt(it) }.filterIsInstance<T>()
    }
}
