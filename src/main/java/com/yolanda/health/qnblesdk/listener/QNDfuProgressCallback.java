package com.yolanda.health.qnblesdk.listener;

/**
 * A firmware update's progress, in percent.
 */
public interface QNDfuProgressCallback {

    void onResult(int progress);
}
