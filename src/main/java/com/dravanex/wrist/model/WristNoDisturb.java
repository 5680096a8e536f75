/*
 * Has no fields, so its parcel form is empty: writeToParcel writes nothing and the parcel
 * constructor reads nothing. An instance rebuilt through CREATOR is just a new empty object.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Turns the band's do-not-disturb on.
 */
public class WristNoDisturb implements Parcelable {

    public WristNoDisturb() {
    }

    /**
     * Nothing to read, matching the empty writeToParcel.
     */
    protected WristNoDisturb(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristNoDisturb> CREATOR = new Creator<WristNoDisturb>() {
        @Override
        public WristNoDisturb createFromParcel(Parcel in) {
            return new WristNoDisturb(in);
        }

        @Override
        public WristNoDisturb[] newArray(int size) {
            return new WristNoDisturb[size];
        }
    };
}
