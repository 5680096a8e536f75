package com.dravanex.qnble.blemanage.profile;

/**
 * What a BleManager tells its owner about the link, in this order: connecting, connected,
 * services discovered, ready; then disconnecting and disconnected. A connection attempt that gets
 * no answer in time ends with onConnectOutTime, then onDeviceDisconnected.
 */
public interface BleManagerCallbacks {

    void onDeviceConnecting();

    void onDeviceConnected();

    void onServicesDiscovered();

    /** The required services are there and every initialisation request has completed. */
    void onDeviceReady();

    void onDeviceDisconnecting();

    void onDeviceDisconnected();

    void onConnectOutTime();

    void onError(String message, int errorCode);
}
