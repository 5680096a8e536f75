/*
 * Groups a band's base settings into one Parcelable value: four feature switches, a step goal, a
 * QNBandMetrics block and a QNUser. Plain getters and setters fill it. writeToParcel turns it into
 * a byte stream and the protected Parcel constructor reads it back. The four booleans go first as
 * single bytes, then the goal as an int, then the two nested objects, and both sides must keep
 * that exact order.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.yolanda.health.qnblesdk.out.QNUser;

public class QNBandBaseConfig implements Parcelable {
    private boolean heartRateObserverAuto;
    private boolean handRecogEnable;
    private boolean findPhoneEnable;
    private boolean lostEnable;
    private int stepGoal;
    /**
     * Both object fields may be null; writeParcelable records a null marker and readParcelable
     * returns null for it.
     */
    private QNBandMetrics metrics;
    private QNUser user;

    public boolean isLostEnable() {
        return lostEnable;
    }

    public boolean isHeartRateObserverAuto() {
        return heartRateObserverAuto;
    }

    public QNBandMetrics getMetrics() {
        return metrics;
    }

    public int getStepGoal() {
        return stepGoal;
    }

    public boolean isFindPhoneEnable() {
        return findPhoneEnable;
    }

    public boolean isHandRecogEnable() {
        return handRecogEnable;
    }

    public QNUser getUser() {
        return user;
    }

    public void setFindPhoneEnable(boolean findPhoneEnable) {
        this.findPhoneEnable = findPhoneEnable;
    }

    public void setHandRecogEnable(boolean handRecogEnable) {
        this.handRecogEnable = handRecogEnable;
    }

    public void setHeartRateObserverAuto(boolean heartRateObserverAuto) {
        this.heartRateObserverAuto = heartRateObserverAuto;
    }

    public void setLostEnable(boolean lostEnable) {
        this.lostEnable = lostEnable;
    }

    public void setMetrics(QNBandMetrics metrics) {
        this.metrics = metrics;
    }

    /**
     * Stored as given, with no check against zero or negative values.
     */
    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }

    public void setUser(QNUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "QNBandBaseConfig{" +
                "heartRateObserverAuto=" + heartRateObserverAuto +
                ", handRecogEnable=" + handRecogEnable +
                ", findPhoneEnable=" + findPhoneEnable +
                ", stepGoal=" + stepGoal +
                ", metrics=" + metrics +
                ", user=" + user +
                '}';
    }

    public QNBandBaseConfig() {

    }

    /**
     * Reads the fields in the order writeToParcel wrote them. A new field must go at the same
     * position in both methods, or every later value is read from the wrong bytes.
     */
    protected QNBandBaseConfig(Parcel in) {
        heartRateObserverAuto = in.readByte() != 0;
        handRecogEnable = in.readByte() != 0;
        findPhoneEnable = in.readByte() != 0;
        lostEnable = in.readByte() != 0;
        stepGoal = in.readInt();
        metrics = in.readParcelable(QNBandMetrics.class.getClassLoader());
        // The class loader lets the Parcel load the QNUser class named in the stream, which lives
        // in a different package from this bean.
        user = in.readParcelable(QNUser.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (heartRateObserverAuto ? 1 : 0));
        dest.writeByte((byte) (handRecogEnable ? 1 : 0));
        dest.writeByte((byte) (findPhoneEnable ? 1 : 0));
        dest.writeByte((byte) (lostEnable ? 1 : 0));
        dest.writeInt(stepGoal);
        dest.writeParcelable(metrics, flags);
        dest.writeParcelable(user, flags);
    }

    public static final Creator<QNBandBaseConfig> CREATOR = new Creator<QNBandBaseConfig>() {
        @Override
        public QNBandBaseConfig createFromParcel(Parcel in) {
            return new QNBandBaseConfig(in);
        }

        @Override
        public QNBandBaseConfig[] newArray(int size) {
            return new QNBandBaseConfig[size];
        }
    };
}
