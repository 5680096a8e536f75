/*
 * Holds one slot of a day's steps and parcels it so QNSport can carry a list of them.
 * writeToParcel writes the int, the start and end dates as longs, then active minutes, calories,
 * distance and steps; the Parcel constructor reads them in that same order, so a new field must go
 * at the same place on both sides.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;

/**
 * One slot of a day's steps.
 */
public class QNSportItem implements Parcelable {

    private int curCNT;
    private Date startDate;
    private Date endDate;
    private int activeMinute;
    private int calories;
    private int distance;
    private int step;

    public QNSportItem() {
    }

    protected QNSportItem(Parcel in) {
        curCNT = in.readInt();
        long startDateTime = in.readLong();
        // Long.MIN_VALUE is the null marker for each date, so start and end come back as null
        // exactly when they were written as null.
        startDate = startDateTime == Long.MIN_VALUE ? null : new Date(startDateTime);
        long endDateTime = in.readLong();
        endDate = endDateTime == Long.MIN_VALUE ? null : new Date(endDateTime);
        activeMinute = in.readInt();
        calories = in.readInt();
        distance = in.readInt();
        // Steps are read last because writeToParcel writes them last; reading out of order would
        // shift every later value.
        step = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(curCNT);
        dest.writeLong(startDate == null ? Long.MIN_VALUE : startDate.getTime());
        dest.writeLong(endDate == null ? Long.MIN_VALUE : endDate.getTime());
        dest.writeInt(activeMinute);
        dest.writeInt(calories);
        dest.writeInt(distance);
        dest.writeInt(step);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this CREATOR by name; QNSport uses it to rebuild each slot in its list.
     */
    public static final Creator<QNSportItem> CREATOR = new Creator<QNSportItem>() {
        @Override
        public QNSportItem createFromParcel(Parcel in) {
            return new QNSportItem(in);
        }

        @Override
        public QNSportItem[] newArray(int size) {
            return new QNSportItem[size];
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

    public int getActiveMinute() {
        return activeMinute;
    }

    public void setActiveMinute(int activeMinute) {
        this.activeMinute = activeMinute;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
