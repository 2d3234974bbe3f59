// Stand-in for com.lxj.xpopup.core.BasePopupView (XPopup): a view shown over the activity in a dialog window.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {

    protected boolean hasShadowBg = true;
    protected boolean hasNavigationBar = true;
    protected XPopupCallback popupCallback;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    public void setHasShadowBg(boolean hasShadowBg) {
        this.hasShadowBg = hasShadowBg;
    }

    public void setHasNavigationBar(boolean hasNavigationBar) {
        this.hasNavigationBar = hasNavigationBar;
    }

    public void setPopupCallback(XPopupCallback popupCallback) {
        this.popupCallback = popupCallback;
    }

    /** Builds the popup's content once, before the first show. */
    protected void onCreate() {
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (!created) {
            created = true;
            onCreate();
            if (popupCallback != null) popupCallback.onCreated(this);
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (popupCallback == null || !popupCallback.onBackPressed(this)) {
                        dismiss();
                    }
                    return true;
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            });
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (!hasShadowBg) {
                    window.setDimAmount(0f);
                }
            }
        }
        if (popupCallback != null) popupCallback.beforeShow(this);
        dialog.show();
        if (popupCallback != null) popupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        if (popupCallback != null) popupCallback.beforeDismiss(this);
        dialog.dismiss();
        if (popupCallback != null) popupCallback.onDismiss(this);
    }
}
