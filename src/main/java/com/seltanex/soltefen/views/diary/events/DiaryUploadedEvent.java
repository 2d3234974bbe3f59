package com.seltanex.soltefen.views.diary.events;

import android.content.Intent;

/**
 * Result of the upload settings of a diary, handed to the diary screen as an activity result.
 */
public class DiaryUploadedEvent {
    public int result;
    public Intent intent;

    public DiaryUploadedEvent() {
    }
    public DiaryUploadedEvent(int result, Intent intent) {
        this.result = result;
        this.intent = intent;
    }}
