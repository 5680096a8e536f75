/*
 * Handles each packet the band sends back. It logs the packet, lets the subclass parse it, then
 * decides whether the packet completes the command in flight. If it does, it cancels that
 * command's timers and tells the send manager to move to the next queued command. The command
 * being answered is copied from the send manager on each packet. The send manager's handler and
 * runnables are driven directly from here, so both classes share that timeout state.
 */
package com.dravanex.wrist.command;

import android.content.Context;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.utils.ConvertUtils;

/**
 * 手环命令接收类
 */
public abstract class ReceiveManager {

    protected Context context;
    /**
     * Refreshed from the send manager only when the send manager's command is non-null. A packet
     * arriving after the queue has drained is therefore still matched against the last command
     * sent.
     */
    protected WristCmd currentCmd;

    protected CmdSendManager sendManager;

    public ReceiveManager(Context context, CmdSendManager sendManager) {
        this.context = context;
        this.sendManager = sendManager;
    }

    /**
     * 接收数据
     *
     * @param data 手环回复的数据
     */
    public void onDataReceived(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }

        if (sendManager.currentCmd != null) {
            currentCmd = sendManager.currentCmd;
        }
        QNLogUtils.logAndWrite("IReceiveManager", "接收的手环数据：" + ConvertUtils.bytesToHexStr(data));


        // No command has been seen yet, so there is nothing to check the packet against.
        if (currentCmd == null) {
            QNLogUtils.error("IReceiveManager", "收到回复，且当前命令为null");
            return;
        }

        // For the health-sync group types, a packet that arrives while the command's group index
        // is 13 cancels the send manager's group timeout.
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
            if (currentCmd.getGroupIndex() == 13) {
                sendManager.handler.removeCallbacks(sendManager.longTimeOutRunnable);
            }
        }
        //这里在收到数据时，命令类做处理
        parseData(data);

        // parseData has already run at this point, so every non-empty packet is parsed, even one
        // that the check below then ignores as not matching.
        String hexStr = ConvertUtils.bytesToHexStr(data);
        String response = ConvertUtils.bytesToHexStr(currentCmd.getResponse());
        String lastResponse = ConvertUtils.bytesToHexStr(currentCmd.getLastResponse());
        // When no last response is set and a reply is expected, the packet counts only if its hex
        // string contains the hex of getResponse. Otherwise it is dropped and the 5 s timeout
        // keeps running. The match is a substring test, so the expected bytes may sit anywhere in
        // the packet.
        if (TextUtils.isEmpty(lastResponse) && !currentCmd.isNoResponse()) { //判断是否有发送多条命令，且只验证第一条命令的回复
            QNLogUtils.log("IReceiveManager", "收到回复，且当前命令需要回复,校验方式为第一条命令");
            if (!hexStr.contains(response)) {
                return;
            }
        } else if (hexStr.contains(lastResponse)) { //是否是最后一条
            QNLogUtils.log("IReceiveManager", "收到回复，且当前命令需要回复,校验方式为最后一条命令");
        } else {
            // Intermediate packet: the timeout starts again but the queue is not advanced, so only
            // a packet containing the last response moves on.
            sendManager.handler.removeCallbacks(sendManager.timeOutRunnable);
            sendManager.handler.postDelayed(sendManager.timeOutRunnable, 5 * 1000);
            QNLogUtils.log("IReceiveManager", "收到回复，且当前命令不需要回复或为手环回复的多条命令中的一条");
            return;
        }
        // Cancel the pending timeout and the no-reply step before advancing so neither can fire
        // against the next command.
        sendManager.handler.removeCallbacks(sendManager.timeOutRunnable);
        sendManager.handler.removeCallbacks(sendManager.noResponseRunnable);
        sendManager.sendNextCmd();

    }

    /**
     * Called for each non-empty packet once currentCmd is set, before the reply check.
     * Implementations can read currentCmd to know which command the packet answers.
     */
    protected abstract void parseData(byte[] data);

}
