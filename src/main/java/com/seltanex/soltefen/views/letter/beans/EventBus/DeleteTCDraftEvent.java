/*
 * Event object that carries the draft time capsule to delete.
 */
package com.seltanex.soltefen.views.letter.beans.EventBus;

import com.seltanex.soltefen.models.TimeCapsule;

public class DeleteTCDraftEvent {

    public TimeCapsule tc;

    public DeleteTCDraftEvent(TimeCapsule tc) {
        this.tc = tc;
    }
}
