/*
 * Event object carrying a single babyId value, set at construction.
 */
package com.seltanex.soltefen.views.pig2019.events;

public class SpaceFullLongBeforeEvent {

    public long babyId;

    public SpaceFullLongBeforeEvent(long babyId){
        this.babyId = babyId;
    }
}
