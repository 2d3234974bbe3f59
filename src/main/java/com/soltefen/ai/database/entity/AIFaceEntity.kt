/*
 * Describes one analysed media item as a Room row in table thaifile, keyed by its URI string, and
 * lets it pass between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep because both walk the same field order. Each
 * nullable score is sent as an int flag, 0 for null and 1 for present, followed by the float only
 * when present. The bitmap and image info live only in memory and are never written to the parcel.
 */
package com.soltefen.ai.database.entity

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.soltefen.ai.data.ImageInfo

/**
 * 已经完成AI
 *
 * @property uriString [Uri]的字符串类型
 * @property id      对于图片，表示媒体库中的资源id；对于视频，表示的媒体库中视频截帧时间
 * @property duration 视频时长，如果是图片，则为0
 * @property taken   视频或图片的拍摄时间
 * @property isChild 是否是孩子，如果当前对象有效，则该属性代表是否检测出孩子
 * @property prob      检测目标的置信度
 * @property adult   成人占有率
 * @property child   儿童占有率
 */
@Entity(tableName = "thaifile")
data class AIFaceEntity(
    @PrimaryKey val uriString: String,
    val id: Long,
    var duration: Int,
    var taken: Long,
    var isChild: Boolean,
    var prob: Float? = null,
    var adult: Float? = null,
    var child: Float? = null,
    val recordTime: Long = System.currentTimeMillis()
) : Parcelable {
    /**
     * Declared in the class body, so it is outside equals, hashCode and copy; being JVM-transient,
     * Room leaves it out of the table.
     */
    @Transient
    var bitmap: Bitmap? = null

    @Transient
    var imageInfo: ImageInfo? = null

    /**
     * [uriString]对应的[Uri]对象
     */
    val uri: Uri
        get() = Uri.parse(uriString)

    /**
     * @return [uriString]是否是视频的uri
     */
    fun isVideo() = uriString.contains("video")

    /**
     * @return [uriString]是否是图片的uri
     */
    fun isImage() = !isVideo()

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AIFaceEntity> = object : Parcelable.Creator<AIFaceEntity> {
            override fun newArray(size: Int): Array<AIFaceEntity?> = arrayOfNulls(size)
            // Reads fields back in exactly the order writeToParcel writes them. Passing the stored
            // recordTime keeps the original value instead of the default current time, and a null
            // URI string throws here.
            override fun createFromParcel(parcel: Parcel) = AIFaceEntity(
                uriString = parcel.readString()!!,
                id = parcel.readLong(),
                duration = parcel.readInt(),
                taken = parcel.readLong(),
                isChild = parcel.readInt() != 0,
                prob = if (parcel.readInt() == 0) null else parcel.readFloat(),
                adult = if (parcel.readInt() == 0) null else parcel.readFloat(),
                child = if (parcel.readInt() == 0) null else parcel.readFloat(),
                recordTime = parcel.readLong()
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uriString)
        out.writeLong(id)
        out.writeInt(duration)
        out.writeLong(taken)
        out.writeInt(if (isChild) 1 else 0)
        // Example: prob 0.8 writes 1 then 0.8, while a null prob writes only 0, so the reader must
        // check the flag before reading a float.
        prob.let {
            if (it == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeFloat(it)
            }
        }
        adult.let {
            if (it == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeFloat(it)
            }
        }
        child.let {
            if (it == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeFloat(it)
            }
        }
        out.writeLong(recordTime)
    }

}
