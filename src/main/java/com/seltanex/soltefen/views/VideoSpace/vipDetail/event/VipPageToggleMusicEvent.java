/*
 * Event object carrying whether the VIP page MV music should play or stay muted.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.event;

/**
 *  控制VIP页面的 MV静音/播放
 */

public class VipPageToggleMusicEvent {
    public boolean enableMusic;
    public VipPageToggleMusicEvent(boolean enableMusic){
        this.enableMusic = enableMusic;
    }
}
