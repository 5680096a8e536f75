package com.yolanda.health.qnblesdk.listener;

import com.yolanda.health.qnblesdk.constant.QNBLEState;

/**
 * The phone's Bluetooth turned on or off.
 */
public interface QNBleStateListener {

    void onBleSystemState(QNBLEState state);
}
