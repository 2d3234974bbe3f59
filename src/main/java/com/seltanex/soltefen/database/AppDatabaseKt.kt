@file:JvmName("AppDatabaseKt")

package com.seltanex.soltefen.database

import android.content.Context
import androidx.room.Room

/**
 * Each call builds a new Room instance on the same "soltefen_db" file.
 */
fun Context.getDatabase(): AppDatabase {
    return Room.databaseBuilder(
        this,
        AppDatabase::class.java, "soltefen_db"
    ).build()
}
