/*
 * Adds one string field to BaseResponseData and parcels it after the base class's own fields.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;

/**
 * The band's address as it reports it.
 */
public class WristMac extends BaseResponseData {

    private String mac;

    public WristMac() {
    }

    /**
     * super(in) must run first because the base fields come before mac in the parcel.
     */
    protected WristMac(Parcel in) {
        super(in);
        mac = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written first to match the read order in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(mac);
    }

    public static final Creator<WristMac> CREATOR = new Creator<WristMac>() {
        @Override
        public WristMac createFromParcel(Parcel in) {
            return new WristMac(in);
        }

        @Override
        public WristMac[] newArray(int size) {
            return new WristMac[size];
        }
    };

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
