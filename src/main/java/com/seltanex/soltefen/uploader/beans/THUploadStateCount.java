/*
 * Tallies upload tasks into error, waiting and done counters held in AtomicIntegers. addTask sorts
 * a task by its current state, restartTask moves all errors back to waiting, and the min methods
 * undo single additions without going below zero. set shares the counter objects of another
 * instance instead of copying their values, so later changes through either instance are seen by
 * both.
 */
package com.seltanex.soltefen.uploader.beans;

import java.util.concurrent.atomic.AtomicInteger;

public class THUploadStateCount {
    public AtomicInteger errorCount = new AtomicInteger(0);
    public AtomicInteger waitCount = new AtomicInteger(0);
    public AtomicInteger doneCount = new AtomicInteger(0);

    public THUploadStateCount() {
    }

    public void addWaitCount() {
        waitCount.getAndIncrement();
    }

    public void addErrorCount() {
        errorCount.getAndIncrement();
    }

    public void addDoneCount() {
        doneCount.getAndIncrement();
    }

    public void minWaitCount() {
        // Never goes below 0, so an extra call leaves 0 rather than -1.
        int current;
        do {
            current = waitCount.get();
        } while(!waitCount.compareAndSet(current, current > 0 ? current - 1 : 0));
    }

    /**
     * Decrement and clamp are two separate steps here, unlike the single compare-and-set loop in
     * minWaitCount.
     */
    public void minErrorCount() {
        errorCount.getAndDecrement();
        if(errorCount.get() < 0) {
            errorCount.set(0);
        }
    }

    public void minDoneCount() {
        doneCount.getAndDecrement();
        if(doneCount.get() < 0) {
            doneCount.set(0);
        }
    }

    public void clearErrorCount() {
        errorCount.set(0);
    }

    public void addTask(THUploadTask task) {
        switch(task.getState()) {
            case THUploadTask.UPLOAD_TASK_STATE_TH_DONE:
                addDoneCount();
                break;
            case THUploadTask.UPLOAD_TASK_STATE_DELETE:
                break;
            case THUploadTask.UPLOAD_TASK_STATE_DEFAULT:
            case THUploadTask.UPLOAD_TASK_STATE_PREPARE:
            // Plain DONE counts as waiting; only TH_DONE is counted as done.
            case THUploadTask.UPLOAD_TASK_STATE_DONE:
            case THUploadTask.UPLOAD_TASK_STATE_UPLOADING:
            case THUploadTask.UPLOAD_TASK_STATE_WAIT:
                addWaitCount();
                break;
            default:
                // Any other state that is not an error state is not counted at all.
                if(task.isErrorState()) {
                    addErrorCount();
                }
        }
    }

    public int getWaitCount() {
        if(waitCount.get() < 0)
            return 0;
        return waitCount.get();
    }

    public int getErrorCount() {
        int count = waitCount.get();
        if(count < 0) {
            // A negative wait count is taken off the errors, e.g. 3 errors and a wait count of -1
            // give 2.
            return errorCount.get() + count;
        }
        return errorCount.get();
    }

    public int getDoneCount() {
        return doneCount.get();
    }

    public int getTotalCount() {
        // Built from the adjusted getters, so it can differ from getUnuploadedCount plus done.
        return getErrorCount() + getWaitCount() + getDoneCount();
    }

    public int getUnuploadedCount() {
        // Uses the raw counter values, unlike getErrorCount and getWaitCount.
        return errorCount.get() + waitCount.get();
    }

    public boolean hasUnuploadedTask() {
        return getUnuploadedCount() > 0;
    }

    public void reset() {
        errorCount.set(0);
        waitCount.set(0);
        doneCount.set(0);
    }

    public void set(THUploadStateCount stateCount) {
        this.errorCount = stateCount.errorCount;
        this.waitCount = stateCount.waitCount;
        this.doneCount = stateCount.doneCount;
    }

    public void restartTask() {
        // Example: 2 errors and 3 waiting become 0 errors and 5 waiting.
        int errors = errorCount.getAndSet(0);
        if(errors > 0) {
            waitCount.addAndGet(errors);
        }
    }
}
