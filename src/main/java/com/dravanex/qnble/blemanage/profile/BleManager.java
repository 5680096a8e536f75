/*
 * Drives a single GATT connection for a profile subclass. connect starts a timeout and calls
 * connectGatt; each Android GATT callback captures its arguments and posts the work to the main
 * looper, where it is dropped unless its BluetoothGatt is still the current one. Once connected,
 * services are discovered and the profile's BleManagerGattCallback checks them and supplies a
 * queue of Request objects. nextRequest runs these one by one, each descriptor-write or read
 * completion starting the next, until the empty queue signals onDeviceReady. Link state lives in
 * mBluetoothGatt, mConnected and mInitQueue, which close resets; setGattCallbacks must come before
 * connect, since connect reports through mCallbacks at once.
 */
package com.dravanex.qnble.blemanage.profile;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.qnble.scanner.ScanConfigManager;
import com.dravanex.qnble.utils.QNLogUtils;

import java.util.Queue;
import java.util.UUID;

/**
 * One GATT link: connect, discover the services, check that the profile's are there, run the
 * profile's initialisation requests one at a time (notifications with their descriptor writes,
 * reads), then the device is ready. Every GATT callback is handled on the main thread, in order.
 */
public abstract class BleManager<E extends BleManagerCallbacks> {

    private static final String TAG = "BleManager";
    /**
     * The standard Client Characteristic Configuration descriptor (0x2902); writing
     * ENABLE_NOTIFICATION_VALUE to it asks the peripheral to send notifications.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Error codes of onError, beside the GATT status codes. */
    public static final int ERROR_CONNECTION_STATE_CHANGE = 0x4000;
    /**
     * 0x4000 is reported for a failing status that comes with any state other than disconnected;
     * 0x4001 when discovery fails or isRequiredServiceSupported returns false, after which the
     * link is disconnected.
     */
    public static final int ERROR_SERVICE_NOT_SUPPORTED = 0x4001;

    protected final Context mContext;
    protected E mCallbacks;
    /**
     * GATT events and the connection timeout are serialized on the main looper through this
     * handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The current link; post compares each event's GATT against it, so nulling it in close
     * discards events still queued from the old link.
     */
    private BluetoothGatt mBluetoothGatt;
    private BleManagerGattCallback mGattCallback;
    /**
     * Pending initialisation requests, set only between service discovery and onDeviceReady; read
     * and descriptor-write completions advance the queue only while it is set.
     */
    private Queue<Request> mInitQueue;
    /**
     * True from a successful STATE_CONNECTED until close; disconnect and the disconnected handler
     * use it to tell a live link from an attempt in progress.
     */
    private boolean mConnected;

    /**
     * Fires when no connected state arrives in time; close runs first, so any late event from that
     * GATT is dropped by post.
     */
    private final Runnable mConnectTimeout = new Runnable() {
        @Override
        public void run() {
            QNLogUtils.logAndWrite(TAG, "连接超时");
            close();
            mCallbacks.onConnectOutTime();
            mCallbacks.onDeviceDisconnected();
        }
    };

    public BleManager(Context context) {
        mContext = context;
    }

    public void setGattCallbacks(E callbacks) {
        mCallbacks = callbacks;
    }

    protected abstract BleManagerGattCallback getGattCallback();

    /** Starts connecting; the result comes through the callbacks. */
    public void connect(BluetoothDevice device) {
        // Drops any previous link and pending timeout first, so events from an earlier link are
        // ignored.
        close();
        // Fetched before connectGatt because every later event handler calls into it.
        mGattCallback = getGattCallback();
        mCallbacks.onDeviceConnecting();
        // Timeout in milliseconds, read from the shared config on each connect (20000 unless
        // changed); a successful STATE_CONNECTED removes it.
        mHandler.postDelayed(mConnectTimeout, ScanConfigManager.getInstance().getConfig().getConnectOutTime());
        // autoConnect false makes a direct attempt; when connect runs on the main thread, posted
        // events can't run before this assignment, so the check in post sees the new GATT.
        mBluetoothGatt = device.connectGatt(mContext, false, mBluetoothGattCallback);
    }

    /**
     * Starts disconnecting a connected device; onDeviceDisconnected follows. Returns false, after
     * dropping any attempt in progress, when no device is connected.
     */
    public boolean disconnect() {
        // With no link, or one not yet connected, the attempt is closed silently and the caller
        // gets false so it can report the disconnect itself.
        if (mBluetoothGatt == null || !mConnected) {
            close();
            return false;
        }
        mCallbacks.onDeviceDisconnecting();
        // The STATE_DISCONNECTED callback then closes the link and reports it.
        mBluetoothGatt.disconnect();
        return true;
    }

    /** Drops the link at once, with no callback. */
    public void close() {
        // After this the timeout can't fire, and post drops every event of the old GATT because
        // mBluetoothGatt no longer matches.
        mHandler.removeCallbacks(mConnectTimeout);
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        mConnected = false;
        mInitQueue = null;
    }

    /**
     * True only when the read was started; its value arrives later through onCharacteristicRead.
     */
    protected boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return mBluetoothGatt != null && characteristic != null && mBluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * True only when the write was started; completion arrives through the profile's
     * onCharacteristicWrite.
     */
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return mBluetoothGatt != null && characteristic != null && mBluetoothGatt.writeCharacteristic(characteristic);
    }

    /** Runs the next initialisation request; with none left the device is ready. */
    private void nextRequest() {
        // A null queue counts as empty, so a profile whose initGatt returns null or an empty queue
        // is ready right after discovery.
        Request request = mInitQueue == null ? null : mInitQueue.poll();
        if (request == null) {
            // Cleared before onDeviceReady so later reads and descriptor writes advance nothing;
            // with one notification request, the first call writes the descriptor,
            // onDescriptorWrite calls back here, poll gives null and the device becomes ready.
            mInitQueue = null;
            mCallbacks.onDeviceReady();
            return;
        }
        boolean started;
        if (request.type == Request.ENABLE_NOTIFICATIONS) {
            BluetoothGattDescriptor descriptor = request.characteristic == null ? null
                    : request.characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            // setCharacteristicNotification only routes notifications locally, while the CCCD
            // write tells the device; the && chain stops at the first failing step, and a
            // characteristic without the descriptor fails at once.
            started = descriptor != null && mBluetoothGatt.setCharacteristicNotification(request.characteristic, true)
                    && descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                    && mBluetoothGatt.writeDescriptor(descriptor);
        } else {
            // Any type other than ENABLE_NOTIFICATIONS is a read; a null characteristic makes it
            // fail.
            started = readCharacteristic(request.characteristic);
        }
        // A request that can't start gets no callback, so the queue moves on at once, recursing at
        // most once per remaining request.
        if (!started) {
            QNLogUtils.error(TAG, "初始化请求失败:" + request.type);
            nextRequest();
        }
    }

    /** Hands a GATT event to the main thread, dropped if the link has been closed meanwhile. */
    private void post(final BluetoothGatt gatt, final Runnable event) {
        // gatt is the link the event came from, compared with the current one only when the posted
        // work runs.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (gatt == mBluetoothGatt) {
                    event.run();
                }
            }
        });
    }

    /**
     * Runs on a Binder thread; each handler only captures its arguments and posts the work.
     */
    private final BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            post(gatt, new Runnable() {
                @Override
                public void run() {
                    // On connect: stop the timeout, report, then discover services, which
                    // continues in onServicesDiscovered.
                    if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                        mHandler.removeCallbacks(mConnectTimeout);
                        mConnected = true;
                        mCallbacks.onDeviceConnected();
                        gatt.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // Read before close, which resets mConnected; a failing status counts as
                        // an error only for a link that never connected, such as an attempt the
                        // stack rejects.
                        boolean wasConnected = mConnected;
                        close();
                        // The profile resets its own state before the owner's
                        // onDeviceDisconnected.
                        if (mGattCallback != null) {
                            mGattCallback.onDeviceDisconnected();
                        }
                        if (status != BluetoothGatt.GATT_SUCCESS && !wasConnected) {
                            mCallbacks.onError("连接失败", status);
                        }
                        mCallbacks.onDeviceDisconnected();
                    } else if (status != BluetoothGatt.GATT_SUCCESS) {
                        mCallbacks.onError("连接状态错误", ERROR_CONNECTION_STATE_CHANGE);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            post(gatt, new Runnable() {
                @Override
                public void run() {
                    // isRequiredServiceSupported runs before initGatt, so a profile can look up
                    // its characteristics there and use them in its requests.
                    if (status == BluetoothGatt.GATT_SUCCESS && mGattCallback.isRequiredServiceSupported(gatt)) {
                        mCallbacks.onServicesDiscovered();
                        mInitQueue = mGattCallback.initGatt(gatt);
                        nextRequest();
                    } else {
                        mCallbacks.onError("设备不支持", ERROR_SERVICE_NOT_SUPPORTED);
                        // The link is connected at this point, so onDeviceDisconnecting and then
                        // the disconnected event follow the error.
                        disconnect();
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            post(gatt, new Runnable() {
                @Override
                public void run() {
                    // Outside initialisation a descriptor write advances nothing; during it, the
                    // next request follows whatever the write's status.
                    if (mInitQueue != null) {
                        nextRequest();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
            // Captured on the Binder thread and set back on the main thread, so the profile sees
            // this read's value even if the shared characteristic changes before the posted work
            // runs.
            final byte[] value = characteristic.getValue();
            post(gatt, new Runnable() {
                @Override
                public void run() {
                    characteristic.setValue(value);
                    // The profile sees the value first; only then does an initialisation read
                    // advance the queue.
                    mGattCallback.onCharacteristicRead(gatt, characteristic);
                    if (mInitQueue != null) {
                        nextRequest();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
            post(gatt, new Runnable() {
                @Override
                public void run() {
                    // Write completions go only to the profile and never advance the
                    // initialisation queue.
                    mGattCallback.onCharacteristicWrite(gatt, characteristic);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // Each notification keeps its own value, even when the next one arrives first.
            final byte[] value = characteristic.getValue();
            post(gatt, new Runnable() {
                @Override
                public void run() {
                    characteristic.setValue(value);
                    mGattCallback.onCharacteristicNotified(gatt, characteristic);
                }
            });
        }
    };

    /**
     * The profile's side of the link: which services it needs, what to run once they are found,
     * and what to do with notifications, reads and finished writes.
     */
    protected abstract class BleManagerGattCallback {

        /**
         * Called once per successful discovery, after isRequiredServiceSupported returned true;
         * its requests run in queue order.
         */
        protected abstract Queue<Request> initGatt(BluetoothGatt gatt);

        /**
         * Called on the main thread with the discovered services; false makes the manager report
         * ERROR_SERVICE_NOT_SUPPORTED and disconnect.
         */
        protected abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        /**
         * Called on each disconnected event, after close and before the owner is told.
         */
        protected abstract void onDeviceDisconnected();

        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }
    }

    /** An initialisation request: enable a characteristic's notifications, or read it. */
    protected static class Request {
        /**
         * nextRequest runs any type other than ENABLE_NOTIFICATIONS as a read.
         */
        static final int ENABLE_NOTIFICATIONS = 0;
        static final int READ = 1;

        final int type;
        final BluetoothGattCharacteristic characteristic;

        /**
         * Private, so requests come only from the two factories below.
         */
        private Request(int type, BluetoothGattCharacteristic characteristic) {
            this.type = type;
            this.characteristic = characteristic;
        }

        public static Request newEnableNotificationsRequest(BluetoothGattCharacteristic characteristic) {
            return new Request(ENABLE_NOTIFICATIONS, characteristic);
        }

        public static Request newReadRequest(BluetoothGattCharacteristic characteristic) {
            return new Request(READ, characteristic);
        }
    }
}
