package com.seltanex.soltefen.views.mice2020.camera;

/**
 * Posted when the privacy of the photos taken for the watermark member is changed in
 * CameraSwitchWaterMarkDialog; privacy is the new privacy type.
 */
public class WaterMarkPrivacyChangeEvent {
    public final String privacy;

    public WaterMarkPrivacyChangeEvent(String privacy) {
        this.privacy = privacy;
    }
}
