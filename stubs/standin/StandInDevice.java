package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * Stand-in for a BLE device (the band, the WSP scale) under Robolectric: it advertises its name
 * and address to the phone's LE scans, accepts a GATT connection through StandInGatt, offers the
 * 0af0 service (af1/af6 written, af2/af7 notified) and ff00/ff01, and hands every written frame
 * to its answer logic, whose frames go back as notifications.
 */
public abstract class StandInDevice {

    public static final UUID SERVICE = uuid("0af0");
    public static final UUID WRITE_DATA = uuid("0af1");
    public static final UUID NOTIFY_DATA = uuid("0af2");
    public static final UUID WRITE_CMD = uuid("0af6");
    public static final UUID NOTIFY_CMD = uuid("0af7");
    public static final UUID OTA_SERVICE = uuid("ff00");
    public static final UUID OTA = uuid("ff01");
    static final UUID CLIENT_CONFIG = uuid("2902");

    private static final Map<String, StandInDevice> onAir = new ConcurrentHashMap<>();

    protected final String name;
    protected final String mac;
    /** Every frame written to the device, in order. */
    public final List<byte[]> written = new CopyOnWriteArrayList<>();
    StandInGatt link;

    protected StandInDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    /** The device that answers at this address, if one is on the air. */
    static StandInDevice at(String mac) {
        return mac == null ? null : onAir.get(mac.toUpperCase());
    }

    public String getMac() {
        return mac;
    }

    /** Goes on the air: scans running now and later see it, and connections reach it. */
    public void advertise(Context context) {
        onAir.put(mac.toUpperCase(), this);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        ScanResult result = new ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(advertisement()),
                -60, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        scanner.addScanResult(result);
        for (ScanCallback callback : scanner.getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Goes off the air: no new connection reaches it. */
    public void leave() {
        onAir.remove(mac.toUpperCase());
    }

    /** The advertising record: flags, then the complete local name, then extra(). */
    protected byte[] advertisement() {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(2);
        record.write(0x01);
        record.write(0x06);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        record.write(nameBytes.length + 1);
        record.write(0x09);
        record.write(nameBytes, 0, nameBytes.length);
        byte[] extra = extra();
        record.write(extra, 0, extra.length);
        return record.toByteArray();
    }

    /** More advertising structures, each as length, type, data. */
    protected byte[] extra() {
        return new byte[0];
    }

    /** The frames, as notifications, that answer a frame written to a characteristic. */
    protected abstract List<Frame> answer(UUID characteristic, byte[] frame);

    /** What a read of the characteristic gives. */
    protected byte[] read(UUID characteristic) {
        return new byte[0];
    }

    final List<Frame> receive(UUID characteristic, byte[] frame) {
        written.add(frame.clone());
        List<Frame> frames = answer(characteristic, frame);
        return frames == null ? Collections.emptyList() : frames;
    }

    /** Sends frames the device raises by itself (an event on the band, say) to the phone. */
    public void push(Frame... frames) {
        StandInGatt gatt = link;
        if (gatt != null) {
            gatt.deliver(Arrays.asList(frames));
        }
    }

    List<BluetoothGattService> services() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(characteristic(WRITE_DATA, BluetoothGattCharacteristic.PROPERTY_WRITE));
        service.addCharacteristic(characteristic(WRITE_CMD, BluetoothGattCharacteristic.PROPERTY_WRITE));
        service.addCharacteristic(characteristic(NOTIFY_DATA, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        service.addCharacteristic(characteristic(NOTIFY_CMD, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        BluetoothGattService ota = new BluetoothGattService(OTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ota.addCharacteristic(characteristic(OTA, BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_WRITE));
        List<BluetoothGattService> services = new ArrayList<>();
        services.add(service);
        services.add(ota);
        return services;
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return characteristic;
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    /** A notification: the characteristic it comes on, and its bytes. */
    public static class Frame {
        final UUID characteristic;
        final byte[] value;

        public Frame(UUID characteristic, byte[] value) {
            this.characteristic = characteristic;
            this.value = value;
        }
    }
}
