/*
 * Groups one exercise type code and a date with a list of QNExerciseItem records, with chained
 * setters that return this. In the Parcel the type and a date encoded as a long come first. The
 * list follows as a typed list, which is rebuilt with QNExerciseItem.CREATOR.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 同步运动数据
 */
public class QNExercise implements Parcelable {
    private int exerciseType;
    private Date date;
    /**
     * Starts as an empty list, so an object built with the public constructor and these setters
     * never returns a null list.
     */
    private List<QNExerciseItem> exerciseItems = new ArrayList<>();

    public int getExerciseType() {
        return exerciseType;
    }

    public Date getDate() {
        return date;
    }

    public List<QNExerciseItem> getExerciseItems() {
        return exerciseItems;
    }

    public QNExercise setDate(Date date) {
        this.date = date;
        return  this;
    }

    /**
     * Appends to the current list instead of replacing it: calling with two items and then with
     * three leaves five. A null argument throws NullPointerException at isEmpty.
     */
    public QNExercise setExerciseItems(List<QNExerciseItem> exerciseItems) {
        if (!exerciseItems.isEmpty()) {
            this.exerciseItems.addAll(exerciseItems);
        }
        return this;
    }

    public QNExercise setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
        return this;
    }

    public QNExercise() {

    }

    protected QNExercise(Parcel in) {
        exerciseType = in.readInt();
        long tmpDate = in.readLong();
        // -1 is the marker writeToParcel uses for a null date.
        date = tmpDate == -1 ? null : new Date(tmpDate);
        // Replaces the initializer's list with a new list of items read back through
        // QNExerciseItem.CREATOR.
        exerciseItems = in.createTypedArrayList(QNExerciseItem.CREATOR);
    }

    public static final Creator<QNExercise> CREATOR = new Creator<QNExercise>() {
        @Override
        public QNExercise createFromParcel(Parcel in) {
            return new QNExercise(in);
        }

        @Override
        public QNExercise[] newArray(int size) {
            return new QNExercise[size];
        }
    };

    @Override
    public String toString() {
        return "QNExercise{" +
                "exerciseType=" + exerciseType +
                ", date=" + date +
                ", exerciseItems=" + exerciseItems +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(exerciseType);
        parcel.writeLong(date != null ? date.getTime() : -1);
        parcel.writeTypedList(exerciseItems);
    }
}
