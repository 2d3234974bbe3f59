/*
 * Event wrapping a list of integers, stored as passed without copying.
 */
package com.seltanex.soltefen.views.ImageTag.upload;

import java.util.List;

public class SelectNewlyPhotoEvent {
    public List<Integer> newlyList;

    public SelectNewlyPhotoEvent(List<Integer> list) {
        this.newlyList = list;
    }
}
