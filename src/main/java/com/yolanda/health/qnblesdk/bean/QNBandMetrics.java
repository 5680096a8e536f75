/*
 * Holds three small int codes (length unit, language and hour format) and moves them through a
 * Parcel as three ints in a fixed order.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntRange;

/**
 * 单位数据
 */
public class QNBandMetrics implements Parcelable {

    /**
     * Each code is annotated as 0 or 1, but that is only a lint hint; the setters accept any int
     * and writeToParcel passes it through unchanged.
     */
    @IntRange(from = 0, to = 1)
    private int lengthUnit;
    @IntRange(from = 0, to = 1)
    private int languageType;
    @IntRange(from = 0, to = 1)
    private int hourFormat;

    public int getLengthUnit() {
        return lengthUnit;
    }

    public int getLanguageType() {
        return languageType;
    }

    public int getHourFormat() {
        return hourFormat;
    }

    public void setHourFormat(int hourFormat) {
        this.hourFormat = hourFormat;
    }

    public void setLanguageType(int languageType) {
        this.languageType = languageType;
    }

    public void setLengthUnit(int lengthUnit) {
        this.lengthUnit = lengthUnit;
    }

    @Override
    public String toString() {
        return "QNBandMetrics{" +
                "lengthUnit=" + lengthUnit +
                ", languageType=" + languageType +
                ", hourFormat=" + hourFormat +
                '}';
    }

    public QNBandMetrics() {

    }

    /**
     * Field order here must match writeToParcel exactly: lengthUnit, languageType, hourFormat.
     */
    protected QNBandMetrics(Parcel in) {
        lengthUnit = in.readInt();
        languageType = in.readInt();
        hourFormat = in.readInt();
    }

    /**
     * Parcel.readParcelable reaches this field, for example when QNBandBaseConfig restores its
     * metrics field.
     */
    public static final Creator<QNBandMetrics> CREATOR = new Creator<QNBandMetrics>() {
        @Override
        public QNBandMetrics createFromParcel(Parcel in) {
            return new QNBandMetrics(in);
        }

        @Override
        public QNBandMetrics[] newArray(int size) {
            return new QNBandMetrics[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lengthUnit);
        dest.writeInt(languageType);
        dest.writeInt(hourFormat);
    }
}
