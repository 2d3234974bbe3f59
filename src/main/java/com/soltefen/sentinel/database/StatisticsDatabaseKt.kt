@file:JvmName("StatisticsDatabaseKt")

package com.soltefen.sentinel.database

import android.content.Context

/**
 * Returns the shared singleton rather than building a new database.
 */
fun Context.getStatisticDatabase(): StatisticsDatabase = StatisticsDatabase.get(applicationContext)
