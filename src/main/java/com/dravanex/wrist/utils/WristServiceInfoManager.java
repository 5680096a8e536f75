/*
 * One eagerly built instance keeps the service info given last; each call to setWristServiceInfo
 * replaces the earlier value, and volatile makes it visible to other threads.
 */
package com.dravanex.wrist.utils;

import com.dravanex.wrist.model.WristServiceInfo;

/**
 * The service text the app gave for the band.
 */
public class WristServiceInfoManager {

    private static final WristServiceInfoManager INSTANCE = new WristServiceInfoManager();

    private volatile WristServiceInfo wristServiceInfo;

    public static WristServiceInfoManager getInstance() {
        return INSTANCE;
    }

    public void setWristServiceInfo(WristServiceInfo wristServiceInfo) {
        this.wristServiceInfo = wristServiceInfo;
    }
}
