/*
 * Declares what a displayable photo or video item exposes: its picture, local, unprocessed and
 * video paths, sizes, duration, rotation, text, state and server, plus a few setters.
 */
package com.seltanex.soltefen.views.common.BigPhoto.model;

public interface IBigPhotoShower{

    String getNoEffectFilePath();

    String getLocalResPath();

    String getPicture();

    String getVideoPath();

    long getPictureSize();

    long getDuration();

    long getRawPictureSize();

    int getRotation();

    String getPicture(int view_width);

    String getDesc();

    String getTitle();

    String getState();

    String getServer();

    void setRotation(int rotation);

    String getBundleKey();

    void setBundleKey(String bundleKey);

    void setPicture(String pic);
}
