/*
 * Album describes one gallery bucket: a numeric id, bucket id, cover path, display name, MIME type
 * and item count. Instances are built from a cursor row, from explicit values, or from the allOf
 * and onlyOf placeholders, and they pass between components as a Parcelable. The bucket id also
 * works as a marker: ALBUM_ID_ALL ("-1") means the combined album, whose name comes from a string
 * resource, and ALBUM_SYSTEM ("-2") means a system album.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;

public class Album implements Parcelable {

    public static final String ALBUM_NAME_ALL = "All";
    public static final String ALBUM_SYSTEM = String.valueOf(-2);
    public static final String ALBUM_ID_ALL = String.valueOf(-1);

    private final long mId;
    private final String mBucketId;
    private final String mCoverPath;
    private final String mDisplayName;
    /**
     * The count is the only mutable field, so setCount and addCaptureCount can change it after
     * construction.
     */
    private long mCount;
    private final String mMimeType;

    public Album(long id, String coverPath, String bucketId, String albumName, String mimeType, long count) {
        mId = id;
        mBucketId = bucketId;
        mCoverPath = coverPath;
        mDisplayName = albumName;
        mMimeType = mimeType;
        mCount = count;
    }

    /**
     * Reads columns by position: 0 id, 1 cover path, 2 bucket id, 3 name, 4 MIME type, 5 count.
     * The query projection must list the columns in exactly this order.
     */
    public static Album valueOf(Cursor cursor) {
        return new Album(
                cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getLong(5)
        );
    }

    /**
     * Takes the bucket id before the cover path and swaps them into the constructor's order, which
     * is the other way round.
     */
    public static Album valueOf(long id, String bucketId, String coverPath, String albumName, String mimeType, long count) {
        return new Album(id, coverPath, bucketId, albumName, mimeType, count);
    }

    /**
     * The bucket id "-1" makes isAll true, and the count of 0 makes isEmpty true.
     */
    public static Album allOf() {
        return new Album(-1, "", ALBUM_ID_ALL, "", "", 0);
    }

    /**
     * Builds a placeholder that carries only a bucket id, with empty strings and a zero count.
     */
    public static Album onlyOf(String bucketId) {
        return new Album(-1, "", bucketId, "", "", 0);
    }

    public long getId() {
        return mId;
    }

    public String getBucketId() {
        return mBucketId;
    }

    public String getCoverPath() {
        return mCoverPath;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public long getCount() {
        return mCount;
    }

    public void addCaptureCount() {
        mCount++;
    }

    public String getDisplayName() {
        // For the combined album the stored name is ignored and a resource string is returned
        // instead.
        if (Album.ALBUM_ID_ALL.equals(mBucketId)) {
            return Global.getString(R.string.all_folders);
        }
        return mDisplayName;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(mBucketId);
    }

    public boolean isSystem() {
        return ALBUM_SYSTEM.equals(mBucketId);
    }

    public boolean isEmpty() {
        return mCount == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order, so the two methods must
        // change together.
        dest.writeLong(this.mId);
        dest.writeString(this.mBucketId);
        dest.writeString(this.mCoverPath);
        dest.writeString(this.mDisplayName);
        dest.writeString(this.mMimeType);
        dest.writeLong(this.mCount);
    }

    protected Album(Parcel in) {
        this.mId = in.readLong();
        this.mBucketId = in.readString();
        this.mCoverPath = in.readString();
        this.mDisplayName = in.readString();
        this.mMimeType = in.readString();
        this.mCount = in.readLong();
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
