/*
 * Holds a selected count, fixed at construction, for passing around as an event object.
 */
package com.seltanex.soltefen.views.VideoSpace.dataModel.eventbus;

public class VIPSelectBabyEvent {
    public int selectedCount;

    public VIPSelectBabyEvent(int selectedCount) {
        this.selectedCount = selectedCount;
    }
}
