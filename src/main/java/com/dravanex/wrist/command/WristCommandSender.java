package com.dravanex.wrist.command;

import android.content.Context;

import com.dravanex.wrist.ble.WristBleManager;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.utils.AndroidUUIDUitls;
import com.dravanex.wrist.utils.OTAUpgradeCmdUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/**
 * Builds each band command and queues it on af6. The band acknowledges a command by echoing its
 * first two bytes, or answers with the frames WristDataReceiver decodes: 02 01 band info, 02 04
 * address, 02 A0 real-time data, 02 AA functions, 04 xx binding, 09 01 bound id, 06 03 hang-up,
 * 07 xx exercise, 08 01 the health summary that starts a sync. Settings are 05 and their number.
 */
public class WristCommandSender extends CmdSendManager {

    private static final String CMD = "00000af6-0000-1000-8000-00805f9b34fb";

    public WristCommandSender(Context context, WristBleManager bleManager) {
        super(context, bleManager);
    }

    /** Queues a command built elsewhere (the update's packets). */
    public void sendCmd(WristCmd cmd) {
        addCmd(cmd);
    }

    /** Band info, read once the link is ready; its first answer marks the band ready. */
    public void readFirmwareInfo() {
        send(0, new byte[]{0x02, 0x01});
    }

    public void readRssi() {
        send(1001, new byte[]{0x02, 0x01});
    }

    public void readWristState() {
        send(1002, new byte[]{0x02, 0x04});
    }

    public void setTime(long millis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        int year = time.get(Calendar.YEAR);
        int weekday = (time.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        send(1003, new byte[]{0x03, 0x01, (byte) year, (byte) (year >> 8), (byte) (time.get(Calendar.MONTH) + 1),
                (byte) time.get(Calendar.DAY_OF_MONTH), (byte) time.get(Calendar.HOUR_OF_DAY),
                (byte) time.get(Calendar.MINUTE), (byte) time.get(Calendar.SECOND), (byte) weekday});
    }

    public void syncTodayData() {
        sync(1004);
    }

    public void syncHistoryData() {
        sync(1005);
    }

    /** Today's and the stored days' data together. */
    public void switchUnit() {
        sync(1006);
    }

    /** Restarts the band; it sends no answer. */
    public void readGoal() {
        WristCmd cmd = cmd(1007, new byte[]{0x0A, 0x01});
        cmd.setNoResponse(true);
        addCmd(cmd);
    }

    public void bindDevice() {
        bindDevice(AndroidUUIDUitls.getBindWristId(context));
    }

    /** Finished by the band's 04 03, which says whether it is free; confirming follows on 04 05. */
    public void bindDevice(String userId) {
        WristCmd cmd = cmd(1008, concat(new byte[]{0x04, 0x01}, userId.getBytes(StandardCharsets.UTF_8)));
        cmd.setResponse(new byte[]{0x04, 0x03});
        addCmd(cmd);
    }

    public void unbindDevice() {
        unbindDevice(AndroidUUIDUitls.getBindWristId(context));
    }

    public void unbindDevice(String userId) {
        send(1009, concat(new byte[]{0x04, 0x02}, userId.getBytes(StandardCharsets.UTF_8)));
    }

    /** The id the band is bound to, to compare with this phone's. */
    public void readDebugInfo() {
        send(1010, new byte[]{0x09, 0x01});
    }

    /** The counts the band shows now. */
    public void readScreen() {
        send(1011, new byte[]{0x02, (byte) 0xA0});
    }

    /** Restarts the band into its update mode, where it advertises its update address. */
    public void getBindCode() {
        WristCmd cmd = cmd(1012, new byte[]{0x0E, 0x02});
        cmd.setNoResponse(true);
        addCmd(cmd);
    }

    /** Ends the call ringing on the band. */
    public void requestSportStatus() {
        send(1015, new byte[]{0x06, 0x03});
    }

    public void setSportStatus(int status, int result) {
        send(1016, new byte[]{0x07, (byte) status, (byte) result});
    }

    /** Today's data of one kind (1017 to 1024). */
    public void sendSetCmd(int cmdType) {
        sync(cmdType);
    }

    /** The stored days of one kind (1025 to 1032). */
    public void sendControlCmd(int cmdType) {
        sync(cmdType);
    }

    /** Cancels a bind waiting for the press on the band. */
    public void requestColors() {
        send(1033, new byte[]{0x04, 0x04});
    }

    public void setUser(WristBleUser user) {
        int weight = (int) Math.round(user.getWeight() * 10);
        send(2001, new byte[]{0x05, 0x01, (byte) user.getGender(), (byte) user.getHeight(), (byte) weight, (byte) (weight >> 8)});
    }

    public void setUnit(WristUnit unit) {
        send(2002, new byte[]{0x05, 0x02, (byte) unit.getWeightUnit(), (byte) unit.getLanguageUnit(), (byte) unit.getTimeUnit()});
    }

    public void setCallPhone(WristCallPhone callPhone) {
        send(2003, concat(new byte[]{0x05, 0x03}, text(callPhone.getUserName(), callPhone.getUserPhone())));
    }

    public void setSedentary(WristSedentary sedentary) {
        send(2004, new byte[]{0x05, 0x04, flag(sedentary.isEnable()), (byte) sedentary.getStartHour(), (byte) sedentary.getStartMinute(),
                (byte) sedentary.getEndHour(), (byte) sedentary.getEndMinute(), (byte) sedentary.getTimeSpace(), (byte) sedentary.getWeekFlag()});
    }

    public void setAlarm(WristAlarm alarm) {
        send(2005, new byte[]{0x05, 0x05, (byte) alarm.getNumFlag(), flag(alarm.isEnable()), (byte) alarm.getHour(),
                (byte) alarm.getMinute(), (byte) alarm.getWeekFlag()});
    }

    public void setMsg(WristMsg msg) {
        send(2006, concat(new byte[]{0x05, 0x06, (byte) msg.getMsgType()},
                text(msg.getNotificationTitle(), msg.getNotificationName(), msg.getNotificationText())));
    }

    public void setGoal(WristGoal goal) {
        int steps = goal.getSportGoal();
        send(2007, new byte[]{0x05, 0x07, (byte) steps, (byte) (steps >> 8), (byte) (steps >> 16)});
    }

    /** 2008 camera, 2009 heart-rate check, 2010 hand recognition, 2011 lost reminder, 2012 find phone. */
    public void setSwitchState(int cmdType, boolean enable) {
        send(cmdType, new byte[]{0x05, (byte) (cmdType - 2000), flag(enable)});
    }

    public void setHeartRateMax(int max) {
        send(2013, new byte[]{0x05, 0x0D, (byte) max});
    }

    public void clearData(WristClearData clear) {
        int bits = (clear.isClearAlarm() ? 1 : 0) | (clear.isClearGoal() ? 2 : 0) | (clear.isClearUnit() ? 4 : 0)
                | (clear.isClearSedentary() ? 8 : 0) | (clear.isClearLost() ? 16 : 0) | (clear.isClearHeartset() ? 32 : 0)
                | (clear.isClearHeadset() ? 64 : 0) | (clear.isClearBindSet() ? 128 : 0);
        send(2014, new byte[]{0x05, 0x0E, (byte) bits});
    }

    public void setNoDisturb(WristNoDisturb noDisturb) {
        send(2015, new byte[]{0x05, 0x0F, 0x01});
    }

    public void setSectionState(WristSectionState state) {
        int goal = state.getSportGoal();
        int weight = (int) Math.round(state.getWeight() * 10);
        send(2016, new byte[]{0x05, 0x10, flag(state.isEnableAutoHeart()), flag(state.isEnableRecognition()),
                flag(state.isEnableFind()), flag(state.isEnableLost()), (byte) goal, (byte) (goal >> 8), (byte) (goal >> 16),
                (byte) state.getWeightUnit(), (byte) state.getLanguageUnit(), (byte) state.getTimeUnit(),
                (byte) state.getGender(), (byte) state.getAge(), (byte) state.getHeight(), (byte) weight, (byte) (weight >> 8)});
    }

    /** The band's table of supported functions. */
    public void syncOxygen() {
        send(2017, new byte[]{0x02, (byte) 0xAA});
    }

    public void setHeartModel(WristHeartModel model) {
        send(2018, new byte[]{0x05, 0x12, flag(model.isAuto()), (byte) model.getHeartInterval()});
    }

    public void setHeartRemind(WristHeartRemind remind) {
        send(2019, new byte[]{0x05, 0x13, flag(remind.isEnable()), (byte) remind.getHeartRateValue()});
    }

    /** The phone's exercise data, in the layout the band answers with. */
    public void sendSport(WristSport sport) {
        send(2020, new byte[]{0x07, (byte) sport.getSportType(),
                (byte) sport.getStep(), (byte) (sport.getStep() >> 8), (byte) (sport.getStep() >> 16),
                (byte) sport.getCalories(), (byte) (sport.getCalories() >> 8), (byte) (sport.getCalories() >> 16),
                (byte) sport.getDistance(), (byte) (sport.getDistance() >> 8), (byte) (sport.getDistance() >> 16),
                (byte) sport.getSportTimeHours(), (byte) sport.getSportTimeMinutes(), (byte) sport.getSportTimeSeconds(),
                (byte) sport.getMinkmMinutes(), (byte) sport.getMinkmSeconds(), (byte) sport.getHeartRate()});
    }

    /** Tells the band an update of this many packets comes; the packets follow on ff01. */
    public void startOta() {
        int packets = OTAUpgradeCmdUtils.getInstance().getSendPacketTotalNum();
        WristCmd cmd = cmd(2021, new byte[]{0x0E, 0x01, (byte) packets, (byte) (packets >> 8)});
        cmd.setNoResponse(true);
        addCmd(cmd);
    }

    /** Starts a health sync: the band's summary answer (08 01) brings the group's requests. */
    private void sync(int groupType) {
        cmdQueue.offer(groupType);
        WristCmd cmd = cmd(groupType, new byte[]{0x08, 0x01});
        cmd.setGroupIndex(11);
        addCmd(cmd);
    }

    private void send(int type, byte[] bytes) {
        addCmd(cmd(type, bytes));
    }

    /** A single command, finished by the band's echo of its first two bytes. */
    private static WristCmd cmd(int type, byte[] bytes) {
        WristCmd cmd = new WristCmd();
        cmd.setUuid(CMD);
        cmd.setCmd(bytes);
        cmd.setResponse(new byte[]{bytes[0], bytes[1]});
        cmd.setCmdGroupType(type);
        cmd.setCmdType(type);
        cmd.setGroupIndex(10);
        return cmd;
    }

    private static byte flag(boolean on) {
        return (byte) (on ? 1 : 0);
    }

    /** The texts in UTF-8, each ended by a zero byte. */
    private static byte[] text(String... texts) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (String text : texts) {
            byte[] utf8 = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
            bytes.write(utf8, 0, utf8.length);
            bytes.write(0);
        }
        return bytes.toByteArray();
    }

    private static byte[] concat(byte[] head, byte[] tail) {
        byte[] all = new byte[head.length + tail.length];
        System.arraycopy(head, 0, all, 0, head.length);
        System.arraycopy(tail, 0, all, head.length, tail.length);
        return all;
    }
}
