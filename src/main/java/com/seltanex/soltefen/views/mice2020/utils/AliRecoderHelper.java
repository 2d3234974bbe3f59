/*
 * Builds storage paths for short-video resources under the app's external files directory, and
 * unpacks zip archives into them. Every path getter starts from getFilesCacheDirPath, which ends
 * in a slash, and adds the "svideoRes/" folder plus a subfolder. Resource file names are taken
 * from the last segment of a URL or path. unZipFolder extracts into a temporary sibling folder,
 * drops entries that resolve outside it, then moves the result to the requested output directory.
 * formatToSecond turns milliseconds into a short seconds label.
 */
package com.seltanex.soltefen.views.mice2020.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AliRecoderHelper {

    /**
     * Name of the folder under the files directory that holds all short-video resources.
     */
    public static final String QU_NAME = "svideoRes";


    public static String getSVideoResourceDirPath(Context context) {
        return getFilesCacheDirPath(context) + QU_NAME + "/";
    }

    public static String getSVideoFinalOutputPath(Context context) {
        return getFilesCacheDirPath(context) + "output/";
    }

    /**
     * 背景音乐文件存储路径
     */
    public static String getSVideoMusicLocalPath(Context context, String music) {
        // Takes the text after the last '/' of the raw string, so a query part would stay in the
        // name. A null or empty music name, or a null context, yields null.
        if (!TextUtils.isEmpty(music) && context != null) {
            return getSVideoResourceDirPath(context) + "music/" + music.substring(music.lastIndexOf('/') + 1);
        }
        return null;
    }

    /**
     * 滤镜文件夹存储路径
     */
    public static String getFiltersDirPath(Context context) {
        return getSVideoResourceDirPath(context) + "filters";
    }

    /**
     * 贴纸文件夹存储路径
     */
    public static String getStickerDirPath(Context context) {
        return getSVideoResourceDirPath(context) + "sticker";
    }

    /**
     * 其他资源存储路径
     */
    public static String getOthersLocalPath(Context context, String other) {
        return getSVideoResLocalPath(context, "others", other);
    }

    /**
     * 根据二级目录获取资源的存储路径
     * @param dir 二级目录
     */
    public static String getSVideoResLocalPath(Context context, String dir, String url) {
        if (!TextUtils.isEmpty(url) && context != null) {
            // Only the URL's path is used, so a query or fragment is dropped. A path of
            // "/a/b/x.zip" with dir "others" gives "<files>/svideoRes/others/x.zip", and with an
            // empty dir the file sits straight under svideoRes/.
            Uri itemUri = Uri.parse(url);
            String urlPath = itemUri.getPath();
            if (TextUtils.isEmpty(dir)) {
                return getSVideoResourceDirPath(context) + urlPath.substring(urlPath.lastIndexOf('/') + 1);
            } else {
                return getSVideoResourceDirPath(context) + dir + "/" + urlPath.substring(urlPath.lastIndexOf('/') + 1);
            }
        }
        return null;
    }

    /**
     * 贴纸的存储路径
     */
    public static String getSVideoStickerLocalPath(Context context, String other) {
        return getSVideoResLocalPath(context, "sticker", other);
    }

    public static String getFilesCacheDirPath(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath() + "/";
    }

    public static void unZipFolder(String zipFileString, String outPathString) throws Exception {
        File zippedFile = new File(zipFileString);
        // Extraction goes to "<zip name>_tmp" beside the archive, and that folder is deleted first
        // so leftovers from an earlier run do not mix in.
        File outDir = new File(zippedFile.getParent(), zippedFile.getName() + "_tmp");
        //先删除tmp目录
        AliFileUtils.deleteDirectory(outDir);
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        try {
        ZipEntry zipEntry;

        String retStr = null;
        String szName = "";
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            // Skips the metadata entries that macOS adds to archives.
            if (szName.contains("__MACOSX") || szName.contains(".DS_Store")) {
                continue;
            }
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                String dirName = szName.substring(0, szName.length() - 1);
                File folder = new File(outDir + File.separator + dirName);
                // The canonical-path check drops any entry, such as one containing "../", that
                // would land outside the temporary folder.
                if (!isInsideDir(outDir, folder)) {
                    continue;
                }
                folder.mkdirs();
                if (retStr == null) {
                    retStr = dirName;
                }
            } else {
                File file = new File(outDir + File.separator + szName);
                if (!isInsideDir(outDir, file)) {
                    continue;
                }
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
                if (retStr == null) {
                    retStr = file.getParentFile().getName();
                }
                // 获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                try {
                int len;
                byte[] buffer = new byte[1024];
                // 读取（字节）字节到缓冲区
                while ((len = inZip.read(buffer)) != -1) {
                    // 从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                    out.close();
                }
            }
        }
        } finally {
            inZip.close();
        }

        // 将临时目录里的文件移动到输出目录
        File rightDir = new File(outPathString);
        File[] tmpDirs = outDir.listFiles();
        if (tmpDirs == null) {
            tmpDirs = new File[0];
        }
        for (File file : tmpDirs) {
            // When the archive holds exactly one top-level folder, that folder itself is renamed
            // to the output path, so its contents end up directly inside it. Otherwise each
            // top-level entry is moved into the output folder, which is created on demand.
            if (file.isDirectory() && outDir.listFiles().length == 1) {
                file.renameTo(rightDir);
            } else {
                if (!rightDir.exists()) {
                    rightDir.mkdirs();
                }
                file.renameTo(new File(rightDir, file.getName()));
            }
        }
        //删除临时文件夹
        AliFileUtils.deleteDirectory(outDir);
        //如果输出目录里无内容，则删除这一层目录
        if (rightDir.listFiles() == null || rightDir.listFiles().length < 1) {
            rightDir.delete();
        }
    }

    /**
     * True when target is dir itself or lies below it. The separator is appended so that, with
     * base "/x/out", the path "/x/outside" is not accepted.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        return path.equals(base) || path.startsWith(base + File.separator);
    }

    public static String formatToSecond(long ms) {
        // Integer division first drops everything below tenths of a second. For example, 1530 ms
        // gives 15, then 1.5 and "1.5s", while 2000 ms gives 2.0, and removing ".0" yields "2s".
        double tmp = (ms / 100) / 10.0;
        return (tmp + "s").replace(".0", "");
    }
}
