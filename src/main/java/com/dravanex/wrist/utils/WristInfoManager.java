/*
 * One eagerly built instance holds the last stored band info; it is null until setWristInfo runs,
 * and volatile makes a new value visible across threads.
 */
package com.dravanex.wrist.utils;

import com.dravanex.wrist.model.WristInfo;

/**
 * The band info last read from the band.
 */
public class WristInfoManager {

    private static final WristInfoManager INSTANCE = new WristInfoManager();

    private volatile WristInfo wristInfo;

    public static WristInfoManager getInstance() {
        return INSTANCE;
    }

    public WristInfo getWristInfo() {
        return wristInfo;
    }

    public void setWristInfo(WristInfo wristInfo) {
        this.wristInfo = wristInfo;
    }
}
