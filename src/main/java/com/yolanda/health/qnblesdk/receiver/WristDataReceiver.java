/*
 * Turns wristband broadcasts into calls on the listeners and one-shot callbacks held by the
 * CallbackHub singleton. Three actions are handled: a wrist-state broadcast that can mark the band
 * ready, decoded command data whose integer type selects a switch branch, and connection-state
 * broadcasts matched against the current device's MAC. Most data branches read a parcelable list
 * from the "extra_decode_data" extra, convert entries through WristDataTransform, answer the
 * pending callback with CheckStatus.OK, and then set that callback to null in the hub. The device
 * field, set only through setDevice, decides which decoded types are processed and is handed to
 * band event listener calls. Band state changes are also written into the BleStateManager
 * singleton as small integers.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.response.BaseResponseData;
import com.dravanex.wrist.model.response.BindPhoneInfo;
import com.dravanex.wrist.model.response.NoBindInfoData;
import com.dravanex.wrist.model.response.WristBindStatusData;
import com.dravanex.wrist.model.response.WristCancelBindResult;
import com.dravanex.wrist.model.response.WristHealthData;
import com.dravanex.wrist.model.response.WristRealData;
import com.dravanex.wrist.model.response.WristSportData;
import com.dravanex.wrist.model.response.WristSportStatusData;
import com.dravanex.wrist.model.response.WristUnbindResult;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNExercise;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNHeartRate;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.command.CallbackHub;
import com.yolanda.health.qnblesdk.command.WristDataTransform;
import com.yolanda.health.qnblesdk.constant.QNBandStatus;
import com.yolanda.health.qnblesdk.constant.QNBandExerciseType;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.state.BleStateManager;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no callbacks of its own: every answer is looked up in CallbackHub at the moment a
 * broadcast arrives, so whatever was registered there most recently is what gets answered.
 */
public class WristDataReceiver extends BroadcastReceiver {

    /**
     * The band this receiver reports on. While it is null, only a fixed set of decoded types is
     * processed and every connection-state broadcast is ignored, because each connection case
     * compares against this device's MAC.
     */
    private QNBleDevice device;

    /**
     * Plain replacement with no checks; passing null puts the receiver back into the restricted
     * no-device mode described on the field.
     */
    public void setDevice(QNBleDevice device) {
        this.device = device;
    }

    /**
     * Dispatches on the action string; an action matching none of the three handled strings passes
     * through every branch and does nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is dropped silently, before any logging.
        if (intent == null) {
            return;
        }

        // Both a null and an empty action count as empty for TextUtils.isEmpty, so either one is
        // logged as an error and dropped.
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            QNLogUtils.error("WristDataReceiver", "获取的action为空");
            return;
        }

        // For the wrist-state action, a missing extra reads as 0, which the next check treats like
        // any other state that is not 9.
        if (action.equals("action_wrist_state")) {
            int state = intent.getIntExtra("extra_wrist_state",
                    0);
            // Only the value 9 is acted on; every other value, including the default 0, returns
            // without touching the listener or BleStateManager.
            if (state != 9) {
                return;
            }

            // The listener and the device must both be present; if either is missing, neither the
            // ready notification nor the state update happens, so BleStateManager keeps its
            // previous value.
            QNBandEventListener bandEventListener = CallbackHub.getInstance().getBandEventListener();
            if (bandEventListener != null) {
                if (device != null) {
                    bandEventListener.onBandStateChange(device, QNBandStatus.STATE_READY);
                    // The value 4 is written only together with STATE_READY; the connection-state
                    // branch below writes 1, 2, 3 and 0 alongside the other QNBandStatus values.
                    BleStateManager.getInstance().setState(4);
                }
            }

        } else if (action.equals("action_decode_data")) {

            // The command type chooses the switch branch below; a missing extra reads as 0.
            int type = intent.getIntExtra("extra_wrist_cmd_type",
                    0);
            QNLogUtils.log("WristDataReceiver", "获取手环信息：" + type);
            // Type 0 is logged first and then dropped, so a broadcast without a type still leaves
            // a log line.
            if (type == 0) {
                return;
            }
            // 未连接设备时只处理这些类型
            if (device == null &&
                    type != 1004 &&
                    type != 1005 &&
                    type != 1017 &&
                    type != 1018 &&
                    type != 1019 &&
                    type != 1021 &&
                    type != 1020 &&
                    type != 1022 &&
                    type != 1023 &&
                    type != 1024 &&
                    type != 1025 &&
                    type != 1026 &&
                    type != 1027 &&
                    type != 1029 &&
                    type != 1028 &&
                    type != 1030 &&
                    type != 1031 &&
                    type != 1032) {
                // Reached only when device is null and the type is not 1004, 1005 or one of 1017
                // to 1032. Types such as 1001, 1008, 1009, 1010, 1011, 1013, 1015, 1016, 1033,
                // 2008, 2012 and 2020 therefore need a device. For example, a type 1001 broadcast
                // with no device logs here and returns, so any pending band-info callback stays
                // registered. Types 1004 and 1005 pass this gate but have no case below, so they
                // end up doing nothing.
                QNLogUtils.error("WristDataReceiver", "获取数据时已经断开连接");
                return;
            }

            // Each case answers at most the callback or listener tied to its type; a type without
            // a case leaves the switch with no effect.
            switch (type) {
                case 1013: { // 设备未绑定，通知等待中的回调
                    // For type 1013 only the first element is read, and only to check that it is
                    // non-null; none of its fields are used.
                    List<NoBindInfoData> list = intent.getParcelableArrayListExtra("extra_decode_data");
                    // An empty list ends handling, so no pending callback gets the unbound-device
                    // error.
                    if (list.isEmpty()) {
                        return;
                    }
                    NoBindInfoData baseResponseData = list.get(0);
                    if (baseResponseData == null) {
                        return;
                    }
                    // Every callback is read from the hub before any is answered, so the checks
                    // below all see the hub as it was at this moment.
                    QNResultCallback cmdResultCallback = CallbackHub.getInstance().getCmdResultCallback();
                    QNResultCallback timeResultCallback = CallbackHub.getInstance().getTimeResultCallback();
                    QNResultCallback alarmResultCallback = CallbackHub.getInstance().getAlarmResultCallback();
                    QNResultCallback goalResultCallback = CallbackHub.getInstance().getGoalResultCallback();
                    QNResultCallback userResultCallback = CallbackHub.getInstance().getUserResultCallback();
                    QNResultCallback sedentaryResultCallback = CallbackHub.getInstance().getSedentaryResultCallback();
                    QNResultCallback heartModelResultCallback = CallbackHub.getInstance().getHeartModelResultCallback();
                    QNResultCallback findPhoneResultCallback = CallbackHub.getInstance().getFindPhoneResultCallback();
                    QNResultCallback cameraResultCallback = CallbackHub.getInstance().getCameraResultCallback();

                    QNResultCallback handRecognizeResultCallback = CallbackHub.getInstance().getHandRecognizeResultCallback();
                    QNResultCallback sectionResultCallback = CallbackHub.getInstance().getSectionResultCallback();
                    QNResultCallback callPhoneResultCallback = CallbackHub.getInstance().getCallPhoneResultCallback();
                    QNResultCallback msgResultCallback = CallbackHub.getInstance().getMsgResultCallback();
                    QNResultCallback resetResultCallback = CallbackHub.getInstance().getResetResultCallback();
                    QNResultCallback rebootResultCallback = CallbackHub.getInstance().getRebootResultCallback();
                    QNResultCallback confirmExerciseResultCallback = CallbackHub.getInstance().getConfirmExerciseResultCallback();
                    QNResultCallback exerciseStatusResultCallback = CallbackHub.getInstance().getExerciseStatusResultCallback();
                    QNResultCallback heartRemindResultCallback = CallbackHub.getInstance().getHeartRemindResultCallback();

                    QNObjCallback<Integer> integerCallback = CallbackHub.getInstance().getIntegerCallback();
                    QNObjCallback<Boolean> isConnectedCallback = CallbackHub.getInstance().getIsConnectedCallback();
                    QNObjCallback<QNBandInfo> bandInfoCallback = CallbackHub.getInstance().getBandInfoCallback();
                    QNObjCallback<QNRealTimeData> realTimeDataCallback = CallbackHub.getInstance().getRealTimeDataCallback();
                    QNObjCallback<QNExerciseData> exerciseDataCallback = CallbackHub.getInstance().getExerciseDataCallback();
                    QNObjCallback<QNExercise> runningCallback = CallbackHub.getInstance().getRunningCallback();
                    QNObjCallback<QNExercise> walkCallback = CallbackHub.getInstance().getWalkCallback();

                    QNObjCallback<QNExercise> fitnessCallback = CallbackHub.getInstance().getFitnessCallback();
                    QNObjCallback<QNExercise> ballCallback = CallbackHub.getInstance().getBallCallback();
                    QNObjCallback<QNExercise> swimCallback = CallbackHub.getInstance().getSwimCallback();
                    QNObjCallback<QNSport> sportCallback = CallbackHub.getInstance().getSportCallback();
                    QNObjCallback<QNHeartRate> heartRateCallback = CallbackHub.getInstance().getHeartRateCallback();
                    QNObjCallback<QNSleep> sleepCallback = CallbackHub.getInstance().getSleepCallback();
                    QNObjCallback<List<QNExercise>> runningListCallback = CallbackHub.getInstance().getRunningListCallback();

                    QNObjCallback<List<QNExercise>> walkListCallback = CallbackHub.getInstance().getWalkListCallback();
                    QNObjCallback<List<QNExercise>> fitnessListCallback = CallbackHub.getInstance().getFitnessListCallback();
                    QNObjCallback<List<QNExercise>> ballListCallback = CallbackHub.getInstance().getBallListCallback();
                    QNObjCallback<List<QNExercise>> swimListCallback = CallbackHub.getInstance().getSwimListCallback();
                    QNObjCallback<List<QNSport>> sportListCallback = CallbackHub.getInstance().getSportListCallback();
                    QNObjCallback<List<QNHeartRate>> heartRateListCallback = CallbackHub.getInstance().getHeartRateListCallback();
                    QNObjCallback<List<QNSleep>> sleepListCallback = CallbackHub.getInstance().getSleepListCallback();

                    // The else-if chain answers only the first non-null callback, in this fixed
                    // order: cmd, integer, connected, band info, real-time, exercise data, the
                    // five single-exercise callbacks, sport, heart rate, sleep, the list
                    // callbacks, and then the remaining result callbacks. The order of the getter
                    // calls above differs from this order: time, alarm and the other result
                    // callbacks are read early but checked last. For example, if the band-info and
                    // sleep callbacks are both pending, only band info gets
                    // ERROR_BLE_UNBIND_DEVICE and is cleared; sleep waits for another 1013
                    // broadcast.
                    if (cmdResultCallback != null) {
                        // Result callbacks receive only the error code and message; the object
                        // callbacks further down also take a value, passed as 0, false or null.
                        cmdResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setCmdResultCallback(null);
                    } else if (integerCallback != null) {
                        // The integer callback receives 0 as its value together with the unbind
                        // error code.
                        integerCallback.onResult(0, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setIntegerCallback(null);
                    } else if (isConnectedCallback != null) {
                        // The connected callback receives false, so a caller that reads only the
                        // boolean sees the same value a failed unbind or bind check would give.
                        isConnectedCallback.onResult(false, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setIsConnectedCallback(null);
                    } else if (bandInfoCallback != null) {
                        // From here through the list callbacks, each object callback receives null
                        // as its value together with the error code and message.
                        bandInfoCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setBandInfoCallback(null);
                    } else if (realTimeDataCallback != null) {
                        realTimeDataCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setRealTimeDataCallback(null);
                    } else if (exerciseDataCallback != null) {
                        exerciseDataCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setExerciseDataCallback(null);
                    } else if (runningCallback != null) {
                        runningCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setRunningCallback(null);
                    } else if (walkCallback != null) {
                        walkCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setWalkCallback(null);
                    } else if (fitnessCallback != null) {
                        fitnessCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setFitnessCallback(null);
                    } else if (ballCallback != null) {
                        ballCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setBallCallback(null);
                    } else if (swimCallback != null) {
                        swimCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setSwimCallback(null);
                    } else if (sportCallback != null) {
                        sportCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setSportCallback(null);
                    } else if (heartRateCallback != null) {
                        heartRateCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setHeartRateCallback(null);
                    } else if (sleepCallback != null) {
                        sleepCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setSleepCallback(null);
                    } else if (runningListCallback != null) {
                        // List callbacks get null here, whereas the successful list branches below
                        // pass an empty list when there is nothing to report, so callers can tell
                        // the two cases apart.
                        runningListCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setRunningListCallback(null);
                    } else if (walkListCallback != null) {
                        walkListCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setWalkListCallback(null);
                    } else if (fitnessListCallback != null) {
                        fitnessListCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setFitnessListCallback(null);
                    } else if (ballListCallback != null) {
                        ballListCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setBallListCallback(null);
                    } else if (swimListCallback != null) {
                        swimListCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setSwimListCallback(null);
                    } else if (sportListCallback != null) {
                        sportListCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setSportListCallback(null);
                    } else if (heartRateListCallback != null) {
                        heartRateListCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setHeartRateListCallback(null);
                    } else if (sleepListCallback != null) {
                        sleepListCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setSleepListCallback(null);
                    } else if (timeResultCallback != null) {
                        // The first of the result callbacks that were read early but are checked
                        // only after every object callback has been found null.
                        timeResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setTimeResultCallback(null);
                    } else if (alarmResultCallback != null) {
                        alarmResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setAlarmResultCallback(null);
                    } else if (goalResultCallback != null) {
                        goalResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setGoalResultCallback(null);
                    } else if (userResultCallback != null) {
                        userResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setUserResultCallback(null);
                    } else if (sedentaryResultCallback != null) {
                        sedentaryResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setSedentaryResultCallback(null);
                    } else if (heartModelResultCallback != null) {
                        heartModelResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setHeartModelResultCallback(null);
                    } else if (findPhoneResultCallback != null) {
                        findPhoneResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setFindPhoneResultCallback(null);
                    } else if (cameraResultCallback != null) {
                        cameraResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setCameraResultCallback(null);
                    } else if (handRecognizeResultCallback != null) {
                        handRecognizeResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setHandRecognizeResultCallback(null);
                    } else if (sectionResultCallback != null) {
                        sectionResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setSectionResultCallback(null);
                    } else if (callPhoneResultCallback != null) {
                        callPhoneResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setCallPhoneResultCallback(null);
                    } else if (msgResultCallback != null) {
                        msgResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setMsgResultCallback(null);
                    } else if (resetResultCallback != null) {
                        resetResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setResetResultCallback(null);
                    } else if (rebootResultCallback != null) {
                        rebootResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setRebootResultCallback(null);
                    } else if (confirmExerciseResultCallback != null) {
                        confirmExerciseResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setConfirmExerciseResultCallback(null);
                    } else if (exerciseStatusResultCallback != null) {
                        exerciseStatusResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setExerciseStatusResultCallback(null);
                    } else if (heartRemindResultCallback != null) {
                        // Last link in the chain; if nothing is pending, the unbound-device notice
                        // is dropped without a log entry.
                        heartRemindResultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                        CallbackHub.getInstance().setHeartRemindResultCallback(null);
                    }
                }
                break;
                case 1008: { // 绑定状态回调
                    // Type 1008 carries bind status updates; only the first element of the list is
                    // read.
                    List<WristBindStatusData> statusDataList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!statusDataList.isEmpty()) {
                        // Nothing happens unless a bind flow has registered its callback, and the
                        // status is not kept for later.
                        QNBindResultCallback bindResultCallback = CallbackHub.getInstance().getBindResultCallback();
                        if (bindResultCallback != null) {
                            WristBindStatusData statusData = statusDataList.get(0);
                            // Status 102 triggers onConfirmBind and leaves the callback
                            // registered, so later 1008 broadcasts reach the same callback.
                            if (statusData.getBindStatus() == 102) {
                                bindResultCallback.onConfirmBind();
                            } else if (statusData.getBindStatus() == 104 ||
                                    statusData.getBindStatus() == 105) {
                                // Statuses 104 and 105 are reported through onStatusResult after
                                // mapping with WristDataTransform.mapSettingCode, and the callback
                                // stays registered.
                                bindResultCallback.onStatusResult(WristDataTransform.mapSettingCode(statusData.getBindStatus()));
                            }else {
                                // Any other status is the final step: it is reported, followed by
                                // onResult with CheckStatus.OK, and the callback is then cleared.
                                // For example, the sequence 102, 104, then 101 gives confirm,
                                // status, and then status, result and clear.
                                bindResultCallback.onStatusResult(WristDataTransform.mapSettingCode(statusData.getBindStatus()));
                                statusData.getBindStatus();
                                bindResultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                CallbackHub.getInstance().setBindResultCallback(null);
                            }
                        }
                    }
                }
                break;
                case 2012: { // 寻找手机
                    // Type 2012 reaches this point only with a non-null device, because the gate
                    // above does not let it through without one.
                    List<BaseResponseData> searchList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (searchList != null && searchList.size() > 0) {
                        QNLogUtils.log("WristDataReceiver", "寻找手机");
                        BaseResponseData searchData = searchList.get(0);
                        QNBandEventListener bandEventListener = CallbackHub.getInstance().getBandEventListener();
                        if (bandEventListener != null) {

                            // The first element's own type chooses the event: 2012 starts the
                            // find-phone event, and any other type stops it, even though the
                            // broadcast's command type was 2012.
                            if (searchData.getType() == 2012) {
                                bandEventListener.onFindPhone(device);
                            } else {
                                bandEventListener.onStopFindPhone(device);
                            }
                        }
                    }
                }
                break;
                case 2008: { // 蓝牙拍照
                    // Only a non-empty list matters for the photo event; the element's contents
                    // are not read.
                    List<BaseResponseData> photosList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (photosList != null && photosList.size() > 0) {
                        QNLogUtils.log("WristDataReceiver", "拍照");
                        QNBandEventListener bandEventListener = CallbackHub.getInstance().getBandEventListener();
                        if (bandEventListener != null) {
                            bandEventListener.onTakePhotos(device);
                        }
                    }
                }
                break;
                case 1015: { // 挂断电话
                    // Type 1015 needs both a non-null first element and an element type of 1015;
                    // otherwise the whole broadcast returns without notifying the listener.
                    List<BaseResponseData> list = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!list.isEmpty()) {
                        BaseResponseData baseResponseData = list.get(0);
                        if (baseResponseData == null || baseResponseData.getType() != 1015) {
                            return;
                        }

                        QNBandEventListener bandEventListener = CallbackHub.getInstance().getBandEventListener();
                        if (bandEventListener != null) {
                            bandEventListener.onHangUpPhone(device);
                        }
                    }
                }
                break;
                case 1016: { // 运动状态
                    // Type 1016 reports exercise status changes from the first element of the
                    // list.
                    List<WristSportStatusData> list = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!list.isEmpty()) {
                        WristSportStatusData sportStatusData = list.get(0);
                        if (sportStatusData == null) {
                            return;
                        }
                        // Both raw values go through WristDataTransform; a result of 0 from either
                        // one is treated as unrecognised, and the broadcast is dropped.
                        int sportType = WristDataTransform.toExerciseType(sportStatusData.getSportType());
                        int exerciseStatus = WristDataTransform.toExerciseStatus(sportStatusData.getSportStatus());
                        if (sportType == 0 || exerciseStatus == 0) {
                            return;
                        }

                        QNBandEventListener bandEventListener = CallbackHub.getInstance().getBandEventListener();
                        if (bandEventListener != null) {
                            // The listener receives the status before the exercise type, which is
                            // the reverse of the order in which they were converted.
                            bandEventListener.onExciseStatus(exerciseStatus, sportType, device);
                        }
                    }
                }
                break;
                case 1009: { // 解绑
                    // Type 1009 answers the connected callback, the same slot used by type 1010
                    // and by the 1013 error chain, so whichever of these arrives first consumes
                    // it.
                    List<WristUnbindResult> list = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!list.isEmpty()) {
                        QNObjCallback<Boolean> isConnectedCallback = CallbackHub.getInstance().getIsConnectedCallback();
                        if (isConnectedCallback != null) {
                            WristUnbindResult result = list.get(0);
                            // A null first element counts as an unsuccessful unbind; the reported
                            // code is still OK, so failure appears only in the boolean.
                            boolean success = result != null ? result.isUnbindSuccess() : false;
                            isConnectedCallback.onResult(success, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            CallbackHub.getInstance().setIsConnectedCallback(null);
                        }
                    }
                }
                break;
                case 1033: { // 取消绑定
                    // Type 1033 answers the general boolean callback rather than the connected
                    // callback, and clears it afterwards.
                    List<WristCancelBindResult> list = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!list.isEmpty()) {
                        QNObjCallback<Boolean> cancelBindCallback = CallbackHub.getInstance().getBooleanCallback();
                        if (cancelBindCallback != null) {
                            WristCancelBindResult result = list.get(0);
                            // As with unbind, a null element gives false, while the status code
                            // stays OK.
                            boolean success = result != null ? result.isCancleBindSuccess() : false;
                            cancelBindCallback.onResult(success, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            CallbackHub.getInstance().setBooleanCallback(null);
                        }
                    }
                }
                break;
                case 1010: { // 确认绑定给手机
                    // Type 1010 checks bind ownership from the first element's two bind ids.
                    List<BindPhoneInfo> list = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (list != null && list.size() > 0) {
                        QNObjCallback<Boolean> isConnectedCallback = CallbackHub.getInstance().getIsConnectedCallback();
                        if (isConnectedCallback != null) {
                            BindPhoneInfo info = list.get(0);
                            // 当前绑定id与上次绑定id一致
                            boolean success = info.getCurBindId().equals(info.getLastBindId());
                            isConnectedCallback.onResult(success, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            CallbackHub.getInstance().setIsConnectedCallback(null);
                        }
                    }
                }
                break;
                case 2020: { // 运动数据
                    // Type 2020 converts only the first sport-data element into a QNExerciseData.
                    List<WristSportData> list = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!list.isEmpty()) {
                        QNObjCallback<QNExerciseData> exerciseDataCallback = CallbackHub.getInstance().getExerciseDataCallback();
                        if (exerciseDataCallback != null) {
                            QNExerciseData exerciseData = WristDataTransform.toQNExerciseData(list.get(0));
                            // A failed conversion is still reported with CheckStatus.OK but a null
                            // value, and the callback is cleared either way.
                            if (exerciseData != null) {
                                exerciseDataCallback.onResult(exerciseData, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                exerciseDataCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            CallbackHub.getInstance().setExerciseDataCallback(null);
                        }
                    }
                }
                break;
                case 1011: { // 实时数据
                    // Type 1011 is handled differently from most branches: the callback is checked
                    // first, and both a null and an empty list lead to a null value rather than an
                    // early return.
                    List<WristRealData> infoList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNRealTimeData> realTimeDataCallback = CallbackHub.getInstance().getRealTimeDataCallback();
                    if (realTimeDataCallback != null) {
                        if (infoList != null && infoList.size() > 0) {
                            // Only the first real-time element is converted; any further elements
                            // are ignored.
                            realTimeDataCallback.onResult(WristDataTransform.toQNRealTimeData(infoList.get(0)), CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            realTimeDataCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }

                        CallbackHub.getInstance().setRealTimeDataCallback(null);
                    }
                }
                break;
                case 1001: { // 手环信息
                    // Type 1001 returns early when the list is null or empty, leaving the
                    // band-info callback pending for a later broadcast.
                    List<WristInfo> infoList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (infoList == null || infoList.size() <= 0) {
                        return;
                    }
                    QNObjCallback<QNBandInfo> bandInfoCallback = CallbackHub.getInstance().getBandInfoCallback();
                    if (bandInfoCallback == null) {
                        return;
                    }
                    // The converted first element is delivered and the callback cleared; extra
                    // elements are ignored.
                    bandInfoCallback.onResult(WristDataTransform.toQNBandInfo(infoList.get(0)), CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                    CallbackHub.getInstance().setBandInfoCallback(null);
                }
                break;
                case 1025: { // 获取运动列表信息
                    // Type 1025 turns every health record into a QNSport, unlike the single-record
                    // types that read only the first element.
                    List<WristHealthData> list = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNSport>> callback = CallbackHub.getInstance().getSportListCallback();
                    if (callback != null) {
                        // The status is CheckStatus.OK on every path; nothing in this branch
                        // changes it.
                        CheckStatus status = CheckStatus.OK;

                        List<QNSport> data = new ArrayList<>();
                        // Records whose conversion returns null are skipped, so the result can be
                        // shorter than the input: three records with one failed conversion give a
                        // list of two. An empty input gives an empty list, not null.
                        if (!list.isEmpty()) {
                            for (WristHealthData healthData : list) {
                                QNSport qnSport = WristDataTransform.toQNSport(healthData);
                                if (qnSport != null) {
                                    data.add(qnSport);
                                }
                            }
                        }
                        callback.onResult(data, status.getCode(), status.getMsg());
                        CallbackHub.getInstance().setSportListCallback(null);
                    }
                }
                break;
                case 1026: { // 获取睡眠列表信息
                    // Type 1026 follows the same list pattern for sleep: each record is converted,
                    // null results are skipped, and an empty list is a valid answer.
                    List<WristHealthData> list = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNSleep>> callback = CallbackHub.getInstance().getSleepListCallback();
                    if (callback != null) {
                        List<QNSleep> data = new ArrayList<>();
                        if (!list.isEmpty()) {
                            for (WristHealthData healthData : list) {
                                QNSleep qnSleep = WristDataTransform.toQNSleep(healthData);
                                if (qnSleep != null) {
                                    data.add(qnSleep);
                                }
                            }
                        }

                        // The sleep-list callback is cleared even when no record converted, so a
                        // caller gets exactly one answer for this broadcast.
                        callback.onResult(data, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        CallbackHub.getInstance().setSleepListCallback(null);
                    }
                }
                break;
                case 1027: { // 获取心率列表信息
                    // Type 1027 follows the same list pattern for heart-rate records, answering
                    // the heart-rate list callback.
                    List<WristHealthData> list = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNHeartRate>> callback = CallbackHub.getInstance().getHeartRateListCallback();
                    if (callback != null) {
                        if (callback != null) {
                            List<QNHeartRate> data = new ArrayList<>();
                            // Each record goes through WristDataTransform.toQNHeartRate, and null
                            // conversions are dropped from the result.
                            if (!list.isEmpty()) {
                                for (WristHealthData healthData : list) {
                                    QNHeartRate qnHeartRate = WristDataTransform.toQNHeartRate(healthData);
                                    if (qnHeartRate != null) {
                                        data.add(qnHeartRate);
                                    }
                                }
                            }

                            callback.onResult(data, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            CallbackHub.getInstance().setHeartRateListCallback(null);
                        }
                    }
                }
                break;
                case 1018: { // 获取睡眠信息
                    // Type 1018 converts only the first health record into a QNSleep.
                    List<WristHealthData> sleepList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNSleep> sleepCallback = CallbackHub.getInstance().getSleepCallback();
                    if (sleepCallback != null) {
                        // An empty list and a failed conversion both lead to a null value with
                        // CheckStatus.OK, so callers must check the value rather than the code.
                        if (!sleepList.isEmpty()) {
                            QNSleep qnSleep = WristDataTransform.toQNSleep(sleepList.get(0));
                            if (qnSleep != null) {
                                sleepCallback.onResult(qnSleep, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }else {
                                sleepCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                        } else {
                            sleepCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }

                        CallbackHub.getInstance().setSleepCallback(null);
                    }
                }
                break;
                case 1019: { // 获取心率信息
                    // Type 1019 mirrors the single sleep branch for heart rate: first record only,
                    // with null on an empty list or a failed conversion.
                    List<WristHealthData> heartRateList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNHeartRate> heartRateCallback = CallbackHub.getInstance().getHeartRateCallback();
                    if (heartRateCallback != null) {
                        if (!heartRateList.isEmpty()) {
                            QNHeartRate qnHeartRate = WristDataTransform.toQNHeartRate(heartRateList.get(0));
                            if (qnHeartRate != null) {
                                heartRateCallback.onResult(qnHeartRate, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }else {
                                heartRateCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                        } else {
                            heartRateCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }

                        // Cleared on every path through this branch once the callback was present.
                        CallbackHub.getInstance().setHeartRateCallback(null);
                    }
                }
                break;
                case 1017: { // 获取运动结果 , 结果类型: QNSport
                    // Type 1017 mirrors the single-record pattern for QNSport, using only the
                    // first record.
                    List<WristHealthData> sportList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNSport> sportCallback = CallbackHub.getInstance().getSportCallback();
                    if (sportCallback != null) {
                        if (!sportList.isEmpty()) {
                            QNSport qnSport = WristDataTransform.toQNSport(sportList.get(0));
                            if (qnSport != null) {
                                sportCallback.onResult(qnSport, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                sportCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                        } else {
                            sportCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }


                        // The sport callback is cleared whether or not a value was produced.
                        CallbackHub.getInstance().setSportCallback(null);
                    }
                }
                break;
                case 1028: { // 锻炼记录列表，类型2
                    // The list types 1028 to 1032 pair with the single types 1020 to 1024 in the
                    // same order, with the list type equal to the single type plus 8: running,
                    // walk, fitness, ball and swim. Each pair passes the same QNBandExerciseType
                    // to WristDataTransform.toQNExercise.
                    List<WristHealthData> runningList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNExercise>> runningListCallback = CallbackHub.getInstance().getRunningListCallback();
                    if (runningListCallback != null) {
                        List<QNExercise> data = new ArrayList<>();
                        if (!runningList.isEmpty()) {
                            for (WristHealthData healthData : runningList) {
                                // The exercise-type constant is passed with every record, so every
                                // QNExercise in this list is converted as running.
                                QNExercise qnExercise = WristDataTransform.toQNExercise(healthData, QNBandExerciseType.BAND_EXERCISE_RUNNING);
                                if (qnExercise != null) {
                                    data.add(qnExercise);
                                }
                            }
                        }

                        // An empty or fully unconvertible input still yields an empty list with
                        // CheckStatus.OK before the callback is cleared.
                        runningListCallback.onResult(data, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        CallbackHub.getInstance().setRunningListCallback(null);
                    }
                }
                break;
                case 1029: { // 锻炼记录列表，类型1
                    // Type 1029 is the walk counterpart of the running list above and answers the
                    // walk list callback.
                    List<WristHealthData> walkList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNExercise>> walkListCallback = CallbackHub.getInstance().getWalkListCallback();
                    if (walkListCallback != null) {
                        List<QNExercise> data = new ArrayList<>();
                        if (!walkList.isEmpty()) {
                            for (WristHealthData healthData : walkList) {
                                // Type 1029 uses kind 1 and answers the walk list callback.
                                QNExercise qnExercise = WristDataTransform.toQNExercise(healthData, QNBandExerciseType.BAND_EXERCISE_WALK);
                                if (qnExercise != null) {
                                    data.add(qnExercise);
                                }
                            }
                        }

                        walkListCallback.onResult(data, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        CallbackHub.getInstance().setWalkListCallback(null);
                    }
                }
                break;
                case 1030: { // 锻炼记录列表，类型3
                    // Type 1030 builds the fitness list in the same way, skipping records that
                    // convert to null.
                    List<WristHealthData> fitnessList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNExercise>> fitnessListCallback = CallbackHub.getInstance().getFitnessListCallback();
                    if (fitnessListCallback != null) {
                        List<QNExercise> data = new ArrayList<>();
                        if (!fitnessList.isEmpty()) {
                            for (WristHealthData healthData : fitnessList) {
                                // Type 1030 uses kind 3 and answers the fitness list callback.
                                QNExercise qnExercise = WristDataTransform.toQNExercise(healthData, QNBandExerciseType.BAND_EXERCISE_FITNESS);
                                if (qnExercise != null) {
                                    data.add(qnExercise);
                                }
                            }
                        }

                        fitnessListCallback.onResult(data, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        CallbackHub.getInstance().setFitnessListCallback(null);
                    }
                }
                break;
                case 1031: { // 锻炼记录列表，类型4
                    // Type 1031 builds the ball list; the same skip-on-null rule means the result
                    // can be shorter than the input.
                    List<WristHealthData> ballList = intent.getParcelableArrayListExtra("extra_decode_data");

                    QNObjCallback<List<QNExercise>> ballListCallback = CallbackHub.getInstance().getBallListCallback();
                    if (ballListCallback != null) {
                        List<QNExercise> data = new ArrayList<>();
                        if (!ballList.isEmpty()) {
                            for (WristHealthData healthData : ballList) {
                                // Type 1031 uses kind 4 and answers the ball list callback.
                                QNExercise qnExercise = WristDataTransform.toQNExercise(healthData, QNBandExerciseType.BAND_EXERCISE_BALL);
                                if (qnExercise != null) {
                                    data.add(qnExercise);
                                }
                            }
                        }

                        ballListCallback.onResult(data, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        CallbackHub.getInstance().setBallListCallback(null);
                    }
                }
                break;
                case 1032: { // 锻炼记录列表，类型5
                    // Type 1032 builds the swim list and clears the swim list callback after
                    // answering.
                    List<WristHealthData> swimList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNExercise>> swimListCallback = CallbackHub.getInstance().getSwimListCallback();
                    if (swimListCallback != null) {
                        List<QNExercise> data = new ArrayList<>();
                        if (!swimList.isEmpty()) {
                            for (WristHealthData healthData : swimList) {
                                // Type 1032 uses kind 5 and answers the swim list callback.
                                QNExercise qnExercise = WristDataTransform.toQNExercise(healthData, QNBandExerciseType.BAND_EXERCISE_SWIM);
                                if (qnExercise != null) {
                                    data.add(qnExercise);
                                }
                            }
                        }

                        swimListCallback.onResult(data, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        CallbackHub.getInstance().setSwimListCallback(null);
                    }
                }
                break;
                case 1024: { // 单条锻炼记录，类型5
                    // Type 1024 converts only the first record, as swim, and gives null with OK
                    // when there is none or the conversion fails.
                    List<WristHealthData> swimList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNExercise> swimCallback = CallbackHub.getInstance().getSwimCallback();
                    if (swimCallback != null) {
                        if (!swimList.isEmpty()) {
                            QNExercise qnExercise = WristDataTransform.toQNExercise(swimList.get(0), QNBandExerciseType.BAND_EXERCISE_SWIM);
                            if (qnExercise != null) {
                                swimCallback.onResult(qnExercise, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                swimCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                        } else {
                            swimCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }

                        CallbackHub.getInstance().setSwimCallback(null);
                    }
                }
                break;
                case 1022: { // 单条锻炼记录，类型3
                    // Type 1022 works like the single swim branch, using the fitness exercise type
                    // and the fitness callback.
                    List<WristHealthData> fitnessList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNExercise> fitnessCallback = CallbackHub.getInstance().getFitnessCallback();
                    if (fitnessCallback != null) {
                        if (!fitnessList.isEmpty()) {
                            // Kind 3 record, answered through the fitness callback.
                            QNExercise qnExercise = WristDataTransform.toQNExercise(fitnessList.get(0), QNBandExerciseType.BAND_EXERCISE_FITNESS);
                            if (qnExercise != null) {
                                fitnessCallback.onResult(qnExercise, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                fitnessCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                        } else {
                            fitnessCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }

                        CallbackHub.getInstance().setFitnessCallback(null);
                    }
                }
                break;
                case 1023: { // 单条锻炼记录，类型4
                    // Type 1023 uses only the first record; any others in the list are ignored.
                    List<WristHealthData> ballList = intent.getParcelableArrayListExtra("extra_decode_data");
                    // Kind 4 record, answered through the ball callback.
                    QNObjCallback<QNExercise> ballCallback = CallbackHub.getInstance().getBallCallback();
                    if (ballCallback != null) {
                        if (!ballList.isEmpty()) {
                            QNExercise qnExercise = WristDataTransform.toQNExercise(ballList.get(0), QNBandExerciseType.BAND_EXERCISE_BALL);
                            if (qnExercise != null) {
                                ballCallback.onResult(qnExercise, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                ballCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                        } else {
                            ballCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }

                        CallbackHub.getInstance().setBallCallback(null);
                    }
                }
                break;
                case 1020: { // 单条锻炼记录，类型2
                    // Type 1020 is the single-record counterpart of list type 1028.
                    List<WristHealthData> runningList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNExercise> runningCallback = CallbackHub.getInstance().getRunningCallback();
                    if (runningCallback != null) {
                        if (!runningList.isEmpty()) {
                            // Kind 2 record, answered through the running callback.
                            QNExercise qnExercise = WristDataTransform.toQNExercise(runningList.get(0), QNBandExerciseType.BAND_EXERCISE_RUNNING);
                            if (qnExercise != null) {
                                runningCallback.onResult(qnExercise, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                runningCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                        } else {
                            runningCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }

                        CallbackHub.getInstance().setRunningCallback(null);
                    }
                }
                break;
                case 1021: { // 单条锻炼记录，类型1
                    // Type 1021 is the single-record counterpart of list type 1029; like the
                    // others, it clears its callback after one answer.
                    List<WristHealthData> walkList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNExercise> walkCallback = CallbackHub.getInstance().getWalkCallback();
                    if (walkCallback != null) {
                        if (!walkList.isEmpty()) {
                            // Kind 1 record, answered through the walk callback.
                            QNExercise qnExercise = WristDataTransform.toQNExercise(walkList.get(0), QNBandExerciseType.BAND_EXERCISE_WALK);
                            if (qnExercise != null) {
                                walkCallback.onResult(qnExercise, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                walkCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                        } else {
                            walkCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        }

                        CallbackHub.getInstance().setWalkCallback(null);
                    }
                }
                break;
                case 1002: { // 手环mac
                    // Type 1002 is only logged: no callback or listener is notified, and
                    // BleStateManager is not touched.
                    List<Parcelable> infoList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (infoList != null && infoList.size() > 0) {

                        QNLogUtils.log("WristDataReceiver", "获取手环mac：" + infoList.get(0));
                    }
                }
                break;
            }
        } else if (action.equals("com.dravanex.ble.BROADCAST_CONNECTION_STATE")) {
            // A missing state extra reads as 0, which the switch below treats as a disconnect for
            // a matching address.
            int deviceState = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
            String address = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
            // Without an address, no broadcast can be matched to the device, so it is dropped.
            if (TextUtils.isEmpty(address)) {
                return;
            }

            // With no listener registered, the method returns before the switch, so
            // BleStateManager is not updated for this broadcast either.
            QNBandEventListener bandEventListener = CallbackHub.getInstance().getBandEventListener();
            if (bandEventListener == null) {
                return;
            }
            // Maps the states 1, 2 and 3 to CONNECTED, CONNECTING and DISCONNECTING, and both 0
            // and -1 to DISCONNECTED. The same integers are written to BleStateManager, except
            // that -1 is stored as 0; any other state value is ignored.
            switch (deviceState) {
                case 1: {
                    // An exact, case-sensitive comparison of the MAC strings, so a broadcast about
                    // any other address changes nothing.
                    if (device != null && device.getMac().equals(address)) {
                        bandEventListener.onBandStateChange(device, QNBandStatus.STATE_CONNECTED);
                        BleStateManager.getInstance().setState(1);
                    }
                }
                break;
                case 2: {
                    if (device != null && device.getMac().equals(address)) {
                        bandEventListener.onBandStateChange(device, QNBandStatus.STATE_CONNECTING);
                        BleStateManager.getInstance().setState(2);
                    }
                }
                break;
                case 3: {
                    if (device != null && device.getMac().equals(address)) {
                        bandEventListener.onBandStateChange(device, QNBandStatus.STATE_DISCONNECTING);
                        BleStateManager.getInstance().setState(3);
                    }
                }
                break;
                case 0:
                // 0 and -1 share one branch: for example, a broadcast with state -1 for the
                // current MAC reports STATE_DISCONNECTED and stores 0.
                case -1: {
                    if (device != null && device.getMac().equals(address)) {
                        bandEventListener.onBandStateChange(device, QNBandStatus.STATE_DISCONNECTED);
                        // The device field is left as it is after a disconnect; only setDevice
                        // changes it, so the gating above still treats the band as present.
                        BleStateManager.getInstance().setState(0);
                    }
                }
                break;
            }
        }
    }
}
