/*
 * Models one AI chat entry that Room stores in tbAiChat, that a multi-type list tells apart by
 * itemType, and that can be passed through an Android Parcel. writeToParcel and CREATOR must
 * handle the same thirteen values in the same order, so adding or moving a field means changing
 * both.
 */
package com.seltanex.soltefen.views.mice2020.aichat.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Room generates id when a row is inserted with id 0; created_at defaults to the current epoch
 * milliseconds as a string.
 */
@Entity(tableName = "tbAiChat")
data class ItemAiChatMessage(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val baby_id: String,
    var isHello :Boolean = false,
    var created_at: String = System.currentTimeMillis().toString(),
    val kind: String,
    val question: String,
    var reply: String,
    val user_id: String,
    val version: String,
    var isCreateNew:Boolean = false,

    var relatedQuestion:String?,
    override val itemType:Int,

    var expand: Boolean = true
):Parcelable,MultiItemEntity
{
    companion object {

        /**
         * Values for itemType: 0 marks a default message, 1 a milestone.
         */
        const val MSG_TYPE_DEF: Int = 0
        const val MSG_TYPE_MILESTONE: Int = 1

        @JvmField
        val CREATOR: Parcelable.Creator<ItemAiChatMessage> = object :
            Parcelable.Creator<ItemAiChatMessage> {
            // Reads fields back in writeToParcel order; each string except relatedQuestion is
            // unwrapped with !!, so a null there throws.
            override fun createFromParcel(parcel: Parcel): ItemAiChatMessage =
                ItemAiChatMessage(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0)
            override fun newArray(i: Int): Array<ItemAiChatMessage?> = arrayOfNulls(i)
        }
    }
    // Booleans go out as 1 or 0 through writeInt, and createFromParcel turns them back by
    // comparing with 0.
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(id)
        parcel.writeString(baby_id)
        parcel.writeInt(if (isHello) 1 else 0)
        parcel.writeString(created_at)
        parcel.writeString(kind)
        parcel.writeString(question)
        parcel.writeString(reply)
        parcel.writeString(user_id)
        parcel.writeString(version)
        parcel.writeInt(if (isCreateNew) 1 else 0)
        parcel.writeString(relatedQuestion)
        parcel.writeInt(itemType)
        parcel.writeInt(if (expand) 1 else 0)
    }

    override fun describeContents(): Int = 0
}
