package com.seltanex.soltefen.widgets.webview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.seltanex.soltefen.helper.DeviceUtils;

/**
 * A WebView with a thin loading bar along its top edge. The bar follows the page's progress and
 * hides at 100. A WebChromeClient set from outside replaces the one that drives the bar.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgressDrawable(new ClipDrawable(new ColorDrawable(Color.parseColor("#70C4FF")), Gravity.START, ClipDrawable.HORIZONTAL));
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(2), 0, 0));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Shows the bar at the given percentage; 100 or more hides it.
     */
    public void setProgress(int progress) {
        if (progress >= 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        }
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
}
