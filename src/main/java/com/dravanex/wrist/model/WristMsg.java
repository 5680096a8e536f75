/*
 * Carries one notification for the band, a type number and three strings, through a Parcel. The
 * int goes first, then the title, name and text as strings, and the parcel constructor reads them
 * in that order. Null strings pass through Parcel's string methods as null.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notification shown on the band.
 */
public class WristMsg implements Parcelable {

    /**
     * Type number of the message; this class defines none of its values.
     */
    private int msgType;
    private String notificationTitle;
    private String notificationName;
    private String notificationText;

    public WristMsg() {
    }

    /**
     * Reads the type before the three strings, mirroring writeToParcel. The three strings share a
     * type, so reordering them would swap text between fields without error.
     */
    protected WristMsg(Parcel in) {
        msgType = in.readInt();
        notificationTitle = in.readString();
        notificationName = in.readString();
        notificationText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgType);
        dest.writeString(notificationTitle);
        dest.writeString(notificationName);
        dest.writeString(notificationText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristMsg> CREATOR = new Creator<WristMsg>() {
        @Override
        public WristMsg createFromParcel(Parcel in) {
            return new WristMsg(in);
        }

        @Override
        public WristMsg[] newArray(int size) {
            return new WristMsg[size];
        }
    };

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }
}
