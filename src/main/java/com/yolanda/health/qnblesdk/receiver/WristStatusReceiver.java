/*
 * Turns wrist-device broadcasts into calls on the callbacks held by CallbackHub. Command state
 * events are matched against the command mode that was recorded and passed to the pending result
 * callback as a CheckStatus code and message. OTA progress events go to the DFU progress callback
 * each time, and OTA completion reports success once, then clears the OTA callback. A zero command
 * type or state is treated as absent.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.yolanda.health.qnblesdk.command.CallbackHub;
import com.yolanda.health.qnblesdk.command.WristDataTransform;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNDfuProgressCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

public class WristStatusReceiver extends BroadcastReceiver {

    private QNBleDevice device;

    public WristStatusReceiver(QNBleDevice device) {
        this.device = device;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without an action are logged and dropped.
        if (intent == null) return;
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            QNLogUtils.error("WristStatusReceiver", "获取的action为空");
            return;
        }
        if (action.equals("action_wrist_state")) {
            intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
            int cmdType = intent.getIntExtra("extra_wrist_cmd_type", 0);
            int state = intent.getIntExtra("extra_wrist_state", 0);
            // Both extras default to 0 when missing, so a broadcast lacking either one is ignored.
            if (cmdType == 0 || state == 0) {
                return;
            }
            QNResultCallback callback = CallbackHub.getInstance().getCmdResultCallback();
            if (callback != null) {
                // A result is reported only for the command whose mode was recorded last. The callback is then
                // cleared so it fires once; other command types leave it set.
                if (cmdType == CallbackHub.getInstance().getCmdMode()) {
                    // WristDataTransform converts the raw device state into one of the SDK status
                    // codes.
                    CheckStatus checkStatus = WristDataTransform.toCheckStatus(state);
                    callback.onResult(checkStatus.getCode(), checkStatus.getMsg());
                    CallbackHub.getInstance().setCmdResultCallback(null);
                }
            } else {
                QNLogUtils.error("WristStatusReceiver", "返回手环错误状态信息时callback == null");
            }
        } else if (action.equals("ACTION_OTA_PROGRESS")) {
            // The progress callback stays set, so every progress broadcast is delivered; a missing
            // value arrives as 0.
            int progress = intent.getIntExtra("EXTRA_OTA_PROGRESS_INT", 0);
            QNDfuProgressCallback progressCallback = CallbackHub.getInstance().getDfuProgressCallback();
            if (progressCallback != null) {
                progressCallback.onResult(progress);
            }
        } else if (action.equals("ACTION_OTA_COMPLETE")) {
            // Only successful completion is handled here; the callback is cleared after the single
            // OK report, so a repeated completion broadcast is not delivered again.
            QNResultCallback callback = CallbackHub.getInstance().getOtaResultCallback();
            if (callback != null) {
                callback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                CallbackHub.getInstance().setOtaResultCallback(null);
            }
        }
    }
}
