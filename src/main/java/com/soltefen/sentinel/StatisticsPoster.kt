/*
 * Uploads stored statistics records in batches of up to 30, at most once per 15 seconds unless
 * forced. send moves the work off the main thread. asyncSend claims the slot, reads the row count
 * and the first batch from the database, and posts the batch. On success the callback deletes the
 * sent rows; on success or failure it then calls retry with a remaining count, which waits one
 * period and calls send again, so a backlog drains batch by batch. isSending and lastPostTime are
 * the shared state that stop overlapping and too-frequent uploads.
 */
package com.soltefen.sentinel

import android.os.Looper
import com.soltefen.sentinel.database.getStatisticDatabase
import com.soltefen.sentinel.utils.FileUtils.THLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.math.max

object StatisticsPoster {
    private const val POST_PERIOD = 15_000L
    private const val UPLOAD_COUNT = 30

    @Volatile
    private var isSending : Boolean = false
    /**
     * Guards the throttle check and the lastPostTime update, so that of two unforced callers
     * within one period only the first passes.
     */
    private val lock = Object()
    private var lastPostTime = 0L
    fun send(force : Boolean = false) {
        val mainLooper = Looper.getMainLooper()
        // The database reads block, so on the main looper they run in a Default-dispatcher
        // coroutine; any other thread runs them directly.
        if (mainLooper === Looper.myLooper()){
            GlobalScope.launch(Dispatchers.Default) {
                asyncSend(force)
            }
        }else{
            asyncSend(force)
        }
    }

    private fun asyncSend(force : Boolean = false){
        synchronized(lock){
            // Example: last post at 10,000 ms and now 20,000 ms gives 10,000 < 15,000, so an
            // unforced call returns. lastPostTime is set before reading, so even an empty table
            // counts as a post.
            if (isSending || (!force && System.currentTimeMillis() - lastPostTime < POST_PERIOD)) return
            lastPostTime = System.currentTimeMillis()
        }
        try {

            isSending = true
            val context = StatisticsProcessor.getInstance().context
            val statisticDatabase = context.getStatisticDatabase()
            val statisticDao = statisticDatabase.statisticsDao()

            // Total rows at this moment; the callbacks use it to decide whether more batches
            // remain after this one.
            val count = statisticDatabase.statisticsDao().count()
            val list = statisticDao.find(0, UPLOAD_COUNT)

            if (list.isEmpty()) {
                isSending = false
                return
            }
            THLog("[统计] 有"+ count   +"条日志等待上报, 开始上传日志")
            StatisticsProcessor.getInstance()
                .post(list, object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // Moves the database delete and retry's delay into a coroutine rather than
                        // running them in the callback itself.
                        GlobalScope.launch(Dispatchers.Default) {
                            if (!response.isSuccessful) {
                                THLog("[统计]上报失败:"+response.code())
                                isSending = false
                                retry(count)
                                return@launch
                            }
                            val dao = statisticDatabase.statisticsDao()
                            THLog("[统计]上报成功"+dao.delete(*list.toTypedArray())+"条")
                            isSending = false
                            // Example: 75 rows leaves 45, so the loop continues; 30 rows leaves 0,
                            // and retry stops.
                            val max = max(count - UPLOAD_COUNT, 0)
                            retry(max)

                        }
                    }

                    override fun onFailure(
                        call: Call<ResponseBody>,
                        t: Throwable
                    ) {
                        THLog("[统计]上报失败:"+t.message)
                        isSending = false
                        GlobalScope.launch(Dispatchers.Default) {
                            retry(count)
                        }
                    }
                })
        }catch (ex : Throwable){
            ex.printStackTrace()
            THLog("[统计]出错:"+ex.message)
            isSending = false
        }

    }

    /**
     * Once POST_PERIOD has passed, lastPostTime is at least 15 s old, so the unforced send passes
     * the throttle.
     */
    private suspend fun retry(count : Int) {
        if (count <= 0){
            THLog("[统计]没有数据，count=" +count +"，循环终止~~")
            return
        }
        THLog("[统计]准备开始循环:count=" +count +"，等待 ${POST_PERIOD} ms！")
        delay(POST_PERIOD)
        if (this.isSending){//其他线程已经在上报了
            THLog("[统计]已经有其他点位正在上报，终止主动上报操作")
            return
        }else{
            THLog("[统计]开始主动循环上报~~")
            send()
        }
    }
}
