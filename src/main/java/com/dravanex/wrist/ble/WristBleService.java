/*
 * Turns connect and disconnect requests into work items that share job id 10004. As each item is
 * handled, it is passed to the shared WristBleService2 instance, which performs the connection.
 * The state query skips this work queue and asks WristBleService2 directly.
 */
package com.dravanex.wrist.ble;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.dravanex.qnble.blemanage.profile.BleProfileService;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.model.WristDevice;

public class WristBleService extends BleProfileService {

    private static final String LOG_TAG = "WristBleService";

    //与设备连接的操作
    public static void connectDev(Context context, WristDevice wristDevice, boolean isDfu) {
        Intent intent = new Intent("action_connect");
        intent.putExtra("extra_cur_wrist_device", wristDevice);
        intent.putExtra("extra_directly_wrist", isDfu);
        // The device travels as a parcelable extra and the isDfu flag as a boolean extra.
        // onHandleWork reads both back under the same keys, and isDfu defaults to false there.
        enqueueWork(context, WristBleService.class, 10004, intent);
    }


    //断开与设备的连接
    public static void disconnect(Context context) {
        Intent intent = new Intent("action_disconnect");
        enqueueWork(context, WristBleService.class, 10004, intent);
    }


    public static int getBleState(Context context) {
        return WristBleService2.getInstance(context).getBleState();
    }


    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        QNLogUtils.logAndWrite(LOG_TAG, "onHandleWork:" + intent.getAction());
        // An intent with no action returns here after logging, and an unrecognised action falls
        // through the switch, so neither reaches WristBleService2.
        if (intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case "action_connect":
                final WristDevice wristDevice = intent.getParcelableExtra("extra_cur_wrist_device");
                final boolean isDfu = intent.getBooleanExtra("extra_directly_wrist", false);
                WristBleService2.getInstance(getApplicationContext()).connectWrist(wristDevice, isDfu);
                break;
            case "action_disconnect":
                WristBleService2.getInstance(getApplicationContext()).disconnectWrist();
                break;
        }
    }
}
