/*
 * Decodes reply packets from a wrist band and turns each one either into Parcelable result models
 * sent as local broadcasts or into follow-up commands queued on the WristCommandSender. parseData
 * picks a branch by the first byte and then by the second. The health sync runs in steps: the
 * sender leaves a group type in its cmdQueue, and the summary reply (0x08, 0x01) reads
 * per-category day counts and today flags from the packet to build that group's command list. The
 * record packets that follow go to WristDecodeHelper, which keeps them until they are drained and
 * broadcast on the 0x08, 0x02 reply or on a sync progress callback.
 */
package com.dravanex.wrist.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.listener.WristSyncListener;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.response.BaseResponseData;
import com.dravanex.wrist.model.response.BindPhoneInfo;
import com.dravanex.wrist.model.response.NoBindInfoData;
import com.dravanex.wrist.model.response.WristBindStatusData;
import com.dravanex.wrist.model.response.WristCancelBindResult;
import com.dravanex.wrist.model.response.WristMac;
import com.dravanex.wrist.model.response.WristRealData;
import com.dravanex.wrist.model.response.WristSportData;
import com.dravanex.wrist.model.response.WristSportStatusData;
import com.dravanex.wrist.model.response.WristSupportFunctionData;
import com.dravanex.wrist.model.response.WristUnbindResult;
import com.dravanex.wrist.utils.AndroidUUIDUitls;
import com.dravanex.wrist.utils.ConvertUtils;
import com.dravanex.wrist.utils.HealthCmdUtils;
import com.dravanex.wrist.utils.OTAUpgradeCmdUtils;
import com.dravanex.wrist.utils.SyncDataManager;
import com.dravanex.wrist.utils.SyncHealthListenerUtils;
import com.dravanex.wrist.utils.WristInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets raw packets from ReceiveManager through parseData. It shares the sender's cmdQueue, the
 * inherited currentCmd and the decode helper's syncProgress with other classes, so the order in
 * which replies arrive drives the health sync.
 */
public class WristDataReceiver extends ReceiveManager implements WristSyncListener {

    /**
     * Decoder for the per-category health record packets; it holds decoded records until
     * drainHealthData hands them over for broadcast.
     */
    private WristDecodeHelper dataHandler;
    /**
     * Set after the first version reply so that the wrist state broadcast goes out once per
     * receiver instance, however many version replies follow.
     */
    private boolean stateSent = false;

    /**
     * Keeps the sender for queueing follow-up commands, then registers itself with the
     * SyncHealthListenerUtils singleton so progress callbacks reach this instance's onSyncProgress
     * methods.
     */
    public WristDataReceiver(Context context, WristCommandSender sendManager, WristDecodeHelper handler) {
        super(context, sendManager);
        this.dataHandler = handler;
        //注册数据同步的回调
        SyncHealthListenerUtils.getInstance().setSyncListener(this);
    }

    /**
     * Reads response[0] and response[1], and in many branches bytes further in, without checking
     * the length first, so every branch expects a packet long enough for the bytes it reads. A
     * first byte that matches no case is dropped silently.
     */
    @Override
    protected void parseData(byte[] response) {

        switch (response[0]) {
            case (byte) 0xE:
                // Forwarded to OTAUpgradeCmdUtils only when bytes 1 and 2 both match; any other
                // packet starting with 0xE is ignored.
                if (response[1] == (byte) 0x06 && response[2] == (byte) 0x14) {
                    OTAUpgradeCmdUtils.sendBroadCast(context, "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_START", response);
                }
                break;
            case (byte) 0x09:
                if (response[1] == (byte) 0x01) {
                    // Builds a BindPhoneInfo holding the ID this phone has stored for the bound
                    // band and the ID the band reports, so listeners can compare the two.
                    String curWristId = AndroidUUIDUitls.getBindWristId(context);
                    // Everything after the two header bytes is the reported ID, decoded with the
                    // platform default charset by new String(byte[]).
                    byte[] wristId = new byte[response.length - 2];
                    System.arraycopy(response, 2, wristId, 0, wristId.length);
                    String beforeWristId = new String(wristId);
                    QNLogUtils.log("IdoReceiveManager", "curBindId:"+curWristId+";beforeBindId:"+beforeWristId);
                    BindPhoneInfo info = new BindPhoneInfo();
                    info.setType(1010);
                    info.setCurBindId(curWristId);
                    info.setLastBindId(beforeWristId);
                    broadcastData(info, 1010);
                }
                break;
            case (byte) 0x08:
                // Each record category has a pair of second-byte values, for example 0x19 and 0x1A
                // for the walk decoder. These are checked before the numbered sub-commands below.
                if (response[1] == (byte) 0x19 || response[1] == (byte) 0x1A) {
                    dataHandler.decodeWalkData(response);
                } else if (response[1] == (byte) 0x29 || response[1] == (byte) 0x2A) {
                    dataHandler.decodeFitnessData(response);
                } else if (response[1] == (byte) 0x39 || response[1] == (byte) 0x3A) {
                    dataHandler.decodeBallData(response);
                } else if (response[1] == (byte) 0x49 || response[1] == (byte) 0x4A) {
                    dataHandler.decodeSwimData(response);
                } else {
                    byte order = response[1];
                    switch (order) {
                        case 1: {
                            // Summary packets longer than 17 bytes use the extended layout.
                            // Shorter ones only carry sport, sleep and heart day counts at bytes 4
                            // to 6, so the other counts stay 0 and every today flag stays true.
                            boolean isNewProtocol = response.length > 17;
                            int runningDay = 0;
                            int walkDay = 0;
                            // Day counts are read unsigned, so a byte of 0xFF gives 255 days
                            // rather than -1.
                            int sportDay = response[4] & 0xFF;
                            int sleepDay = response[5] & 0xFF;
                            int heartDay = response[6] & 0xFF;

                            int fitnessDay = 0;
                            int ballDay = 0;
                            int swimDay = 0;

                            boolean hasWalkDataToday = true;
                            boolean hasRunningDataToday = true;
                            boolean hasSportDataToday = true;
                            boolean hasBallDataToday = true;
                            boolean hasSwimDataToday = true;
                            boolean hasSleepDataToday = true;
                            boolean hasHeartDataToday = true;
                            if (isNewProtocol) {
                                runningDay = response[2] & 0xFF;
                                walkDay = response[3] & 0xFF;
                                fitnessDay = response[7] & 0xFF;
                                ballDay = response[8] & 0xFF;
                                swimDay = response[9] & 0xFF;
                                // Each today flag is true only when its byte is exactly 0x01; any
                                // other value, including 0x02, counts as no data today.
                                hasRunningDataToday = response[10] == 0x01;
                                hasWalkDataToday = response[11] == 0x01;
                                hasSportDataToday = response[12] == 0x01;
                                hasBallDataToday = response[13] == 0x01;
                                hasSwimDataToday = response[14] == 0x01;
                                hasSleepDataToday = response[15] == 0x01;
                                hasHeartDataToday = response[16] == 0x01;
                            }
                            QNLogUtils.logAndWrite("IdoReceiveManager", "健康数据解析--运动:"+sportDay+"天，睡眠:"+sleepDay+"天，心率:"+heartDay+"天，行走:"+runningDay+"天，跑步:"+walkDay+"天，健身:"+fitnessDay
                                    +"天，球类："+ballDay+"天，游泳:"+swimDay+"天，，是否有今日行走数据："+hasRunningDataToday+"，是否有今日跑步数据："+hasWalkDataToday+",是否有今日健身数据："+hasSportDataToday +",是否有今日球类数据："+hasBallDataToday+",是否有今日游泳数据："+ hasSwimDataToday + ",是否有今日睡眠数据："+hasSleepDataToday+",是否有今日心率数据："+hasHeartDataToday);
                            // Resets the helper's progress counter before a new batch of record
                            // commands is queued for this summary.
                            dataHandler.syncProgress = 0;
                            // The summary answers whichever group type the sender queued first.
                            // poll removes it, so each summary uses up one pending request, and an
                            // empty queue means no commands are built.
                            if (!sendManager.cmdQueue.isEmpty()) {
                                int cmdGroupType = sendManager.cmdQueue.poll();
                                List<WristCmd> cmds = new ArrayList<>();
                                switch (cmdGroupType) {
                                    case 1004:
                                        // 1004 builds today's commands, 1005 builds the history
                                        // commands, and 1006 builds both in that order.
                                        buildTodayCmds(isNewProtocol, hasSleepDataToday, hasHeartDataToday, hasWalkDataToday, hasRunningDataToday, hasSportDataToday, hasBallDataToday, hasSwimDataToday, cmds);
                                        break;
                                    case 1005:
                                        buildHistoryCmds(isNewProtocol, sportDay, sleepDay, heartDay, runningDay, walkDay, fitnessDay, ballDay, swimDay, cmds);
                                        break;
                                    case 1006:
                                        buildSyncCmds(isNewProtocol, hasSleepDataToday, hasHeartDataToday, hasWalkDataToday, hasRunningDataToday, hasSportDataToday, hasBallDataToday, hasSwimDataToday, sportDay, sleepDay, heartDay, runningDay, walkDay, fitnessDay, ballDay, swimDay, cmds);
                                        break;
                                    case 1017:
                                        // 1017 always passes true as its today flag, so on the
                                        // extended layout it still gets its command, unlike 1018
                                        // to 1024, which depend on their flags.
                                        buildTodayHealthCmd(isNewProtocol, 1017, true, cmds);
                                        break;
                                    case 1018:
                                        buildTodayHealthCmd(isNewProtocol, 1018, hasSleepDataToday, cmds);
                                        break;
                                    case 1019:
                                        buildTodayHealthCmd(isNewProtocol, 1019, hasHeartDataToday, cmds);
                                        break;
                                    case 1020:
                                        buildTodayHealthCmd(isNewProtocol, 1020, hasWalkDataToday, cmds);
                                        break;
                                    case 1021:
                                        buildTodayHealthCmd(isNewProtocol, 1021, hasRunningDataToday, cmds);
                                        break;
                                    case 1022:
                                        buildTodayHealthCmd(isNewProtocol, 1022, hasSportDataToday, cmds);
                                        break;
                                    case 1023:
                                        buildTodayHealthCmd(isNewProtocol, 1023, hasBallDataToday, cmds);
                                        break;
                                    case 1024:
                                        buildTodayHealthCmd(isNewProtocol, 1024, hasSwimDataToday, cmds);
                                        break;

                                    case 1025:
                                        // 1025 to 1032 each take the matching day count as the
                                        // repeat count. For example, 1026 with sleepDay 3 queues
                                        // three rounds of sleep history commands and then one end
                                        // command.
                                        buildHealthCmdsWithEnd(isNewProtocol, 1025, sportDay, cmds);
                                        break;
                                    case 1026:
                                        buildHealthCmdsWithEnd(isNewProtocol, 1026, sleepDay, cmds);
                                        break;
                                    case 1027:
                                        buildHealthCmdsWithEnd(isNewProtocol, 1027, heartDay, cmds);
                                        break;
                                    case 1028:
                                        buildHealthCmdsWithEnd(isNewProtocol, 1028, walkDay, cmds);
                                        break;
                                    case 1029:
                                        buildHealthCmdsWithEnd(isNewProtocol, 1029, runningDay, cmds);
                                        break;
                                    case 1030:
                                        buildHealthCmdsWithEnd(isNewProtocol, 1030, fitnessDay, cmds);
                                        break;
                                    case 1031:
                                        buildHealthCmdsWithEnd(isNewProtocol, 1031, ballDay, cmds);
                                        break;
                                    case 1032:
                                        buildHealthCmdsWithEnd(isNewProtocol, 1032, swimDay, cmds);
                                        break;
                                    default:
                                        break;
                                }
                                // The commands reach the sender in list order, so data commands
                                // always come before the end command of their group.
                                for (WristCmd cmd : cmds) {
                                    sendManager.addCmd(cmd);
                                }
                            }
                            break;
                        }
                        case 2:
                            // Sub-command 2 ends a transfer: everything the helper collected is
                            // drained and broadcast under the group type of the inherited
                            // currentCmd.
                            ArrayList datas = dataHandler.drainHealthData();
                            broadcastDataList(datas, currentCmd.getCmdGroupType());
                            QNLogUtils.logAndWrite("回调数据：" + currentCmd.getCmdGroupType() + ",datas:" + datas.toString());
                            break;
                        case 3:
                        case 5:
                            // Cases 3 to 10 come in pairs, each pair going to one decoder, for
                            // example 9 and 10 both go to decodeSleepData.
                            dataHandler.decodeRunningData(response);
                            break;
                        case 4:
                        case 6:
                            dataHandler.decodeSportData(response);
                            break;
                        case 7:
                        case 8:
                            dataHandler.decodeHeartRateData(response);
                            break;
                        case 9:
                        case 10:
                            dataHandler.decodeSleepData(response);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case (byte) 0x06: {
                // Broadcast as type 1015 only for the exact 0x03, 0x01 pair; other packets
                // starting with 0x06 are dropped.
                if (response[1] == (byte) 0x03 && response[2] == (byte) 0x01) {
                    BaseResponseData data = new BaseResponseData();
                    data.setType(1015);
                    broadcastData(data, 1015);
                }
                break;
            }
            case (byte) 0x07: {
                switch (response[1]) {
                    case 1: {
                        BaseResponseData data = new BaseResponseData();
                        data.setType(2008);
                        broadcastData(data, 2008);
                        break;
                    }
                    case 2: {
                        BaseResponseData data = new BaseResponseData();
                        // Bytes 2 and 3 are combined by ConvertUtils.convertInt. A combined value
                        // of 3840 is stored as 2012, and any other value is stored as it is. The
                        // broadcast type is 2012 in both cases.
                        int type = ConvertUtils.convertInt(response[3], response[2]);
                        data.setType(type == 3840 ? 2012 : type);
                        broadcastData(data, 2012);
                        break;
                    }
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 24:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                    case 40:
                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 56:
                    case 65:
                    case 66:
                    case 67:
                    case 68:
                    case 69:
                    case 70:
                    case 72:
                    case 81:
                    case 82:
                    case 83:
                    case 84:
                    case 85:
                    case 86:
                    case 88: {
                        //运动状态回复，类型取所属运动模式
                        WristSportStatusData res = new WristSportStatusData();
                        // The second byte is mapped to the summary code of its block by range. For
                        // example, 34 is not below 33 but is below 49, so the sport type is 39.
                        // Values 81 and above map to 87.
                        if (response[1] < 33) {
                            res.setSportType(23);
                        } else if (response[1] < 49) {
                            res.setSportType(39);
                        } else if (response[1] < 65) {
                            res.setSportType(55);
                        } else if (response[1] < 81) {
                            res.setSportType(71);
                        } else {
                            res.setSportType(87);
                        }
                        // The raw second byte is also kept as the status so listeners can tell
                        // apart states within the same block.
                        res.setSportStatus(response[1] & 0xFF);
                        // Only a zero status byte counts as success; any non-zero byte sets
                        // success to false.
                        if (response[2] == (byte) 0x00) {
                            res.setSuccess(true);
                        } else {
                            res.setSuccess(false);
                        }
                        broadcastData(res, 1016);
                        break;
                    }
                    case 23:
                    case 39:
                    case 55:
                    case 71:
                    case 87: {
                        // Handles the five block summary codes (23, 39, 55, 71, 87). The second
                        // byte becomes the sport type, and the fields are read from fixed offsets
                        // up to byte 16, so the packet needs at least 17 bytes.
                        WristSportData data = new WristSportData();
                        data.setSportType(response[1] & 0xFF);
                        // Step, calorie and distance counts each take three bytes, passed to
                        // convertInt in reverse offset order, for example bytes 4, 3, 2 for steps.
                        int step = ConvertUtils.convertInt(response[4], response[3], response[2]);
                        int calories = ConvertUtils.convertInt(response[7], response[6], response[5]);
                        int distance = ConvertUtils.convertInt(response[10], response[9], response[8]);
                        // Time parts and pace are single unsigned bytes, so each one is in the
                        // range 0 to 255.
                        int sportTimeH = response[11] & 0xFF;
                        int sportTimeM = response[12] & 0xFF;
                        int sportTimeS = response[13] & 0xFF;
                        int minKmM = response[14] & 0xFF;
                        int minKmS = response[15] & 0xFF;
                        int heartRate = response[16] & 0xFF;
                        data.setStep(step);
                        data.setCalories(calories);
                        data.setDistance(distance);
                        data.setSportTimeHours(sportTimeH);
                        data.setSportTimeMinutes(sportTimeM);
                        data.setSportTimeSeconds(sportTimeS);
                        data.setMinkmMinutes(minKmM);
                        data.setMinkmSeconds(minKmS);
                        data.setHeartRate(heartRate);
                        broadcastData(data, 2020);
                        break;
                    }
                }
                break;
            }
            case (byte) 0xF1: {
                // Needs the exact 0x01, 0x55, 0xAA header. Bytes 4 and 5 are then turned into a
                // hex string, which is handed to listeners as the response command.
                if (response[1] == (byte) 0x01 && response[2] == (byte) 0x55 && response[3] == (byte) 0xAA) {
                    NoBindInfoData data = new NoBindInfoData();
                    byte[] macs = new byte[]{response[4], response[5]};
                    String cmd = ConvertUtils.bytesToHexStr(macs);
                    data.setReseponseCmd(cmd);
                    broadcastData(data, 1013);
                }
                break;
            }
            case (byte) 0x04:
                if (response[1] == (byte) 0x02) {
                    WristUnbindResult data = new WristUnbindResult();
                    // Success is judged only by length: a reply of three bytes or fewer counts as
                    // unbind success, and anything longer counts as failure.
                    if (response.length > 3) {
                        data.setUnbindSuccess(false);
                    } else {
                        data.setUnbindSuccess(true);
                    }
                    broadcastData(data, 1009);
                } else if (response[1] == (byte) 0x04) {//取消绑定
                    WristCancelBindResult cancelData = new WristCancelBindResult();
                    // Only 0x01 in byte 2 means the cancel succeeded; any other value is reported
                    // as failure under type 1033.
                    if (response[2] == 0x01) {
                        cancelData.setCancleBindSuccess(true);
                    } else {
                        cancelData.setCancleBindSuccess(false);
                    }
                    broadcastData(cancelData, 1033);
                } else {
                    WristBindStatusData data = new WristBindStatusData();
                    if (response[1] == (byte) 0x03) {
                        // Three outcomes are mapped to 101, 103 and 102. Any other byte 2 still
                        // broadcasts a WristBindStatusData with no status set.
                        if (response[2] == (byte) 0x55) {
                            data.setBindStatus(101);
                            QNLogUtils.logAndWrite("手环被同一用户绑定");
                        } else if (response[2] == (byte) 0x66) {
                            data.setBindStatus(103);
                            QNLogUtils.logAndWrite("手环被其他用户绑定");
                        } else if (response[2] == (byte) 0xAA) {
                            data.setBindStatus(102);
                        }
                    } else if (response[1] == (byte) 0x05) {
                        if (response[2] == (byte) 0x02) {
                            data.setBindStatus(104);
                        } else if (response[2] == (byte) 0x03) {
                            data.setBindStatus(105);
                        } else {
                            // With 0x01 in byte 2, no status is broadcast; instead a follow-up
                            // command with payload 4, 6 is queued on the sender. The return skips
                            // the broadcast for that value and for any other unlisted one.
                            if (response[2] == (byte) 0x01) {
                                WristCmd cmd = new WristCmd();
                                cmd.setUuid("00000af6-0000-1000-8000-00805f9b34fb");
                                cmd.setResponse(new byte[]{4, 6});
                                cmd.setCmdGroupType(1014);
                                cmd.setCmdType(1014);
                                // This later call replaces the 1014 group type set two lines
                                // above, so the queued command carries group type 10.
                                cmd.setCmdGroupType(10);
                                cmd.setCmd(new byte[]{4, 6});
                                sendManager.addCmd(cmd);
                            }
                            return;
                        }
                    } else if (response[1] == (byte) 0x06) {
                        data.setBindStatus(100);
                    } else {
                        // Second-byte values not handled above end parsing here without any
                        // broadcast.
                        return;
                    }

                    broadcastData(data, 1008);
                }
                break;
            case (byte) 0x02:
                if (response[1] == (byte) 0xA0) {
                    WristRealData realData = new WristRealData();
                    // Every toRevInt call starts where the previous range ends (2+3=5, 5+2=7,
                    // 7+3=10, 10+2=12, 12+1=13), so the six readings lie back to back from byte 2
                    // to byte 14.
                    long curStep = ConvertUtils.toRevInt(response, 2, 3);//当前步数
                    long curCalories = ConvertUtils.toRevInt(response, 5, 2);//当前卡路里
                    long curDistance = ConvertUtils.toRevInt(response, 7, 3);//当前距离
                    long curActiveTime = ConvertUtils.toRevInt(response, 10, 2);//当前活动时间
                    long curHeart = ConvertUtils.toRevInt(response, 12, 1);//当前心率
                    long curSleep = ConvertUtils.toRevInt(response, 13, 2);//当前睡眠
                    realData.setCurStep(curStep);
                    realData.setCurCalories(curCalories);
                    realData.setCurDistance(curDistance);
                    realData.setCurActiveTime(curActiveTime);
                    realData.setCurHeart(curHeart);
                    realData.setCurSleep(curSleep);
                    broadcastData(realData, 1011);
                } else if (response[1] == (byte) 0xAA) {
                    // Single-byte flags count as supported only for an exact marker value: 0x55
                    // for bytes 2, 4 and 5, and 0x01 for byte 6. Byte 3 is not read.
                    boolean supportSportDataUpload = (response[2] == (byte) 0x55);
                    boolean supportEnableSport = response[4] == (byte) 0x55;
                    boolean supportUniqueBind = (response[5] == (byte) 0x55);
                    boolean supportNewOTA = (response[6] == (byte) 0x01);
                    // Byte 7 is a bit field, with bit 0 for running up to bit 5 for riding. For
                    // example, 0x05 sets only running and fitness.
                    boolean supportRunning = ((response[7] >> 0) & 1) == 1;
                    boolean supportWalk = ((response[7] >> 1) & 1) == 1;
                    boolean supportFitness = ((response[7] >> 2) & 1) == 1;
                    boolean supportBall = ((response[7] >> 3) & 1) == 1;
                    boolean supportSwim = ((response[7] >> 4) & 1) == 1;
                    boolean supportRide = ((response[7] >> 5) & 1) == 1;
                    WristSupportFunctionData supportData = new WristSupportFunctionData();
                    supportData.setSupportEnableSport(supportEnableSport);
                    supportData.setSupportSportDataUpload(supportSportDataUpload);
                    supportData.setSupportUniqueBind(supportUniqueBind);
                    supportData.setSupportNewOTA(supportNewOTA);
                    supportData.setSupportRunning(supportRunning);
                    supportData.setSupportWalk(supportWalk);
                    supportData.setSupportFitness(supportFitness);
                    supportData.setSupportBall(supportBall);
                    supportData.setSupportSwim(supportSwim);
                    supportData.setSupportRide(supportRide);
                    broadcastData(supportData, 2017);
                } else if (response[1] == (byte) 0x04) {
                    //更新手环mac
                    byte[] macs = new byte[response.length - 2];
                    System.arraycopy(response, 2, macs, 0, macs.length);
                    String macStr = ConvertUtils.bytesToHexStr(macs);
                    String mac = macStr.trim().replace(" ", ":");
                    QNLogUtils.log("IdoReceiveManager", "macStr:"+macStr+";mac:"+mac);
                    WristMac data = new WristMac();
                    data.setType(2008);
                    data.setMac(mac);
                    broadcastData(data, 1002);
                } else if (response[1] == (byte) 0x01) {
                    //更新版本号
                    WristInfo data = new WristInfo();
                    // Versions come from byte pairs 2–3 and 4–5. Factory ID, battery and pad ID
                    // are single unsigned bytes at 6, 7 and 8.
                    int bleVersion = ConvertUtils.convertInt(response[3], response[2]);
                    int appVersion = ConvertUtils.convertInt(response[5], response[4]);
                    int battery = response[7] & 0xFF;
                    int factoryId = response[6] & 0xFF;
                    int padId = response[8] & 0xFF;
                    data.setBleVersion(bleVersion);
                    data.setFirmwareVersion(appVersion);
                    data.setBatteryInfo(battery);
                    data.setCompanyCode(factoryId);
                    data.setCode(padId);
                    // The decoded info is stored in the WristInfoManager singleton before any
                    // broadcast, so code reading it there sees the latest version reply.
                    WristInfoManager.getInstance().setWristInfo(data);
                    //首次收到手环信息时发送一次状态通知
                    if (!stateSent) {
                        // Event type 0 with state 9 goes out on the separate wrist-state action
                        // before the info broadcast.
                        sendWristState(0, 9);
                        stateSent = true;
                    }
                    broadcastData(data, 1001);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wraps a single model in a one-element list so every result goes out in the same list form.
     */
    private <T extends Parcelable> void broadcastData(T data, int type) {
        ArrayList<T> datas = new ArrayList<T>();
        datas.add(data);
        broadcastDataList(datas, type);
    }

    /**
     * Sends on the in-process LocalBroadcastManager under action_decode_data. The receiver reads
     * the type from extra_wrist_cmd_type and the models from extra_decode_data.
     */
    private <T extends Parcelable> void broadcastDataList(ArrayList<T> datas, int type) {
        Intent intent = new Intent("action_decode_data");
        intent.putExtra("extra_wrist_cmd_type", type);
        intent.putParcelableArrayListExtra("extra_decode_data", datas);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Called from the sync helper while records arrive. It drains the records collected so far and
     * broadcasts them under the current command's group type, so listeners get partial results
     * before the transfer ends.
     */
    @Override
    public void onSyncProgress(int currentNum) {
        ArrayList datas = dataHandler.drainHealthData();
        broadcastDataList(datas, currentCmd.getCmdGroupType());
    }

    /**
     * Does the same as the one-argument version, draining and broadcasting the collected records
     * under the current group type.
     */
    @Override
    public void onSyncProgress(int currentNum, int sumNum) {
        ArrayList datas = dataHandler.drainHealthData();
        broadcastDataList(datas, currentCmd.getCmdGroupType());
    }

    /**
     * Uses its own action, action_wrist_state, but the same extra_wrist_cmd_type key as the decode
     * broadcasts, here holding the event type.
     */
    private void sendWristState(int eventType, int state) {
        Intent intent = new Intent();
        intent.setAction("action_wrist_state");
        intent.putExtra("extra_wrist_cmd_type", eventType);
        intent.putExtra("extra_wrist_state", state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Puts today's commands, with their 1004 end marker, ahead of the history commands and their
     * 1005 end marker in the same list.
     */
    private void buildSyncCmds(boolean isNewProtocol, boolean hasSleepDataToday, boolean hasHeartDataToday, boolean hasWalkDataToday, boolean hasRunningDataToday, boolean hasSportDataToday, boolean hasBallDataToday, boolean hasSwimDataToday, int sportDay, int sleepDay, int heartDay, int runningDay, int walkDay, int fitnessDay, int ballDay, int swimDay, List<WristCmd> cmds) {
        buildTodayCmds(isNewProtocol, hasSleepDataToday, hasHeartDataToday, hasWalkDataToday, hasRunningDataToday, hasSportDataToday, hasBallDataToday, hasSwimDataToday, cmds);
        buildHistoryCmds(isNewProtocol, sportDay, sleepDay, heartDay, runningDay, walkDay, fitnessDay, ballDay, swimDay, cmds);
    }

    /**
     * On the extended layout, sport (1017) is always requested, sleep and heart depend on their
     * flags, and the other five categories are added only when SyncDataManager asks for all of
     * today's data. The short layout requests sport, sleep and heart unconditionally.
     */
    private void buildTodayCmds(boolean isNewProtocol, boolean hasSleepDataToday, boolean hasHeartDataToday, boolean hasWalkDataToday, boolean hasRunningDataToday, boolean hasSportDataToday, boolean hasBallDataToday, boolean hasSwimDataToday, List<WristCmd> cmds) {
        if (isNewProtocol) {
            addRepeatHealthCmds(1, 1017, cmds, false);
            if (hasSleepDataToday) {
                addRepeatHealthCmds(1, 1018, cmds, false);
            }
            if (hasHeartDataToday) {
                addRepeatHealthCmds(1, 1019, cmds, false);
            }
            if (SyncDataManager.getInstance().isSyncTodayAllData()) {
                if (hasRunningDataToday) {
                    addRepeatHealthCmds(1, 1021, cmds, false);
                }
                if (hasWalkDataToday) {
                    addRepeatHealthCmds(1, 1020, cmds, false);
                }
                if (hasSportDataToday) {
                    addRepeatHealthCmds(1, 1022, cmds, false);
                }
                if (hasBallDataToday) {
                    addRepeatHealthCmds(1, 1023, cmds, false);
                }
                if (hasSwimDataToday) {
                    addRepeatHealthCmds(1, 1024, cmds, false);
                }
            }
        } else {
            addRepeatHealthCmds(1, 1017, cmds, false);
            addRepeatHealthCmds(1, 1018, cmds, false);
            addRepeatHealthCmds(1, 1019, cmds, false);
        }
        // One end command closes the today group, even when no data commands were added.
        cmds.add(HealthCmdUtils.buildHealthEndCmd(1004));
    }


    /**
     * Each category is requested once per stored day. On the extended layout, the last five
     * categories depend on SyncDataManager's history setting, and each day count comes straight
     * from the summary packet.
     */
    private void buildHistoryCmds(boolean isNewProtocol, int sportDay, int sleepDay, int heartDay, int runningDay, int walkDay, int fitnessDay, int ballDay, int swimDay, List<WristCmd> cmds) {
        if (isNewProtocol) {
            addRepeatHealthCmds(sportDay, 1025, cmds, true);
            addRepeatHealthCmds(sleepDay, 1026, cmds, true);
            addRepeatHealthCmds(heartDay, 1027, cmds, true);
            if (SyncDataManager.getInstance().isSyncHistoryAllData()) {
                addRepeatHealthCmds(runningDay, 1029, cmds, true);
                addRepeatHealthCmds(walkDay, 1028, cmds, true);
                addRepeatHealthCmds(fitnessDay, 1030, cmds, true);
                addRepeatHealthCmds(ballDay, 1031, cmds, true);
                addRepeatHealthCmds(swimDay, 1032, cmds, true);
            }
        } else {
            addRepeatHealthCmds(sportDay, 1025, cmds, true);
            addRepeatHealthCmds(sleepDay, 1026, cmds, true);
            addRepeatHealthCmds(heartDay, 1027, cmds, true);
        }
        cmds.add(HealthCmdUtils.buildHealthEndCmd(1005));
    }

    private void buildTodayHealthCmd(boolean isNewProtocol, int type, boolean hasTodayData, List<WristCmd> cmds) {
        QNLogUtils.logAndWrite("buildHealthTodayCmdWithType", "isNewProtocol=" + isNewProtocol+",sportType="+type+",isHasDataToday="+hasTodayData);
        // The short layout has no today flags, so it always requests the category. The extended
        // layout requests it only when the flag is set. The end command is added in both cases.
        if (!isNewProtocol || hasTodayData) {
            addRepeatHealthCmds(1, type, cmds, false);
        }
        cmds.add(HealthCmdUtils.buildHealthEndCmd(type));
    }

    private void buildHealthCmdsWithEnd(boolean isNewProtocol, int type, int repeatCount, List<WristCmd> cmds) {
        // On the short layout, only 1025 to 1027 are requested. From 1028 up, only the end marker
        // is added, and the day counts for those types are 0 there anyway.
        if (isNewProtocol || type < 1028) {
            addRepeatHealthCmds(repeatCount, type, cmds, true);
        }

        cmds.add(HealthCmdUtils.buildHealthEndCmd(type));
    }

    /**
     * Appends one round of the category's command list per repeat. A count of zero or less adds
     * nothing. Today's requests pass false and history requests pass true.
     */
    private void addRepeatHealthCmds(int repeatCount, int protocolType, List<WristCmd> cmds, boolean isHistory) {
        QNLogUtils.logAndWrite("repeatHealth","size="+repeatCount+",type="+protocolType+"，isHistory="+isHistory);
        if (repeatCount > 0) {
            for (int index = 0; index < repeatCount; index++) {
                List<WristCmd> tmpCmds;
                switch (protocolType) {
                    case 1018:
                    case 1026:
                        tmpCmds = HealthCmdUtils.buildSleepCmd(isHistory);
                        break;
                    case 1019:
                    case 1027:
                        tmpCmds = HealthCmdUtils.buildHeartCmd(isHistory);
                        break;
                    case 1020:
                    case 1028:
                        tmpCmds = HealthCmdUtils.buildRunningCmd(isHistory);
                        break;
                    case 1021:
                    case 1029:
                        tmpCmds = HealthCmdUtils.buildWalkCmd(isHistory);
                        break;
                    case 1022:
                    case 1030:
                        tmpCmds = HealthCmdUtils.buildFitnessCmd(isHistory);
                        break;
                    case 1023:
                    case 1031:
                        tmpCmds = HealthCmdUtils.buildBallCmd(isHistory);
                        break;
                    case 1024:
                    case 1032:
                        tmpCmds = HealthCmdUtils.buildSwimCmd(isHistory);
                        break;
                    default:
                        // Types with no case here, such as 1017 and 1025, fall through to the
                        // sport command builder.
                        tmpCmds = HealthCmdUtils.buildSportCmd(isHistory);
                        break;
                }
                // Each round appends the builder's full list, so three repeats of a two-command
                // builder add six commands.
                cmds.addAll(tmpCmds);
            }
        }
    }
}
