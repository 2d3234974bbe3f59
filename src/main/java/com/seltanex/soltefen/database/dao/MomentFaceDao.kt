/*
 * Room DAO for the moment_face table. Moments are written keyed by momentId, queried per baby for
 * rows not yet detected or reported in takenAt order, and marked reported in batches by id. Counts
 * and the latest takenAt summarize one baby's rows.
 */
package com.seltanex.soltefen.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.seltanex.soltefen.database.entity.MomentFace

@Dao
interface MomentFaceDao {
    /**
     * REPLACE overwrites any row with the same momentId, so faces, detected and reported take
     * whatever the passed object holds.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(data: MomentFace)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(momentFace: List<MomentFace>)

    @Query("delete from moment_face")
    fun clearAll()

    @Query("update moment_face set reported = 1 where momentId in (:momentIds)")
    fun updateReported(momentIds: List<String>)

    @Query("select * from moment_face order by updatedAt desc")
    fun findAll(): List<MomentFace>

    @Query("select * from moment_face where babyId = :babyId and reported = 0 order by takenAt asc")
    fun findUnReported(babyId: Long): List<MomentFace>

    @Query("select * from moment_face where babyId = :babyId and detected = 0 order by takenAt asc")
    fun findUnDetected(babyId: Long): List<MomentFace>

    @Query("select count(*) from moment_face where babyId = :babyId")
    fun allCount(babyId: Long): Int

    @Query("select count(*) from moment_face where babyId = :babyId and reported = 1")
    fun reportedCount(babyId: Long): Int

    /**
     * Returns the largest takenAt among the baby's rows, not updatedAt.
     */
    @Query("select max(takenAt) from moment_face where babyId = :babyId")
    fun getLastUpdateAt(babyId: Long): Long
}
