/*
 * Acts as the SDK's single entry object: the first getInstance builds it from the application
 * context, and the constructor registers the wrist, status, BLE-event and adapter-state receivers
 * and sets the server from the manifest meta-data. Listeners must be set before their actions:
 * setBleDeviceDiscoveryListener before startBleDeviceDiscovery, setDataListener before
 * connectWspDevice. Each action turns its arguments and the adapter state into one CheckStatus,
 * starts work only on OK, and reports the code and message through the callback at once. Later
 * results come through the registered receivers, and buildUser returns a checked QNUser or null.
 */
package com.yolanda.health.qnblesdk.out;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.scale.ble.ScaleServiceManager;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.wrist.ble.WristBleService;
import com.yolanda.health.qnblesdk.command.WristDataTransform;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;
import com.yolanda.health.qnblesdk.e.ApiRequestBuilder;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.listener.QNScaleDataListener;
import com.yolanda.health.qnblesdk.receiver.BleEventReceiver;
import com.yolanda.health.qnblesdk.receiver.BleStateReceiver;
import com.yolanda.health.qnblesdk.receiver.DeviceDiscoveryReceiver;
import com.yolanda.health.qnblesdk.receiver.WristDataReceiver;
import com.yolanda.health.qnblesdk.receiver.WristStatusReceiver;
import com.yolanda.health.qnblesdk.util.AgeCalculator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The SDK's start: the first getInstance registers its receivers and the band manager. It scans
 * for devices, builds users, connects and disconnects bands and WSP scales, and registers
 * devices with the SDK's server.
 */
public class QNBleApi {

    /**
     * Passed to BleScanService.startScan as the id of every scan this class starts.
     */
    private static final String SCAN_ID = "qn-sdk-scan";
    /**
     * Created by the first getInstance and never replaced afterwards.
     */
    private static QNBleApi instance;

    private final Context context;
    private final LocalBroadcastManager broadcasts;
    /**
     * Main-looper handler that each new discovery receiver is given.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WristDataReceiver wristDataReceiver = new WristDataReceiver();
    private final BleEventReceiver bleEventReceiver = new BleEventReceiver();
    /**
     * One list handed to every RegisterDeviceTask, so all registrations share it.
     */
    private final List<String> registeredDeviceIds = new ArrayList<>();
    /**
     * Null until setBleDeviceDiscoveryListener runs; while it is null, startBleDeviceDiscovery
     * refuses to scan.
     */
    private DeviceDiscoveryReceiver discoveryReceiver;
    /**
     * Receiver for the WSP scale connected last; each connectWspDevice replaces it rather than
     * adding another.
     */
    private ScaleEventReceiver scaleEventReceiver;
    private QNScaleDataListener scaleDataListener;
    /**
     * Link to the WSP scale connected last; disconnectDevice closes it and sets it back to null.
     */
    private ScaleServiceManager scaleLink;

    private QNBleApi(Context context) {
        // Keeps the application context, so the singleton holds no activity or service the caller
        // passed in.
        this.context = context.getApplicationContext();
        broadcasts = LocalBroadcastManager.getInstance(this.context);
        QNBandManager.getInstance().register(this.context);
        broadcasts.registerReceiver(wristDataReceiver, filter("action_wrist_state", "action_decode_data",
                "com.dravanex.ble.BROADCAST_CONNECTION_STATE"));
        broadcasts.registerReceiver(new WristStatusReceiver(null), filter("action_wrist_state", "ACTION_OTA_PROGRESS",
                "ACTION_OTA_COMPLETE"));
        broadcasts.registerReceiver(bleEventReceiver, filter("com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED",
                "com.dravanex.ble.BROADCAST_CONNECTION_STATE", "com.dravanex.ble.BROADCAST_ERROR",
                "com.dravanex.ble.BROADCAST_CONNECT_OUTTIME", "com.dravanex.ble.DEVICE_READY"));
        // Adapter on/off is a system broadcast, so it is registered on the context, not on the
        // local broadcast manager.
        this.context.registerReceiver(new BleStateReceiver(), filter(BluetoothAdapter.ACTION_STATE_CHANGED));
        try {
            ApplicationInfo info = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // A manifest without a meta-data bundle gives a null server rather than an exception;
            // the value is read only here, once.
            ApiRequestBuilder.setServer(info.metaData == null ? null : info.metaData.getString("qn_sdk_server"));
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package, so the error surfaces as an unchecked
            // exception from the first getInstance.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Synchronized so two threads can't build two instances; only the first caller's context is
     * used, and later contexts are ignored.
     */
    public static synchronized QNBleApi getInstance(Context context) {
        if (instance == null) {
            instance = new QNBleApi(context);
        }
        return instance;
    }

    public QNBandManager getBandManager() {
        return QNBandManager.getInstance();
    }

    public void setBleDeviceDiscoveryListener(QNBleDeviceDiscoveryListener listener) {
        // Unregisters the previous receiver so a replaced listener stops getting scan events.
        if (discoveryReceiver != null) {
            broadcasts.unregisterReceiver(discoveryReceiver);
        }
        discoveryReceiver = new DeviceDiscoveryReceiver(listener, handler, context);
        broadcasts.registerReceiver(discoveryReceiver, filter("action_device_appear", "action_start_scan",
                "action_stop_scan", "action_scan_fail"));
    }

    public void startBleDeviceDiscovery(QNResultCallback callback) {
        // The listener is checked first, then the adapter: with a listener set but Bluetooth off,
        // the callback gets ERROR_BLUETOOTH_CLOSED and no scan starts. The callback is called
        // synchronously and must not be null.
        CheckStatus status = discoveryReceiver == null ? CheckStatus.ERROR_MISS_DISCOVERY_LISTENER : bluetooth();
        if (status == CheckStatus.OK) {
            BleScanService.startScan(context, SCAN_ID);
        }
        callback.onResult(status.getCode(), status.getMsg());
    }

    public void stopBleDeviceDiscovery(QNResultCallback callback) {
        if (discoveryReceiver != null) {
            // With no receiver there is nothing to stop, yet OK is still reported.
            discoveryReceiver.stopScan();
        }
        callback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
    }

    public void setBleConnectionChangeListener(QNBleConnectionChangeListener listener) {
        bleEventReceiver.setConnectionListener(listener);
    }

    public void setDataListener(QNScaleDataListener listener) {
        // Read only when connectWspDevice builds its scale receiver, so a listener set after
        // connecting doesn't reach that connection's events.
        scaleDataListener = listener;
    }

    /** A band user; the weight must be above 0. */
    public QNUser buildUser(String userId, int height, String gender, Date birthday, double weight, QNResultCallback callback) {
        // The shared checks run first, and weight is tested only when they pass, so at most one
        // error is reported; a weight of 0 fails.
        CheckStatus status = checkUser(userId, height, gender, birthday);
        if (status == CheckStatus.OK && weight <= 0) {
            status = CheckStatus.ERROR_USER_WEIGHT;
        }
        // Returns null on any error; here the callback may be null, unlike in the scan and connect
        // methods.
        return answer(status, callback, new QNUser(userId, height, gender, birthday, weight));
    }

    /** A WSP scale user: athlete type 0 or 1, a shape and a goal, its index on the scale and its secret. */
    public QNUser buildUser(String userId, int height, String gender, Date birthday, int athleteType, UserShape userShape,
                            UserGoal userGoal, double weight, double clothesWeight, int userIndex, int secret,
                            QNResultCallback callback) {
        CheckStatus status = checkUser(userId, height, gender, birthday);
        // The else-if chain reports only the first failing check: athlete type 2 with a null shape
        // gives ERROR_USER_ATHLETE_TYPE. Weight is not checked in this form.
        if (status == CheckStatus.OK && athleteType != 0 && athleteType != 1) {
            status = CheckStatus.ERROR_USER_ATHLETE_TYPE;
        } else if (status == CheckStatus.OK && (userShape == null || userGoal == null)) {
            status = CheckStatus.ERROR_USER_SHAPE_GOAL_TYPE;
        } else if (status == CheckStatus.OK && userIndex < 0) {
            status = CheckStatus.ERROR_WSP_USER_INDEX;
        } else if (status == CheckStatus.OK && secret < 0) {
            status = CheckStatus.ERROR_WSP_USER_SECRET;
        }
        return answer(status, callback, new QNUser(userId, height, gender, birthday, weight, athleteType, userShape,
                userGoal, clothesWeight, userIndex, secret));
    }

    /** Connects a band; its states come to the connection listener and the band manager's event listener. */
    public void connectDevice(QNBleDevice device, QNUser user, QNResultCallback callback) {
        // Argument errors win over type errors, and both win over the adapter check; a type-140
        // scale passed here gets ERROR_DEVICE_TYPE.
        CheckStatus status = device == null || user == null ? CheckStatus.ERROR_ILLEGAL_ARGUMENT
                : device.getDeviceType() != QNBleDevice.TYPE_BAND ? CheckStatus.ERROR_DEVICE_TYPE : bluetooth();
        if (status == CheckStatus.OK) {
            // Both receivers learn the device before the connect call, so the first state
            // broadcast already has a device to report against.
            wristDataReceiver.setDevice(device);
            bleEventReceiver.setFirstDevice(device);
            WristBleService.connectDev(context, WristDataTransform.toWristDevice(device), false);
        }
        callback.onResult(status.getCode(), status.getMsg());
    }

    /**
     * Connects a WSP scale and, once it is ready, gives it the config: Wi-Fi, servers, then the
     * users. Its events come to the data listener.
     */
    public void connectWspDevice(QNBleDevice device, QNWspConfig config, QNResultCallback callback) {
        // A null current user is accepted only when the config is neither registering nor
        // visiting, so regist true without a user gives ERROR_ILLEGAL_ARGUMENT. After that come
        // type 140, a non-empty SSID and then the adapter, in that order.
        CheckStatus status = device == null || config == null || config.getWifiConfig() == null
                || (config.getCurUser() == null && (config.isRegist() || config.isVisitor())) ? CheckStatus.ERROR_ILLEGAL_ARGUMENT
                : device.getDeviceType() != 140 ? CheckStatus.ERROR_DEVICE_TYPE
                : TextUtils.isEmpty(config.getWifiConfig().getSsid()) ? CheckStatus.ERROR_WIFI_PARAMS : bluetooth();
        if (status == CheckStatus.OK) {
            bleEventReceiver.setFirstDevice(device);
            // The Wi-Fi, servers, flags and user are converted once here and stored in
            // bleEventReceiver together with the device, before the link is opened.
            bleEventReceiver.setWspWiFIInfo(toWspWiFiInfo(config));
            // Removes the previous scale receiver so an earlier connection's events don't reach
            // the new listener.
            if (scaleEventReceiver != null) {
                broadcasts.unregisterReceiver(scaleEventReceiver);
            }
            // Takes the current user and the data listener as they are at this moment.
            scaleEventReceiver = new ScaleEventReceiver(device, config.getCurUser(), scaleDataListener);
            broadcasts.registerReceiver(scaleEventReceiver, filter("com.dravanex.ble.BROADCAST_CONNECTION_STATE",
                    "com.dravanex.scale.constant.BROADCAST_GET_USER_REGISTER_DATA",
                    "com.dravanex.scale.constant.BROADCAST_GET_USER_DELETE_DATA",
                    "com.dravanex.scale.constant.BROADCAST_GET_USER_VISIT_DATA"));
            // A new link is made on each connect, and the field now points to it.
            scaleLink = new ScaleServiceManager(context);
            scaleLink.connect(device.getMac());
        }
        callback.onResult(status.getCode(), status.getMsg());
    }

    public void disconnectDevice(QNBleDevice device, QNResultCallback callback) {
        // A null device is answered with ERROR_ILLEGAL_ARGUMENT, and nothing is closed.
        if (device == null) {
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }
        // Bands are disconnected through the wrist service; any other type closes the WSP link if
        // one is open. OK is reported either way, also when nothing was connected.
        if (device.getDeviceType() == QNBleDevice.TYPE_BAND) {
            WristBleService.disconnect(context);
        } else if (scaleLink != null) {
            scaleLink.disconnect();
            scaleLink = null;
        }
        callback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
    }

    /** Registers the device with the SDK's server for the user's token; the answer comes off the main thread. */
    public void registerDevice(String userToken, String mac, QNResultCallback callback) {
        // Locale.getDefault().toString() gives a tag such as en_US, which is sent along with the
        // token and address.
        new RegisterDeviceTask(this, callback, registeredDeviceIds).execute(userToken, mac, Locale.getDefault().toString());
    }

    private CheckStatus bluetooth() {
        BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);
        // A null adapter means the phone has no Bluetooth; an adapter that is switched off gives
        // ERROR_BLUETOOTH_CLOSED.
        return adapter == null ? CheckStatus.ERROR_BLUETOOTH_UNSUPPORTED
                : !adapter.isEnabled() ? CheckStatus.ERROR_BLUETOOTH_CLOSED : CheckStatus.OK;
    }

    private static CheckStatus checkUser(String userId, int height, String gender, Date birthday) {
        // Checks run as id, gender, height, birthday, and the first failure is returned.
        if (TextUtils.isEmpty(userId)) {
            return CheckStatus.ERROR_USER_ID_EMPTY;
        } else if (!"male".equals(gender) && !"female".equals(gender)) {
            return CheckStatus.ERROR_USER_GENDER;
        } else if (height < 40 || height > 240) {
            return CheckStatus.ERROR_USER_HEIGHT;
        } else if (birthday == null || birthday.after(new Date())) {
            return CheckStatus.ERROR_USER_BIRTHDAY;
        }
        return CheckStatus.OK;
    }

    private static QNUser answer(CheckStatus status, QNResultCallback callback, QNUser user) {
        if (callback != null) {
            callback.onResult(status.getCode(), status.getMsg());
        }
        // The user is built before validation but handed out only on OK.
        return status == CheckStatus.OK ? user : null;
    }

    private static WSPWiFIInfo toWspWiFiInfo(QNWspConfig config) {
        WSPWiFIInfo info = new WSPWiFIInfo();
        info.ssid = config.getWifiConfig().getSsid();
        info.pwd = config.getWifiConfig().getPwd();
        info.dataUrl = config.getDataUrl();
        info.otaUrl = config.getOtaUrl();
        info.encryption = config.getEncryption();
        info.regist = config.isRegist();
        info.visitor = config.isVisitor();
        // deleteUsers can be set to null through QNWspConfig.setDeleteUsers, hence the guard.
        if (config.getDeleteUsers() != null) {
            info.deleteUsers.addAll(config.getDeleteUsers());
        }
        QNUser user = config.getCurUser();
        // Without a current user, the user fields keep the defaults of a new WSPWiFIInfo.
        if (user != null) {
            info.userIndex = user.getUserIndex();
            info.secret = user.getSecret();
            info.height = user.getHeight();
            // Any gender other than "female" becomes 1, so "male" is sent as 1 and "female" as 0.
            info.gender = "female".equals(user.getGender()) ? 0 : 1;
            // Whole years from AgeCalculator, or 0 when the birthday is null.
            info.age = AgeCalculator.getAge(user.getBirthday());
            info.athleteType = user.getAthleteType();
            // Shape and goal are sent as enum ordinals, so reordering the constants of UserShape
            // or UserGoal changes what the scale receives.
            info.shape = user.getUserShape().ordinal();
            info.goal = user.getUserGoal().ordinal();
            info.clothesWeight = user.getClothesWeight();
        }
        return info;
    }

    /**
     * Builds one IntentFilter that matches any of the given actions.
     */
    private static IntentFilter filter(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        return filter;
    }
}
