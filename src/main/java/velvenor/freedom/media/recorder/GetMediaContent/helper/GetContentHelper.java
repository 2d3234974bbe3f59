package velvenor.freedom.media.recorder.GetMediaContent.helper;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.views.diary.model.BigCircleImage;
import com.soltefen.ai.util.PathUtil;
import com.soltefen.sentinel.utils.StorageUtils;
import com.soltefen.th_base.media.photos.PhotoTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Turns what the camera, the gallery or a crop handed back into local paths and media items.
 */
public class GetContentHelper {
    /**
     * The file the system camera was last asked to write to.
     */
    private static String lastTempPic;

    public static void setLastTempPic(String path) {
        lastTempPic = path;
    }

    public static String getLastTempPic() {
        return lastTempPic;
    }

    /**
     * @return a new, unused jpg path in the cache directory
     */
    public static String getCachePath() {
        File dir = StorageUtils.getCacheDirectory(SolteFenApplication.getInstance());
        return new File(dir, UUID.randomUUID().toString() + ".jpg").getAbsolutePath();
    }

    /**
     * The local path of the media in data's uri (or of its "output" extra when it has no uri): the
     * file itself when the media store knows it, otherwise a copy in the cache directory. Null
     * when nothing can be read.
     */
    public static String getPathFromIntent(Intent data, Context context) {
        if (data == null || context == null) return null;
        Uri uri = data.getData();
        if (uri == null) {
            String output = data.getStringExtra("output");
            return TextUtils.isEmpty(output) ? null : output;
        }
        String path = PathUtil.getRealPathFromURI(context, uri);
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return path;
        }
        // Not readable as a file (scoped storage, another app's provider): copied into the cache.
        File copy = new File(StorageUtils.getCacheDirectory(context), UUID.randomUUID().toString() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            copy.delete();
            return null;
        }
    }

    /**
     * The picked photo cut to its centred square and saved in the cache directory; the photo is
     * turned upright first. Null when the photo can't be read or saved.
     */
    public static String getSquarePathFromIntent(Intent data, Context context) {
        String path = getPathFromIntent(data, context);
        if (TextUtils.isEmpty(path)) return null;
        Bitmap bitmap = PhotoTools.Companion.getBitmapFromPathBG(path, null, 2048);
        if (bitmap == null) return null;
        int orientation = PhotoTools.Companion.getPhotoOrientationBG(path);
        if (orientation > 0) {
            bitmap = PhotoTools.Companion.rotateBitmap(orientation, bitmap, true);
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        String out = getCachePath();
        boolean saved = PhotoTools.Companion.saveBitmapToFile(out, square, 90);
        if (square != bitmap) square.recycle();
        bitmap.recycle();
        return saved ? out : null;
    }

    /**
     * The media store uri of the video at path: a content uri is returned as it is; a file is
     * looked up by its path and, when the store does not know it yet, added. Null for a missing
     * file or when the store refuses it.
     */
    public static Uri getVideoContentUri(Context context, String path) {
        if (TextUtils.isEmpty(path) || context == null) return null;
        if (path.startsWith("content://")) return Uri.parse(path);
        if (path.startsWith("file://")) path = Uri.parse(path).getPath();
        File file = new File(path);
        if (!file.exists()) return null;
        ContentResolver resolver = context.getContentResolver();
        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = resolver.query(collection, new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + " = ?", new String[]{file.getAbsolutePath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(collection, cursor.getLong(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.SIZE, file.length());
            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            return resolver.insert(collection, values);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A local short-video item for the video at uri, filled from the media store (path, size,
     * duration in seconds, time taken). Null when the store has no readable row with a path.
     */
    public static BigCircleImage getBigCircleImageFromURI(Uri uri) {
        if (uri == null) return null;
        Context context = SolteFenApplication.getInstance();
        String[] projection = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DATE_ADDED};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) return null;
            String path = cursor.getString(0);
            if (TextUtils.isEmpty(path)) return null;
            BigCircleImage image = new BigCircleImage();
            image.isLocal = true;
            image.isLocalShortVideo = true;
            image.video_local_path = path;
            image.duration = cursor.getLong(1) / 1000;
            image.picture_width = cursor.getInt(2);
            image.picture_height = cursor.getInt(3);
            long taken = cursor.getLong(4);
            image.takenAt = taken > 0 ? taken : cursor.getLong(5) * 1000;
            return image;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
