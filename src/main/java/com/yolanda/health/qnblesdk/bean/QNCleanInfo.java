/*
 * Holds eight independent on/off flags (alarm, goal, metrics, sit reminder, lost reminder,
 * heart-rate observer, hand recognition and bind state) and carries them through a Parcel. Every
 * flag starts as false, so a new object has all flags off until setters turn them on. Each flag
 * takes one byte in the Parcel, and the reading constructor must walk the flags in the same order
 * writeToParcel writes them.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QNCleanInfo implements Parcelable {
    /**
     * Instance booleans default to false, so a flag that was never set stays false after a Parcel
     * round trip.
     */
    private boolean alarm;
    private boolean goal;
    private boolean metrics;
    private boolean sitRemind;
    private boolean lostRemind;
    private boolean heartRateObserver;
    private boolean handRecognize;
    private boolean bindState;

    public boolean isAlarm() {
        return alarm;
    }

    public boolean isBindState() {
        return bindState;
    }

    public boolean isGoal() {
        return goal;
    }

    public boolean isHandRecognize() {
        return handRecognize;
    }

    public boolean isHeartRateObserver() {
        return heartRateObserver;
    }

    public boolean isLostRemind() {
        return lostRemind;
    }

    public boolean isMetrics() {
        return metrics;
    }

    public boolean isSitRemind() {
        return sitRemind;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public void setBindState(boolean bindState) {
        this.bindState = bindState;
    }

    public void setGoal(boolean goal) {
        this.goal = goal;
    }

    public void setHandRecognize(boolean handRecognize) {
        this.handRecognize = handRecognize;
    }

    public void setHeartRateObserver(boolean heartRateObserver) {
        this.heartRateObserver = heartRateObserver;
    }

    public void setLostRemind(boolean lostRemind) {
        this.lostRemind = lostRemind;
    }

    public void setMetrics(boolean metrics) {
        this.metrics = metrics;
    }

    public void setSitRemind(boolean sitRemind) {
        this.sitRemind = sitRemind;
    }

    public QNCleanInfo() {

    }

    /**
     * Consumes exactly eight bytes, one per flag, in the order alarm, goal, metrics, sitRemind,
     * lostRemind, heartRateObserver, handRecognize, bindState. Reordering either side shifts every
     * later flag onto the wrong field.
     */
    protected QNCleanInfo(Parcel in) {
        alarm = in.readByte() != 0;
        goal = in.readByte() != 0;
        metrics = in.readByte() != 0;
        sitRemind = in.readByte() != 0;
        lostRemind = in.readByte() != 0;
        heartRateObserver = in.readByte() != 0;
        handRecognize = in.readByte() != 0;
        bindState = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes true as 1 and false as 0; for example, alarm=true and goal=false write the bytes
        // 1 then 0 before the remaining six.
        dest.writeByte((byte) (alarm ? 1 : 0));
        dest.writeByte((byte) (goal ? 1 : 0));
        dest.writeByte((byte) (metrics ? 1 : 0));
        dest.writeByte((byte) (sitRemind ? 1 : 0));
        dest.writeByte((byte) (lostRemind ? 1 : 0));
        dest.writeByte((byte) (heartRateObserver ? 1 : 0));
        dest.writeByte((byte) (handRecognize ? 1 : 0));
        dest.writeByte((byte) (bindState ? 1 : 0));
    }

    /**
     * Android reaches this field by name when it rebuilds QNCleanInfo objects or arrays from a
     * Parcel.
     */
    public static final Creator<QNCleanInfo> CREATOR = new Creator<QNCleanInfo>() {
        @Override
        public QNCleanInfo createFromParcel(Parcel in) {
            return new QNCleanInfo(in);
        }

        @Override
        public QNCleanInfo[] newArray(int size) {
            return new QNCleanInfo[size];
        }
    };

    /**
     * Lists all eight flags in field order, for logging.
     */
    @Override
    public String toString() {
        return "QNCleanInfo{" +
                "alarm=" + alarm +
                ", goal=" + goal +
                ", metrics=" + metrics +
                ", sitRemind=" + sitRemind +
                ", lostRemind=" + lostRemind +
                ", heartRateObserver=" + heartRateObserver +
                ", handRecognize=" + handRecognize +
                ", bindState=" + bindState +
                '}';
    }
}
