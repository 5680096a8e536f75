package com.norradex.igao.igao.util;

import android.util.Log;

/**
 * Logging that takes a null message, as e.getMessage() can be.
 */
public class LogUtil {

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
