/*
 * Drives each wrist band command family end to end under Robolectric, sending commands through the
 * WristSendManager singleton and WristBleService's static calls to a BandStandIn band that
 * advertises under MAC. Every broadcast on the registered actions is collected in order. The
 * helpers at the bottom filter that list by action and command type to read decoded answers,
 * command end states and state codes. Setup must connect and idle the main looper before any test
 * sends a command. Each step that sends one is followed by run(), so the looper delivers the
 * exchange and its broadcasts.
 */
package com.dravanex.wrist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.wrist.app.WristSendManager;
import com.dravanex.wrist.ble.WristBleService;
import com.dravanex.wrist.model.WristDevice;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.response.BaseResponseData;
import com.dravanex.wrist.model.response.BindPhoneInfo;
import com.dravanex.wrist.model.response.WristBindStatusData;
import com.dravanex.wrist.model.response.WristHealthData;
import com.dravanex.wrist.model.response.WristRealData;
import com.dravanex.wrist.model.response.WristSportData;
import com.dravanex.wrist.model.response.WristSportStatusData;
import com.dravanex.wrist.utils.SyncDataManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BandStandIn;

/**
 * Every band command family through WristSendManager, WristBleService and WristBleService2, as an
 * app runs them, against the band stand-in; the answers are read off the broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class BandProtocolTest {

    /**
     * The address the band advertises and the service is told to connect to; the scan test
     * connects to a different one so nothing matches.
     */
    private static final String MAC = "C2:00:00:00:00:01";

    /**
     * JUnit creates a fresh directory for each test to hold the firmware files and deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every intent the receiver got, in arrival order; tests clear it before a step so the helpers
     * only see that step's answers.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    private Application app;
    private BandStandIn band;
    private WristSendManager wrist;

    @Before
    public void connect() {
        app = RuntimeEnvironment.getApplication();
        // Set through Robolectric's shadow so the adapter reports Bluetooth as enabled before the
        // service starts.
        shadowOf(BleUtils.getBluetoothAdapter(app)).setEnabled(true);
        band = new BandStandIn(MAC);
        // Makes the band discoverable under MAC before the service starts scanning.
        band.advertise(app);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"action_decode_data", "action_cmd_state", "action_wrist_state",
                "ACTION_OTA_START", "ACTION_OTA_PROGRESS", "ACTION_OTA_COMPLETE", "action_ble_state"}) {
            filter.addAction(action);
        }
        // Registered before connectDev so the state broadcasts sent while connecting are kept;
        // LocalBroadcastManager delivers on the main looper, so intents arrive only when the
        // looper is idled.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
        wrist = WristSendManager.getInstance(app);
        WristDevice device = new WristDevice();
        device.setMac(MAC);
        WristBleService.connectDev(app, device, false);
        // The service is up and scanning for the band, which isn't connected yet.
        idle(Duration.ofMillis(100));
        // Asked before the link is up; the state this leaves behind is checked in
        // errorsBeforeTheLinkAndForAMissingExtra.
        wrist.getWristInfo();
        // Two seconds of looper time let the band connect and answer.
        run();
    }

    @After
    public void disconnect() {
        // The service is let go and the looper run first, so its teardown finishes before the band
        // stops advertising.
        WristBleService.disconnect(app);
        run();
        band.leave();
    }

    @Test
    public void connectsScanningAndTheFirstBandInfoMarksItReady() {
        // getBleState is read right after setup's run; the broadcast query at the end must report
        // the same value.
        assertEquals(1, WristBleService.getBleState(app));
        // States are "cmdType:state" strings, so this looks for state 9 reported with command type
        // 0.
        assertTrue(wristStates().contains("0:9"));
        assertTrue(wrist.getWristInfo());
        run();
        // The first parcelable of the latest 1001 answer is a WristInfo whose fields must match
        // the band's own values.
        WristInfo info = (WristInfo) last(1001).get(0);
        assertEquals(band.firmwareVersion, info.getFirmwareVersion());
        assertEquals(band.battery, info.getBatteryInfo());
        assertTrue(ended(1001));

        // The state asked for by broadcast is answered the same way.
        broadcasts.clear();
        // Cleared just before, so the last intent caught afterwards is the reply carrying
        // extra_ble_state; -1 is the fallback if that extra is missing, which fails the
        // comparison.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("action_get_ble_state"));
        run();
        assertEquals(1, broadcasts.get(broadcasts.size() - 1).getIntExtra("extra_ble_state", -1));
    }

    @Test
    public void aScanThatFindsOnlyAnotherBandTimesOut() {
        // Drops setup's link and clears the list first, so only broadcasts from the new connect
        // are looked at.
        WristBleService.disconnect(app);
        run();
        broadcasts.clear();
        WristDevice absent = new WristDevice();
        // No band advertises this address, only the one at MAC.
        absent.setMac("C2:00:00:00:00:09");
        WristBleService.connectDev(app, absent, false);
        // Eleven seconds of looper time let any scan deadline shorter than that run out.
        idle(Duration.ofSeconds(11));
        assertTrue(wristStates().contains("0:202"));
    }

    @Test
    public void errorsBeforeTheLinkAndForAMissingExtra() {
        // The band info asked for while the service was still scanning.
        assertTrue(wristStates().contains("1001:206"));
        // A null argument; the state broadcast under type 2014 must carry 205.
        wrist.resetWrist(null);
        run();
        assertTrue(wristStates().contains("2014:205"));
    }

    @Test
    public void realTimeDataIsTheBandsCountsNow() {
        wrist.getRealTimeData();
        run();
        WristRealData now = (WristRealData) last(1011).get(0);
        // Index 0 of band.days is treated as today here and in the sync test; later entries are
        // past days.
        BandStandIn.Day today = band.days.get(0);
        assertEquals(today.steps(), now.getCurStep());
        assertEquals(today.distance(), now.getCurDistance());
        assertEquals(today.sleepMinutes(), now.getCurSleep());
    }

    @Test
    public void aFreeBandTakesTheBindAndRefusesAnotherUser() {
        // The first bind goes to a band with no user, so four bind statuses arrive in this order
        // and the band stores the id.
        wrist.bindWrist("user-1");
        run();
        assertEquals(List.of(102, 104, 105, 100), bindStatuses());
        assertEquals("user-1", band.boundUser);

        // Cleared so the next status list holds only the second bind's answers.
        broadcasts.clear();
        wrist.bindWrist("user-2");
        run();
        // The second user gets the single status 103 and the band keeps user-1, which the
        // bound-phone query then reports.
        assertEquals(List.of(103), bindStatuses());
        wrist.checkSameBindPhone();
        run();
        assertEquals("user-1", ((BindPhoneInfo) last(1010).get(0)).getLastBindId());
    }

    @Test
    public void todayAndHistorySyncsDeliverTheDaysTheBandHolds() {
        wrist.syncTodayHealthData(true);
        run();
        // Days are keyed by local date from each answer's timestamp, so today's entry is found by
        // date, not by position in the answers.
        Map<LocalDate, WristHealthData> days = healthDays();
        BandStandIn.Day today = band.days.get(0);
        WristHealthData synced = days.get(today.date);
        assertNotNull(days.toString(), synced);
        assertEquals(today.steps(), synced.getWalk_step());
        // Integer division: this holds for any deep sleep time from 120 to 159.
        assertEquals(3, synced.getDeep_sleep_time() / 40);
        assertEquals(1, synced.getRunningDetails().size());
        // The one running entry for today has 4200 steps.
        assertEquals(4200, synced.getRunningDetails().get(0).getStep());

        broadcasts.clear();
        wrist.syncHistoryHealthData(true);
        run();
        days = healthDays();
        // Every past day, index 1 onwards, must come back with its steps and resting heart rate.
        for (BandStandIn.Day stored : band.days.subList(1, band.days.size())) {
            WristHealthData day = days.get(stored.date);
            assertNotNull(stored.date.toString(), day);
            assertEquals(stored.steps(), day.getWalk_step());
            assertEquals(stored.restHeart, day.getRest_heart_rate());
        }
        // Yesterday's fitness calories are 260 after a full history sync; the partial sync below
        // must leave them at 0.
        assertEquals(260, days.get(band.days.get(1).date).getFitness_calories());

        // Without "all", a history sync leaves out the exercise kinds, and today's setting stays.
        broadcasts.clear();
        // The list was cleared just before, so healthDays reads only this sync's answers.
        wrist.syncHistoryHealthData(false);
        run();
        WristHealthData yesterday = healthDays().get(band.days.get(1).date);
        assertEquals(band.days.get(1).steps(), yesterday.getWalk_step());
        assertEquals(0, yesterday.getFitness_calories());
        assertTrue(SyncDataManager.getInstance().isSyncTodayAllData());
    }

    @Test
    public void aSettingReachesTheBandAndItsEventComesBack() {
        // Must end with a successful 2012 end state, and the band stores a single byte 1 under
        // setting key 0x0C.
        wrist.setFindPhone(true);
        run();
        assertTrue(ended(2012));
        assertArrayEquals(new byte[]{1}, band.settings.get(0x0C));
        // The band starts this event itself; it comes back decoded as a BaseResponseData of type
        // 2012, the same type as the setting command.
        band.findPhone();
        run();
        assertEquals(2012, ((BaseResponseData) last(2012).get(0)).getType());
    }

    @Test
    public void exerciseStatusAndDataGoBothWays() {
        // The 1016 answer carries sport type 23, while the band records the 17 it was sent.
        wrist.setExerciseStatus(17, true);
        run();
        WristSportStatusData status = (WristSportStatusData) last(1016).get(0);
        assertEquals(23, status.getSportType());
        assertEquals(17, band.exerciseStatus);
        WristSport sport = new WristSport();
        sport.setSportType(23);
        sport.setStep(1234);
        sport.setHeartRate(120);
        // Sent to the band; its 2020 answer must echo the steps and heart rate.
        wrist.sendExerciseDatas(sport);
        run();
        WristSportData shown = (WristSportData) last(2020).get(0);
        assertEquals(1234, shown.getStep());
        assertEquals(120, shown.getHeartRate());
    }

    @Test
    public void anUpdateGoesOverInSectionsAndCompletes() throws Exception {
        // Bytes vary with position, so index 37 holds 259 wrapped to 3; a section written out of
        // order or dropped then fails the array comparison at the end.
        byte[] image = new byte[4000];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 7);
        }
        File file = folder.newFile("band.bin");
        Files.write(file.toPath(), image);
        int version = band.firmwareVersion;
        // Thirty seconds of looper time must carry the whole transfer through to completion.
        wrist.starOTA(file.getPath());
        idle(Duration.ofSeconds(30));
        List<String> ota = new ArrayList<>();
        // Only the OTA actions are kept, in arrival order, so the sequence can be checked to start
        // with START and end with COMPLETE.
        for (Intent intent : broadcasts) {
            if (intent.getAction().startsWith("ACTION_OTA")) {
                ota.add(intent.getAction());
            }
        }
        assertEquals("ACTION_OTA_START", ota.get(0));
        assertEquals("ACTION_OTA_COMPLETE", ota.get(ota.size() - 1));
        // More than 200 OTA broadcasts, so progress is reported many times for a 4000-byte image.
        assertTrue(ota.size() > 200);
        // The band must hold exactly the file's bytes and have raised its firmware version by one.
        assertArrayEquals(image, band.image.toByteArray());
        assertEquals(version + 1, band.firmwareVersion);
    }

    @Test
    public void aDisconnectDuringAnUpdateEndsIt() throws Exception {
        File file = folder.newFile("band.bin");
        // All zeros; only how far the transfer gets matters here, not the bytes.
        Files.write(file.toPath(), new byte[4000]);
        wrist.starOTA(file.getPath());
        // The first section is over and its read is still to go when the band is let go.
        while (band.receivedPackets < 205) {
            idle(Duration.ofMillis(1));
        }
        WristBleService.disconnect(app);
        run();
        // The service state must read 0 once the disconnect has run.
        assertEquals(0, WristBleService.getBleState(app));
    }

    /**
     * Collects every WristHealthData from decode broadcasts, keyed by the local date of its day
     * timestamp in the system zone; a later answer for the same date replaces an earlier one.
     */
    private Map<LocalDate, WristHealthData> healthDays() {
        Map<LocalDate, WristHealthData> days = new HashMap<>();
        for (Intent intent : broadcasts) {
            if (intent.getAction().equals("action_decode_data")) {
                for (Parcelable data : intent.getParcelableArrayListExtra("extra_decode_data")) {
                    if (data instanceof WristHealthData) {
                        WristHealthData day = (WristHealthData) data;
                        days.put(Instant.ofEpochMilli(day.getDayTimeStamp()).atZone(ZoneId.systemDefault()).toLocalDate(), day);
                    }
                }
            }
        }
        return days;
    }

    /**
     * Bind statuses of every 1008 answer, in arrival order, each read from the first parcelable,
     * which must be a WristBindStatusData.
     */
    private List<Integer> bindStatuses() {
        List<Integer> statuses = new ArrayList<>();
        for (Intent intent : broadcasts) {
            if (intent.getAction().equals("action_decode_data") && intent.getIntExtra("extra_wrist_cmd_type", 0) == 1008) {
                statuses.add(((WristBindStatusData) intent.getParcelableArrayListExtra("extra_decode_data").get(0)).getBindStatus());
            }
        }
        return statuses;
    }

    /** The last decoded answer of this type. */
    private List<Parcelable> last(int type) {
        // Keeps overwriting, so it ends with the latest match; fails the test rather than
        // returning null.
        List<Parcelable> last = null;
        for (Intent intent : broadcasts) {
            if (intent.getAction().equals("action_decode_data") && intent.getIntExtra("extra_wrist_cmd_type", 0) == type) {
                last = intent.getParcelableArrayListExtra("extra_decode_data");
            }
        }
        assertNotNull("no answer " + type, last);
        return last;
    }

    /** Whether a command of this type ended with success. */
    private boolean ended(int type) {
        // An end state counts only with state type 2 and the success flag set; a missing success
        // flag reads as false.
        for (Intent intent : broadcasts) {
            if (intent.getAction().equals("action_cmd_state") && intent.getIntExtra("extra_wrist_cmd_type", 0) == type
                    && intent.getIntExtra("extra_cmd_state_type", 0) == 2 && intent.getBooleanExtra("extra_cmd_state_issuc", false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each "action_wrist_state" intent as "cmdType:state", with -1 for a missing extra, e.g.
     * "1001:206".
     */
    private List<String> wristStates() {
        List<String> states = new ArrayList<>();
        for (Intent intent : broadcasts) {
            if (intent.getAction().equals("action_wrist_state")) {
                states.add(intent.getIntExtra("extra_wrist_cmd_type", -1) + ":" + intent.getIntExtra("extra_wrist_state", -1));
            }
        }
        return states;
    }

    /**
     * Two seconds of main looper time, which these tests allow for one command and its answers.
     */
    private static void run() {
        idle(Duration.ofSeconds(2));
    }

    /**
     * Robolectric's paused main looper runs posted work only when advanced; idleFor moves the
     * clock forward and runs everything due in that window, so timeouts are reached without real
     * waiting.
     */
    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
