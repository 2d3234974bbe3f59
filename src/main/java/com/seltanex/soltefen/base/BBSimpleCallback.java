package com.seltanex.soltefen.base;

/**
 * One-shot callback with a single value; callers pass null when there is no result.
 */
public interface BBSimpleCallback<T> {

    void onCallback(T t);
}
