/*
 * Holds what one scan result says about a device and passes between components as a Parcelable.
 * getBleDevice reads the address and name from the result. For a scale, it also takes the type,
 * model and screen flag from the advertisement through DeviceTypeUtils; a band gets type 150 with
 * its screen treated as on. The parcel constructor and writeToParcel must read and write the
 * fields in the same order.
 */
package com.yolanda.health.qnblesdk.out;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.qnble.scanner.ScanResult;
import com.yolanda.health.qnblesdk.utils.DeviceTypeUtils;

/**
 * A device found by a scan: its address, name, type (120 broadcast scale, 130 kitchen scale, 140
 * WSP scale, 150 band), model and whether its screen is on.
 */
public class QNBleDevice implements Parcelable {

    /**
     * Type given to every non-scale result; QNBleApi.connectDevice accepts only this type.
     */
    public static final int TYPE_BAND = 150;

    private String mac;
    private String name;
    private String bluetoothName;
    private int deviceType;
    private boolean screenOn;
    private String modeId;

    public QNBleDevice() {
    }

    protected QNBleDevice(Parcel in) {
        mac = in.readString();
        name = in.readString();
        bluetoothName = in.readString();
        deviceType = in.readInt();
        // The flag travels as a single byte, 1 for true and 0 for false.
        screenOn = in.readByte() != 0;
        modeId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(name);
        dest.writeString(bluetoothName);
        dest.writeInt(deviceType);
        dest.writeByte((byte) (screenOn ? 1 : 0));
        dest.writeString(modeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QNBleDevice> CREATOR = new Creator<QNBleDevice>() {
        @Override
        public QNBleDevice createFromParcel(Parcel in) {
            return new QNBleDevice(in);
        }

        @Override
        public QNBleDevice[] newArray(int size) {
            return new QNBleDevice[size];
        }
    };

    /** The device a scan result shows: a scale, with its type from its advertisement, or a band. */
    public QNBleDevice getBleDevice(ScanResult result, boolean isScale) {
        QNBleDevice device = new QNBleDevice();
        device.mac = result.getMac();
        device.name = result.getLocalName();
        device.bluetoothName = result.getLocalName();
        device.modeId = DeviceTypeUtils.getModeId(result);
        // A scale whose advertisement has no recognised family gets type 0.
        device.deviceType = isScale ? DeviceTypeUtils.getDeviceType(result) : TYPE_BAND;
        // Short-circuits for a band, so the advertisement flag is read only for scales.
        device.screenOn = !isScale || DeviceTypeUtils.isScreenOn(result);
        return device;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public String getModeId() {
        return modeId;
    }
}
