/*
 * Bundles one date with three optional Parcelable parts (a QNSport, a QNSleep and a QNHeartRate)
 * and passes them through a Parcel. The date goes first as a long, with -1 for null, and the three
 * objects follow through writeParcelable. The reading constructor takes them back in that same
 * order.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class QNHealthData implements Parcelable {
    private Date date;
    private QNSport sport;
    private QNSleep sleep;
    /**
     * Any of the three parts may be null; writeParcelable writes a null marker and readParcelable
     * returns null for it.
     */
    private QNHeartRate heartRate;

    public Date getDate() {
        return date;
    }

    public QNHeartRate getHeartRate() {
        return heartRate;
    }

    public QNSleep getSleep() {
        return sleep;
    }

    public QNSport getSport() {
        return sport;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setHeartRate(QNHeartRate heartRate) {
        this.heartRate = heartRate;
    }

    public void setSleep(QNSleep sleep) {
        this.sleep = sleep;
    }

    public void setSport(QNSport sport) {
        this.sport = sport;
    }

    @Override
    public String toString() {
        return "QNHealthData{" +
                "date=" + date +
                ", sport=" + sport +
                ", sleep=" + sleep +
                ", heartRate=" + heartRate +
                '}';
    }

    public QNHealthData() {

    }

    /**
     * Order matters: date, sport, sleep, heartRate, matching writeToParcel. A change to the order
     * on one side only would misalign every later read.
     */
    protected QNHealthData(Parcel in) {
        long tmpDate = in.readLong();
        // -1 is the null marker written by writeToParcel; any other value is epoch milliseconds.
        date = tmpDate == -1 ? null : new Date(tmpDate);
        sport = in.readParcelable(QNSport.class.getClassLoader());
        sleep = in.readParcelable(QNSleep.class.getClassLoader());
        heartRate = in.readParcelable(QNHeartRate.class.getClassLoader());
    }

    public static final Creator<QNHealthData> CREATOR = new Creator<QNHealthData>() {
        @Override
        public QNHealthData createFromParcel(Parcel in) {
            return new QNHealthData(in);
        }

        @Override
        public QNHealthData[] newArray(int size) {
            return new QNHealthData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeParcelable(sport, flags);
        dest.writeParcelable(sleep, flags);
        dest.writeParcelable(heartRate, flags);
    }
}
