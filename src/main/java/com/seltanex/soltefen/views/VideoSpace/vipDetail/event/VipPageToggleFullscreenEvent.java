/*
 * Event payload that pairs a fullscreen on/off flag with the container view it concerns; both
 * fields are public and mutable.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.event;

import android.view.ViewGroup;

public class VipPageToggleFullscreenEvent {
    public boolean enableFullscreen;
    public ViewGroup mvContainer;

    public VipPageToggleFullscreenEvent(boolean enableFullscreen, ViewGroup container) {
        this.enableFullscreen = enableFullscreen;
        this.mvContainer = container;
    }
}
