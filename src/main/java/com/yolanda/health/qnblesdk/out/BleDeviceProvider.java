package com.yolanda.health.qnblesdk.out;

/**
 * The device that builds the QNBleDevice of each scan result.
 */
public class BleDeviceProvider {

    private static final BleDeviceProvider INSTANCE = new BleDeviceProvider();

    private final QNBleDevice device = new QNBleDevice();

    public static BleDeviceProvider getInstance() {
        return INSTANCE;
    }

    public QNBleDevice getDevice() {
        return device;
    }
}
