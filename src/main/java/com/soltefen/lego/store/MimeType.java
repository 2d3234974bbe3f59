/*
 * Classifies MIME type strings, resolves a MIME type for a content URI or a file path, and reads
 * audio or video duration. The kind codes 0 to 3 from ofAll through ofAudio mirror
 * LegoStore.LoadType.
 */
package com.soltefen.lego.store;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.soltefen.lego.Lego;

public class MimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /**
     * Matches by prefix, so "image/jpeg" is true and null is false.
     */
    public static boolean isImage(String mine) {
        if (mine == null) {
            return false;
        }
        return mine.startsWith("image");
    }

    public static boolean isVideo(String mine) {
        if (mine == null) {
            return false;
        }
        return mine.startsWith("video");
    }

    public static boolean isAudio(String mine) {
        if (mine == null) {
            return false;
        }
        return mine.startsWith("audio");
    }

    /**
     * Uses contains rather than a prefix, so "image/gif" is true, as is any string with "gif"
     * anywhere in it.
     */
    public static boolean isGif(String mine) {
        if (mine == null) {
            return false;
        }
        return mine.contains("gif");
    }


    public static boolean isContent(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith(ContentResolver.SCHEME_CONTENT + "://");
    }

    /**
     * A content URI is resolved by the ContentResolver, whose result may be null. Any other path
     * is mapped from its lower-cased extension, e.g. "a/B.JPG" gives "jpg" and then "image/jpeg".
     * An unknown extension yields an empty string.
     */
    public static String fileToType(String url) {
        if (isContent(url)) {
            return Lego.getInstance().getContext().getContentResolver().getType(Uri.parse(url));
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String type = null;
            if (extension != null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
            if (type == null) {
                type = "";
            }
            return type;
        }
    }

    /**
     * Duration in milliseconds of a local audio or video file, 0 when it cannot be read.
     */
    public static long getLocalAVDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            // Any failure, including a missing file or an unparsable duration, falls through to
            // the catch and returns 0.
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (Throwable e) {
            return 0;
        } finally {
            // Release runs in finally so the retriever is freed on every path, and errors from
            // release itself are ignored.
            try {
                retriever.release();
            } catch (Throwable ignored) {
            }
        }
    }
}
