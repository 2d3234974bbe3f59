/*
 * Carries a single integer count to whoever receives this object.
 */
package com.seltanex.soltefen.views.pig2019.timeline.album.event;

public class ChatNewMsgEvent {
    public int count;

    public ChatNewMsgEvent(int count){
        this.count = count;
    }
}
