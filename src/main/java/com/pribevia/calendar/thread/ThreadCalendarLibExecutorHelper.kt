/*
 * Hands out thread pools stored per key and wraps them as RxJava schedulers. Cached and fixed
 * pools live in separate maps, so one key can hold one pool of each kind. Both lookup methods are
 * synchronized, so concurrent first calls for a key create only one pool. Nothing here removes or
 * shuts down a pool.
 */
package com.pribevia.calendar.thread

import com.google.common.util.concurrent.ThreadFactoryBuilder
import rx.Scheduler
import rx.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadCalendarLibExecutorHelper {  private const val CALENDAR = "calendar-lib-pool-%d"

    private const val TEST = "test-pool-%d"

    /**
     * 缓存的线程池
     */
    private val cachedExecutorMap: MutableMap<String, ExecutorService> = HashMap<String, ExecutorService>()
    private val fixedExecutorMap: MutableMap<String, ExecutorService> = HashMap<String, ExecutorService>()

    @JvmStatic
    fun executor(): ExecutorService {
        // All callers share one 5-thread pool. The key is also the thread name format, so threads
        // are named calendar-lib-pool-0, calendar-lib-pool-1 and so on.
        return ThreadCalendarLibExecutorHelper.fixedExecutor(CALENDAR, 5)
    }

    //RxJava线程调度选择，使用单独对象

    @JvmStatic
    fun schedulers(): Scheduler {
        return Schedulers.from(ThreadCalendarLibExecutorHelper.executor())
    }

    @JvmStatic
    fun cachedSchedulers(key: String): Scheduler {
        return Schedulers.from(ThreadCalendarLibExecutorHelper.cachedExecutor(key))
    }

    /**
     * 根据业务模块需求，可设置RxJava线程池
     * @param key
     */
    @JvmStatic
    fun fixedSchedulers(key: String,  nThreads: Int = 3): Scheduler {
        return Schedulers.from(ThreadCalendarLibExecutorHelper.fixedExecutor(key, nThreads))
    }

    /**
     * 缓存线程池，按业务key存储单例对象，可被RxJava 选择
     * @param key
     * @return
     */
    @JvmStatic
    @Synchronized
    fun cachedExecutor(key: String): ExecutorService {
        var executorService: ExecutorService? = cachedExecutorMap[key]
        if (null == executorService) {
            executorService = Executors.newCachedThreadPool(
                ThreadFactoryBuilder()
                    .setNameFormat(key).build()
            )
            cachedExecutorMap[key] = executorService
        }
        return executorService
    }

    @JvmStatic
    @Synchronized
    fun fixedExecutor(key: String,  nThreads: Int = 3): ExecutorService {
        var executorService: ExecutorService? = fixedExecutorMap[key]
        // nThreads only takes effect when the key is first seen. A later call with another count
        // gets the existing pool unchanged.
        if (null == executorService) {
            executorService = Executors.newFixedThreadPool(nThreads,
                ThreadFactoryBuilder()
                    .setNameFormat(key).build()
            )
            fixedExecutorMap[key] = executorService
        }
        return executorService
    }

}
