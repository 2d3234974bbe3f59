/*
 * Holds one local media item: paths, size, dimensions, time stamps, location, upload state,
 * compression, crop and edit outputs, and the list positions it occupies. Instances come from the
 * nested Builder, usually through the static factories that read fixed cursor columns from
 * MediaStore or the LegoItemDao table. On Android Q and up the build step also resolves and caches
 * a content URI. Negative reserved ids mark capture, header, footer and empty cells instead of
 * real media. Items travel by Parcel, sort by compareTo, and get a late location through
 * setLocation, which wakes one-shot observers added by addLocationObserve.
 */
package com.soltefen.lego.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.soltefen.lego.dao.LegoItemDao;
import com.soltefen.lego.helper.ImageHelper;
import com.soltefen.lego.store.MimeType;
import com.soltefen.lego.util.LegoMediaUtil;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;

/**
 * 该类表示本地的item
 */
public class MediaEntity implements Serializable, Parcelable, Comparable<MediaEntity> {
    private static final long serialVersionUID = 1L;

    /**
     * Reserved ids for non-media list cells. isMediaItem treats every other id, including 0, as
     * real media, while getLocalUri only builds a MediaStore URI for ids above 0.
     */
    public static final long ITEM_ID_CAPTURE = -1;
    public static final long ITEM_ID_HEADER = -2;
    public static final long ITEM_ID_FOOTER = -3;
    public static final long ITEM_ID_EMPTY = -4;

    public static final String ITEM_DISPLAY_NAME_CAPTURE = "Capture";

    /**
     * MediaStore row id or one of the reserved negative ids. getLocalUri appends it to a content
     * collection URI, and equals and hashCode compare it.
     */
    private long id;
    private String mimeType;
    private String mediaName;
    /**
     * First key in compareTo and part of equals. valueOfQ can scale a seconds column to
     * milliseconds before storing it here.
     */
    private long createTime;//相机里的时间
    /**
     * Compared by equals and mixed into hashCode. The Calendar overload of valueOfQ fills it as
     * year-month-day with no zero padding.
     */
    private String formatDate;//时间相关

    private String localPath;
    private String localThumbnailPath;
    /**
     * isValid compares this against 1000. getDuration fills it lazily for videos when it is below
     * 1.
     */
    private long duration;
    private boolean isChecked;
    //记录测量中的position
    public int position = -1;
    //实际的读取出来的position，但是读取的规则不变
    public int readPosition = -1;
    //每一个item都记录了header和footer的位置
    private int[] groupMediaPosition = new int[2];
    /**
     * Set by the Builder's headerPosition, shifted by addHeadPosition, written to the parcel and
     * copied by cloneEntity.
     */
    private int headPosition;

    private int number;
    private int width;
    private int height;
    private int orientation;
    /**
     * Third key in compareTo and part of equals. It has two setters, one taking int and one taking
     * long.
     */
    private long size;
    private double latitude;
    private double longitude;
    /**
     * pointX and pointY are neither written to the parcel nor set by the Builder, so a parcelled
     * or cloned copy has 0 in both.
     */
    private double pointX;
    private double pointY;
    /**
     * Carries the latest location pair from setLocation to the observer registered in
     * addLocationObserve. postValue lets setLocation run on any thread, and LiveData delivers on
     * the main thread.
     */
    private MutableLiveData<Pair<Double, Double>> gpsLive = new MutableLiveData<>();
    /**
     * The single observer currently registered on gpsLive. It removes itself after its first
     * callback and clears this field.
     */
    private Observer<Pair<Double, Double>> locationObserver;
    /**
     * Turned true by setLocation and kept across a parcel, but the Builder never sets it, so built
     * and cloned entities start false.
     */
    public boolean isQueryLocation;

    /**
     * A boxed Boolean, so it can hold null when nothing set it. The entity parcel keeps the null
     * through writeValue, and the Builder parcel keeps it as a null string.
     */
    private Boolean isUploaded;
    private String uploadBabyId;
    private String onlinePath;
    private String onlineThumbnailPath;
    private boolean isError;

    //image
    private boolean isCompressed;
    /**
     * Second choice in getFinalPath, used when editPath is empty.
     */
    private String compressPath;

    /**
     * The cut path and crop values are only stored, parcelled and copied here. This class does not
     * apply them to any image.
     */
    private String cutPath;
    private int cropOffsetX;
    private int cropOffsetY;
    private int cropWidth;
    private int cropHeight;
    private float cropAspectRatio;
    private boolean isCut;

    /**
     * First choice in getFinalPath. It wins over compressPath and localPath whenever it is
     * non-empty.
     */
    private String editPath;
    //时间相关
    private long modifiedTime;
    /**
     * addTime, modifiedTime and takenTime come from the Builder's formatTime and takenTime. They
     * are not written to the parcel, so a parcelled copy has 0 in all three.
     */
    private long addTime;
    private long takenTime;
    /**
     * isSameCluster and momentId reach the entity only through the Builder and are not parcelled.
     * cloneEntity copies isSameCluster but not momentId.
     */
    public boolean isSameCluster;
    public String momentId;

    /**
     * Cached result of getLocalUri. It stays null below Q, and it is not parcelled, so a copy read
     * from a parcel resolves it again on first use.
     */
    private Uri localUri;

    /**
     * These format and place fields come only from the Builder. cloneEntity copies them, but a
     * parcel does not carry them.
     */
    public String formatUrl;
    public boolean needFormat;
    public String service;
    public String formatAction;
    public String latLngPoiName;
    public String latLngProvinceName;

    private MediaEntity() {
    }

    /**
     * Picks the first non-empty path in the order edit, compress, local, so an empty string counts
     * as absent. Example: editPath "" and compressPath "/c.jpg" give "/c.jpg". It returns the raw
     * localPath, not the URI string that getLocalPath gives on Q and up.
     */
    public String getFinalPath() {
        if (!TextUtils.isEmpty(editPath)) {
            return editPath;
        }
        if (!TextUtils.isEmpty(compressPath)) {
            return compressPath;
        }
        return localPath;
    }

    /**
     * Every non-video counts as valid. A video must have a duration strictly above 1000. It reads
     * the field directly, not getDuration, so a video whose duration is still 0 fails until
     * something calls getDuration.
     */
    public boolean isValid() {
        return !isVideo() || duration > 1000;
    }

    /**
     * Rebuilds entities through the protected Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<MediaEntity> CREATOR = new Creator<MediaEntity>() {
        @Override
        public MediaEntity createFromParcel(Parcel in) {
            return new MediaEntity(in);
        }

        @Override
        public MediaEntity[] newArray(int size) {
            return new MediaEntity[size];
        }
    };

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Below Q this is the stored path. On Q and up it is the content URI string from getLocalUri,
     * which falls back to the stored path when no URI can be formed.
     */
    public String getLocalPath() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return getLowVersionLocalPath();
        } else {
            return getLocalUri();
        }
    }

    public String getLowVersionLocalPath() {
        return localPath;
    }

    public String getLocalUri() {
        if (localUri == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (id > 0) {
                Uri contentUri;
                if (isImage()) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (isVideo()) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                localUri = ContentUris.withAppendedId(contentUri, id);
                if (localUri == null && !TextUtils.isEmpty(localPath) && localPath.startsWith("content://")) {
                    //有的media加载出来的路径本身就是uri
                    localUri = Uri.parse(localPath);
                }
            } else if (!TextUtils.isEmpty(localPath) && localPath.startsWith("content://")) {
                //有的media加载出来的路径本身就是uri
                localUri = Uri.parse(localPath);
            }
        }
        return (localUri != null) ? localUri.toString() : localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalThumbnailPath() {
        return localThumbnailPath;
    }

    public void setLocalThumbnailPath(String localThumbnailPath) {
        this.localThumbnailPath = localThumbnailPath;
    }

    /**
     * Only videos with a duration below 1 trigger the load from localPath, and the result is
     * stored back into the field. If the helper also returns a value below 1, the load runs again
     * on the next call.
     */
    public long getDuration() {
        if (duration < 1 && isVideo()) {
            duration = ImageHelper.getVideoDuration(localPath);
        }
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    /**
     * Widens the int to long. The long overload further down writes the same field.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getPointX() {
        return pointX;
    }

    public void setPointX(double pointX) {
        this.pointX = pointX;
    }

    public double getPointY() {
        return pointY;
    }

    public void setPointY(double pointY) {
        this.pointY = pointY;
    }

    /**
     * Returns the boxed field, which can be null. Callers that unbox it need a null check.
     * getUploaded returns the same field.
     */
    public Boolean isUploaded() {
        return isUploaded;
    }

    /**
     * The boolean overload can only set true or false. The Boolean overload further down can also
     * reset the field to null.
     */
    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public String getUploadBabyId() {
        return uploadBabyId;
    }

    public void setUploadBabyId(String uploadBabyId) {
        this.uploadBabyId = uploadBabyId;
    }

    public String getOnlinePath() {
        return onlinePath;
    }

    public void setOnlinePath(String onlinePath) {
        this.onlinePath = onlinePath;
    }

    public String getOnlineThumbnailPath() {
        return onlineThumbnailPath;
    }

    public void setOnlineThumbnailPath(String onlineThumbnailPath) {
        this.onlineThumbnailPath = onlineThumbnailPath;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public boolean isCompressed() {
        return isCompressed;
    }

    public void setCompressed(boolean compressed) {
        isCompressed = compressed;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public int getCropOffsetX() {
        return cropOffsetX;
    }

    public void setCropOffsetX(int cropOffsetX) {
        this.cropOffsetX = cropOffsetX;
    }

    public int getCropOffsetY() {
        return cropOffsetY;
    }

    public void setCropOffsetY(int cropOffsetY) {
        this.cropOffsetY = cropOffsetY;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public float getCropAspectRatio() {
        return cropAspectRatio;
    }

    public void setCropAspectRatio(float cropAspectRatio) {
        this.cropAspectRatio = cropAspectRatio;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public String getEditPath() {
        return editPath;
    }

    public void setEditPath(String editPath) {
        this.editPath = editPath;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFormatDate() {
        return formatDate;
    }

    public int getReadPosition() {
        return readPosition;
    }

    public void setReadPosition(int readPosition) {
        this.readPosition = readPosition;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Boolean getUploaded() {
        return isUploaded;
    }

    public void setUploaded(Boolean uploaded) {
        isUploaded = uploaded;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setTakenTime(long takenTime) {
        this.takenTime = takenTime;
    }

    public long getTakenTime() {
        return takenTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    /**
     * Returns the parent directory of localPath. Example: "/sdcard/DCIM/a.jpg" gives
     * "/sdcard/DCIM". It returns null when localPath is empty or has no parent component.
     */
    public String getFolderPath() {
        String folderPath = null;
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            folderPath = file.getParent();
        }
        return folderPath;
    }

    /**
     * Stores a group range in the two-slot array: slot 0 is the start and slot 1 is the end.
     */
    public void setGroupMediaList(int start, int end) {
        groupMediaPosition[0] = start;
        groupMediaPosition[1] = end;
    }

    /**
     * Shifts only the end of the group range by value, which can be negative.
     */
    public void addGroupMediaEnd(int value) {
        groupMediaPosition[1] = groupMediaPosition[1] + value;
    }

    /**
     * Shifts both ends by the same amount. Example: [3, 8] shifted by 2 becomes [5, 10].
     */
    public void addGroupMediaList(int value) {
        groupMediaPosition[0] = groupMediaPosition[0] + value;
        groupMediaPosition[1] = groupMediaPosition[1] + value;
    }

    public void setHeadPosition(int headPosition) {
        this.headPosition = headPosition;
    }

    /**
     * Adds to the current value rather than replacing it, unlike setHeadPosition.
     */
    public void addHeadPosition(int headPosition) {
        this.headPosition = this.headPosition + headPosition;
    }

    public int getHeadPosition() {
        return headPosition;
    }

    /**
     * Returns the internal array, not a copy, so a caller that writes to it changes this entity.
     */
    public int[] getGroupMediaPosition() {
        return groupMediaPosition;
    }

    /**
     * Orders by createTime ascending, then position descending, then size ascending, then
     * localPath length, then the last character of localPath. Example: with equal createTime,
     * positions 2 and 5 put the item at 5 first. When this localPath is null the result is 0.
     * Otherwise the other localPath is also read, so both paths must be non-null and non-empty. A
     * result of 0 does not imply equals, because equals checks a different set of fields.
     */
    @Override
    public int compareTo(MediaEntity another) {
        if (createTime < another.createTime) {
            return -1;
        } else if (createTime > another.createTime) {
            return 1;
        } else {
            // This key is compared in reverse: a larger position returns -1, so it sorts earlier.
            if (position < another.position) {
                return 1;
            } else if (position > another.position) {
                return -1;
            } else {
                if (size < another.getSize()) {
                    return -1;
                } else if (size > another.getSize()) {
                    return 1;
                } else {
                    //继续比较路径长度
                    if (localPath != null) {
                        if (localPath.length() < another.localPath.length()) {
                            return -1;
                        } else if (localPath.length() > another.localPath.length()) {
                            return 1;
                        } else {
                            //继续比较路径末位字符
                            char a = localPath.charAt(localPath.length() - 1);
                            // This step runs only when both paths have the same length, and it
                            // tells apart names that differ only in their last character, such as
                            // ".../a1" and ".../a2".
                            char b = another.localPath.charAt(another.localPath.length() - 1);
                            if (a < b) {
                                return -1;
                            } else if (a > b) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    } else {
                        return 0;
                    }
                }
            }
        }
    }

    public boolean isCaptureItem() {
        return id == ITEM_ID_CAPTURE;
    }

    public boolean isHeaderItem() {
        return id == ITEM_ID_HEADER;
    }

    public boolean isFooterItem() {
        return id == ITEM_ID_FOOTER;
    }

    public boolean isEmptyItem() {
        return id == ITEM_ID_EMPTY;
    }

    /**
     * A cell is media when its id matches none of the four reserved ids.
     */
    public boolean isMediaItem() {
        return !isCaptureItem() && !isHeaderItem() && !isFooterItem() && !isEmptyItem();
    }

    public boolean isImage() {
        return MimeType.isImage(mimeType);
    }

    public boolean isGif() {
        return MimeType.isGif(mimeType);
    }

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MediaEntity) {
            MediaEntity item = (MediaEntity) o;
            // Equality needs the same id, mimeType (null matches null), size, duration, createTime
            // and formatDate (null matches null). Because getDuration
            // may fill duration in lazily, the same object can change its equals and hashCode
            // results after that call.
            return id == item.id && (mimeType != null && mimeType.equals(item.mimeType) ||
                    mimeType == null && item.mimeType == null) && size == item.size && duration == item.duration
                    && createTime == item.createTime && (formatDate != null ? formatDate.equals(item.formatDate) : item.formatDate == null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares, each step multiplying by 31. A null mimeType
        // is skipped and a null formatDate adds 0, which keeps equal objects with null fields at
        // equal hashes.
        int result = 31 + Long.valueOf(id).hashCode();
        if (mimeType != null) {
            result = 31 * result + mimeType.hashCode();
        }
        result = 31 * result + (Long.valueOf(size).hashCode());
        result = 31 * result + (Long.valueOf(duration).hashCode());
        result = 31 * result + (Long.valueOf(createTime).hashCode());
        return 31 * result + (formatDate != null ? formatDate.hashCode() : 0);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field for field, since the reader has no
     * field names to go by. The time stamps other than createTime, pointX and pointY, momentId,
     * the format and place strings, isSameCluster, localUri and the location LiveData are not
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeString(mediaName);
        dest.writeLong(createTime);
        dest.writeString(formatDate);
        dest.writeString(localPath);
        dest.writeString(localThumbnailPath);
        dest.writeLong(duration);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(position);
        dest.writeInt(readPosition);
        dest.writeInt(headPosition);
        // writeIntArray writes a length prefix, so createIntArray on the reading side rebuilds an
        // array of the same size.
        dest.writeIntArray(groupMediaPosition);
        dest.writeInt(number);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(orientation);
        dest.writeLong(size);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeByte((byte) (isQueryLocation ? 1 : 0));
        // writeValue keeps null, unlike a byte flag, so the three states of isUploaded survive the
        // trip.
        dest.writeValue(isUploaded);
        dest.writeString(uploadBabyId);
        dest.writeString(onlinePath);
        dest.writeString(onlineThumbnailPath);
        dest.writeByte((byte) (isError ? 1 : 0));
        dest.writeByte((byte) (isCompressed ? 1 : 0));
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeInt(cropOffsetX);
        dest.writeInt(cropOffsetY);
        dest.writeInt(cropWidth);
        dest.writeInt(cropHeight);
        dest.writeFloat(cropAspectRatio);
        dest.writeByte((byte) (isCut ? 1 : 0));
        dest.writeString(editPath);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies every Builder field and builds a fresh two-slot group array from start and end. It
     * then calls getLocalUri so that, on Q and up, the content URI is cached from the values
     * present at build time.
     */
    private MediaEntity(Builder builder) {
        id = builder.id;
        mimeType = builder.mimeType;
        mediaName = builder.mediaName;
        createTime = builder.createTime;
        modifiedTime = builder.mediaModifiedTime;
        addTime = builder.mediaAddTime;
        takenTime = builder.mediaTakenTime;
        formatDate = builder.formatDate;
        localPath = builder.localPath;
        momentId = builder.momentId;
        localThumbnailPath = builder.localThumbnailPath;
        duration = builder.duration;
        isChecked = builder.isChecked;
        position = builder.position;
        groupMediaPosition = new int[]{builder.start, builder.end};
        number = builder.number;
        width = builder.width;
        height = builder.height;
        orientation = builder.orientation;
        size = builder.size;
        latitude = builder.latitude;
        longitude = builder.longitude;
        readPosition = builder.realPosition;
        isUploaded = builder.isUploaded;
        uploadBabyId = builder.uploadBabyId;
        onlinePath = builder.onlinePath;
        onlineThumbnailPath = builder.onlineThumbnailPath;
        isError = builder.isError;
        isCompressed = builder.isCompressed;
        compressPath = builder.compressPath;
        cutPath = builder.cutPath;
        cropOffsetX = builder.cropOffsetX;
        cropOffsetY = builder.cropOffsetY;
        cropWidth = builder.cropWidth;
        cropHeight = builder.cropHeight;
        cropAspectRatio = builder.cropAspectRatio;
        isCut = builder.isCut;
        editPath = builder.editPath;
        headPosition = builder.headerPosition;
        formatUrl = builder.formatUrl;
        needFormat = builder.needFormat;
        service = builder.service;
        formatAction = builder.formatAction;
        latLngPoiName = builder.latLngPoiName;
        latLngProvinceName = builder.latLngProvinceName;
        isSameCluster = builder.isSameCluster;
        getLocalUri();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. It does not call getLocalUri,
     * so localUri is resolved lazily on first use.
     */
    protected MediaEntity(Parcel in) {
        id = in.readLong();
        mimeType = in.readString();
        mediaName = in.readString();
        createTime = in.readLong();
        formatDate = in.readString();
        localPath = in.readString();
        localThumbnailPath = in.readString();
        duration = in.readLong();
        isChecked = in.readByte() != 0;
        position = in.readInt();
        readPosition = in.readInt();
        headPosition = in.readInt();
        groupMediaPosition = in.createIntArray();
        number = in.readInt();
        width = in.readInt();
        height = in.readInt();
        orientation = in.readInt();
        size = in.readLong();
        latitude = in.readDouble();
        longitude = in.readDouble();
        isQueryLocation = in.readByte() != 0;
        // readValue returns either null or the Boolean that was written.
        isUploaded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        uploadBabyId = in.readString();
        onlinePath = in.readString();
        onlineThumbnailPath = in.readString();
        isError = in.readByte() != 0;
        isCompressed = in.readByte() != 0;
        compressPath = in.readString();
        cutPath = in.readString();
        cropOffsetX = in.readInt();
        cropOffsetY = in.readInt();
        cropWidth = in.readInt();
        cropHeight = in.readInt();
        cropAspectRatio = in.readFloat();
        isCut = in.readByte() != 0;
        editPath = in.readString();
    }

    /**
     * A mutable builder that is also Parcelable. Its parcel layout differs from the entity's: it
     * omits id, formatDate, the positions other than position, the time stamps and the format
     * fields, and it encodes isUploaded as a string.
     */
    public static final class Builder implements Parcelable {
        private long id;
        private String mimeType;
        private String mediaName;
        private long createTime;
        private String formatDate;
        private String localPath;
        private String localThumbnailPath;
        private long duration;
        private boolean isChecked;
        //临时的position
        private int position = -1;
        //用于记录查询出来的position
        private int realPosition;
        /**
         * start and end become the entity's two-slot group range in the private constructor.
         */
        private int start;
        private int end;
        private int headerPosition;

        private int number;
        private int width;
        private int height;
        private int orientation;
        private long size;
        private double latitude;
        private double longitude;
        private String latLngProvinceName;
        private String latLngPoiName;
        private boolean needFormat;
        private String formatUrl;
        private String service;
        private String formatAction;
        private Boolean isUploaded;
        private String uploadBabyId;
        private String onlinePath;
        private String onlineThumbnailPath;
        private boolean isError;

        private boolean isCompressed;
        private String compressPath;

        private String cutPath;
        private int cropOffsetX;
        private int cropOffsetY;
        private int cropWidth;
        private int cropHeight;
        private float cropAspectRatio;
        //时间相关
        private long mediaModifiedTime;
        private long mediaAddTime;
        private long mediaTakenTime;
        private boolean isCut;

        private String editPath;
        private boolean isSameCluster;

        private String momentId;


        public Builder() {

        }

        /**
         * Must read in the same order as this Builder's writeToParcel. Every field that
         * writeToParcel does not write keeps its default.
         */
        protected Builder(Parcel in) {
            mimeType = in.readString();
            mediaName = in.readString();
            createTime = in.readLong();
            localPath = in.readString();
            localThumbnailPath = in.readString();
            duration = in.readLong();
            isChecked = in.readByte() != 0;
            position = in.readInt();
            number = in.readInt();
            width = in.readInt();
            height = in.readInt();
            orientation = in.readInt();
            size = in.readLong();
            latitude = in.readDouble();
            longitude = in.readDouble();
            String uploadStr = in.readString();
            // A null or empty string restores null, "1" restores true, and any other string
            // restores false.
            isUploaded = TextUtils.isEmpty(uploadStr) ? null : "1".equals(uploadStr);
            uploadBabyId = in.readString();
            onlinePath = in.readString();
            onlineThumbnailPath = in.readString();
            isError = in.readByte() != 0;
            isCompressed = in.readByte() != 0;
            compressPath = in.readString();
            cutPath = in.readString();
            cropOffsetX = in.readInt();
            cropOffsetY = in.readInt();
            cropWidth = in.readInt();
            cropHeight = in.readInt();
            cropAspectRatio = in.readFloat();
            isCut = in.readByte() != 0;
            editPath = in.readString();
        }

        public Builder id(long id) {
            this.id = id;
            return this;
        }

        public Builder mimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder mediaName(String mediaName) {
            this.mediaName = mediaName;
            return this;
        }

        public Builder createTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        /**
         * The arguments are the modified time first, then the added time. The cursor factories
         * pass the columns in that order.
         */
        public Builder formatTime(long mediaModifiedTime, long mediaAddTime) {
            this.mediaAddTime = mediaAddTime;
            this.mediaModifiedTime = mediaModifiedTime;
            return this;
        }

        public Builder takenTime(long mediaTakenTime) {
            this.mediaTakenTime = mediaTakenTime;
            return this;
        }

        public Builder localPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        public Builder momentId(String momentId) {
            this.momentId = momentId;
            return this;
        }

        public Builder formatUrl(String formatUrl) {
            this.formatUrl = formatUrl;
            return this;
        }

        public Builder needFormat(boolean needFormat) {
            this.needFormat = needFormat;
            return this;
        }

        public Builder service(String service) {
            this.service = service;
            return this;
        }

        public Builder formatAction(String action) {
            this.formatAction = action;
            return this;
        }

        public Builder localThumbnailPath(String localThumbnailPath) {
            this.localThumbnailPath = localThumbnailPath;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder isChecked(boolean isChecked) {
            this.isChecked = isChecked;
            return this;
        }

        public Builder position(int position) {
            this.position = position;
            return this;
        }

        public Builder number(int number) {
            this.number = number;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder size(long size) {
            this.size = size;
            return this;
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setGroupMediaList(int start, int end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder realPosition(int realPosition) {
            this.realPosition = realPosition;
            return this;
        }

        public Builder latLngPoiName(String latLngPoiName) {
            this.latLngPoiName = latLngPoiName;
            return this;
        }

        public Builder latLngProvinceName(String latLngProvinceName) {
            this.latLngProvinceName = latLngProvinceName;
            return this;
        }

        public Builder formatDate(String formatDate) {
            this.formatDate = formatDate;
            return this;
        }

        public Builder headerPosition(int headerPosition) {
            this.headerPosition = headerPosition;
            return this;
        }

        /**
         * Takes a primitive, so the builder cannot set null this way. A builder that never calls
         * it leaves the field null.
         */
        public Builder isUploaded(boolean isUploaded) {
            this.isUploaded = isUploaded;
            return this;
        }

        public Builder uploadBabyId(String uploadBabyId) {
            this.uploadBabyId = uploadBabyId;
            return this;
        }

        public Builder onlinePath(String onlinePath) {
            this.onlinePath = onlinePath;
            return this;
        }

        public Builder onlineThumbnailPath(String onlineThumbnailPath) {
            this.onlineThumbnailPath = onlineThumbnailPath;
            return this;
        }

        public Builder isError(boolean isError) {
            this.isError = isError;
            return this;
        }

        public Builder isCompressed(boolean isCompressed) {
            this.isCompressed = isCompressed;
            return this;
        }

        public Builder compressPath(String compressPath) {
            this.compressPath = compressPath;
            return this;
        }

        public Builder cutPath(String cutPath) {
            this.cutPath = cutPath;
            return this;
        }

        public Builder cropOffsetX(int cropOffsetX) {
            this.cropOffsetX = cropOffsetX;
            return this;
        }

        public Builder cropOffsetY(int cropOffsetY) {
            this.cropOffsetY = cropOffsetY;
            return this;
        }

        public Builder cropWidth(int cropWidth) {
            this.cropWidth = cropWidth;
            return this;
        }

        public Builder cropHeight(int cropHeight) {
            this.cropHeight = cropHeight;
            return this;
        }

        public Builder cropAspectRatio(float cropAspectRatio) {
            this.cropAspectRatio = cropAspectRatio;
            return this;
        }

        public Builder isCut(boolean isCut) {
            this.isCut = isCut;
            return this;
        }

        public Builder editPath(String editPath) {
            this.editPath = editPath;
            return this;
        }

        public Builder isSameCluster(boolean isSameCluster) {
            this.isSameCluster = isSameCluster;
            return this;
        }

        /**
         * Each call creates a new entity from the current builder state. The private constructor
         * allocates a fresh group array, so entities built from the same builder do not share that
         * array.
         */
        public MediaEntity build() {
            return new MediaEntity(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mimeType);
            dest.writeString(mediaName);
            dest.writeLong(createTime);
            dest.writeString(localPath);
            dest.writeString(localThumbnailPath);
            dest.writeLong(duration);
            dest.writeByte((byte) (isChecked ? 1 : 0));
            dest.writeInt(position);
            dest.writeInt(number);
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeInt(orientation);
            dest.writeLong(size);
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
            // Encodes the three states as "1", "0" or a null string, which the Parcel constructor
            // of Builder decodes.
            dest.writeString(isUploaded != null ? (isUploaded ? "1" : "0") : null);
            dest.writeString(uploadBabyId);
            dest.writeString(onlinePath);
            dest.writeString(onlineThumbnailPath);
            dest.writeByte((byte) (isError ? 1 : 0));
            dest.writeByte((byte) (isCompressed ? 1 : 0));
            dest.writeString(compressPath);
            dest.writeString(cutPath);
            dest.writeInt(cropOffsetX);
            dest.writeInt(cropOffsetY);
            dest.writeInt(cropWidth);
            dest.writeInt(cropHeight);
            dest.writeFloat(cropAspectRatio);
            dest.writeByte((byte) (isCut ? 1 : 0));
            dest.writeString(editPath);
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }

    /**
     * The column layout depends on LegoMediaUtil.isUpAsQ(), so the cursor projection must match
     * it. When it is true, columns 0 to 9 are read with no location. Otherwise latitude and
     * longitude sit at 7 and 8, shifting orientation, duration and createTime to 9 to 11, and
     * formatDate comes from column 12.
     */
    public static MediaEntity valueOf(Cursor cursor) {
        if (LegoMediaUtil.isUpAsQ()) {
            return newBuilder()
                    .id(cursor.getLong(0))
                    .localPath(cursor.getString(1))
                    .mediaName(cursor.getString(2))
                    .mimeType(cursor.getString(3))
                    .size(cursor.getLong(4))
                    .width(cursor.getInt(5))
                    .height(cursor.getInt(6))
                    .orientation(cursor.getInt(7))
                    .duration(cursor.getLong(8))
                    .createTime(cursor.getLong(9))
                    .build();
        } else {
            return newBuilder()
                    .id(cursor.getLong(0))
                    .localPath(cursor.getString(1))
                    .mediaName(cursor.getString(2))
                    .mimeType(cursor.getString(3))
                    .size(cursor.getLong(4))
                    .width(cursor.getInt(5))
                    .height(cursor.getInt(6))
                    .latitude(cursor.getDouble(7))
                    .longitude(cursor.getDouble(8))
                    .orientation(cursor.getInt(9))
                    .duration(cursor.getLong(10))
                    .createTime(cursor.getLong(11))
                    .formatDate(cursor.getString(12))
                    .build();
        }
    }

    /**
     * Same branch rule as the one-argument overload, plus the list positions. In the first branch
     * the modified and added times are at columns 10 and 11. In the other branch they are at 13
     * and 14, after formatDate at 12.
     */
    public static MediaEntity valueOf(Cursor cursor, int headerPosition, int position, int realPosition) {
        if (LegoMediaUtil.isUpAsQ()) {
            return newBuilder()
                    .id(cursor.getLong(0))
                    .localPath(cursor.getString(1))
                    .mediaName(cursor.getString(2))
                    .mimeType(cursor.getString(3))
                    .size(cursor.getLong(4))
                    .width(cursor.getInt(5))
                    .height(cursor.getInt(6))
                    .orientation(cursor.getInt(7))
                    .duration(cursor.getLong(8))
                    .createTime(cursor.getLong(9))
                    .formatTime(cursor.getLong(10), cursor.getLong(11))
                    .headerPosition(headerPosition)
                    .position(position)
                    .realPosition(realPosition)
                    .build();
        } else {
            return newBuilder()
                    .id(cursor.getLong(0))
                    .localPath(cursor.getString(1))
                    .mediaName(cursor.getString(2))
                    .mimeType(cursor.getString(3))
                    .size(cursor.getLong(4))
                    .width(cursor.getInt(5))
                    .height(cursor.getInt(6))
                    .latitude(cursor.getDouble(7))
                    .longitude(cursor.getDouble(8))
                    .orientation(cursor.getInt(9))
                    .duration(cursor.getLong(10))
                    .formatTime(cursor.getLong(13), cursor.getLong(14))
                    .createTime(cursor.getLong(11))
                    .formatDate(cursor.getString(12))
                    .headerPosition(headerPosition)
                    .position(position)
                    .realPosition(realPosition)
                    .build();
        }
    }

    /**
     * isSeconds 为 true 时第 9 列的时间按秒换算成毫秒
     */
    public static MediaEntity valueOfQ(Cursor cursor, int headerPosition, boolean isSeconds, int position, int realPosition) {
        // Reads columns 0 to 12 by fixed index: 9 is the creation time, 10 and 11 are modified and
        // added, and 12 is the taken time. Example: with isSeconds true, a value of 12 in column 9
        // becomes a createTime of 12000. Location and formatDate are left unset.
        return newBuilder()
                .id(cursor.getLong(0))
                .localPath(cursor.getString(1))
                .mediaName(cursor.getString(2))
                .mimeType(cursor.getString(3))
                .size(cursor.getLong(4))
                .width(cursor.getInt(5))
                .height(cursor.getInt(6))
                .orientation(cursor.getInt(7))
                .duration(cursor.getLong(8))
                .formatTime(cursor.getLong(10), cursor.getLong(11))
                .takenTime(cursor.getLong(12))
                .createTime(isSeconds ? cursor.getLong(9) * 1000 : cursor.getLong(9))
                .headerPosition(headerPosition)
                .position(position)
                .realPosition(realPosition)
                .build();
    }

    /**
     * 按 createTime 生成 年-月-日 格式的 formatDate
     */
    public static MediaEntity valueOfQ(Cursor cursor, Calendar calendar, boolean isSeconds) {
        // The caller's Calendar is overwritten with this item's time and left that way. Its time
        // zone decides the date fields read below.
        Long createTime = isSeconds ? cursor.getLong(9) * 1000 : cursor.getLong(9);
        calendar.setTimeInMillis(createTime);
        // formatDate is year, month and day joined by "-", with no zero padding. Calendar.MONTH
        // runs 0 to 11, so one is added: the seventh of March gives "<year>-3-7".
        return newBuilder()
                .id(cursor.getLong(0))
                .localPath(cursor.getString(1))
                .mediaName(cursor.getString(2))
                .mimeType(cursor.getString(3))
                .size(cursor.getLong(4))
                .width(cursor.getInt(5))
                .height(cursor.getInt(6))
                .orientation(cursor.getInt(7))
                .duration(cursor.getLong(8))
                .formatTime(cursor.getLong(10), cursor.getLong(11))
                .takenTime(cursor.getLong(12))
                .createTime(createTime)
                .formatDate(calendar.get(Calendar.YEAR) + "" + '-' + (calendar.get(Calendar.MONTH) + 1) + "" + '-' + calendar.get(Calendar.DAY_OF_MONTH))
                .build();
    }

    /**
     * 需要设置 UploadBabyId
     */
    public MediaEntity cloneEntity() {
        // Copies through the Builder. uploadBabyId, isUploaded, isChecked, momentId and the group
        // range are not copied, so the clone has null upload state and a [0, 0] group range. The
        // build step resolves localUri again instead of copying it.
        return newBuilder()
                .id(id)
                .formatDate(formatDate)
                .realPosition(readPosition)
                .latLngProvinceName(latLngProvinceName)
                .latLngPoiName(latLngPoiName)
                .latitude(latitude)
                .longitude(longitude)
                .createTime(createTime)
                .takenTime(takenTime)
                .service(service)
                .compressPath(compressPath)
                .cropAspectRatio(cropAspectRatio)
                .cropHeight(cropHeight)
                .cropOffsetX(cropOffsetX)
                .cropOffsetY(cropOffsetY)
                .cropWidth(cropWidth)
                .cutPath(cutPath)
                .duration(duration)
                .editPath(editPath)
                .formatAction(formatAction)
                .formatTime(modifiedTime, addTime)
                .headerPosition(headPosition)
                .position(position)
                .formatUrl(formatUrl)
                .width(width)
                .height(height)
                .mimeType(mimeType)
                .localPath(localPath)
                .localThumbnailPath(localThumbnailPath)
                .needFormat(needFormat)
                .size(size)
                .mediaName(mediaName)
                .onlinePath(onlinePath)
                .isCompressed(isCompressed)
                .isSameCluster(isSameCluster)
                .isCut(isCut)
                .isError(isError)
                .number(number)
                .orientation(orientation)
                .onlineThumbnailPath(onlineThumbnailPath)
                .build();
    }

    /**
     * Reads columns by the ordinals declared in LegoItemDao.Properties, except formatDate, which
     * is taken from fixed column 19. Latitude and longitude pass through getFloat, so they keep
     * only float precision. Duration is read with getInt.
     */
    public static MediaEntity valueNewOf(Cursor cursor, int headerPosition, int position, int realPosition) {
        return newBuilder()
                .id(cursor.getLong(LegoItemDao.Properties.MediaId.ordinal))
                .localPath(cursor.getString(LegoItemDao.Properties.MediaData.ordinal))
                .mediaName(cursor.getString(LegoItemDao.Properties.MediaDisplayName.ordinal))
                .mimeType(cursor.getString(LegoItemDao.Properties.MediaMimeType.ordinal))
                .size(cursor.getLong(LegoItemDao.Properties.MediaSize.ordinal))
                .width(cursor.getInt(LegoItemDao.Properties.MediaWidth.ordinal))
                .height(cursor.getInt(LegoItemDao.Properties.MediaHeight.ordinal))
                .orientation(cursor.getInt(LegoItemDao.Properties.MediaOrientation.ordinal))
                .duration(cursor.getInt(LegoItemDao.Properties.MediaDuration.ordinal))
                .latitude(cursor.getFloat(LegoItemDao.Properties.MediaLatitude.ordinal))
                .longitude(cursor.getFloat(LegoItemDao.Properties.MediaLongitude.ordinal))
                .createTime(cursor.getLong(LegoItemDao.Properties.MediaTime.ordinal))
                .formatDate(cursor.getString(19))
                .headerPosition(headerPosition)
                .position(position)
                .realPosition(realPosition)
                .build();
    }

    /**
     * Same column mapping as the overload above, leaving the list positions at their Builder
     * defaults.
     */
    public static MediaEntity valueNewOf(Cursor cursor) {
        return newBuilder()
                .id(cursor.getLong(LegoItemDao.Properties.MediaId.ordinal))
                .localPath(cursor.getString(LegoItemDao.Properties.MediaData.ordinal))
                .mediaName(cursor.getString(LegoItemDao.Properties.MediaDisplayName.ordinal))
                .mimeType(cursor.getString(LegoItemDao.Properties.MediaMimeType.ordinal))
                .size(cursor.getLong(LegoItemDao.Properties.MediaSize.ordinal))
                .width(cursor.getInt(LegoItemDao.Properties.MediaWidth.ordinal))
                .height(cursor.getInt(LegoItemDao.Properties.MediaHeight.ordinal))
                .orientation(cursor.getInt(LegoItemDao.Properties.MediaOrientation.ordinal))
                .duration(cursor.getInt(LegoItemDao.Properties.MediaDuration.ordinal))
                .latitude(cursor.getFloat(LegoItemDao.Properties.MediaLatitude.ordinal))
                .longitude(cursor.getFloat(LegoItemDao.Properties.MediaLongitude.ordinal))
                .createTime(cursor.getLong(LegoItemDao.Properties.MediaTime.ordinal))
                .formatDate(cursor.getString(19))
                .build();
    }

    /**
     * Returns true when the cursor has a column named after LegoItemDao's MediaId property. It
     * checks only that one column.
     */
    public static boolean canUseLegoDB(Cursor cursor) {
        return cursor.getColumnIndex(LegoItemDao.Properties.MediaId.columnName) != -1;
    }

    /**
     * Updates the fields at once, then posts the pair. Observers receive it later on the main
     * thread, and several posts made before dispatch may be delivered as only the last one.
     */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.isQueryLocation = true;
        gpsLive.postValue(Pair.create(latitude, longitude));
    }

    /**
     * Registers only when gpsLive has no observers, so a call made while an earlier observer is
     * still waiting is ignored and its callback never runs. If a location was already posted,
     * LiveData hands the current value to the new observer once the owner is active.
     */
    public void addLocationObserve(LifecycleOwner owner, MediaEntityLocationObserver observer) {
        if (!gpsLive.hasObservers()) {
            // A stored observer is not registered here, so one is built for this callback.
            locationObserver = pair -> {
                // Unregistering before the callback makes it fire at most once for each
                // registration.
                if (locationObserver != null) {
                    gpsLive.removeObserver(locationObserver);
                    locationObserver = null;
                }
                if (observer != null) {
                    observer.locationChanged(MediaEntity.this);
                }
            };
            gpsLive.observe(owner, locationObserver);
        }
    }

    /**
     * Clears only the field. The registration on gpsLive stays until LiveData removes it when the
     * owner is destroyed.
     */
    public void release() {
        locationObserver = null;
    }
}
