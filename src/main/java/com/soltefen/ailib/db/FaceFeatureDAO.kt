package com.soltefen.ailib.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soltefen.ailib.beans.THAIFile

@Dao
interface FaceFeatureDAO {

    @Query("SELECT COUNT(*) FROM thaifile")
    fun getTotalCount(): Int

    /**
     * Drops the files recorded before time.
     */
    @Query("DELETE FROM thaifile WHERE recordTime < :time")
    fun deleteOldData(time: Long)

    @Query("DELETE FROM thaifile WHERE `key` = :key")
    fun deleteById(key: String)

    /**
     * @return the stored features of the file key, or null when it was never scanned
     */
    @Query("SELECT * FROM thaifile WHERE `key` = :key LIMIT 1")
    fun getFeatureStr(key: String): THAIFile?

    /**
     * A file scanned again replaces its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(file: THAIFile)
}
