/*
 * Turns successive taps on a view into single or double clicks using the time of the last recorded
 * tap, so the first tap of a pair still fires onOnceClick before the second fires onDoubleClick.
 */
package com.seltanex.soltefen.base.listener;

import android.view.View;

/**
 * 区分单击与快速双击：两次点击间隔小于 PRESS_DISTANCE 毫秒时调用 onDoubleClick，否则调用 onOnceClick
 */
public class DoubleClickListener implements View.OnClickListener {
    private Long latestClickTime;
    private final static int PRESS_DISTANCE = 250;
    private final DoubleTapCallback callback;

    public DoubleClickListener(DoubleTapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        //连击保护
        if (latestClickTime != null && (System.currentTimeMillis() - latestClickTime) < PRESS_DISTANCE) {
            // Clearing the time means a third quick tap starts a new pair instead of counting as
            // another double.
            latestClickTime = null;
        } else {
            latestClickTime = System.currentTimeMillis();
        }
        if(callback!=null){
            if(latestClickTime != null){
                callback.onOnceClick(v);
            }else{
                callback.onDoubleClick(v);
            }
        }
    }

    public interface DoubleTapCallback {
        void onDoubleClick(View v);
        void onOnceClick(View v);
    }
}
