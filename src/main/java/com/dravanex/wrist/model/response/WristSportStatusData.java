/*
 * Carries an exercise type, a status code and a success flag as a Parcelable, with the constructor
 * and writeToParcel sharing one field order.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The band's answer to an exercise status: its type, status and whether it took it.
 */
public class WristSportStatusData implements Parcelable {

    private int sportType;
    private int sportStatus;
    /**
     * Parcelled through writeByte as 1 for true and 0 for false.
     */
    private boolean success;

    public WristSportStatusData() {
    }

    /**
     * Reads sportType, sportStatus, then the flag, matching the write order exactly.
     */
    protected WristSportStatusData(Parcel in) {
        sportType = in.readInt();
        sportStatus = in.readInt();
        // Any nonzero byte reads as true, so only 0 gives false.
        success = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sportType);
        dest.writeInt(sportStatus);
        dest.writeByte((byte) (success ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so this returns 0.
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances through the protected constructor.
     */
    public static final Creator<WristSportStatusData> CREATOR = new Creator<WristSportStatusData>() {
        @Override
        public WristSportStatusData createFromParcel(Parcel in) {
            return new WristSportStatusData(in);
        }

        @Override
        public WristSportStatusData[] newArray(int size) {
            return new WristSportStatusData[size];
        }
    };

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getSportStatus() {
        return sportStatus;
    }

    public void setSportStatus(int sportStatus) {
        this.sportStatus = sportStatus;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
