package com.seltanex.soltefen.views.upload.LocalGallery.loader;

import android.content.ContentProviderClient;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.seltanex.soltefen.app.SolteFenApplication;
import com.soltefen.lego.store.MimeType;

import java.io.IOException;

public class MediaUtils {
    public static int[] getImageSize(String imagePath) {
        // Returns a two-element array holding the width and then the height; it stays {0, 0} if an
        // exception is thrown before the bounds are read.
        int res[] = new int[2];

        ContentProviderClient client = null;
        ParcelFileDescriptor pfd = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // only read the image bounds
        options.inJustDecodeBounds = true;
        int width = 0, height = 0;
        try {
            // Content URIs are opened through a file descriptor from a ContentProviderClient;
            // plain paths are decoded directly.
            if(MimeType.isContent(imagePath)) {
                //content://
                Uri imageUri = Uri.parse(imagePath);
                client = SolteFenApplication.getInstance().getContentResolver().acquireContentProviderClient(imageUri);
                // open file descriptor
                try {
                    pfd = client.openFile(imageUri, "r");
                    if(pfd!=null) {
                        BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, options);
                        width = options.outWidth;
                        height = options.outHeight;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                BitmapFactory.decodeFile(imagePath, options);
                width = options.outWidth;
                height = options.outHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The descriptor is closed before the client is released, and both steps run whether
            // or not decoding succeeded.
            if(pfd!=null) {
                try {
                    pfd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (client != null) {
                client.release();
            }
        }
        res[0] = width;
        res[1] = height;
        return res;
    }

    public static int getVideoOrientation(String videoPath) {
        // Returns ORIENTATION_ROTATE_90 or ORIENTATION_ROTATE_270 for those two angles; 0, 180, a
        // missing tag or an unparsable value all give ORIENTATION_UNDEFINED, and any exception
        // leaves the result at 0.
        int orientation = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if(MimeType.isContent(videoPath))
                mmr.setDataSource(SolteFenApplication.getInstance(), Uri.parse(videoPath));
            else
                mmr.setDataSource(videoPath);
            String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

            // ValueOf.toInt turns a null or malformed tag into 0, which then falls to the default
            // case.
            int angle = ValueOf.toInt(rotation);
            switch (angle) {
                case 90:
                    orientation = ExifInterface.ORIENTATION_ROTATE_90;
                    break;
                case 270:
                    orientation = ExifInterface.ORIENTATION_ROTATE_270;
                    break;
                default:
                    orientation = ExifInterface.ORIENTATION_UNDEFINED;
                    break;
            }
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever is released on every path, including after setDataSource fails.
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return orientation;
    }
}
