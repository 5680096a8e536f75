/*
 * Tests the QN SDK through QNBleApi and its QNBandManager, as an app calls it, against BandStandIn
 * and ScaleStandIn advertising over Robolectric's shadow Bluetooth. Each callback and listener
 * appends a short string to the shared events list. Tests then compare that list, in order, with
 * the expected answers, and check what the band recorded. Setup resets the SDK and broadcast
 * singletons so every test gets a new api. Most tests call connect first, then run after each
 * group of calls so the main looper delivers the answers. registerDevice is checked against
 * BackendServer started only in that test.
 */
package com.yolanda.health.qnblesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.wrist.ble.WristBleService;
import com.yolanda.health.qnblesdk.bean.QNAlarm;
import com.yolanda.health.qnblesdk.bean.QNBandBaseConfig;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNBandMetrics;
import com.yolanda.health.qnblesdk.bean.QNCleanInfo;
import com.yolanda.health.qnblesdk.bean.QNExercise;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNRemindMsg;
import com.yolanda.health.qnblesdk.bean.QNSitRemind;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.bean.QNWeek;
import com.yolanda.health.qnblesdk.command.CallbackHub;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBandManager;
import com.yolanda.health.qnblesdk.out.QNBleApi;
import com.yolanda.health.qnblesdk.out.QNBleBroadcastDevice;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNBleKitchenDevice;
import com.yolanda.health.qnblesdk.out.QNUser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;
import standin.BandStandIn;
import standin.ScaleStandIn;

/**
 * The SDK from QNBleApi, as an app uses it, against the band stand-in: discovery, users, the
 * link, every QNBandManager call family, the band's events, a firmware update and device
 * registration.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    /**
     * The band's MAC; find picks it out of the scan results, and the scale advertises under a
     * second MAC.
     */
    private static final String MAC = "C3:00:00:00:00:01";
    private static final int OK = CheckStatus.OK.getCode();

    /**
     * Gives the firmware test a file that JUnit deletes after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by result, data and the three listeners. Tests compare it as an exact ordered list,
     * so most clear it after connect to drop connect's own events.
     */
    private final List<String> events = new ArrayList<>();
    private Application app;
    private BandStandIn band;
    private ScaleStandIn scale;
    private QNBleApi api;
    private QNBandManager bandManager;

    @Before
    public void start() throws Exception {
        // A new app each test: the SDK and the broadcasts start afresh with it.
        for (Field field : new Field[]{LocalBroadcastManager.class.getDeclaredField("mInstance"),
                QNBleApi.class.getDeclaredField("instance")}) {
            // set with a null target works because both fields are static; setAccessible lets the
            // test write them whatever their declared access.
            field.setAccessible(true);
            field.set(null, null);
        }
        // Drops any callbacks an earlier test left registered.
        CallbackHub.getInstance().clear();
        app = RuntimeEnvironment.getApplication();
        shadowOf(BleUtils.getBluetoothAdapter(app)).setEnabled(true);
        band = new BandStandIn(MAC);
        band.advertise(app);
        scale = new ScaleStandIn("C3:00:00:00:00:02");
        scale.advertise(app);
        // Built only after the resets, so the api and its band manager belong to this test's
        // application.
        api = QNBleApi.getInstance(app);
        bandManager = api.getBandManager();
    }

    @After
    public void stop() {
        // Disconnects and runs the looper before the devices leave, so the disconnect is handled
        // while the band is still there.
        WristBleService.disconnect(app);
        run();
        band.leave();
        scale.leave();
    }

    @Test
    public void discoveryReportsTheBandAndTheScaleWithTheirTypes() {
        List<QNBleDevice> found = new ArrayList<>();
        api.setBleDeviceDiscoveryListener(new Discovery(found));
        api.startBleDeviceDiscovery(result());
        run();
        api.stopBleDeviceDiscovery(result());
        run();
        // Each call answers its callback before the matching listener event: the callback result,
        // then start; the next result, then stop.
        assertEquals(List.of("result 0", "start", "result 0", "stop"), events);
        // Discovery reports the band as type 150 and the scale as 140.
        assertEquals(150, find(found, MAC).getDeviceType());
        assertEquals(140, find(found, "C3:00:00:00:00:02").getDeviceType());
    }

    @Test
    public void buildUserChecksItsArguments() {
        Date birthday = new Date(0);
        // Each invalid argument returns null and reports its own code: gender "man" 1205, height
        // 20 1206, a birthday one day ahead 1207, weight 0 1410, an empty id 1204.
        assertNotNull(api.buildUser("u", 170, "male", birthday, 60, result()));
        assertNull(api.buildUser("u", 170, "man", birthday, 60, result()));
        assertNull(api.buildUser("u", 20, "female", birthday, 60, result()));
        assertNull(api.buildUser("u", 170, "female", new Date(System.currentTimeMillis() + 86400000L), 60, result()));
        assertNull(api.buildUser("u", 170, "female", birthday, 0, result()));
        assertNull(api.buildUser("", 170, "female", birthday, 60, result()));
        // The long overload accepts 0 in the fifth position, where the short one refuses weight 0.
        // It reports 1209 for 2 there and 1210 for a null shape.
        assertNotNull(api.buildUser("u", 170, "female", birthday, 0, UserShape.SHAPE_NONE, UserGoal.GOAL_NONE, 0, 0, 0, 123, result()));
        assertNull(api.buildUser("u", 170, "female", birthday, 2, UserShape.SHAPE_NONE, UserGoal.GOAL_NONE, 0, 0, 0, 123, result()));
        assertNull(api.buildUser("u", 170, "female", birthday, 0, null, UserGoal.GOAL_NONE, 0, 0, 0, 123, result()));
        assertEquals(List.of("result 0", "result 1205", "result 1206", "result 1207", "result 1410", "result 1204",
                "result 0", "result 1209", "result 1210"), events);
    }

    @Test
    public void connectingReportsTheLinkAndTheReadyBand() {
        connect();
        // containsAll ignores order and extra events; only connecting before connected is checked
        // in order. The ready band arrives as state 4.
        assertTrue(events.toString(), events.containsAll(List.of("result 0", "connecting", "connected", "services", "band 4")));
        assertTrue(events.indexOf("connecting") < events.indexOf("connected"));
    }

    @Test
    public void bandInfoRealTimeDataAndBinding() {
        connect();
        List<Object> data = new ArrayList<>();
        // Both requests are sent before the looper runs, and their results land in data in the
        // order they were sent.
        bandManager.fetchBandInfo(data(data));
        bandManager.syncRealTimeData(data(data));
        run();
        assertEquals(band.firmwareVersion, ((QNBandInfo) data.get(0)).getFirmwareVer());
        assertEquals(band.days.get(0).steps(), ((QNRealTimeData) data.get(1)).getStep());

        events.clear();
        bandManager.bindBand("user-9", new QNBindResultCallback() {
            @Override
            public void onStatusResult(int bindStatus) {
                events.add("status " + bindStatus);
            }

            @Override
            public void onConfirmBind() {
                events.add("confirm");
            }

            @Override
            public void onResult(int code, String msg) {
                events.add("result " + code);
            }
        });
        run();
        // Binding asks the wearer to confirm, passes statuses 201, 202 and 100, and then reports
        // 0; the band keeps the user id.
        assertEquals(List.of("confirm", "status 201", "status 202", "status 100", "result 0"), events);
        assertEquals("user-9", band.boundUser);
    }

    @Test
    public void todayAndHistoryHealthData() {
        connect();
        List<Object> data = new ArrayList<>();
        // Kind 300 returns today's QNSport and kind 301 the list of past nights; each call is
        // given its own run.
        bandManager.syncTodayHealthData(300, data(data));
        run();
        bandManager.syncHistoryHealthData(301, data(data));
        run();
        QNSport sport = (QNSport) data.get(0);
        assertEquals(band.days.get(0).steps(), sport.getSumStep());
        // The first sport item's steps equal the band's slot 32 of the first day.
        assertEquals(band.days.get(0).slotSteps[32], sport.getSportItems().get(0).getStep());
        @SuppressWarnings("unchecked")
        List<QNSleep> nights = (List<QNSleep>) data.get(1);
        // One night per day except the first.
        assertEquals(band.days.size() - 1, nights.size());
        // The nights do not line up one to one with days: the first two nights together hold the
        // sleep of days 1 and 2.
        assertEquals(band.days.get(1).sleepMinutes(), nights.get(0).getSumSleepMinute() + nights.get(1).getSumSleepMinute()
                - band.days.get(2).sleepMinutes());
    }

    @Test
    public void everySettingReachesTheBandAndAnswersOk() {
        connect();
        events.clear();
        QNWeek week = new QNWeek();
        week.setMon(true);
        QNAlarm alarm = new QNAlarm();
        alarm.setHour(7);
        alarm.setQnWeek(week);
        QNSitRemind sit = new QNSitRemind();
        sit.setWeek(week);
        QNRemindMsg msg = new QNRemindMsg();
        msg.setTitle("Hi");
        QNBandMetrics metrics = new QNBandMetrics();
        QNBandBaseConfig config = new QNBandBaseConfig();
        config.setMetrics(metrics);
        config.setStepGoal(8000);
        config.setUser(api.buildUser("u", 170, "male", new Date(0), 60, null));
        // Sixteen calls in a row, each answered once through result; ten seconds of looper time
        // let the whole queue reach the band.
        bandManager.syncUser(api.buildUser("u", 170, "male", new Date(0), 60, null), result());
        bandManager.syncMetrics(metrics, result());
        bandManager.callRemind("Mum", "123", result());
        bandManager.syncSitRemind(sit, result());
        bandManager.syncAlarm(alarm, result());
        bandManager.msgRemind(msg, result());
        bandManager.syncGoal(9000, result());
        bandManager.syncCameraMode(true, result());
        bandManager.syncHandRecognizeMode(true, result());
        bandManager.syncFindPhone(true, result());
        bandManager.reset(new QNCleanInfo(), result());
        bandManager.syncFastSetting(config, result());
        bandManager.syncHeartRateObserverMode(true, 10, result());
        bandManager.setHeartRemind(true, 150, result());
        bandManager.syncBandTime(new Date(), result());
        bandManager.reboot(result());
        idle(Duration.ofSeconds(10));
        assertEquals(16, events.size());
        assertTrue(events.toString(), events.stream().allMatch("result 0"::equals));
        // The goal is stored low byte first under setting 0x07: 9000 is 0x2328, so bytes 0x28 and
        // 0x23 give 40 | 35 << 8 = 9000. The later syncGoal overwrote the 8000 from the fast
        // setting.
        assertEquals(9000, (band.settings.get(0x07)[0] & 0xFF) | (band.settings.get(0x07)[1] & 0xFF) << 8);
        assertEquals("Mum", band.ringingCall);
        assertEquals(1, band.reboots);
        // The fast setting carries the age from the user's birthday (1970).
        assertTrue(band.settings.get(0x10)[11] > 50);
    }

    @Test
    public void bindingChecksAndTheOtherKindsOfDayData() {
        connect();
        events.clear();
        List<Object> data = new ArrayList<>();
        // The bind-phone check and unbinding answer through one slot: one at a time.
        bandManager.checkSameBindPhone(data(data));
        run();
        bandManager.cancelBindBand(data(data));
        bandManager.cancelBind("user-9", data(data));
        run();
        // Not bound to this phone, no bind waiting to cancel, and nobody to unbind.
        assertEquals(List.of(false, false, true), data);
        data.clear();
        bandManager.syncTodayHealthData(304, data(data));
        run();
        bandManager.syncHistoryHealthData(305, data(data));
        run();
        // Kind 304 returns today's exercise and kind 305 the past exercises.
        assertEquals(4200, ((QNExercise) data.get(0)).getExerciseItems().get(0).getStep());
        @SuppressWarnings("unchecked")
        List<QNExercise> fitness = (List<QNExercise>) data.get(1);
        assertEquals(260, fitness.get(0).getExerciseItems().get(0).getCalories());
        // Every call here, including the checks that returned false, answered with code 0.
        assertTrue(events.stream().allMatch("result 0"::equals));
    }

    @Test
    public void theWearersActionsReachTheEventListener() {
        connect();
        // Camera mode and find-phone are switched on first, so that the band's photo and
        // find-phone actions are reported.
        bandManager.syncCameraMode(true, result());
        bandManager.syncFindPhone(true, result());
        run();
        events.clear();
        band.takePhoto();
        band.findPhone();
        band.hangUp();
        // Changing the band's exercise with 21 reaches the listener as status 1, type 1.
        band.changeExercise(21);
        run();
        assertEquals(List.of("photo", "find phone", "hang up", "exercise 1 type 1"), events);
    }

    @Test
    public void exerciseStatusAndDataWithTheirArgumentChecks() {
        connect();
        events.clear();
        List<Object> data = new ArrayList<>();
        // Status 81 is refused with 1201 before anything is sent; status 1 with type 1 is
        // accepted.
        bandManager.setExerciseStatus(81, 1, result());
        bandManager.setExerciseStatus(1, 1, result());
        bandManager.sendExerciseDatas(new QNExerciseData().setExerciseType(2).setStep(900).setHeartRate(130), data(data));
        run();
        assertEquals(List.of("result 1201", "result 0", "result 0"), events);
        assertEquals(17, band.exerciseStatus);
        // The band echoes back the sent exercise data, and the callback receives it.
        assertEquals(900, ((QNExerciseData) data.get(0)).getStep());
    }

    @Test
    public void withoutABandCallsFailAndBadArgumentsAreRefused() {
        // With no band connected, both calls fail with ERROR_DEVICE_SEND_CMD_FAIL before the
        // looper runs, so the failure is reported at once.
        bandManager.fetchBandInfo(data(new ArrayList<>()));
        bandManager.syncGoal(8000, result());
        int failed = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode();
        assertEquals(List.of("result " + failed, "result " + failed), events);
        connect();
        events.clear();
        // Kind 299 and an empty phone number are refused with 1201 at once. Only the first two
        // events are checked, since they come before anything else.
        bandManager.syncTodayHealthData(299, data(new ArrayList<>()));
        bandManager.callRemind("Mum", "", result());
        assertEquals(List.of("result 1201", "result 1201"), events.subList(0, 2));
    }

    @Test
    public void aFirmwareUpdateReportsProgressAndOk() throws Exception {
        connect();
        events.clear();
        // A 1000-byte image whose bytes count 0 to 255 and wrap around.
        byte[] image = new byte[1000];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) i;
        }
        File file = folder.newFile("band.bin");
        Files.write(file.toPath(), image);
        List<Integer> progress = new ArrayList<>();
        bandManager.startDfu(file.getPath(), progress::add, result());
        idle(Duration.ofSeconds(10));
        assertEquals(List.of("result 0"), events);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        // Progress is reported in many steps, more than 50, and the last one is 100 before the
        // single result 0.
        assertTrue(progress.size() > 50);
    }

    @Test
    public void registerDeviceReachesTheServerAndReportsARefusal() throws Exception {
        BackendServer server = new BackendServer(8089, "stubs/standin/users.properties").start();
        try {
            // While the server runs, registration succeeds and the server records the MAC under
            // the token.
            api.registerDevice("sdk-token", MAC, result());
            waitFor(1);
        } finally {
            server.stop();
        }
        assertEquals(List.of(MAC), server.devicesOf("sdk-token"));
        // With the server stopped, the same call reports ERROR_REGISTER_DEVICE.
        api.registerDevice("sdk-token", MAC, result());
        waitFor(2);
        assertEquals(List.of("result 0", "result " + CheckStatus.ERROR_REGISTER_DEVICE.getCode()), events);
    }

    private void waitFor(int answers) throws InterruptedException {
        // Up to 500 rounds of 10 ms real time, running due looper tasks each round. It returns
        // silently if the count is never reached, and the caller's assertions then fail.
        for (int i = 0; i < 500 && events.size() < answers; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void connect() {
        List<QNBleDevice> found = new ArrayList<>();
        api.setBleDeviceDiscoveryListener(new Discovery(found));
        api.startBleDeviceDiscovery(result());
        run();
        // The stop's events are delivered by the run after connectDevice.
        api.stopBleDeviceDiscovery(result());
        QNUser user = api.buildUser("user-9", 170, "male", new Date(0), 65.5, result());
        // Listeners are set before connectDevice, so the link and band-state events from
        // connecting are recorded.
        api.setBleConnectionChangeListener(new Link());
        bandManager.setEventListener(new Events());
        api.connectDevice(find(found, MAC), user, result());
        run();
    }

    private static QNBleDevice find(List<QNBleDevice> devices, String mac) {
        for (QNBleDevice device : devices) {
            if (device.getMac().equals(mac)) {
                return device;
            }
        }
        // Fails with the number of devices seen when the MAC was not discovered.
        throw new AssertionError(mac + " not found in " + devices.size());
    }

    private QNResultCallback result() {
        return (code, msg) -> events.add("result " + code);
    }

    /**
     * Records the code and always adds the payload, even on failure, so each call adds one entry
     * to into, in the order the answers arrive.
     */
    private <T> QNObjCallback<T> data(List<Object> into) {
        return (data, code, msg) -> {
            events.add("result " + code);
            into.add(data);
        };
    }

    private static void run() {
        // Three seconds of looper time per step of a test.
        idle(Duration.ofSeconds(3));
    }

    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Collects discovered devices into the given list and records only the scan's start, stop and
     * failure in events.
     */
    private class Discovery implements QNBleDeviceDiscoveryListener {
        private final List<QNBleDevice> found;

        Discovery(List<QNBleDevice> found) {
            this.found = found;
        }

        @Override
        public void onStartScan() {
            events.add("start");
        }

        @Override
        public void onStopScan() {
            events.add("stop");
        }

        @Override
        public void onScanFail(int errorCode) {
            events.add("fail " + errorCode);
        }

        @Override
        public void onDeviceDiscover(QNBleDevice device) {
            found.add(device);
        }

        @Override
        public void onBroadcastDeviceDiscover(QNBleBroadcastDevice device) {
        }

        @Override
        public void onKitchenDeviceDiscover(QNBleKitchenDevice device) {
        }
    }

    /**
     * Records each link state change in events, in the order it happens.
     */
    private class Link implements QNBleConnectionChangeListener {
        @Override
        public void onConnecting(QNBleDevice device) {
            events.add("connecting");
        }

        @Override
        public void onConnected(QNBleDevice device) {
            events.add("connected");
        }

        @Override
        public void onServiceSearchComplete(QNBleDevice device) {
            events.add("services");
        }

        @Override
        public void onDisconnecting(QNBleDevice device) {
            events.add("disconnecting");
        }

        @Override
        public void onDisconnected(QNBleDevice device) {
            events.add("disconnected");
        }

        @Override
        public void onConnectError(QNBleDevice device, int errorCode) {
            events.add("error " + errorCode);
        }
    }

    /**
     * Records the band's events in events; the exercise event carries status then type.
     */
    private class Events implements QNBandEventListener {
        @Override
        public void onStopFindPhone(QNBleDevice device) {
            events.add("stop find phone");
        }

        @Override
        public void onFindPhone(QNBleDevice device) {
            events.add("find phone");
        }

        @Override
        public void onHangUpPhone(QNBleDevice device) {
            events.add("hang up");
        }

        @Override
        public void onTakePhotos(QNBleDevice device) {
            events.add("photo");
        }

        @Override
        public void onExciseStatus(int status, int type, QNBleDevice device) {
            events.add("exercise " + status + " type " + type);
        }

        @Override
        public void onBandStateChange(QNBleDevice device, int status) {
            events.add("band " + status);
        }
    }
}
