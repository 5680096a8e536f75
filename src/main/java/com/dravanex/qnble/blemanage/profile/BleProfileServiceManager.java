/*
 * Bridges a BleManager to in-process broadcasts. The constructor asks the subclass for its manager
 * and registers itself as that manager's callbacks, so every link event arrives in one of the
 * BleManagerCallbacks methods below and goes out as an Intent tagged with mDeviceAddress. onStart
 * must set the address before connecting, otherwise broadcasts carry null; onDestroy closes the
 * link without any further callback.
 */
package com.dravanex.qnble.blemanage.profile;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;

/**
 * Owns a BleManager for one device and broadcasts its link events on LocalBroadcastManager, with
 * the device's address: com.dravanex.ble.BROADCAST_CONNECTION_STATE (2 connecting, 1 connected,
 * 3 disconnecting, 0 disconnected), BROADCAST_SERVICES_DISCOVERED, DEVICE_READY, BROADCAST_ERROR
 * and BROADCAST_CONNECT_OUTTIME.
 */
public abstract class BleProfileServiceManager implements BleManagerCallbacks {

    public static final String BROADCAST_CONNECTION_STATE = "com.dravanex.ble.BROADCAST_CONNECTION_STATE";
    public static final String BROADCAST_SERVICES_DISCOVERED = "com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED";
    public static final String BROADCAST_DEVICE_READY = "com.dravanex.ble.DEVICE_READY";
    public static final String BROADCAST_ERROR = "com.dravanex.ble.BROADCAST_ERROR";
    public static final String BROADCAST_CONNECT_OUTTIME = "com.dravanex.ble.BROADCAST_CONNECT_OUTTIME";
    public static final String EXTRA_DEVICE_ADDRESS = "com.dravanex.ble.EXTRA_DEVICE_ADDRESS";
    public static final String EXTRA_CONNECTION_STATE = "com.dravanex.ble.EXTRA_CONNECTION_STATE";
    public static final String EXTRA_ERROR_CODE = "com.dravanex.ble.EXTRA_ERROR_CODE";
    public static final String EXTRA_ERROR_MESSAGE = "com.dravanex.ble.EXTRA_ERROR_MESSAGE";

    protected Context mContext;
    protected String mDeviceAddress;
    /**
     * Set in the context constructor; it stays null with the no-argument one, which onDestroy
     * allows for.
     */
    private BleManager<BleManagerCallbacks> mBleManager;

    public BleProfileServiceManager() {
    }

    /**
     * initializeManager runs inside this constructor, before the subclass's field initializers and
     * constructor body, so it may use mContext but no subclass state set later.
     */
    @SuppressWarnings("unchecked")
    public BleProfileServiceManager(Context context) {
        mContext = context;
        mBleManager = initializeManager();
        mBleManager.setGattCallbacks(this);
    }

    protected abstract BleManager initializeManager();

    /** Takes the device the manager works for; connecting is the subclass's call. */
    public void onStart(String deviceAddress) {
        mDeviceAddress = deviceAddress;
    }

    public void onDestroy() {
        if (mBleManager != null) {
            mBleManager.close();
        }
    }

    /** Forgets the phone's pairing with the device, so that it connects afresh. */
    public boolean removeBond(BluetoothDevice device) {
        try {
            // removeBond is looked up by reflection at run time; a missing method, a failed call
            // or a null result (on unboxing) lands in the catch and gives false.
            return (Boolean) device.getClass().getMethod("removeBond").invoke(device);
        } catch (Exception e) {
            QNLogUtils.error("BleProfileServiceManager", "removeBond:" + e);
            return false;
        }
    }

    @Override
    public void onDeviceConnecting() {
        sendConnectionState(2);
    }

    @Override
    public void onDeviceConnected() {
        sendConnectionState(1);
    }

    @Override
    public void onServicesDiscovered() {
        send(new Intent(BROADCAST_SERVICES_DISCOVERED));
    }

    @Override
    public void onDeviceReady() {
        send(new Intent(BROADCAST_DEVICE_READY));
    }

    @Override
    public void onDeviceDisconnecting() {
        sendConnectionState(3);
    }

    @Override
    public void onDeviceDisconnected() {
        sendConnectionState(0);
    }

    @Override
    public void onConnectOutTime() {
        send(new Intent(BROADCAST_CONNECT_OUTTIME));
    }

    @Override
    public void onError(String message, int errorCode) {
        // The code is a GATT status or one of BleManager's 0x4000 codes, and the message is the
        // manager's own text.
        send(new Intent(BROADCAST_ERROR).putExtra(EXTRA_ERROR_MESSAGE, message).putExtra(EXTRA_ERROR_CODE, errorCode));
    }

    private void sendConnectionState(int state) {
        send(new Intent(BROADCAST_CONNECTION_STATE).putExtra(EXTRA_CONNECTION_STATE, state));
    }

    private void send(Intent intent) {
        // mDeviceAddress is null until onStart, so receivers that filter on the address miss
        // events sent before it.
        intent.putExtra(EXTRA_DEVICE_ADDRESS, mDeviceAddress);
        // LocalBroadcastManager delivers only to receivers registered in this process.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
