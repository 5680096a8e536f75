/*
 * Holds one live exercise snapshot as ten ints and passes it between components as a Parcelable.
 * The elapsed time and the minkm value are each split across separate fields rather than stored as
 * one number. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Live exercise data as the band shows it.
 */
public class WristSportData implements Parcelable {

    /**
     * sportType is a raw int code; no values are checked or defined in this class.
     */
    private int sportType;
    private int step;
    private int calories;
    private int distance;
    /**
     * Hours, minutes and seconds are stored as given and never normalised, so a seconds value of
     * 75 stays 75.
     */
    private int sportTimeHours;
    private int sportTimeMinutes;
    private int sportTimeSeconds;
    /**
     * minkmMinutes and minkmSeconds are likewise two separate ints with no range check.
     */
    private int minkmMinutes;
    private int minkmSeconds;
    private int heartRate;

    public WristSportData() {
    }

    /**
     * Reads the ten ints in write order; Parcel keeps no names, so any mismatch shifts later
     * values into the wrong fields.
     */
    protected WristSportData(Parcel in) {
        sportType = in.readInt();
        step = in.readInt();
        calories = in.readInt();
        distance = in.readInt();
        sportTimeHours = in.readInt();
        sportTimeMinutes = in.readInt();
        sportTimeSeconds = in.readInt();
        minkmMinutes = in.readInt();
        minkmSeconds = in.readInt();
        heartRate = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout that the constructor reads back.
        dest.writeInt(sportType);
        dest.writeInt(step);
        dest.writeInt(calories);
        dest.writeInt(distance);
        dest.writeInt(sportTimeHours);
        dest.writeInt(sportTimeMinutes);
        dest.writeInt(sportTimeSeconds);
        dest.writeInt(minkmMinutes);
        dest.writeInt(minkmSeconds);
        dest.writeInt(heartRate);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are held.
        return 0;
    }

    /**
     * Android looks up this CREATOR to rebuild instances; it defers to the protected Parcel
     * constructor.
     */
    public static final Creator<WristSportData> CREATOR = new Creator<WristSportData>() {
        @Override
        public WristSportData createFromParcel(Parcel in) {
            return new WristSportData(in);
        }

        @Override
        public WristSportData[] newArray(int size) {
            // Allocates an array of nulls for the framework to fill.
            return new WristSportData[size];
        }
    };

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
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

    public int getSportTimeHours() {
        return sportTimeHours;
    }

    public void setSportTimeHours(int sportTimeHours) {
        this.sportTimeHours = sportTimeHours;
    }

    public int getSportTimeMinutes() {
        return sportTimeMinutes;
    }

    public void setSportTimeMinutes(int sportTimeMinutes) {
        this.sportTimeMinutes = sportTimeMinutes;
    }

    public int getSportTimeSeconds() {
        return sportTimeSeconds;
    }

    public void setSportTimeSeconds(int sportTimeSeconds) {
        this.sportTimeSeconds = sportTimeSeconds;
    }

    public int getMinkmMinutes() {
        return minkmMinutes;
    }

    public void setMinkmMinutes(int minkmMinutes) {
        this.minkmMinutes = minkmMinutes;
    }

    public int getMinkmSeconds() {
        return minkmSeconds;
    }

    public void setMinkmSeconds(int minkmSeconds) {
        this.minkmSeconds = minkmSeconds;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }
}
