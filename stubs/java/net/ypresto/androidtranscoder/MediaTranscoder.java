// Stand-in for net.ypresto.androidtranscoder.MediaTranscoder (android-transcoder, a MediaCodec engine; not served): no re-encoding; the source is copied to the destination as it is.
package net.ypresto.androidtranscoder;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaTranscoder {
    private static final MediaTranscoder INSTANCE = new MediaTranscoder();

    public static MediaTranscoder getInstance() {
        return INSTANCE;
    }

    /**
     * Blocks until done; progress goes from 0 to 1 by the share of bytes copied.
     */
    public void transcodeVideoSync(String inPath, String outPath, MediaFormatStrategy outFormatStrategy,
                                   Listener2 listener) throws IOException {
        java.io.File in = new java.io.File(inPath);
        long total = Math.max(1, in.length());
        long done = 0;
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(outPath)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = is.read(buffer)) > 0) {
                os.write(buffer, 0, n);
                done += n;
                if (listener != null) {
                    listener.onTranscodeProgress((double) done / total);
                }
            }
        }
    }

    public interface Listener2 {
        void onTranscodeProgress(double progress);
    }
}
