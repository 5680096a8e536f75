/*
 * Holds three unit codes and passes them through a Parcel as three ints in field order: weight,
 * language, time. The parcel constructor reads them back in the same order.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Display units; each 1 or 2.
 */
public class WristUnit implements Parcelable {

    private int weightUnit;
    private int languageUnit;
    private int timeUnit;

    public WristUnit() {
    }

    /**
     * All three are ints, so reading them in another order would give no error and would only swap
     * units, for example putting a time code into languageUnit.
     */
    protected WristUnit(Parcel in) {
        weightUnit = in.readInt();
        languageUnit = in.readInt();
        timeUnit = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(weightUnit);
        dest.writeInt(languageUnit);
        dest.writeInt(timeUnit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristUnit> CREATOR = new Creator<WristUnit>() {
        @Override
        public WristUnit createFromParcel(Parcel in) {
            return new WristUnit(in);
        }

        @Override
        public WristUnit[] newArray(int size) {
            return new WristUnit[size];
        }
    };

    public int getWeightUnit() {
        return weightUnit;
    }

    /**
     * Stores the code as given; keeping it to 1 or 2 is left to the caller.
     */
    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public int getLanguageUnit() {
        return languageUnit;
    }

    public void setLanguageUnit(int languageUnit) {
        this.languageUnit = languageUnit;
    }

    public int getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }
}
