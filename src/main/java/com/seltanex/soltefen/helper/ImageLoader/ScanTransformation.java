package com.seltanex.soltefen.helper.ImageLoader;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Scales an image wider than targetWidth down to that width, keeping its aspect ratio, so a
 * large photo is shown from a smaller bitmap.
 */
public class ScanTransformation extends BitmapTransformation {
    private static final String ID = "com.seltanex.soltefen.helper.ImageLoader.ScanTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int targetWidth;

    public ScanTransformation(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        if(targetWidth <= 0 || width <= targetWidth) return toTransform;
        int height = Math.max(1, Math.round(toTransform.getHeight() * (float) targetWidth / width));
        return Bitmap.createScaledBitmap(toTransform, targetWidth, height, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(targetWidth).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScanTransformation && ((ScanTransformation) o).targetWidth == targetWidth;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + targetWidth;
    }
}
