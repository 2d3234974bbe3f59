// Stand-in for io.microshow.rxffmpeg.RxFFmpegInvoke (RxFFmpeg, native ffmpeg; not served): no ffmpeg on the JVM, so every command ends in onError.
package io.microshow.rxffmpeg;

import android.util.Log;

import java.util.Arrays;

public class RxFFmpegInvoke {
    private static final String TAG = "RxFFmpegInvoke";
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    private boolean debug;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public RxFFmpegInvoke setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Command runCommandRxJava(String[] command) {
        return new Command(command);
    }

    /** One command, run when a subscriber arrives. */
    public class Command {
        private final String[] command;

        Command(String[] command) {
            this.command = command;
        }

        public void subscribe(RxFFmpegSubscriber subscriber) {
            if (debug) {
                Log.d(TAG, "ffmpeg " + Arrays.toString(command));
            }
            if (subscriber != null && !subscriber.isDisposed()) {
                subscriber.onError("ffmpeg is not available");
            }
        }
    }
}
