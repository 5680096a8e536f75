/*
 * Specializes BleManager for a scale. isRequiredServiceSupported finds the write and notify
 * characteristics, initGatt enables notifications on the latter, and each notification goes to
 * ScaleCallbacks.onValueReceived. Outgoing frames pass through a queue, and the writing flag keeps
 * at most one GATT write in flight, each completion starting the next. The disconnect hook clears
 * the characteristics and the queue.
 */
package com.dravanex.scale.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleManagerCallbacks;

import java.util.ArrayDeque;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * The link to a scale: service 0af0, frames written to af6 one at a time, answers notified on af7.
 */
public class ScaleBleManager extends BleManager<ScaleBleManager.ScaleCallbacks> {

    private static final UUID SERVICE = UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("00000af6-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("00000af7-0000-1000-8000-00805f9b34fb");

    /**
     * Looked up during service discovery and nulled on disconnect; writes start nothing while the
     * write characteristic is null.
     */
    private BluetoothGattCharacteristic writeCharacteristic, notifyCharacteristic;
    private final Queue<byte[]> frames = new ArrayDeque<>();
    /**
     * True while a write started by writeNext awaits completion: sendFrame(A) writes A,
     * sendFrame(B) only queues B, A's completion writes B, and B's completion finds the queue
     * empty and clears the flag.
     */
    private boolean writing;

    public ScaleBleManager(Context context) {
        super(context);
    }

    public interface ScaleCallbacks extends BleManagerCallbacks {
        void onValueReceived(byte[] frame);
    }

    /** Writes the frame now, or after those before it. */
    public void sendFrame(byte[] frame) {
        frames.add(frame);
        if (!writing) {
            writeNext();
        }
    }

    private void writeNext() {
        byte[] frame = frames.poll();
        // False with an empty queue or no characteristic, which ends the chain until the next
        // sendFrame.
        writing = frame != null && writeCharacteristic != null;
        if (writing) {
            writeCharacteristic.setValue(frame);
            // If the GATT write can't start, the flag drops, so the next sendFrame writes again
            // from the queue.
            writing = writeCharacteristic(writeCharacteristic);
        }
    }

    @Override
    protected BleManagerGattCallback getGattCallback() {
        return gattCallback;
    }

    /**
     * Created with the manager and returned on every connect; it works on the outer fields.
     */
    private final BleManagerGattCallback gattCallback = new BleManagerGattCallback() {
        @Override
        protected Queue<Request> initGatt(BluetoothGatt gatt) {
            Queue<Request> requests = new LinkedList<>();
            // notifyCharacteristic is already set here, because BleManager runs
            // isRequiredServiceSupported first.
            requests.add(Request.newEnableNotificationsRequest(notifyCharacteristic));
            return requests;
        }

        @Override
        protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            BluetoothGattService service = gatt.getService(SERVICE);
            if (service != null) {
                writeCharacteristic = service.getCharacteristic(WRITE);
                notifyCharacteristic = service.getCharacteristic(NOTIFY);
            }
            // The scale counts as supported only when both characteristics are found.
            return writeCharacteristic != null && notifyCharacteristic != null;
        }

        @Override
        protected void onDeviceDisconnected() {
            writeCharacteristic = null;
            notifyCharacteristic = null;
            // Frames queued for the old link are dropped and the flag reset, so the next link
            // starts with no write in flight.
            frames.clear();
            writing = false;
        }

        @Override
        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The value BleManager restored for this notification, not a later one's.
            mCallbacks.onValueReceived(characteristic.getValue());
        }

        @Override
        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Any completion, whatever its status, starts the next queued frame.
            writeNext();
        }
    };
}
