// Stand-in for com.lxj.xpopup.impl.LoadingPopupView (XPopup): a centred loading popup with an optional title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {

    public enum Style {
        Spinner, ProgressBar
    }

    private final int bindLayoutId;
    private Style loadingStyle = Style.Spinner;
    private CharSequence title;
    private TextView tvTitle;

    public LoadingPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public LoadingPopupView setStyle(Style style) {
        this.loadingStyle = style;
        return this;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    @Override
    protected void onCreate() {
        ViewGroup content;
        if (bindLayoutId != 0) {
            View view = LayoutInflater.from(getContext()).inflate(bindLayoutId, this, false);
            addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            content = view instanceof ViewGroup ? (ViewGroup) view : this;
        } else {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            content = box;
        }
        if (content.getChildCount() == 0) {
            ProgressBar progressBar = new ProgressBar(getContext());
            progressBar.setIndeterminate(true);
            content.addView(progressBar);
            tvTitle = new TextView(getContext());
            tvTitle.setGravity(Gravity.CENTER);
            content.addView(tvTitle);
        }
        setTitle(title);
    }
}
