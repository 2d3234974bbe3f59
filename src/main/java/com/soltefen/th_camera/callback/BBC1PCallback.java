package com.soltefen.th_camera.callback;

/**
 * A callback with one result.
 */
public interface BBC1PCallback<T> {
    void onBBC1PCallback(T t);
}
