package com.yolanda.health.qnblesdk.listener;

/**
 * The outcome of a call: a CheckStatus code and its message.
 */
public interface QNResultCallback {

    void onResult(int code, String msg);
}
