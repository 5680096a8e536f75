package com.yolanda.health.qnblesdk.constant;

public interface QNBandStatus {
    /**
     * Link loss is -1, below plain disconnected at 0. Only 4 marks the band ready for operations.
     */
    int STATE_LINK_LOSS = -1; // 连接丢失
    int STATE_DISCONNECTED = 0; //未连接
    int STATE_CONNECTED = 1; //已连接
    int STATE_CONNECTING = 2; //连接中
    int STATE_DISCONNECTING = 3; //断开中
    int STATE_READY = 4; //准备好了，可以进行操作了
}
