/*
 * Carries server-supplied price texts (amount, discount, units, description, instruction) and a
 * lasts flag, and moves them across a Parcel. discount_money is neither written nor read, so it is
 * 0 after unparceling.
 */
package com.seltanex.soltefen.repository.server.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VipPriceDisplay implements Parcelable {
    public float discount_money;
    public String discount_price;
    public String money;
    public String units;
    public String desc;
    public String instruction;
    public boolean lasts;

    public VipPriceDisplay() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor. The lasts flag travels as int 1 or 0, and
     * desc is written last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.discount_price);
        dest.writeString(this.money);
        dest.writeString(this.units);
        dest.writeString(this.instruction);
        dest.writeInt(this.lasts ? 1 : 0);
        dest.writeString(this.desc);
    }

    /**
     * Any change to the write order in writeToParcel must be mirrored here, or fields will be read
     * into the wrong members.
     */
    protected VipPriceDisplay(Parcel in) {
        this.discount_price = in.readString();
        this.money = in.readString();
        this.units = in.readString();
        this.instruction = in.readString();
        this.lasts = in.readInt() != 0;
        this.desc = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; VideoPriceModel reads display
     * and paid through it.
     */
    public static final Creator<VipPriceDisplay> CREATOR = new Creator<VipPriceDisplay>() {
        @Override
        public VipPriceDisplay createFromParcel(Parcel source) {
            return new VipPriceDisplay(source);
        }

        @Override
        public VipPriceDisplay[] newArray(int size) {
            return new VipPriceDisplay[size];
        }
    };
}
