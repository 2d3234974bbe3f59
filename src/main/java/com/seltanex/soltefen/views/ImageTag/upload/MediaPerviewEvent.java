/*
 * Event carrying the position of a clicked media item.
 */
package com.seltanex.soltefen.views.ImageTag.upload;

public class MediaPerviewEvent {
    public int clickPosition;

    public MediaPerviewEvent(int scrollPosition) {
        this.clickPosition = scrollPosition;
    }
}
