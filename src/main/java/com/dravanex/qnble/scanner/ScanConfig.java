package com.dravanex.qnble.scanner;

/**
 * Settings of the BLE stack: how long a connection attempt may take.
 */
public class ScanConfig {

    private final long connectOutTime;

    private ScanConfig(Builder builder) {
        connectOutTime = builder.connectOutTime;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Milliseconds before an unanswered connection attempt is given up. */
    public long getConnectOutTime() {
        return connectOutTime;
    }

    public static class Builder {
        private long connectOutTime = 20000;

        public Builder connectOutTime(long millis) {
            connectOutTime = millis;
            return this;
        }

        public ScanConfig build() {
            return new ScanConfig(this);
        }
    }
}
