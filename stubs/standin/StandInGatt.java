package standin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for the radio link to a StandInDevice, as a shadow of BluetoothGatt on Robolectric's
 * ShadowBluetoothGatt: when the phone opens a GATT link to an address where a stand-in is on the
 * air, the device connects and offers its services; frames written go to the device, its answers
 * come back as notifications on the characteristics the phone enabled. With no device there,
 * nothing answers.
 */
@Implements(BluetoothGatt.class)
public class StandInGatt extends ShadowBluetoothGatt {

    @RealObject
    private BluetoothGatt gatt;
    private StandInDevice device;
    private final Set<UUID> notifying = new CopyOnWriteArraySet<>();
    private final Handler air = new Handler(Looper.getMainLooper());

    @Override
    public void setGattCallback(BluetoothGattCallback callback) {
        super.setGattCallback(callback);
        final String address = gatt.getDevice().getAddress();
        device = StandInDevice.at(address);
        if (device == null) {
            return;
        }
        device.link = this;
        for (BluetoothGattService service : device.services()) {
            addDiscoverableService(service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    allowCharacteristicNotification(characteristic);
                }
            }
        }
        air.post(() -> notifyConnection(address));
    }

    @Implementation
    @Override
    protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        boolean written = super.writeDescriptor(descriptor);
        // Only an enable write lets a characteristic's notifications through; a later disable
        // write leaves it in the set.
        if (written && Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            notifying.add(descriptor.getCharacteristic().getUuid());
        }
        return written;
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        boolean written = super.writeCharacteristic(characteristic);
        if (written && device != null) {
            deliver(device.receive(characteristic.getUuid(), characteristic.getValue()));
        }
        return written;
    }

    @Implementation
    @Override
    protected boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (device != null) {
            characteristic.setValue(device.read(characteristic.getUuid()));
        }
        return super.readCharacteristic(characteristic);
    }

    @Implementation
    @Override
    protected void disconnect() {
        super.disconnect();
        unlink();
    }

    @Implementation
    @Override
    protected void close() {
        super.close();
        unlink();
    }

    private void unlink() {
        if (device != null && device.link == this) {
            device.link = null;
        }
    }

    /** Sends each frame, in order, as a notification if the phone enabled its characteristic. */
    void deliver(List<StandInDevice.Frame> frames) {
        for (StandInDevice.Frame frame : frames) {
            air.post(() -> {
                BluetoothGattService service = getService(StandInDevice.SERVICE);
                BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(frame.characteristic);
                if (characteristic != null && notifying.contains(frame.characteristic) && isConnected()) {
                    characteristic.setValue(frame.value);
                    getGattCallback().onCharacteristicChanged(gatt, characteristic);
                }
            });
        }
    }
}
