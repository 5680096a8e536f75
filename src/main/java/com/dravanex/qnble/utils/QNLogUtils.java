package com.dravanex.qnble.utils;

import android.util.Log;

/**
 * The BLE stack's log. With more than one argument the first is the tag; the rest are joined.
 */
public class QNLogUtils {

    private static final String TAG = "QNBle";

    public static void log(Object... msg) {
        Log.d(tag(msg), text(msg));
    }

    /** The lines that matter when a connection is looked into later. */
    public static void logAndWrite(Object... msg) {
        Log.i(tag(msg), text(msg));
    }

    public static void error(Object... msg) {
        Log.e(tag(msg), text(msg));
    }

    public static void companyLog(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Upper-case hex, two digits a byte, no separator; "" for null. */
    public static String byte2hex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                hex.append(String.format("%02X", b & 0xff));
            }
        }
        return hex.toString();
    }

    private static String tag(Object[] msg) {
        return msg.length > 1 ? String.valueOf(msg[0]) : TAG;
    }

    private static String text(Object[] msg) {
        StringBuilder text = new StringBuilder();
        for (int i = msg.length > 1 ? 1 : 0; i < msg.length; i++) {
            text.append(msg[i]);
        }
        return text.toString();
    }
}
