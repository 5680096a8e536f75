package com.yolanda.health.qnblesdk.out;

/**
 * Scan settings: how long a scan runs (0 until stopped), whether a device is reported each time
 * it is seen, and whether only scales with their screen on are.
 */
public class QNConfig {

    private int duration;
    private boolean allowDuplicates;
    private boolean onlyScreenOn;

    public int getDuration() {
        return duration;
    }

    public boolean isAllowDuplicates() {
        return allowDuplicates;
    }

    public boolean isOnlyScreenOn() {
        return onlyScreenOn;
    }
}
