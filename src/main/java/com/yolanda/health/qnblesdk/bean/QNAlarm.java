/*
 * Holds one alarm setting (an id, an on/off flag, an hour, a minute and a QNWeek) and carries it
 * across Android Parcel boundaries. The protected Parcel constructor and writeToParcel must read
 * and write the five fields in the same order, because a Parcel is a flat stream with no field
 * names.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntRange;

/**
 * 手环的闹钟数据
 */
public class QNAlarm implements Parcelable {
    /**
     * The IntRange annotations are lint hints only; the setters below store any int with no range
     * check at runtime.
     */
    @IntRange(from = 1, to = 10)
    private int alarmId;
    private boolean openFlag;
    @IntRange(from = 0, to = 23)
    private int hour;
    @IntRange(from = 0, to = 59)
    private int minute;
    private QNWeek qnWeek;

    public QNAlarm() {
    }

    protected QNAlarm(Parcel in) {
        alarmId = in.readInt();
        // A boolean travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        openFlag = in.readByte() != 0;
        hour = in.readInt();
        minute = in.readInt();
        // readParcelable returns null when a null qnWeek was written, and uses QNWeek's class
        // loader to load the class named in the stream.
        qnWeek = in.readParcelable(QNWeek.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name when it rebuilds QNAlarm objects, or arrays
     * of them, from a Parcel.
     */
    public static final Creator<QNAlarm> CREATOR = new Creator<QNAlarm>() {
        @Override
        public QNAlarm createFromParcel(Parcel in) {
            return new QNAlarm(in);
        }

        @Override
        public QNAlarm[] newArray(int size) {
            return new QNAlarm[size];
        }
    };

    public int getAlarmId() {
        return alarmId;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public QNWeek getQnWeek() {
        return qnWeek;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public void setQnWeek(QNWeek qnWeek) {
        this.qnWeek = qnWeek;
    }

    @Override
    public String toString() {
        return "QNAlarm{" +
                "alarmId=" + alarmId +
                ", openFlag=" + openFlag +
                ", hour=" + hour +
                ", minute=" + minute +
                ", qnWeek=" + qnWeek +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(alarmId);
        dest.writeByte((byte) (openFlag ? 1 : 0));
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeParcelable(qnWeek, flags);
    }
}
