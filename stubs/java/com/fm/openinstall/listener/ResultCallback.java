// Stand-in for com.fm.openinstall.listener.ResultCallback (OpenInstall SDK; not served): the answer to a report; error is null on success.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.Error;

public interface ResultCallback<T> {
    void onResult(T data, Error error);
}
