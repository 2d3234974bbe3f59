/*
 * Room entity for one moment row of a baby, keyed by momentId; detected and reported are stored as
 * 0 or 1, which the DAO queries filter on.
 */
package com.seltanex.soltefen.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "moment_face")
data class MomentFace(
    @PrimaryKey
    val momentId: String,
    val eventId: String,
    val babyId: Long,

    val type: String,
    val takenAt: Long,
    val updatedAt: Long,
    val picture: String,

    var faces: String? = null,
    var detected: Boolean = false,
    var reported: Boolean = false,
)
