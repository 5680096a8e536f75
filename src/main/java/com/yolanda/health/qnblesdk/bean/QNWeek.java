/*
 * Holds one on/off flag for each of the seven weekdays and moves them across Android Parcels.
 * writeToParcel writes the flags as single bytes from Monday through Sunday, and the Parcel
 * constructor reads them back in the same order, so the two methods must always change together.
 * CREATOR is the hook Android uses to rebuild instances from a Parcel. A new instance starts with
 * every day false.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一周的描述
 */

public class QNWeek implements Parcelable {
    private boolean mon;
    private boolean tues;
    private boolean wed;
    private boolean thur;
    private boolean fri;
    private boolean sat;
    private boolean sun;

    /**
     * Leaves all seven flags at the Java default, false.
     */
    public QNWeek() {
    }

    /**
     * Any nonzero byte reads as true. Reads must follow the same Monday-to-Sunday order as
     * writeToParcel, because a Parcel carries no field names and a mismatch would silently shift
     * days.
     */
    protected QNWeek(Parcel in) {
        mon = in.readByte() != 0;
        tues = in.readByte() != 0;
        wed = in.readByte() != 0;
        thur = in.readByte() != 0;
        fri = in.readByte() != 0;
        sat = in.readByte() != 0;
        sun = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is written as 1 and false as 0, one byte per day, seven bytes in all.
        dest.writeByte((byte) (mon ? 1 : 0));
        dest.writeByte((byte) (tues ? 1 : 0));
        dest.writeByte((byte) (wed ? 1 : 0));
        dest.writeByte((byte) (thur ? 1 : 0));
        dest.writeByte((byte) (fri ? 1 : 0));
        dest.writeByte((byte) (sat ? 1 : 0));
        dest.writeByte((byte) (sun ? 1 : 0));
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isFri() {
        return fri;
    }

    public boolean isMon() {
        return mon;
    }

    public boolean isSat() {
        return sat;
    }

    public boolean isSun() {
        return sun;
    }

    public boolean isThur() {
        return thur;
    }

    public boolean isTues() {
        return tues;
    }

    public boolean isWed() {
        return wed;
    }

    public void setFri(boolean fri) {
        this.fri = fri;
    }

    public void setMon(boolean mon) {
        this.mon = mon;
    }

    public void setSat(boolean sat) {
        this.sat = sat;
    }

    public void setSun(boolean sun) {
        this.sun = sun;
    }

    public void setThur(boolean thur) {
        this.thur = thur;
    }

    public void setTues(boolean tues) {
        this.tues = tues;
    }

    public void setWed(boolean wed) {
        this.wed = wed;
    }

    @Override
    public String toString() {
        return "QNWeek{" +
                "mon=" + mon +
                ", tues=" + tues +
                ", wed=" + wed +
                ", thur=" + thur +
                ", fri=" + fri +
                ", sat=" + sat +
                ", sun=" + sun +
                '}';
    }

    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<QNWeek> CREATOR = new Creator<QNWeek>() {
        @Override
        public QNWeek createFromParcel(Parcel in) {
            return new QNWeek(in);
        }

        @Override
        public QNWeek[] newArray(int size) {
            return new QNWeek[size];
        }
    };
}
