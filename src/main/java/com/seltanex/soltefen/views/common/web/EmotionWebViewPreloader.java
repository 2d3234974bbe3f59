package com.seltanex.soltefen.views.common.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads the sticker-list page once in an off-screen WebView, so the page and its files are in the
 * WebView cache when the user opens it.
 */
public class EmotionWebViewPreloader {
    private static volatile EmotionWebViewPreloader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebView webView;
    /**
     * The url and baby info of the last preload; the same pair is not loaded again.
     */
    private String loadedKey;

    public static EmotionWebViewPreloader getInstance() {
        if (instance == null) {
            synchronized (EmotionWebViewPreloader.class) {
                if (instance == null) {
                    instance = new EmotionWebViewPreloader();
                }
            }
        }
        return instance;
    }

    private EmotionWebViewPreloader() {
    }

    /**
     * May be called from any thread; the WebView is made and loaded on the main thread.
     */
    public void preload(final Context context, final String url, final String babyInfo) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        mainHandler.post(() -> load(context.getApplicationContext(), url, babyInfo));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void load(Context context, String url, String babyInfo) {
        String key = url + "|" + babyInfo;
        if (key.equals(loadedKey)) {
            return;
        }
        loadedKey = key;
        if (webView == null) {
            webView = new WebView(context);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.setWebViewClient(new WebViewClient());
        }
        webView.loadUrl(url);
    }
}
