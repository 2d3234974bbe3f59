/*
 * Room database over one entity table, kept as a process-wide singleton built on the application
 * context.
 */
package com.soltefen.ai.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.soltefen.ai.database.dao.AIFaceDao
import com.soltefen.ai.database.entity.AIFaceEntity

@Database(
    entities = [AIFaceEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class AIDatabase : RoomDatabase() {

    abstract fun faceDao(): AIFaceDao

    companion object {
        /**
         * Volatile so readers outside the lock see a fully built instance.
         */
        @Volatile
        private var instance: AIDatabase? = null

        fun get(context: Context): AIDatabase {
            return instance ?: synchronized(this) {
                // Rechecked under the lock so racing callers build one database; a version bump
                // without a migration wipes the stored rows.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AIDatabase::class.java,
                    "FaceFeature.db"
                ).fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }

    }
}
