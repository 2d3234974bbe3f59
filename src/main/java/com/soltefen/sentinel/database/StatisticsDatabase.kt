/*
 * A Room database holding statistics rows, reached through a lazily built process-wide singleton.
 * insert checks its arguments, then runs reallyInsert on a background coroutine when called from
 * the main looper, or inline otherwise. reallyInsert serializes the bean's datasource to JSON with
 * Gson, stores it as a StatisticsEntity through the DAO, and then calls
 * StatisticsPoster.send(false).
 */
package com.soltefen.sentinel.database

import android.content.Context
import android.os.Looper
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.gson.Gson
import com.soltefen.sentinel.StatisticsBean
import com.soltefen.sentinel.StatisticsPoster
import com.soltefen.sentinel.database.dao.StatisticsDao
import com.soltefen.sentinel.database.entity.StatisticsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Database(entities = [StatisticsEntity::class], version = 1)
abstract class StatisticsDatabase : RoomDatabase() {
    abstract fun statisticsDao(): StatisticsDao

    companion object{
        @Volatile
        private var instance: StatisticsDatabase? = null

        @JvmStatic
        fun get(context: Context): StatisticsDatabase {
            // Double-checked locking: the volatile read skips the lock once the database is built,
            // and the second check inside synchronized stops two threads from each building a
            // database.
            return instance ?: synchronized(this) {
                // The application context is used so the singleton does not hold on to an
                // Activity.
                instance ?: Room
                    .databaseBuilder(
                        context.applicationContext,
                        StatisticsDatabase::class.java,
                        "statistics.db"
                    )
                    .build()
                    .also {
                        instance = it
                    }
            }
        }

        fun insert(context: Context?, bean: StatisticsBean?){
            // A null context or bean drops the record without any error.
            if(null != context && null != bean){
                // The builder does not allow main-thread queries, and Room rejects those by
                // default, so main-thread callers are moved to Dispatchers.Default.
                if(Looper.myLooper() == Looper.getMainLooper()){
                    GlobalScope.launch (Dispatchers.Default){
                        reallyInsert(context, bean)
                    }
                }else{
                    reallyInsert(context, bean)
                }
            }
        }

        private fun reallyInsert(context: Context, bean: StatisticsBean){
            val json = Gson().toJson(bean.datasource)
            val entity = StatisticsEntity(bean.name, json)
            get(context).statisticsDao().insert(entity)
            // Called after every insert, including inserts that already run on a background
            // thread.
            StatisticsPoster.send(false)
        }
    }
}
