/*
 * Supplies layout inflation as a function object that builds the calendar preview view binding.
 */
package com.raldevio.shop.ui.products.calendar

import android.view.LayoutInflater
import com.raldevio.shop.databinding.ActivityShopCalendarPreviewBinding

private object PMCalendarPreviewBindingInflater : (LayoutInflater) -> ActivityShopCalendarPreviewBinding {

    override fun invoke(inflater: LayoutInflater): ActivityShopCalendarPreviewBinding {
        // No parent view is passed to this inflation.
        return ActivityShopCalendarPreviewBinding.inflate(inflater)
    }
}
