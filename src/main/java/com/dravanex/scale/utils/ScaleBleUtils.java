package com.dravanex.scale.utils;

import com.dravanex.qnble.scanner.ScanResult;
import com.yolanda.health.qnblesdk.utils.DeviceTypeUtils;

public class ScaleBleUtils {

    public static final String SCALE_NAME = "QN-Scale";

    /** A scale advertises as "QN-Scale". */
    public static boolean isQNScale(ScanResult result) {
        return result != null && SCALE_NAME.equals(result.getLocalName());
    }

    /** Whether this is a broadcast scale that says it is paired with a phone already. */
    public static boolean checkoutBroadCastConnected(ScanResult result) {
        byte[] data = DeviceTypeUtils.manufacturerData(result);
        return data != null && data[0] == 1 && (data[2] & 0x02) != 0;
    }
}
