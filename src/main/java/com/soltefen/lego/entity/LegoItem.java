/*
 * Row model for a media list in which one class serves both media rows and non-media rows, told
 * apart by itemType. The type predicates test the values 2, 3 and 4. The first valueOf turns raw
 * source values into an item and picks its mediaTime from taken, modify, add or EXIF times in a
 * fixed fallback order. The second valueOf rebuilds a media item from a cursor laid out by
 * LegoItemDao, together with its list positions. Positions, the group range and the selection flag
 * are layout state set after construction, and getMediaUri derives and caches a content URI from
 * mediaId or mediaData.
 */
package com.soltefen.lego.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.soltefen.lego.dao.LegoItemDao;
import com.soltefen.lego.helper.ImageHelper;
import com.soltefen.lego.store.MimeType;
import com.soltefen.lego.util.LegoLog;
import com.soltefen.lego.util.LegoMediaUtil;

import java.util.Calendar;

public class LegoItem {

    public static final int FORMAT_DATE_INDEX = 19;

    private Long id;

    private Long mediaId;

    private Long bucketId;

    private String bucketDisplayName;

    private String mediaData;

    private String mediaDisplayName;

    private String mediaMimeType;

    private Long mediaSize;

    private Integer mediaWidth;

    private Integer mediaHeight;

    private Integer mediaOrientation;

    private Integer mediaDuration;

    private Float mediaLatitude;

    private Float mediaLongitude;

    private Long mediaAddTime;

    private Long mediaModifyTime;

    private Long mediaTakenTime;

    /**
     * Time chosen by the first valueOf from the source times; the cursor factory reads it back
     * from the MediaTime column.
     */
    private Long mediaTime;

    private long version;

    /**
     * Set by the cursor factory or setHeaderPosition; getMediaDirection subtracts it from
     * realPosition.
     */
    private int headerPosition;

    /**
     * Date label string; the cursor factory reads it from the column right after MediaTime.
     */
    private String formatDate;

    /**
     * Row kind: 2 is matched by isHeader and isFooter, 3 by isMedia and 4 by isSpace; it stays 0
     * unless a constructor or setItemType sets it.
     */
    private int itemType;

    private int position;

    private int realPosition;

    /**
     * Lazily derived and cached by getMediaUri; setMediaUri replaces it directly.
     */
    private Uri mediaUri;

    /**
     * Two-element [first, last] array set by setGroupMediaList; it is null until then, and the
     * getter returns the stored array itself.
     */
    private int[] headerPositionGroup;

    private boolean select;

    /**
     * Builds a non-data row: only itemType, mediaTime and formatDate are set, and every media
     * field stays null.
     */
    public LegoItem(int itemType, long mediaTime, String formatDate) {
        this.itemType = itemType;
        this.mediaTime = mediaTime;
        this.formatDate = formatDate;
    }

    /**
     * Boxed-argument form: copies every argument including id, but leaves itemType at 0 and the
     * layout positions and formatDate unset.
     */
    public LegoItem(Long id, Long mediaId, Long bucketId,
                    String bucketDisplayName, String mediaData, String mediaDisplayName,
                    String mediaMimeType, Long mediaSize, Integer mediaWidth,
                    Integer mediaHeight, Integer mediaOrientation, Integer mediaDuration,
                    Float mediaLatitude, Float mediaLongitude, Long mediaTime, Long mediaAddTime,
                    Long mediaModifyTime, Long mediaTakenTime, long version) {
        this.id = id;
        this.mediaId = mediaId;
        this.bucketId = bucketId;
        this.bucketDisplayName = bucketDisplayName;
        this.mediaData = mediaData;
        this.mediaDisplayName = mediaDisplayName;
        this.mediaMimeType = mediaMimeType;
        this.mediaSize = mediaSize;
        this.mediaWidth = mediaWidth;
        this.mediaHeight = mediaHeight;
        this.mediaOrientation = mediaOrientation;
        this.mediaDuration = mediaDuration;
        this.mediaLatitude = mediaLatitude;
        this.mediaLongitude = mediaLongitude;
        this.mediaAddTime = mediaAddTime;
        this.mediaModifyTime = mediaModifyTime;
        this.mediaTakenTime = mediaTakenTime;
        this.mediaTime = mediaTime;
        this.version = version;
    }

    public LegoItem() {
    }

    /**
     * Primitive form used by the first valueOf; id stays null and itemType stays 0, so isMedia()
     * is false for these items until setItemType is called.
     */
    public LegoItem(long mediaId, long bucketId, String bucketDisplayName, String mediaData, String mediaDisplayName,
                    String mediaMimeType, long mediaSize, int mediaWidth, int mediaHeight, int mediaOrientation,
                    int mediaDuration, float mediaLatitude, float mediaLongitude, long mediaTime, long mediaAddTime,
                    long mediaModifyTime, long mediaTakenTime, long version) {
        this.mediaId = mediaId;
        this.bucketId = bucketId;
        this.bucketDisplayName = bucketDisplayName;
        this.mediaData = mediaData;
        this.mediaDisplayName = mediaDisplayName;
        this.mediaMimeType = mediaMimeType;
        this.mediaSize = mediaSize;
        this.mediaWidth = mediaWidth;
        this.mediaHeight = mediaHeight;
        this.mediaOrientation = mediaOrientation;
        this.mediaDuration = mediaDuration;
        this.mediaLatitude = mediaLatitude;
        this.mediaLongitude = mediaLongitude;
        this.mediaTime = mediaTime;
        this.mediaAddTime = mediaAddTime;
        this.mediaModifyTime = mediaModifyTime;
        this.mediaTakenTime = mediaTakenTime;
        this.version = version;
    }

    /**
     * Form used by the cursor factory: carries the layout positions and formatDate and fixes
     * itemType to 3; the add, modify and taken times and version are left unset.
     */
    public LegoItem(long id, long mediaId, long bucketId, String bucketDisplayName, String mediaData,
                    String mediaDisplayName, String mediaMimeType, long mediaSize, int mediaWidth, int mediaHeight,
                    int mediaOrientation, int mediaDuration, float mediaLatitude, float mediaLongitude, long mediaTime,
                    String formatDate, int headerPosition, int position, int realPosition) {
        this.id = id;
        this.mediaId = mediaId;
        this.bucketId = bucketId;
        this.bucketDisplayName = bucketDisplayName;
        this.mediaData = mediaData;
        this.mediaDisplayName = mediaDisplayName;
        this.mediaMimeType = mediaMimeType;
        this.mediaSize = mediaSize;
        this.mediaWidth = mediaWidth;
        this.mediaHeight = mediaHeight;
        this.mediaOrientation = mediaOrientation;
        this.mediaDuration = mediaDuration;
        this.mediaLatitude = mediaLatitude;
        this.mediaLongitude = mediaLongitude;
        this.mediaTime = mediaTime;
        this.formatDate = formatDate;
        this.headerPosition = headerPosition;
        this.position = position;
        this.realPosition = realPosition;
        this.itemType = 3;
    }

    /**
     * Picks mediaTime from the source times. dataType 1, 2 and 3 select the taken, modify and add
     * time; any other value, 4 included, starts from 0. A positive pick is used as is. Otherwise
     * the fallback chain below runs: each candidate goes through LegoMediaUtil.isRight with
     * calendar and before, and the first positive result wins. All other arguments are passed
     * through unchanged.
     */
    public static LegoItem valueOf(int dataType, Calendar calendar, int before, long mediaId, long bucketId,
                                   String bucketDisplayName, String mediaData, String mediaDisplayName,
                                   String mediaMimeType, long mediaSize, int mediaWidth, int mediaHeight,
                                   int mediaOrientation, int mediaDuration, float mediaLatitude, float mediaLongitude,
                                   long mediaAddTime, long mediaModifyTime, long mediaTakenTime, long version) {

        // Stays 0 for any dataType outside 1 to 3, which always sends the call into the fallback
        // chain.
        long mediaTime = 0;
        if(dataType == 1){
            mediaTime = mediaTakenTime;
        }else if(dataType == 2){
            mediaTime = mediaModifyTime;
        }else if(dataType == 3){
            mediaTime = mediaAddTime;
        }


        // For example, dataType 2 with mediaModifyTime 1700 gives mediaTime 1700 and returns at
        // once, while mediaModifyTime 0 sends the call into the fallbacks.
        if (mediaTime > 0) {
            return new LegoItem(mediaId, bucketId, bucketDisplayName, mediaData, mediaDisplayName, mediaMimeType,
                    mediaSize, mediaWidth, mediaHeight, mediaOrientation, mediaDuration, mediaLatitude, mediaLongitude,
                    mediaTime, mediaAddTime, mediaModifyTime, mediaTakenTime, version);
        } else {
            // Taken time is tried first in every fallback, but only when it is not negative.
            if(mediaTakenTime >=0){
                // A positive result becomes the item's time; zero or less moves on to the next
                // source.
                long takenTime = LegoMediaUtil.isRight(calendar, before, mediaTakenTime, true);
                if (takenTime > 0) {
                    return new LegoItem(mediaId, bucketId, bucketDisplayName, mediaData, mediaDisplayName, mediaMimeType,
                            mediaSize, mediaWidth, mediaHeight, mediaOrientation, mediaDuration, mediaLatitude,
                            mediaLongitude, takenTime, mediaAddTime, mediaModifyTime, mediaTakenTime, version);
                }
            }

            // dataType 4 tries add time before modify time; every other dataType tries modify time
            // before add time.
            if(dataType == 4){
                long addTime = LegoMediaUtil.isRight(calendar, before, mediaAddTime,true);
                mediaTime = addTime;
                if (addTime > 0) {
                    LegoLog.d("修正taken取不到时间，add拿到时间"+addTime);
                    return new LegoItem(mediaId, bucketId, bucketDisplayName, mediaData, mediaDisplayName, mediaMimeType,
                            mediaSize, mediaWidth, mediaHeight, mediaOrientation, mediaDuration, mediaLatitude,
                            mediaLongitude, addTime, mediaAddTime, mediaModifyTime, mediaTakenTime, version);
                } else if(mediaModifyTime >=0){
                    long modifyTime = LegoMediaUtil.isRight(calendar, before, mediaModifyTime,true);
                    mediaTime = modifyTime;
                    if (modifyTime > 0) {
                        LegoLog.d("修正taken取不到时间，modified拿到时间"+mediaModifyTime);
                        return new LegoItem(mediaId, bucketId, bucketDisplayName, mediaData, mediaDisplayName, mediaMimeType,
                                mediaSize, mediaWidth, mediaHeight, mediaOrientation, mediaDuration, mediaLatitude,
                                mediaLongitude, modifyTime, mediaAddTime, mediaModifyTime, mediaTakenTime, version);
                    }
                }
            }else{
                // In this branch a failed modify candidate does not update mediaTime; only the add
                // candidate below does.
                if(mediaModifyTime >=0){
                    long modifyTime = LegoMediaUtil.isRight(calendar, before, mediaModifyTime, true);
                    if (modifyTime > 0) {
                        LegoLog.d("修正taken取不到时间，modified拿到时间"+mediaModifyTime);
                        return new LegoItem(mediaId, bucketId, bucketDisplayName, mediaData, mediaDisplayName, mediaMimeType,
                                mediaSize, mediaWidth, mediaHeight, mediaOrientation, mediaDuration, mediaLatitude,
                                mediaLongitude, modifyTime, mediaAddTime, mediaModifyTime, mediaTakenTime, version);
                    }
                }

                // Reached when the modify candidate is skipped or fails; its result is stored in
                // mediaTime even when it is not positive.
                long addTime = LegoMediaUtil.isRight(calendar, before, mediaAddTime, true);
                mediaTime = addTime;
                if (addTime > 0) {
                    LegoLog.d("修正taken取不到时间，add拿到时间"+addTime);
                    return new LegoItem(mediaId, bucketId, bucketDisplayName, mediaData, mediaDisplayName, mediaMimeType,
                            mediaSize, mediaWidth, mediaHeight, mediaOrientation, mediaDuration, mediaLatitude,
                            mediaLongitude, addTime, mediaAddTime, mediaModifyTime, mediaTakenTime, version);
                }
            }

            // Last resort, used only for types MimeType.isImage accepts: the EXIF taken time read
            // by ImageHelper.getExifTakenTime from mediaData, checked the same way.
            if(MimeType.isImage(mediaMimeType)){
                long exifTime = ImageHelper.getExifTakenTime(mediaData);
                long exitTime = LegoMediaUtil.isRight(calendar, before, exifTime ,true);
                mediaTime = exitTime;
                if(exitTime > 0){
                    LegoLog.d("修正taken取不到时间，exif拿到时间"+exitTime);
                    return new LegoItem(mediaId, bucketId, bucketDisplayName, mediaData, mediaDisplayName, mediaMimeType,
                            mediaSize, mediaWidth, mediaHeight, mediaOrientation, mediaDuration, mediaLatitude,
                            mediaLongitude, exitTime, mediaAddTime, mediaModifyTime, mediaTakenTime, version);
                }
            }
        }

        // Reached when no candidate gave a positive time. mediaTime then holds 0 or the result of
        // the last isRight call that assigned it, and an item is still built rather than dropped.
        return new LegoItem(mediaId, bucketId, bucketDisplayName, mediaData, mediaDisplayName, mediaMimeType,
                mediaSize, mediaWidth, mediaHeight, mediaOrientation, mediaDuration, mediaLatitude, mediaLongitude,
                mediaTime, mediaAddTime, mediaModifyTime, mediaTakenTime, version);
    }

    /**
     * Rebuilds a media item from a cursor whose columns follow the LegoItemDao.Properties
     * ordinals. The query must also supply the formatDate string in the column right after
     * MediaTime, because it is read at MediaTime.ordinal + 1.
     */
    public static LegoItem valueOf(Cursor cursor, int headerPosition, int position, int realPosition) {
        return new LegoItem(cursor.getLong(LegoItemDao.Properties.Id.ordinal),
                cursor.getLong(LegoItemDao.Properties.MediaId.ordinal),
                cursor.getLong(LegoItemDao.Properties.BucketId.ordinal),
                cursor.getString(LegoItemDao.Properties.BucketDisplayName.ordinal),
                cursor.getString(LegoItemDao.Properties.MediaData.ordinal),
                cursor.getString(LegoItemDao.Properties.MediaDisplayName.ordinal),
                cursor.getString(LegoItemDao.Properties.MediaMimeType.ordinal),
                cursor.getLong(LegoItemDao.Properties.MediaSize.ordinal),
                cursor.getInt(LegoItemDao.Properties.MediaWidth.ordinal),
                cursor.getInt(LegoItemDao.Properties.MediaHeight.ordinal),
                cursor.getInt(LegoItemDao.Properties.MediaOrientation.ordinal),
                cursor.getInt(LegoItemDao.Properties.MediaDuration.ordinal),
                cursor.getFloat(LegoItemDao.Properties.MediaLatitude.ordinal),
                cursor.getFloat(LegoItemDao.Properties.MediaLongitude.ordinal),
                cursor.getLong(LegoItemDao.Properties.MediaTime.ordinal),
                cursor.getString(LegoItemDao.Properties.MediaTime.ordinal + 1),
                headerPosition, position, realPosition);
    }

    /**
     * Prefix test on the raw MIME string, false for null; getMediaUri uses it together with
     * isVideo to pick a collection.
     */
    public boolean isImage() {
        return mediaMimeType != null && mediaMimeType.startsWith("image");
    }

    public boolean isVideo() {
        return mediaMimeType != null && mediaMimeType.startsWith("video");
    }

    /**
     * True only for itemType 3, which the cursor-based constructor sets.
     */
    public boolean isMedia() {
        return itemType == 3;
    }

    public boolean isHeader() {
        return itemType == 2;
    }

    public boolean isSpace() {
        return itemType == 4;
    }

    public boolean isFooter() {
        return itemType == 2;
    }

    /**
     * Offset of this item from its header, taken modulo the row width. For example, headerPosition
     * 10, realPosition 15 and 4 per row give 5 % 4 = 1. A mediaCountPerRow of 0 throws
     * ArithmeticException, and a realPosition below headerPosition gives a negative result.
     */
    public int getMediaDirection(int mediaCountPerRow) {
        return (realPosition - headerPosition) % mediaCountPerRow;
    }

    /***********************************************************************************************
     *
     * GETTERS AND SETTERS
     *
     **********************************************************************************************/

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMediaId() {
        return mediaId;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }

    public Long getBucketId() {
        return bucketId;
    }

    public void setBucketId(Long bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketDisplayName() {
        return bucketDisplayName;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public String getMediaData() {
        return mediaData;
    }

    public void setMediaData(String mediaData) {
        this.mediaData = mediaData;
    }

    public String getMediaDisplayName() {
        return mediaDisplayName;
    }

    public void setMediaDisplayName(String mediaDisplayName) {
        this.mediaDisplayName = mediaDisplayName;
    }

    public String getMediaMimeType() {
        return mediaMimeType;
    }

    public void setMediaMimeType(String mediaMimeType) {
        this.mediaMimeType = mediaMimeType;
    }

    public Long getMediaSize() {
        return mediaSize;
    }

    public void setMediaSize(Long mediaSize) {
        this.mediaSize = mediaSize;
    }

    public Integer getMediaWidth() {
        return mediaWidth;
    }

    public void setMediaWidth(Integer mediaWidth) {
        this.mediaWidth = mediaWidth;
    }

    public Integer getMediaHeight() {
        return mediaHeight;
    }

    public void setMediaHeight(Integer mediaHeight) {
        this.mediaHeight = mediaHeight;
    }

    public Integer getMediaOrientation() {
        return mediaOrientation;
    }

    public void setMediaOrientation(Integer mediaOrientation) {
        this.mediaOrientation = mediaOrientation;
    }

    public Integer getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(Integer mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public Long getMediaTime() {
        return mediaTime;
    }

    public void setMediaTime(Long mediaTime) {
        this.mediaTime = mediaTime;
    }

    public Float getMediaLatitude() {
        return mediaLatitude;
    }

    public void setMediaLatitude(Float mediaLatitude) {
        this.mediaLatitude = mediaLatitude;
    }

    public Float getMediaLongitude() {
        return mediaLongitude;
    }

    public void setMediaLongitude(Float mediaLongitude) {
        this.mediaLongitude = mediaLongitude;
    }

    public Uri getMediaUri() {
        if (mediaUri == null) {
            if (mediaId != null && mediaId > 0) {
                mediaUri = ContentUris.withAppendedId(
                        isImage() ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI :
                                isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI :
                                        MediaStore.Files.getContentUri("external"), mediaId);
                if (mediaUri == null && !TextUtils.isEmpty(mediaData) && mediaData.startsWith("content://")) {
                    mediaUri = Uri.parse(mediaData);
                }
            } else {
                if (!TextUtils.isEmpty(mediaData) && mediaData.startsWith("content://")) {
                    mediaUri = Uri.parse(mediaData);
                }
            }
        }
        return mediaUri;
    }

    public void setMediaUri(Uri mediaUri) {
        this.mediaUri = mediaUri;
    }

    public String getFormatDate() {
        return formatDate;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }

    public int getHeaderPosition() {
        return headerPosition;
    }

    public void setHeaderPosition(int headerPosition) {
        this.headerPosition = headerPosition;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int[] getHeaderPositionGroup() {
        return headerPositionGroup;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getRealPosition() {
        return realPosition;
    }

    public void setRealPosition(int realPosition) {
        this.realPosition = realPosition;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Stores a fresh [firstItemPosition, lastItemPosition] array in place of any earlier one.
     */
    public void setGroupMediaList(int firstItemPosition, int lastItemPosition) {
        headerPositionGroup = new int[]{firstItemPosition, lastItemPosition};
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public Long getMediaAddTime() {
        return mediaAddTime;
    }

    public void setMediaAddTime(Long mediaAddTime) {
        this.mediaAddTime = mediaAddTime;
    }

    public Long getMediaModifyTime() {
        return mediaModifyTime;
    }

    public void setMediaModifyTime(Long mediaModifyTime) {
        this.mediaModifyTime = mediaModifyTime;
    }

    public Long getMediaTakenTime() {
        return mediaTakenTime;
    }

    public void setMediaTakenTime(Long mediaTakenTime) {
        this.mediaTakenTime = mediaTakenTime;
    }
}
