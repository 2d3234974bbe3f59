/*
 * Photo record that Android can pass between components as a Parcelable. Equality and hashing
 * depend on id alone, so two photos with the same id are treated as one in sets and maps.
 */
package com.seltanex.soltefen.repository.server.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 数据模型：相片信息
 */
public class Photo implements Parcelable {

    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && ((Photo) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public long id;
    public String type;
    public String service;
    public String picture;
    public String pictureLite;
    public int picture_width;
    public int picture_height;
    public String content;
    public long taken_at_gmt;
    public double latitude;
    public double longitude;

    public Photo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means changing
     * both methods in step.
     */
    private Photo(Parcel in) {
        this.id = in.readLong();
        this.type = in.readString();
        this.service = in.readString();
        this.picture = in.readString();
        this.pictureLite = in.readString();
        this.picture_width = in.readInt();
        this.picture_height = in.readInt();
        this.content = in.readString();
        this.taken_at_gmt = in.readLong();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.type);
        dest.writeString(this.service);
        dest.writeString(this.picture);
        dest.writeString(this.pictureLite);
        dest.writeInt(this.picture_width);
        dest.writeInt(this.picture_height);
        dest.writeString(this.content);
        dest.writeLong(this.taken_at_gmt);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }
}
