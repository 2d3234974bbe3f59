/*
 * Pairs a list of stored statistics entities with a debug flag that defaults to false.
 */
package com.soltefen.sentinel.data

import com.soltefen.sentinel.database.entity.StatisticsEntity

data class StatisticsData @JvmOverloads constructor(
    val data: List<StatisticsEntity>,
    val debug: Boolean = false
)
