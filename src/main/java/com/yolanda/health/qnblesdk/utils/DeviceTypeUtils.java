package com.yolanda.health.qnblesdk.utils;

import com.dravanex.qnble.scanner.ScanResult;

/**
 * Reads a scale's advertisement: its manufacturer data (company 0xFFFF) holds the model family,
 * the model and flags (bit 0 screen on, bit 1 a broadcast scale already paired). Families 1, 2
 * and 3 are broadcast (120), kitchen (130) and WSP (140) scales.
 */
public class DeviceTypeUtils {

    public static boolean isSupportedDevice(ScanResult result) {
        return getDeviceType(result) != 0;
    }

    public static int getDeviceType(ScanResult result) {
        byte[] data = manufacturerData(result);
        if (data == null) {
            return 0;
        }
        switch (data[0]) {
            case 1:
                return 120;
            case 2:
                return 130;
            case 3:
                return 140;
            default:
                return 0;
        }
    }

    /** Family and model in hex, "0301" say; null without manufacturer data. */
    public static String getModeId(ScanResult result) {
        byte[] data = manufacturerData(result);
        return data == null ? null : String.format("%02X%02X", data[0], data[1]);
    }

    public static boolean isScreenOn(ScanResult result) {
        byte[] data = manufacturerData(result);
        return data != null && (data[2] & 0x01) != 0;
    }

    /** Family, model and flags, or null when the advertisement has none. */
    public static byte[] manufacturerData(ScanResult result) {
        byte[] record = result.getScanRecord();
        for (int i = 0; record != null && i + 1 < record.length && record[i] != 0; i += (record[i] & 0xFF) + 1) {
            int length = record[i] & 0xFF;
            if ((record[i + 1] & 0xFF) == 0xFF && length >= 6 && i + length < record.length
                    && record[i + 2] == (byte) 0xFF && record[i + 3] == (byte) 0xFF) {
                return new byte[]{record[i + 4], record[i + 5], record[i + 6]};
            }
        }
        return null;
    }
}
