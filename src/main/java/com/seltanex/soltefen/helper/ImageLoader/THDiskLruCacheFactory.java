/*
 * Glide disk cache factory that puts "image_manager_disk_cache" under a cache directory chosen
 * when Glide first creates the cache. The default size is 1000 MiB.
 */
package com.seltanex.soltefen.helper.ImageLoader;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

public class THDiskLruCacheFactory  extends DiskLruCacheFactory {
    public THDiskLruCacheFactory(Context context) {
        // 1000 * 1024 * 1024 = 1,048,576,000 bytes, which still fits in an int.
        this(context, 1000 * 1024 * 1024);
    }

    public THDiskLruCacheFactory(final Context context, long diskCacheSize) {

        // The lambda defers the directory lookup, and any directory creation, until Glide asks for
        // the cache.
        super(() -> new File(getCustomCacheDirectory(context), "image_manager_disk_cache"), diskCacheSize);
    }

    /**
     * Order of choice: external Android/data/<package>/cache when storage is mounted and the
     * folder exists or can be made, then context.getCacheDir(), then a path under the files
     * directory.
     */
    private static File getCustomCacheDirectory(Context context) {
        File cacheDirectory = null;
        String externalStorageState = "";
        // If this throws, the state stays empty, which never equals MEDIA_MOUNTED, so external
        // storage is skipped.
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        }
        if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            cacheDirectory = getExternalCacheDir(context);
        }
        if (cacheDirectory == null) {
            cacheDirectory = context.getCacheDir();
        }
        if (cacheDirectory == null) {
            // With files dir F and package p this gives F/p/cache/; the folder is not created
            // here.
            String cacheDirPath = context.getFilesDir().getPath() + "/" + context.getPackageName() + "/cache/";
            cacheDirectory = new File(cacheDirPath);
        }
        return cacheDirectory;
    }

    private static File getExternalCacheDir(Context context) {
        // The path is built from the external storage root, and a failed mkdirs returns null so
        // the caller falls back to internal storage.
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                return null;
            }
        }
        return appCacheDir;
    }
}
