package com.soltefen.thcommon.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A chrome client that plays web videos full screen: the page's custom view is laid over the
 * activity's content (web view hidden, status bar off, landscape) until the page or
 * hideCustomView ends it. The openFileChooser forms are the ones old WebViews called; here they
 * cancel, subclasses that pick files override them.
 */
public class THWebChromeClient extends WebChromeClient {
    private final Activity activity;
    private final WebView webView;
    private FrameLayout fullScreenContainer;
    private View customView;
    private CustomViewCallback customViewCallback;
    private int originalOrientation;

    public THWebChromeClient(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (uploadMsg != null) {
            uploadMsg.onReceiveValue(null);
        }
    }

    /**
     * @return whether a video is showing full screen
     */
    public boolean isVideoFullScreenPlaying() {
        return customView != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        if (activity == null) return;
        originalOrientation = activity.getRequestedOrientation();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        fullScreenContainer = new FrameLayout(activity);
        fullScreenContainer.setBackgroundColor(Color.BLACK);
        fullScreenContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(fullScreenContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customView = view;
        customViewCallback = callback;
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        hideCustomView();
    }

    /**
     * Leaves full screen: removes the video view, shows the web view again and restores the
     * window and orientation. Nothing happens when no video is full screen.
     */
    public void hideCustomView() {
        if (customView == null) return;
        if (activity != null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.removeView(fullScreenContainer);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(originalOrientation);
        }
        fullScreenContainer = null;
        customView = null;
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
        CustomViewCallback callback = customViewCallback;
        customViewCallback = null;
        if (callback != null) {
            callback.onCustomViewHidden();
        }
    }
}
