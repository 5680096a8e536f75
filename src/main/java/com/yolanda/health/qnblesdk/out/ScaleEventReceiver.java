/*
 * Turns broadcast intents from the scale layer into QNScaleDataListener.onScaleEventChange calls
 * for one bound device and user. onReceive ignores a null intent or an unset device or user, maps
 * the action string to an internal state from 0 to 3, then reads the matching extra. That extra is
 * either a connection-state int for Wi-Fi setup progress or a parcelable result for a user
 * register, delete or visit. Each result becomes an event number passed with the device: 1 to 3
 * for Wi-Fi, 4/5 for register, 6/7 for visit and 8/9 for delete. A listener that is also a
 * QNWspScaleDataListener is given the user as well after a successful registration.
 */
package com.yolanda.health.qnblesdk.out;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.wsp.model.recieve.UserDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;
import com.yolanda.health.qnblesdk.listener.QNScaleDataListener;
import com.yolanda.health.qnblesdk.listener.QNWspScaleDataListener;

/**
 * 秤相关广播Receiver
 */
public class ScaleEventReceiver extends BroadcastReceiver {

    private static final String TAG = "ScaleEventReceiver";

    /**
     * Sent with every event; while it is null, onReceive logs and returns before reading the
     * intent.
     */
    private QNBleDevice device;

    /**
     * Its user index is overwritten when a registration succeeds, so the caller's user object
     * changes.
     */
    private QNUser user;
    /**
     * May be null; results are then only logged, not reported.
     */
    private QNScaleDataListener listener;

    public ScaleEventReceiver(@NonNull QNBleDevice device, @NonNull QNUser user, QNScaleDataListener listener) {
        this.device = device;
        this.user = user;
        this.listener = listener;
    }

    /**
     * Can rebind the receiver between broadcasts; the next onReceive uses whatever device and user
     * are set then.
     */
    public void setDevice(QNBleDevice device) {
        this.device = device;
    }

    public void setUser(QNUser user) {
        this.user = user;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (device == null) {
            QNLogUtils.logAndWrite(TAG, "当前绑定的设备为null");
            return;
        }
        if (user == null) {
            QNLogUtils.logAndWrite(TAG, "当前绑定的用户为null");
            return;
        }
        // An intent with no action makes this String switch throw NullPointerException; any
        // unlisted action leaves state at -1, matches no case below and is ignored.
        String action = intent.getAction();
        int state = -1;
        switch (action) {
            //连接事件
            case "com.dravanex.ble.BROADCAST_CONNECTION_STATE":
                state = 0;
                break;
            case "com.dravanex.scale.constant.BROADCAST_GET_USER_REGISTER_DATA":
                state = 1;
                break;
            case "com.dravanex.scale.constant.BROADCAST_GET_USER_DELETE_DATA":
                state = 2;
                break;
            case "com.dravanex.scale.constant.BROADCAST_GET_USER_VISIT_DATA":
                state = 3;
                break;
        }
        switch (state) {
            case 0:
                //获取连接状态
                int stateCode = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
                switch (stateCode) {
                    case 20:
                        if (listener != null) {
                            listener.onScaleEventChange(device, 1);
                        }
                        QNLogUtils.logAndWrite(TAG, "蓝牙秤正在设置WIFI");
                        break;
                    case 21:
                        if (listener != null) {
                            listener.onScaleEventChange(device, 3);
                        }
                        QNLogUtils.logAndWrite(TAG, "蓝牙秤设置WIFI失败");
                        break;
                    case 22:
                        if (listener != null) {
                            listener.onScaleEventChange(device, 2);
                        }
                        QNLogUtils.logAndWrite(TAG, "蓝牙秤设置WIFI成功");
                        break;
                }
                break;

            case 1:
                // A missing or null extra is only logged; the listener hears nothing for it.
                UserRegisterResult registerResult = (UserRegisterResult) intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER_REGISTER_DATA");
                if (registerResult != null) {
                    if (listener != null) {
                        if (registerResult.isSuccess()) {
                            listener.onScaleEventChange(device, 4);
                        } else {
                            listener.onScaleEventChange(device, 5);
                        }
                        // The index is written onto the shared user before
                        // wspRegisterUserComplete, so the listener gets the user already holding
                        // the slot the scale assigned; a failed registration leaves the user
                        // unchanged.
                        if (listener instanceof QNWspScaleDataListener && registerResult.isSuccess() && device != null && user != null) {
                            user.setUserIndex(registerResult.getUserIndex());
                            ((QNWspScaleDataListener) listener).wspRegisterUserComplete(device, user);
                        }
                    }
                    QNLogUtils.log(TAG, "WSP秤注册用户结果: " + registerResult.isSuccess());
                } else {
                    QNLogUtils.logAndWrite(TAG, "WSP秤注册用户结果: userRegisterResult对象为null");
                }
                break;

            case 2:
                UserDeleteResult userDeleteResult = (UserDeleteResult) intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER_DELETE_DATA");
                if (userDeleteResult != null) {
                    if (listener != null) {
                        // Only a result of exactly 1 is success and gives event 8; 0, negatives or
                        // any other value give 9.
                        if (userDeleteResult.getDeleteResult() == 1) {
                            listener.onScaleEventChange(device, 8);
                        } else {
                            listener.onScaleEventChange(device, 9);
                        }
                    }
                    QNLogUtils.logAndWrite(TAG, "WSP秤删除用户结果: " + userDeleteResult.getDeleteResult());
                } else {
                    QNLogUtils.logAndWrite(TAG, "WSP秤注册用户结果: UserDeleteResult 对象为null");
                }
                break;

            case 3:
                UserVisitResult userVisitResult = (UserVisitResult) intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER_VISIT_DATA");
                if (userVisitResult != null) {
                    if (listener != null) {
                        //1 成功，其余失败
                        if (userVisitResult.getVisitResult() == 1) {
                            listener.onScaleEventChange(device, 6);
                        } else {
                            listener.onScaleEventChange(device, 7);
                        }
                    }
                    QNLogUtils.logAndWrite(TAG, "WSP秤用户访问结果: " + userVisitResult.getVisitResult());
                } else {
                    QNLogUtils.logAndWrite(TAG, "WSP秤注册用户结果: userVisitResult 对象为null");
                }
                break;
        }
    }
}
