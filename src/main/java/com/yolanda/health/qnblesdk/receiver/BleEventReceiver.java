/*
 * Turns Bluetooth broadcasts into connection callbacks for up to two bound devices. onReceive maps
 * each action to a small event number, then matches the broadcast's device address against the
 * first and then the second device. On a match it updates that device's state field, calls the
 * connection listener, and sets the shared global state in BleStateManager. When the first device
 * becomes ready or connected, it schedules a Wi-Fi setup send on the main thread two seconds
 * later. The setters must be called before broadcasts arrive, because events are dropped while
 * both devices are null.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.config.DecoderAdapterManager;
import com.dravanex.scale.config.DoubleDecoderAdapter;
import com.dravanex.scale.config.DoubleWspDecoderAdapter;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.yolanda.health.qnblesdk.command.CallbackHub;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.state.BleStateManager;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNWiFiConfig;

/**
 * 蓝牙事件接收
 */
public class BleEventReceiver extends BroadcastReceiver {

    /**
     * Checked before secondDevice in every branch, so if both share a MAC the first device gets
     * the callback.
     */
    private QNBleDevice firstDevice;
    private QNBleDevice secondDevice;
    /**
     * The delayed send reads this field when it runs, not when it is scheduled, so a later
     * disconnect that clears it cancels the pending send.
     */
    private QNWiFiConfig wifiConfig; // 由外界给进来的，需要告诉decoder
    /**
     * Read two seconds after a device-ready event; a null value only produces a log line instead
     * of a send.
     */
    private WSPWiFIInfo wspWiFIInfo;


    /**
     * Takes the values 0, 1, 2 or 3; a connection-state extra of -1 is stored as 0.
     */
    private int firstDeviceState = 0; // 保存当前连接状态
    private int secondDeviceState = 0;

    //延后2秒发送
    private final long delayMillis = 2000;
    /**
     * Returns the last value stored for the first device, which starts at 0 and is unaffected by
     * events for the second device.
     */
    public int getFirstDeviceState() {
        return firstDeviceState;
    }


    public void setWspWiFIInfo(WSPWiFIInfo wspWiFIInfo) {
        this.wspWiFIInfo = wspWiFIInfo;
    }

    /**
     * Called with no null check in the service, connection, error and timeout events, so it must
     * be set before any broadcast for a bound device arrives.
     */
    private QNBleConnectionChangeListener connectionListener;  // 监听器，当前设备连接状态的信息


    public void setConnectionListener(QNBleConnectionChangeListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    //设置绑定发送给BleEventReceiver来缓存，用于事件传递使用
    public void setFirstDevice(QNBleDevice firstDevice) {
        this.firstDevice = firstDevice;
    }

    public void setWifiConfig(QNWiFiConfig wifiConfig) {
        this.wifiConfig = wifiConfig;
    }

    public void setSecondDevice(QNBleDevice secondDevice) {
        this.secondDevice = secondDevice;
    }


    /**
     * Runs once per broadcast: it guards the input, turns the action into an event number, and
     * then handles that event.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // With no bound device there is nothing to match the address against, so the broadcast is
        // logged and ignored.
        if (firstDevice == null && secondDevice == null) {
            QNLogUtils.logAndWrite("BleEventReceiver", "当前绑定的设备为null");
            return;
        }
        String mac;
        // Stays -1 for any action not listed below, so the second switch matches no case and
        // nothing happens.
        int eventType = -1;
        final String action = intent.getAction();
        switch (action) {
            // An adapter on/off change is only logged here; the separate state receiver handles
            // it.
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                eventType = 0;
                break;
            case "com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED":
                eventType = 2;
                break;
            case "com.dravanex.ble.BROADCAST_CONNECTION_STATE":
                eventType = 3;
                break;
            case "com.dravanex.ble.BROADCAST_ERROR":
                eventType = 4;
                break;
            case "com.dravanex.ble.BROADCAST_CONNECT_OUTTIME":
                eventType = 5;
                break;
            case "com.dravanex.ble.DEVICE_READY":
                // 设备就绪
                eventType = 1;
                break;
        }

        switch (eventType) {
            case 0:
                QNLogUtils.log("BleEventReceiver","蓝牙开关状态发生变化");
                break;
            case 1:
                // Only the first device triggers the Wi-Fi setup send; a ready event for the
                // second device does nothing.
                if (firstDevice != null) {
                    //wsp秤等待2秒后去发送配网信息
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The decoder is looked up when the task runs, so it reflects whatever
                            // adapter exists two seconds after the event.
                            DoubleWspDecoderAdapter wspDecoder = DecoderAdapterManager.getInstance().getDoubleWspDecoderAdapter();
                            if (wspDecoder != null && wspWiFIInfo != null) {
                                wspDecoder.sendWIFIInfo(wspWiFIInfo);
                                QNLogUtils.logAndWrite("BleEventReceiver","wsp秤发送配网命令");
                            } else {
                                QNLogUtils.logAndWrite("BleEventReceiver","wsp秤发送配网命令异常，wspDecoder="+wspDecoder+"，wspWiFIInfo="+wspWiFIInfo);
                            }
                        }
                    }, delayMillis);
                }
                break;
            case 2:
                mac = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                // Without an address no device can be matched, so the event is dropped before the
                // global state changes.
                if (TextUtils.isEmpty(mac)) {
                    return;
                }
                if (firstDevice != null && firstDevice.getMac().equals(mac)) {
                    firstDeviceState = 2;
                    connectionListener.onServiceSearchComplete(firstDevice);
                } else if (secondDevice != null && secondDevice.getMac().equals(mac)) {
                    secondDeviceState = 2;
                    connectionListener.onServiceSearchComplete(secondDevice);
                }
                // Set even when the address matches neither device.
                BleStateManager.getInstance().setState(2);
                break;
            case 3:
                // A missing extra defaults to 0 and is handled as a disconnect. For example, an
                // intent with only an address for the first device goes to case 0, stores 0, calls
                // onDisconnected and fails any pending upgrade callback.
                int state = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
                mac = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if (TextUtils.isEmpty(mac)) {
                    return;
                }
                switch (state) {
                    // Stored as 0 like a full disconnect, but reported as disconnecting, and the
                    // global state is not touched.
                    case -1:
                        if (firstDevice != null && firstDevice.getMac().equals(mac)) {
                            firstDeviceState = 0;
                            connectionListener.onDisconnecting(firstDevice);
                        } else if (secondDevice != null && secondDevice.getMac().equals(mac)) {
                            secondDeviceState = 0;
                            connectionListener.onDisconnecting(secondDevice);
                        }
                        break;
                    case 0:
                        if (firstDevice != null && firstDevice.getMac().equals(mac)) {
                            firstDeviceState = 0;
                            connectionListener.onDisconnected(firstDevice);
                        } else if (secondDevice != null && secondDevice.getMac().equals(mac)) {
                            secondDeviceState = 0;
                            connectionListener.onDisconnected(secondDevice);
                        }
                        // Set to 0 even if the address matched neither device.
                        BleStateManager.getInstance().setState(0);

                        //蓝牙断开关闭通知升级回调
                        QNResultCallback resultCallback = CallbackHub.getInstance().getOtaResultCallback();
                        if (resultCallback != null) {
                            resultCallback.onResult(CheckStatus.ERROR_DFU_FAIL.getCode(), CheckStatus.ERROR_DFU_FAIL.getMsg());
                            CallbackHub.getInstance().setOtaResultCallback(null);
                        }
                        break;
                    case 2:
                        if (firstDevice != null && firstDevice.getMac().equals(mac)) {
                            firstDeviceState = 2;
                            connectionListener.onConnecting(firstDevice);
                        } else if (secondDevice != null && secondDevice.getMac().equals(mac)) {
                            secondDeviceState = 2;
                            connectionListener.onConnecting(secondDevice);
                        }
                        BleStateManager.getInstance().setState(2);
                        break;
                    case 1:
                        if (firstDevice != null && firstDevice.getMac().equals(mac)) {
                            firstDeviceState = 1;
                            connectionListener.onConnected(firstDevice);
                            //等2秒后去发送wifi信息
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DoubleDecoderAdapter doubleDecoder = DecoderAdapterManager.getInstance().getDoubleDecoderAdapter();
                                    if (doubleDecoder != null && wifiConfig != null) {
                                        doubleDecoder.sendWIFIInfo(wifiConfig.getSsid(), wifiConfig.getPwd(), 3, 4);
                                    }
                                }
                            }, delayMillis);
                        } else if (secondDevice != null && secondDevice.getMac().equals(mac)) {
                            secondDeviceState = 1;
                            connectionListener.onConnected(secondDevice);
                        }
                        BleStateManager.getInstance().setState(1);
                        break;
                    case 3:
                        if (firstDevice != null && firstDevice.getMac().equals(mac)) {
                            firstDeviceState = 3;
                            connectionListener.onDisconnecting(firstDevice);
                        } else if (secondDevice != null && secondDevice.getMac().equals(mac)) {
                            secondDeviceState = 3;
                            connectionListener.onDisconnecting(secondDevice);
                        }
                        // 断开时清除配网信息
                        wspWiFIInfo = null;
                        wifiConfig = null;
                        BleStateManager.getInstance().setState(3);
                        break;
                    // Codes 5 through 9 only set the first device's state to 1, whatever address
                    // was sent, with no listener call and no global state change.
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        firstDeviceState = 1;
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                // Defaults to 0 when the extra is absent, and is passed to onConnectError
                // unchanged.
                final int errorCode = intent.getIntExtra("com.dravanex.ble.EXTRA_ERROR_CODE", 0);
                final String errorMsg = intent.getStringExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE");
                mac = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if (TextUtils.isEmpty(mac)) {
                    QNLogUtils.error("BleEventReceiver","BROADCAST_ERROR状态时mac为："+mac);
                    return;
                }
                QNLogUtils.log("BleEventReceiver","出现蓝牙错误--mac: " + mac + ";errorCode" + errorCode + ";msg:" + errorMsg);
                if (firstDevice != null && firstDevice.getMac().equals(mac)) {
                    // Stored as 3, the same value used for disconnecting.
                    firstDeviceState = 3;
                    connectionListener.onConnectError(firstDevice, errorCode);
                } else if (secondDevice != null && secondDevice.getMac().equals(mac)) {
                    secondDeviceState = 3;
                    connectionListener.onConnectError(secondDevice, errorCode);
                }
                break;
            // A timeout reports the fixed overtime error code and leaves both state fields and the
            // global state unchanged.
            case 5:
                mac = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if (TextUtils.isEmpty(mac)) {
                    QNLogUtils.error("BleEventReceiver","BROADCAST_CONNECT_OUTTIME状态时mac为："+mac);
                    return;
                }
                if (firstDevice != null && firstDevice.getMac().equals(mac)) {
                    connectionListener.onConnectError(firstDevice, CheckStatus.ERROR_BLE_CONNECT_OVERTIME.getCode());
                } else if (secondDevice != null && secondDevice.getMac().equals(mac)) {
                    connectionListener.onConnectError(secondDevice, CheckStatus.ERROR_BLE_CONNECT_OVERTIME.getCode());
                }
                break;
        }
    }

    /**
     * Bound to the main looper, so the delayed Wi-Fi sends run on the UI thread no matter which
     * thread delivered the broadcast.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

}
