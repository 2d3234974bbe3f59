package com.brirolio.imageeditor.utils;

import android.content.ContentProviderClient;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.brirolio.imageeditor.model.Info;
import com.brirolio.imageeditor.transitions.AbstractTransition;
import com.brirolio.imageeditor.transitions.AngularTransition;
import com.brirolio.imageeditor.transitions.CrossZoomTransition;
import com.brirolio.imageeditor.transitions.CubeTransition;
import com.brirolio.imageeditor.transitions.DreamyZoomTransition;
import com.brirolio.imageeditor.transitions.GridFlipTransition;
import com.brirolio.imageeditor.transitions.InvertedPageCurlTransition;
import com.brirolio.imageeditor.transitions.MosaicTransition;
import com.brirolio.imageeditor.transitions.PerlinTransition;
import com.brirolio.imageeditor.transitions.PolkaDotsCurtainTransition;
import com.brirolio.imageeditor.transitions.RadialTransition;
import com.brirolio.imageeditor.transitions.SquaresWireTransition;
import com.brirolio.imageeditor.transitions.SwapTransition;
import com.brirolio.imageeditor.transitions.WindowSliceTransition;
import com.brirolio.imageeditor.transitions.ZoomInCirclesTransition;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

/**
 * Static helpers that read video and image metadata and hand out transition instances.
 */
public class VideoUtil {
    /**
     * Indices into transitions returned by recent getRandomTransition calls. An index stays here
     * until it is evicted, so it cannot be chosen again before then.
     */
    private static Queue<Integer> randomCache = new LinkedList<>();
    /**
     * The array position is the id used by randomCache and getTransitionById, so reordering
     * changes which transition an id produces. Each class is created reflectively and needs a
     * no-arg constructor.
     */
    private static Class[] transitions = {
            GridFlipTransition.class,
            SwapTransition.class,
            WindowSliceTransition.class,
            InvertedPageCurlTransition.class,
            CubeTransition.class,
            CrossZoomTransition.class,
            ZoomInCirclesTransition.class,
            MosaicTransition.class,
            PerlinTransition.class,
            SquaresWireTransition.class,
            PolkaDotsCurtainTransition.class,
            DreamyZoomTransition.class,
            AngularTransition.class,
            RadialTransition.class,
    };

    /**
     * Returns the rotation metadata of the video, in degrees. The retriever is released once the
     * value has been read.
     */
    public static int getVideoRotation(File srcFile) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int rotation;
        try {
            retriever.setDataSource(srcFile.getAbsolutePath());
            rotation = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return rotation;
    }

    /**
     * Returns the video duration from METADATA_KEY_DURATION, in milliseconds.
     */
    public static long getVideoDuration(File srcFile) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long duration;
        try {
            retriever.setDataSource(srcFile.getAbsolutePath());
            duration = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    public static Info getImageSize(Context context, String path) {
        Info info;
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        int width = 0;
        int height = 0;
        ContentProviderClient client = null;
        ParcelFileDescriptor fd = null;
        try {
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            // Only the bounds are decoded, so no pixel buffer is allocated just to learn the size.
            newOpts.inJustDecodeBounds = true;

            int rotation = 0;

            if (path.startsWith("content://")) {
                Uri uri = Uri.parse(path);
                client = context.getContentResolver().acquireContentProviderClient(uri);
                fd = client.openFile(uri, "r");
                // If the provider gives no descriptor, width, height and rotation all stay 0.
                if (fd != null) {
                    BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, newOpts);
                    width = newOpts.outWidth;
                    height = newOpts.outHeight;

                    ExifInterface exifInterface = new ExifInterface((fd.getFileDescriptor()));

                    final int orientation = exifInterface.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);

                    // Any EXIF orientation other than the three plain rotations, such as the
                    // flips, leaves rotation at 0. Width and height are never swapped for the
                    // rotation.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotation = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotation = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotation = 270;
                            break;
                    }
                }
            } else {
                BitmapFactory.decodeFile(path, newOpts);
                width = newOpts.outWidth;
                height = newOpts.outHeight;

                ExifInterface exifInterface = new ExifInterface(path);

                // 读取图片中相机方向信息
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                }
            }
            info = new Info(null, path, width, height,
                    rotation);
        } catch (Exception e) {
            e.printStackTrace();
            info = new Info(null, path, width, height, 0);
        } finally {
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (client != null) {
                client.release();
            }
        }
        return info;
    }

    public static AbstractTransition getRandomTransition(boolean needRandom) {
        // The queue holds at most transitions.length ids. Once it is full, the oldest id is
        // dropped, and that id is then the only one left free. After the first 14 picks, the
        // sequence repeats in the same order.
        if (randomCache.size() >= transitions.length) {
            randomCache.poll();
        }
        int transitionId;
        do {
            if (needRandom) {
                transitionId = new Random().nextInt(transitions.length);
            } else {
                transitionId = new Random().nextInt(transitions.length);
            }
        } while (randomCache.contains(transitionId));
        randomCache.offer(transitionId);
        return getTransitionById(transitionId);
    }

    private static AbstractTransition getTransitionById(int id) {
        try {
            // Any failure here falls back to a GridFlipTransition, including an out-of-range id or
            // a failed reflective construction.
            return (AbstractTransition) transitions[id].newInstance();
        } catch (Throwable t) {
            return new GridFlipTransition();
        }
    }
}
