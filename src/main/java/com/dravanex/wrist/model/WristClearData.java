/*
 * Holds eight flags that say which band settings a reset clears, and passes them through a Parcel.
 * clearData packs them into the one data byte of 05 0E, with the alarm as the lowest bit and the
 * bind setting as the highest. For example, clearing the alarm and the unit gives 1 | 4 = 5.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which of the band's settings a reset clears.
 */
public class WristClearData implements Parcelable {

    /**
     * Bit value 1 in the reset byte.
     */
    private boolean clearAlarm;
    /**
     * Bit value 2.
     */
    private boolean clearGoal;
    /**
     * Bit value 4.
     */
    private boolean clearUnit;
    /**
     * Bit value 8.
     */
    private boolean clearSedentary;
    /**
     * Bit value 16.
     */
    private boolean clearLost;
    /**
     * Bit value 32.
     */
    private boolean clearHeartset;
    /**
     * Bit value 64.
     */
    private boolean clearHeadset;
    /**
     * Bit value 128. It is the top bit, so a byte with every flag set is 0xFF, which Java reads as
     * -1.
     */
    private boolean clearBindSet;

    public WristClearData() {
    }

    /**
     * Each flag takes one byte, read in field order; any nonzero value is true. The order must
     * match writeToParcel, or the flags would land in the wrong fields.
     */
    protected WristClearData(Parcel in) {
        clearAlarm = in.readByte() != 0;
        clearGoal = in.readByte() != 0;
        clearUnit = in.readByte() != 0;
        clearSedentary = in.readByte() != 0;
        clearLost = in.readByte() != 0;
        clearHeartset = in.readByte() != 0;
        clearHeadset = in.readByte() != 0;
        clearBindSet = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as 1 or 0, alarm first and the bind setting last, matching the
        // constructor.
        dest.writeByte((byte) (clearAlarm ? 1 : 0));
        dest.writeByte((byte) (clearGoal ? 1 : 0));
        dest.writeByte((byte) (clearUnit ? 1 : 0));
        dest.writeByte((byte) (clearSedentary ? 1 : 0));
        dest.writeByte((byte) (clearLost ? 1 : 0));
        dest.writeByte((byte) (clearHeartset ? 1 : 0));
        dest.writeByte((byte) (clearHeadset ? 1 : 0));
        dest.writeByte((byte) (clearBindSet ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild the flags from a parcel.
     */
    public static final Creator<WristClearData> CREATOR = new Creator<WristClearData>() {
        @Override
        public WristClearData createFromParcel(Parcel in) {
            return new WristClearData(in);
        }

        @Override
        public WristClearData[] newArray(int size) {
            return new WristClearData[size];
        }
    };

    public boolean isClearAlarm() {
        return clearAlarm;
    }

    public void setClearAlarm(boolean clearAlarm) {
        this.clearAlarm = clearAlarm;
    }

    public boolean isClearGoal() {
        return clearGoal;
    }

    public void setClearGoal(boolean clearGoal) {
        this.clearGoal = clearGoal;
    }

    public boolean isClearUnit() {
        return clearUnit;
    }

    public void setClearUnit(boolean clearUnit) {
        this.clearUnit = clearUnit;
    }

    public boolean isClearSedentary() {
        return clearSedentary;
    }

    public void setClearSedentary(boolean clearSedentary) {
        this.clearSedentary = clearSedentary;
    }

    public boolean isClearLost() {
        return clearLost;
    }

    public void setClearLost(boolean clearLost) {
        this.clearLost = clearLost;
    }

    public boolean isClearHeartset() {
        return clearHeartset;
    }

    public void setClearHeartset(boolean clearHeartset) {
        this.clearHeartset = clearHeartset;
    }

    public boolean isClearHeadset() {
        return clearHeadset;
    }

    public void setClearHeadset(boolean clearHeadset) {
        this.clearHeadset = clearHeadset;
    }

    public boolean isClearBindSet() {
        return clearBindSet;
    }

    public void setClearBindSet(boolean clearBindSet) {
        this.clearBindSet = clearBindSet;
    }
}
