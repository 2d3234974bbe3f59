/*
 * Event object carrying one flag; the no-argument constructor sets isInvoke to true.
 */
package com.seltanex.soltefen.views.pig2019.events;

public class ChatBadgeEvent {

    public ChatBadgeEvent(){
        isInvoke = true;
    }

    public ChatBadgeEvent(boolean isInvoke){
        this.isInvoke = isInvoke;
    }

    public boolean isInvoke;
}
