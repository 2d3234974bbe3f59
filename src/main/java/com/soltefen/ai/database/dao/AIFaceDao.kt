/*
 * Room DAO over the thaifile table. It offers bulk and single inserts that replace conflicting
 * rows, and deletes by uri, by cutoff or of every row. Reads filter on a taken cutoff in either
 * order, and some return Flows that re-emit on table changes. Blocking methods run on the caller's
 * thread, and the database is built without allowing main-thread queries, so they must be called
 * off the main thread.
 */
package com.soltefen.ai.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soltefen.ai.database.entity.AIFaceEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AIFaceDao {

    @Query("select count(*) from thaifile")
    fun count(): Int

    /**
     * REPLACE deletes a row whose key conflicts and inserts the new one, so re-inserting an entity
     * updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg aiFaceEntity: AIFaceEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(aiFaceEntity: List<AIFaceEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(aiFaceEntity: AIFaceEntity)

    /**
     * Returns the number of rows removed, unlike deleteAll, which runs the same statement and
     * returns nothing.
     */
    @Query("delete from thaifile")
    fun clear(): Int

    @Query("delete from thaifile")
    fun deleteAll()

    @Query("delete from thaifile where uriString = :uri")
    fun deleteByUriString(uri: String): Unit

    /**
     * Deletes the rows recorded before time; a row recorded exactly at time is kept.
     */
    @Query("delete from thaifile where thaifile.recordTime < :time")
    fun deleteOldData(time: Long)

    /**
     * Null when no row matches the uri.
     */
    @Query("select * from thaifile where uriString = :uri limit 1")
    fun findByUri(uri: String): AIFaceEntity?

    @Query("select * from thaifile where taken > :taken order by taken desc")
    fun findAllByStartTaken(taken: Long): List<AIFaceEntity>

    /**
     * The cutoff is exclusive: with taken 100, a row taken at 100 is skipped.
     */
    @Query("select * from thaifile where taken > :taken order by taken asc")
    fun findAllByStartTakenAsc(taken: Long): List<AIFaceEntity>

    @Query("select * from thaifile where taken > :taken order by taken desc")
    fun findAllByStartTakenDesc(taken: Long): List<AIFaceEntity>

    /**
     * The flow emits again whenever the thaifile table changes, newest taken first.
     */
    @Query("select * from thaifile where taken > :taken order by taken desc")
    fun findAllByStartTakenWithFlow(taken: Long): Flow<List<AIFaceEntity>>

    @Query(
        "select * from thaifile where taken > :taken order by taken desc limit :limit"
    )
    fun findByStartTakenDescWithLimit(
        taken: Long,
        limit: Int
    ): List<AIFaceEntity>

    /**
     * Counts the same rows that findAllByStartTaken returns.
     */
    @Query("select count(*) from thaifile where taken > :taken order by taken desc")
    fun countByTaken(taken: Long): Int

    @Query("select * from thaifile order by taken desc")
    fun findAllDesc(): List<AIFaceEntity>

    @Query("select * from thaifile order by taken desc")
    fun findAllDescWithFlow(): Flow<List<AIFaceEntity>>

    @Query("select * from thaifile order by taken asc")
    fun findAll(): List<AIFaceEntity>

    /**
     * The list holds at most the latest taken row and is empty when the table is empty.
     */
    @Query("select * from thaifile order by taken desc limit 1")
    fun findSingleByScanTimeDesc(): List<AIFaceEntity>
}
