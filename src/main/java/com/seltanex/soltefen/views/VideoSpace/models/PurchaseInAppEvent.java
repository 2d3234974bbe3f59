/*
 * Event payload that carries a single baby id, set in the constructor.
 */
package com.seltanex.soltefen.views.VideoSpace.models;

public class PurchaseInAppEvent {
    public long babyId;

    public PurchaseInAppEvent(long babyId) {
        this.babyId = babyId;
    }
}
