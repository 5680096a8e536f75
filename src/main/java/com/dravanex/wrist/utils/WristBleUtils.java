package com.dravanex.wrist.utils;

import com.dravanex.qnble.scanner.ScanResult;

public class WristBleUtils {

    public static final String BAND_NAME = "QN-Band";

    /** A band advertises as "QN-Band". */
    public static boolean isWristDevice(ScanResult result) {
        return result != null && BAND_NAME.equals(result.getLocalName());
    }

    /**
     * The address a band advertises under while it waits for a firmware update: its own with the
     * last byte one higher.
     */
    public static String getOTAMac(String mac) {
        if (mac == null || mac.length() != 17) {
            return null;
        }
        int last = (Integer.parseInt(mac.substring(15), 16) + 1) & 0xFF;
        return mac.substring(0, 15) + String.format("%02X", last);
    }
}
