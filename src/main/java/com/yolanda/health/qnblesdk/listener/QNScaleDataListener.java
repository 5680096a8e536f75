package com.yolanda.health.qnblesdk.listener;

import com.yolanda.health.qnblesdk.out.QNBleDevice;

/**
 * A scale's events: 1 setting Wi-Fi, 2 Wi-Fi set, 3 Wi-Fi failed, 4 and 5 user registered or not,
 * 6 and 7 visitor mode taken or not, 8 and 9 users deleted or not.
 */
public interface QNScaleDataListener {

    void onScaleEventChange(QNBleDevice device, int scaleEvent);
}
