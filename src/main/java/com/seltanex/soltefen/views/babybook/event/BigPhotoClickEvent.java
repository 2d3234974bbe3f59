/*
 * Event for a big-photo click, with an optional force-show flag.
 */
package com.seltanex.soltefen.views.babybook.event;

public class BigPhotoClickEvent {

    public Boolean isForceShow;

    public BigPhotoClickEvent() {
    }

    public BigPhotoClickEvent(boolean isForceShow) {
        this.isForceShow = isForceShow;
    }
}
