package com.seltanex.soltefen.views.ImageTag.upload.event;

import android.app.Activity;

/**
 * The screen to blur behind the audio recorder (sticky).
 */
public class BlurActivityEvent {
    public Activity context;

    public BlurActivityEvent(Activity context) {
        this.context = context;
    }}
