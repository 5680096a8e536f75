package com.dravanex.wrist.command;

import android.content.Context;

import com.dravanex.wrist.ble.WristCommandSender;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The sender the receiving side works with: beside the command queue it keeps, in order, the
 * group types of the health syncs whose summary request is still to be answered.
 */
public abstract class CmdSendManager extends SendManager {

    public final Queue<Integer> cmdQueue = new ConcurrentLinkedQueue<>();

    public CmdSendManager(Context context, WristCommandSender bleManager) {
        super(context, bleManager);
    }
}
