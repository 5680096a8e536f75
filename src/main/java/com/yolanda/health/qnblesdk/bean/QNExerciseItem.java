/*
 * Describes one exercise record bounded by a start date and an end date. It also holds steps,
 * calories, distance, time, pace and three heart-rate figures: heartRate, minHeartRate and
 * aveHeartRate. The setters return this for chaining. QNExercise keeps a list of these objects and
 * parcels them through writeTypedList and CREATOR. In the Parcel the two dates go first as longs,
 * then the eight ints, and both the writer and the reading constructor must keep that order.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 单次同步的运动数据结构
 */
public class QNExerciseItem implements Parcelable {
    /**
     * Either date may be null; the Parcel code stores a null date as -1.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Plain ints with no unit conversion or range check in any setter.
     */
    private int step;
    private int calories;
    private int distance;
    private int exerciseTime;
    private int minkm;
    private int heartRate;
    private int minHeartRate;
    private int aveHeartRate;

    public int getAveHeartRate() {
        return aveHeartRate;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public int getMinkm() {
        return minkm;
    }

    public Date getStartDate() {
        return startDate;
    }

    public int getStep() {
        return step;
    }

    /**
     * Each setter returns this, so a record can be built in one expression, for example new
     * QNExerciseItem().setStep(300).setCalories(12).
     */
    public QNExerciseItem setAveHeartRate(int aveHeartRate) {
        this.aveHeartRate = aveHeartRate;
        return this;
    }

    public QNExerciseItem setCalories(int calories) {
        this.calories = calories;
        return this;
    }

    public QNExerciseItem setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public QNExerciseItem setEndDate(Date endDate) {
        this.endDate = endDate;
        return this;
    }

    public QNExerciseItem setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
        return this;
    }

    public QNExerciseItem setHeartRate(int heartRate) {
        this.heartRate = heartRate;
        return this;
    }

    public QNExerciseItem setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
        return this;
    }

    public QNExerciseItem setMinkm(int minkm) {
        this.minkm = minkm;
        return this;
    }

    public QNExerciseItem setStartDate(Date startDate) {
        this.startDate = startDate;
        return this;
    }

    public QNExerciseItem setStep(int step) {
        this.step = step;
        return this;
    }

    public QNExerciseItem() {

    }

    /**
     * Reads two longs and then eight ints, because writeToParcel writes the dates first. Any
     * reordering would read a date's bytes as ints.
     */
    protected QNExerciseItem(Parcel in) {
        long tmpStartDate = in.readLong();
        // A stored -1 becomes null; any other value is used as epoch milliseconds for the Date.
        startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        long tmpEndDate = in.readLong();
        endDate = tmpEndDate == -1 ? null : new Date(tmpEndDate);
        step = in.readInt();
        calories = in.readInt();
        distance = in.readInt();
        exerciseTime = in.readInt();
        minkm = in.readInt();
        heartRate = in.readInt();
        minHeartRate = in.readInt();
        aveHeartRate = in.readInt();
    }

    /**
     * QNExercise passes this field to createTypedArrayList to rebuild each list element.
     */
    public static final Creator<QNExerciseItem> CREATOR = new Creator<QNExerciseItem>() {
        @Override
        public QNExerciseItem createFromParcel(Parcel in) {
            return new QNExerciseItem(in);
        }

        @Override
        public QNExerciseItem[] newArray(int size) {
            return new QNExerciseItem[size];
        }
    };

    @Override
    public String toString() {
        return "QNExerciseItem{" +
                "startDate=" + startDate +
                ", endDate=" + endDate +
                ", step=" + step +
                ", calories=" + calories +
                ", distance=" + distance +
                ", exerciseTime=" + exerciseTime +
                ", minkm=" + minkm +
                ", heartRate=" + heartRate +
                ", minHeartRate=" + minHeartRate +
                ", aveHeartRate=" + aveHeartRate +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // getTime gives epoch milliseconds, and a null date is written as -1 so the reader can
        // tell it apart.
        dest.writeLong(startDate != null ? startDate.getTime() : -1);
        dest.writeLong(endDate != null ? endDate.getTime() : -1);
        dest.writeInt(step);
        dest.writeInt(calories);
        dest.writeInt(distance);
        dest.writeInt(exerciseTime);
        dest.writeInt(minkm);
        dest.writeInt(heartRate);
        dest.writeInt(minHeartRate);
        dest.writeInt(aveHeartRate);
    }
}
