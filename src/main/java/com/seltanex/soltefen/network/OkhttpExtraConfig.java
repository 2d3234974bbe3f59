/*
 * Supplies extra interceptors, separate bot interceptors and an event listener for building an
 * OkHttp client.
 */
package com.seltanex.soltefen.network;

import java.util.List;

import okhttp3.EventListener;
import okhttp3.Interceptor;

/**
 * 自定义okhttp配置
 */
public interface OkhttpExtraConfig {
    List<Interceptor> getExtraInterceptor();
    List<Interceptor> getExtraBotInterceptor();
    EventListener getEventListener();
}
