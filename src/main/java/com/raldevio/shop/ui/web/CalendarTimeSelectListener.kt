/*
 * Connects the calendar time dialog to the fragment, so that picking a start date calls
 * makeCalendar with the stored baby, product, variant and template values.
 */
package com.raldevio.shop.ui.web

import com.raldevio.shop.beans.PMCalendarTemplate
import com.raldevio.shop.ui.widgets.CalendarTimeDialog

class CalendarTimeSelectListener(private val fragment: PMWebFragment,
                                 private val babyId:String,
                                 private val productId:Long,
                                 private val variantId: Long,
                                 private val template: PMCalendarTemplate) : CalendarTimeDialog.OnSelectCalendarTimeListener {
    /**
     * A null date is passed as an empty string, and template_name must be non-null here or the
     * call throws.
     */
    override fun onSelect(fromDate: String?) {
        fragment.makeCalendar(
            babyId,
            productId,
            variantId,
            template.template_id,
            template.template_name!!,
            fromDate ?: ""
        )
    }
}
