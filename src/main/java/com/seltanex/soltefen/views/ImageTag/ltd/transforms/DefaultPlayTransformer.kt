/*
 * A page transformer that replaces the stacking animation with a fixed state. On every scroll
 * step, each PinImageView page is raised to elevation 2 and resetPage is called with a 4dp border
 * width. Views of any other type are left untouched.
 */
package com.seltanex.soltefen.views.ImageTag.ltd.transforms

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.seltanex.soltefen.views.ImageTag.ltd.widget.viewpager.PinImageView
import com.seltanex.soltefen.views.ImageTag.ltd.widget.viewpager.SwipeViewPager

class DefaultPlayTransformer:ViewPager.PageTransformer {

    private val borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics)
    val viewPager: SwipeViewPager

    constructor(viewPager: SwipeViewPager) {
        this.viewPager = viewPager
    }

    override fun transformPage(page: View, position: Float) {
        if (page !is PinImageView)
            return
        page.setElevation(2f)
        // Called on every transform call, so the page is reset again on each scroll position
        // change.
        page.resetPage(borderWidth)
    }
}
