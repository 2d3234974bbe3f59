package com.seltanex.soltefen.base;

import java.lang.ref.WeakReference;

/**
 * Presenter/helper working for one screen (the UI). The UI is held weakly, so a helper that
 * outlives its screen does not keep it; getUI() is null then.
 */
public class BaseUIHelper<T> {

    private WeakReference<T> mUI;

    public BaseUIHelper(T ui) {
        mUI = new WeakReference<>(ui);
    }

    public T getUI() {
        return mUI == null ? null : mUI.get();
    }

    /**
     * The screen is closing: the helper lets it go.
     */
    public void destory() {
        if (mUI != null) {
            mUI.clear();
        }
    }
}
