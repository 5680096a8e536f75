package com.yolanda.health.qnblesdk.listener;

/**
 * Binding a band: each QNBindStatus step, the moment the band waits for its wearer to confirm,
 * and the final outcome.
 */
public interface QNBindResultCallback extends QNResultCallback {

    void onStatusResult(int bindStatus);

    void onConfirmBind();
}
