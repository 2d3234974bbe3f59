/*
 * Defines the contract for an item that can be uploaded as a moment. It declares shared string
 * constants for item types, upload states and storage host names, plus accessors for media paths,
 * timing, orientation and the item's identifiers.
 */
package com.seltanex.soltefen.moment.upload.impl;

import java.util.Date;

public interface UploadFileInterface {
    /**
     * Type tags are plain strings, not an enum, so any comparison against them depends on exact
     * spelling.
     */
    String TYPE_PICTURE = "picture";
    String TYPE_VIDEO = "video";
    String TYPE_TEXT = "text";
    String TYPE_RICH_TEXT = "rich_text";
    String TYPE_AUDIO = "audio";
    String TYPE_FEEDBACK = "feedback";
    String TYPE_FILE = "file";

    /**
     * Interface fields are implicitly public static final, so implementers and callers can use
     * these constants without an instance.
     */
    String STATE_UPLOADED = "uploaded";
    String STATE_WAIT_FOR_UPLOAD = "wait_for_upload";

    String RES_ALIYUN_CN = "media-cn.storage.example";
    String RES_ALIYUN_GLOBAL = "media-global.storage.example";
    String RES_ALIYUN_AU = "media-au.storage.example";
    String RES_ALIYUN_SV = "media-sv.storage.example";
    String RES_ALIYUN_SG = "media-sg.storage.example";

    boolean isLocal();
    boolean isHidden();
    String getId();
    String getClientId();
    String getEventId();
    int setOrientation(int orientation);
    int getOrientation();
    long getBabyId();
    Date getCreated_at();
    boolean isPicture();
    boolean isVideo();
    boolean isText();
    boolean isRichText();
    boolean isAudio();
    long getDduration();
    void setDduration(long durationInMills);
    long getTaken_at_gmt();
    String getVideoPath();
    void setVideoPath(String path);
    String getAudioPath();
    void setAudioPath(String path);
    String getOriginalPhotoLocal();
    String getParentMomentId();
    String getPicture(Boolean realPath, Integer size);
    String getRealPicture();
    void setPicture(String localPath);
    void setState(String state);
    boolean isBeautyNMoment();
}
