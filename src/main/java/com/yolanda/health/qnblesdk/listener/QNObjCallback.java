package com.yolanda.health.qnblesdk.listener;

/**
 * The outcome of a call that brings data: the data (null unless the code is OK), the CheckStatus
 * code and its message.
 */
public interface QNObjCallback<T> {

    void onResult(T data, int code, String msg);
}
