package com.soltefen.sentinel.utils;

import android.util.Log;

import com.soltefen.sentinel.Sentinel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    public static void THLog(String msg) {
        if (Sentinel.isLogFlag()) {
            Log.i("THStatistics", String.valueOf(msg));
        }
    }

    /**
     * @return the paths of the files in folder whose names start with prefix, or an empty list
     */
    public static List<String> getFilesOfFolder(File folder, String prefix) {
        List<String> list = new ArrayList<>();
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && (prefix == null || file.getName().startsWith(prefix))) {
                    list.add(file.getAbsolutePath());
                }
            }
        }
        return list;
    }

    /**
     * @return the non-empty lines of the file, or an empty list when it cannot be read
     */
    public static List<String> readDataFromFile(String path) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }

    public static boolean renameFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        return oldFile.exists() && oldFile.renameTo(new File(newPath));
    }
}
