package com.soltefen.sentinel.dao;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Messages are appended to one current file; move() hands that file over to the folder
 * {@link #fileName}, whose files MessageProcesser uploads and deletes.
 */
public class FileDao {
    private static final String CURRENT_FILE = "current.log";

    /**
     * The folder of files waiting for upload. Empty until setContext is called.
     */
    public static String fileName = "";
    private static File baseDir;

    public static synchronized void setContext(Context context) {
        if (context == null) {
            return;
        }
        baseDir = new File(context.getFilesDir(), "sentinel");
        File uploadDir = new File(baseDir, "upload");
        uploadDir.mkdirs();
        fileName = uploadDir.getAbsolutePath();
    }

    public static synchronized void writeDataToFile(String content) {
        if (baseDir == null || content == null || content.isEmpty()) {
            return;
        }
        baseDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(baseDir, CURRENT_FILE), true)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the current file, if it holds anything, into the upload folder under a new name.
     */
    public static synchronized void move() {
        if (baseDir == null) {
            return;
        }
        File current = new File(baseDir, CURRENT_FILE);
        if (!current.exists() || current.length() == 0) {
            return;
        }
        File uploadDir = new File(fileName);
        uploadDir.mkdirs();
        File target = new File(uploadDir, System.currentTimeMillis() + ".log");
        if (!current.renameTo(target)) {
            current.delete();
        }
    }

    /**
     * @return the whole text of the file, or "" when it cannot be read
     */
    public static synchronized String readDataFromFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
