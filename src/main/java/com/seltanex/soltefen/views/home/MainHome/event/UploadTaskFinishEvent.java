/*
 * Event carrying baby ID strings and a handledByCalendar flag that starts false.
 */
package com.seltanex.soltefen.views.home.MainHome.event;

import java.util.List;

public class UploadTaskFinishEvent {
    public boolean handledByCalendar;
    public List<String> uploadToBabiesId;

    /**
     * Stores the caller's list reference directly, with no copy or null check.
     */
    public UploadTaskFinishEvent(List<String> uploadToBabiesId) {
        this.uploadToBabiesId = uploadToBabiesId;
    }
}
