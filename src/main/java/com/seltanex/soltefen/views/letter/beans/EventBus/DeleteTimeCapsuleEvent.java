/*
 * Event object that carries the time capsule to delete; the constructor stores whatever it is
 * given.
 */
package com.seltanex.soltefen.views.letter.beans.EventBus;

import com.seltanex.soltefen.models.TimeCapsule;

public class DeleteTimeCapsuleEvent {
    public TimeCapsule tc;

    public DeleteTimeCapsuleEvent(TimeCapsule tc){
        this.tc = tc;
    }
}
