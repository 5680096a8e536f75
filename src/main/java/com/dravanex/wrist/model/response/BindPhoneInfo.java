/*
 * Adds two id strings to the inherited type. Its parcel layout is the base type int first, then
 * curBindId and then lastBindId, because both the constructor and writeToParcel hand off to the
 * superclass before touching their own fields.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;

/**
 * The user id this phone binds with, and the one the band was last bound to.
 */
public class BindPhoneInfo extends BaseResponseData {

    private String curBindId;
    private String lastBindId;

    public BindPhoneInfo() {
    }

    protected BindPhoneInfo(Parcel in) {
        // Must come first so the base type int is read before the strings.
        super(in);
        curBindId = in.readString();
        lastBindId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(curBindId);
        dest.writeString(lastBindId);
    }

    /**
     * Hides BaseResponseData.CREATOR; reading this layout with the base creator would stop after
     * the type and drop both ids.
     */
    public static final Creator<BindPhoneInfo> CREATOR = new Creator<BindPhoneInfo>() {
        @Override
        public BindPhoneInfo createFromParcel(Parcel in) {
            return new BindPhoneInfo(in);
        }

        @Override
        public BindPhoneInfo[] newArray(int size) {
            return new BindPhoneInfo[size];
        }
    };

    public String getCurBindId() {
        return curBindId;
    }

    public void setCurBindId(String curBindId) {
        this.curBindId = curBindId;
    }

    public String getLastBindId() {
        return lastBindId;
    }

    public void setLastBindId(String lastBindId) {
        this.lastBindId = lastBindId;
    }
}
