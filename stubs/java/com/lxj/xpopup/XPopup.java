// Stand-in for com.lxj.xpopup.XPopup (XPopup; not served): the builder of popups.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true;
        private boolean hasNavigationBar = true;
        private XPopupCallback popupCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder hasNavigationBar(boolean hasNavigationBar) {
            this.hasNavigationBar = hasNavigationBar;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback popupCallback) {
            this.popupCallback = popupCallback;
            return this;
        }

        public LoadingPopupView asLoading(CharSequence title, int bindLayoutId, LoadingPopupView.Style style) {
            LoadingPopupView popupView = new LoadingPopupView(context, bindLayoutId, style).setTitle(title);
            popupView.setup(hasShadowBg, hasNavigationBar, popupCallback);
            return popupView;
        }
    }
}
