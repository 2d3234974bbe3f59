package velvenor.freedom.os.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factories that name and prioritise their threads.
 */
public class ThreadFactoryHelper {

    /**
     * @param priority   the java.lang.Thread priority (1..10) of every thread made
     * @param namePrefix the names are namePrefix followed by 1, 2, 3 ...
     */
    public static ThreadFactory createThreadFactory(final int priority, final String namePrefix) {
        final AtomicInteger count = new AtomicInteger(1);
        return runnable -> {
            Thread thread = new Thread(runnable, namePrefix + count.getAndIncrement());
            thread.setDaemon(false);
            thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
            return thread;
        };
    }
}
