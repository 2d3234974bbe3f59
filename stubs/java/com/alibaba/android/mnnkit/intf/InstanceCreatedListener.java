// Stand-in for com.alibaba.android.mnnkit.intf.InstanceCreatedListener (MNNKit, native; not served).
package com.alibaba.android.mnnkit.intf;

public interface InstanceCreatedListener<T> {
    void onSucceeded(T instance);

    void onFailed(int code, Error error);
}
