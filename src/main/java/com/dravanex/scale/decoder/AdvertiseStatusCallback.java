package com.dravanex.scale.decoder;

/**
 * Whether the phone's advertising to a broadcast scale started.
 */
public interface AdvertiseStatusCallback {

    void onStartSuccess();

    void onStartFailure();
}
