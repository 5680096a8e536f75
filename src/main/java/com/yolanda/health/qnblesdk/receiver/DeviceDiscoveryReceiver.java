/*
 * Turns scan broadcasts into calls on a discovery listener. onReceive maps each broadcast action
 * to a type, handles only start and stop events tagged with the scan id "qn-sdk-scan", and keeps a
 * scanning flag that gates device reports. While scanning, each advertisement is checked as a
 * supported wrist device or scale, built into a QNBleDevice, and cached by MAC. The configured
 * duration arms a timeout on the shared Handler that calls stopScan. The cache is emptied on each
 * start, stop and fail event, so duplicate filtering lasts for one scan only.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.decoder.AdvertiseStatusCallback;
import com.dravanex.scale.utils.ScaleBleUtils;
import com.dravanex.wrist.utils.WristBleUtils;
import com.yolanda.health.qnblesdk.config.ConfigManager;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.out.BleDeviceProvider;
import com.yolanda.health.qnblesdk.out.QNBleBroadcastDevice;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNBleKitchenDevice;
import com.yolanda.health.qnblesdk.out.QNConfig;
import com.yolanda.health.qnblesdk.utils.DeviceTypeUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceDiscoveryReceiver extends BroadcastReceiver implements AdvertiseStatusCallback {

    /**
     * Devices found in the current scan, keyed by MAC through indexOfDevice; a copy-on-write list
     * lets it be read and changed from different threads without explicit locking.
     */
    private List<QNBleDevice> devices = new CopyOnWriteArrayList<>();
    private QNBleDeviceDiscoveryListener discoveryListener;
    private Handler handler;

    private boolean scanning = false;
    private Context context;
    private QNConfig config;


    /**
     * Posted on the handler when a scan starts; running it ends the scan once the configured
     * duration has passed.
     */
    private Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    /**
     * 扫描设备的广播接收器
     *
     * @param discoveryListener 设备发现回调
     */
    public DeviceDiscoveryReceiver(@NonNull QNBleDeviceDiscoveryListener discoveryListener, @NonNull Handler handler, @NonNull Context context) {
        this.discoveryListener = discoveryListener;
        this.handler = handler;
        this.context = context;
        config = ConfigManager.getInstance().getConfig();

    }

    /**
     * Linear search by MAC string equality; returns the list position, or -1 when no cached device
     * has that MAC.
     */
    private int indexOfDevice(QNBleDevice device) {
        for (int i = 0; i < devices.size(); ++i) {
            if (devices.get(i).getMac().equals(device.getMac())) return i;
        }
        return -1;
    }

    /**
     * An index of -1 appends a new device; any other index replaces the cached entry there, so the
     * newest advertisement for a MAC is kept.
     */
    private void saveDevice(QNBleDevice device, int index) {
        if (index > -1) devices.set(index, device);
        else devices.add(device);
    }


    /**
     * 停止扫描
     */
    public void stopScan() {
        // Stops only the scan tagged "qn-sdk-scan" and removes any pending timeout, so a manual
        // stop is not followed later by a second stop from the timer.
        BleScanService.stopScan(context, "qn-sdk-scan");
        handler.removeCallbacks(scanTimeoutTask);
    }


    /**
     * Required by AdvertiseStatusCallback; both start callbacks do nothing here.
     */
    @Override
    public void onStartSuccess() {

    }

    @Override
    public void onStartFailure() {

    }


    /**
     * Internal event types; an action matching none of the four cases leaves the type at -1, and
     * the second switch then ignores it.
     */
    private static final int APPEAR = 0;//发现设备
    private static final int START_SCAN = 1;//开始扫描
    private static final int STOP_SCAN = 2;//停止扫描
    private static final int FAIL_SCAN = 3;//扫描失败

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int type = -1;
        switch (action) {
            case "action_device_appear":
                type = APPEAR;
                break;
            case "action_start_scan":
                type = START_SCAN;
                break;
            case "action_stop_scan":
                type = STOP_SCAN;
                break;
            case "action_scan_fail":
                type = FAIL_SCAN;
                break;
        }
        switch (type) {
            case START_SCAN:
                String scanId = intent.getStringExtra("extra_scan_id");
                // Start events from scans with another id, or with no id, are ignored, so scans
                // started elsewhere do not reset this receiver.
                if (scanId == null || !scanId.equals("qn-sdk-scan")) {
                    return;
                }
                scanning = true;
                devices.clear();
                discoveryListener.onStartScan();
                // Any earlier timeout is removed before a new one is posted, so at most one
                // timeout is pending.
                handler.removeCallbacks(scanTimeoutTask);
                // A duration of 0 means no timeout is posted; other values below 3000 are raised
                // to 3000. For example 0 stays 0, 1500 becomes 3000 and 8000 stays 8000, the delay
                // passed to postDelayed in milliseconds.
                int duration = config.getDuration();
                if (duration != 0 && duration < 3000)
                    duration = 3000;
                if (duration != 0)
                    handler.postDelayed(scanTimeoutTask, duration);
                QNLogUtils.log("DeviceReceiver", "开始扫描，清除设备缓存");
                break;

            case STOP_SCAN:
                String scanId2 = intent.getStringExtra("extra_scan_id");
                if (scanId2 == null || !scanId2.equals("qn-sdk-scan")) {
                    return;
                }
                devices.clear();
                discoveryListener.onStopScan();
                scanning = false;
                handler.removeCallbacks(scanTimeoutTask);
                QNLogUtils.log("DeviceReceiver", "停止扫描，清除设备缓存");
                break;

            // Failure events carry no scan id check. A missing fail code reads as 0 and is still
            // reported, while code 6 clears state without reaching the listener.
            case FAIL_SCAN:
                scanning = false;
                devices.clear();
                handler.removeCallbacks(scanTimeoutTask);
                int scanFailCode = intent.getIntExtra("extra_scan_fail_type", 0);
                if (scanFailCode != 6) {
                    discoveryListener.onScanFail(scanFailCode);
                    QNLogUtils.companyLog("DeviceReceiver", "扫描反馈码:" + scanFailCode);
                }
                break;

            case APPEAR:
                // Advertisements arriving outside a scan started by this receiver are dropped.
                if (!scanning) {
                    return;
                }
                ScanResult scanResult = (ScanResult) intent.getParcelableExtra("extra_device_appear");
                if (scanResult == null) {
                    QNLogUtils.logAndWrite("DeviceReceiver", "mDeviceReceiver--scanResult==null");
                    return;
                }

                QNBleDevice baseDevice = BleDeviceProvider.getInstance().getDevice();

                boolean isScale = ScaleBleUtils.isQNScale(scanResult);//判断是否为支持的体脂称设备
                boolean isWrist = WristBleUtils.isWristDevice(scanResult);//判断是否为支持的手环/手表设备
                // Wrist devices are accepted as soon as they are recognised; scales must also pass
                // the supported-device check.
                if (isWrist || (isScale && DeviceTypeUtils.isSupportedDevice(scanResult))) {
                    //一对一广播秤已被连接时，不返回当前搜索到的设备，继续扫描
                    boolean isBroaded = ScaleBleUtils.checkoutBroadCastConnected(scanResult);
                    // A one-to-one broadcast scale that reports itself already connected is
                    // skipped, and scanning continues.
                    if (isBroaded) {
                        QNLogUtils.logAndWrite("DeviceReceiver", "mDeviceReceiver一对一广播秤已被连接，不回调当前连接设备");
                        return;
                    }

                    QNBleDevice device = baseDevice.getBleDevice(scanResult, isScale);
                    int index = indexOfDevice(device);
                    if (config == null) {
                        QNLogUtils.logAndWrite("DeviceReceiver", "mDeviceReceiver--mQNConfig==null");
                        return;
                    }

                    // Type 120 is reported as a broadcast device and then also goes through the
                    // normal path below; type 130 is reported only as a kitchen device and returns
                    // before caching.
                    if (device.getDeviceType() == 120) {
                        QNBleBroadcastDevice qnBleBroadcastDevice = new QNBleBroadcastDevice();
                        qnBleBroadcastDevice.buildData(context, scanResult);
                        discoveryListener.onBroadcastDeviceDiscover(qnBleBroadcastDevice);
                    } else if (device.getDeviceType() == 130) {
                        QNBleKitchenDevice qnBleKitchenDevice = new QNBleKitchenDevice();
                        qnBleKitchenDevice.buildData(scanResult);
                        discoveryListener.onKitchenDeviceDiscover(qnBleKitchenDevice);
                        return;
                    }
                    // With duplicates allowed every advertisement is reported and replaces the
                    // cached entry; otherwise only the first advertisement for a MAC is reported.
                    // Either way, when onlyScreenOn is set a device with its screen off is neither
                    // cached nor reported, so it can still be reported later once its screen is
                    // on.
                    if (config.isAllowDuplicates()) {
                        if (!config.isOnlyScreenOn() || device.isScreenOn()) {
                            saveDevice(device, index);
                            discoveryListener.onDeviceDiscover(device);
                        }
                    } else if (index == -1) {
                        if (!config.isOnlyScreenOn() || device.isScreenOn()) {
                            saveDevice(device, index);
                            discoveryListener.onDeviceDiscover(device);
                        }
                    }

                    // Logged for every accepted advertisement, including ones filtered out above.
                    QNLogUtils.logAndWrite("DeviceReceiver", "扫描到的设备：" + device.getMac() + "--" + device.getBluetoothName());
                }
                break;
        }


    }

}
