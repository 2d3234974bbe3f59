/*
 * A Parcelable holder for an invitation's link, text, avatar and title, written and read as four
 * strings in a fixed order.
 */
package com.seltanex.soltefen.models;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteMessage implements Parcelable {
    public String url;
    public String content;
    public String avatar;
    public String title;

    public InviteMessage() {
    }

    /**
     * Reads url, content, avatar and title in the same order writeToParcel writes them, so the two
     * must change together.
     */
    protected InviteMessage(Parcel in) {
        url = in.readString();
        content = in.readString();
        avatar = in.readString();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(content);
        dest.writeString(avatar);
        dest.writeString(title);
    }

    public static final Creator<InviteMessage> CREATOR = new Creator<InviteMessage>() {
        @Override
        public InviteMessage createFromParcel(Parcel source) {
            return new InviteMessage(source);
        }

        @Override
        public InviteMessage[] newArray(int size) {
            return new InviteMessage[size];
        }
    };
}
