/*
 * Holds one sleep stretch and parcels it so QNSleep can carry a list of them. writeToParcel writes
 * the int, the start and end dates as longs, then the minutes and the kind; the Parcel constructor
 * reads them in that order.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;

/**
 * One stretch of a night's sleep and its kind.
 */
public class QNSleepItem implements Parcelable {

    private int curCNT;
    private Date startDate;
    private Date endDate;
    private int sleepMinute;
    private int sleepType;

    public QNSleepItem() {
    }

    protected QNSleepItem(Parcel in) {
        curCNT = in.readInt();
        long startDateTime = in.readLong();
        // Each date uses Long.MIN_VALUE as its null marker, so start and end may each be null
        // independently after unparcelling.
        startDate = startDateTime == Long.MIN_VALUE ? null : new Date(startDateTime);
        long endDateTime = in.readLong();
        endDate = endDateTime == Long.MIN_VALUE ? null : new Date(endDateTime);
        sleepMinute = in.readInt();
        sleepType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(curCNT);
        dest.writeLong(startDate == null ? Long.MIN_VALUE : startDate.getTime());
        dest.writeLong(endDate == null ? Long.MIN_VALUE : endDate.getTime());
        // The minutes are written as stored, not worked out from the two dates, so they can differ
        // from the gap between them.
        dest.writeInt(sleepMinute);
        dest.writeInt(sleepType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * QNSleep's Parcel constructor reads its list through this CREATOR.
     */
    public static final Creator<QNSleepItem> CREATOR = new Creator<QNSleepItem>() {
        @Override
        public QNSleepItem createFromParcel(Parcel in) {
            return new QNSleepItem(in);
        }

        @Override
        public QNSleepItem[] newArray(int size) {
            return new QNSleepItem[size];
        }
    };

    public int getCurCNT() {
        return curCNT;
    }

    public void setCurCNT(int curCNT) {
        this.curCNT = curCNT;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getSleepMinute() {
        return sleepMinute;
    }

    public void setSleepMinute(int sleepMinute) {
        this.sleepMinute = sleepMinute;
    }

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }
}
