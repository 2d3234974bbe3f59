package com.seltanex.soltefen.base.activity;

import android.webkit.WebView;

import com.google.gson.Gson;
import com.seltanex.soltefen.base.activity.sns.SNSBaseActivity;

/**
 * Base of the in-app web pages: a screen that can also share to and sign in with Facebook and
 * Google (SNSBaseActivity) for what the page asks.
 */
public abstract class WebActivityBase extends SNSBaseActivity {

    protected WebView mWebView;
    protected final Gson mGson = new Gson();

    /**
     * Calls the page's JavaScript function with param as its argument, on the UI thread. The param
     * is placed as written (a JSON object literal), not as a string.
     */
    protected void callJs(final String function, final String param) {
        runOnUiThread(() -> {
            if (mWebView != null) {
                mWebView.loadUrl(String.format("javascript:%s(%s);", function, param));
            }
        });
    }

    /**
     * A call from the page: the app method name, its parameters, and the call id and JS callback
     * the answer goes to.
     */
    public static class InvokeInfo {
        public String id;
        public String name;
        public String callback;
        public Object[] params;
    }

    /**
     * The answer to a call that succeeded.
     */
    public static class InvokeResult {
        public String id;
        public Object data;

        public InvokeResult() {
        }

        public InvokeResult(String id, Object data) {
            this.id = id;
            this.data = data;
        }
    }

    /**
     * The answer to a call that failed.
     */
    public static class InvokeError {
        public String id;
        public String error;
        public String errorCode;
    }

    /**
     * An event the app sends to the page (App.DeviceCallback).
     */
    public static class EventResult {
        public String event;
        public Object data;
    }
}
