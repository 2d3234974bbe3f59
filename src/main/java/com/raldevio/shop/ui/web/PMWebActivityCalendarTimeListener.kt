/*
 * Forwards the date picked in the calendar time dialog to makeCalendar, with the baby, product,
 * variant and template fixed when the listener is built.
 */
package com.raldevio.shop.ui.web

import com.raldevio.shop.beans.PMCalendarTemplate
import com.raldevio.shop.ui.widgets.CalendarTimeDialog

internal class PMWebActivityCalendarTimeListener(
    private val webActivity: PMWebActivity,
    private val babyId: String,
    private val productId: Long,
    private val variantId: Long,
    private val template: PMCalendarTemplate,
) : CalendarTimeDialog.OnSelectCalendarTimeListener {

    override fun onSelect(fromDate: String?) {
        val templateId = template.template_id
        // Throws if the template has no name, and a null fromDate is passed on as an empty string.
        val templateName = template.template_name!!
        webActivity.makeCalendar(babyId, productId, variantId, templateId, templateName, fromDate ?: "")
    }
}
