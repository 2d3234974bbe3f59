/*
 * A Parcelable pair of avatar URLs, original and rounded, so the object can pass between Android
 * components.
 */
package com.seltanex.soltefen.repository.server.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BabyAvatarModel implements Parcelable {
    public String original;
    public String rounded;

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing one order without the
     * other swaps the two values.
     */
    protected BabyAvatarModel(Parcel in) {
        original = in.readString();
        rounded = in.readString();
    }

    public static final Creator<BabyAvatarModel> CREATOR = new Creator<BabyAvatarModel>() {
        @Override
        public BabyAvatarModel createFromParcel(Parcel in) {
            return new BabyAvatarModel(in);
        }

        @Override
        public BabyAvatarModel[] newArray(int size) {
            return new BabyAvatarModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(original);
        dest.writeString(rounded);
    }
}
