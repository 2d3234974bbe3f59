/*
 * Carries the baby id switched to; null leaves babyId at zero.
 */
package com.seltanex.soltefen.models.event;

public class BabySwitchEvent {

    public long babyId;

    public BabySwitchEvent(Long babyId) {
        if(babyId == null) {
            return;
        }
        this.babyId = babyId;
    }

}
