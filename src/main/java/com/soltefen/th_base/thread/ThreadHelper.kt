/*
 * Sends Runnables and suspend actions to the main thread, the IO and Default dispatchers, a new
 * single thread, or one of two lazily built fixed pools. Every launch goes through GlobalScope, so
 * no caller lifecycle cancels these jobs. runOnIdle gives one OnceRunnable to two paths: a delayed
 * post through DebounceExecutor, and an idle handler on the calling thread's queue that cancels
 * that post when it fires.
 */
package com.soltefen.th_base.thread

import android.os.Looper
import android.os.MessageQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.newSingleThreadContext
import kotlin.jvm.JvmStatic

/**
 * 所有线程相关都收纳到这里来
 */
class ThreadHelper {
    companion object {

        /**
         * 在UI线程执行操作(立刻)
         */
        @JvmStatic
        fun runOnUI(runnable: Runnable) {
            // When the caller is already on the main looper, the runnable runs synchronously
            // before runOnUI returns. Otherwise it is launched on Dispatchers.Main and runs later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run()
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    runnable.run()
                }
            }
        }

        /**
         * 在UI线程执行操作(延迟)
         */
        @JvmStatic
        fun postOnUIDelayed(runnable: Runnable, durationMS: Int): DebounceExecutor {
            // The executor is returned so that callers can call cancel() on the pending run, as
            // runOnIdle does.
            val debounceExecutor = DebounceExecutor(durationMS)
            debounceExecutor.execute {
                // Routing through runOnUI puts the runnable on the main thread, whatever thread
                // the executor calls back on.
                runOnUI(runnable)
            }
            return debounceExecutor
        }


        /**
         * 在IO线程执行操作(立刻)
         */
        @JvmStatic
        fun runOnIO(runnable: Runnable) {
            GlobalScope.launch(Dispatchers.IO) {
                runnable.run()
            }
        }

        /**
         * 在后台(非IO线程池)执行操作(立刻)
         */
        @JvmStatic
        fun runOnBG(runnable: Runnable) {
            GlobalScope.launch(Dispatchers.Default) {
                runnable.run()
            }
        }

        /**
         * 在指定名称的线程执行操作(立刻)
         */
        @JvmStatic
        fun runOnNewThread(threadName: String?, runnable: Runnable) {
            // A null name falls back to the current time in milliseconds as a string. Each call
            // creates its own single-thread dispatcher.
            val dispatcher = newSingleThreadContext(threadName ?: "${System.currentTimeMillis()}")
            // invokeOnCompletion closes the dispatcher when the job ends, which releases the
            // thread created for this one call.
            GlobalScope.launch(dispatcher) {
                runnable.run()
            }.invokeOnCompletion { dispatcher.close() }
        }


        /**
         * 在UI线程执行未处理空闲(立刻)
         * 默认情况下有1s的延迟等待
         */
        @JvmStatic
        fun runOnIdle(runnable: Runnable) {
            runOnIdle(runnable, 1000L)
        }

        /**
         * 在UI线程执行未处理空闲(立刻)
         */
        @JvmStatic
        fun runOnIdle(runnable: Runnable, limitProcessTimeMS: Long) {
            val onceRunnable = OnceRunnable(runnable, limitProcessTimeMS)
            // The delay comes from onceRunnable.getDelayTimeMS(), and toInt() wraps any Long above
            // Int.MAX_VALUE.
            val debounceExecutor = postOnUIDelayed(Runnable { onceRunnable.run() }, onceRunnable.getDelayTimeMS().toInt())
            // Looper.myQueue() belongs to the calling thread, so the caller must be on a Looper
            // thread. The handler fires the next time that queue goes idle.
            Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
                override fun queueIdle(): Boolean {
                    // The delayed post is cancelled before the runnable runs here.
                    debounceExecutor.cancel()
                    Looper.myQueue().removeIdleHandler(this)
                    onceRunnable.run()
                    // Returning false makes the queue drop this handler, as does the removal
                    // above.
                    return false
                }
            })
        }



        /**
         * 不要使用此字段，可能会造成线程池阻塞
         * 线程池, 10个线程
         */
        @Deprecated(message = "可能会造成线程池阻塞，推荐使用Dispatches.IO", replaceWith = ReplaceWith("Dispatchers.IO", "kotlinx.coroutines.*"))
        @JvmStatic
        val primaryPoolDispatcher by lazy {
            // The pool starts on first access, and nothing in this class ever closes it.
            newFixedThreadPoolContext(10, "Primary-pool")
        }

        /**
         * 不要使用此字段，可能会造成线程池阻塞
         * 线程池, 5个线程
         */
        @Deprecated(message = "可能会造成线程池阻塞，推荐使用Dispatches.IO", replaceWith = ReplaceWith("Dispatchers.IO", "kotlinx.coroutines.*"))
        @JvmStatic
        val secondaryPoolDispatcher by lazy {
            newFixedThreadPoolContext(5, "Secondary-pool")
        }


        /**
         * 在IO线程执行操作(立刻)(线程池, 10个线程)
         */
        @Deprecated(message = "可能会造成线程池阻塞，推荐使用runOnIO()", replaceWith = ReplaceWith("runOnIO"))
        @JvmStatic
        fun runOnPool(runnable: Runnable) {
            GlobalScope.launch(primaryPoolDispatcher) {
                runnable.run()
            }
        }

        /**
         * 在IO线程执行操作(立刻)(协程,线程池, 10个线程)
         */
        @JvmStatic
        fun runOnPoolWithSuspend(action: suspend () -> Unit) {
            GlobalScope.launch(primaryPoolDispatcher) {
                // While action is suspended, it does not hold a pool thread.
                action()
            }
        }

        /**
         * 在IO线程执行操作(立刻)(线程池, 5个线程)
         */
        @JvmStatic
        fun runOnSecondaryPool(runnable: Runnable) {
            // This shares the 5-thread secondary pool with runOnSecondaryPoolWithSuspend.
            GlobalScope.launch(secondaryPoolDispatcher) {
                runnable.run()
            }
        }

        /**
         * 在IO线程执行操作(立刻)(协程,线程池, 5个线程)
         */
        @JvmStatic
        fun runOnSecondaryPoolWithSuspend(action: suspend () -> Unit) {
            GlobalScope.launch(secondaryPoolDispatcher) {
                action()
            }
        }
    }
}
