/*
 * Holds the reminder's switch, a start and an end time each split into hour and minute, the
 * interval and a weekday flag, and moves them through a Parcel. The switch goes as one byte, then
 * six ints in field order, and the parcel constructor reads them back in the same order.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The sit-too-long reminder: active hours, interval in minutes, weekdays.
 */
public class WristSedentary implements Parcelable {

    private boolean enable;
    /**
     * Hours and minutes are kept as separate ints, so 9:30 is startHour 9 and startMinute 30. The
     * class stores them as given and does not compare start with end.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int timeSpace;
    /**
     * One int covers the weekdays; this class does not set how it is encoded.
     */
    private int weekFlag;

    public WristSedentary() {
    }

    protected WristSedentary(Parcel in) {
        // Six ints of the same type follow. Reordering only one side would shift, for example, a
        // minute into an hour field without error.
        enable = in.readByte() != 0;
        startHour = in.readInt();
        startMinute = in.readInt();
        endHour = in.readInt();
        endMinute = in.readInt();
        timeSpace = in.readInt();
        weekFlag = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(endHour);
        dest.writeInt(endMinute);
        dest.writeInt(timeSpace);
        dest.writeInt(weekFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristSedentary> CREATOR = new Creator<WristSedentary>() {
        @Override
        public WristSedentary createFromParcel(Parcel in) {
            return new WristSedentary(in);
        }

        @Override
        public WristSedentary[] newArray(int size) {
            return new WristSedentary[size];
        }
    };

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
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

    public int getTimeSpace() {
        return timeSpace;
    }

    public void setTimeSpace(int timeSpace) {
        this.timeSpace = timeSpace;
    }

    public int getWeekFlag() {
        return weekFlag;
    }

    public void setWeekFlag(int weekFlag) {
        this.weekFlag = weekFlag;
    }
}
