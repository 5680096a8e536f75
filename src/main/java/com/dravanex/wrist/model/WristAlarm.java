/*
 * Holds one alarm setting (slot, time, weekdays, on or off) and passes it through a Parcel.
 * setAlarm packs it into the band's 05 05 frame, one byte per value.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An alarm slot; weekFlag holds a bit a weekday.
 */
public class WristAlarm implements Parcelable {

    /**
     * The slot number goes first after 05 05, so the band can tell its alarms apart.
     */
    private int numFlag;
    private int hour;
    private int minute;
    /**
     * Only the low eight bits reach the band, because setAlarm casts the value to a byte.
     */
    private int weekFlag;
    private boolean enable;

    public WristAlarm() {
    }

    /**
     * The read order must match writeToParcel field for field: four ints, then the enable byte.
     */
    protected WristAlarm(Parcel in) {
        numFlag = in.readInt();
        hour = in.readInt();
        minute = in.readInt();
        weekFlag = in.readInt();
        enable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(numFlag);
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(weekFlag);
        // enable is written as a byte, 1 or 0; the constructor reads any nonzero value as true.
        dest.writeByte((byte) (enable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild an alarm from a parcel.
     */
    public static final Creator<WristAlarm> CREATOR = new Creator<WristAlarm>() {
        @Override
        public WristAlarm createFromParcel(Parcel in) {
            return new WristAlarm(in);
        }

        @Override
        public WristAlarm[] newArray(int size) {
            return new WristAlarm[size];
        }
    };

    public int getNumFlag() {
        return numFlag;
    }

    public void setNumFlag(int numFlag) {
        this.numFlag = numFlag;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getWeekFlag() {
        return weekFlag;
    }

    public void setWeekFlag(int weekFlag) {
        this.weekFlag = weekFlag;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
