/*
 * Keeps the listener of the running sync in one eagerly built instance; the field is null until
 * set, each set replaces the last, and volatile lets other threads see it.
 */
package com.dravanex.wrist.utils;

import com.dravanex.wrist.listener.WristSyncListener;

/**
 * Holds the listener of the sync in progress.
 */
public class SyncHealthListenerUtils {

    private static final SyncHealthListenerUtils INSTANCE = new SyncHealthListenerUtils();

    private volatile WristSyncListener syncListener;

    public static SyncHealthListenerUtils getInstance() {
        return INSTANCE;
    }

    public WristSyncListener getSyncListener() {
        return syncListener;
    }

    public void setSyncListener(WristSyncListener syncListener) {
        this.syncListener = syncListener;
    }
}
