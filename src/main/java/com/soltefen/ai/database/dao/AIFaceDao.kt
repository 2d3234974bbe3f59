package com.soltefen.ai.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soltefen.ai.database.entity.AIFaceEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AIFaceDao {

    @Query("SELECT COUNT(*) FROM face")
    fun count(): Int

    /**
     * REPLACE removes any row with a clashing key, then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg aiFaceEntity: AIFaceEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(aiFaceEntity: List<AIFaceEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(aiFaceEntity: AIFaceEntity)

    /**
     * Same statement as deleteAll, but returns how many rows were removed.
     */
    @Query("DELETE FROM face")
    fun clear(): Int

    @Query("DELETE FROM face")
    fun deleteAll()

    @Query("DELETE FROM face WHERE uri = :uri")
    fun deleteByUriString(uri: String): Unit

    /**
     * This bound is inclusive, so a row taken exactly at time is deleted, while the find queries
     * use a strict greater-than.
     */
    @Query("DELETE FROM face WHERE startTaken <= :time")
    fun deleteOldData(time: Long)

    @Query("SELECT * FROM face WHERE uri = :uri limit 1")
    fun findByUri(uri: String): AIFaceEntity?

    @Query("SELECT * FROM face Where startTaken > :taken")
    fun findAllByStartTaken(taken: Long): List<AIFaceEntity>

    @Query("SELECT * FROM face Where startTaken > :taken order by startTaken asc")
    fun findAllByStartTakenAsc(taken: Long): List<AIFaceEntity>

    @Query("SELECT * FROM face Where startTaken > :taken order by startTaken desc")
    fun findAllByStartTakenDesc(taken: Long): List<AIFaceEntity>

    /**
     * The flow emits again whenever the face table changes. SQL orders ascending by default.
     */
    @Query("SELECT * FROM face Where startTaken > :taken order by startTaken")
    fun findAllByStartTakenWithFlow(taken: Long): Flow<List<AIFaceEntity>>

    @Query(
        "SELECT * FROM face Where startTaken > :taken order by startTaken desc LIMIT :limit"
    )
    fun findByStartTakenDescWithLimit(
        taken: Long,
        limit: Int
    ): List<AIFaceEntity>

    @Query("SELECT COUNT(*) FROM face Where startTaken > :taken")
    fun countByTaken(taken: Long): Int

    @Query("SELECT * FROM face order by startTaken desc")
    fun findAllDesc(): List<AIFaceEntity>

    @Query("SELECT * FROM face order by startTaken desc")
    fun findAllDescWithFlow(): Flow<List<AIFaceEntity>>

    @Query("SELECT * FROM face")
    fun findAll(): List<AIFaceEntity>

    /**
     * The list holds at most the latest scanned row and is empty when the table is empty.
     */
    @Query("SELECT * FROM face ORDER BY scanTime DESC LIMIT 1")
    fun findSingleByScanTimeDesc(): List<AIFaceEntity>
}
