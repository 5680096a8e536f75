package com.yolanda.health.qnblesdk.constant;

/**
 * The phone's Bluetooth.
 */
public enum QNBLEState {
    PoweredOff,
    PoweredOn
}
