package com.soltefen.sentinel.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.soltefen.sentinel.database.entity.StatisticsEntity

@Dao
interface StatisticsDao {

    @Insert
    fun insert(entity: StatisticsEntity)

    @Query("SELECT COUNT(*) FROM re_statistics")
    fun count(): Int

    /**
     * Oldest rows first, so uploads go out in the order they were recorded.
     */
    @Query("SELECT * FROM re_statistics ORDER BY id ASC LIMIT :limit OFFSET :offset")
    fun find(offset: Int, limit: Int): List<StatisticsEntity>

    /**
     * @return how many rows were removed
     */
    @Delete
    fun delete(vararg entity: StatisticsEntity): Int
}
