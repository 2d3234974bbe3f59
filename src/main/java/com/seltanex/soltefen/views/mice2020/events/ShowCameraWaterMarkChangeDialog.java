package com.seltanex.soltefen.views.mice2020.events;

/**
 * Event asking for the camera watermark change dialog for the given member id.
 */
public class ShowCameraWaterMarkChangeDialog {
    public String memberId;
    public ShowCameraWaterMarkChangeDialog(String s) {
        memberId = s;
    }
}
