/*
 * Holds six live counters from the band as longs and moves them through a Parcel in a fixed order,
 * so the constructor and writeToParcel must list the fields identically.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The band's counts right now.
 */
public class WristRealData implements Parcelable {

    /**
     * All six counters are longs, so switching any of them to int would need the read and the
     * write changed together.
     */
    private long curStep;
    private long curCalories;
    private long curDistance;
    private long curActiveTime;
    private long curHeart;
    private long curSleep;

    /**
     * Leaves every counter at zero until set.
     */
    public WristRealData() {
    }

    /**
     * Reads in the same order writeToParcel writes; swapping two lines would silently swap those
     * values, since Parcel stores no names.
     */
    protected WristRealData(Parcel in) {
        curStep = in.readLong();
        curCalories = in.readLong();
        curDistance = in.readLong();
        curActiveTime = in.readLong();
        curHeart = in.readLong();
        curSleep = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(curStep);
        dest.writeLong(curCalories);
        dest.writeLong(curDistance);
        dest.writeLong(curActiveTime);
        dest.writeLong(curHeart);
        dest.writeLong(curSleep);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so the contents flag is 0.
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances, delegating to the protected Parcel
     * constructor.
     */
    public static final Creator<WristRealData> CREATOR = new Creator<WristRealData>() {
        @Override
        public WristRealData createFromParcel(Parcel in) {
            return new WristRealData(in);
        }

        @Override
        public WristRealData[] newArray(int size) {
            return new WristRealData[size];
        }
    };

    public long getCurStep() {
        return curStep;
    }

    public void setCurStep(long curStep) {
        this.curStep = curStep;
    }

    public long getCurCalories() {
        return curCalories;
    }

    public void setCurCalories(long curCalories) {
        this.curCalories = curCalories;
    }

    public long getCurDistance() {
        return curDistance;
    }

    public void setCurDistance(long curDistance) {
        this.curDistance = curDistance;
    }

    public long getCurActiveTime() {
        return curActiveTime;
    }

    public void setCurActiveTime(long curActiveTime) {
        this.curActiveTime = curActiveTime;
    }

    public long getCurHeart() {
        return curHeart;
    }

    public void setCurHeart(long curHeart) {
        this.curHeart = curHeart;
    }

    public long getCurSleep() {
        return curSleep;
    }

    public void setCurSleep(long curSleep) {
        this.curSleep = curSleep;
    }
}
