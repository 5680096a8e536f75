package com.dravanex.wrist.utils;

/**
 * Whether a today or history sync takes every kind of exercise data, or only sport, sleep and
 * heart rate.
 */
public class SyncDataManager {

    private static final SyncDataManager INSTANCE = new SyncDataManager();

    private volatile boolean syncTodayAllData = true;
    private volatile boolean syncHistoryAllData = true;

    public static SyncDataManager getInstance() {
        return INSTANCE;
    }

    public boolean isSyncTodayAllData() {
        return syncTodayAllData;
    }

    public void setSyncTodayAllData(boolean syncTodayAllData) {
        this.syncTodayAllData = syncTodayAllData;
    }

    public boolean isSyncHistoryAllData() {
        return syncHistoryAllData;
    }

    public void setSyncHistoryAllData(boolean syncHistoryAllData) {
        this.syncHistoryAllData = syncHistoryAllData;
    }
}
