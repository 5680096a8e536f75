/*
 * Holds the sit reminder settings and parcels them for passing between Android components. The
 * week goes first as a nested Parcelable, then the on/off flag as one byte, then the start and end
 * times as hour and minute pairs, and last the interval. The Parcel constructor must read in that
 * same order.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The sit-too-long reminder: weekdays, on or off, active hours and the interval in minutes.
 */
public class QNSitRemind implements Parcelable {

    private QNWeek week;
    private boolean openFlag;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * The gap between reminders in minutes, stored as given with no range check here.
     */
    private int minuteInterval;

    public QNSitRemind() {
    }

    protected QNSitRemind(Parcel in) {
        // readParcelable needs QNWeek's class loader to rebuild the nested object; a week written
        // as null comes back as null.
        week = in.readParcelable(QNWeek.class.getClassLoader());
        // The flag travels as a byte: writeToParcel stores 1 for on and 0 for off, and any nonzero
        // byte reads back as on.
        openFlag = in.readByte() != 0;
        startHour = in.readInt();
        startMinute = in.readInt();
        endHour = in.readInt();
        endMinute = in.readInt();
        minuteInterval = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing flags on lets the nested week follow the same parcelling rules as this object.
        dest.writeParcelable(week, flags);
        dest.writeByte((byte) (openFlag ? 1 : 0));
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(endHour);
        dest.writeInt(endMinute);
        dest.writeInt(minuteInterval);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QNSitRemind> CREATOR = new Creator<QNSitRemind>() {
        @Override
        public QNSitRemind createFromParcel(Parcel in) {
            return new QNSitRemind(in);
        }

        @Override
        public QNSitRemind[] newArray(int size) {
            return new QNSitRemind[size];
        }
    };

    public QNWeek getWeek() {
        return week;
    }

    public void setWeek(QNWeek week) {
        this.week = week;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getMinuteInterval() {
        return minuteInterval;
    }

    public void setMinuteInterval(int minuteInterval) {
        this.minuteInterval = minuteInterval;
    }
}
