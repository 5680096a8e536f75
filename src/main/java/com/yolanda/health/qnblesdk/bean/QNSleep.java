/*
 * Holds a night's sleep totals and its stretches and parcels them for passing between Android
 * components. writeToParcel writes the date as a long, five minute totals as ints and then the
 * stretches as a typed list of QNSleepItem; the Parcel constructor reads them back in that same
 * order. Each field is set only by its setter or by unparcelling; the class does not compute the
 * totals or check them against the stretches.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A night's sleep: minutes of each kind, and its stretches.
 */
public class QNSleep implements Parcelable {

    private Date date;
    private int sumDeepSleepMinute;
    private int sumLightSleepMinute;
    private int sumSoberMinute;
    private int sumSportMinute;
    private int sumSleepMinute;
    /**
     * Starts empty so a new object hands out a list, not null.
     */
    private List<QNSleepItem> sleepItems = new ArrayList<>();

    public QNSleep() {
    }

    protected QNSleep(Parcel in) {
        long dateTime = in.readLong();
        // Long.MIN_VALUE marks a missing date; writeToParcel writes a null date as that value and
        // this line turns it back into null.
        date = dateTime == Long.MIN_VALUE ? null : new Date(dateTime);
        sumDeepSleepMinute = in.readInt();
        sumLightSleepMinute = in.readInt();
        sumSoberMinute = in.readInt();
        sumSportMinute = in.readInt();
        sumSleepMinute = in.readInt();
        // createTypedArrayList rebuilds each stretch through QNSleepItem.CREATOR; a list written
        // as null reads back as null rather than empty.
        sleepItems = in.createTypedArrayList(QNSleepItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date == null ? Long.MIN_VALUE : date.getTime());
        dest.writeInt(sumDeepSleepMinute);
        dest.writeInt(sumLightSleepMinute);
        dest.writeInt(sumSoberMinute);
        dest.writeInt(sumSportMinute);
        dest.writeInt(sumSleepMinute);
        dest.writeTypedList(sleepItems);
    }

    @Override
    public int describeContents() {
        // Zero: nothing in the parcel is a file descriptor.
        return 0;
    }

    public static final Creator<QNSleep> CREATOR = new Creator<QNSleep>() {
        @Override
        public QNSleep createFromParcel(Parcel in) {
            return new QNSleep(in);
        }

        @Override
        public QNSleep[] newArray(int size) {
            return new QNSleep[size];
        }
    };

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getSumDeepSleepMinute() {
        return sumDeepSleepMinute;
    }

    public void setSumDeepSleepMinute(int sumDeepSleepMinute) {
        this.sumDeepSleepMinute = sumDeepSleepMinute;
    }

    public int getSumLightSleepMinute() {
        return sumLightSleepMinute;
    }

    public void setSumLightSleepMinute(int sumLightSleepMinute) {
        this.sumLightSleepMinute = sumLightSleepMinute;
    }

    public int getSumSoberMinute() {
        return sumSoberMinute;
    }

    public void setSumSoberMinute(int sumSoberMinute) {
        this.sumSoberMinute = sumSoberMinute;
    }

    public int getSumSportMinute() {
        return sumSportMinute;
    }

    public void setSumSportMinute(int sumSportMinute) {
        this.sumSportMinute = sumSportMinute;
    }

    public int getSumSleepMinute() {
        return sumSleepMinute;
    }

    public void setSumSleepMinute(int sumSleepMinute) {
        this.sumSleepMinute = sumSleepMinute;
    }

    public List<QNSleepItem> getSleepItems() {
        return sleepItems;
    }

    public void setSleepItems(List<QNSleepItem> sleepItems) {
        this.sleepItems = sleepItems;
    }
}
