/*
 * Holds only the command type and writes it as one int at the front of the parcel. BindPhoneInfo
 * builds on it by calling super first and then appending its own fields.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A decoded band answer, known by its command type.
 */
public class BaseResponseData implements Parcelable {

    /**
     * Set by whoever decodes the answer; this class assigns no values.
     */
    private int type;

    public BaseResponseData() {
    }

    protected BaseResponseData(Parcel in) {
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a plain BaseResponseData; a subclass's extra fields need that subclass's own
     * CREATOR.
     */
    public static final Creator<BaseResponseData> CREATOR = new Creator<BaseResponseData>() {
        @Override
        public BaseResponseData createFromParcel(Parcel in) {
            return new BaseResponseData(in);
        }

        @Override
        public BaseResponseData[] newArray(int size) {
            return new BaseResponseData[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
