/*
 * Parcelable album entry holding an id, bucket id, cover path, display name, MIME type and media
 * count. It is built from a cursor, from direct values or through the allOf and onlyOf
 * placeholders. The bucket id doubles as a marker: "-1" flags the all-media album and "-2" a
 * system album. getCoverPath turns the cover into a content URI string on Android Q and later and
 * caches it, while getDisplayName resolves labels for the all-album and unnamed buckets from
 * string resources. Only the six base fields travel through the Parcel, so the cover URI cache is
 * rebuilt after unparceling.
 */
package com.soltefen.lego.entity;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.soltefen.lego.R;
import com.soltefen.lego.store.MimeType;

public class MediaAlbum implements Parcelable {


    private final long mId;
    private final String mBucketId;
    private final String mCoverPath;
    private final String mDisplayName;
    private final String mMimeType;
    /**
     * The one mutable base field, changed by setCount and addCaptureCount.
     */
    private long mCount;

    /**
     * Cache for getCoverPath; it is not written to the Parcel.
     */
    private Uri mCoverUri;

    /**
     * Takes coverPath before bucketId, while the static six-argument valueOf takes bucketId first;
     * swapping them would mix up cover paths and bucket ids.
     */
    public MediaAlbum(long id, String coverPath, String bucketId, String displayName, String mimeType, long count) {
        this.mId = id;
        this.mBucketId = bucketId;
        this.mCoverPath = coverPath;
        this.mDisplayName = displayName;
        this.mMimeType = mimeType;
        this.mCount = count;
    }

    /**
     * Reads columns 0 to 5 as id, cover path, bucket id, display name, MIME type and count; count
     * is read with getInt and widened to long.
     */
    public static MediaAlbum valueOf(Cursor cursor) {
        return new MediaAlbum(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getInt(5));
    }

    /**
     * Takes bucketId before coverPath and swaps them back for the constructor.
     */
    public static MediaAlbum valueOf(long id, String bucketId, String coverPath, String displayName, String mimeType, long count) {
        return new MediaAlbum(id, coverPath, bucketId, displayName, mimeType, count);
    }

    public final static String ALBUM_ID_ALL = "-1";
    public final static String ALBUM_SYSTEM = "-2";
    public final static String ALBUM_NAME_ALL = "All";
    /**
     * Placeholder for the all-media album: id -1, empty strings and count 0; isAll recognises it
     * through the bucket id.
     */
    public static MediaAlbum allOf() {
        return new MediaAlbum(-1, "", ALBUM_ID_ALL, "", "", 0);
    }

    /**
     * Placeholder for one bucket. Its id -1 means getCoverPath never builds a URI from the id, and
     * since the cover path is empty, it returns "".
     */
    public static MediaAlbum onlyOf(String bucketId) {
        return new MediaAlbum(-1, "", bucketId, "", "", 0);
    }

    public long getId() {
        return mId;
    }

    public String getBucketId() {
        return mBucketId;
    }

    public String getCoverPath() {
        if (mCoverUri == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (mId > 0) {
                    mCoverUri = ContentUris.withAppendedId(
                            isImage() ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI :
                                    isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI :
                                            MediaStore.Files.getContentUri("external"), mId);
                    if (mCoverUri == null && !TextUtils.isEmpty(mCoverPath) && mCoverPath.startsWith("content://")) {
                        mCoverUri = Uri.parse(mCoverPath);
                    }
                } else {
                    if (!TextUtils.isEmpty(mCoverPath) && mCoverPath.startsWith("content://")) {
                        mCoverUri = Uri.parse(mCoverPath);
                    }
                }
            }
        }
        return mCoverUri != null ? mCoverUri.toString() : mCoverPath;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public boolean isImage() {
        return MimeType.isImage(mMimeType);
    }

    public boolean isGif() {
        return MimeType.isGif(mMimeType);
    }

    public boolean isVideo() {
        return MimeType.isVideo(mMimeType);
    }

    public void setCount(long count) {
        this.mCount = count;
    }

    public long getCount() {
        return mCount;
    }
    public void addCaptureCount(){
        this.mCount++;
    }
    /**
     * The all-album always gets the all_folders label; other albums fall back to
     * label_empty_folder_name when their name is null or empty.
     */
    public String getDisplayName(Context context) {
        if (isAll()) {
            return context.getResources().getString(R.string.all_folders);
        } else {
            if (TextUtils.isEmpty(mDisplayName)) {
                return context.getResources().getString(R.string.label_empty_folder_name);
            } else {
                return mDisplayName;
            }
        }
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(mBucketId);
    }

    public boolean isSystem(){
        return ALBUM_SYSTEM.equals(mBucketId);
    }

    public boolean isEmpty() {
        return mCount == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six base fields in the same order the Parcel constructor reads them, so the two
     * must stay in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mId);
        dest.writeString(this.mBucketId);
        dest.writeString(this.mCoverPath);
        dest.writeString(this.mDisplayName);
        dest.writeString(this.mMimeType);
        dest.writeLong(this.mCount);
    }

    protected MediaAlbum(Parcel in) {
        this.mId = in.readLong();
        this.mBucketId = in.readString();
        this.mCoverPath = in.readString();
        this.mDisplayName = in.readString();
        this.mMimeType = in.readString();
        this.mCount = in.readLong();
    }

    /**
     * Lets the Android Parcelable mechanism recreate albums through the Parcel constructor.
     */
    public static final Creator<MediaAlbum> CREATOR = new Creator<MediaAlbum>() {
        @Override
        public MediaAlbum createFromParcel(Parcel source) {
            return new MediaAlbum(source);
        }

        @Override
        public MediaAlbum[] newArray(int size) {
            return new MediaAlbum[size];
        }
    };
}
