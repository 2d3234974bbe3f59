/*
 * Event object that carries a list of integers; the no-argument constructor leaves the list null,
 * and the other constructor stores the given list as is.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.event;

import java.util.List;

public class SimplePhotoLocalGridSelectEvent {
    public List<Integer> fullScreenNewlySelectList;

    public SimplePhotoLocalGridSelectEvent(){}

    public SimplePhotoLocalGridSelectEvent(List<Integer> newlySelectList) {
        this.fullScreenNewlySelectList = newlySelectList;
    }
}
