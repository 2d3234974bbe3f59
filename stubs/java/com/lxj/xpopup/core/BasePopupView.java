// Stand-in for com.lxj.xpopup.core.BasePopupView (XPopup; not served): a view shown in a full-window dialog, reporting to an XPopupCallback.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

    public void setup(boolean hasShadowBg, boolean hasNavigationBar, XPopupCallback popupCallback) {
        this.hasShadowBg = hasShadowBg;
        this.hasNavigationBar = hasNavigationBar;
        this.popupCallback = popupCallback;
    }

    /** Builds the content the first time the popup is shown. */
    protected abstract void onCreate();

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
            dialog = new Dialog(getContext()) {
                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP && popupCallback != null) {
                        popupCallback.onClickOutside(BasePopupView.this);
                    }
                    return super.onTouchEvent(event);
                }

                @Override
                public boolean onKeyDown(int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && popupCallback != null
                            && popupCallback.onBackPressed(BasePopupView.this)) {
                        return true;
                    }
                    return super.onKeyDown(keyCode, event);
                }
            };
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(d -> {
                if (popupCallback != null) popupCallback.onDismiss(this);
            });
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (!hasShadowBg) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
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
    }
}
