/*
 * Callbacks for a scan's start, stop and failure code, and one discovery callback for each kind of
 * found device: plain, broadcast or kitchen.
 */
package com.yolanda.health.qnblesdk.listener;

import com.yolanda.health.qnblesdk.out.QNBleBroadcastDevice;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNBleKitchenDevice;

/**
 * A scan and the devices it finds.
 */
public interface QNBleDeviceDiscoveryListener {

    void onStartScan();

    void onStopScan();

    void onScanFail(int errorCode);

    void onDeviceDiscover(QNBleDevice device);

    void onBroadcastDeviceDiscover(QNBleBroadcastDevice device);

    void onKitchenDeviceDiscover(QNBleKitchenDevice device);
}
