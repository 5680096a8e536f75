/*
 * Drives the app's screens under Robolectric from start to finish. Each test types into fields and
 * clicks views by id, then runs the main looper until the server's answers or the Bluetooth
 * callbacks arrive. It then checks what the screens show, which activities they start, and what
 * BackendServer, BandStandIn and ScaleStandIn recorded. Setup resets the static singletons, starts
 * the server, switches Bluetooth on and makes the band and scale advertise. Teardown disconnects,
 * runs the looper, then removes the devices and stops the server. Chains of screens are followed
 * with next, which builds the activity the previous screen last started.
 */
package com.norradex.igao.igao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.wrist.ble.WristBleService;
import com.norradex.igao.igao.R;
import com.norradex.igao.igao.event.UpdateUserInfoFresh;
import com.norradex.igao.igao.manager.AccountManager;
import com.norradex.igao.igao.util.SPUtil;
import com.yolanda.health.qnblesdk.command.CallbackHub;
import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.out.QNBleApi;
import com.yolanda.health.qnblesdk.out.QNBleBroadcastDevice;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNBleKitchenDevice;
import com.yolanda.health.qnblesdk.out.QNWiFiConfig;
import com.yolanda.health.qnblesdk.out.QNWspConfig;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.BandStandIn;
import standin.ScaleStandIn;

/**
 * Each screen job from its start, through the screens' own clicks, with the backend, band and
 * scale stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The account most tests log in with; the code the server sends to it is read back with
     * codeOf.
     */
    static final String PHONE = "13800138000";

    /**
     * Created in each setup and stopped in teardown; tests read sent codes, bindings and uploads
     * from it.
     */
    private BackendServer server;
    private BandStandIn band;
    private ScaleStandIn scale;

    /**
     * Clearing the static instance fields of LocalBroadcastManager and QNBleApi makes both be
     * built again for this test's application, instead of keeping an instance and its state from
     * an earlier test.
     */
    @Before
    public void start() throws Exception {
        for (Field field : new Field[]{LocalBroadcastManager.class.getDeclaredField("mInstance"),
                QNBleApi.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        // Drops any callbacks an earlier test left registered in CallbackHub.
        CallbackHub.getInstance().clear();
        // No user is logged in at the start; tests that need one log in through the screens with
        // loggedIn.
        AccountManager.sUserBean = null;
        Context app = RuntimeEnvironment.getApplication();
        // Serves the user profiles from users.properties; SdkTest's registration test uses the
        // same port.
        server = new BackendServer(8089, "stubs/standin/users.properties").start();
        // Bluetooth is switched on in the shadow adapter before the devices advertise, so the
        // screens' scans can find them.
        shadowOf(BleUtils.getBluetoothAdapter(app)).setEnabled(true);
        band = new BandStandIn("C4:00:00:00:00:01");
        band.advertise(app);
        scale = new ScaleStandIn("C4:00:00:00:00:02");
        // The scale accepts only this network and password; aWrongWiFiPasswordShowsTheFailure
        // relies on any other password failing.
        scale.networks.put("home", "secret-pw");
        scale.advertise(app);
    }

    /**
     * The disconnect is followed by three seconds of looper time so its callbacks run while the
     * band still advertises; only then do the devices leave and the server stop.
     */
    @After
    public void stop() {
        WristBleService.disconnect(RuntimeEnvironment.getApplication());
        idle(Duration.ofSeconds(3));
        band.leave();
        scale.leave();
        server.stop();
    }

    @Test
    public void loginWithTheTextedCode() {
        LoginActivity login = (LoginActivity) launch();
        type(login, R.id.et_code, "123");
        click(login, R.id.tv_next);
        // With no phone number typed, asking to log in only raises the error toast.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.et_phone, PHONE);
        click(login, R.id.tv_getcode);
        waitUntil(() -> server.codeOf(PHONE) != null);
        // Once a code has been sent, the button label becomes a countdown that ends in "S".
        assertTrue(text(login, R.id.tv_getcode).endsWith("S"));
        // An empty code sends nothing.
        type(login, R.id.et_code, "");
        click(login, R.id.tv_next);
        // getNextStartedActivity returns null here, so no screen was opened for the empty code.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.et_code, server.codeOf(PHONE));
        click(login, R.id.tv_next);
        // A correct code finishes the login screen; next then builds the screen it opened, which
        // must show the logged-in phone.
        waitUntil(() -> login.isFinishing());
        Activity main = next(login);
        assertEquals(PHONE, text(main, R.id.tv_phone));
        assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences(SPUtil.FILE_NAME, Context.MODE_PRIVATE)
                .getString("user", null));
        // The birthday comes from the profile that users.properties holds for PHONE, so the
        // profile was fetched as well as saved.
        assertEquals("20150612", AccountManager.sUserBean.getBirthday());
    }

    @Test
    public void loginNextAsksForACode() {
        // Built directly rather than through launch, because this screen is not the launcher.
        LoginNextActivity next = Robolectric.buildActivity(LoginNextActivity.class).setup().get();
        type(next, R.id.et_phone, PHONE);
        click(next, R.id.tv_next);
        waitUntil(() -> server.codeOf(PHONE) != null);
        // The clear button empties the phone field, and the close button finishes the screen at
        // once, without the looper having to run.
        click(next, R.id.im_clear);
        assertEquals("", text(next, R.id.et_phone));
        click(next, R.id.iv_close);
        assertTrue(next.isFinishing());
    }

    @Test
    public void mainOpensTheDevicesFollowsTheRedDotAndLogsOut() {
        Activity main = loggedIn();
        click(main, R.id.tv_cheng);
        assertEquals(BalanceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.tv_hand);
        assertEquals(HandLinkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The red dot is checked right after post, without running the looper, so the subscriber
        // has already run on this thread when post returns.
        EventBus.getDefault().post(new UpdateUserInfoFresh(true));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_user_red).getVisibility());
        EventBus.getDefault().post(new UpdateUserInfoFresh(false));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_user_red).getVisibility());
        click(main, R.id.tv_logout);
        assertNull(AccountManager.sUserBean);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsAndItsPages() {
        // Logs in first so AccountManager.sUserBean is set before the settings screen is built
        // directly.
        loggedIn();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0.1.1", text(settings, R.id.tv_version_now));
        click(settings, R.id.ll_check_version);
        assertEquals("已是最新版本！", ShadowToast.getTextOfLatestToast());
        click(settings, R.id.ll_user_know);
        // The user-terms row starts its page with the extra "id" set to "11".
        assertEquals("11", shadowOf(settings).getNextStartedActivity().getStringExtra("id"));
        click(settings, R.id.ll_user_secret);
        // The privacy row opens a page with an empty title whose WebView has loaded the help
        // page's address.
        Activity help = next(settings);
        assertEquals("", text(help, R.id.tv_layout_back_top_bar_title));
        assertEquals("https://help.example/userProtocol", shadowOf((android.webkit.WebView) help.findViewById(R.id.wv_main))
                .getLastLoadedUrl());
        // replace swaps every match, not only the first: both "a" in "a-a" become "b".
        assertEquals("b-b", HelpCenterActivity.replace("a", "b", "a-a"));
        click(settings, R.id.ll_user_feedback);
        assertEquals("意见反馈", text(next(settings), R.id.tv_layout_back_top_bar_title));
        click(settings, R.id.tv_exit);
        // Exit clears the user and returns to login, the same as logout on the main screen.
        assertNull(AccountManager.sUserBean);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pairTheScaleOntoTheWiFiAndRegisterTheUser() {
        // The scale starts with users at indexes 1, 2 and 3, so the result shows which of them
        // registration deleted.
        scale.users.put(1, new int[]{1, 0, 0, 0});
        scale.users.put(2, new int[]{2, 0, 0, 0});
        scale.users.put(3, new int[]{3, 0, 0, 0});
        Activity main = loggedIn();
        click(main, R.id.tv_cheng);
        Activity balance = next(main);
        click(balance, R.id.ll_add_device);
        Activity list = next(balance);
        RecyclerView devices = list.findViewById(R.id.rv_activity_open_list);
        // The scan results arrive asynchronously, so the list is polled until its adapter holds at
        // least one row.
        waitUntil(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() > 0);
        // RecyclerView creates no child views until it is measured and laid out, so getChildAt(0)
        // would return null without this.
        layout(devices);
        devices.getChildAt(0).performClick();
        click(list, R.id.tv_to_link_wifi);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_wifi_set).getVisibility());
        type(list, R.id.et_ssid, "home");
        type(list, R.id.et_pwd, "");
        click(list, R.id.tv_set_wifi);
        // An empty password is refused on the screen, and nothing is started.
        assertNull(shadowOf(list).getNextStartedActivity());
        type(list, R.id.et_pwd, "secret-pw");
        click(list, R.id.tv_set_wifi);
        waitUntil(list::isFinishing);
        Activity wsp = next(list);
        // Five seconds of looper time let the Wi-Fi setup and the user registration finish on the
        // WSP screen.
        idle(Duration.ofSeconds(5));
        String shown = text(wsp, R.id.tv_scale_events);
        assertTrue(shown, shown.contains("WiFi设置成功") && shown.contains("删除用户成功") && shown.contains("用户序号:1"));
        assertEquals("home", scale.joinedNetwork);
        // Of the three preset users only index 2 is gone, and the registered user was given index
        // 1.
        assertEquals("[1, 3]", scale.users.keySet().toString());
        // The binding reaches the server from a background request, so the test waits for it;
        // "1001" is the user id the server gives PHONE.
        waitUntil(() -> !server.bindingsOf("1001").isEmpty());
        assertEquals("{C4:00:00:00:00:02=1}", server.bindingsOf("1001").toString());
    }

    /**
     * Drives the SDK directly instead of through the screens: it scans, builds a config with the
     * wrong password, and opens the WSP screen with it.
     */
    @Test
    public void aWrongWiFiPasswordShowsTheFailure() {
        Context app = RuntimeEnvironment.getApplication();
        QNBleApi api = QNBleApi.getInstance(app);
        List<QNBleDevice> found = new ArrayList<>();
        api.setBleDeviceDiscoveryListener(new QNBleDeviceDiscoveryListener() {
            @Override
            public void onStartScan() {
            }

            @Override
            public void onStopScan() {
            }

            @Override
            public void onScanFail(int errorCode) {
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
        });
        api.startBleDeviceDiscovery((code, msg) -> {
        });
        // One second of looper time lets the scan report both devices into found before it stops.
        idle(Duration.ofSeconds(1));
        api.stopBleDeviceDiscovery((code, msg) -> {
        });
        QNWspConfig config = new QNWspConfig();
        QNWiFiConfig wifi = new QNWiFiConfig();
        wifi.setSsid("home");
        wifi.setPwd("guess");
        config.setWifiConfig(wifi);
        config.setRegist(true);
        config.setCurUser(api.buildUser("u", 170, "male", new Date(0), 0, UserShape.SHAPE_NONE, UserGoal.GOAL_NONE,
                0, 0, 0, 42, null));
        // Type 140 is what discovery reports for the scale; get throws if no scale was found.
        QNBleDevice device = found.stream().filter(d -> d.getDeviceType() == 140).findFirst().get();
        Activity wsp = Robolectric.buildActivity(WspScaleActivity.class, WspScaleActivity.getCallIntent(app, device, config))
                .setup().get();
        idle(Duration.ofSeconds(5));
        String shown = text(wsp, R.id.tv_scale_events);
        // With the join refused, no user index is shown and the scale gains no user.
        assertTrue(shown, shown.contains("WiFi设置失败") && !shown.contains("用户序号"));
        assertTrue(scale.users.isEmpty());
    }

    @Test
    public void bindTheBandAndUploadItsData() throws Exception {
        bindTheBand(PHONE);
        assertEquals("1001", band.boundUser);
        // The first upload the server received for user 1001 is JSON whose "step" equals the
        // band's first day of steps.
        JSONObject upload = new JSONObject(server.uploadsOf("1001").get(0));
        assertEquals(String.valueOf(band.days.get(0).steps()), upload.getString("step"));
    }

    /**
     * The second phone's profile is empty on the server, and the band is still bound to its
     * account id "1002".
     */
    @Test
    public void aProfileStillEmptyBindsTheBandToTheAccount() {
        bindTheBand("13900139000");
        assertEquals("1002", band.boundUser);
    }

    /**
     * Logs in with phone, opens the band list from the main screen, picks its first row once the
     * scan fills it, and waits until the bind screen reports success.
     */
    private void bindTheBand(String phone) {
        Activity main = loggedIn(phone);
        click(main, R.id.tv_hand);
        Activity link = next(main);
        RecyclerView devices = link.findViewById(R.id.rv_activity_open_list);
        waitUntil(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() > 0);
        layout(devices);
        devices.getChildAt(0).performClick();
        Activity bind = next(link);
        waitUntil(() -> "绑定成功".equals(text(bind, R.id.tv_status)));
    }

    /** The launcher activity, as Android starts it from the manifest. */
    static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The intent matches the manifest's MAIN/LAUNCHER entry for this package, so the test
        // starts whichever activity the manifest declares.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        try {
            Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, main).setup().get();
        } catch (ClassNotFoundException e) {
            // A manifest entry whose class cannot be loaded fails the test instead of throwing a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    private Activity loggedIn() {
        return loggedIn(PHONE);
    }

    /**
     * Asks for a code, reads it from the server, types it and waits for the login screen to finish
     * before building the screen it opened.
     */
    private Activity loggedIn(String phone) {
        Activity login = launch();
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_getcode);
        waitUntil(() -> server.codeOf(phone) != null);
        type(login, R.id.et_code, server.codeOf(phone));
        click(login, R.id.tv_next);
        waitUntil(login::isFinishing);
        return next(login);
    }

    /** The activity this one started last, started as Android would. */
    static Activity next(Activity from) {
        // Robolectric removes the intent it returns, so after each click, next builds only the
        // activity started by that click.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Built with the started intent so the activity sees its extras; setup takes it
            // through creation to resumed.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void layout(View view) {
        // A fixed exact size of 1080 by 1920 gives the list room to create its first rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle runs only the tasks already due, without advancing the clock; answers that arrive
        // later need waitUntil or idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        // At most 1000 rounds, each advancing the looper clock 50 ms and sleeping 5 ms real time
        // so the server threads can answer: up to 50 s of looper time.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails with this message if the limit was reached first.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static void idle(Duration time) {
        // Advances the looper clock by the whole duration and runs every task that falls due,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
