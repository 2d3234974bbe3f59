/*
 * Builds the app's folder path inside the public DCIM directory, either as a DCIM-relative name or
 * as an absolute path, with an optional sub folder. Outside the Q storage mode reported by
 * DeviceUtils, it also creates that folder on disk.
 */
package com.seltanex.soltefen.helper;

import android.os.Environment;
import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;

import java.io.File;

public class AndroidQHelper {
    /**
     * Absolute path with no sub folder, creating the folder where needed.
     */
    public static String getDownloadFileDir(){
        return getDownloadFileDir(false, "");
    }

    public static String getDownloadFileDir(boolean getUri, String subDir){
        String outputDir;
        String appName = Global.getString(R.string.app_name);
        if(getUri){
            // Relative DCIM directory name
            outputDir = Environment.DIRECTORY_DCIM;
        }else{
            // Absolute DCIM path
            outputDir = getDCIM();
        }
        // App-named folder inside DCIM, optionally followed by the sub folder
        StringBuilder sb = new StringBuilder();
        sb.append(outputDir);
        sb.append(File.separator);
        sb.append(appName);
        if(!TextUtils.isEmpty(subDir)){
            // The sub folder is appended straight after the app name with no separator added, so
            // "x" yields "DCIM/<app>x".
            sb.append(subDir);
        }

        String fullDir = sb.toString();
        // In Q storage mode the path is returned without touching the file system.
        if(!DeviceUtils.isAndroidQStorageMode()){
            File f = new File(fullDir);
            if(!f.exists()){
                boolean mkdirResult = f.mkdirs();
                // If mkdirs fails, callers get a path without the app name.
                if(!mkdirResult){
                    // Fall back to the DCIM directory itself
                    return outputDir;
                }
            }
        }

        return fullDir;
    }

    public static String getDCIM(){
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    }
}
