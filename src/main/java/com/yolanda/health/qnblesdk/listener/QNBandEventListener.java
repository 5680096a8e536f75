package com.yolanda.health.qnblesdk.listener;

import com.yolanda.health.qnblesdk.out.QNBleDevice;

/**
 * What the band's wearer does on it, and the band's QNBandStatus.
 */
public interface QNBandEventListener {

    void onStopFindPhone(QNBleDevice device);

    void onFindPhone(QNBleDevice device);

    void onHangUpPhone(QNBleDevice device);

    void onTakePhotos(QNBleDevice device);

    /** The wearer changed the exercise: its QNBandExerciseStatus and QNBandExerciseType. */
    void onExciseStatus(int status, int type, QNBleDevice device);

    void onBandStateChange(QNBleDevice device, int status);
}
