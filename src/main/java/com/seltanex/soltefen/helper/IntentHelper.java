package com.seltanex.soltefen.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.seltanex.soltefen.views.upload.queue.mvp.NewUploadQueueActivity;

/**
 * Starts screens that have no launch method of their own.
 */
public class IntentHelper {

    /** The upload queue (what is uploading, waiting or failed). */
    public static void startUploadQueueActivity(Context context) {
        Intent intent = new Intent(context, NewUploadQueueActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
