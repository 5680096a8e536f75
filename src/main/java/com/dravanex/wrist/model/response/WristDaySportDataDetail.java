/*
 * Describes one session with nine int measures and two long times, and moves them through a Parcel
 * in field order: pace minutes and seconds, duration, steps, distance, calories, highest, lowest
 * and average heart rate, then start and end time. The parcel constructor reads in the same order.
 * The two longs must stay at the end as readLong calls, or every read after the mismatch falls out
 * of step.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One exercise session of a day.
 */
public class WristDaySportDataDetail implements Parcelable {

    /**
     * Pace minutes come before seconds here, the reverse of WristSport, so code copying values
     * between the two should match fields by name, not by position.
     */
    private int minkmMinutes;
    private int minkmSeconds;
    /**
     * One int for the whole session, unlike WristSport's separate hours, minutes and seconds.
     */
    private int sportTime;
    private int step;
    private int distance;
    private int calories;
    /**
     * The three heart-rate fields are separate ints; this class does not check that minHeartRate
     * stays at or below aveHeartRate and maxRate.
     */
    private int maxRate;
    private int minHeartRate;
    private int aveHeartRate;
    /**
     * Both times are longs; this class does not fix their unit.
     */
    private long startTime;
    private long endTime;

    public WristDaySportDataDetail() {
    }

    protected WristDaySportDataDetail(Parcel in) {
        minkmMinutes = in.readInt();
        minkmSeconds = in.readInt();
        sportTime = in.readInt();
        step = in.readInt();
        distance = in.readInt();
        calories = in.readInt();
        maxRate = in.readInt();
        minHeartRate = in.readInt();
        // The last int read; the two longs follow.
        aveHeartRate = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(minkmMinutes);
        dest.writeInt(minkmSeconds);
        dest.writeInt(sportTime);
        dest.writeInt(step);
        dest.writeInt(distance);
        dest.writeInt(calories);
        dest.writeInt(maxRate);
        dest.writeInt(minHeartRate);
        dest.writeInt(aveHeartRate);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristDaySportDataDetail> CREATOR = new Creator<WristDaySportDataDetail>() {
        @Override
        public WristDaySportDataDetail createFromParcel(Parcel in) {
            return new WristDaySportDataDetail(in);
        }

        @Override
        public WristDaySportDataDetail[] newArray(int size) {
            return new WristDaySportDataDetail[size];
        }
    };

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

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public int getAveHeartRate() {
        return aveHeartRate;
    }

    public void setAveHeartRate(int aveHeartRate) {
        this.aveHeartRate = aveHeartRate;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
