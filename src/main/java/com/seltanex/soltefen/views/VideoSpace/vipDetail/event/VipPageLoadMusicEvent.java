/*
 * Event object carrying the music URL to load for the VIP page MV.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.event;

/**
 *  控制VIP页面的 MV音乐加载相关事件
 */

public class VipPageLoadMusicEvent {
    public String musicUrl;
    public VipPageLoadMusicEvent(String musicUrl){
        this.musicUrl = musicUrl;
    }
}
