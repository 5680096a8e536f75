package com.yolanda.health.qnblesdk.listener;

import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNUser;

/**
 * A WSP scale's events, and the user it registered, with the index it gave.
 */
public interface QNWspScaleDataListener extends QNScaleDataListener {

    void wspRegisterUserComplete(QNBleDevice device, QNUser user);
}
