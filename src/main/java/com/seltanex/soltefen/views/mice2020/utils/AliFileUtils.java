package com.seltanex.soltefen.views.mice2020.utils;

import java.io.File;

/**
 * File helpers for the downloaded video resources (filters, stickers).
 */
public class AliFileUtils {

    /**
     * Deletes a file, or a directory with everything in it. Returns whether it is gone; a missing
     * file counts as deleted.
     */
    public static boolean deleteDirectory(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDirectory(child);
                }
            }
        }
        return file.delete();
    }
}
