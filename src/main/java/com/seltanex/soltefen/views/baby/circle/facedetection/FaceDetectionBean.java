/*
 * Holds one media-store row read from a Cursor and turns it into a path usable on the running
 * Android version. The constructor copies seven columns by fixed position. The query's projection
 * must therefore list id, path, width, height, orientation, taken time in seconds and mime type,
 * in that order. When DeviceUtils.isUpAsQ() is true, getFitPath builds a content URI once and
 * caches it; otherwise it returns the raw path.
 */
package com.seltanex.soltefen.views.baby.circle.facedetection;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.seltanex.soltefen.helper.DeviceUtils;
import com.soltefen.thcommon.util.THImageUtils;

@Deprecated
public class FaceDetectionBean {
    public int index;
    public int totalCount;
    public long db_id;
    public String path;
    public int width;
    public int height;
    public int orientation;
    public long taken_time; //时间都是毫秒
    public String mime_type;

    public boolean isSmartSelected = false;
    public boolean isSelected = true;
    //AI识别信息
    public int faceInIt;
    public int faceAge;

    public FaceDetectionBean(Cursor cursor){
        // index and totalCount record the cursor's position and row count at the moment this row
        // was read.
        index = cursor.getPosition();
        totalCount = cursor.getCount();
        db_id = cursor.getLong(0);
        path = cursor.getString(1);
        width = cursor.getInt(2);
        height = cursor.getInt(3);
        orientation = cursor.getInt(4);
        // The column holds seconds, so a stored 1600 becomes 1600000 ms.
        taken_time = cursor.getLong(5) * 1000; //时间都是毫秒
        mime_type = cursor.getString(6);
    }

    public FaceDetectionBean process(){
        return this;
    }

    /**
     * Set by the first getFitPath call on such devices and never reset, so later changes to
     * mime_type or path are not reflected.
     */
    private Uri qUri;

    public String getFitPath() {
        if(DeviceUtils.isUpAsQ()) {
            if(qUri == null) {
                // For an image row with db_id 42 this is the external images collection URI with
                // /42 appended; mime types starting with video use the video collection instead,
                // and a null mime type falls back to converting path.
                if (mime_type != null)
                    qUri = Uri.parse((mime_type.startsWith("video") ? MediaStore.Video.Media.getContentUri("external").toString() : MediaStore.Images.Media.getContentUri("external").toString()) + "/" + db_id);
                else
                    qUri = Uri.parse(THImageUtils.getAndroidQPath(path));
            }

            if(qUri != null)
                return qUri.toString();
        }

        return path;
    }

    public boolean isVideo(){
        return mime_type != null
                && mime_type.startsWith("video");
    }
}
