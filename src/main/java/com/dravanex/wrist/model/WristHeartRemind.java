/*
 * Holds the heart-rate alarm switch and its threshold and carries them through a Parcel. The
 * switch goes as one byte followed by the threshold as an int, and both are read back in the same
 * order.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The heart-rate alarm and its threshold.
 */
public class WristHeartRemind implements Parcelable {

    private boolean enable;
    private int heartRateValue;

    public WristHeartRemind() {
    }

    protected WristHeartRemind(Parcel in) {
        // A byte other than 0 restores true, so a value written as 1 comes back as enabled.
        enable = in.readByte() != 0;
        // The threshold is stored as given; this class puts no bounds on it.
        heartRateValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written before the threshold, and the constructor reads in this same order, so both
        // methods must change together.
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeInt(heartRateValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristHeartRemind> CREATOR = new Creator<WristHeartRemind>() {
        @Override
        public WristHeartRemind createFromParcel(Parcel in) {
            return new WristHeartRemind(in);
        }

        @Override
        public WristHeartRemind[] newArray(int size) {
            return new WristHeartRemind[size];
        }
    };

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getHeartRateValue() {
        return heartRateValue;
    }

    public void setHeartRateValue(int heartRateValue) {
        this.heartRateValue = heartRateValue;
    }
}
