/*
 * Holds one heart-rate reading and parcels it so it can travel inside QNHeartRate's typed list.
 * Fields are read in the order they are written: the int, the date as a long, then the rate.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;

/**
 * One heart-rate reading.
 */
public class QNHeartRateItem implements Parcelable {

    private int curCNT;
    private Date date;
    private int heartRate;

    public QNHeartRateItem() {
    }

    protected QNHeartRateItem(Parcel in) {
        curCNT = in.readInt();
        long dateTime = in.readLong();
        // Long.MIN_VALUE stands for no date; writeToParcel turns a null date into it, so a null
        // date comes back null.
        date = dateTime == Long.MIN_VALUE ? null : new Date(dateTime);
        heartRate = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(curCNT);
        dest.writeLong(date == null ? Long.MIN_VALUE : date.getTime());
        dest.writeInt(heartRate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * QNHeartRate's Parcel constructor reads its list through this CREATOR, one item at a time.
     */
    public static final Creator<QNHeartRateItem> CREATOR = new Creator<QNHeartRateItem>() {
        @Override
        public QNHeartRateItem createFromParcel(Parcel in) {
            return new QNHeartRateItem(in);
        }

        @Override
        public QNHeartRateItem[] newArray(int size) {
            return new QNHeartRateItem[size];
        }
    };

    public int getCurCNT() {
        return curCNT;
    }

    public void setCurCNT(int curCNT) {
        this.curCNT = curCNT;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }
}
