/*
 * Checks, against the application context, whether the app may read shared media. On Android 13
 * and later it needs both image and video read permissions, and falls back to the partial
 * user-selected access available from Android 14. Below 13 it checks read access to external
 * storage.
 */
package com.soltefen.thcommon.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.soltefen.th_base.app.THBaseApplication;

public class THPermissionUtils {
    public static boolean checkReadMediaPermissions() {
        if (THDeviceUtils.isUpAs13()) {
            String[] permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

            boolean readMedias = THPermissionUtils.checkPermissions(permissions);
            if (readMedias) return true;

            // Reached only when the image or video permission is denied; below Android 14 this is
            // always false.
            return checkUserSelectMediaPermission();
        }
        return THPermissionUtils.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    //用户选择特定图片
    public static boolean checkUserSelectMediaPermission() {
        if (THDeviceUtils.isUpAs14()){
            return THPermissionUtils.checkPermission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        }
        return false;
    }

    private static boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            boolean result = checkPermission(permission);
            // Stops at the first denied permission, so an empty array counts as granted.
            if (!result) {
                return false;
            }
        }
        return true;
    }
    private static boolean checkPermission(String permission) {
        int permissionCheck = ContextCompat.checkSelfPermission(THBaseApplication.Companion.getInstance(),
                permission);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }
}
