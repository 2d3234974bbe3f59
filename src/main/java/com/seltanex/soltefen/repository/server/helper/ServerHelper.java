/*
 * Helpers for building server requests. getPartFromPath turns a local file into a multipart form
 * part, and getModelTypeFromInt maps an integer file type to a resource name string. HTTP_DELETE
 * holds the DELETE method name.
 */
package com.seltanex.soltefen.repository.server.helper;

import android.text.TextUtils;

import java.io.File;

import velvenor.freedom.os.io.FileUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ServerHelper {
    public static final String HTTP_DELETE = "DELETE";

    /**
     * Returns null when the path is null or empty, or when no file exists there. If FileUtils
     * gives no MIME type, the part is sent as image/jpeg. The part is named by fieldName and
     * carries the file's own name.
     */
    public static MultipartBody.Part getPartFromPath(String picturePath, String fieldName) {
        if (!TextUtils.isEmpty(picturePath)) {
            File file = new File(picturePath);
            if (file.exists()) {
                String mimeType= FileUtils.getMimeType(picturePath);
                RequestBody requestBody = RequestBody.create(MediaType.parse(TextUtils.isEmpty(mimeType)? "image/jpeg" : mimeType), file);
                return MultipartBody.Part.createFormData(fieldName, file.getName(), requestBody);
            }
        }
        return null;
    }

    /**
     * Types 2 and 9 both give "events", and each listed case returns its own name. Any other
     * value, such as 0 or 3, falls through to "moments".
     */
    public static String getModelTypeFromInt(int fileType) {
        switch (fileType) {
            case 2:
            case 9:
                return "events";
            case 12:
                return "user_uploads";
            case 4:
                return "time_capsules";
            case 5:
                return "media";
            case 7:
                return "parties";
            case 8:
                return "growth_events";
            case 11:
                return "baby_circles";
        }
        return "moments";
    }
}
