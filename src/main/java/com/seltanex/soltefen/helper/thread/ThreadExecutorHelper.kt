/*
 * Hands out named thread pools and RxJava Schedulers from one object, building each pool the first
 * time its key is requested and returning that same pool on every later call. Each named accessor
 * passes one of the private format constants to cachedExecutor, fixedExecutor or customExecutor.
 * That method looks the key up in its own map and creates a pool only on a miss. The Scheduler
 * accessors call the matching executor accessor and wrap the result with Schedulers.from, so Rx
 * work and tasks submitted directly for one key share the same threads. The key also serves as the
 * thread name pattern, so threads appear as diary-pool-0, diary-pool-1 and so on.
 */
package com.seltanex.soltefen.helper.thread

import com.google.common.util.concurrent.ThreadFactoryBuilder
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import rx.Scheduler
import rx.schedulers.Schedulers

object ThreadExecutorHelper {



    /**
     * Cached pools are used for other, upload, album, tags, timeline, ai, test and notification.
     * They start threads on demand with no upper limit and let idle ones end after sixty seconds.
     * Every other accessor except deleteTaskExecutor uses a three-thread fixed pool.
     */
    @JvmStatic
    fun otherExecutor() : ExecutorService {
        return cachedExecutor(OTHER)
    }

    @JvmStatic
    fun timelineVideoExecutor() : ExecutorService {
        return fixedExecutor(TIMELINE_VIDEO)
    }

    @JvmStatic
    fun templateExecutor() : ExecutorService {
        return fixedExecutor(TEMPLATE)
    }

    /**
     * This is the only caller of customExecutor: ten core threads, a maximum of twenty and the
     * default thirty-second keep-alive; see customExecutor for how its queue affects growth past
     * the core size.
     */
    @JvmStatic
    fun deleteTaskExecutor() : ExecutorService {
        return customExecutor(DELETE_TASK, 10, 20)
    }

    @JvmStatic
    fun diaryExecutor() : ExecutorService {
        return fixedExecutor(DIARY)
    }

    @JvmStatic
    fun photoPickerExecutor() : ExecutorService {
        return fixedExecutor(PHOTO_PICKER)
    }

    @JvmStatic
    fun uriExecutor() : ExecutorService {
        return fixedExecutor(URI)
    }

    @JvmStatic
    fun settingsExecutor() : ExecutorService {
        return fixedExecutor(SETTINGS)
    }

    @JvmStatic
    fun shareExecutor() : ExecutorService {
        return fixedExecutor(SHARE)
    }

    @JvmStatic
    fun socialExecutor() : ExecutorService {
        return fixedExecutor(SOCIAL)
    }

    @JvmStatic
    fun feedbackExecutor() : ExecutorService {
        return fixedExecutor(FEEDBACK)
    }

    @JvmStatic
    fun letterExecutor() : ExecutorService {
        return fixedExecutor(LETTER)
    }

    @JvmStatic
    fun stickerExecutor() : ExecutorService {
        return fixedExecutor(STICKER)
    }

    @JvmStatic
    fun webExecutor() : ExecutorService {
        return fixedExecutor(WEB)
    }

    @JvmStatic
    fun payOrderExecutor() : ExecutorService {
        return fixedExecutor(PAY_ORDER)
    }

    @JvmStatic
    fun couponsExecutor() : ExecutorService {
        return fixedExecutor(COUPONS)
    }

    @JvmStatic
    fun eventsExecutor() : ExecutorService {
        return fixedExecutor(EVENTS)
    }

    @JvmStatic
    fun applicationExecutor() : ExecutorService {
        return fixedExecutor(APPLICATION)
    }

    @JvmStatic
    fun vipExecutor() : ExecutorService {
        return fixedExecutor(VIP)
    }

    @JvmStatic
    fun bigPhotoExecutor() : ExecutorService {
        return fixedExecutor(BIG_PHOTO)
    }

    @JvmStatic
    fun momentsExecutor() : ExecutorService {
        return fixedExecutor(MOMENTS)
    }

    @JvmStatic
    fun videoPlayExecutor() : ExecutorService {
        return fixedExecutor(VIDEO_PLAY)
    }

    @JvmStatic
    fun dbExecutor() : ExecutorService {
        return fixedExecutor(DB)
    }

    @JvmStatic
    fun uploadExecutor() : ExecutorService {
        return cachedExecutor(UPLOAD)
    }

    @JvmStatic
    fun albumExecutor() : ExecutorService {
        return cachedExecutor(ALBUM)
    }

    @JvmStatic
    fun tagsExecutor() : ExecutorService {
        return cachedExecutor(TAGS)
    }

    @JvmStatic
    fun hintExecutor() : ExecutorService {
        return fixedExecutor(HINT)
    }

    @JvmStatic
    fun timelineExecutor() : ExecutorService {
        return cachedExecutor(TIMELINE)
    }

    @JvmStatic
    fun aiExecutor() : ExecutorService {
        return cachedExecutor(AI)
    }

    /**
     * The deprecation makes each call site produce a compiler warning; otherwise this behaves like
     * the other cached accessors.
     */
    @Deprecated("测试专用")
    @JvmStatic
    fun testExecutor() : ExecutorService {
        return cachedExecutor(TEST)
    }

    @JvmStatic
    fun notificationExecutor() : ExecutorService {
        return cachedExecutor(NOTIFICATION)
    }

    @JvmStatic
    fun widgetExecutor() : ExecutorService {
        return fixedExecutor(WIDGET)
    }




    /**
     * Each Scheduler accessor fetches the pool through its executor accessor, so asking for a
     * Scheduler first also creates the pool, and all wrappers for one key compete for the same
     * threads.
     */
    @JvmStatic
    fun otherSchedulers() : Scheduler {
       return Schedulers.from(otherExecutor())
    }

    @JvmStatic
    fun couponsSchedulers() : Scheduler {
       return Schedulers.from(couponsExecutor())
    }

    @JvmStatic
    fun deleteTaskSchedulers() : Scheduler {
       return Schedulers.from(deleteTaskExecutor())
    }

    @JvmStatic
    fun diarySchedulers() : Scheduler {
        return Schedulers.from(diaryExecutor())
    }

    @JvmStatic
    fun photoPickerSchedulers() : Scheduler {
        return Schedulers.from(photoPickerExecutor())
    }

    @JvmStatic
    fun templateSchedulers() : Scheduler {
        return Schedulers.from(templateExecutor())
    }

    @JvmStatic
    fun uriSchedulers() : Scheduler {
       return Schedulers.from(uriExecutor())
    }

    @JvmStatic
    fun socialSchedulers() : Scheduler {
       return Schedulers.from(socialExecutor())
    }

    @JvmStatic
    fun shareSchedulers() : Scheduler {
        return Schedulers.from(shareExecutor())
    }

    @JvmStatic
    fun settingsSchedulers() : Scheduler {
       return Schedulers.from(settingsExecutor())
    }

    @JvmStatic
    fun feedbackSchedulers() : Scheduler {
       return Schedulers.from(feedbackExecutor())
    }

    @JvmStatic
    fun letterSchedulers() : Scheduler {
       return Schedulers.from(letterExecutor())
    }

    @JvmStatic
    fun webSchedulers() : Scheduler {
       return Schedulers.from(webExecutor())
    }

    @JvmStatic
    fun stickerSchedulers() : Scheduler {
       return Schedulers.from(stickerExecutor())
    }


    @JvmStatic
    fun payOrderSchedulers() : Scheduler {
       return Schedulers.from(payOrderExecutor())
    }

    @JvmStatic
    fun tagsSchedulers() : Scheduler {
        return Schedulers.from(tagsExecutor())
    }

    @JvmStatic
    fun applicationSchedulers() : Scheduler {
       return Schedulers.from(applicationExecutor())
    }

    @JvmStatic
    fun bigPhotoSchedulers() : Scheduler {
       return Schedulers.from(bigPhotoExecutor())
    }

    @JvmStatic
    fun vipSchedulers() : Scheduler {
       return Schedulers.from(vipExecutor())
    }

    @JvmStatic
    fun dbSchedulers() : Scheduler {
       return Schedulers.from(dbExecutor())
    }

    @JvmStatic
    fun eventsSchedulers() : Scheduler {
        return Schedulers.from(eventsExecutor())
    }

    @JvmStatic
    fun momentsSchedulers() : Scheduler {
        return Schedulers.from(momentsExecutor())
    }

    @JvmStatic
    fun videoPlaySchedulers() : Scheduler {
        return Schedulers.from(videoPlayExecutor())
    }

    @JvmStatic
    fun albumSchedulers() : Scheduler {
        return Schedulers.from(albumExecutor())
    }

    @JvmStatic
    fun uploadSchedulers() : Scheduler {
        return Schedulers.from(uploadExecutor())
    }

    @JvmStatic
    fun hintSchedulers() : Scheduler {
        return Schedulers.from(hintExecutor())
    }

    @JvmStatic
    fun widgetSchedulers() : Scheduler {
        return Schedulers.from(widgetExecutor())
    }

    @JvmStatic
    fun aiSchedulers() : Scheduler {
        return Schedulers.from(aiExecutor())
    }

    @JvmStatic
    fun notificationSchedulers() : Scheduler {
        return Schedulers.from(notificationExecutor())
    }

    @JvmStatic
    fun timelineSchedulers() : Scheduler {
        return Schedulers.from(timelineExecutor())
    }

    /**
     * 通过[key]自定义一个通用线程池，类型为cached
     */
    @JvmStatic
    fun cachedSchedulers(key : String) : Scheduler {
        return Schedulers.from(cachedExecutor(key))
    }

    /**
     * 通过[key]自定义一个通用线程池，类型为fixedThreadPool
     */
    @JvmStatic
    fun fixedSchedulers(key : String, nThreads : Int = 3) : Scheduler {
        // Unlike fixedExecutor, this function has no @JvmOverloads, so Java callers must pass
        // nThreads explicitly; as there, the count only matters when the key has no pool yet.
        return Schedulers.from(fixedExecutor(key, nThreads))
    }

    @Deprecated("测试专用")
    @JvmStatic
    fun testSchedulers() : Scheduler {
        return Schedulers.from(testExecutor())
    }




    /**
     * There is one map per pool kind, so the same key given to cachedExecutor and fixedExecutor
     * yields two separate pools. Entries are never removed and nothing here shuts a pool down, so
     * each pool lives as long as this object.
     */
    private val cachedExecutorMap : HashMap<String, ExecutorService> = HashMap()
    private val fixedExecutorMap : HashMap<String, ExecutorService> = HashMap()
    private val customExecutorMap : HashMap<String, ExecutorService> = HashMap()

    @JvmStatic
    @Synchronized
    fun cachedExecutor(key : String) : ExecutorService {
        var executor = cachedExecutorMap[key]
        if(executor == null) {
            // Guava's ThreadFactoryBuilder treats the key as a String.format pattern filled with a
            // counter starting at zero, so album-pool-%d names threads album-pool-0, album-pool-1
            // and so on.
            executor = Executors.newCachedThreadPool(
                    ThreadFactoryBuilder().setNameFormat(key).build()
            )
            cachedExecutorMap[key] = executor
        }
        return executor
    }

    @JvmStatic
    @Synchronized
    @JvmOverloads
    fun fixedExecutor(key : String, nThreads : Int = 3) : ExecutorService {
        var executor = fixedExecutorMap[key]
        if(executor == null) {
            // A fixed pool grows to nThreads threads and then queues further tasks without limit,
            // so a slow task delays the rest of that key's work rather than adding threads.
            executor = Executors.newFixedThreadPool(
                    nThreads,
                    ThreadFactoryBuilder().setNameFormat(key).build()
            )
            fixedExecutorMap[key] = executor
        }
        return executor
    }

    /**
     * With the default core size of zero and an unbounded queue, ThreadPoolExecutor still starts
     * one thread when a task is queued and none is running, so tasks would run one at a time.
     */
    @JvmStatic
    @Synchronized
    private fun customExecutor(
            key : String,
            nThreads : Int = 0,
            maximumPoolSize : Int = 20,
            keepAliveTime : Long = 30L,
            unit : TimeUnit = TimeUnit.SECONDS
    ) : ExecutorService {
        var executor = customExecutorMap[key]
        if(executor == null) {
            // The LinkedBlockingQueue has no capacity bound, so once corePoolSize threads exist
            // every further task is queued. ThreadPoolExecutor adds threads above the core only
            // when an offer to the queue fails, which this queue never does, so the delete-task
            // pool holds at most ten threads. The keep-alive applies only to threads above the
            // core, since core threads do not time out by default.
            executor = ThreadPoolExecutor(
                    nThreads,
                    maximumPoolSize,
                    keepAliveTime,
                    unit,
                    LinkedBlockingQueue<Runnable>(),
                    ThreadFactoryBuilder().setNameFormat(key).build()
            )
            customExecutorMap[key] = executor
        }
        return executor
    }



    /**
     * Each constant is both a map key and a thread name pattern whose %d is replaced by the thread
     * counter. A pattern without %d would give every thread in its pool the same name.
     */
    private const val OTHER = "other-pool-%d"
    private const val TIMELINE_VIDEO = "timeline-video-pool-%d"
    private const val TEMPLATE = "template-pool-%d"
    private const val DELETE_TASK = "delete-task-pool-%d"
    private const val DIARY = "diary-pool-%d"
    private const val PHOTO_PICKER = "photo-picker-pool-%d"
    private const val URI = "uri-pool-%d"
    private const val SETTINGS = "settings-pool-%d"
    private const val SHARE = "share-pool-%d"
    private const val SOCIAL = "social-pool-%d"
    private const val FEEDBACK = "feedback-pool-%d"
    private const val LETTER = "letter-pool-%d"
    private const val STICKER = "sticker-pool-%d"
    private const val WEB = "web-pool-%d"
    private const val PAY_ORDER = "pay-order-pool-%d"
    private const val COUPONS = "coupons-pool-%d"
    private const val EVENTS = "events-pool-%d"
    private const val APPLICATION = "application-pool-%d"
    private const val VIP = "vip-pool-%d"
    private const val BIG_PHOTO = "big-photo-pool-%d"
    private const val MOMENTS = "moments-pool-%d"
    private const val VIDEO_PLAY = "video-play-pool-%d"
    private const val DB = "db-pool-%d"
    private const val UPLOAD = "upload-pool-%d"
    private const val ALBUM = "album-pool-%d"
    private const val TAGS = "tags-pool-%d"
    private const val HINT = "hint-pool-%d"
    private const val TIMELINE = "timeline-pool-%d"
    private const val NOTIFICATION = "notification-pool-%d"
    private const val WIDGET = "widget-pool-%d"
    private const val AI = "ai-pool-%d"
    private const val TEST = "test-pool-%d"

}
