/*
 * Reads the device's external video collection for clips at least three seconds long, newest
 * modified first. Each row becomes a DBVideo holding its content URI, display name, file path,
 * duration and size. An optional limitCount caps how many are returned, and the method returns an
 * empty list without querying when media read permission is missing.
 */
package com.seltanex.soltefen.views.mice2020.camera;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.seltanex.soltefen.app.SolteFenApplication;
import com.soltefen.thcommon.util.THPermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DBVideo {
    private final Uri uri;
    private final String name;
    public final String path;
    private final int duration;
    private final int size;

    public DBVideo(Uri u, String n, String p, int d, int s) {
        uri = u;
        name = n;
        path = p;
        duration = d;
        size = s;
    }

    static public List<DBVideo> getNewestVideo(Integer limitCount) {
        List<DBVideo> list = new ArrayList<>();

        final String[] fields = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
        };
        final String ordering = MediaStore.Video.Media.DATE_MODIFIED + " DESC";
        final String selection = MediaStore.Video.Media.DURATION + " >= ?";
        // MediaStore durations are in milliseconds, so three seconds becomes the argument "3000"
        // and shorter clips are filtered out.
        final String[] selectionArgs = {String.valueOf(TimeUnit.MILLISECONDS.convert(3L, TimeUnit.SECONDS))};

        // Before R, LIMIT rides in the sort-order string. A limitCount of 10 gives "date_modified DESC LIMIT
        // 10".
        final String orderBy = (limitCount != null) ?
                ordering + " LIMIT " + limitCount :
                ordering;

        if (!THPermissionUtils.checkReadMediaPermissions())
            return list;

        try (Cursor cursor = SolteFenApplication.getInstance().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                fields,
                selection,
                selectionArgs,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ? ordering : orderBy)) {

            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);

            // A null limitCount reads every row; otherwise reading stops once the list holds
            // limitCount entries, so a limit of 5 against 20 matching videos yields the 5 most
            // recently modified.
            while ((limitCount == null || list.size() < limitCount) && cursor.moveToNext()) {
                // Here we'll use the column indexs that we found above.
                long id = cursor.getLong(idColumn);
                String name = cursor.getString(nameColumn);
                String path = cursor.getString(pathColumn);
                int duration = cursor.getInt(durationColumn);
                int size = cursor.getInt(sizeColumn);

                // The content URI is the external video collection URI with the row id appended.
                Uri u = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);

                list.add(new DBVideo(u, name, path, duration, size));
            }
        }

        return list;
    }
}
