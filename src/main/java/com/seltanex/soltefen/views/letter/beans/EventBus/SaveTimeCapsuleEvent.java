/*
 * Event object that carries the time capsule being saved.
 */
package com.seltanex.soltefen.views.letter.beans.EventBus;

import com.seltanex.soltefen.models.TimeCapsule;

public class SaveTimeCapsuleEvent {
    public TimeCapsule tc;

    public SaveTimeCapsuleEvent(TimeCapsule tc){
        this.tc = tc;
    }
}
