package com.seltanex.soltefen.uploader.helpers;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import velvenor.freedom.os.executor.ThreadFactoryHelper;

/**
 * The thread pools that run upload tasks.
 */
public class THUploadExecutors {

    /**
     * A pool of threadCount threads named namePrefix1, namePrefix2 ... Tasks past that wait in
     * an unbounded queue; idle threads stay alive.
     */
    public static ThreadPoolExecutor newDefaultThreadPool(int threadCount, String namePrefix) {
        return new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(), ThreadFactoryHelper.createThreadFactory(Thread.NORM_PRIORITY, namePrefix));
    }
}
