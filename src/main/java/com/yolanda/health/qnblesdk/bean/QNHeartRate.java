/*
 * Holds a day's heart-rate summary and its readings, and carries them between Android components
 * as a Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, and CREATOR is how Android reaches that constructor. Null dates travel as Long.MIN_VALUE
 * and the readings as a typed list of QNHeartRateItem.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A day's heart rate: the resting rate, the zones' thresholds and the readings.
 */
public class QNHeartRate implements Parcelable {

    private Date date;
    private int smoothHeartRate;
    private int burnFatThreshold;
    private int aerobicThreshold;
    private int limitThreshold;
    /**
     * Starts empty, so a fresh object's getter returns a list rather than null.
     */
    private List<QNHeartRateItem> heartRateItems = new ArrayList<>();

    public QNHeartRate() {
    }

    protected QNHeartRate(Parcel in) {
        long dateTime = in.readLong();
        // Long.MIN_VALUE marks a missing date: a null date written as that value is read back as
        // null.
        date = dateTime == Long.MIN_VALUE ? null : new Date(dateTime);
        smoothHeartRate = in.readInt();
        burnFatThreshold = in.readInt();
        aerobicThreshold = in.readInt();
        limitThreshold = in.readInt();
        // Android writes a null list as a length of -1 and reads it back as null, so null survives
        // a round trip even though the field starts as an empty list.
        heartRateItems = in.createTypedArrayList(QNHeartRateItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date == null ? Long.MIN_VALUE : date.getTime());
        dest.writeInt(smoothHeartRate);
        dest.writeInt(burnFatThreshold);
        dest.writeInt(aerobicThreshold);
        dest.writeInt(limitThreshold);
        dest.writeTypedList(heartRateItems);
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<QNHeartRate> CREATOR = new Creator<QNHeartRate>() {
        @Override
        public QNHeartRate createFromParcel(Parcel in) {
            return new QNHeartRate(in);
        }

        @Override
        public QNHeartRate[] newArray(int size) {
            return new QNHeartRate[size];
        }
    };

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getSmoothHeartRate() {
        return smoothHeartRate;
    }

    public void setSmoothHeartRate(int smoothHeartRate) {
        this.smoothHeartRate = smoothHeartRate;
    }

    public int getBurnFatThreshold() {
        return burnFatThreshold;
    }

    public void setBurnFatThreshold(int burnFatThreshold) {
        this.burnFatThreshold = burnFatThreshold;
    }

    public int getAerobicThreshold() {
        return aerobicThreshold;
    }

    public void setAerobicThreshold(int aerobicThreshold) {
        this.aerobicThreshold = aerobicThreshold;
    }

    public int getLimitThreshold() {
        return limitThreshold;
    }

    public void setLimitThreshold(int limitThreshold) {
        this.limitThreshold = limitThreshold;
    }

    public List<QNHeartRateItem> getHeartRateItems() {
        return heartRateItems;
    }

    public void setHeartRateItems(List<QNHeartRateItem> heartRateItems) {
        this.heartRateItems = heartRateItems;
    }
}
