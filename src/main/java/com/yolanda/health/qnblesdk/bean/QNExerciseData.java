/*
 * Holds seven int figures for one exercise: type, steps, calories, distance, time, pace and heart
 * rate. The setters return this so they can be chained, as in new
 * QNExerciseData().setStep(1200).setCalories(45). The object moves through a Parcel as seven ints
 * written and read in one fixed order. No setter checks or converts its value.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运动数据
 */
public class QNExerciseData implements Parcelable {
    /**
     * 运动类型
     */
    private int exerciseType;
    /**
     * 运动步数
     */
    private int step;
    /**
     * 运动热量
     */
    private int calories;
    /**
     * 运动距离
     */
    private int distance;
    /**
     * 运动时间
     */
    private int exerciseTime;
    /**
     * 配速
     */
    private int minkm;
    /**
     * 心率
     */
    private int heartRate;

    public int getExerciseType() {
        return exerciseType;
    }

    public int getStep() {
        return step;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public int getMinkm() {
        return minkm;
    }

    public int getHeartRate() {
        return heartRate;
    }

    /**
     * Returns this so calls chain; the value is stored as given, zero or negative included.
     */
    public QNExerciseData setCalories(int calories) {
        this.calories = calories;
        return this;
    }

    public QNExerciseData setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public QNExerciseData setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
        return this;
    }

    public QNExerciseData setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
        return this;
    }

    public QNExerciseData setHeartRate(int heartRate) {
        this.heartRate = heartRate;
        return this;
    }

    public QNExerciseData setMinkm(int minkm) {
        this.minkm = minkm;
        return this;
    }

    public QNExerciseData setStep(int step) {
        this.step = step;
        return this;
    }

    public QNExerciseData() {

    }

    /**
     * Reads seven ints in the exact order writeToParcel writes them. Inserting a field on only one
     * side shifts every later value, so step would land in calories and so on.
     */
    protected QNExerciseData(Parcel in) {
        exerciseType = in.readInt();
        step = in.readInt();
        calories = in.readInt();
        distance = in.readInt();
        exerciseTime = in.readInt();
        minkm = in.readInt();
        heartRate = in.readInt();
    }

    /**
     * Android looks up this field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<QNExerciseData> CREATOR = new Creator<QNExerciseData>() {
        @Override
        public QNExerciseData createFromParcel(Parcel in) {
            return new QNExerciseData(in);
        }

        @Override
        public QNExerciseData[] newArray(int size) {
            return new QNExerciseData[size];
        }
    };

    /**
     * Prints all seven fields in declaration order, for logging.
     */
    @Override
    public String toString() {
        return "QNExerciseData{" +
                "exerciseType=" + exerciseType +
                ", step=" + step +
                ", calories=" + calories +
                ", distance=" + distance +
                ", exerciseTime=" + exerciseTime +
                ", minkm=" + minkm +
                ", heartRate=" + heartRate +
                '}';
    }

    /**
     * 0 means no file descriptors are held.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(exerciseType);
        dest.writeInt(step);
        dest.writeInt(calories);
        dest.writeInt(distance);
        dest.writeInt(exerciseTime);
        dest.writeInt(minkm);
        dest.writeInt(heartRate);
    }
}
