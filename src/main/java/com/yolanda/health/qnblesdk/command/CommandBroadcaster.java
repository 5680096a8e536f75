/*
 * Turns each band command into an in-process broadcast. Every method builds an Intent with the
 * action "action_send_cmd", puts a command type number under "extra_wrist_cmd_type" and adds a
 * payload under its own key. Some overloads take the type number from the caller, while those
 * keyed on a model class fix the number inside the method. The returned boolean is
 * LocalBroadcastManager.sendBroadcast's result, true only when at least one registered receiver
 * matched the action. Each overload uses a different payload key, so a receiver has to read the
 * key that belongs to the command it was sent.
 */
package com.yolanda.health.qnblesdk.command;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.utils.OTAUpgradeCmdUtils;

/**
 * @Description: 用于与手环通信的指令广播
 */
public class CommandBroadcaster {

    /**
     * @param context
     * @param cmdType 当前的指令集
     * @return
     */
    public static boolean sendCommand(Context context, int cmdType) {
        // Carries only the type number; no payload extra is added.
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        // false means no receiver was registered for "action_send_cmd" at the time of the call.
        // The intent is then dropped, not held for a receiver registered later.
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * @param context
     * @param cmdType 当前的指令集
     * @return
     */
    public static boolean sendCommand(Context context, int cmdType, int status, int result) {
        // status and result go under their own keys beside the type. Both are int, like cmdType,
        // so swapping them at the call site still compiles.
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putExtra("extra_sport_status", status);
        intent.putExtra("extra_sport_result", result);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * @param context
     * @param cmdType 当前的指令集
     * @return
     */
    public static boolean sendCommand(Context context, int cmdType, String content) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        // Uses the bind key. sendUnbindCommand has the same parameter list, so it needs a
        // different method name and puts its string under a different key.
        intent.putExtra("extra_bind_device_user", content);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * @param context
     * @param cmdType 当前的指令集
     * @return
     */
    public static boolean sendCommand(Context context, int cmdType, WristSport wristSport) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        // putExtra resolves to its Parcelable or Serializable overload here, so WristSport must
        // implement one of them for this to compile. The same holds for every model object passed
        // in the overloads below.
        intent.putExtra("extra_send_sport_data", wristSport);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * @param context
     * @param cmdType 当前的指令集
     * @return
     */
    public static boolean sendCommand(Context context, int cmdType, WristHeartRemind wristHeartRemind) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        // A heart-remind object goes under its own key; the caller chooses the type number that
        // goes with it.
        intent.putExtra("extra_heart_rate_remind", wristHeartRemind);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * @param context
     * @param cmdType 当前的指令集
     * @return
     */
    public static boolean sendCommand(Context context, int cmdType, WristHeartModel wristHeartModel) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putExtra("extra_heart_model_with_interval", wristHeartModel);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 命令 — 状态
     *
     * @param context
     * @param cmdType
     * @param state
     * @return
     */
    public static boolean sendCommand(Context context, int cmdType, boolean state) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        // Chosen when the third argument is a boolean, e.g. sendCommand(ctx, type, true). A
        // boolean never converts to int, so this cannot be confused with the int or String
        // overloads.
        intent.putExtra("extra_cur_set_enable", state);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * ota 文件发送指令
     *
     * @param context
     * @param cmdType
     * @param binPath
     * @return
     */
    public static boolean sendOtaCommand(Context context, int cmdType, String binPath) {
        // The whole file is read into memory on the calling thread before anything is broadcast.
        // The resulting byte array then travels inside the Intent extra.
        byte[] result = OTAUpgradeCmdUtils.ReadOTAFileBinary(binPath);
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        // Whatever ReadOTAFileBinary returns is put under "extra_ota_data" unchanged; the method
        // does not check it before broadcasting.
        intent.putExtra("extra_ota_data", result);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 命令 — 时间
     *
     * @param context
     * @param mills
     * @return
     */
    public static boolean sendCommand(Context context, long mills) {
        // Overload trap: sendCommand(ctx, 1003) with an int argument binds to sendCommand(Context,
        // int) by exact match and sends no mills extra. Only a long argument, such as
        // System.currentTimeMillis(), reaches this method, and an int variable holding
        // milliseconds would also go to the int overload.
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        // The type number is fixed here rather than passed in; the same applies to every
        // model-keyed overload below.
        intent.putExtra("extra_wrist_cmd_type", 1003);
        intent.putExtra("extra_cur_set_mills", mills);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 命令 — 闹钟
     *
     * @param context
     * @param alarm
     * @return
     */
    public static boolean sendCommand(Context context, WristAlarm alarm) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        // In each overload from here down, the fixed type number and the payload key are set
        // together. Changing one without the other sends an intent whose type and payload key no
        // longer match.
        intent.putExtra("extra_wrist_cmd_type", 2005);
        intent.putExtra("extra_cur_set_alarm", alarm);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 命令 — 用户
     *
     * @param context
     * @param user
     * @return
     */
    public static boolean sendCommand(Context context, WristBleUser user) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        // The user payload goes under "extra_cur_ble_user"; a null user is still broadcast, with
        // the extra set to null.
        intent.putExtra("extra_wrist_cmd_type", 2001);
        intent.putExtra("extra_cur_ble_user", user);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 命令 — 来电
     *
     * @param context
     * @param phone
     * @return
     */
    public static boolean sendCommand(Context context, WristCallPhone phone) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", 2003);
        intent.putExtra("extra_cur_call_phone", phone);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 命令 — 单位
     *
     * @param context
     * @param unit
     * @return
     */
    public static boolean sendCommand(Context context, WristUnit unit) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", 2002);
        intent.putExtra("extra_cur_wrist_unit", unit);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 命令 — 久坐
     *
     * @param context
     * @param sedentary
     * @return
     */
    public static boolean sendCommand(Context context, WristSedentary sedentary) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", 2004);
        intent.putExtra("extra_cur_set_sedentary", sedentary);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 命令 — 目标
     *
     * @param context
     * @param goal
     * @return
     */
    public static boolean sendCommand(Context context, WristGoal goal) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", 2007);
        intent.putExtra("extra_cur_set_goal", goal);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 命令 — 消息
     *
     * @param context
     * @param msg
     * @return
     */
    public static boolean sendCommand(Context context, WristMsg msg) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", 2006);
        intent.putExtra("extra_cur_set_msg", msg);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 命令 — 清空数据
     *
     * @param context
     * @param wristClearData
     * @return
     */
    public static boolean sendCommand(Context context, WristClearData wristClearData) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        // The clear-data payload has its own key, separate from the reset and reboot paths, which
        // are sent through the cmdType-only overload.
        intent.putExtra("extra_wrist_cmd_type", 2014);
        intent.putExtra("extra_clear_set_data", wristClearData);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * 命令 — 设置分段标记
     *
     * @param context
     * @param wristSectionState
     * @return
     */
    public static boolean sendCommand(Context context, WristSectionState wristSectionState) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        // The section-state payload goes under "extra_section_set_data" with a fixed type number,
        // like the other model-keyed overloads.
        intent.putExtra("extra_wrist_cmd_type", 2016);
        intent.putExtra("extra_section_set_data", wristSectionState);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * 命令 — 解除绑定
     *
     * @param context
     * @param content
     * @return
     */
    public static boolean sendUnbindCommand(Context context, int cmdType, String content) {
        // Same shape as the bind overload but uses the key "extra_unbind_device_user", so a
        // receiver that reads only the bind key gets nothing from this intent.
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putExtra("extra_unbind_device_user", content);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
