package com.kitnew.ble.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The SDK server's replies are Base64 of their UTF-8 text.
 */
public class EncryptUtils {

    /** The reply's text, or null when it isn't Base64. */
    public static String decrypt(String encoded) {
        try {
            return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
