/*
 * A feedback entry that can be sorted by creation time and sent through a Parcel. Attachment paths
 * are turned into full picture URLs lazily, on first read.
 */
package com.seltanex.soltefen.repository.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.Date;

public class FeedbackItem implements Comparable<FeedbackItem>, Parcelable {
	public long id;
	public String category;
	public String content;
	public ArrayList<String> attachments;
	public Date created_at;
	public boolean reply;
	/**
	 * Records whether attachments have already been rewritten. It is not parcelled, so it starts
	 * false after unparcelling.
	 */
	private boolean hadFormatAttachment;
	
	/**
	 * Orders items by created_at, oldest first, and returns 0 when the times are equal.
	 */
	@Override
	public int compareTo(FeedbackItem another) {
		if((this.created_at.getTime()) > (another.created_at.getTime()))
			return 1;
		else if( (this.created_at.getTime()) == (another.created_at.getTime()))
			return 0;
		else
			return -1;
	}
	
	/**
	 * Resetting the flag makes the next getAttachments rewrite the new list. Assigning the public
	 * field directly does not reset it.
	 */
	public void setAttachments(ArrayList<String> array){
		this.attachments = array;
		this.hadFormatAttachment = false;
	}
	
	/**
	 * On first call, each entry without "http" is replaced in place by ImageLoaderHelper's URL,
	 * while entries that already contain "http" stay as they are. Later calls return the list
	 * without changes until setAttachments is called again.
	 */
	public ArrayList<String> getAttachments(){
		if(!hadFormatAttachment){
			for(int i = 0; i < attachments.size(); i++){
				if(!attachments.get(i).contains("http")){
					attachments.set(i, ImageLoaderHelper.getPictureWithService(null, attachments.get(i)));
				}
			}
			hadFormatAttachment = true;
		}
		return attachments;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only content, attachments, created_at and reply are written, so id and category read back as
     * 0 and null. A null created_at is written as -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeStringList(this.attachments);
        dest.writeLong(this.created_at != null ? this.created_at.getTime() : -1);
        dest.writeByte(reply ? (byte) 1 : (byte) 0);
    }

    public FeedbackItem() {
    }

    protected FeedbackItem(Parcel in) {
        this.content = in.readString();
        this.attachments = in.createStringArrayList();
        long tmpCreated_at = in.readLong();
        this.created_at = tmpCreated_at == -1 ? null : new Date(tmpCreated_at);
        this.reply = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FeedbackItem> CREATOR = new Parcelable.Creator<FeedbackItem>() {
        @Override
        public FeedbackItem createFromParcel(Parcel source) {
            return new FeedbackItem(source);
        }

        @Override
        public FeedbackItem[] newArray(int size) {
            return new FeedbackItem[size];
        }
    };
}
