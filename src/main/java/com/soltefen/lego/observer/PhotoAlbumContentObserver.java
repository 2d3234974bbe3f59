/*
 * Debounces media change notifications. Each onChange call drops any pending notify message and
 * posts a new one a second later, so a burst of changes gives one listener callback after the
 * burst ends. The inner handler is built with Handler's default constructor, so it uses the looper
 * of the constructing thread, and callbacks run there. The inner handler keeps its own copy of the
 * listener, which setOnChangeListener keeps in step.
 */
package com.soltefen.lego.observer;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PhotoAlbumContentObserver extends ContentObserver {

    private final LastNotifyHandler notifyHandler;

    private final static int NOTIFY_EVENT_CODE = 1001;

    private final static long DELAY_DURATION = 1000;

    private OnChangeListener onChangeListener;


    public PhotoAlbumContentObserver(Handler handler) {
        super(handler);
        notifyHandler = new LastNotifyHandler();
    }

    @Override
    public void onChange(boolean selfChange, @Nullable Uri uri) {
        super.onChange(selfChange, uri);
        if (notifyHandler != null) {
            // Removing first restarts the one-second window. For example, changes at 0 ms and 600
            // ms fire the listener once, at 1600 ms.
            notifyHandler.removeMessages(NOTIFY_EVENT_CODE);
            notifyHandler.sendEmptyMessageDelayed(NOTIFY_EVENT_CODE, DELAY_DURATION);
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
        if (notifyHandler != null) {
            notifyHandler.setOnChangeListener(onChangeListener);
        }
    }

    private static class LastNotifyHandler extends Handler {

        private OnChangeListener onChangeListener;

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only the debounce code triggers the listener; a null listener just drops the event.
            if (msg.what == NOTIFY_EVENT_CODE) {
                if (onChangeListener != null) {
                    onChangeListener.onChange();
                }
            }
        }

        public void setOnChangeListener(OnChangeListener onChangeListener) {
            this.onChangeListener = onChangeListener;
        }

    }

    public interface OnChangeListener {
        void onChange();
    }

}
