/*
 * Allows one reserved task per generation and cancels pending or running work by bumping the
 * generation. Wrapped tasks run one at a time under executionLock. Each running thread records its
 * generation so code inside can poll isCurrentWorker, and control clears that record during an
 * operation.
 */
package com.seltanex.soltefen.uploader.helpers;

public final class UploadWorkGate {
    private final Object executionLock = new Object();
    private final ThreadLocal<Long> running = new ThreadLocal<>();
    private long generation;
    /**
     * -1 means nothing is reserved, and a value equal to generation means this generation already
     * has a task.
     */
    private long reserved = -1;

    public synchronized void invalidate() {
        generation++;
        reserved = -1;
    }

    public synchronized long generation() {
        return generation;
    }

    public synchronized boolean isCurrent(long observed) {
        return generation == observed;
    }

    public boolean isCurrentWorker() {
        Long observed = running.get();
        return observed == null || isCurrent(observed);
    }

    public void control(Runnable operation) {
        Long previous = running.get();
        running.remove();
        try {
            operation.run();
        } finally {
            if (previous != null) running.set(previous);
        }
    }

    public synchronized Runnable reserve(Runnable task) {
        // Returns null for a null task or a second reserve in the same generation. After
        // invalidate moves the generation from 3 to 4, one reserve succeeds again.
        if (task == null || reserved == generation) return null;
        long observedGeneration = generation;
        reserved = observedGeneration;
        return () -> {
            synchronized (executionLock) {
                if (!isCurrent(observedGeneration)) return;
                running.set(observedGeneration);
                try {
                    if (isCurrent(observedGeneration)) {
                        task.run();
                    }
                } finally {
                    running.remove();
                    synchronized (this) {
                        // Frees the slot only if no invalidate or later reservation has replaced
                        // it.
                        if (reserved == observedGeneration) {
                            reserved = -1;
                        }
                    }
                }
            }
        };
    }
}
