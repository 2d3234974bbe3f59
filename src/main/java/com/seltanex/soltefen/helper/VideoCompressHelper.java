/*
 * Converts a video to 720p MP4, then rewrites it with QtFastStart so its index sits at the front
 * of the file. compress720p runs both steps in order on the calling thread and reports transcode
 * progress to the optional callback. Failures are caught and recorded as statistics events. If
 * transcoding fails the source path is returned, and if fast-start does not succeed the plain
 * transcoded path is returned.
 */
package com.seltanex.soltefen.helper;

import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.network.THDataCallback;

import java.io.File;

import net.ypresto.androidtranscoder.MediaTranscoder;
import net.ypresto.androidtranscoder.format.MediaFormatStrategyPresets;
import net.ypresto.qtfaststart.QtFastStart;

import velvenor.freedom.os.io.IOHelper;
import velvenor.freedom.tools.LogHelper;

public class VideoCompressHelper {
    private static final String TAG = "VideoCompress";

    private static void Log(String log) {
        LogHelper.e(TAG, log);
    }

    /**
     * Null-safe delete that logs only when the file was actually removed.
     */
    private static void delete(File file) {
        if(file != null
                && file.delete()) {
            Log("transcode delete file");
        }
    }

    public static String compress720p(String src, final THDataCallback<Double> callback) {
        Log(src);
        boolean needQtFastStart = false;
        String destMp4Path = null;
        File destinationMp4File = null;
        try {
            // The temp name comes from the MD5 of the source path, so the same source always maps
            // to the same output file.
            destMp4Path = IOHelper.getTmpUploadFilePath2(StringHelper.MD5(src), ".mp4");
            destinationMp4File = new File(destMp4Path);

            long time = System.currentTimeMillis();

            // 6500000 is the target video bitrate in bits per second, about 6.5 Mbit/s; each
            // progress update reaches the callback with 0 as the first argument.
            MediaTranscoder.getInstance().transcodeVideoSync(src, destMp4Path, MediaFormatStrategyPresets.createAndroid720pStrategy(6500000), new MediaTranscoder.Listener2() {
                    @Override
                    public void onTranscodeProgress(double progress) {
                        if(callback != null) {
                            callback.dataLoadSuccess(0, progress);
                        }
                    }
                });
            Log("transcode time: " + (System.currentTimeMillis() - time) + "ms");
            Log(destMp4Path);
            needQtFastStart = true;
        } catch (Exception e) {
            e.printStackTrace();
            THStatisticsUtils.recordEvent(null, "video_compress_error", "msg", e.getMessage());
            Log("transcode fail");
        }

        // Any transcode exception lands here: the possibly partial output is removed and the
        // source path is returned unchanged.
        if(!needQtFastStart) {
            delete(destinationMp4File);
            return src;
        }

        boolean resultQT = false;
        boolean createdQT = false;
        String destinationStartMp4Path = null;
        try {
            // For example, .../abc.mp4 becomes .../abc_qt.mp4.
            destinationStartMp4Path = destMp4Path.replace(".mp4", "_qt.mp4");
            File destinationStartMp4File = new File(destinationStartMp4Path);
            // createNewFile returns false when the _qt file already exists, and then fast-start is
            // skipped. createdQT records that this call created the file.
            if (destinationStartMp4File.createNewFile()) {
                createdQT = true;
                long time = System.currentTimeMillis();
                if(QtFastStart.fastStart(destinationMp4File, destinationStartMp4File)) {
                    Log("qtFastStart time: " + (System.currentTimeMillis() - time) + "ms");
                    Log(destinationStartMp4Path);
                    resultQT = true;
                } else {
                    Log("qtFastStart already input");
                }
            } else {
                Log("qtFastStart already output");
            }
        } catch (Exception e) {
            e.printStackTrace();
            THStatisticsUtils.recordEvent(null, "video_qt_error", "msg", e.getMessage());
            Log("qtFastStart fail");
        }

        if(resultQT) {
            delete(destinationMp4File);
            THStatisticsUtils.recordEvent(null, "video_compress_success");
            return destinationStartMp4Path;
        }

        // Only a _qt file that this call created is removed, so a file that existed beforehand is
        // left alone.
        if(createdQT) {
            delete(new File(destinationStartMp4Path));
        }
        return destMp4Path;
    }

}
