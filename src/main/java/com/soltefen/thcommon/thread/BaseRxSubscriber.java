package com.soltefen.thcommon.thread;

import rx.Subscriber;

/**
 * A subscriber that needs no overrides: completion and items are ignored unless a subclass
 * handles them, and errors are printed instead of crashing with OnErrorNotImplementedException.
 */
public class BaseRxSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(T t) {
    }
}
