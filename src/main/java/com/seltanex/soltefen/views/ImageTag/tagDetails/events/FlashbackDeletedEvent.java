/*
 * Holds the Long id of a deleted flashback as a plain event object.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails.events;

public class FlashbackDeletedEvent {

    public Long id;

    public FlashbackDeletedEvent(Long id) {
        this.id = id;
    }
}
