/*
 * Carries a snapshot of a workout in progress through a Parcel: ten ints covering steps, type,
 * elapsed time, pace, heart rate, calories and distance. Every field is written as an int in field
 * order and read back in the same order by the parcel constructor. Since all ten share one type,
 * changing the order on only one side gives no error and quietly moves values into the wrong
 * fields.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Live exercise data the phone sends the band.
 */
public class WristSport implements Parcelable {

    /**
     * Step and distance are plain ints stored as given; this class fixes no units for them.
     */
    private int step;
    private int sportType;
    /**
     * Elapsed time is split across three ints, so 1 h 5 min 30 s is hours 1, minutes 5, seconds
     * 30, not a total count of seconds.
     */
    private int sportTimeHours;
    private int sportTimeMinutes;
    private int sportTimeSeconds;
    /**
     * Pace per kilometre is held in two ints, with the seconds field declared before the minutes
     * field. The parcel order follows these declarations, so seconds are written before minutes.
     */
    private int minkmSeconds;
    private int minkmMinutes;
    private int heartRate;
    private int calories;
    private int distance;

    public WristSport() {
    }

    protected WristSport(Parcel in) {
        step = in.readInt();
        sportType = in.readInt();
        sportTimeHours = in.readInt();
        sportTimeMinutes = in.readInt();
        sportTimeSeconds = in.readInt();
        // Seconds, then minutes, matching the write order in writeToParcel.
        minkmSeconds = in.readInt();
        minkmMinutes = in.readInt();
        heartRate = in.readInt();
        calories = in.readInt();
        distance = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(step);
        dest.writeInt(sportType);
        dest.writeInt(sportTimeHours);
        dest.writeInt(sportTimeMinutes);
        dest.writeInt(sportTimeSeconds);
        dest.writeInt(minkmSeconds);
        dest.writeInt(minkmMinutes);
        dest.writeInt(heartRate);
        dest.writeInt(calories);
        dest.writeInt(distance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristSport> CREATOR = new Creator<WristSport>() {
        @Override
        public WristSport createFromParcel(Parcel in) {
            return new WristSport(in);
        }

        @Override
        public WristSport[] newArray(int size) {
            return new WristSport[size];
        }
    };

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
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

    public int getMinkmSeconds() {
        return minkmSeconds;
    }

    public void setMinkmSeconds(int minkmSeconds) {
        this.minkmSeconds = minkmSeconds;
    }

    public int getMinkmMinutes() {
        return minkmMinutes;
    }

    public void setMinkmMinutes(int minkmMinutes) {
        this.minkmMinutes = minkmMinutes;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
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
}
