/*
 * Reference-counts one static LE scan by caller id. startScan adds the id and starts the platform
 * scanner only for the first id; stopScan removes it and stops the scanner once the set is empty;
 * a scan failure stops everything at once. All state is static, and the entry points synchronize
 * on the class. Results from the platform callback reach every listener, whichever id it started
 * with.
 */
package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.qnble.utils.QNLogUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * One LE scan shared by every caller, each known by its scan id. It broadcasts, on
 * LocalBroadcastManager, action_start_scan and action_stop_scan with extra_scan_id, each result as
 * action_device_appear with extra_device_appear (a ScanResult), and action_scan_fail with
 * extra_scan_fail_type (a ScanCallback error code).
 */
public class BleScanService {

    private static final String TAG = "BleScanService";
    /**
     * A set, so starting twice with one id counts once; with ids a and b started, stopScan(a)
     * keeps scanning and stopScan(b) stops it.
     */
    private static final Set<String> scanIds = new HashSet<>();
    private static Context appContext;
    /**
     * Non-null exactly while a platform scan runs.
     */
    private static BluetoothLeScanner scanner;

    private static final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
            Intent intent = new Intent("action_device_appear");
            intent.putExtra("extra_device_appear", new ScanResult(result));
            send(intent);
        }

        @Override
        public void onScanFailed(int errorCode) {
            QNLogUtils.error(TAG, "扫描失败:" + errorCode);
            // Clears every id, so later stopScan calls for them return without broadcasting.
            stopAll();
            send(new Intent("action_scan_fail").putExtra("extra_scan_fail_type", errorCode));
        }
    };

    public static synchronized void startScan(Context context, String scanId) {
        // Stored as the application context for send, which the scan callback also uses.
        appContext = context.getApplicationContext();
        BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);
        BluetoothLeScanner leScanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        // A new id may join a running scan as it is; only a fresh scan needs the adapter present
        // and on.
        if (scanner == null && leScanner == null) {
            QNLogUtils.error(TAG, "蓝牙未开启，无法扫描");
            send(new Intent("action_scan_fail").putExtra("extra_scan_fail_type", ScanCallback.SCAN_FAILED_INTERNAL_ERROR));
            return;
        }
        scanIds.add(scanId);
        // Announced before the scan starts, so that its first results find the caller listening.
        send(new Intent("action_start_scan").putExtra("extra_scan_id", scanId));
        if (scanner == null) {
            scanner = leScanner;
            scanner.startScan(scanCallback);
        }
    }

    public static synchronized void stopScan(Context context, String scanId) {
        appContext = context.getApplicationContext();
        // An unknown id, or one cleared by a failure, does nothing.
        if (!scanIds.remove(scanId)) {
            return;
        }
        if (scanIds.isEmpty()) {
            stopAll();
        }
        send(new Intent("action_stop_scan").putExtra("extra_scan_id", scanId));
    }

    private static synchronized void stopAll() {
        scanIds.clear();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            scanner = null;
        }
    }

    private static void send(Intent intent) {
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }
}
