package com.dravanex.wrist.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The id this phone binds the band with: made once, kept, 18 characters as the band takes.
 */
public class AndroidUUIDUitls {

    private static final String PREFERENCES = "wrist_bind";
    private static final String KEY = "bind_wrist_id";

    public static synchronized String getBindWristId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            preferences.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
