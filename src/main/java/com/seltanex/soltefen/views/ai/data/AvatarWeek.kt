/*
 * Holds one week of avatar moments and builds its title from the week number and the first
 * moment's age.
 */
package com.seltanex.soltefen.views.ai.data

import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.models.NMoment

data class AvatarWeek(
    val week: Int,
    val layout: String? = null,
    val moments: MutableList<NMoment> = mutableListOf(),
    val active: Boolean? = null,
    val updatedAt: String? = null,
    val updatedAtInTs: String? = null
) {
    fun title(): String {
        val base = ResourceUtils.getString(R.string.baby_avatars_growth_week, week)
        val anyPhoto = moments.firstOrNull() ?: return base
        if (anyPhoto.months < 1) return base
        // Months are split into years and a remainder, so 14 gives 1 year and 2 months, with days
        // passed as 0.
        return "$base · ${LocalizationUtils.getAgeStrYMD(anyPhoto.months / 12, anyPhoto.months % 12, 0, true)}"
    }
}
