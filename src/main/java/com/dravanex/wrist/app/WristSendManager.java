/*
 * Public entry point that turns each wrist-band operation into a local command broadcast through
 * WristCmdBroadcast, pairing a fixed command number with a matching payload key. No queueing or
 * BLE work happens here. Every method returns only whether the broadcast reached a receiver, not
 * whether the band accepted the command. The single instance holds the Context passed to the first
 * getInstance call.
 */
package com.dravanex.wrist.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.utils.OTAUpgradeCmdUtils;

/**
 * 发送命令API
 */
public class WristSendManager {

    /**
     * Created lazily on the first getInstance call and never replaced afterwards.
     */
    private static WristSendManager instance;

    private Context context;
    private WristSendManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is stored, and passing a different context later has no
     * effect. That stored context is used for every LocalBroadcastManager lookup.
     */
    public static WristSendManager getInstance(Context context){
        if (instance == null){
            instance = new WristSendManager(context);
        }
        return instance;
    }

    /**
     * 发送绑定命令，传入user时一并发送user
     */
    public boolean bindWrist(String user) {
        // TextUtils.isEmpty already returns true for null, so both a missing and an empty user go
        // to the bare 1008 command. Any other user string travels under "extra_bind_device_user".
        if (user == null || TextUtils.isEmpty(user)) {
            return WristCmdBroadcast.sendCmd(context, 1008);
        }
        return WristCmdBroadcast.sendCmd(context, 1008, "extra_bind_device_user", user);
    }

    /**
     * 取消绑定设备
     */
    public boolean cancelBindWrist() {
        return WristCmdBroadcast.sendCmd(context, 1033);
    }

    /**
     * 同步用户数据
     */
    public boolean syncUserInfo(@NonNull WristBleUser user) {
        // Model objects such as this user go through the Parcelable overload. Each setter below
        // pairs its command number with its own extra key.
        return WristCmdBroadcast.sendCmd(context, 2001, "extra_cur_ble_user", user);
    }

    /**
     * 设置公英制
     */
    public boolean setWristMetrics(WristUnit unit) {
        return WristCmdBroadcast.sendCmd(context, 2002, "extra_cur_wrist_unit", unit);
    }

    /**
     * 获取手环信息
     */
    public boolean getWristInfo(){
        return WristCmdBroadcast.sendCmd(context, 1001);
    }


    /**
     * 同步今天健康数据
     */
    public boolean syncTodayHealthData(@NonNull boolean sync) {
        // Passing true sends bare 1004. Passing false sends 1004 with "extra_syn_today_data_all"
        // set to false, so the two calls differ only by that extra.
        if (sync) {
            return WristCmdBroadcast.sendCmd(context, 1004);
        }
        return WristCmdBroadcast.sendCmd(context, 1004, "extra_syn_today_data_all", false);
    }

    /**
     * 同步历史健康数据
     */
    public boolean syncHistoryHealthData(@NonNull boolean sync) {
        if (sync) {
            return WristCmdBroadcast.sendCmd(context, 1005);
        }
        return WristCmdBroadcast.sendCmd(context, 1005, "extra_syn_history_data_all", false);
    }


    /**
     * 同步所有数据
     */
    public boolean syncAllHeathData(@NonNull boolean sync) {
        // The && short-circuits: if the today broadcast returns false, the history broadcast is
        // never sent and false is returned.
        return syncTodayHealthData(sync) && syncHistoryHealthData(sync);
    }


    /**
     * 来电提醒
     */
    public boolean sendCallRemind(@NonNull WristCallPhone callRemind) {
        return WristCmdBroadcast.sendCmd(context,  2003, "extra_cur_call_phone", callRemind);
    }

    /**
     * 设置消息中心
     */
    public boolean sendMessageRemind(@NonNull WristMsg msg) {
        return WristCmdBroadcast.sendCmd(context,  2006, "extra_cur_set_msg", msg);
    }

    /**
     * 设置闹钟提醒
     */
    public boolean setAlarmRemind(@NonNull WristAlarm alarm) {
        return WristCmdBroadcast.sendCmd(context,  2005, "extra_cur_set_alarm", alarm);
    }

    /**
     * 久坐提醒
     */
    public boolean setSedentaryRemind(@NonNull WristSedentary sedentary) {
        return WristCmdBroadcast.sendCmd(context,  2004, "extra_cur_set_sedentary", sedentary);
    }

    /**
     * 设置步数
     */
    public boolean setSetpGoal(@NonNull WristGoal goal) {
        return WristCmdBroadcast.sendCmd(context,  2007, "extra_cur_set_goal", goal);
    }

    /**
     * 开关拍照模式
     */
    public boolean setCameraMode(boolean isOpen) {
        // Commands 2008 to 2012 all put their flag under "extra_cur_set_enable", so only the
        // command type tells the receiver which feature the flag belongs to.
        return WristCmdBroadcast.sendCmd(context,  2008, "extra_cur_set_enable", isOpen);
    }

    /**
     * 设置手环寻找手机功能
     */
    public boolean setFindPhone(@NonNull boolean enable) {
        return WristCmdBroadcast.sendCmd(context, 2012, "extra_cur_set_enable", enable);
    }

    /**
     * 设置手部识别功能
     */
    public boolean setHandRecognizeMode(@NonNull boolean enable) {
        return WristCmdBroadcast.sendCmd(context, 2010, "extra_cur_set_enable", enable);
    }
    /**
     * 设置防丢提醒功能
     */
    public boolean setLostRemind(@NonNull boolean enable) {
        return WristCmdBroadcast.sendCmd(context, 2011, "extra_cur_set_enable", enable);
    }

    /**
     * 设置心率检测
     */
    public boolean setHeartRateCheck(@NonNull boolean enable) {
        return WristCmdBroadcast.sendCmd(context, 2009, "extra_cur_set_enable", enable);
    }

    /**
     * 设置最大心率间隔
     */
    public boolean setMaxHeartRateInterval(@NonNull int maxHeart) {
        // Sent through the int overload under "extra_cur_heart_max"; no range check is made here.
        return WristCmdBroadcast.sendCmd(context, 2013, "extra_cur_heart_max", maxHeart);
    }

    /**
     * 重置手环
     */
    public boolean resetWrist(WristClearData clearWristData) {
        return WristCmdBroadcast.sendCmd(context, 2014, "extra_clear_set_data", clearWristData);
    }


    /**
     * 发送重启命令
     */
    public boolean reboot() {
        return WristCmdBroadcast.sendCmd(context, 1007);
    }


    /**
     * 同步快捷设置
     */
    public boolean syncFastSetting(@NonNull WristSectionState section) {
        return WristCmdBroadcast.sendCmd(context,  2016, "extra_section_set_data", section);
    }

    /**
     * 设置勿扰模式
     */
    public boolean setNoDisturb(WristNoDisturb noDisturb) {
        return WristCmdBroadcast.sendCmd(context, 2015, "extra_config_disturb_data", noDisturb);
    }

    /**
     * 挂断电话
     */
    public boolean hangUp() {
        return WristCmdBroadcast.sendCmd(context, 1015);
    }

    /**
     * 运动发送状态
     */
    public boolean setExerciseStatus(int status, boolean isSuccess) {
        // The boolean is turned into a code: isSuccess true becomes 0 and false becomes 1. For
        // example, setExerciseStatus(2, false) broadcasts command 1016 with status 2 and result 1.
        return WristCmdBroadcast.sendCmd(context, 1016, "extra_sport_status", status,"extra_sport_result", isSuccess?0:1);
    }

    /**
     * 确认手环修改的运动状态
     */
    public boolean confirmBandModifyExerciseStatus(boolean isSuccess, int status) {
        // Builds exactly the same 1016 broadcast as setExerciseStatus; only the parameter order
        // differs.
        return WristCmdBroadcast.sendCmd(context, 1016, "extra_sport_status", status,"extra_sport_result", isSuccess?0:1);
    }


    /**
     * 发送校验绑定结果
     */
    public boolean checkSameBindPhone(){
        return WristCmdBroadcast.sendCmd(context, 1010);
    }

    /**
     * 打开关闭心率连续测试
     */
    public boolean setHeartRateObserverMode(WristHeartModel heartModel) {
        return WristCmdBroadcast.sendCmd(context, 2018, "extra_heart_model_with_interval", heartModel);
    }

    /**
     * 设置心率提醒
     */
    public boolean setHeartRateRemind(WristHeartRemind heartRemind) {
        return WristCmdBroadcast.sendCmd(context, 2019, "extra_heart_rate_remind", heartRemind);
    }

    /**
     * 获取手环实时数据
     */
    public boolean getRealTimeData(){
        return WristCmdBroadcast.sendCmd(context, 1011);
    }

    /**
     * OTA升级
     */
    public boolean starOTA(String ota) {
        // A null or empty path sends bare 1012. Otherwise OTAUpgradeCmdUtils reads the file at
        // that path into bytes on the calling thread, and the whole array is sent as command 2021
        // under "extra_ota_data".
        if (ota == null || TextUtils.isEmpty(ota)) {
            return WristCmdBroadcast.sendCmd(context, 1012);
        }
        byte[] otaData = OTAUpgradeCmdUtils.ReadOTAFileBinary(ota);
        return WristCmdBroadcast.sendCmd(context, 2021, "extra_ota_data", otaData);
    }

    /**
     * 发送运动信息
     */
    public boolean sendExerciseDatas(WristSport wristSport){
        return WristCmdBroadcast.sendCmd(context, 2020, "extra_send_sport_data", wristSport);
    }


}
