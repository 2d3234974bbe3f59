package com.seltanex.soltefen.base;

/**
 * Callback for local work (database reads, file work, dialogs). dataLoadSuccess hands over the
 * result and any extra values; dataLoadFail is optional and does nothing unless overridden.
 */
public interface DataCallback<T> {

    void dataLoadSuccess(T data, Object... parameters);

    default void dataLoadFail(Object... parameters) {
    }
}
