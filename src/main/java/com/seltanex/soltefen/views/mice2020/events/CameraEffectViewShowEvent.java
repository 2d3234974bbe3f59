/*
 * Event carrying a flag for whether the camera effect view should show.
 */
package com.seltanex.soltefen.views.mice2020.events;

public class CameraEffectViewShowEvent {
    public boolean show;
    public CameraEffectViewShowEvent(boolean s) {
        show = s;
    }
}
