/*
 * Sends commands to the band one at a time from a FIFO queue. addCmd appends a command and starts
 * sending when idle; sendNextCmd closes out the previous command, writes the next one through the
 * WristCommandSender and arms a delayed runnable on a main-thread handler. Each runnable ends by
 * calling sendNextCmd again, as does a matching reply seen on the receive side, and that is what
 * keeps the queue moving. Progress goes out as local broadcasts on "action_cmd_state". Health-sync
 * group types 1004–1006 and 1017–1032 also get a group timeout and sync-listener callbacks.
 */
package com.dravanex.wrist.command;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.ble.WristCommandSender;
import com.dravanex.wrist.listener.WristSyncListener;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.utils.SyncHealthListenerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手环发送命令
 */
public abstract class SendManager {

    protected Context context;

    /**
     * Bound to the main looper, so all three timeout runnables, and the sendNextCmd calls they
     * make, run on the main thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());


    protected WristCommandSender bleManager;  //用来发送命令的

    /**
     * addCmd appends at the end and pollCmd takes from index 0. The command in flight has already
     * been removed from this list.
     */
    private List<WristCmd> cmdQueue;

    /**
     * Non-null while a command is in flight. sendNextCmd sets it to null when the queue is empty,
     * and that null is what lets addCmd start sending again.
     */
    protected WristCmd currentCmd;

    /**
     * Result of the last write. Either timeout clears it, and it is reported as the success flag
     * of that command's end broadcast.
     */
    protected boolean sendSuccess;


    /**
     * Armed for 5 s after a write that expects a reply. It marks the command failed. For sync
     * types it also stops the group timeout and notifies the sync listener. It then broadcasts
     * state -1, drops the queued commands of the same type at the head, and advances.
     */
    protected Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            sendSuccess = false;
            if (currentCmd != null) {
                if (currentCmd.getCmdGroupType() == 1004
                        || currentCmd.getCmdGroupType() == 1005
                        || currentCmd.getCmdGroupType() == 1006
                        || currentCmd.getCmdGroupType() == 1017
                        || currentCmd.getCmdGroupType() == 1018
                        || currentCmd.getCmdGroupType() == 1019
                        || currentCmd.getCmdGroupType() == 1021
                        || currentCmd.getCmdGroupType() == 1020
                        || currentCmd.getCmdGroupType() == 1022
                        || currentCmd.getCmdGroupType() == 1023
                        || currentCmd.getCmdGroupType() == 1024
                        || currentCmd.getCmdGroupType() == 1025
                        || currentCmd.getCmdGroupType() == 1026
                        || currentCmd.getCmdGroupType() == 1027
                        || currentCmd.getCmdGroupType() == 1029
                        || currentCmd.getCmdGroupType() == 1028
                        || currentCmd.getCmdGroupType() == 1030
                        || currentCmd.getCmdGroupType() == 1031
                        || currentCmd.getCmdGroupType() == 1032) {
                    handler.removeCallbacks(longTimeOutRunnable);
                    WristSyncListener syncListener = SyncHealthListenerUtils.getInstance().getSyncListener();
                    if (syncListener != null) {
                        syncListener.onSyncTimeout(currentCmd.getCmdGroupType());
                    }
                }
                broadcastState(-1, currentCmd.getCmdGroupType(), currentCmd.getGroupIndex(), false);

                QNLogUtils.log("ISendManager", "timeOutRunnable--type:" + currentCmd.getCmdGroupType());
                removeCmdsByType(currentCmd.getCmdGroupType());
            }

            sendNextCmd();
        }
    };

    /**
     * Removes only the run of matching commands at the front of the queue and stops at the first
     * other type. For example, with queue types [1004, 1004, 2001, 1004] and type 1004, the first
     * two are removed, while 2001 and the last 1004 stay. Iterating over a copy keeps the removals
     * from disturbing the loop.
     */
    private void removeCmdsByType(int type) {
        QNLogUtils.logAndWrite("发送命令超时被移除");
        int size = cmdQueue.size();
        if (size < 1) {
            return;
        }
        List<WristCmd> tempCmdList = new ArrayList<>(size);
        tempCmdList.addAll(cmdQueue);
        for (WristCmd cmd : tempCmdList) {
            if (cmd.getCmdGroupType() != type) break;
            cmdQueue.remove(cmd);
        }
    }


    /**
     * 20 s limit for a whole sync group, armed when its first command is written. Drops the
     * remaining commands of that type and moves on; the end broadcast reports the command failed.
     */
    protected Runnable longTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            sendSuccess = false;
            if (currentCmd != null) {
                // Unlike the 5 s timeout, this path sends no state -1 broadcast.
                removeCmdsByType(currentCmd.getCmdGroupType());

                WristSyncListener syncListener = SyncHealthListenerUtils.getInstance().getSyncListener();
                if (syncListener != null) {
                    syncListener.onSyncTimeout(currentCmd.getCmdGroupType());
                }
            }

            sendNextCmd();
        }
    };


    /**
     * Advances after 500 ms without checking for any reply. It is used for no-reply commands and
     * after a failed write, and the receive side cancels it when a valid reply arrives first.
     */
    protected Runnable noResponseRunnable = new Runnable() {
        @Override
        public void run() {
            sendNextCmd();
        }
    };


    public SendManager(Context context, WristCommandSender bleManager) {
        this.context = context;
        this.bleManager = bleManager;
        this.cmdQueue = new ArrayList<>();
    }


    /**
     * 如果当前没有发送中的命令，则发送命令
     */
    private void sendNextIfIdle() {
        // A command already in flight advances on its own reply or timeout, so a newly added
        // command just waits in the queue.
        if (currentCmd == null) {
            sendNextCmd();
        }
    }

    /**
     * 从队列中获取一个命令
     */
    private WristCmd pollCmd() {
        // Returns null when the queue is empty, which sendNextCmd turns into the completion
        // broadcast.
        if (cmdQueue.isEmpty())
            return null;
        return cmdQueue.remove(0);
    }

    /**
     * 清理队列
     */
    private void clearCmds() {
        cmdQueue.clear();
    }

    /**
     * 发送下一条命令
     */
    protected void sendNextCmd() {
        // The end broadcast for the previous command must go out before currentCmd is replaced
        // below.
        if (currentCmd != null) {
            QNLogUtils.log("ISendManager", "nextCmd--ACTION_CMD_END_STATE");
            broadcastState(2, currentCmd.getCmdGroupType(), currentCmd.getGroupIndex(), sendSuccess);
        }
        WristCmd wristCmd = pollCmd();
        currentCmd = wristCmd;
        if (wristCmd != null) {
            sendSuccess = bleManager.sendCommand(wristCmd.getCmd(), wristCmd.getUuid());

            // Writes to this characteristic get no timer and no state 1 broadcast. The recursive
            // call immediately sends their end broadcast with the write result and moves on,
            // adding one call level for each such command in a row.
            if (wristCmd.getUuid().equals("0000ff01-0000-1000-8000-00805f9b34fb")) {
                //写入该特征后直接发送下一条命令
                sendNextCmd();
                return;
            }

            if (sendSuccess) {
                // A sync command at group index 11 gets the 20 s group timeout instead of the 5 s
                // one, so the short timeout is not armed for it.
                if ((wristCmd.getCmdGroupType() == 1004
                        || wristCmd.getCmdGroupType() == 1005
                        || currentCmd.getCmdGroupType() == 1006
                        || currentCmd.getCmdGroupType() == 1017
                        || currentCmd.getCmdGroupType() == 1018
                        || currentCmd.getCmdGroupType() == 1019
                        || currentCmd.getCmdGroupType() == 1021
                        || currentCmd.getCmdGroupType() == 1020
                        || currentCmd.getCmdGroupType() == 1022
                        || currentCmd.getCmdGroupType() == 1023
                        || currentCmd.getCmdGroupType() == 1024
                        || currentCmd.getCmdGroupType() == 1025
                        || currentCmd.getCmdGroupType() == 1026
                        || currentCmd.getCmdGroupType() == 1027
                        || currentCmd.getCmdGroupType() == 1029
                        || currentCmd.getCmdGroupType() == 1028
                        || currentCmd.getCmdGroupType() == 1030
                        || currentCmd.getCmdGroupType() == 1031
                        || currentCmd.getCmdGroupType() == 1032)
                        && wristCmd.getGroupIndex() == 11) {
                    handler.postDelayed(longTimeOutRunnable, 20000);
                } else if (wristCmd.isNoResponse()) {
                    // No reply is expected, so the queue moves on after 500 ms.
                    handler.postDelayed(noResponseRunnable, 500);

                } else {
                    handler.postDelayed(timeOutRunnable, 5 * 1000);
                }
            } else {
                // When the write fails, sync types cancel the group timeout and report
                // onSendFailed. Then the rest of the same type at the head is dropped, and the
                // queue resumes after 500 ms instead of recursing at once.
                if (wristCmd.getCmdGroupType() == 1004 ||
                        wristCmd.getCmdGroupType() == 1005
                        || currentCmd.getCmdGroupType() == 1006
                        || currentCmd.getCmdGroupType() == 1017
                        || currentCmd.getCmdGroupType() == 1018
                        || currentCmd.getCmdGroupType() == 1019
                        || currentCmd.getCmdGroupType() == 1021
                        || currentCmd.getCmdGroupType() == 1020
                        || currentCmd.getCmdGroupType() == 1022
                        || currentCmd.getCmdGroupType() == 1023
                        || currentCmd.getCmdGroupType() == 1024
                        || currentCmd.getCmdGroupType() == 1025
                        || currentCmd.getCmdGroupType() == 1026
                        || currentCmd.getCmdGroupType() == 1027
                        || currentCmd.getCmdGroupType() == 1029
                        || currentCmd.getCmdGroupType() == 1028
                        || currentCmd.getCmdGroupType() == 1030
                        || currentCmd.getCmdGroupType() == 1031
                        || currentCmd.getCmdGroupType() == 1032) {
                    handler.removeCallbacks(longTimeOutRunnable);

                    WristSyncListener syncListener = SyncHealthListenerUtils.getInstance().getSyncListener();
                    if (syncListener != null) {
                        syncListener.onSendFailed(currentCmd.getCmdGroupType(), currentCmd.getGroupIndex());
                    }
                }

                removeCmdsByType(currentCmd.getCmdGroupType());
                handler.postDelayed(noResponseRunnable, 500);

            }
            QNLogUtils.log("ISendManager", "nextCmd--wristCmd：" + sendSuccess);
            // Sent after the timer is armed and carries the write result. A failed write therefore
            // still produces state 1 with false before its later end broadcast, which is also
            // false.
            broadcastState(1, wristCmd.getCmdGroupType(), wristCmd.getGroupIndex(), sendSuccess);
        } else {
            QNLogUtils.log("ISendManager", "nextCmd--ACTION_CMD_COMPLETED");
            // Queue empty: state 3 carries type 0, index 0 and success true.
            broadcastState(3, 0, 0, true);

        }
    }

    /**
     * States are 1 written, 2 ended, 3 queue empty and -1 timed out. The type uses the same
     * "extra_wrist_cmd_type" key as the outgoing command broadcasts.
     */
    protected void broadcastState(int action, int cmdType, int index, boolean isSuc) {
        Intent intent = new Intent();
        intent.setAction("action_cmd_state");
        intent.putExtra("extra_cmd_state_type", action);
        intent.putExtra("extra_cmd_state_issuc", isSuc);
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putExtra("extra_cmd_group_index", index);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * A command flagged isNeedClear first discards everything still queued, but not the command in
     * flight. When idle, the first write happens inside this call. ArrayList.add always returns
     * true, so this method always returns true.
     */
    public boolean addCmd(WristCmd wristCmd) {

        if (wristCmd.isNeedClear()) {
            clearCmds();
        }

        boolean result = cmdQueue.add(wristCmd);
        sendNextIfIdle();
        return result;
    }


}
