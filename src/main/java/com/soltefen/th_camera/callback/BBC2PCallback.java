package com.soltefen.th_camera.callback;

/**
 * A callback with two results.
 */
public abstract class BBC2PCallback<T, S> {
    public abstract void onBBC2PCallback(T t, S s);
}
