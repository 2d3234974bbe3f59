// Stand-in for com.brirolio.imageeditor.AudioTranscodeCompat (the image editor's video renderer, cut away from this program): no re-encode to AAC; the input is copied to the output unchanged.
package com.brirolio.imageeditor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the engine's audio transcoder re-encodes to AAC (MediaCodec), cut to durationMs, this
 * copies the input to the output unchanged on its own thread, reporting progress by bytes
 * copied, then onSuccess, or onFailed when the copy fails.
 */
public class AudioTranscodeCompat {

    public interface Callback {
        void onProgress(float progress);

        void onSuccess(File output);

        void onFailed();
    }

    public static void transcodeToAac(final File input, final File output, final long durationMs, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                OutputStream out = null;
                try {
                    long total = Math.max(1, input.length());
                    long copied = 0;
                    in = new FileInputStream(input);
                    out = new FileOutputStream(output);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        copied += len;
                        callback.onProgress(copied * 1f / total);
                    }
                } catch (Exception e) {
                    output.delete();
                    callback.onFailed();
                    return;
                } finally {
                    try {
                        if (in != null) in.close();
                        if (out != null) out.close();
                    } catch (Exception ignored) {
                    }
                }
                callback.onSuccess(output);
            }
        }, "AudioTranscodeCompat").start();
    }
}
