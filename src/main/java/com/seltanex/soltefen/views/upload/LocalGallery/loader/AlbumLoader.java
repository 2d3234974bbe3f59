/*
 * Builds the local gallery's album list by querying MediaStore files for images, videos or both
 * with a size above zero, one row per bucket. newInstance picks the selection from the media type
 * and the Android version, and records a start time that loadInBackground reads for its timing
 * log. Before Android 10 the provider groups rows by bucket; from 10 on every file row comes back
 * and loadInBackground groups them itself. Either way the result starts with two synthetic rows, a
 * system entry and an All entry with a cover and a total count, followed by the per-bucket rows.
 * startPickSystemAlbum hands picking to the system content chooser instead.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

import com.seltanex.soltefen.views.upload.LocalGallery.model.Album;
import com.soltefen.lego.store.MimeType;

import java.util.LinkedHashMap;
import java.util.Map;

import velvenor.freedom.tools.LogHelper;

public class AlbumLoader extends CursorLoader {
    /**
     * Request code that startPickSystemAlbum passes to startActivityForResult, so the caller can
     * match the picker's result.
     */
    public static final int SELECT_SYSTEM_REQUEST_CODE = 10021;

    private static final String COLUMN_BUCKET_ID = "bucket_id";

    private static final String COLUMN_BUCKET_DISPLAY_NAME = "bucket_display_name";

    public static final String COLUMN_COUNT = "count";

    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    /**
     * Column layout of the cursor that loadInBackground returns; synthetic and grouped rows are
     * written in this order, so index 1 is the path, 2 the bucket id and 5 the count.
     */
    private static final String[] COLUMNS = {
            MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA, COLUMN_BUCKET_ID, COLUMN_BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
            COLUMN_COUNT};

    /**
     * Projection used before Android 10; COUNT(*) together with the GROUP BY in the selection
     * gives one row per bucket, with its file count in the last column.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA, COLUMN_BUCKET_ID, COLUMN_BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
            "COUNT(*) AS " + COLUMN_COUNT};

    /**
     * Projection for Android 10 on, with no aggregate column, because each file row is returned
     * and counted in loadInBackground.
     */
    private static final String[] PROJECTION_29 = {
            MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA, COLUMN_BUCKET_ID, COLUMN_BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE};

    // params when both images and videos are shown
    private static final String SELECTION = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " OR "
            + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.MediaColumns.SIZE + ">0" + ") GROUP BY (" + COLUMN_BUCKET_ID;

    /**
     * The grouped selections end with ") GROUP BY (bucket_id" because the provider wraps the
     * selection in parentheses: the leading ")" closes that wrapper and the provider's closing one
     * ends "(bucket_id". This variant stops after the size check and is also bound by
     * SELECTION_ARGS.
     */
    private static final String SELECTION_29 = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " OR "
            + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.MediaColumns.SIZE + ">0";

    /**
     * Binds the two MEDIA_TYPE placeholders to the image constant first and the video constant
     * second.
     */
    private static final String[] SELECTION_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
    };

    // params when only a single media type is shown
    private static final String SELECTION_FOR_SINGLE_MEDIA_TYPE = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
            " AND " + MediaStore.MediaColumns.SIZE + ">0" + ") GROUP BY (" + COLUMN_BUCKET_ID;

    /**
     * Single-type filter for Android 10 on, bound by getSelectionArgsForSingleMediaType.
     */
    private static final String SELECTION_FOR_SINGLE_MEDIA_TYPE_29 = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
            " AND " + MediaStore.MediaColumns.SIZE + ">0";

    private static String[] getSelectionArgsForSingleMediaType(int mediaType) {
        return new String[]{String.valueOf(mediaType)};
    }

    /**
     * Buckets come back sorted by display name; the Android 10 grouping keeps this order because
     * the LinkedHashMap stores buckets in the order it first meets them.
     */
    private static final String BUCKET_ORDER_BY = COLUMN_BUCKET_DISPLAY_NAME + " ASC";
    /**
     * Shared by all instances: each newInstance call sets it and loadInBackground reads it only
     * for the elapsed-time log, so when loaders overlap the log measures from the latest call.
     */
    private static long startTime;

    private AlbumLoader(Context context, String selection, String[] selectionArgs) {
        // The projection follows the same SDK check that newInstance used to pick the selection,
        // so grouped and ungrouped queries never get mixed.
        super(context, QUERY_URI, beforeAndroidTen() ? PROJECTION : PROJECTION_29, selection, selectionArgs, BUCKET_ORDER_BY);
    }

    /**
     * An image or video type gets the one-placeholder selection bound to the matching MediaStore
     * constant, for example MimeType.ofVideo() binds MEDIA_TYPE_VIDEO; any other value shows both
     * types.
     */
    public static CursorLoader newInstance(Context context, int mediaType) {
        String selection;
        String[] selectionArgs;
        boolean singleMediaType = mediaType == MimeType.ofImage() || mediaType == MimeType.ofVideo();
        if (singleMediaType) {
            selection = beforeAndroidTen() ? SELECTION_FOR_SINGLE_MEDIA_TYPE : SELECTION_FOR_SINGLE_MEDIA_TYPE_29;
            selectionArgs = getSelectionArgsForSingleMediaType(mediaType == MimeType.ofImage() ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        } else {
            selection = beforeAndroidTen() ? SELECTION : SELECTION_29;
            selectionArgs = SELECTION_ARGS;
        }
        startTime = System.currentTimeMillis();
        return new AlbumLoader(context, selection, selectionArgs);
    }

    @Override
    public void onContentChanged() {
        // do nothing
        // the superclass will reload data from onContentChanged(), it's not what we need
    }

    @Override
    public Cursor loadInBackground() {
        // If the base query throws, albumCursor stays null and only the two synthetic rows are
        // returned, with a null cover and a count of 0.
        Cursor albumCursor = null;
        try {
            albumCursor = super.loadInBackground();
        }catch (Throwable e) {
        }
        MatrixCursor allAlbum = new MatrixCursor(COLUMNS);
        LogHelper.e("pribevia", "加载文件夹获取初始数据耗时：" + (System.currentTimeMillis() - startTime) + "ms");
        // Here each cursor row is already a bucket: the cover is the first non-empty path seen,
        // and the total adds up each bucket's COUNT(*) column; for example, buckets of 3 and 2
        // files give an All count of 5.
        if(beforeAndroidTen()) {
            String cover = null;
            int count = 0;
            if(albumCursor!=null) {
                while (albumCursor.moveToNext()) {
                    if(cover==null || TextUtils.isEmpty(cover))
                        cover = albumCursor.getString(1);
                    count += albumCursor.getInt(5);
                }
            }
            // The system entry with count 0 comes first, and the All entry with the derived cover
            // and total comes second.
            allAlbum.addRow(new String[]{Album.ALBUM_SYSTEM, "", Album.ALBUM_SYSTEM, "All", null, "0"});
            allAlbum.addRow(new String[]{Album.ALBUM_ID_ALL, cover, Album.ALBUM_ID_ALL, "All", null, String.valueOf(count)});

            // The grouped cursor is not closed here, because MergeCursor reads from it afterwards.
            return new MergeCursor(new Cursor[]{allAlbum, albumCursor});
        }else {
            // GROUP BY is not available from Android 10 on, so albums are grouped here
            MatrixCursor variousAlbum = new MatrixCursor(COLUMNS);
            int count = 0;
            String cover = null;
            if (albumCursor != null) {
                LinkedHashMap<String, Album> albums = new LinkedHashMap<>();
                // The first row of a bucket creates its Album with count 1 and supplies its id,
                // cover path, name and MIME type; later rows of that bucket only call
                // addCaptureCount.
                while (albumCursor.moveToNext()) {
                    String path = albumCursor.getString(1);
                    String key = albumCursor.getString(2);
                    if (cover == null || TextUtils.isEmpty(cover)) cover = path;
                    Album album = albums.get(key);
                    if (album != null) {
                        album.addCaptureCount();
                    } else {
                        albums.put(key,
                                Album.valueOf(albumCursor.getLong(0),
                                        key,
                                        path,
                                        albumCursor.getString(3),
                                        albumCursor.getString(4),
                                        1L));
                    }
                }

                // Closed once its rows have been copied into Album objects, unlike the pre-10
                // branch, which hands its cursor to MergeCursor.
                albumCursor.close();
                for (Map.Entry<String, Album> entry : albums.entrySet()) {
                    Album album = entry.getValue();
                    variousAlbum.addRow(new String[]{String.valueOf(album.getId()),
                            album.getCoverPath(),
                            album.getBucketId(),
                            album.getDisplayName(),
                            album.getMimeType(),
                            String.valueOf(album.getCount())});
                    // The All total adds up the per-bucket counts; for example, three rows in
                    // bucket A and two in bucket B give 5.
                    count += album.getCount();
                }
            }
            allAlbum.addRow(new String[]{Album.ALBUM_SYSTEM, "", Album.ALBUM_SYSTEM, "All", null, "0"});
            allAlbum.addRow(new String[]{Album.ALBUM_ID_ALL, cover, Album.ALBUM_ID_ALL, "All", null, String.valueOf(count)});

            return new MergeCursor(new Cursor[]{allAlbum, variousAlbum});
        }
    }

    /**
     * Android 10 (Q) is where the loader switches from grouped queries to grouping in memory.
     */
    private static boolean beforeAndroidTen() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /**
     * Asks the system for images, videos or both through ACTION_GET_CONTENT; the result arrives in
     * the activity's onActivityResult with SELECT_SYSTEM_REQUEST_CODE.
     */
    public static void startPickSystemAlbum(Activity context, int mediaType, boolean multipleSelect) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        if(mediaType == MimeType.ofImage())
            intent.setType("image/*");
        else if(mediaType == MimeType.ofVideo())
            intent.setType("video/*");
        else {
            // For mixed media the type is widened to any type, and EXTRA_MIME_TYPES then narrows
            // it back to images and videos.
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multipleSelect);

        // If no activity can handle the intent, nothing is started and no result comes back.
        if (intent.resolveActivity(context.getPackageManager())!=null) {
            context.startActivityForResult(intent, SELECT_SYSTEM_REQUEST_CODE);
        }
    }
}
