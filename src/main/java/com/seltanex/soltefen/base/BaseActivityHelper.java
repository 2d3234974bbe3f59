package com.seltanex.soltefen.base;

import android.app.Activity;

/**
 * A helper that works for one screen: it holds the screen until onDestroy.
 */
public class BaseActivityHelper<T> {

    protected T mActivity;

    public BaseActivityHelper(T activity) {
        mActivity = activity;
    }

    /** The screen as an Activity, null after onDestroy or when it is none. */
    public Activity getActivity() {
        return mActivity instanceof Activity ? (Activity) mActivity : null;
    }

    public void onDestroy() {
        mActivity = null;
    }
}
