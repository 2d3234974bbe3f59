// Stand-in for com.danikula.videocache.HttpProxyCacheServer (AndroidVideoCache; not served): no local caching proxy; getProxyUrl hands back the original URL, so videos stream directly.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
