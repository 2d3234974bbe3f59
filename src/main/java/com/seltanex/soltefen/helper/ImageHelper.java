/*
 * Static bitmap and media helpers. They pull a frame from a video, downsample and rotate images,
 * tint drawables, render views into bitmaps, resize and center-crop, write JPEG files, stamp EXIF
 * location and time, read a MediaStore row, draw letter avatars and open a device file browser at
 * a folder. The helpers share no instance state. The mutable static state is the lazily decoded
 * avatar mask and the letter-avatar cache held in GlobalData. Several helpers may recycle the
 * bitmap passed to them: createBitmap, resizeBitmap, transform, getAvatarBitmap and the MICRO_KIND
 * path of createVideoFrame. A caller must not touch an input after handing it to one of these.
 * Most failures are swallowed and show up only as a null or empty result.
 */
package com.seltanex.soltefen.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;
import android.view.PixelCopy;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.NMoment;
import com.soltefen.lego.store.MimeType;
import com.soltefen.lego.entity.MediaEntity;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.thcommon.util.THImageUtils;
import com.soltefen.thcommon.util.THPermissionUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.os.io.IOHelper;
import velvenor.freedom.os.io.StreamHelper;
import velvenor.freedom.tools.LogHelper;

public class ImageHelper {

    /**
     * Prefix that getFullFileUri puts before an absolute path to build the file-scheme URI sent
     * with the media scanner broadcast.
     */
    private static final String FILE_FRONT = "file://";
    // No limit on side length or pixel count.
    private static final int UNCONSTRAINED = -1;

    /**
     * ThumbnailUtils flag: recycle the input bitmap.
     */
    public static final int OPTIONS_RECYCLE_INPUT = 0x2;

    /**
     * Side in pixels of the square that getAvatarBitmap center-crops to.
     */
    private static final int AVATAR_SIDE = 200;
    /**
     * Side in pixels of the square that createVideoFrame center-crops MICRO_KIND frames to.
     */
    public static final int TARGET_SIZE_MICRO_THUMBNAIL = 96;

    /**
     * A kind value that is none of MediaStore's thumbnail kinds. For createVideoFrame it means:
     * use FULL_SCREEN_KIND for the ThumbnailUtils fallback, and cap the shortest side at the
     * caller's maxSide instead of 720.
     */
    public static int THUMB_VIDEO_CUSTOM = -5;

    /**
     * Filled by getDefaultAvatarMask on its first call and reused after that.
     */
    private static Bitmap gDefaultAvatarMask;

    /**
     * Applies m to the given region and returns the new bitmap, recycling source when
     * Bitmap.createBitmap produced a different object. If createBitmap throws, the error is
     * swallowed and the untouched source comes back, so the caller always gets a usable bitmap but
     * cannot tell whether the transform ran. m may be null, which gives a plain crop; transform
     * relies on this.
     */
    private static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix m) {
        Bitmap bm = source;
        try {
            bm = Bitmap.createBitmap(source, x, y, width, height, m, true);
            if (bm != source) {
                source.recycle();
                // Reassigning source lets the single return hand back the new bitmap; when
                // createBitmap returned the same object, nothing is recycled or replaced.
                source = bm;
            }
        } catch (Exception e) {
        }
        return source;
    }


    /**
     * Extracts a MINI_KIND frame, whose shortest side is capped at 720, and stores it as a
     * quality-90 JPEG in the temporary upload folder. The file is named from the path's MD5 plus
     * the current millis, so repeated calls do not collide. An exception or OOM gives "". A null
     * frame gives null, because compressUploadBitmap skips a null bitmap.
     */
    public static String createVideoFrameFile(String path){
        try {
            Bitmap bitmap = createVideoFrame(path, MediaStore.Images.Thumbnails.MINI_KIND);
            return compressUploadBitmap(true, bitmap, StringHelper.MD5(path)+System.currentTimeMillis());
        } catch (Exception e) {
            // Both catch blocks report the same statistics event; the detail prefix E: or OOM:
            // tells them apart.
            THStatisticsUtils.recordEventOnlyToOurServer("\u89c6\u9891\u7f29\u7565\u56fe\u751f\u6210\u5931\u8d252", "E:"+e.getMessage());
            LogHelper.e("createVideoFrameFile Exception", e.getMessage());
            return "";
        } catch (OutOfMemoryError e){
            THStatisticsUtils.recordEventOnlyToOurServer("\u89c6\u9891\u7f29\u7565\u56fe\u751f\u6210\u5931\u8d252", "OOM:"+e.getMessage());
            LogHelper.e("createVideoFrameFile OutOfMemoryError", e.getMessage());
            return "";
        }
    }

    /**
     * @param videoUri video path or Uri
     * @param tmpFrameUri video frame path
     */
    public static String moveVideoFrameToForever(String videoUri, String tmpFrameUri){
        // The video and the temporary frame must both exist; if either is missing, or the move
        // fails, the result is null.
        if(PhotoTools.Companion.checkPhotoExistsBG(videoUri) && PhotoTools.Companion.checkPhotoExistsBG(tmpFrameUri)) {
            // The destination is a fresh outgoing file path with ".soltefen.jpg" appended, and
            // that full string is what a successful call returns.
            String destUri = FileUtils.newOutgoingFilePath(SolteFenApplication.getInstance());
            destUri = destUri + ".soltefen.jpg";
            if(StreamHelper.moveFile(tmpFrameUri, destUri)){
                return destUri;
            }
        }

        return null;
    }

    /**
     *
     * @param path          视频全路径
     * @param targetKind    原ImageThumb Kind
     */
    public static Bitmap createVideoFrame(String path, int targetKind) {
        // maxSide only matters for THUMB_VIDEO_CUSTOM, since MINI_KIND forces 720 below and other
        // kinds are not capped.
        return createVideoFrame(path, targetKind, 720);
    }

    /**
     * Tries frame sources in turn until one yields a bitmap. The order is a ContentResolver
     * thumbnail for content URIs, then MediaMetadataRetriever, then ThumbnailUtils, then the image
     * loader, then a small ContentResolver thumbnail. Each failed step records a statistics event.
     * The surviving frame is then sized by kind: the shortest side is capped for MINI_KIND and
     * THUMB_VIDEO_CUSTOM, and MICRO_KIND is center-cropped to 96 by 96. A missing file or total
     * failure gives null.
     */
    public static Bitmap createVideoFrame(String path, int targetKind, int maxSide) {
        if(!PhotoTools.Companion.checkPhotoExistsBG(path)) {
            THStatisticsUtils.recordEventOnlyToOurServer("createVideoFrame", "fileNotFound");
            return null;
        }

        // When isUpAsQ holds and the path is a content URI, loadThumbnail's result is returned as
        // is. It is not passed through the kind-based sizing below, and a failure here returns
        // null without trying the other sources.
        if(DeviceUtils.isUpAsQ() && path.startsWith("content://")){
            Bitmap videoFrame;
            try {
                videoFrame = SolteFenApplication.getInstance().getContentResolver().loadThumbnail(Uri.parse(path), new Size(maxSide, maxSide), new CancellationSignal());
                return videoFrame;
            } catch (IOException e) {
                e.printStackTrace();
                THStatisticsUtils.recordEventOnlyToOurServer("createVideoFrame", "loadThumbnail", e.toString());
            }
            return null;
        }

        Bitmap videoFrame = null;
        int kind = targetKind;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // On isUpAsQ the path is first mapped through FileUtils and THImageUtils to a URI
            // string. If that gives null, no data source is set, and any error from the frame call
            // is caught below.
            if(DeviceUtils.isUpAsQ()){
                String uri = FileUtils.getDirectFilePathWithQ(path);
                uri = THImageUtils.getAndroidQPath(uri);
                if(uri != null) {
                    retriever.setDataSource(SolteFenApplication.getInstance(), Uri.parse(uri));
                }
            }
            else{
                retriever.setDataSource(path);
            }
            // A negative time asks the retriever for any frame it considers representative rather
            // than one at a given position.
            videoFrame = retriever.getFrameAtTime(-1);
        } catch (Throwable err) {
            LogHelper.e("ERR:" + err);
            THStatisticsUtils.recordEventOnlyToOurServer("createVideoFrame", "getFrameAtTime", err.toString());
        } finally{
            try {
                // Released in finally so the native retriever is freed even when setDataSource or
                // getFrameAtTime threw; errors from release itself are ignored.
                retriever.release();
            } catch (Throwable err) {
            }
        }

        if (videoFrame == null) {
            // THUMB_VIDEO_CUSTOM is not a kind ThumbnailUtils knows, so the full-screen kind is
            // requested in its place.
            if (kind == THUMB_VIDEO_CUSTOM) {
                videoFrame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
            } else{
                videoFrame = ThumbnailUtils.createVideoThumbnail(path, kind);
            }
        }

        if(videoFrame == null){
            THStatisticsUtils.recordEventOnlyToOurServer("createVideoFrame", "ThumbnailUtils fail");

            // Third source: a synchronous decode through the shared image loader, using the path
            // as adjusted by FileUtils.getFitFilePath.
            videoFrame = ImageLoaderHelper.getInstance().syncGetBmp(FileUtils.getFitFilePath(path));
        }

        if(videoFrame == null){
            THStatisticsUtils.recordEventOnlyToOurServer("createVideoFrame", "SyncGetBmp fail");

            // Last source, only when isUpAsQ holds: a 100 by 100 thumbnail from the resolved URI,
            // with no cancellation signal.
            if (DeviceUtils.isUpAsQ()) {
                try {
                    String uri = FileUtils.getDirectFilePathWithQ(path);
                    uri = THImageUtils.getAndroidQPath(uri);
                    if (uri != null) {
                        videoFrame = SolteFenApplication.getInstance().getContentResolver().loadThumbnail(Uri.parse(uri), new Size(100, 100), null);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    THStatisticsUtils.recordEventOnlyToOurServer("createVideoFrame", "loadThumbnail2", e.toString());
                }
            }
        }

        if(videoFrame == null){
            THStatisticsUtils.recordEventOnlyToOurServer("createVideoFrame", "All fail");
            return null;
        }

        // For example, a 1920x1080 frame with MINI_KIND gives side 1080 > 720 and scale 0.6667, so
        // the result is 1280x720. If createScaledBitmap throws, the unscaled frame is returned.
        if (kind == THUMB_VIDEO_CUSTOM || kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            if (kind != THUMB_VIDEO_CUSTOM) {
                maxSide = 720;
            }
            int w = videoFrame.getWidth();
            int h = videoFrame.getHeight();
            int side = Math.min(w, h);
            if(side > maxSide) {
                float scale = (float) maxSide / side;
                w = (int) Math.round(w * scale);
                h = (int) Math.round(h * scale);
                try {
                    videoFrame = Bitmap.createScaledBitmap(videoFrame, w, h, true);
                } catch (Throwable err) {

                }
            }
        } else if(kind == MediaStore.Images.Thumbnails.MICRO_KIND){
            // OPTIONS_RECYCLE_INPUT recycles the unscaled frame once the 96 by 96 crop exists.
            // Kinds other than the three handled here, such as FULL_SCREEN_KIND, return the frame
            // at its decoded size.
            videoFrame = ThumbnailUtils.extractThumbnail(videoFrame, ImageHelper.TARGET_SIZE_MICRO_THUMBNAIL, ImageHelper.TARGET_SIZE_MICRO_THUMBNAIL, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }

        return videoFrame;
    }

    /**
     * Center-crops to a 200 by 200 square. The recycle flag lets ThumbnailUtils recycle bmp when
     * it makes a new bitmap. Any exception gives null.
     */
    public static Bitmap getAvatarBitmap(Bitmap bmp) {
        Bitmap dest = null;
        try {
            dest = ThumbnailUtils.extractThumbnail(bmp, AVATAR_SIDE, AVATAR_SIDE, OPTIONS_RECYCLE_INPUT);
        } catch (Exception e) {
        }
        return dest;
    }

    public static Bitmap readBitmap(int resId) {
        return getBitmapFromDrawableId(resId);
    }

    /**
     * A BitmapDrawable hands back its backing bitmap directly. Any other drawable, such as a
     * vector or shape, is rasterized into a new ARGB_8888 bitmap at its intrinsic size. An
     * exception or OOM while loading the drawable gives null.
     */
    private static Bitmap getBitmapFromDrawableId(int id) {
        Drawable d = null;
        try {
            d = ContextCompat.getDrawable(SolteFenApplication.getInstance(), id);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }

        if (d == null) {
            return null;
        } else if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }

        int intrinsicWidth = d.getIntrinsicWidth();
        // A drawable with no intrinsic size, such as a color drawable reporting -1, is drawn into
        // 1 pixel on that axis, because createBitmap rejects sizes of zero or less.
        if (intrinsicWidth <= 0) {
            intrinsicWidth = 1;
        }
        int intrinsicHeight = d.getIntrinsicHeight();
        if (intrinsicHeight <= 0) {
            intrinsicHeight = 1;
        }
        Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return createBitmap;
    }

    /**
     * Expects options already filled by a bounds-only decode, so outWidth and outHeight are known.
     * It sets inSampleSize and clears inJustDecodeBounds on that same object, so the object can be
     * passed straight to the real decode.
     */
    public static BitmapFactory.Options getDealedOption(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        options.inSampleSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        options.inJustDecodeBounds = false;
        return options;
    }

    /**
     * Rounds the initial estimate up to a power of two when it is 8 or less, and up to a multiple
     * of 8 above that. For example, 3 gives 4, 5 gives 8, 9 gives 16 and 17 gives 24; an estimate
     * of 0 or 1 gives 1.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength,
                                         int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = ((initialSize + 7) / 8) * 8;
        }
        return roundedSize;
    }

    /**
     * lowerBound is the smallest factor that brings the pixel count within maxNumOfPixels.
     * upperBound is the largest factor that keeps both sides at least minSideLength, or 128 when
     * no side limit is set. For example, 4000x3000 with a 1,000,000-pixel cap gives ceil(sqrt(12))
     * = 4. With minSideLength 500 it gives min(8, 6) = 6, so 6 is returned and computeSampleSize
     * rounds it to 8.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options,
                                                int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == UNCONSTRAINED) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == UNCONSTRAINED) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength),
                        Math.floor(h / minSideLength));
        // When the limits conflict, the pixel cap wins.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }
        // With only a pixel cap the smallest qualifying factor is used; whenever a side limit is
        // set, upperBound is used.
        if ((maxNumOfPixels == UNCONSTRAINED) &&
                (minSideLength == UNCONSTRAINED)) {
            return 1;
        } else if (minSideLength == UNCONSTRAINED) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Decodes a reduced copy, writes it as a quality-70 JPEG to savePath (or to a temporary
     * millis-named file when savePath is empty), then recycles the decoded bitmap. Returns the
     * written path, or null when decoding or saving failed.
     */
    public static String compressAndSaveImage(String uri, String savePath, int wide) {
        Bitmap thumbBitmap = getThumbImageBitmapToShare(uri, wide);
        String compressedImagePath = compressBitmap(true, thumbBitmap, savePath);
        if (thumbBitmap != null) {
            thumbBitmap.recycle();
        }
        return compressedImagePath;
    }

    /**
     * scaleBy is the longer side divided by wide with integer division; for example, 4000 and 1080
     * give 3. An image narrower than wide gives 0, which is replaced by 2.
     */
    private static Bitmap getThumbImageBitmapToShare(String filterPicPath, int wide) {
        int[] size = THImageUtils.getBmpJustDecodeBounds(filterPicPath);
        int maxSize = Math.max(size[0], size[1]);
        int scaleBy = maxSize / wide;
        if (scaleBy < 1) {
            scaleBy = 2;
        }
        return THImageUtils.decodeFile(scaleBy, filterPicPath);
    }

    /**
     * Reads the EXIF orientation from a content stream or a file path. Only the three pure
     * rotations map to degrees; mirrored or unknown orientations, and any IOException, give 0. The
     * stream is closed in finally.
     */
    private static int getImageRotateDegrees(String uri) {
        InputStream is = null;
        ExifInterface exifInterface = null;
        int degrees = 0;
        try {
            if (MimeType.isContent(uri)) {
                is = SolteFenApplication.getInstance().getContentResolver().openInputStream(Uri.parse(uri));
                exifInterface = new ExifInterface(is);
            } else {
                exifInterface = new ExifInterface(uri);
            }

            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return degrees;
    }

    public static String saveBitmapToDCIM(Bitmap bitmap) {
        // The name is the current millis with a .jpg suffix, and the path is returned whatever
        // saveBitmapToFile reports.
        String filename = String.format("%s.jpg", ("" + System.currentTimeMillis()).replace(" ", ""));
        String path = IOHelper.getDCIMPath(filename, false);
        saveBitmapToFile(bitmap, path);
        return path;
    }

    public static void saveBitmapToFile(Bitmap bm, String outputFilePath) {
        // Uses full quality and triggers a media scan so the file shows in the gallery.
        saveBitmapToFile(bm, outputFilePath, 100, true);
    }

    /**
     * Creates missing parent folders and deletes any existing file so it is replaced whole. It
     * then writes the bitmap as JPEG at the given quality and, if asked, broadcasts a media scan.
     * Returns the path, or null for an empty path, an exception or an OOM; the stream is closed in
     * finally.
     */
    public static String saveBitmapToFile(Bitmap bm, String outputFilePath, int qualilty, boolean updateGallery) {
        if (TextUtils.isEmpty(outputFilePath)) {
            return null;
        }
        FileOutputStream fileOutStr = null;
        File file = null;
        try {
            file = new File(outputFilePath);

            File fileParent = file.getParentFile();
            if (fileParent != null && !fileParent.exists()) {
                fileParent.mkdirs();
            }

            if (file.exists()) {
                file.delete();
            }

            fileOutStr = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, qualilty, fileOutStr);
            fileOutStr.flush();

            // The scan is requested only after the JPEG data has been written and flushed.
            if (updateGallery) {
                updateGallery(file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError scale) {
            scale.printStackTrace();
            return null;
        } finally {
            if (fileOutStr != null) {
                try {
                    fileOutStr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outputFilePath;
    }

    /**
     * Asks the media scanner to index one file through a broadcast whose data is the file URI; an
     * empty path yields an empty URI.
     */
    public static void updateGallery(String filepath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.parse(getFullFileUri(filepath));
        scanIntent.setData(uri);
        SolteFenApplication.getInstance().sendBroadcast(scanIntent);
    }

    public static String getFullFileUri(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        } else {
            return FILE_FRONT + filePath;
        }
    }

    /**
     * Keeps the aspect ratio and uses integer math. A landscape bitmap is fitted to the screen
     * width; a portrait or square one to the screen height. For example, 2000x1000 on a 1080x2340
     * screen gives 1080x540, while 1000x2000 gives 1170x2340, which is wider than the screen.
     * Scaling can enlarge the bitmap and uses no filtering.
     */
    public static Bitmap getBitmapByScale(Resources resources, Bitmap bitmap){
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int width = resources.getDisplayMetrics().widthPixels;
        int height = resources.getDisplayMetrics().heightPixels;
        int finalWidth = width;
        int finalHeigh = height;
        if(w > h ){
            finalHeigh = h * finalWidth / w;
        }else{
            finalWidth = w * finalHeigh / h;
        }
        return Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeigh, false);
    }

    /**
     * 把资源图片染成指定颜色
     *
     * @param sourceResId 图片资源
     * @param color 目标颜色
     * @return 染色后的图片
     */
    public static Bitmap changeBitmapRealColor(int sourceResId, int color) {
        // Uses the color value as given, while the overload below reads the color from a resource
        // id; null or a recycled resource bitmap gives null.
        Bitmap bmpOld = readBitmap(sourceResId);
        if(bmpOld == null || bmpOld.isRecycled())
            return null;

        return changeBitmapColor(bmpOld, color);
    }

    /**
     * 把资源图片染成指定颜色资源的颜色
     *
     * @param sourceResId 图片资源
     * @param colorResId 颜色资源
     * @return 染色后的图片
     */
    public static Bitmap changeBitmapColor(int sourceResId, int colorResId) {
        Bitmap bmpOld = readBitmap(sourceResId);
        if(bmpOld == null || bmpOld.isRecycled())
            return null;
        return changeBitmapColor(bmpOld, SolteFenApplication.getInstance().getResources().getColor(colorResId));
    }
    /**
     * LightingColorFilter(0, color) multiplies each RGB channel by zero and adds color. Every
     * pixel therefore takes color while keeping its own alpha, which turns the image into a tinted
     * silhouette. It draws from a mutable ARGB copy, recycles that copy, and leaves bmpOld
     * untouched. The result is a new bitmap of the same size.
     */
    public static Bitmap changeBitmapColor(Bitmap bmpOld, int color) {
        Bitmap copyBitmap = bmpOld.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap bmpNew = Bitmap.createBitmap(bmpOld.getWidth(), bmpOld.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmpNew);
        Paint paint = new Paint();
        LightingColorFilter filter = new LightingColorFilter(0, color);
        paint.setAntiAlias(true);
        paint.setColorFilter(filter);
        canvas.drawBitmap(copyBitmap, 0, 0, paint);
        copyBitmap.recycle();
        return bmpNew;
    }

    /**
     * Returns null for a null view or one with zero width or height. It first draws the view into
     * a fresh ARGB bitmap. If that yields nothing, it forces measure and layout at the
     * drawing-rect size and reads the drawing cache. If still nothing, it copies the window's
     * pixels or draws again. The result is then un-mirrored for a negative scaleX and rotated by
     * the view's rotation.
     */
    public static Bitmap convertViewToBmp(View view){
        if(view == null || view.getWidth() == 0 || view.getHeight() == 0){
            return null;
        }
        Bitmap bmp = null;
        try {
            Rect viewRect = new Rect();
            view.getDrawingRect(viewRect);
            // Any stale drawing cache is dropped and rebuilt with auto-scale before the direct
            // draw.
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache(true);
            bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            view.draw(canvas);
            // Reached when bmp is null or recycled after the draw. If createBitmap or draw threw
            // instead, control jumps to the catch with whatever bmp held.
            if(bmp==null || bmp.isRecycled()){
                view.measure(View.MeasureSpec.makeMeasureSpec(viewRect.width(), View.MeasureSpec.EXACTLY)
                        , View.MeasureSpec.makeMeasureSpec(viewRect.height(), View.MeasureSpec.EXACTLY));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache(true);
                bmp = view.getDrawingCache(true);
            }
        }
        catch (Throwable e){

        }

        // Last resort when every step above failed or threw: a fresh bitmap filled either by
        // PixelCopy from the window when isUpAsO holds, or by drawing.
        if(bmp==null || bmp.isRecycled()) {
            bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            try {
                if (DeviceUtils.isUpAsO()) {
                    int location[] = new int[2];
                    // The window coordinates define the copy area: a 200x100 view at (40, 300)
                    // copies Rect(40, 300, 240, 400).
                    view.getLocationInWindow(location);
                    // The view's context must be an Activity for this cast. The copy fills bmp
                    // asynchronously; its callback, on a thread of its own so that a caller on
                    // the main thread does not block it, tells when bmp is filled.
                    CountDownLatch copied = new CountDownLatch(1);
                    HandlerThread copyThread = new HandlerThread("PixelCopy");
                    copyThread.start();
                    try {
                        PixelCopy.request(((Activity) view.getContext()).getWindow(), new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight()), bmp, copyResult -> {
                            copied.countDown();
                        }, new Handler(copyThread.getLooper()));
                        // Blocks the calling thread until the callback has counted down; the
                        // helper thread is quit in finally even if request throws.
                        copied.await();
                    } finally {
                        copyThread.quitSafely();
                    }
                } else {
                    Canvas canvas = new Canvas(bmp);
                    view.draw(canvas);
                }
            } catch (Throwable e) {
            }
        }

        if(bmp != null && !bmp.isRecycled()) {
            float sx = view.getScaleX();
            // A negative scaleX, such as -1 on a mirrored video view, means the captured bitmap is
            // mirrored.
            if (sx < 0) {
                view.setScaleX(-sx);
            }

            //视频可能view.getScaleX()=-1导致bmp的输出是镜像
            if (sx < 0) {
                Bitmap mirrored = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mirrored);
                // Puts the view's original scaleX back, so only the bitmap is flipped and the view
                // keeps its state.
                view.setScaleX(sx);

                Matrix matrix = new Matrix();
                // postScale(-1, 1) maps x to -x and postTranslate moves it back into range, so a
                // pixel at x lands at width - x; with width 200, x = 10 goes to 190.
                matrix.postScale(-1, 1);
                matrix.postTranslate(bmp.getWidth(), 0);
                canvas.drawBitmap(bmp, matrix, null);
                bmp.recycle();
                bmp = mirrored;
            }

            // Rotates about the origin; createBitmap resizes the output to the rotated bounds, so
            // a 200x100 bitmap at 90 degrees becomes 100x200. The old bitmap is recycled only when
            // a new one was made.
            if(view.getRotation()%360 != 0){
                Matrix matrix = new Matrix();
                matrix.postRotate(view.getRotation());

                Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                if(rotated != bmp) {
                    bmp.recycle();
                    bmp = rotated;
                }
            }

            return bmp;
        }
        return null;
    }

    /**
     * Fit mode: the result keeps the aspect ratio and fits inside x by y.
     */
    public static Bitmap resizeBitmap(int x, int y, Bitmap bmp) {
        return resizeBitmap(x, y, bmp, false);
    }

    /**
     * Returns null for a null or recycled bitmap. In crop mode the matrix object goes to
     * transform, which overwrites its scale with its own value, so the scale set here does not
     * reach the output.
     */
    public static Bitmap resizeBitmap(int x, int y, Bitmap bmp, boolean center_crop) {
        if (bmp == null || bmp.isRecycled()) {
            return null;
        }
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        float scaleWidth = (float) x / width;
        float scaleHeight = (float) y / height;
        if (center_crop) {
            Matrix m = new Matrix();
            m.setScale(scaleWidth, scaleHeight);
            return transform(m, bmp, x, y);
        } else {
            // The smaller ratio wins so the whole image fits: 2000x1000 into 500x500 gives ratios
            // 0.25 and 0.5, so 0.25 and a 500x250 result. A ratio of exactly 1 returns bmp itself;
            // otherwise createBitmap recycles bmp when it scales.
            if (scaleWidth > scaleHeight) {
                scaleWidth = scaleHeight;
            }

            if (scaleWidth == 1) {
                return bmp;
            } else {
                try {
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleWidth);
                    return createBitmap(bmp, 0, 0, width, height, matrix);
                } catch (Throwable scale) {
                    return bmp;
                }
            }
        }
    }

    /**
     * Produces a targetWidth by targetHeight bitmap. If the source is at least as big as the
     * target on both axes, it scales to cover the target and crops a window centered horizontally
     * and aligned to the top. Otherwise it draws a chosen source region into a new target-sized
     * bitmap, which enlarges it. Either path may recycle source.
     */
    private static Bitmap transform(Matrix scaler, Bitmap source, int targetWidth, int targetHeight) {
        int dx = source.getWidth() - targetWidth;
        int dy = source.getHeight() - targetHeight;
        if (dx >= 0 && dy >= 0) {
            float bitmapRatio = (float) source.getWidth() / (float) source.getHeight();
            float viewRatio = (float) targetWidth / (float) targetHeight;
            float scale;
            Matrix matrix;
            // A source wider in ratio than the target is scaled by height and one taller is scaled
            // by width, so the scaled image covers the target. A scale from 0.9 to 1.0 is skipped
            // and the crop is taken from the unscaled source.
            if (bitmapRatio > viewRatio) {
                scale = (float) targetHeight / (float) source.getHeight();
                if (scale >= 0.9F && scale <= 1.0F) {
                    matrix = null;
                } else {
                    scaler.setScale(scale, scale);
                    matrix = scaler;
                }
            } else {
                scale = (float) targetWidth / (float) source.getWidth();
                if (scale >= 0.9F && scale <= 1.0F) {
                    matrix = null;
                } else {
                    scaler.setScale(scale, scale);
                    matrix = scaler;
                }
            }
            Bitmap scaled;
            if (matrix != null) {
                scaled = createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix);
            } else {
                scaled = source;
            }

            int dx1 = Math.max(0, scaled.getWidth() - targetWidth);
            // For example, 2000x1000 into 500x500 scales by 0.5 to 1000x500; dx1 is 500, so the
            // crop starts at x = 250. The crop always starts at y = 0, so tall images keep their
            // top.
            return createBitmap(scaled, dx1 / 2, 0, targetWidth, targetHeight, null);
        } else {
            float scaleX = (float) targetWidth / (float) source.getWidth();
            float scaleY = (float) targetHeight / (float) source.getHeight();
            Bitmap scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas scaledCanvas = new Canvas(scaledBitmap);
            Rect originalRect;
            // For example, 400x300 into 500x500 gives scaleX 1.25 and scaleY 1.667. The else
            // branch takes the centered 300x300 region (50, 0, 350, 300). A 300x400 source takes
            // the top region (0, 0, 300, 300) instead.
            if (scaleX > scaleY) {
                originalRect = new Rect(0, 0, source.getWidth(), (int)((float)targetHeight / scaleX));
            } else {
                int scaledRect = (int)((float)targetWidth / scaleY);
                originalRect = new Rect((source.getWidth() - scaledRect) / 2, 0, source.getWidth() - (source.getWidth() - scaledRect) / 2, (int)((float)targetHeight / scaleY));
            }

            Rect targetRect = new Rect(0, 0, targetWidth, targetHeight);
            scaledCanvas.drawBitmap(source, originalRect, targetRect, null);
            // The source is recycled because the result is a separate bitmap; detaching the canvas
            // afterwards ignores any error.
            source.recycle();
            try {
                scaledCanvas.setBitmap(null);
            } catch (Exception e) {
            }

            return scaledBitmap;
        }
    }

    /**
     * Compresses to a quality-90 JPEG in memory and writes it only when compression succeeded and
     * toSave is true. With toSave false the compression still runs, but nothing is written and
     * null is returned. An empty fileName becomes the current millis, and the folder comes from
     * IOHelper's upload temp path. Returns the saved path or null; exceptions and OOM inside are
     * swallowed.
     */
    public static String compressUploadBitmap(boolean toSave, Bitmap backPic, String fileName) throws OutOfMemoryError {
        String filePath = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            if (backPic != null && !backPic.isRecycled() && backPic.compress(Bitmap.CompressFormat.JPEG, 90, baos) && toSave) {
                if (TextUtils.isEmpty(fileName)) {
                    fileName = String.format("%s", System.currentTimeMillis());
                }else{
                    fileName = String.format("%s", fileName);
                }
                String fullPath = IOHelper.getTmpUploadFilePath(fileName);
                if (!TextUtils.isEmpty(fullPath)) {
                    filePath = StreamHelper.saveStreamToFile(baos, fullPath);
                }
            }
        } catch (OutOfMemoryError err) {
        } catch (Exception err) {
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
            }
        }

        return filePath;
    }

    /**
     * Like compressUploadBitmap, but at quality 70. Here fileName is a full target path, and an
     * empty one becomes a millis-named .jpg temporary file.
     */
    public static String compressBitmap(boolean toSave, Bitmap backPic, String fileName) {
        String filePath = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            if (backPic != null && !backPic.isRecycled() && backPic.compress(Bitmap.CompressFormat.JPEG, 70, baos) && toSave) {
                String fullPath = TextUtils.isEmpty(fileName)
                        ? IOHelper.getTmpFilePath(String.format("%s.jpg", System.currentTimeMillis()))
                        : fileName;
                filePath = StreamHelper.saveStreamToFile(baos, fullPath);
            }
        } catch (OutOfMemoryError err) {
        } catch (Exception err) {
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
            }
        }

        return filePath;
    }

    /**
     * Decodes a reduced copy of filePath and rotates it upright from its EXIF orientation. It then
     * saves it as a quality-60 JPEG at destPath without a media scan and returns destPath. A
     * missing file, a failed save or any Throwable gives null; the Throwable case also records a
     * statistics event.
     */
    public static String createPressedImg(String filePath, String destPath, int wide) {
        String pressedPath = null;
        if(!PhotoTools.Companion.checkPhotoExistsBG(filePath)) {
            return null;
        }

        // The pixels are rotated here because Bitmap.compress writes no EXIF orientation, so the
        // saved file must already be upright; a 90 or 270 degree turn swaps width and height.
        int degrees = getImageRotateDegrees(filePath);
        int[] size = THImageUtils.getBmpJustDecodeBounds(filePath);
        try {
            int maxSize = Math.max(size[0], size[1]);
            // The longer side divided by wide: 4032 and 1280 give 3. Unlike
            // getThumbImageBitmapToShare, a quotient of 0 is passed on unchanged, and wide 0
            // throws an ArithmeticException that the catch turns into null.
            int scaleBy = maxSize / wide;
            Bitmap bitmap = THImageUtils.decodeFile(scaleBy, filePath);
            if(degrees != 0) {
                Matrix m = new Matrix();
                m.setRotate(degrees);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), m, true);
                if(null != rotated) {
                    if (rotated != bitmap) {
                        bitmap.recycle();
                        bitmap = rotated;
                    }
                }
            }

            if(null != bitmap && !bitmap.isRecycled()) {
                pressedPath = saveBitmapToFile(bitmap, destPath, 60, false);
            }
        }catch (Throwable e){
            THStatisticsUtils.recordEventOnlyToOurServer("\u538b\u7f29\u56fe\u7247\u5f02\u5e38", "createPressedImg:"+e.getMessage());
        }

        return pressedPath;
    }

    /**
     * Does nothing if the file is absent. For photos it writes GPS tags and the three EXIF
     * datetime tags from taken_at_gmt, then saves them. For photos and videos alike it sets the
     * file's modification time from taken_at_gmt, which setLastModified reads as milliseconds
     * since the epoch. Exceptions are printed and dropped.
     */
    public static void addPictureExif(File file, NMoment moment) {
        if(!file.exists())
            return;

        try {
            if(!moment.isVideo()) {
                ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
                // A coordinate of exactly 0 on either axis counts as no location, so a point on
                // the equator or prime meridian gets no GPS tags.
                if(moment.latitude != 0 && moment.longitude != 0) {
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, decimalToDMS(moment.latitude));
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF,
                            moment.latitude > 0 ? "N" : "S");
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, decimalToDMS(moment.longitude));
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF,
                            moment.longitude > 0 ? "E" : "W");
                }

                String timeStr = DateHelper.formatExifTime(moment.taken_at_gmt);

                exifInterface.setAttribute(ExifInterface.TAG_DATETIME, timeStr);
                exifInterface.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, timeStr);
                exifInterface.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED, timeStr);
                exifInterface.saveAttributes();

                exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            }
            file.setLastModified(moment.taken_at_gmt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces EXIF rational text with truncated, not rounded, parts. For 31.2304: minutes 0.2304
     * * 60 = 13.82 gives 13, seconds 0.824 * 60 = 49.4 gives 49. The result is "31/1,13/1,49/1". A
     * negative input gives the same text as its absolute value; the hemisphere goes in the Ref tags.
     */
    private static String decimalToDMS(double coord) {
        String output, degrees, minutes, seconds;
        // For a negative input the remainders stay negative, so -31.2304 gives mod -0.2304 and
        // minutes -13; the sign flips below turn those parts positive.
        double mod = coord % 1;
        int intPart = Math.abs((int)coord);
        degrees = String.valueOf(intPart);

        coord = mod * 60;
        mod = coord % 1;
        intPart = (int)coord;
        if (intPart < 0) {
            // Convert number to positive if it's negative.
            intPart *= -1;
        }
        minutes = String.valueOf(intPart);

        coord = mod * 60;
        intPart = (int)coord;
        if (intPart < 0) {
            // Convert number to positive if it's negative.
            intPart *= -1;
        }
        seconds = String.valueOf(intPart);

        output = degrees + "/1," + minutes + "/1," + seconds + "/1";
        return output;
    }

    /**
     * Returns null for a null uri, when media read permission is missing, when no row matches, or
     * on any error. The uri's last path segment is used as the _ID in the external Files table.
     * Columns are then read by position in mediaColumns order, and the cursor is closed in
     * finally.
     */
    public static MediaEntity getDeviceMediaInfo(Uri uri){
        MediaEntity entity = null;
        if (uri == null) {
            return entity;
        }
        Cursor cursor = null;
        String[] mediaColumns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.MIME_TYPE};
        String[] selectionArgsAll = {uri.getLastPathSegment()};
        String selection = MediaStore.Images.Media._ID + " = ?";


        if(THPermissionUtils.checkReadMediaPermissions()) {
            try {
                cursor = SolteFenApplication.getInstance().getContentResolver().query(MediaStore.Files.getContentUri("external"), mediaColumns, selection, selectionArgsAll, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    // DATE_ADDED and DATE_MODIFIED are stored in seconds, so they are multiplied
                    // by 1000 to match DATE_TAKEN, which is in milliseconds.
                    long dateAdded = cursor.getLong(6)*1000;
                    long dateModified = cursor.getLong(7)*1000;

                    //有问题的taken时间，处理错误
                    long dateTaken = cursor.getLong(5);
                    // DateHelper chooses the capture time from the taken, added and modified
                    // values, so the entity's createTime can differ from the raw DATE_TAKEN.
                    dateTaken = DateHelper.getCorrectTakenTime(dateTaken, dateAdded, dateModified, true);

                    entity = MediaEntity.newBuilder()
                            .localPath(cursor.getString(1))
                            .width(cursor.getInt(2))
                            .height(cursor.getInt(3))
                            .orientation(cursor.getInt(4))
                            .createTime(dateTaken)
                            .mimeType(cursor.getString(8))
                            .build();
                }
            } catch (Throwable err) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return entity;
    }

    /**
     * Decodes the mask resource once and returns the same bitmap on every later call.
     */
    private static Bitmap getDefaultAvatarMask() {
        if(gDefaultAvatarMask == null){
            gDefaultAvatarMask = BitmapFactory.decodeResource(ResourceUtils.getResource(), R.drawable.default_avatar_mask);
        }
        return gDefaultAvatarMask;
    }

    /**
     * Draws a filled circle, 50 dp across, with the name's first character in white. An empty name
     * uses "?". The result is cached by the uppercased first character, so the first name seen
     * with a given initial fixes the color for every later name with that initial. The same cached
     * Bitmap object is returned to all callers.
     */
    public static Bitmap getAlphabetAvatar(String name) {
        if(TextUtils.isEmpty(name))
            name = "?";
        String ch = "" + (name.charAt(0));
        //大写
        ch = ch.toUpperCase();
        if(GlobalData.localCustomAvatarMap != null && GlobalData.localCustomAvatarMap.containsKey(ch)){
            return GlobalData.localCustomAvatarMap.get(ch);
        }

        int dimen = DeviceUtils.dpToPx(50);

        Bitmap bmp = Bitmap.createBitmap(dimen, dimen, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        int color = Color.parseColor("#C9D6D3");
        if (name != null) {
            char c0 = name.length() > 0 ? name.charAt(0) : 0;
            char c1 = name.length() > 1 ? name.charAt(1) : 0;
            char c2 = name.length() > 2 ? name.charAt(2) : 0;
            // Each channel comes from one of the first three chars, with missing chars counted as
            // 0, so channels range from 127 to 229. For example, "Ann" gives 'A' % 5 = 0 and red
            // 127, 'n' % 4 = 2 and green 204, and 'n' % 3 = 2 and blue 229.
            color = Color.argb(255, (int) (255 * (0.5f + (c0 % 5) / 10f)),
                    (int) (255 * (0.6f + (c1 % 4) / 10f)),
                    (int) (255 * (0.7f + (c2 % 3) / 10f)));
        }
        p.setColor(color);
        p.setTextSize(90);
        canvas.drawCircle(dimen/2, dimen/2, dimen/2, p);
        Rect bounds = new Rect();
        p.getTextBounds(ch, 0, 1, bounds);
        p.setColor(Color.WHITE);
        // Centers the glyph's measured bounds; the switch below then shifts M, G, H, J and E left
        // by 2 dp, and any non-Latin-letter character left by 4 dp.
        int startx = (dimen - bounds.width()) / 2;
        // 这些字母基本偏左
        switch (ch) {
            case "M":
            case "G":
            case "H":
            case "J":
            case "E":
                startx -= DeviceUtils.dpToPx(2);
                break;
            default:
                //只有26个字母其他的偏右
                if(!ch.matches("[a-zA-Z]")){
                    startx -= DeviceUtils.dpToPx(4);
                }
                break;
        }
        // The baseline sits at the vertical middle plus half the glyph height: with dimen 150 and
        // a 64-pixel glyph it is (150 - 64) / 2 + 64 = 107.
        canvas.drawText("" + ch, startx, (dimen - bounds.height()) / 2 + bounds.height(), p);

        if(GlobalData.localCustomAvatarMap == null){
            GlobalData.localCustomAvatarMap = new HashMap<>();
        }
        // The map is created on first use, and this character keeps this bitmap from now on.
        GlobalData.localCustomAvatarMap.put(ch, bmp);

        return bmp;
    }

    /**
     * Opens a file browser at path using an intent specific to each supported device family, as
     * reported by DeviceUtils. Any other device gets an IllegalAccessException. Errors from
     * building or starting the intent reach the caller through the throws clause.
     */
    public static void openFolder(Context ctx, String path) throws Exception{
        new File(path);
        if(DeviceUtils.isXiaomi()){
            Intent intent = new Intent("miui.intent.action.OPEN");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Targets one file explorer package when DeviceUtils reports it installed, otherwise
            // the other one; the folder is passed in an extra.
            if(DeviceUtils.checkApkExist("com.mi.android.globalFileexplorer")){
                intent.setPackage("com.mi.android.globalFileexplorer");
            }
            else {
                intent.setPackage("com.android.fileexplorer");
            }
            intent.putExtra("explorer_path", path);
            ctx.startActivity(intent);
        }
        else if(DeviceUtils.isHuawei()){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starts a named storage activity directly, with the folder passed in a bundle extra.
            ComponentName comp = new ComponentName("com.huawei.hidisk",
                    "com.huawei.hidisk.view.activity.category.StorageActivity");
            intent.setComponent(comp);
            Bundle bundle = new Bundle();
            bundle.putString("curr_dir", path);
            intent.putExtras(bundle);
            ctx.startActivity(intent);
        }
        else if(DeviceUtils.isSamsung()) {
            // Reuses the file app's launch intent but swaps in its own action and adds a
            // start-path extra.
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage("com.sec.android.app.myfiles");
            intent.setAction("samsung.myfiles.intent.action.LAUNCH_MY_FILES");
            intent.putExtra("samsung.myfiles.intent.extra.START_PATH", path);
            ctx.startActivity(intent);
        }
        else{
            throw new IllegalAccessException("not support");
        }
    }

    /**
     * True only on the device families that openFolder handles, and only when
     * Global.canOpenFolder() also agrees; callers can check this first to avoid openFolder's
     * exception on other devices.
     */
    public static boolean canOpenFolder(){
        if(DeviceUtils.isXiaomi() || DeviceUtils.isHuawei() || DeviceUtils.isSamsung()){
            return Global.canOpenFolder();
        }
        return false;
    }
}
