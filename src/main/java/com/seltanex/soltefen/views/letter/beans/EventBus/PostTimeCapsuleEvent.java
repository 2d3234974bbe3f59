/*
 * Event object that carries the time capsule being posted.
 */
package com.seltanex.soltefen.views.letter.beans.EventBus;

import com.seltanex.soltefen.models.TimeCapsule;

public class PostTimeCapsuleEvent {
    public TimeCapsule tc;

    public PostTimeCapsuleEvent(TimeCapsule tc){
        this.tc = tc;
    }
}
