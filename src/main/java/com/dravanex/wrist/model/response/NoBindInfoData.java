/*
 * Holds the command the band gave, as a String, and carries it through a Parcel as one string.
 * Unlike BindPhoneInfo, it does not extend BaseResponseData, so it has no type field.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The band's note that it is bound to no one, with the command bytes it gave.
 */
public class NoBindInfoData implements Parcelable {

    /**
     * Kept as text rather than a byte array; how the band's bytes become this string is decided by
     * the code that fills it in.
     */
    private String reseponseCmd;

    public NoBindInfoData() {
    }

    protected NoBindInfoData(Parcel in) {
        reseponseCmd = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reseponseCmd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoBindInfoData> CREATOR = new Creator<NoBindInfoData>() {
        @Override
        public NoBindInfoData createFromParcel(Parcel in) {
            return new NoBindInfoData(in);
        }

        @Override
        public NoBindInfoData[] newArray(int size) {
            return new NoBindInfoData[size];
        }
    };

    public String getReseponseCmd() {
        return reseponseCmd;
    }

    public void setReseponseCmd(String reseponseCmd) {
        this.reseponseCmd = reseponseCmd;
    }
}
