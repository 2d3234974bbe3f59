/*
 * Parcelable record for one diary media item, either an image or a video, passed between Android
 * components. getPicture chooses the display source: a local short video's original path, then a
 * non-empty local picture path, otherwise a server URL built from service, picture and width.
 * isVideo and isShortVideo classify the item from its id and path fields. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order.
 */
package com.seltanex.soltefen.views.diary.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;

public class BigCircleImage implements Parcelable {

    public String service;
    public String picture;
    public String originPath;
    public int imageFilterIndex;
    public int picture_width;
    public int picture_height;
    public long takenAt;
    public boolean isLocal;
    public String youtube_id;
    public String qq_url;
    public String originlink;
    public boolean isLocalShortVideo;
    public long duration;
    public String video;
    public String video_path;
    public String video_local_path;

    /**
     * Example: isLocal true with an empty picture is not taken as local and falls through to the
     * server URL.
     */
    public String getPicture(int width) {
        if(isLocalShortVideo){
            return originPath;
        }

        if (!TextUtils.isEmpty(picture) && isLocal) {
            return picture;
        } else {
            return ImageLoaderHelper.getServerUrl(service, picture, width);
        }
    }

    public boolean isVideo() {
        // An item is a video if it has either external video id, or if it is a short video.
        return !TextUtils.isEmpty(youtube_id) || !TextUtils.isEmpty(qq_url) || isShortVideo();
    }
    public boolean isShortVideo(){
        // A non-empty video_path marks a short video even when the item is not local.
        return isLocalShortVideo || !TextUtils.isEmpty(video_path);
    }

    public BigCircleImage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.service);
        dest.writeString(this.picture);
        dest.writeString(this.originPath);
        dest.writeInt(this.imageFilterIndex);
        dest.writeInt(this.picture_width);
        dest.writeInt(this.picture_height);
        dest.writeLong(this.takenAt);
        // Booleans are written as one byte, 1 or 0, and read back as true for any non-zero value.
        dest.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
        dest.writeString(this.youtube_id);
        dest.writeString(this.qq_url);
        dest.writeString(this.originlink);
        dest.writeByte(this.isLocalShortVideo ? (byte) 1 : (byte) 0);
        dest.writeLong(this.duration);
        dest.writeString(this.video);
        dest.writeString(this.video_path);
        dest.writeString(this.video_local_path);
    }

    /**
     * Reads must match the writes' order and types; a new field has to be added at the same
     * position in both places.
     */
    protected BigCircleImage(Parcel in) {
        this.service = in.readString();
        this.picture = in.readString();
        this.originPath = in.readString();
        this.imageFilterIndex = in.readInt();
        this.picture_width = in.readInt();
        this.picture_height = in.readInt();
        this.takenAt = in.readLong();
        this.isLocal = in.readByte() != 0;
        this.youtube_id = in.readString();
        this.qq_url = in.readString();
        this.originlink = in.readString();
        this.isLocalShortVideo = in.readByte() != 0;
        this.duration = in.readLong();
        this.video = in.readString();
        this.video_path = in.readString();
        this.video_local_path = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<BigCircleImage> CREATOR = new Creator<BigCircleImage>() {
        @Override
        public BigCircleImage createFromParcel(Parcel source) {
            return new BigCircleImage(source);
        }

        @Override
        public BigCircleImage[] newArray(int size) {
            return new BigCircleImage[size];
        }
    };
}
