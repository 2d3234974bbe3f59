package com.seltanex.soltefen.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives (downloaded templates).
 */
public class ZipUtils {

    /**
     * Unzips zipPath into destDir and returns the files and folders written, or null when the
     * archive cannot be read. Entries that would land outside destDir are skipped.
     */
    public static List<File> unzipFile(String zipPath, String destDir) {
        if (zipPath == null || destDir == null) {
            return null;
        }
        List<File> files = new ArrayList<>();
        ZipInputStream zis = null;
        try {
            File dest = new File(destDir);
            if (!dest.exists() && !dest.mkdirs()) {
                return null;
            }
            String destPath = dest.getCanonicalPath() + File.separator;
            zis = new ZipInputStream(new FileInputStream(zipPath));
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    File parent = out.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    OutputStream os = new FileOutputStream(out);
                    try {
                        int len;
                        while ((len = zis.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                        }
                    } finally {
                        os.close();
                    }
                }
                files.add(out);
                zis.closeEntry();
            }
            return files;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
