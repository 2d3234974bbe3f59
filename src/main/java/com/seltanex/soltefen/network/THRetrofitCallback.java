/*
 * Adapts a Retrofit callback to THDataCallback, holding the target through either a soft reference
 * or a strong field. Successful responses deliver code and body, unsuccessful ones deliver the
 * code and a parsed ServerError, and failures deliver code 0. The strong reference is cleared
 * after either path.
 */
package com.seltanex.soltefen.network;

import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.widgets.THToast;

import java.lang.ref.SoftReference;

import velvenor.freedom.tools.LogHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class THRetrofitCallback<T> implements Callback<T> {
    /**
     * The target can be collected under memory pressure; the response is then only logged.
     */
    private SoftReference<THDataCallback<T>> mCallback;
    private THDataCallback<T> mNotSafeCallback;

    public THRetrofitCallback(THDataCallback<T> callback) {
        this(true, callback);
    }

    /**
     * @param isSafe 表示是否使用软引用
     */
    public THRetrofitCallback(boolean isSafe, THDataCallback<T> callback) {
        if (isSafe) {
            mCallback = new SoftReference<>(callback);
        } else {
            mNotSafeCallback = callback;
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (this.getCallback() != null && response != null) {
            if (response.isSuccessful()) {
                this.getCallback().dataLoadSuccess(response.code(), response.body());
            } else {
                this.getCallback().dataLoadFail(response.code(), THNetworkHelper.getServerError(response));
            }
        } else {
            LogHelper.e("H2c", "请求回调丢失了....:" + response);
        }
        recycle();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        // 包含Cancel和UnknownHostException
        if (THRetrofitCallback.this.getCallback() != null) {
            // Code 0 is used because no HTTP response exists.
            this.getCallback().dataLoadFail(0, new ServerError(t));
        }
        THToast.debugShow(t.getMessage());
        recycle();
    }

    public THDataCallback<T> getCallback() {
        if (mNotSafeCallback != null) {
            return mNotSafeCallback;
        }
        if (mCallback != null) {
            return mCallback.get();
        }
        return null;
    }

    /**
     * Clears only the strong reference; a soft-referenced callback is left to the garbage
     * collector.
     */
    public void recycle() {
        if (mNotSafeCallback != null) {
            mNotSafeCallback = null;
        }
    }
}
