package com.seltanex.soltefen.views.ai.data

import com.seltanex.soltefen.models.NMoment

/**
 * Adds a loaded page of weeks to this list: a week already listed gains only the moments it does
 * not hold yet, a new week is added, and moments whose id is in deletedIds are left out. Weeks
 * left without moments are not kept; the list ends up newest week first.
 */
fun MutableList<AvatarWeek>.mergeAvatarWeeks(incoming: List<AvatarWeek>, deletedIds: Set<String>) {
    for (week in incoming) {
        // Gson leaves a missing moments array null despite the declared type.
        val moments = (week.moments as List<NMoment>?).orEmpty().filterNot { deletedIds.contains(it.id) }
        val existing = firstOrNull { it.week == week.week }
        if (existing == null) {
            add(week.copy(moments = moments.toMutableList()))
        } else {
            moments.filter { moment -> existing.moments.none { it.id == moment.id } }
                .forEach { existing.moments.add(it) }
        }
    }
    removeAll { it.moments.isEmpty() }
    sortByDescending { it.week }
}
