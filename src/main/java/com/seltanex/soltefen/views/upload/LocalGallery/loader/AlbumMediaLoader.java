/*
 * Loads the media files of one album, or of all albums, from MediaStore as a cursor for the
 * gallery grid, filtered by media type with a size above zero. newInstance chooses the selection
 * and its arguments from the album and media type; the constructor then picks the projection and
 * sort order and decides how paging is done. Each page holds 5000 rows: below Android 11 the
 * LIMIT/OFFSET goes into the sort order, while from 11 on mPageIndex is kept and loadPage passes
 * limit and offset as query arguments. When capture is enabled and the device has a camera,
 * loadInBackground puts one placeholder row in front of the results.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.views.upload.LocalGallery.model.Album;
import com.soltefen.lego.store.MimeType;

/**
 * Loader for media in a specific album or in all albums.
 */
public class AlbumMediaLoader extends CursorLoader {
    /**
     * These column names serve the capture placeholder cursor and the computed aliases; TH_TIME
     * and TH_FORMAT_DATE exist only in the projection used when DeviceUtils.isUpAsQ() is false.
     */
    private static final String TH_ID = "_id";

    private static final String TH_DATA = "_data";

    private static final String TH_DISPLAY_NAME = "_display_name";

    private static final String TH_MIME_TYPE = "mime_type";

    private static final String TH_SIZE = "_size";

    private static final String TH_WIDTH = "width";

    private static final String TH_HEIGHT = "height";

    private static final String TH_LATITUDE = "latitude";

    private static final String TH_LONGITUDE = "longitude";

    private static final String TH_ORIENTATION = "orientation";

    private static final String TH_DURATION = "duration";

    private static final String TH_TIME = "th_time";

    private static final String TH_FORMAT_DATE = "th_format_date";

    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    /**
     * Column layout of the capture placeholder; its 13 names match, one to one, the 13 values
     * added in loadInBackground.
     */
    private static final String[] INSERT_PROJECTION = {
            TH_ID, MediaStore.MediaColumns.DATA,
            TH_DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
            MediaStore.Images.ImageColumns.LATITUDE, MediaStore.Images.ImageColumns.LONGITUDE, MediaStore.Images.ImageColumns.ORIENTATION,
            MediaStore.Video.Media.DURATION,
            TH_TIME, TH_FORMAT_DATE
    };
    /**
     * th_time is a timestamp in milliseconds: DATE_TAKEN when it is positive, otherwise
     * DATE_MODIFIED (in seconds) times 1000, so a taken value of 0 and a modified value of 1000
     * give 1000000. th_format_date renders the same moment as year-month-day in local time,
     * dividing DATE_TAKEN by 1000 because strftime's unixepoch expects seconds.
     */
    private static final String[] SELECT_PROJECTION = {
            TH_ID, MediaStore.MediaColumns.DATA,
            TH_DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
            MediaStore.Images.ImageColumns.LATITUDE, MediaStore.Images.ImageColumns.LONGITUDE, MediaStore.Images.ImageColumns.ORIENTATION,
            MediaStore.Video.Media.DURATION,
            "(CASE WHEN " + MediaStore.MediaColumns.DATE_TAKEN + ">0 THEN " + MediaStore.MediaColumns.DATE_TAKEN + " ELSE " + MediaStore.MediaColumns.DATE_MODIFIED + "*1000 end) AS " + TH_TIME,
            "(CASE " +
                    "WHEN " + MediaStore.MediaColumns.DATE_TAKEN + ">0 THEN STRFTIME('%Y-%m-%d', " + MediaStore.MediaColumns.DATE_TAKEN + "/1000, 'unixepoch', 'localtime') " +
                    "ELSE STRFTIME('%Y-%m-%d', " + MediaStore.MediaColumns.DATE_MODIFIED + ", 'unixepoch', 'localtime') " +
                    "END) AS " + TH_FORMAT_DATE,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.DATE_ADDED
    };

    /**
     * Projection used when DeviceUtils.isUpAsQ() is true: it has no location or computed columns
     * and returns the raw DATE_TAKEN, DATE_ADDED and DATE_MODIFIED instead.
     */
    private static final String[] SELECT_PROJECTION_29 = {
            TH_ID, MediaStore.MediaColumns.DATA,
            TH_DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
            MediaStore.Images.ImageColumns.ORIENTATION,
            MediaStore.Video.Media.DURATION,
            MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DATE_MODIFIED
    };

    private static final String[] SELECTION_ALL_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
    };
    /**
     * All-albums filter for both types, bound by SELECTION_ALL_ARGS with image first and video
     * second.
     */
    private static final String SELECTION_ALL =
            "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                    + " OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)" + " AND "
                    + MediaStore.MediaColumns.SIZE + ">0";

    private static final String SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
            " AND " + MediaStore.MediaColumns.SIZE + ">0";

    /**
     * Used only for videos in the all-albums view; it also requires a DURATION above 3000, which
     * MediaStore stores in milliseconds. Album-specific video queries do not apply this limit.
     */
    private static final String SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE_VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
            " AND " + MediaStore.Video.Media.DURATION + ">3000" +
            " AND " + MediaStore.MediaColumns.SIZE + ">0";

    private static String[] getSelectionArgsForSingleMediaType(int mediaType) {
        return new String[]{String.valueOf(mediaType)};
    }

    /**
     * Album filter for both types; getSelectionAlbumArgs binds its three placeholders as image
     * type, video type and then bucket id.
     */
    private static final String SELECTION_ALBUM =
            "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                    + " OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)" + " AND "
                    + " " + "bucket_id" + "=?" + " AND "
                    + MediaStore.MediaColumns.SIZE + ">0";

    /**
     * Single-type album filter, bound as media type and then bucket id by
     * getSelectionAlbumArgsForSingleMediaType.
     */
    private static final String SELECTION_ALBUM_FOR_SINGLE_MEDIA_TYPE = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
            " AND "
            + " " + "bucket_id" + "=?" + " AND "
            + MediaStore.MediaColumns.SIZE + ">0";

    private static String[] getSelectionAlbumArgs(String albumId) {
        return new String[]{
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                albumId
        };
    }

    private static String[] getSelectionAlbumArgsForSingleMediaType(int mediaType, String albumId) {
        return new String[]{String.valueOf(mediaType), albumId};
    }

    /**
     * Evaluated once when the class loads, so a later change to
     * GlobalData.isGalleryDateErrorUser() has no effect on it. When isUpAsQ() is true it sorts by
     * DATE_TAKEN or DATE_MODIFIED; otherwise it sorts by the computed th_time, which only
     * SELECT_PROJECTION defines. Newest comes first in every case.
     */
    private static final String ORDER_BY = (DeviceUtils.isUpAsQ()?
                (GlobalData.isGalleryDateErrorUser() ? MediaStore.MediaColumns.DATE_TAKEN : MediaStore.MediaColumns.DATE_MODIFIED)
                : TH_TIME)
            + " DESC";
    /**
     * When true, loadInBackground may put the capture placeholder row first.
     */
    private final boolean mEnableCapture;
    /**
     * The page asked for through query arguments, from R on (MediaStore refuses LIMIT in the sort
     * order there); -1 when the sort order carries it or nothing is paged.
     */
    private final int mPageIndex;

    /**
     * A single loader is not paged at all. Below Android 11 a non-single loader pages through its
     * sort order; for example, pageIndex 2 gives "limit 5000 offset 10000", which covers rows
     * 10000 to 14999.
     */
    private AlbumMediaLoader(Context context, String selection, String[] selectionArgs, int pageIndex, boolean isSingle, boolean enableCapture) {
        super(context, QUERY_URI, DeviceUtils.isUpAsQ()? SELECT_PROJECTION_29 : SELECT_PROJECTION,
                selection, selectionArgs,
                (isSingle || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ? ORDER_BY : (ORDER_BY + " limit " + 5000 + " offset " + (5000 * pageIndex))
        );
        mEnableCapture = enableCapture;
        // Kept only for non-single loaders on Android 11 and later, which sends loadInBackground
        // through loadPage; every other case stores -1 and uses the base query.
        mPageIndex = (!isSingle && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ? pageIndex : -1;
    }

    /**
     * The All album filters on media type only; any other album also binds its bucket id as the
     * last argument. A media type other than MimeType.ofImage() or MimeType.ofVideo() selects both
     * images and videos.
     */
    public static CursorLoader newInstance(Context context, int mediaType, Album album, int pageIndex, boolean isSingle, boolean enableCapture) {
        String selection;
        String[] selectionArgs;
        if (album.isAll()) {
            if (mediaType == MimeType.ofImage()) {
                selectionArgs = getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                selection = SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE;
            } else if (mediaType == MimeType.ofVideo()) {
                selectionArgs = getSelectionArgsForSingleMediaType(
                        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                selection = SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE_VIDEO;
            } else {
                selectionArgs = SELECTION_ALL_ARGS;
                selection = SELECTION_ALL;
            }
        } else {
            if (mediaType == MimeType.ofImage()) {
                selectionArgs = getSelectionAlbumArgsForSingleMediaType(
                        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, album.getBucketId());
                selection = SELECTION_ALBUM_FOR_SINGLE_MEDIA_TYPE;
            } else if (mediaType == MimeType.ofVideo()) {
                selectionArgs = getSelectionAlbumArgsForSingleMediaType(
                        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, album.getBucketId());
                selection = SELECTION_ALBUM_FOR_SINGLE_MEDIA_TYPE;
            } else {
                selectionArgs = getSelectionAlbumArgs(album.getBucketId());
                selection = SELECTION_ALBUM;
            }
        }
        return new AlbumMediaLoader(context, selection, selectionArgs, pageIndex, isSingle, enableCapture);
    }

    @Override
    public void onContentChanged() {
        // do nothing
        // the superclass will reload data from onContentChanged(), it's not what we need
    }

    @Override
    public Cursor loadInBackground() {
        try {
            // A page index of -1 lets the base loader run the query with the sort order built in
            // the constructor; a kept index pages through query arguments instead.
            Cursor result = mPageIndex < 0 ? super.loadInBackground() : loadPage();
            if (mEnableCapture && hasCameraFeature(getContext())) {
                // placeholder row for the capture entry
                MatrixCursor dummy = new MatrixCursor(INSERT_PROJECTION);
                // Id -1 and the name "Capture" mark the entry; the other numeric fields are 0 and
                // the format date is empty.
                dummy.addRow(new Object[]{-1L, null, "Capture",
                        0, 0, 0, 0, 0, 0, 0, 0, 0, ""});
                // The placeholder comes first, so position 0 holds the capture entry and real
                // media start at position 1.
                return new MergeCursor(new Cursor[]{dummy, result});
            } else {
                return result;
            }
        }catch (Throwable e) {
            // Any failure, including one in the query itself, returns null instead of a partial
            // cursor.
            return null;
        }
    }

    /**
     * Repackages the loader's own selection, arguments and sort order into a Bundle and adds
     * QUERY_ARG_LIMIT and QUERY_ARG_OFFSET; for example, mPageIndex 1 asks for 5000 rows starting
     * at offset 5000.
     */
    private Cursor loadPage() {
        Bundle args = new Bundle();
        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, getSelection());
        args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, getSelectionArgs());
        args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, getSortOrder());
        args.putInt(ContentResolver.QUERY_ARG_LIMIT, 5000);
        args.putInt(ContentResolver.QUERY_ARG_OFFSET, 5000 * mPageIndex);
        // Uses the Bundle form of ContentResolver.query, so the page bounds travel as query
        // arguments rather than as SQL text in the sort order.
        Cursor cursor = getContext().getContentResolver().query(getUri(), getProjection(), args, null);
        if (cursor != null) {
            // Fills the window here, off the main thread, as CursorLoader does.
            cursor.getCount();
        }
        return cursor;
    }

    /**
     * Checks for the back-camera feature through the application context's PackageManager; without
     * it no capture row is added.
     */
    private boolean hasCameraFeature(Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
