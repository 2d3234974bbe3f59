/*
 * Event carrying a member id and whether the upload button shows.
 */
package com.seltanex.soltefen.views.pig2019.timeline.event;

public class RefreshUploadBtnEvent {

    public String memberId;
    public boolean show;

    public RefreshUploadBtnEvent(String memberId, boolean show) {
        this.memberId = memberId;
        this.show = show;
    }

}
