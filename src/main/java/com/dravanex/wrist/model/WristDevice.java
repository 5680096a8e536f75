/*
 * Holds three strings for the band to connect and carries them across Android Parcel boundaries.
 * It writes and reads them in one fixed order, so a copy rebuilt through CREATOR has the same
 * name, model and address.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The band to connect: its advertised name, model and address.
 */
public class WristDevice implements Parcelable {

    private String bleName;
    private String internalModel;
    private String mac;

    public WristDevice() {
    }

    /**
     * Reads back in the order writeToParcel wrote: bleName, internalModel, mac. Swapping any two
     * reads would put values in the wrong fields without any error, since all three are strings.
     */
    protected WristDevice(Parcel in) {
        bleName = in.readString();
        internalModel = in.readString();
        mac = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bleName);
        dest.writeString(internalModel);
        dest.writeString(mac);
    }

    @Override
    public int describeContents() {
        // Zero, because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Android uses this to rebuild a WristDevice from a parcel; newArray gives an array of nulls.
     */
    public static final Creator<WristDevice> CREATOR = new Creator<WristDevice>() {
        @Override
        public WristDevice createFromParcel(Parcel in) {
            return new WristDevice(in);
        }

        @Override
        public WristDevice[] newArray(int size) {
            return new WristDevice[size];
        }
    };

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
