/*
 * Holds one link-state number shared across the whole process.
 */
package com.yolanda.health.qnblesdk.state;

/**
 * The SDK's last known link state (QNBandStatus values).
 */
public class BleStateManager {

    private static final BleStateManager INSTANCE = new BleStateManager();

    /**
     * Volatile so a state set on one thread is seen by readers on others; it is 0 before the first
     * set.
     */
    private volatile int state;

    public static BleStateManager getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
