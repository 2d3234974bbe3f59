/*
 * Animates the pages of a SwipeViewPager that holds PinImageView pages. For each page and scroll
 * position, it picks the page's animation code toward the previous or next page, based on swipe
 * direction and which side of center the page is on. It then moves the page and its child content.
 * Translating each page by -width*position cancels the pager's own scroll, so pages stay in place
 * while child offsets, border fades and top heights carry the visible motion. The three-row height
 * is computed once per transformer and reused for every later page.
 */
package com.seltanex.soltefen.views.ImageTag.ltd.transforms

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.seltanex.soltefen.views.ImageTag.ltd.widget.viewpager.PinImageView
import com.seltanex.soltefen.views.ImageTag.ltd.widget.viewpager.SwipeViewPager

class AutoPlayTransformer: ViewPager.PageTransformer {

    /**
     * Converts the 4dp border gap to pixels using system display metrics, e.g. 12px at density 3.
     */
    private val borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().getDisplayMetrics())
    /**
     * Stays null until a three-row animation sees a page with nonzero height.
     */
    private var itemHeight: Float? = null
    val viewPager: SwipeViewPager

    /**
     * The pager is kept so its swipe direction can be read on every transform call.
     */
    constructor(viewPager: SwipeViewPager) {
        this.viewPager = viewPager
    }

    override fun transformPage(page: View, position: Float) {
        if (page !is PinImageView)
            return
        val width = page.getWidth()

        var pageAnim: Int
        var resetAnim = false
        // Pages at or right of center use prevPageAnim and pages left of center use nextPageAnim.
        // A reset fires only when the page is more than halfway off: left of -0.5 when
        // isWasSwipeToRight is true, otherwise right of 0.5.
        if (viewPager.isWasSwipeToRight) {
            if (position >= 0) {
                pageAnim = page.prevPageAnim
                resetAnim = false
            } else {
                pageAnim = page.nextPageAnim
                resetAnim = position < -0.5f
            }
        } else {
            if (position >= 0) {
                pageAnim = page.prevPageAnim
                resetAnim = position > 0.5f
            } else {
                pageAnim = page.nextPageAnim
                resetAnim = false
            }
        }

        // Runs before the when block, so the offsets set below are applied after any reset.
        if (resetAnim)
            page.resetAnim()

        // pageAnim is the animation code reported by PinImageView
        when(pageAnim) {
            PinImageView.PAGE_ANIM_ONE_2_TWO, PinImageView.PAGE_ANIM_ONE_2_THREE -> {
                page.setElevation(0f)

                // Outside [-1, 1] each branch pins the page to its end-state values, so pages
                // skipped during a fast scroll still end up consistent.
                if (position < -1f)
                    page.setTranslationX((-width).toFloat()) // 左页是上一页，滑动出屏幕
                else if (position > 1f)
                    page.setTranslationX(0f)
                else
                    page.setTranslationX((-width) * position)
            }

            PinImageView.PAGE_ANIM_TWO_2_ONE, PinImageView.PAGE_ANIM_THREE_2_ONE -> {
                // Elevation 2 draws this page above pages the ONE_2_* branch set to 0.
                page.setElevation(2f)

                if (position < -1f) {
                    page.setTranslationX((-width).toFloat())
                    page.setChildBorderAnim(0f)
                    page.setChildTranslationX(borderWidth + width)
                } else if (position > 1f) {
                    page.setTranslationX(0f)
                    page.setChildBorderAnim(1f)
                    page.setChildTranslationX(0f)
                } else {
                    // The child slides by (width+borderWidth)*position. The border stays fully
                    // shown until position passes ±0.8, then fades linearly to 0 at ±1. For
                    // example, position 0.9 gives (1-0.9)/0.2 = 0.5.
                    page.setTranslationX((-width) * position)
                    // margin 变化
                    page.setChildTranslationX((width + borderWidth) * position)

                    // 边框淡化
                    if (position < -0.8f) {
                        // -0.8 -> -1, 1 -> 0
                        page.setChildBorderAnim((1 + position) / 0.2f)
                    } else if (position > 0.8f) {
                        // 0.8 -> 1, 1 -> 0
                        page.setChildBorderAnim((1 - position) / 0.2f)
                    } else {
                        page.setChildBorderAnim(1f)
                    }
                }
            }

            // This branch sets no elevation, so the page keeps the last value set on it.
            PinImageView.PAGE_ANIM_TWO_2_TWO, PinImageView.PAGE_ANIM_THREE_2_THREE -> {
                if (position < -1f) {
                    page.setTranslationX((-width).toFloat())
                    // The child moves opposite to the TWO_2_ONE case: -(width+borderWidth) at the
                    // left end, +(width+borderWidth)*|position| from the right.
                    page.setChildTranslationX(-(width + borderWidth)) // MARGIN
                } else if (position > 1f) {
                    page.setTranslationX(0f)
                    page.setChildTranslationX(0f) // MARGIN
                } else {
                    page.setTranslationX((-width) * position)
                    page.setChildTranslationX(-(width + borderWidth) * position) // MARGIN
                }
            }

            PinImageView.PAGE_ANIM_TWO_2_THREE -> {
                page.setElevation(0f)
                // A height of 0 means the page is not yet laid out. Returning here keeps a
                // negative row height from being cached.
                if (page.height == 0)
                    return
                // three rows share the page height minus two borders
                if (itemHeight == null)
                    // For example, height 1920 with a 12px border gives (1920-24)/3 = 632.
                    itemHeight = (page.height - borderWidth * 2) / 3

                if (position < -1f) {
                    page.setTranslationX((-width).toFloat()) // 左页是上一页，滑动出屏幕
                    page.setTopHeight(itemHeight!!, borderWidth, 1f, pageAnim) // BORDER
                    page.setChildTranslationX(-(width + borderWidth), true) // MARGIN
                } else if (position > 1f) {
                    page.setTranslationX(0f)
                    page.setTopHeight(itemHeight!!, borderWidth, 0f, pageAnim) // BORDER
                    page.setChildTranslationX(0f, true) // MARGIN
                } else {
                    page.setTranslationX((-width) * position)
                    // Inside the range the fraction passed is |position|, e.g. -0.3 gives 0.3: 0
                    // at center, growing toward either edge.
                    if (position >= 0)
                        page.setTopHeight(itemHeight!!, borderWidth, position, pageAnim) // BORDER
                    else
                        page.setTopHeight(itemHeight!!, borderWidth, -position, pageAnim) // BORDER
                    page.setChildTranslationX(-(width + borderWidth) * position, true) // MARGIN
                }
            }

            PinImageView.PAGE_ANIM_THREE_2_TWO -> {
                page.setElevation(2f)
                if (page.height == 0)
                    // Same layout guard as the TWO_2_THREE branch, sharing the same cached row
                    // height.
                    return
                // three rows share the page height minus two borders
                if (itemHeight == null)
                    itemHeight = (page.height - borderWidth * 2) / 3

                if (position < -1f) {
                    page.setTranslationX((-width).toFloat()) // 左页是上一页，滑动出屏幕
                    page.setTopHeight(itemHeight!!, borderWidth, 1f, pageAnim) // BORDER
                    page.setChildTranslationX(borderWidth + width, true) // MARGIN
                } else if (position > 1f) {
                    page.setTranslationX(0f)
                    page.setTopHeight(itemHeight!!, borderWidth, 0f, pageAnim) // BORDER
                    page.setChildTranslationX(0f, true) // MARGIN
                } else {
                    page.setTranslationX((-width) * position)
                    // The fraction passed is 1-|position|, the reverse of TWO_2_THREE: 1 at
                    // center, falling to 0 at either edge.
                    if (position < 0f)
                        page.setTopHeight(itemHeight!!, borderWidth, 1+position, pageAnim) // BORDER
                    else
                        page.setTopHeight(itemHeight!!, borderWidth, 1-position, pageAnim) // BORDER
                    page.setChildTranslationX(-(width + borderWidth) * position, true) // MARGIN
                }
            }
        }
    }

}
