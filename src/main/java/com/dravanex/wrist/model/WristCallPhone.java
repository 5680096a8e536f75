/*
 * Holds the caller's name and number and passes them through a Parcel. setCallPhone sends them
 * after 05 03 as UTF-8 text, each ended by a zero byte.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An incoming call shown on the band.
 */
public class WristCallPhone implements Parcelable {

    /**
     * May be null; the sender then writes an empty text, which is just the zero byte.
     */
    private String userName;
    private String userPhone;

    public WristCallPhone() {
    }

    /**
     * The read order must match writeToParcel: name, then number.
     */
    protected WristCallPhone(Parcel in) {
        userName = in.readString();
        userPhone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(userPhone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild the call from a parcel.
     */
    public static final Creator<WristCallPhone> CREATOR = new Creator<WristCallPhone>() {
        @Override
        public WristCallPhone createFromParcel(Parcel in) {
            return new WristCallPhone(in);
        }

        @Override
        public WristCallPhone[] newArray(int size) {
            return new WristCallPhone[size];
        }
    };

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
