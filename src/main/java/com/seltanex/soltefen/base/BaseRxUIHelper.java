package com.seltanex.soltefen.base;

import org.greenrobot.eventbus.EventBus;

/**
 * A UI helper that listens to the EventBus from its creation to destory(), and loads its data
 * in the background: backgroundGetData, then onBackgroundGetDataDone (or the exception).
 */
public abstract class BaseRxUIHelper<T, D> extends BaseUIHelper<T> {

    public BaseRxUIHelper(T ui) {
        super(ui);
        EventBus.getDefault().register(this);
    }

    public abstract D backgroundGetData();

    public abstract void onBackgroundGetDataDone(D data);

    public void onBackgroundGetDataException(String exceptionMsg) {
    }

    @Override
    public void destory() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.destory();
    }
}
