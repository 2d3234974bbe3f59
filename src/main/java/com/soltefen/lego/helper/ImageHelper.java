package com.soltefen.lego.helper;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.soltefen.lego.Lego;
import com.soltefen.lego.store.MimeType;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads what the media store may lack from the file itself. path is a file path or a content
 * uri.
 */
public class ImageHelper {

    /**
     * @return the EXIF time the photo was taken, in ms, or 0 when it has none or can't be read
     */
    public static long getExifTakenTime(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            ExifInterface exif;
            if (MimeType.isContent(path)) {
                Context context = Lego.getInstance().getContext();
                if (context == null) {
                    return 0;
                }
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                    if (in == null) {
                        return 0;
                    }
                    exif = new ExifInterface(in);
                }
            } else {
                exif = new ExifInterface(path);
            }
            String dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            if (TextUtils.isEmpty(dateTime)) {
                dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
            }
            if (TextUtils.isEmpty(dateTime)) {
                return 0;
            }
            // EXIF times are local times without a zone.
            Date date = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(dateTime);
            return date == null ? 0 : date.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * @return the video's duration in ms, or 0 when it can't be read
     */
    public static long getVideoDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (MimeType.isContent(path)) {
                Context context = Lego.getInstance().getContext();
                if (context == null) {
                    return 0;
                }
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
