/*
 * Reads image sizes and decodes bitmaps from a file path, going through the media store on Android
 * P and later. getAndroidQPath maps a plain path to a content Uri string, or hands the path back
 * unchanged in certain cases. Both decoding methods open that result through the content resolver.
 * They fall back to decoding the raw file when the mapping gives null or the device is older.
 * decodeFile(String) reads the bounds first to pick a sample size, then decodes.
 */
package com.soltefen.thcommon.util;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.soltefen.th_base.app.THBaseApplication;

import java.io.File;
import java.io.InputStream;

public class THImageUtils {

    /**
     * 将文件路径转换为媒体库中对应的content Uri字符串
     */
    public static String getAndroidQPath(String path) {
        // Paths that are null or empty, already content Uris, or that contain the app's package
        // name are returned as given and skip the media store lookup.
        if (TextUtils.isEmpty(path) || path.startsWith("content") || path.contains(THBaseApplication.Companion.getInstance().getPackageName()))
            return path;
        // A missing file or missing media read permission yields null, which sends both decoders
        // to plain file decoding.
        if (!new File(path).exists()) return null;

        if (!THPermissionUtils.checkReadMediaPermissions()) {
            return null;
        }
        Cursor cursor = null;
        try {
            // 把文件路径换成content://xxx对应的Uri
            String columnName = MediaStore.Video.VideoColumns.DATA;
            String[] projection = {MediaStore.Video.VideoColumns._ID, MediaStore.Video.VideoColumns.MIME_TYPE};
            String[] selectionArgs = new String[]{path};
            String selection = columnName + "=?";
            // Matches the DATA column against the exact path across the whole external Files
            // collection, so images, video and audio rows can all be found.
            cursor = THBaseApplication.Companion.getInstance().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    projection, selection, selectionArgs, null);
            // Only the first matching row is used; with no rows the method falls through to null.
            if (cursor.getCount() > 0){
                cursor.moveToFirst();
                long id = cursor.getLong(0);
                Uri uri = null;
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.MIME_TYPE));
                // The MIME prefix picks the collection: "video/mp4" gives a video Uri ending in
                // the row id, and anything that is neither video nor audio is treated as an image.
                if (mimeType.startsWith("video")) {
                    uri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), id);
                } else if (mimeType.startsWith("audio")) {
                    uri = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri("external"), id);
                } else {
                    uri = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), id);
                }
                if (uri != null) return uri.toString();
            }

        } catch (Throwable throwable) {
            // Any error while querying or reading the row is logged and ends in a null result.
            Log.e("H4c", "ERR:" + throwable);
        }finally {
            // Closing in finally releases the cursor on every path, including the early return of
            // a found Uri.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
    /**
     * 仅获取资源图片的宽高
     */
    public static int[] getBmpJustDecodeBounds(String path) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//只读边,不读内容
        String targetPath;
        // targetPath is assigned inside the condition, so it is set only on P or later; a null
        // mapping routes to decodeFile on the raw path.
        if (THDeviceUtils.isUpAsP() && (targetPath = getAndroidQPath(path)) != null) {
            InputStream inputStream = null;
            try {
                Uri uri;
                if (targetPath.startsWith("/")) {
                    uri = Uri.parse("file://" + targetPath);
                } else {
                    uri = Uri.parse(targetPath);
                }

                inputStream = THBaseApplication.Companion.getInstance().getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(inputStream, null, newOpts);

            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }else {
            BitmapFactory.decodeFile(path, newOpts);
        }
        // Width comes first, then height, both read from the options the bounds-only decode filled
        // in.
        return new int[]{newOpts.outWidth, newOpts.outHeight};
    }

    public static Bitmap decodeFile(String path) {
        int[] wh = getBmpJustDecodeBounds(path);
        // The shorter side is divided by 1080 using integer division. A 4000x3000 image gives
        // 3000/1080 = 2. Any side under 1080 gives 0, which the overload ignores, so the image is
        // decoded at full size.
        int min = Math.min(wh[0], wh[1]);
        return decodeFile(min / 1080, path);
    }
    public static Bitmap decodeFile(int inSampleSize, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Only positive values are applied; 0 or a negative value keeps the default sampling.
        if (inSampleSize > 0)
            options.inSampleSize = inSampleSize;

        Bitmap bitmap = null;
        String targetPath;
        if (THDeviceUtils.isUpAsP() && (targetPath = getAndroidQPath(path)) != null) {
            InputStream inputStream = null;
            try {
                Uri uri;
                if (targetPath != null && targetPath.startsWith("/")) {
                    uri = Uri.parse("file://" + targetPath);
                } else {
                    uri = Uri.parse(targetPath);
                }

                inputStream = THBaseApplication.Companion.getInstance().getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }else {
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        // Null when decoding fails or when an exception was caught on the stream path.
        return bitmap;
    }
}
