/*
 * Holds heart-rate measuring settings and moves them through a Parcel. The boolean goes first as
 * one byte, then the interval as an int, and the parcel constructor reads them back in that order.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Heart-rate measuring: automatic or not, and the interval in minutes.
 */
public class WristHeartModel implements Parcelable {

    private boolean auto;
    private int heartInterval;

    public WristHeartModel() {
    }

    protected WristHeartModel(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        auto = in.readByte() != 0;
        heartInterval = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as a byte: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (auto ? 1 : 0));
        // The interval follows the flag; the read side depends on this order.
        dest.writeInt(heartInterval);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristHeartModel> CREATOR = new Creator<WristHeartModel>() {
        @Override
        public WristHeartModel createFromParcel(Parcel in) {
            return new WristHeartModel(in);
        }

        @Override
        public WristHeartModel[] newArray(int size) {
            return new WristHeartModel[size];
        }
    };

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public int getHeartInterval() {
        return heartInterval;
    }

    public void setHeartInterval(int heartInterval) {
        this.heartInterval = heartInterval;
    }
}
