/*
 * Manages one wrist band over BLE as a process-wide singleton, connecting app-level local
 * broadcasts to a WristBleManager. connectWrist either connects at once or starts a scan;
 * scanReceiver matches scan results against the target MAC and then calls connectDevice.
 * onDeviceConnected builds the command sender, decoder and data receiver that commandReceiver and
 * onValueReceived rely on. The static bleState is shared by every receiver: connection broadcasts,
 * scan start and stop, and Bluetooth switching all rewrite it. Firmware upgrade runs as a loop of
 * local broadcasts that otaReceiver posts to itself. onDestroy disconnects, unregisters every
 * receiver and clears the instance, so the next getInstance builds a fresh service.
 */
package com.dravanex.wrist.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleProfileServiceManager;
import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.scanner.ScanConfig;
import com.dravanex.qnble.scanner.ScanConfigManager;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.command.WristCommandSender;
import com.dravanex.wrist.command.WristDataReceiver;
import com.dravanex.wrist.command.WristDecodeHelper;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.model.WristDevice;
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
import com.dravanex.wrist.utils.SyncDataManager;
import com.dravanex.wrist.utils.SyncHealthListenerUtils;
import com.dravanex.wrist.utils.WristBleUtils;

import java.text.NumberFormat;

/**
 * 手环服务
 */
public class WristBleService2 extends BleProfileServiceManager implements WristBleManager.WristBleCallbacks {
    private static final String TAG = "WristBleService";
    /**
     * Connection state shared by all receivers, and static so it outlives a destroyed instance.
     * Values written in this class are 0 (idle or Bluetooth off), 1 (connected), 2 (connecting), 3
     * (disconnecting), 7 (scanning) and 8 (scan stopped). connectionReceiver may also overwrite it
     * with whatever the connection broadcast carries.
     */
    private static int bleState = 0;
    /**
     * Set by getInstance and cleared at the end of onDestroy, so after a teardown the next
     * getInstance call creates and registers a new service.
     */
    private static WristBleService2 instance;

    /**
     * Created lazily in initializeManager. connectDevice and disconnectBle do nothing with it
     * while it is null.
     */
    private WristBleManager bleManager;
    /**
     * Target band whose MAC filters both scan results and connection broadcasts. Several paths
     * treat a null here as "nothing to manage" and call onDestroy.
     */
    private WristDevice wristDevice;

    /**
     * The command sender and data receiver both exist only between onDeviceConnected and
     * onDestroy. commandReceiver refuses commands with code 206 while either one is null.
     */
    private WristCommandSender commandSender;//发送手环交互命令
    private WristDataReceiver dataHandler;//手环回调处理
    /**
     * Gates action_device_appear, so scan results that arrive after stopScan are ignored.
     */
    private boolean isScanning;
    /**
     * Every delayed task runs on the main looper through this handler, which lets onDestroy cancel
     * them all with one call.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept across connections: onDeviceConnected hands the current value to a new
     * WristDecodeHelper, so a user set before a reconnect is reused.
     */
    private WristBleUser bleUser;//当前用户
    private WristDecodeHelper decodeHelper;
    /**
     * Milliseconds, written into the shared ScanConfig just before each connect attempt.
     */
    private final long connectTimeout = 20000;//连接超时时间
    /**
     * Reused for every progress broadcast. Its fraction digits are reset to 2 each time before
     * formatting.
     */
    private NumberFormat percentFormat = NumberFormat.getInstance();
    /**
     * Shared upgrade state, including the sent and total packet counters that the OTA loop and
     * progress reporting read.
     */
    private OTAUpgradeCmdUtils otaUtils;

    private WristBleService2() {
    }

    /**
     * Java runs the receiver field initializers before this body, so all five receivers already
     * exist when they are registered here. Four are registered with LocalBroadcastManager. The
     * Bluetooth adapter receiver is registered on the Context because adapter state changes are
     * system broadcasts.
     */
    private WristBleService2(Context context) {
        super(context);
        otaUtils = OTAUpgradeCmdUtils.getInstance();

        // Connection broadcasts carry a device address and a connection state; connectionReceiver
        // copies that state into bleState only for the target MAC.
        IntentFilter connectionFilter = new IntentFilter("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(connectionReceiver, connectionFilter);

        IntentFilter blueFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(bluetoothStateReceiver, blueFilter);

        IntentFilter otaFilter = new IntentFilter("ACTION_OTA_UPGRADE");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(otaReceiver, otaFilter);

        // Scan appearance, start and stop broadcasts come from the scanner service and are
        // filtered by scan id in scanReceiver.
        IntentFilter scanFilter = new IntentFilter();
        scanFilter.addAction("action_device_appear");
        scanFilter.addAction("action_start_scan");
        scanFilter.addAction("action_stop_scan");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(scanReceiver, scanFilter);

        // The app sends commands and state queries through these two actions.
        IntentFilter commandFilter = new IntentFilter();
        commandFilter.addAction("action_send_cmd");
        commandFilter.addAction("action_get_ble_state");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(commandReceiver, commandFilter);
    }

    /**
     * Lazy and unsynchronized. The context is used only when a new instance is created; later
     * calls ignore it until onDestroy clears the instance.
     */
    public static WristBleService2 getInstance(Context context) {
        if (instance == null) {
            instance = new WristBleService2(context);
        }
        return instance;
    }


    /**
     * 手环服务 交互命令处理
     */
    private BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        // Entry point for the app: a state query rebroadcasts bleState, and a command is forwarded
        // to handleCommand only while the band is connected.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                // If no target device is set, answering the query also tears the whole service
                // down.
                case "action_get_ble_state"://获取手环连接状态
                    sendBleState(bleState);
                    if (wristDevice == null) {
                        onDestroy();
                    }
                    break;
                case "action_send_cmd"://发送手环命令
                    // A missing extra yields 0. With no connection, 206 is reported under type 0;
                    // when connected, 0 matches no case in handleCommand, so nothing is sent.
                    int cmdType = intent.getIntExtra("extra_wrist_cmd_type", 0);
                    //只有在手环连接上后才能进行命令交互
                    if (bleState != 1 || commandSender == null || dataHandler == null) {
                        sendWristState(cmdType, 206);
                        QNLogUtils.logAndWrite(TAG, "发送手环交互命令，但是手环没有连接:" + bleState);
                        return;
                    }
                    QNLogUtils.log(TAG, "发送手环交互命令:" + cmdType);
                    handleCommand(intent, cmdType);
                    break;
            }
        }
    };

    /**
     * 处理手环交互命令
     *
     * @param intent  意图
     * @param cmdType 命令类型
     */
    private void handleCommand(Intent intent, int cmdType) {
        // Maps each numeric command type to one WristCommandSender call. Missing or invalid
        // parameters are reported as status 205 under the same command type, and unknown types are
        // ignored silently. The early returns act like breaks, since nothing follows the switch.
        switch (cmdType) {
            case 1001:
                commandSender.readRssi();
                break;

            case 1002:
                commandSender.readWristState();
                break;

            case 1003://设置手环时间
                long curMills = intent.getLongExtra("extra_cur_set_mills", 0);
                // 0 is the getLongExtra default, so an absent timestamp and an explicit 0 are both
                // rejected.
                if (curMills == 0) {//未传递正确的时间戳
                    sendWristState(cmdType, 205);
                    QNLogUtils.logAndWrite(TAG, "设置手环时间，但是获取传递的毫秒数错误");
                    return;
                }
                commandSender.setTime(curMills);
                break;

            case 1004://同步当天数据
                // Defaults to true when the extra is absent. The flag is stored on the shared
                // SyncDataManager before the sync request goes out.
                boolean synTodayAll = intent.getBooleanExtra("extra_syn_today_data_all", true);
                SyncDataManager.getInstance().setSyncTodayAllData(synTodayAll);
                commandSender.syncTodayData();
                break;

            case 1005://同步历史数据
                // Same pattern as the today sync: the all-data flag defaults to true and is stored
                // before the request is sent.
                boolean syncHistoryAllData = intent.getBooleanExtra("extra_syn_history_data_all", true);
                SyncDataManager.getInstance().setSyncHistoryAllData(syncHistoryAllData);
                commandSender.syncHistoryData();
                break;

            case 1006:
                commandSender.switchUnit();
                break;

            case 1007:
                commandSender.readGoal();
                break;

            case 1008://绑定手环
                String userID = intent.getStringExtra("extra_bind_device_user");
                //没传用户ID时不带ID绑定
                if (TextUtils.isEmpty(userID)) {
                    commandSender.bindDevice();
                    return;
                }

                // IDs longer than 18 characters are cut to their first 18, so a 20-character ID
                // binds with characters 0 to 17. A null or empty ID binds without one.
                if (userID.length() > 18) {//长度大于18
                    QNLogUtils.logAndWrite(TAG, "绑定手环，但是传递的用户ID长度大于18（最长只能为18）,先做截取处理，让其为18位");
                    userID = userID.substring(0, 18);
                }
                commandSender.bindDevice(userID);
                break;

            case 1009://解绑手环
                String unbindUserID = intent.getStringExtra("extra_unbind_device_user");
                if (TextUtils.isEmpty(unbindUserID)) {
                    commandSender.unbindDevice();
                    return;
                }
                // Same 18-character rule as binding: longer IDs are truncated, and null or empty
                // unbinds without an ID.
                if (unbindUserID.length() > 18) {
                    QNLogUtils.logAndWrite(TAG, "解绑手环，但是传递的用户ID参数错误，长度大于18（最长只能为18）,先做截取处理，让其为18位");
                    unbindUserID = unbindUserID.substring(0, 18);
                }
                commandSender.unbindDevice(unbindUserID);
                break;

            case 1010:
                commandSender.readDebugInfo();
                break;

            case 1011:
                commandSender.readScreen();
                break;

            case 1012:
                commandSender.getBindCode();
                break;

            case 1015:
                commandSender.requestSportStatus();
                break;

            case 1016://设置运动状态
                // -1 marks an absent status and is rejected; the result defaults to 0 and is not
                // checked.
                int sportStatus = intent.getIntExtra("extra_sport_status", -1);
                int sportResult = intent.getIntExtra("extra_sport_result", 0);
                if (sportStatus != -1) {
                    commandSender.setSportStatus(sportStatus, sportResult);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogUtils.logAndWrite(TAG, "设置运动状态时，传入的对象为空");
                }
                break;

            // These eight types go through unchanged as the argument to sendSetCmd, so the sender
            // decides what each one means.
            case 1017:
            case 1018:
            case 1019:
            case 1020:
            case 1021:
            case 1022:
            case 1023:
            case 1024:
                commandSender.sendSetCmd(cmdType);
                break;

            // These eight types go through unchanged to sendControlCmd.
            case 1025:
            case 1026:
            case 1027:
            case 1028:
            case 1029:
            case 1030:
            case 1031:
            case 1032:
                commandSender.sendControlCmd(cmdType);
                break;

            case 1033:
                commandSender.requestColors();
                break;

            case 2001://设置用户
                // The field is overwritten even when the extra is missing, so a failed 2001 clears
                // the user that a later onDeviceConnected would give the decoder.
                bleUser = intent.getParcelableExtra("extra_cur_ble_user");
                if (bleUser != null) {
                    // decodeHelper is non-null here because onDeviceConnected creates it together with
                    // dataHandler, which the receiver already checked.
                    decodeHelper.setUser(bleUser);
                    commandSender.setUser(bleUser);
                    return;
                }
                sendWristState(cmdType, 205);
                QNLogUtils.logAndWrite(TAG, "设置手环用户，但是传递的用户对象为空");
                break;

            case 2002://设置单位
                WristUnit unit = intent.getParcelableExtra("extra_cur_wrist_unit");
                if (unit != null) {
                    commandSender.setUnit(unit);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogUtils.logAndWrite(TAG, "设置手环单位，但是传递的对象为空");
                }
                break;

            case 2003://设置来电提醒
                WristCallPhone callPhone = intent.getParcelableExtra("extra_cur_call_phone");
                if (callPhone != null) {
                    commandSender.setCallPhone(callPhone);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogUtils.logAndWrite(TAG, "设置来电提醒，但是传递的对象为空");
                }
                break;

            case 2004://设置久坐提醒
                WristSedentary sedentary = intent.getParcelableExtra("extra_cur_set_sedentary");
                if (sedentary != null) {
                    commandSender.setSedentary(sedentary);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogUtils.logAndWrite(TAG, "设置久坐提醒，但是传递的对象为空");
                }
                break;

            case 2005://设置闹钟提醒
                WristAlarm alarm = intent.getParcelableExtra("extra_cur_set_alarm");
                if (alarm != null) {
                    commandSender.setAlarm(alarm);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogUtils.logAndWrite(TAG, "设置闹钟提醒，但是传递的对象为空");
                }
                break;

            case 2006://设置通知消息提醒
                WristMsg msg = intent.getParcelableExtra("extra_cur_set_msg");
                if (msg != null) {
                    commandSender.setMsg(msg);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogUtils.logAndWrite(TAG, "设置通知消息提醒，但是传递的对象为空");
                }
                break;

            case 2007://设置手环目标
                WristGoal goal = intent.getParcelableExtra("extra_cur_set_goal");
                if (goal != null) {
                    commandSender.setGoal(goal);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogUtils.logAndWrite(TAG, "设置手环目标，但是传递的对象为空");
                }
                break;

            // All five switch commands read the same boolean extra. An absent extra gives false,
            // which sends a disable.
            case 2008:
            case 2009:
            case 2010:
            case 2011:
            case 2012:
                boolean isEnable = intent.getBooleanExtra("extra_cur_set_enable", false);
                commandSender.setSwitchState(cmdType, isEnable);
                break;

            case 2013://设置心率区间
                // 0 is both the default and the rejected value, so an absent maximum reports 205.
                int max = intent.getIntExtra("extra_cur_heart_max", 0);
                if (max != 0) {
                    commandSender.setHeartRateMax(max);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogUtils.logAndWrite(TAG, "设置心率区间，但是传递的对象值错误");
                }
                break;

            case 2014://清除设置
                WristClearData clearData = intent.getParcelableExtra("extra_clear_set_data");
                if (clearData != null) {
                    commandSender.clearData(clearData);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogUtils.logAndWrite(TAG, "清除手环设置，但是传递的对象为空");
                }
                break;

            case 2015://设置勿扰模式
                WristNoDisturb noDisturb = intent.getParcelableExtra("extra_config_disturb_data");
                if (noDisturb != null) {
                    commandSender.setNoDisturb(noDisturb);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogUtils.logAndWrite(TAG, "设置手环勿扰模式时，传递的对象为空");
                }
                break;

            case 2016://设置部分设置
                WristSectionState sectionState = intent.getParcelableExtra("extra_section_set_data");
                if (sectionState != null) {
                    commandSender.setSectionState(sectionState);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogUtils.logAndWrite(TAG, "设置手环部分设置时，传递的对象为空");
                }
                break;

            case 2017:
                commandSender.syncOxygen();
                break;

            case 2018://设置心率模式和间隔
                WristHeartModel model = intent.getParcelableExtra("extra_heart_model_with_interval");
                if (model != null) {
                    commandSender.setHeartModel(model);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogUtils.logAndWrite(TAG, "设置心率模式和间隔时，传入的对象为空");
                }
                break;

            case 2019://设置心率提醒
                WristHeartRemind heartRemind = intent.getParcelableExtra("extra_heart_rate_remind");
                if (heartRemind != null) {
                    commandSender.setHeartRemind(heartRemind);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogUtils.logAndWrite(TAG, "设置心率提醒时，传入的对象为空");
                }
                break;

            case 2020://发送运动数据
                WristSport sport = intent.getParcelableExtra("extra_send_sport_data");
                if (sport == null) {
                    sendWristState(cmdType, 205);
                    QNLogUtils.logAndWrite(TAG, "发送运动数据时，传入的运动数据对象为空");
                } else {
                    commandSender.sendSport(sport);
                }
                break;
            case 2021://OTA升级
                // The byte array is stored before it is validated, so a null or empty array is
                // stored as well. Valid data starts the device-side upgrade, announces
                // ACTION_OTA_START, and 3 s later kicks off the write loop with a FW_WRITE_START
                // broadcast that carries no section data.
                byte[] otaDatas = intent.getByteArrayExtra("extra_ota_data");
                OTAUpgradeCmdUtils.getInstance().setOtaDatas(otaDatas);
                if (otaDatas != null && otaDatas.length > 0) {
                    commandSender.startOta();
                    sendOtaBroadcast("ACTION_OTA_START");
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OTAUpgradeCmdUtils.sendBroadCast(mContext, "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_START", null);
                        }
                    }, 3000);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogUtils.logAndWrite(TAG, "未传递升级所需数据");
                }
                break;
        }
    }


    /**
     * OTA升级
     */
    private BroadcastReceiver otaReceiver = new BroadcastReceiver() {
        // Drives firmware transfer as a state machine of self-posted broadcasts. WRITE_START sends
        // the first command and schedules WRITE_PROGRESS. Each WRITE_PROGRESS sends one packet and
        // reschedules itself 10 ms later, except at section boundaries and at the end, where a
        // read command is sent instead and the loop waits for another WRITE_PROGRESS broadcast
        // from elsewhere. WRITE_FINISH closes the upgrade.
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String otaType = intent.getStringExtra("EXTRA_OTA_UPGRADE_TYPE");

            switch (otaType) {
                case "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_START": {//开始发送字节流
                    byte[] section = intent.getByteArrayExtra("EXTRA_OTA_UPGRADE_DATA");
                    // Any command returned is sent, and the progress loop starts 10 ms later.
                    WristCmd cmd = otaUtils.startCheckWriteSection(section);
                    if (cmd != null) {
                        commandSender.sendCmd(cmd);

                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                OTAUpgradeCmdUtils.sendBroadCast(context, "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_PROGRESS", null);
                            }
                        }, 10);

                    } else {
                        // With no command to send and every packet counted, the upgrade moves
                        // straight to the finish step.
                        if (otaUtils.getSendPacketNum() == otaUtils.getSendPacketTotalNum()) {
                            OTAUpgradeCmdUtils.sendBroadCast(context, "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_FINISH", null);
                        }
                    }
                }
                break;

                case "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_PROGRESS": {//进行中的进度变化
                    // The progress broadcast goes out after the packet counter is advanced, so the
                    // app sees the count that includes this packet.
                    WristCmd cmd = otaUtils.writeSectionData(context);
                    sendOtaBroadcast("ACTION_OTA_PROGRESS");
                    if (cmd != null) {
                        commandSender.sendCmd(cmd);

                        //判断是否一段已经发送完毕
                        if (otaUtils.getSendPacketNum() % 205 == 0) {
                            QNLogUtils.logAndWrite(TAG, "一段发送完毕");
                            QNLogUtils.logAndWrite(TAG, "Section:" + Integer.toString(otaUtils.getSendPacketNum() / 205));
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commandSender.sendCmd(otaUtils.getReadCmd());
                                }
                            }, 10);
                        } else {
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    OTAUpgradeCmdUtils.sendBroadCast(context, "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_PROGRESS", null);
                                }
                            }, 10);
                        }
                    } else {
                        //全部发送完毕
                        if (otaUtils.getSendPacketNum() == otaUtils.getSendPacketTotalNum()) {
                            QNLogUtils.logAndWrite(TAG, "全部发送完毕");
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commandSender.sendCmd(otaUtils.getReadCmd());
                                }
                            }, 10);
                        }
                    }
                }
                break;
                case "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_FINISH":
                    // Sends the closing upgrade command, then tells the app the upgrade is
                    // complete.
                    commandSender.sendCmd(otaUtils.finishOTA());
                    sendOtaBroadcast("ACTION_OTA_COMPLETE");
                    break;
            }
        }
    };

    /**
     * 发送OTA广播，进度广播附带进度值
     *
     * @param actionName 广播action
     */
    private void sendOtaBroadcast(String actionName) {
        // Progress is sent / total × 100. For example, 1 of 3 packets gives the string "33.33%"
        // (two fraction digits, separator per locale) and the integer 33, because the cast
        // truncates. Delivery is synchronous, so receivers run before this method returns.
        Intent intent = new Intent(actionName);
        if (actionName.equals("ACTION_OTA_PROGRESS")) {
            percentFormat.setMaximumFractionDigits(2);
            String value = percentFormat.format((float) otaUtils.getSendPacketNum() / (float) otaUtils.getSendPacketTotalNum() * 100) + "%";
            int progressInt = (int) ((float) otaUtils.getSendPacketNum() / (float) otaUtils.getSendPacketTotalNum() * 100);
            intent.putExtra("EXTRA_OTA_PROGRESS_STRING", value);
            intent.putExtra("EXTRA_OTA_PROGRESS_INT", progressInt);
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcastSync(intent);
    }


    /**
     * 手机当前手机扫描的设备
     */
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        // Turns scan broadcasts into a connection attempt or into scan-state updates for this
        // service's scan id.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();

            switch (action) {
                case "action_device_appear"://扫描到设备
                    // Results that arrive after the scan has stopped or timed out are dropped.
                    if (!isScanning) {
                        return;
                    }
                    ScanResult mResult = intent.getParcelableExtra("extra_device_appear");
                    if (mResult == null) {
                        return;
                    }
                    // The advertised local name must equal this literal exactly and
                    // case-sensitively, or the result is skipped.
                    if (!"QN-Band".equals(mResult.getLocalName())) {
                        QNLogUtils.logAndWrite(TAG, "扫描到的设备不是公司手环:" + mResult.getLocalName());
                        return;
                    }
                    String mac = mResult.getMac();
                    if (!TextUtils.isEmpty(mac)) {
                        QNLogUtils.log(TAG, mResult.getMac() + "---" + mResult.getDevice().getName());
                        // With no target device there is nothing to compare against.
                        if (wristDevice == null) {
                            return;
                        }
                        QNLogUtils.logAndWrite(TAG, "手环服务扫描到的设备:" + mResult.getDevice().getName() + "----" + mac);
                        // MACs compare case-insensitively. The device's OTA address only reports
                        // state 10 under command type 0 and does not connect.
                        // Only the band itself cancels the 10 s timeout.
                        if (mac.equalsIgnoreCase(wristDevice.getMac())) {
                            mainHandler.removeCallbacks(scanTimeoutTask);
                            connectDevice();//开始连接
                        } else if (mac.equalsIgnoreCase(WristBleUtils.getOTAMac(wristDevice.getMac()))) {//OTA升级
                            sendWristState(0, 10);
                        }
                    } else {
                        QNLogUtils.logAndWrite(TAG, "扫描到的设备没有mac地址:" + mResult.getDevice().getName());
                    }
                    break;

                case "action_start_scan"://开始扫描
                    // Other scanner clients share these actions, so only broadcasts carrying this
                    // service's scan id change isScanning and bleState.
                    if (!intent.getStringExtra("extra_scan_id").equals("wristble_scan_id")) {
                        return;
                    }
                    isScanning = true;
                    bleState = 7;
                    sendBleState(7);
                    break;
                case "action_stop_scan"://停止扫描
                    if (!intent.getStringExtra("extra_scan_id").equals("wristble_scan_id")) {
                        return;
                    }
                    isScanning = false;
                    bleState = 8;
                    sendBleState(8);
                    break;
            }
        }
    };

    /**
     * 蓝牙连接状态广播
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        // Copies the connection state into bleState for the target MAC only. It does not
        // rebroadcast the state to the app.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "com.dravanex.ble.BROADCAST_CONNECTION_STATE":
                    String deviceAddress = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                    QNLogUtils.log(TAG, "mStateReceiver--mWristDev：" + deviceAddress);
                    if (wristDevice == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(deviceAddress) && deviceAddress.equalsIgnoreCase(wristDevice.getMac())) {
                        QNLogUtils.log(TAG, "mStateReceiver--before：" + bleState);
                        // Defaults to 0 (idle) when the broadcast carries no state.
                        bleState = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
                        QNLogUtils.log(TAG, "mStateReceiver--after：" + bleState);
                    }
                    break;
            }
        }
    };

    /**
     * 监听蓝牙开关状态
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        // Bluetooth turning off tears the service down, while fully off only resets the state.
        // Turning on changes nothing, so reconnecting needs a new connectWrist call.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED://蓝牙开关状态
                    int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (newState) {
                        case BluetoothAdapter.STATE_OFF:
                            bleState = 0;
                            break;

                        case BluetoothAdapter.STATE_ON:
                            break;

                        case BluetoothAdapter.STATE_TURNING_OFF:
                            bleState = 0;
                            onDestroy();
                            break;

                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * 向应用层发送当前手环状态
     *
     * @param cmdType     该手环命令类型
     * @param wristCodeOk 该手环命令的状态码
     */
    private void sendWristState(int cmdType, int wristCodeOk) {
        // Sends a status code for a command type. Codes used in this class are 10 (OTA address
        // seen), 200 (Bluetooth off), 201 (no adapter), 202 (scan timeout), 205 (bad parameter)
        // and 206 (not connected). The band's address is included only when a target is set.
        // Delivery is asynchronous, unlike sendBleState.
        Intent intent = new Intent();
        intent.setAction("action_wrist_state");
        if (wristDevice != null) {
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", wristDevice.getMac());
        }
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putExtra("extra_wrist_state", wristCodeOk);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }


    /**
     * 记录并广播当前蓝牙状态
     *
     * @param state 蓝牙状态
     */
    private void sendBleState(int state) {
        // Broadcasting also records the state, so every caller here updates bleState as a side
        // effect. Receivers run synchronously before this method returns.
        bleState = state;
        Intent intent = new Intent("action_ble_state");
        intent.putExtra("extra_ble_state", state);
        if (wristDevice != null) {
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", wristDevice.getMac());
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcastSync(intent);
    }

    /**
     * 延迟开始扫描
     */
    private void startScan() {
        // Scanning starts after a 200 ms delay. The 10 s timeout is armed only once scanning has
        // actually begun.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isScanning = true;
                BleScanService.startScan(mContext, "wristble_scan_id");
                mainHandler.postDelayed(scanTimeoutTask, 1000 * 10);
                QNLogUtils.logAndWrite(TAG, "开始扫描设备");
            }
        }, 200);
    }

    /**
     * 停止扫描
     */
    private void stopScan() {
        // Clears the flag first so results still in flight are ignored by scanReceiver.
        isScanning = false;
        BleScanService.stopScan(mContext, "wristble_scan_id");
    }


    /**
     * 扫面超时的任务
     */
    private Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Reports 202 under command type 0 when the band was not seen within 10 s.
            QNLogUtils.logAndWrite(TAG, "没有扫描到设备");
            stopScan();
            sendWristState(0, 202);
        }
    };

    /**
     * 直接通过mac去连接手环
     */
    private void connectDevice() {
        // Expects wristDevice to be set; both callers check it first. A missing adapter reports
        // 201 and a disabled adapter reports 200, each under command type 0.
        BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(mContext);
        if (adapter == null) {
            QNLogUtils.logAndWrite(TAG, "doConnect--adapter为null");
            sendWristState(0, 201);
            return;
        }

        if (adapter.isEnabled()) {//判断蓝牙是否打开
            BluetoothDevice device = adapter.getRemoteDevice(wristDevice.getMac());

            // An existing bond is removed before connecting, and the result is only logged; the
            // connection proceeds either way.
            if (device.getBondState() != BluetoothDevice.BOND_NONE) {
                //尝试解除绑定这个蓝牙
                QNLogUtils.logAndWrite(TAG, "开始连接设备时，设备是绑定状态:" + removeBond(device));
            }
            // The 20 s connect timeout goes into the shared ScanConfigManager before connect, so
            // it applies to this attempt.
            ScanConfig config = ScanConfig.builder().connectOutTime(connectTimeout).build();
            ScanConfigManager.getInstance().setConfig(config);

            if (bleManager != null) {
                // Without a manager nothing happens here: no scan stop, no connect and no state
                // broadcast.
                stopScan(); //要在连接前
                bleManager.connect(device);
                sendBleState(2);//连接中
                QNLogUtils.logAndWrite(TAG, "开始连接设备:" + device.getAddress());
            }
        } else {
            QNLogUtils.logAndWrite(TAG, "doConnect--ble not open");
            sendWristState(0, 200);
        }
    }

    /**
     * 断开手环连接
     */
    private boolean disconnectBle() {
        // State 3 is broadcast even when there is no manager. The return value is false when no
        // manager exists or when disconnect reports failure.
        sendBleState(3);
        return bleManager != null && bleManager.disconnect();
    }

    public void disconnectWrist() {
        // If the disconnect cannot start, the service is torn down at once. Otherwise teardown
        // waits for onDeviceDisconnected, which calls onDestroy.
        boolean disconnect = disconnectBle();//断开
        wristDevice = null;//清除手环数据
        if (!disconnect) {
            onDestroy();
        }
    }

    @Override
    public void onValueReceived(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return;
        }
        byte[] data = characteristic.getValue();
        if (data == null || data.length == 0) {
            return;
        }
        QNLogUtils.logAndWrite(TAG, "收到手环数据:" + QNLogUtils.byte2hex(data));
        dataHandler.onDataReceived(data);
    }

    /**
     * A null MAC returns before super.onStart. Every other path, including rejection while busy
     * and the null-device path that has already run onDestroy, ends in super.onStart with the
     * address currently held.
     */
    public void connectWrist(WristDevice wrist, boolean isDirectConnect) {
        //如果手环在扫描或者连接时，无法进行连接操作
        if (bleState == 2 || bleState == 1 || bleState == 7) {
            // Rejected while the state is 1, 2 or 7; the device being connected stays tracked.
            QNLogUtils.logAndWrite(TAG, "连接手环，但是手环正在连接:" + bleState);
        } else {
            // The new target replaces the old one before validation, so a null argument also
            // clears any previous target.
            wristDevice = wrist;
            if (wristDevice != null) {//验证连接设备是否为null
                mDeviceAddress = wristDevice.getMac();
                if (mDeviceAddress == null) {
                    QNLogUtils.logAndWrite(TAG, "连接手环，手环地址错误:" + mDeviceAddress);
                    return;
                }
                //通过广播扫描获取对应的ScanResult，从而获取device
                if (isDirectConnect) {
                    connectDevice();
                } else {
                    startScan();
                }
            } else {
                sendWristState(0, 205);
                QNLogUtils.logAndWrite(TAG, "连接手环，传递的连接手环对象为空");
                onDestroy();
            }
        }
        super.onStart(mDeviceAddress);
    }

    /**
     * Rebroadcasts the current state and tears down when no target is set. In that case onDestroy
     * resets the field, so the value returned is 0.
     */
    public int getBleState() {
        QNLogUtils.log(TAG, "curWristBleState" + bleState);
        sendBleState(bleState);
        if (wristDevice == null) {
            onDestroy();
        }
        return bleState;
    }


    @Override
    protected BleManager initializeManager() {
        // The manager is created once and reused across later initializations.
        if (bleManager == null) {
            bleManager = new WristBleManager(mContext);
        }
        return bleManager;
    }

    @Override
    public void onDestroy() {
        // Teardown order: announce action_ondestroy, disconnect (broadcasting 3), stop scanning,
        // cancel pending tasks, broadcast 0, then unregister the receivers. Any exception from
        // unregistering is printed and teardown continues with the field resets.
        QNLogUtils.log(TAG, "手环服务结束");
        Intent intent = new Intent("action_ondestroy");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

        disconnectBle();//断开连接
        stopScan();//停止扫描设备
        // Pending scan timeouts and update steps end with the service.
        mainHandler.removeCallbacksAndMessages(null);
        sendBleState(0);// 蓝牙服务闲置 状态
        bleState = 0;
        try {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(scanReceiver);
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(connectionReceiver);
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(commandReceiver);
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(otaReceiver);
            mContext.unregisterReceiver(bluetoothStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        wristDevice = null;
        commandSender = null;
        decodeHelper = null;
        dataHandler = null;
        // Removes the sync listener so the shared utility holds no callback past teardown.
        SyncHealthListenerUtils.getInstance().setSyncListener(null);
        super.onDestroy();

        // Cleared last so the next getInstance creates a fresh instance. The static bleState keeps
        // its 0.
        instance = null;
    }

    @Override
    public void onDeviceConnected() {
        // State 1 is broadcast before the helper objects exist. commandReceiver also checks that
        // those objects are set, so commands are not handled until they are.
        super.onDeviceConnected();
        sendBleState(1);
        commandSender = new WristCommandSender(mContext, bleManager);
        // The decoder receives whatever user was last stored, which may be null when no 2001
        // command has been sent.
        decodeHelper = new WristDecodeHelper(bleUser);
        dataHandler = new WristDataReceiver(mContext, commandSender, decodeHelper);

    }

    @Override
    public void onDeviceDisconnected() {
        super.onDeviceDisconnected();
        // Any disconnect, expected or not, ends the whole service, and reconnecting requires
        // getInstance and connectWrist again.
        onDestroy();
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        // Firmware info and RSSI are read first once the device is ready, using the sender built
        // in onDeviceConnected.
        commandSender.readFirmwareInfo();
        commandSender.readRssi();
    }

    @Override
    public void onError(String errorMessage, int errorCode) {
        // Errors are passed to the base class only; no state is changed here.
        super.onError(errorMessage, errorCode);
    }

}
