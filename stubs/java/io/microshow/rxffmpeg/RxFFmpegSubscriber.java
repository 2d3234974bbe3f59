// Stand-in for io.microshow.rxffmpeg.RxFFmpegSubscriber (RxFFmpeg, native ffmpeg; not served): the callbacks of one ffmpeg run.
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber {
    private volatile boolean disposed;

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    /**
     * Stops this subscriber from taking part in the run any more.
     */
    public void dispose() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
