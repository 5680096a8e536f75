/*
 * A single static helper with no state; the Base64 text it builds decodes back to bytes that an
 * ObjectInputStream can read.
 */
package com.norradex.igao.igao.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class CommonUtil {

    /**
     * Serializes the object (null included) and returns it Base64-encoded, for SPUtil.
     */
    public static String objectToBase64(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes its buffer before toByteArray reads the bytes.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            // A non-serializable object comes out here as an IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }
}
