/*
 * Runs the SDK's BLE transport under Robolectric against a band object and a scale object that
 * scans are expected to find. Setup turns the adapter on and records each local broadcast of the
 * scan and link actions into one list. Each test drives a scan or a Link, runs the main looper,
 * and compares the recorded broadcasts. Teardown takes both devices away and resets the scan
 * config, since one test shortens the connect timeout.
 */
package com.dravanex.qnble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleProfileServiceManager;
import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.scanner.ScanConfig;
import com.dravanex.qnble.scanner.ScanConfigManager;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.wrist.ble.WristBleManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BandStandIn;
import standin.ScaleStandIn;

/**
 * The BLE transport against the band and scale stand-ins: scanning, a WristBleManager link up to
 * ready, a frame and its answer, and a connection attempt nobody answers.
 */
@RunWith(RobolectricTestRunner.class)
public class BleTransportTest {

    /**
     * Addresses the two devices answer on; the timeout test uses a third address that nothing
     * answers.
     */
    private static final String BAND = "C1:00:00:00:00:01";
    private static final String SCALE = "C1:00:00:00:00:02";
    /**
     * Characteristic UUID the test frame is sent to.
     */
    private static final String CMD = "00000af6-0000-1000-8000-00805f9b34fb";

    /**
     * Every recorded broadcast, in arrival order; events() filters this list by address.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    private Application app;
    private BandStandIn band;
    private ScaleStandIn scale;

    @Before
    public void onTheAir() {
        app = RuntimeEnvironment.getApplication();
        // Without an enabled adapter, no scan or connect in these tests could run.
        shadowOf(BleUtils.getBluetoothAdapter(app)).setEnabled(true);
        band = new BandStandIn(BAND);
        band.advertise(app);
        scale = new ScaleStandIn(SCALE);
        scale.advertise(app);
        IntentFilter filter = new IntentFilter();
        // The recorder sees only these actions, so events() and the scan test can only ever find
        // these.
        for (String action : new String[]{"action_start_scan", "action_stop_scan", "action_device_appear",
                BleProfileServiceManager.BROADCAST_CONNECTION_STATE, BleProfileServiceManager.BROADCAST_SERVICES_DISCOVERED,
                BleProfileServiceManager.BROADCAST_DEVICE_READY, BleProfileServiceManager.BROADCAST_CONNECT_OUTTIME}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
    }

    @After
    public void offTheAir() {
        band.leave();
        scale.leave();
        // Resets to a default config so the 3000 ms connect timeout of one test doesn't carry into
        // the next.
        ScanConfigManager.getInstance().setConfig(ScanConfig.builder().build());
    }

    @Test
    public void scanFindsBothStandIns() {
        // Start and stop are both queued before idle(), so both run, and every broadcast is
        // delivered, in that single idle call.
        BleScanService.startScan(app, "test-scan");
        BleScanService.stopScan(app, "test-scan");
        idle();
        // The first recorded broadcast carries the id that was given to startScan.
        assertEquals("test-scan", broadcasts.get(0).getStringExtra("extra_scan_id"));
        List<String> seen = new ArrayList<>();
        for (Intent intent : broadcasts) {
            if (intent.getAction().equals("action_device_appear")) {
                ScanResult result = intent.getParcelableExtra("extra_device_appear");
                seen.add(result.getLocalName() + "@" + result.getMac());
            }
        }
        // The seen list is the failure message, so a miss shows which name@address pairs did
        // appear.
        assertTrue(seen.toString(), seen.contains("QN-Band@" + BAND) && seen.contains("QN-Scale@" + SCALE));
        Intent last = broadcasts.get(broadcasts.size() - 1);
        assertEquals("action_stop_scan", last.getAction());
        assertEquals("test-scan", last.getStringExtra("extra_scan_id"));
    }

    @Test
    public void bandLinkGetsReadyAndAFrameGetsItsAnswer() {
        Link link = new Link(app);
        // onStart gets the address before connect; the link's broadcasts carry it as
        // EXTRA_DEVICE_ADDRESS, which events() filters on.
        link.onStart(BAND);
        link.manager.connect(BleUtils.getBluetoothAdapter(app).getRemoteDevice(BAND));
        idle();
        // Expects two state changes, then service discovery, then ready, in exactly that order.
        assertEquals(List.of("state 2", "state 1", BleProfileServiceManager.BROADCAST_SERVICES_DISCOVERED,
                BleProfileServiceManager.BROADCAST_DEVICE_READY), events(BAND));

        assertTrue(link.manager.sendCommand(new byte[]{0x02, 0x01}, CMD));
        idle();
        // The last frame the band received is the one just sent.
        assertArrayEquals(new byte[]{0x02, 0x01}, band.written.get(band.written.size() - 1));
        byte[] answer = link.received.get(link.received.size() - 1);
        assertEquals(0x02, answer[0]);
        assertEquals(0x01, answer[1]);
        // The answer echoes the two command bytes and holds the band's battery value at index 7.
        assertEquals(band.battery, answer[7]);

        assertTrue(link.manager.disconnect());
        idle();
        // Disconnecting adds exactly two more states after the four connect events, at indexes 4
        // and 5.
        assertEquals(List.of("state 3", "state 0"), events(BAND).subList(4, 6));
    }

    @Test
    public void anAddressNobodyAnswersTimesOut() {
        String nobody = "C1:00:00:00:00:09";
        // Sets a 3000 ms connect timeout for this test only.
        ScanConfigManager.getInstance().setConfig(ScanConfig.builder().connectOutTime(3000).build());
        Link link = new Link(app);
        link.onStart(nobody);
        link.manager.connect(BleUtils.getBluetoothAdapter(app).getRemoteDevice(nobody));
        // At 2990 ms, just under the timeout, only the first state has been broadcast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2990));
        assertEquals(List.of("state 2"), events(nobody));
        // 20 ms more passes 3000 ms, so the timeout broadcast and then state 0 follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(List.of("state 2", BleProfileServiceManager.BROADCAST_CONNECT_OUTTIME, "state 0"), events(nobody));
    }

    /** The link broadcasts for this address, a state shown as "state N". */
    private List<String> events(String address) {
        List<String> events = new ArrayList<>();
        for (Intent intent : broadcasts) {
            if (address.equals(intent.getStringExtra(BleProfileServiceManager.EXTRA_DEVICE_ADDRESS))) {
                // -9 is the default value, so a state broadcast without the extra shows as "state
                // -9".
                events.add(intent.getAction().equals(BleProfileServiceManager.BROADCAST_CONNECTION_STATE)
                        ? "state " + intent.getIntExtra(BleProfileServiceManager.EXTRA_CONNECTION_STATE, -9) : intent.getAction());
            }
        }
        return events;
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A band link as WristBleService2 makes one, keeping what the band notifies. */
    private static class Link extends BleProfileServiceManager implements WristBleManager.WristBleCallbacks {
        WristBleManager manager;
        final List<byte[]> received = new ArrayList<>();

        Link(Context context) {
            super(context);
        }

        @Override
        protected BleManager initializeManager() {
            // Stores the manager the base class asks for, so tests can call connect, sendCommand
            // and disconnect on it.
            return manager = new WristBleManager(mContext);
        }

        @Override
        public void onValueReceived(BluetoothGattCharacteristic characteristic) {
            // Keeps each notified value in order; the frame test reads the last one.
            received.add(characteristic.getValue());
        }
    }
}
