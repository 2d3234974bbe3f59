/*
 * Calls the moment face DAO's clearAll inside a blocking coroutine.
 */
package com.seltanex.soltefen.database.helper

import android.content.Context
import com.seltanex.soltefen.database.getDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

object DatabaseHelper {

    @JvmStatic
    fun clearDatabase(context: Context) {
        // runBlocking waits for the IO-pool async, so the clear finishes before this returns.
        runBlocking {
            async(Dispatchers.IO) {
                context.getDatabase().momentFaceDao().clearAll()
            }
        }
    }

}
