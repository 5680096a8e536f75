/*
 * Holds a notification bound for the band and parcels it for passing between Android components.
 * The int kind is written first, then the three strings in a fixed order that the Parcel
 * constructor reads back in the same order.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notification to show on the band: its kind, title, source app and text.
 */
public class QNRemindMsg implements Parcelable {

    private int type;
    private String title;
    private String source;
    private String content;

    public QNRemindMsg() {
    }

    protected QNRemindMsg(Parcel in) {
        type = in.readInt();
        // readString returns null for a string written as null, so title, source and content may
        // each be null after unparcelling.
        title = in.readString();
        source = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(source);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QNRemindMsg> CREATOR = new Creator<QNRemindMsg>() {
        // Android uses this CREATOR to rebuild messages from a parcel.
        @Override
        public QNRemindMsg createFromParcel(Parcel in) {
            return new QNRemindMsg(in);
        }

        @Override
        public QNRemindMsg[] newArray(int size) {
            return new QNRemindMsg[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
