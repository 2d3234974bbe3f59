/*
 * Event object carrying whether the VIP page MV should be visible.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.event;

/**
 *  控制VIP页面的 MV是否可见
 */

public class VipPageMvVisibleEvent {
    public boolean mvVisible;
    public VipPageMvVisibleEvent(boolean mvVisible){
        this.mvVisible = mvVisible;
    }
}
