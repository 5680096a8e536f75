/*
 * Holds five int readings about the band and passes them through a Parcel as five ints in a fixed
 * order: BLE version, firmware version, battery, maker code, model code. The parcel constructor
 * reads them in that same order, so adding or reordering a field means changing both methods
 * together. A mismatch would silently put one value in another's field, since all five are the
 * same type.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The band's versions, battery, maker code and model code.
 */
public class WristInfo implements Parcelable {

    private int bleVersion;
    private int firmwareVersion;
    private int batteryInfo;
    private int companyCode;
    /**
     * Model code, kept apart from companyCode, which holds the maker code.
     */
    private int code;

    public WristInfo() {
    }

    /**
     * Same order as writeToParcel; since every field is an int, a wrong order would raise no error
     * and would only swap values.
     */
    protected WristInfo(Parcel in) {
        bleVersion = in.readInt();
        firmwareVersion = in.readInt();
        batteryInfo = in.readInt();
        companyCode = in.readInt();
        code = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bleVersion);
        dest.writeInt(firmwareVersion);
        dest.writeInt(batteryInfo);
        dest.writeInt(companyCode);
        dest.writeInt(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild a WristInfo; newArray returns an array of nulls.
     */
    public static final Creator<WristInfo> CREATOR = new Creator<WristInfo>() {
        @Override
        public WristInfo createFromParcel(Parcel in) {
            return new WristInfo(in);
        }

        @Override
        public WristInfo[] newArray(int size) {
            return new WristInfo[size];
        }
    };

    public int getBleVersion() {
        return bleVersion;
    }

    public void setBleVersion(int bleVersion) {
        this.bleVersion = bleVersion;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(int batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public int getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(int companyCode) {
        this.companyCode = companyCode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
