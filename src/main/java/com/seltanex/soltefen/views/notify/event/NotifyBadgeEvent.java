/*
 * Event with no fields, so its type alone is the whole signal.
 */
package com.seltanex.soltefen.views.notify.event;

/**
 * 通知页面告知badge数量变化Event
 */

public class NotifyBadgeEvent {

    public NotifyBadgeEvent(){

    }
}
