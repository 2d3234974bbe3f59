// Stand-in for com.lxj.xpopup.impl.LoadingPopupView (XPopup; not served): a popup of the given layout with a spinner and the tips text.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {

    public enum Style {
        Spinner, ProgressBar
    }

    private final int layoutId;
    private final Style style;
    private CharSequence title;

    public LoadingPopupView(Context context, int layoutId, Style style) {
        super(context);
        this.layoutId = layoutId;
        this.style = style;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate() {
        View content = layoutId != 0 ? LayoutInflater.from(getContext()).inflate(layoutId, this, false) : null;
        if (content != null) {
            addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (find(content, ProgressBar.class) == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            progressBar.setIndeterminate(true);
            addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = find(content, TextView.class);
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (view == null) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
