package com.seltanex.soltefen.base;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A ThreadFactory whose threads get names from a pattern (with %d for a running number) and can be
 * daemon threads. Built with Builder.
 */
public class BasicThreadFactory implements ThreadFactory {

    private final ThreadFactory mWrapped = Executors.defaultThreadFactory();
    private final AtomicLong mCount = new AtomicLong();
    private final String mNamingPattern;
    private final Boolean mDaemon;

    private BasicThreadFactory(Builder builder) {
        mNamingPattern = builder.namingPattern;
        mDaemon = builder.daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = mWrapped.newThread(runnable);
        if (mNamingPattern != null) {
            thread.setName(String.format(mNamingPattern, mCount.incrementAndGet()));
        }
        if (mDaemon != null) {
            thread.setDaemon(mDaemon);
        }
        return thread;
    }

    public static class Builder {
        private String namingPattern;
        private Boolean daemon;

        public Builder namingPattern(String pattern) {
            this.namingPattern = pattern;
            return this;
        }

        public Builder daemon(boolean daemon) {
            this.daemon = daemon;
            return this;
        }

        public BasicThreadFactory build() {
            return new BasicThreadFactory(this);
        }
    }
}
