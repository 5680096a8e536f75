/*
 * Holds the band's current readings as six ints and parcels them for passing between Android
 * components. The Parcel constructor reads the six values in the same order writeToParcel writes
 * them; swapping two lines on one side only would put, say, steps into distance.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The band's counts right now: heart rate, active minutes, calories, distance, steps, sleep minutes.
 */
public class QNRealTimeData implements Parcelable {

    private int heartRate;
    private int active;
    private int calories;
    private int distance;
    private int step;
    private int sleep;

    public QNRealTimeData() {
    }

    /**
     * No null handling is needed because every field is a primitive int.
     */
    protected QNRealTimeData(Parcel in) {
        heartRate = in.readInt();
        active = in.readInt();
        calories = in.readInt();
        distance = in.readInt();
        step = in.readInt();
        sleep = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(heartRate);
        dest.writeInt(active);
        dest.writeInt(calories);
        dest.writeInt(distance);
        dest.writeInt(step);
        dest.writeInt(sleep);
    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild the object; newArray
     * supplies arrays when a whole array of this type is unparcelled.
     */
    public static final Creator<QNRealTimeData> CREATOR = new Creator<QNRealTimeData>() {
        @Override
        public QNRealTimeData createFromParcel(Parcel in) {
            return new QNRealTimeData(in);
        }

        @Override
        public QNRealTimeData[] newArray(int size) {
            return new QNRealTimeData[size];
        }
    };

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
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

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }
}
