/*
 * Writes and removes string settings in the one private preferences file named by FILE_NAME.
 */
package com.norradex.igao.igao.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norradex.igao.igao.base.BaseApplication;

/**
 * The app's saved settings, in one SharedPreferences file.
 */
public class SPUtil {

    public static final String FILE_NAME = "igao";

    private static SharedPreferences preferences() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        // apply updates the in-memory copy at once and saves to disk in the background, so a later
        // read sees the value without waiting.
        preferences().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
