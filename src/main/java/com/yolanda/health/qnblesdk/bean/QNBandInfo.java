/*
 * Carries three integer readings about a band as a Parcelable: hardware version, firmware version
 * and an electric value. No setter validates or converts its value.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QNBandInfo implements Parcelable {
    private int hardwareVer;
    private int firmwareVer;
    private int electric;

    public int getHardwareVer() {
        return hardwareVer;
    }

    public void setHardwareVer(int hardwareVer) {
        this.hardwareVer = hardwareVer;
    }

    public int getFirmwareVer() {
        return firmwareVer;
    }

    public void setFirmwareVer(int firmwareVer) {
        this.firmwareVer = firmwareVer;
    }

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    @Override
    public String toString() {
        return "QNBandInfo{" +
                "hardwareVer=" + hardwareVer +
                ", firmwareVer=" + firmwareVer +
                ", electric=" + electric +
                '}';
    }

    public QNBandInfo() {

    }

    /**
     * Reads three ints in the order writeToParcel writes them: hardwareVer, firmwareVer, electric.
     * The Parcel holds no names, so swapping the order on one side silently mixes up the values.
     */
    protected QNBandInfo(Parcel in) {
        hardwareVer = in.readInt();
        firmwareVer = in.readInt();
        electric = in.readInt();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; Android looks the field up by
     * the name CREATOR.
     */
    public static final Creator<QNBandInfo> CREATOR = new Creator<QNBandInfo>() {
        @Override
        public QNBandInfo createFromParcel(Parcel in) {
            return new QNBandInfo(in);
        }

        @Override
        public QNBandInfo[] newArray(int size) {
            return new QNBandInfo[size];
        }
    };

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hardwareVer);
        dest.writeInt(firmwareVer);
        dest.writeInt(electric);
    }
}
