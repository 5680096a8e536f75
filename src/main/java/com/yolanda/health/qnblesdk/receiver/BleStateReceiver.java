/*
 * Handles Bluetooth adapter power changes. The adapter's new state is read from the intent.
 * Power-off tells the optional listener, resets the global state in BleStateManager to 0, and
 * fails any pending upgrade callback. Power-on only notifies the listener. Any other adapter state
 * is ignored.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yolanda.health.qnblesdk.command.CallbackHub;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.constant.QNBLEState;
import com.yolanda.health.qnblesdk.state.BleStateManager;
import com.yolanda.health.qnblesdk.listener.QNBleStateListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;

public class BleStateReceiver extends BroadcastReceiver {

    /**
     * Optional; both cases check it for null before calling.
     */
    private QNBleStateListener stateListener;

    public void setStateListener(QNBleStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to -1 when the extra is missing, which matches no case, so the broadcast is
        // ignored.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                if (stateListener != null) {
                    stateListener.onBleSystemState(QNBLEState.PoweredOff);
                }

                // Reset whether or not a listener is set, so the global state always goes back to
                // 0 when the adapter turns off.
                BleStateManager.getInstance().setState(0);
                //蓝牙断开关闭通知升级回调
                QNResultCallback resultCallback = CallbackHub.getInstance().getOtaResultCallback();
                // The callback is told the upgrade failed and then cleared, so it gets that result
                // only once.
                if (resultCallback != null) {
                    resultCallback.onResult(CheckStatus.ERROR_DFU_FAIL.getCode(), CheckStatus.ERROR_DFU_FAIL.getMsg());
                    CallbackHub.getInstance().setOtaResultCallback(null);
                }

                break;
            case BluetoothAdapter.STATE_ON:
                if (stateListener != null) {
                    stateListener.onBleSystemState(QNBLEState.PoweredOn);
                }
                break;
        }
    }
}
