/*
 * Drives one wristband over GATT. Once the required service and its four write and notify
 * characteristics are found, it enables both notify characteristics, reads the optional read
 * characteristic, and forwards every notified or read value to the callbacks. Commands enter
 * through sendCommand, which writes one at once when idle and queues it when busy. Each write or
 * read completion calls sendNext, which sends the next queued command or, when none is left,
 * clears the busy marker. The pendingData marker and requestQueue are shared between these paths,
 * and disconnection resets them along with every characteristic.
 */
package com.dravanex.wrist.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleManagerCallbacks;
import com.dravanex.qnble.utils.QNLogUtils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WristBleManager extends BleManager<WristBleManager.WristBleCallbacks> implements WristCommandSender {

    public WristBleManager(Context context) {
        super(context);
    }

    /**
     * Filled by isRequiredServiceSupported and nulled on disconnect. A null write characteristic
     * makes sending fail, while readCharacteristic is optional and may stay null on a supported
     * device.
     */
    BluetoothGattCharacteristic readCharacteristic, dataWriteCharacteristic, cmdWriteCharacteristic, dataNotifyCharacteristic, cmdNotifyCharacteristic;

    /**
     * Commands that arrive while a write or read is in flight, taken in arrival order by sendNext.
     */
    private ConcurrentLinkedQueue<WristCommand> requestQueue = new ConcurrentLinkedQueue<>();


    /**
     * Busy marker. writeCommand sets it (to an empty array for a read) and sendNext clears it once
     * the queue is empty. While it is non-null, sendCommand queues commands instead of writing them.
     */
    private byte[] pendingData;

    @Override
    protected BleManagerGattCallback getGattCallback() {
        return gattCallback;
    }

    /**
     * Implemented by whoever registers for this manager's events; each notified or read
     * characteristic is passed on as it arrives.
     */
    public interface WristBleCallbacks extends BleManagerCallbacks {
        //notify及read的回调
        void onValueReceived(BluetoothGattCharacteristic characteristic);
    }

    private final BleManagerGattCallback gattCallback = new BleManagerGattCallback() {


        @Override
        protected Queue<Request> initGatt(BluetoothGatt gatt) {
            final LinkedList<Request> requests = new LinkedList<>();

            // These requests are returned in list order: data notifications, then command
            // notifications, then one initial read only when the read characteristic was found.
            requests.add(Request.newEnableNotificationsRequest(dataNotifyCharacteristic));
            requests.add(Request.newEnableNotificationsRequest(cmdNotifyCharacteristic));

            if (readCharacteristic != null)
                requests.add(Request.newReadRequest(readCharacteristic));

            return requests;
        }

        @Override
        protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            final BluetoothGattService wristService = gatt.getService(UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb"));
            final BluetoothGattService readService = gatt.getService(UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"));

            // A device without the main wristband service is rejected outright, whereas a missing
            // read service is tolerated.
            if (wristService == null)
                return false;

            cmdWriteCharacteristic = wristService.getCharacteristic(UUID.fromString("00000af6-0000-1000-8000-00805f9b34fb"));
            dataWriteCharacteristic = wristService.getCharacteristic(UUID.fromString("00000af1-0000-1000-8000-00805f9b34fb"));

            cmdNotifyCharacteristic = wristService.getCharacteristic(UUID.fromString("00000af7-0000-1000-8000-00805f9b34fb"));
            dataNotifyCharacteristic = wristService.getCharacteristic(UUID.fromString("00000af2-0000-1000-8000-00805f9b34fb"));

            if (readService != null) {
                readCharacteristic = readService.getCharacteristic(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"));
            }

            // Support depends only on the four write and notify characteristics, so a device
            // lacking the read characteristic still passes.
            return cmdWriteCharacteristic != null && dataWriteCharacteristic != null && cmdNotifyCharacteristic != null
                    && dataNotifyCharacteristic != null;
        }

        @Override
        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            mCallbacks.onValueReceived(characteristic);
        }

        @Override
        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // A read result is forwarded only while the read characteristic is set, and each
            // completion also advances the command queue.
            if (readCharacteristic != null) {
                mCallbacks.onValueReceived(characteristic);
                sendNext();
            }
        }

        @Override
        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // A write completion frees the link, so the next queued command can go out.
            sendNext();
        }

        @Override
        protected void onDeviceDisconnected() {
            // With these cleared, sendCommand and writeCommand return false until services are
            // checked again. Nothing in flight or queued survives the link.
            requestQueue.clear();
            pendingData = null;
            cmdWriteCharacteristic = null;
            dataWriteCharacteristic = null;
            cmdNotifyCharacteristic = null;
            dataNotifyCharacteristic = null;
            readCharacteristic = null;
        }
    };


    /**
     * 读取数据
     *
     * @return true / false
     */
    private boolean readValue() {
        if (readCharacteristic != null) {
            return readCharacteristic(readCharacteristic);
        } else {
            return false;
        }
    }

    /**
     * 写命令
     *
     * @param type 类型
     * @param data 数据
     * @return true / false
     */
    private boolean writeCommand(int type, byte[] data) {
        // Sets the busy marker before the write starts. A read, which has null data, is recorded
        // as an empty array so that the marker is still non-null.
        pendingData = data != null ? data : new byte[0];
        // Type 1 targets the data write characteristic and 0 the command one. Any other type uses
        // the read characteristic: a read when data is null, otherwise a write without response.
        if (type == 1) {
            if (dataWriteCharacteristic == null)
                return false;
            dataWriteCharacteristic.setValue(data);
            return writeCharacteristic(dataWriteCharacteristic);
        } else if (type == 0) {
            if (cmdWriteCharacteristic == null)
                return false;
            cmdWriteCharacteristic.setValue(data);
            return writeCharacteristic(cmdWriteCharacteristic);
        } else {
            if (readCharacteristic == null) {
                return false;
            }

            if (data == null) {
                return readValue();
            } else {
                readCharacteristic.setValue(data);
                readCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                return writeCharacteristic(readCharacteristic);
            }
        }
    }

    /**
     * 发送队列中的下一条命令
     */
    final synchronized void sendNext() {
        // Called from the write and read completions, so at most one command is in flight. When
        // the queue is empty the manager becomes idle again.
        if (!requestQueue.isEmpty()) {
            WristCommand request = requestQueue.poll();
            // One command is sent per completion. A write that does not start brings no callback,
            // so the next one is sent at once.
            if (!writeCommand(request.getType(), request.getData()))
                sendNext();
        } else {
            pendingData = null;
        }

    }

    @Override
    public synchronized boolean sendCommand(byte[] data, String characteristic) {

        // Both write characteristics must be present, even for a command that will be routed to
        // the read characteristic.
        if (dataWriteCharacteristic == null || cmdWriteCharacteristic == null)
            return false;
        QNLogUtils.logAndWrite("WristBleManager", "发送的手环命令：" + QNLogUtils.byte2hex(data));

        // The type is taken from the characteristic string. For example, the 0af1 UUID gives type
        // 1 and the 0af6 UUID gives type 0. Any other string gives type 2, which takes the read
        // characteristic path in writeCommand.
        int type;
        if (characteristic.equals("00000af1-0000-1000-8000-00805f9b34fb")) {
            type = 1;
        } else if (characteristic.equals("00000af6-0000-1000-8000-00805f9b34fb")) {
            type = 0;
        } else {
            type = 2;
        }

        WristCommand wristCommand = new WristCommand();
        wristCommand.setType(type);
        wristCommand.setData(data);

        // When idle, the command is written at once and the write result is returned; a write
        // that does not start leaves the manager idle. When busy, it is queued and true only means
        // it was queued.
        if (pendingData == null) {
            boolean written = writeCommand(type, data);
            if (!written)
                pendingData = null;
            return written;
        }
        requestQueue.offer(wristCommand);
        return true;
    }
}
