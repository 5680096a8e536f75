/*
 * Integer status codes for binding a band; 10x codes are bind results and 20x codes mark
 * press-to-confirm steps.
 */
package com.yolanda.health.qnblesdk.constant;

public interface QNBindStatus {

    int BAND_BIND_SUCCESS = 100; // 绑定成功
    int BAND_BIND_BY_OTHER = 101; // 绑定失败，设备被其他用户绑定
    int BAND_BIND_SAME_USER = 102; // 绑定失败，设备已被该用户绑定
    int BAND_START_PRESS_CONFIRM = 201;
    int BAND_END_PRESS_CONFIRM = 202;

}
