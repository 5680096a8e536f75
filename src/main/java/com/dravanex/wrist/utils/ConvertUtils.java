package com.dravanex.wrist.utils;

/**
 * Byte helpers of the band protocol; multi-byte values are unsigned.
 */
public class ConvertUtils {

    public static int convertInt(byte b) {
        return b & 0xFF;
    }

    public static int convertInt(byte high, byte low) {
        return (convertInt(high) << 8) | convertInt(low);
    }

    public static int convertInt(byte high, byte middle, byte low) {
        return (convertInt(high) << 16) | (convertInt(middle) << 8) | convertInt(low);
    }

    /** The little-endian value of length bytes from offset. */
    public static int toRevInt(byte[] data, int offset, int length) {
        int value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | convertInt(data[offset + i]);
        }
        return value;
    }

    /** Upper-case hex, bytes separated by a space; "" for null. */
    public static String bytesToHexStr(byte[] data) {
        StringBuilder hex = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                if (hex.length() > 0) {
                    hex.append(' ');
                }
                hex.append(String.format("%02X", b & 0xFF));
            }
        }
        return hex.toString();
    }
}
