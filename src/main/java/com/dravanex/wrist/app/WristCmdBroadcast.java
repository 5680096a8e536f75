/*
 * Wraps a command type and an optional payload in a local broadcast with action "action_send_cmd",
 * keeping the type under "extra_wrist_cmd_type" and the payload under a key the caller chooses.
 * The overloads differ only in the payload's type and in how many payloads they carry, from none
 * to two ints. Each returns LocalBroadcastManager's result, which is true only when a registered
 * receiver matched the intent.
 */
package com.dravanex.wrist.app;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 发送广播工具类
 */
public class WristCmdBroadcast {

    /**
     * Bare form with no payload key, for commands where the type alone is enough, such as the true
     * branch of the sync calls.
     */
    protected static boolean sendCmd(Context context, int cmdType) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        // A false return means no receiver for "action_send_cmd" was registered at that moment,
        // and the intent is not kept for later delivery.
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * dataType is the extra key. The receiver reads the value under the same key for this command
     * type.
     */
    protected static boolean sendCmd(Context context, int cmdType, String dataType, int data) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putExtra(dataType, data);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Carries two int payloads under two keys. If dataType and dataType2 are the same string, the
     * second value overwrites the first in the intent's extras.
     */
    public static boolean sendCmd(Context context, int cmdType, String dataType, int data1, String dataType2, int data2) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putExtra(dataType, data1);
        intent.putExtra(dataType2, data2);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * The generic bound lets any Parcelable model object be passed without a cast. The receiver
     * must read it back under dataType as the same type.
     */
    protected static <T extends Parcelable> boolean sendCmd(Context context, int cmdType, String dataType, T data){
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putExtra(dataType, data);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }



    public static boolean sendCmd(Context context, int cmdType, String dataType, String data){
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putExtra(dataType, data);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    protected static boolean sendCmd(Context context, int cmdType, String dataType, boolean data) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putExtra(dataType, data);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }



    /**
     * Byte-array payload, used for OTA file contents, so the whole array travels in the one
     * intent.
     */
    public static boolean sendCmd(Context context, int cmdType, String dataType, byte[] data) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putExtra(dataType, data);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }



}
