/*
 * Holds only the id of a baby whose purchase is still in progress.
 */
package com.seltanex.soltefen.views.VideoSpace.models;

public class PurchaseProcessingEvent {
    public long babyId;

    public PurchaseProcessingEvent(long baby_id) {
        babyId = baby_id;
    }
}
