/*
 * Room database at schema version 1 with the single moment_face table, reached through the
 * MomentFaceDao accessor.
 */
package com.seltanex.soltefen.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.seltanex.soltefen.database.dao.MomentFaceDao
import com.seltanex.soltefen.database.entity.MomentFace

@Database(
    entities = [
        MomentFace::class,
    ], version = 1, exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun momentFaceDao(): MomentFaceDao

}
