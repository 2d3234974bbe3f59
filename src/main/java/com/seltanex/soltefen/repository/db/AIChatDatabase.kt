/*
 * Defines the Room database for chat messages and hands out one shared instance built on the
 * application context.
 */
package com.seltanex.soltefen.repository.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.seltanex.soltefen.repository.db.dao.AIChatDao
import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage

/**
 * No migrations are added, so on a version change the tables are dropped and rebuilt, losing
 * stored messages.
 */
@Database(entities = [ItemAiChatMessage::class], version = 4, exportSchema = false)
abstract class AIChatDatabase : RoomDatabase() {

    abstract fun aiChatDao(): AIChatDao

    companion object {

        /**
         * Volatile so threads reading outside the lock see a fully built instance.
         */
        @Volatile
        private var instance: AIChatDatabase? = null

        // Double-checked lazy creation of the single database instance
        fun get(context: Context): AIChatDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                        context.getApplicationContext(),
                        AIChatDatabase::class.java,
                        "AiChatBB.db"
                    )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
