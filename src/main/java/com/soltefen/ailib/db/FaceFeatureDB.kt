/*
 * Room database over the THAIFile table, opened as a lazily created singleton on the library's
 * application context. clearOldData sends deleteOldData an older or newer cutoff time depending on
 * how many rows exist. release closes the database and drops the singleton, so the next
 * getInstance builds a new one.
 */
package com.soltefen.ailib.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.soltefen.ailib.THAILib
import com.soltefen.ailib.beans.THAIFile

@Database(entities = [THAIFile::class], version = 1, exportSchema = false)
abstract class FaceFeatureDB : RoomDatabase() {
    companion object {
        private const val DB_NAME = "FaceFeature.db"

        @Volatile
        private var instance: FaceFeatureDB? = null

        /**
         * Synchronized so that concurrent first calls build only one instance; THAILib.application
         * must be set first or the !! throws.
         */
        @Synchronized
        fun getInstance(): FaceFeatureDB? {
            if (instance == null) {
                instance = create()
            }
            return instance
        }

        private fun create(): FaceFeatureDB {
            return Room.databaseBuilder(
                THAILib.application!!,
                FaceFeatureDB::class.java,
                DB_NAME
            ).build()
        }
    }

    abstract fun getDao(): FaceFeatureDAO

    fun clearOldData() {
        var totalCount = 0
        // If the count query throws, the count stays 0 and nothing is deleted.
        try {
            totalCount = getDao().getTotalCount()
        } catch (e: Throwable){}
        // Cutoffs use 30-day months: above 50000 rows it is 30 days back, above 30000 about 180
        // days, above 10000 about 360 days, and at 10000 or fewer no call is made.
        if (totalCount > 50000) {
            getDao().deleteOldData(System.currentTimeMillis() -  30 * 24 * 60 * 60 * 1000L)
        } else if (totalCount > 30000) {
            getDao().deleteOldData(System.currentTimeMillis() -  6 * 30 * 24 * 60 * 60 * 1000L)
        } else if (totalCount > 10000) {
            getDao().deleteOldData(System.currentTimeMillis() -  12 * 30 * 24 * 60 * 60 * 1000L)
        }
    }

    fun release() {
        close()
        instance = null
    }
}
