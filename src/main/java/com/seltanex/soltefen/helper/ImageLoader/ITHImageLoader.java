package com.seltanex.soltefen.helper.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * What the app's image loader offers besides showing pictures in views: getting a picture as a
 * bitmap or file, a cache of its own for made pictures, blurring, and the size the server gives.
 */
public interface ITHImageLoader {

    Bitmap syncGetBmp(String photoUrl, int width, int height);

    File syncGetBmpAsFile(String photoUrl, int width, int height);

    void asyncGetBmp(String photoUrl, int width, int height, ImageLoaderListener listener);

    Bitmap getBmpFromCustomCache(String key);

    File getBmpFileFromCustomCache(String key);

    void addBmpToCustomCache(String key, Bitmap bmp, boolean needRecycled);

    void deleteBmpFromCustomCache(String key);

    void clearCache();

    Bitmap coverBmpToBlur(Context context, Bitmap src, int radius);

    int[] getPictureWHinServer(String url);
}
