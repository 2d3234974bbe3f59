/*
 * Maps a timestamp to the position of the closest week in a list of weeks, using the photos' taken
 * times to place each week on the calendar. The constructor turns each positive photo time into a
 * local day in the given zone. It records the first week position seen for each day and for each
 * week number. When a birthday is set, it also checks that every photo gives the same gap between
 * its week number and the whole weeks since the birthday. indexForDate then searches week numbers
 * by that gap when it holds, and otherwise searches the photo days directly.
 */
package com.seltanex.soltefen.views.ai.data

import java.time.Instant
import java.time.ZoneId

class AvatarWeekDateIndex(
    weeks: List<Week>,
    val birthday: Long?,
    val zone: ZoneId
) {
    data class Week(val number: Int, val photoTimes: List<Long>)
    private data class Point(val value: Long, val index: Int)

    private val birthdayDay = birthday?.dayNumber()
    private val days: List<Point>
    private val numbers: List<Point>
    private val weekOffset: Long?

    init {
        val dayIndices = LinkedHashMap<Long, Int>()
        val numberIndices = LinkedHashMap<Long, Int>()
        var consistent = true
        var inferredOffset: Long? = null
        weeks.forEachIndexed { index, week ->
            numberIndices.putIfAbsent(week.number.toLong(), index)
            week.photoTimes.filter { it > 0 }.forEach { time ->
                val day = time.dayNumber()
                dayIndices.putIfAbsent(day, index)
                birthdayDay?.let {
                    // Example: with the birthday on day 100, a photo on day 114 in week 3 gives 3
                    // - floorDiv(14, 7) = 1. floorDiv keeps days before the birthday in negative
                    // weeks.
                    val offset = week.number - Math.floorDiv(day - it, 7L)
                    if (inferredOffset == null) inferredOffset = offset
                    else if (inferredOffset != offset) consistent = false
                }
            }
        }
        /**
         * Sorted by day so that nearest can binary search; a day shared by several weeks points at
         * the first of them.
         */
        days = dayIndices.map { Point(it.key, it.value) }.sortedBy { it.value }
        numbers = numberIndices.map { Point(it.key, it.value) }.sortedBy { it.value }
        // The week offset is only trusted when every photo agrees on it
        weekOffset = inferredOffset.takeIf { consistent }
    }

    fun indexForDate(date: Long): Int? {
        if (date <= 0L || days.isEmpty()) return null
        val day = date.dayNumber()
        val offset = weekOffset
        return if (offset != null && birthdayDay != null) {
            // With offset 1 and the birthday on day 100, a date on day 121 targets week number 4.
            nearest(numbers, offset + Math.floorDiv(day - birthdayDay, 7L), preferEarlier = false)
        } else {
            nearest(days, day, preferEarlier = true)
        }
    }

    private fun nearest(points: List<Point>, target: Long, preferEarlier: Boolean): Int {
        val position = points.binarySearchBy(target) { it.value }
        if (position >= 0) return points[position].index
        val insertion = -position - 1
        if (insertion == 0) return points.first().index
        if (insertion == points.size) return points.last().index
        val before = points[insertion - 1]
        val after = points[insertion]
        val beforeDistance = target - before.value
        val afterDistance = after.value - target
        return when (beforeDistance.compareTo(afterDistance)) {
            -1 -> before.index
            1 -> after.index
            else -> if (preferEarlier) minOf(before.index, after.index) else before.index
        }
    }

    private fun Long.dayNumber(): Long = Instant.ofEpochMilli(this).atZone(zone).toLocalDate().toEpochDay()
}

/**
 * Builds the index over the listed weeks in their order, each with its photos' taken times.
 */
fun buildAvatarWeekDateIndex(weeks: List<AvatarWeek>, birthday: Long?, zone: ZoneId): AvatarWeekDateIndex =
    AvatarWeekDateIndex(
        weeks.map { week -> AvatarWeekDateIndex.Week(week.week, week.moments.map { it.taken_at_gmt }) },
        birthday,
        zone
    )
