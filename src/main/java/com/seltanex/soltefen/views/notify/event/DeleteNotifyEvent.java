/*
 * Event that carries the id of one notification to delete.
 */
package com.seltanex.soltefen.views.notify.event;

public class DeleteNotifyEvent {
    public String notifyId;

    public DeleteNotifyEvent(String id) {
        this.notifyId = id;
    }
}
