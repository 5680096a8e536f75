/*
 * Wraps one int, the step goal, so it can pass through a Parcel; the single value is written and
 * read as an int.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The daily step goal.
 */
public class WristGoal implements Parcelable {

    private int sportGoal;

    public WristGoal() {
    }

    protected WristGoal(Parcel in) {
        // Must stay a readInt to match the writeInt in writeToParcel.
        sportGoal = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sportGoal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the goal from a parcel for Android's Parcelable machinery.
     */
    public static final Creator<WristGoal> CREATOR = new Creator<WristGoal>() {
        @Override
        public WristGoal createFromParcel(Parcel in) {
            return new WristGoal(in);
        }

        @Override
        public WristGoal[] newArray(int size) {
            return new WristGoal[size];
        }
    };

    public int getSportGoal() {
        return sportGoal;
    }

    public void setSportGoal(int sportGoal) {
        this.sportGoal = sportGoal;
    }
}
