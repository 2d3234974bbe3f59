/*
 * A Room row for table re_statistics: a name, a JSON datasource string, and an id that Room
 * generates when it is left at 0.
 */
package com.soltefen.sentinel.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "re_statistics")
data class StatisticsEntity @JvmOverloads constructor(
    val name: String,
    val datasource: String,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
