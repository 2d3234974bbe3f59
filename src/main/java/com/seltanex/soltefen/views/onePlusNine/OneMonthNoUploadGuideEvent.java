/*
 * Holds a single baby id, set once by the constructor.
 */
package com.seltanex.soltefen.views.onePlusNine;

public class OneMonthNoUploadGuideEvent {
    public long babyId;

    public OneMonthNoUploadGuideEvent(long bId) {
        babyId = bId;
    }
}
