/*
 * Wraps a single bind status code and passes it through a Parcel as one int. The codes listed
 * above are values of this field, not constants in the class.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A step of binding: 100 bound, 101 same user, 102 press to confirm, 103 other user,
 * 104 and 105 confirming starts and ends.
 */
public class WristBindStatusData implements Parcelable {

    /**
     * Stored as given, so a value outside 100 to 105 passes through the parcel unchanged and
     * readers have to handle it.
     */
    private int bindStatus;

    public WristBindStatusData() {
    }

    protected WristBindStatusData(Parcel in) {
        bindStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bindStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristBindStatusData> CREATOR = new Creator<WristBindStatusData>() {
        @Override
        public WristBindStatusData createFromParcel(Parcel in) {
            return new WristBindStatusData(in);
        }

        @Override
        public WristBindStatusData[] newArray(int size) {
            return new WristBindStatusData[size];
        }
    };

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }
}
