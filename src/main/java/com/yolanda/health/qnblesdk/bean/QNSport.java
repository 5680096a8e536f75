/*
 * Holds a day's step totals and its slots and parcels them for passing between Android components.
 * The date goes first as a long, then four totals as ints and the slots as a typed list of
 * QNSportItem, and the Parcel constructor reads them in that order. The totals are stored as set;
 * nothing here sums the slots.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A day's steps: the totals and each slot.
 */
public class QNSport implements Parcelable {

    private Date date;
    private int sumStep;
    private int sumCalories;
    private int sumDistance;
    private int sumActiveMinute;
    /**
     * Starts empty, so a new object's getSportItems returns a list rather than null.
     */
    private List<QNSportItem> sportItems = new ArrayList<>();

    public QNSport() {
    }

    protected QNSport(Parcel in) {
        long dateTime = in.readLong();
        // Long.MIN_VALUE stands for a missing date, matching what writeToParcel writes for null.
        date = dateTime == Long.MIN_VALUE ? null : new Date(dateTime);
        sumStep = in.readInt();
        sumCalories = in.readInt();
        sumDistance = in.readInt();
        sumActiveMinute = in.readInt();
        // Each slot is rebuilt through QNSportItem.CREATOR; a null list written with
        // writeTypedList reads back as null, not empty.
        sportItems = in.createTypedArrayList(QNSportItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date == null ? Long.MIN_VALUE : date.getTime());
        dest.writeInt(sumStep);
        dest.writeInt(sumCalories);
        dest.writeInt(sumDistance);
        dest.writeInt(sumActiveMinute);
        dest.writeTypedList(sportItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QNSport> CREATOR = new Creator<QNSport>() {
        @Override
        public QNSport createFromParcel(Parcel in) {
            return new QNSport(in);
        }

        @Override
        public QNSport[] newArray(int size) {
            return new QNSport[size];
        }
    };

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getSumStep() {
        return sumStep;
    }

    public void setSumStep(int sumStep) {
        this.sumStep = sumStep;
    }

    public int getSumCalories() {
        return sumCalories;
    }

    public void setSumCalories(int sumCalories) {
        this.sumCalories = sumCalories;
    }

    public int getSumDistance() {
        return sumDistance;
    }

    public void setSumDistance(int sumDistance) {
        this.sumDistance = sumDistance;
    }

    public int getSumActiveMinute() {
        return sumActiveMinute;
    }

    public void setSumActiveMinute(int sumActiveMinute) {
        this.sumActiveMinute = sumActiveMinute;
    }

    public List<QNSportItem> getSportItems() {
        // Hands out the list itself, so a caller adding to it changes this object.
        return sportItems;
    }

    public void setSportItems(List<QNSportItem> sportItems) {
        this.sportItems = sportItems;
    }
}
