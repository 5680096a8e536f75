/*
 * Copies the platform scan result into a Parcelable so it can travel as an Intent extra in
 * BleScanService's broadcasts. The constructor reads the fields once; they are written to and read
 * back from a Parcel in one fixed order and exposed through getters.
 */
package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One advertisement seen by BleScanService: the device, its address and advertised name, the
 * signal strength and the raw advertising record.
 */
public class ScanResult implements Parcelable {

    private final BluetoothDevice device;
    private final String mac;
    private final String localName;
    private final int rssi;
    private final byte[] scanRecord;

    public ScanResult(android.bluetooth.le.ScanResult result) {
        device = result.getDevice();
        mac = device.getAddress();
        // A result without a scan record gets a null name and an empty, not null, record.
        localName = result.getScanRecord() == null ? null : result.getScanRecord().getDeviceName();
        rssi = result.getRssi();
        scanRecord = result.getScanRecord() == null ? new byte[0] : result.getScanRecord().getBytes();
    }

    /**
     * Reads in the exact order writeToParcel writes; changing one without the other misreads every
     * later field.
     */
    protected ScanResult(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        mac = in.readString();
        localName = in.readString();
        rssi = in.readInt();
        scanRecord = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeString(mac);
        dest.writeString(localName);
        dest.writeInt(rssi);
        dest.writeByteArray(scanRecord);
    }

    @Override
    public int describeContents() {
        // No file descriptors in the contents, hence 0.
        return 0;
    }

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel in) {
            return new ScanResult(in);
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getMac() {
        return mac;
    }

    public String getLocalName() {
        return localName;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Returns the array itself, so a caller that changes it changes this result.
     */
    public byte[] getScanRecord() {
        return scanRecord;
    }
}
