/*
 * Finds nearby scales over Bluetooth LE, lets the user pick one and enter Wi-Fi credentials, then
 * fetches server data for that scale and hands a filled-in QNWspConfig to WspScaleActivity.
 * initEvent sets the config flags, registers the discovery listener and starts scanning, builds
 * the local User profile from AccountManager.sUserBean, and prefills the SSID field. Each matching
 * discovery is appended to devices and the list is rebuilt; tapping a row stops the scan, records
 * the device and its MAC, and shows the link-success panel. tv_to_link_wifi then reveals the Wi-Fi
 * form, and tv_set_wifi chains getBalanceSecret into getBalanceWifi, which builds the QNUser and
 * launches the next screen.
 */
package com.norradex.igao.igao.ui;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norradex.igao.igao.R;
import com.norradex.igao.igao.adapter.recycler.RecyclerCommonAdapter;
import com.norradex.igao.igao.adapter.recycler.base.ViewHolder;
import com.norradex.igao.igao.base.BaseActivity;
import com.norradex.igao.igao.bean.TodoBean;
import com.norradex.igao.igao.bean.User;
import com.norradex.igao.igao.manager.AccountManager;
import com.norradex.igao.igao.manager.RequestManager;
import com.norradex.igao.igao.net.RetrofitCallBack;
import com.norradex.igao.igao.net.RetrofitRequestInterface;
import com.norradex.igao.igao.util.DateUtils;
import com.norradex.igao.igao.util.DialogUtil;
import com.norradex.igao.igao.util.LogUtil;
import com.norradex.igao.igao.util.NetworkUtil;
import com.norradex.igao.igao.util.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.dravanex.qnble.utils.QNLogUtils;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleApi;
import com.yolanda.health.qnblesdk.out.QNBleBroadcastDevice;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNBleKitchenDevice;
import com.yolanda.health.qnblesdk.out.QNUser;
import com.yolanda.health.qnblesdk.out.QNWiFiConfig;
import com.yolanda.health.qnblesdk.out.QNWspConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceListActivity extends BaseActivity {

    private static final String TAG = "OpenListActivity";
    @BindView(R.id.ll_layout_back_top_bar_back)
    LinearLayout llLayoutBackTopBarBack;
    @BindView(R.id.tv_layout_back_top_bar_title)
    TextView tvLayoutBackTopBarTitle;
    @BindView(R.id.tv_layout_back_top_bar_operate)
    TextView tvLayoutBackTopBarOperate;

    // 是不是正在刷新或加载
    private static final int STATUS_REFRESH = 1;
    private static final int STATUS_LOAD = 2;
    private int mDataStatus = STATUS_REFRESH;

    private int mPage = 1;
    @BindView(R.id.trl_activity_open_list)
    TwinklingRefreshLayout trlActivityOpenList;
    @BindView(R.id.rv_activity_open_list)
    RecyclerView rvActivityOpenList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_link_tip)
    LinearLayout llLinkTip;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_wifi_set)
    LinearLayout llWifiSet;
    @BindView(R.id.et_ssid)
    EditText etSsid;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.tv_set_wifi)
    TextView tvSetWifi;
    @BindView(R.id.tv_to_link_wifi)
    TextView tvToLinkWifi;
    @BindView(R.id.ll_link_success)
    LinearLayout llLinkSuccess;

    /**
     * Backing list for listAdapter; only onDeviceDiscover adds to it, and every rebuilt adapter
     * reuses this same instance.
     */
    private List<QNBleDevice> devices = new ArrayList<>();
    private RecyclerCommonAdapter<QNBleDevice> listAdapter;
    private QNBleApi mQNBleApi;
    private User mUser;
    /**
     * Set true by onStartScan and false by onStopScan, onScanFail or an OK result from stopScan.
     */
    private boolean isScanning;
    /**
     * The scale tapped in the list; passed unchanged to WspScaleActivity in getBalanceWifi.
     */
    private QNBleDevice currentDevice;
    /**
     * MAC of the tapped scale, used as the key for both server requests; it stays null until a row
     * is tapped.
     */
    private String mAddress;
    /**
     * Created with its mode flags in initEvent and completed with Wi-Fi, URLs, encryption, user
     * and delete list in getBalanceWifi.
     */
    private QNWspConfig qnWspConfig;
    /**
     * Numeric string from the server, parsed with Integer.parseInt in createQNUser, so
     * getBalanceSecret must succeed before that method runs.
     */
    private String secret;
    private String encryption;
    private String dataUrl;
    private String otaUrl;

    private RecyclerCommonAdapter<TodoBean> mStarMainAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_open_list;
    }

    @Override
    public void initView() {
        ButterKnife.bind(mActivity);
        tvLayoutBackTopBarTitle.setText("智能秤");
        // The list stays hidden and the tip stays shown until the first matching device is found.
        trlActivityOpenList.setVisibility(View.GONE);
        llLinkTip.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from stopping discovery is only printed, so teardown of the activity still
        // completes.
        try {
            stopScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        qnWspConfig = new QNWspConfig();
        qnWspConfig.setVisitor(false); // 是否是访客模式
        qnWspConfig.setRegist(true); // 是否是注册模式
        qnWspConfig.setChange(false); // 是否更换wifi
        mQNBleApi = QNBleApi.getInstance(this);
        // The listener is registered before startScan, so onStartScan and the first discoveries
        // reach it.
        mQNBleApi.setBleDeviceDiscoveryListener(new QNBleDeviceDiscoveryListener() {
            @Override
            public void onStartScan() {
                QNLogUtils.log("ScanActivity", "onStartScan");
                isScanning = true;
            }

            @Override
            public void onStopScan() {
                QNLogUtils.log("ScanActivity", "onStopScan");
                // Only this callback and onScanFail tell the user that scanning has ended.
                Toast.makeText(BalanceListActivity.this, getResources().getString(R.string.scan_stopped), Toast.LENGTH_SHORT).show();
                isScanning = false;
            }

            @Override
            public void onScanFail(int errorCode) {
                isScanning = false;
                QNLogUtils.log("ScanActivity", "onScanFail:" + errorCode);
                Toast.makeText(BalanceListActivity.this, getResources().getString(R.string.scan_exception) + ":" + errorCode, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDeviceDiscover(QNBleDevice device) {
                // Only devices whose type code equals 140 are listed; all other discoveries are
                // ignored.
                if (device.getDeviceType() == 140) {
                    devices.add(device);
                    // Rebuilds the adapter over the grown list, then swaps the tip for the list on
                    // the first hit.
                    showDataRecycleView();
                    trlActivityOpenList.setVisibility(View.VISIBLE);
                    llLinkTip.setVisibility(View.GONE);
                }

            }

            @Override
            public void onBroadcastDeviceDiscover(QNBleBroadcastDevice device) {
            }

            @Override
            public void onKitchenDeviceDiscover(QNBleKitchenDevice device) {
            }
        });
        startScan();
        // The profile is built here, in initEvent, but is only read later by createQNUser.
        mUser = new User();
        // The birthday must begin with eight digits yyyyMMdd, e.g. "19900115" gives 1990, 1, 15.
        // If any step fails (null bean, non-numeric height or weight, short birthday), the
        // fallback profile below replaces it, under the account's own id when there is one.
        try {
            mUser.setUserId(AccountManager.sUserBean.getId());
            mUser.setHeight(Integer.valueOf(AccountManager.sUserBean.getNowHeight()));
            mUser.setGender(AccountManager.sUserBean.getGender());
            Date birthday = DateUtils.getDate(Integer.valueOf(AccountManager.sUserBean.getBirthday().substring(0, 4)),
                    Integer.valueOf(AccountManager.sUserBean.getBirthday().substring(4, 6)),
                    Integer.valueOf(AccountManager.sUserBean.getBirthday().substring(6, 8)));
            mUser.setBirthDay(birthday);
            mUser.setWeight(Double.valueOf(AccountManager.sUserBean.getNowWeight()));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(mActivity, "用户数据不全");
            mUser.setUserId(AccountManager.sUserBean != null ? AccountManager.sUserBean.getId() : "12345678");
            mUser.setHeight(175);
            mUser.setGender("male");
            Date birthday = DateUtils.getDate(1990, 1, 1);
            mUser.setBirthDay(birthday);
            mUser.setWeight(70.0);
        }

        // These handlers only record mode and page: onRefresh sets the page back to 1, and each
        // onLoadMore raises it by one, e.g. 1 then 2.
        trlActivityOpenList.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                mDataStatus = STATUS_REFRESH;
                mPage = 1;

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                mDataStatus = STATUS_LOAD;
                mPage++;
            }

        });
        // Prefills the Wi-Fi form with the phone's current network so the user usually types only
        // the password.
        getWifiName();
    }

    /**
     * Reads the SSID of the current connection and strips the double quotes Android puts around
     * it, e.g. "\"HomeNet\"" becomes HomeNet; without connection info the field is set to null.
     */
    private void getWifiName() {
        Context context = mActivity.getApplicationContext();
        WifiManager wm = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);

        String ssid = null;
        WifiInfo info = wm.getConnectionInfo();
        if (info != null) {
            ssid = info.getSSID();
        }
        if (ssid != null) {
            ssid = ssid.replace("\"", "");
        }
        etSsid.setText(ssid);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_layout_back_top_bar_back)
    public void onbackViewClicked() {
        finish();
    }

    /**
     * Creates a new adapter over the shared devices list on each call and attaches it with a fresh
     * LinearLayoutManager, so the whole list is rebound rather than updated in place.
     */
    private void showDataRecycleView() {

        listAdapter = new RecyclerCommonAdapter<QNBleDevice>(mActivity, R.layout.item_my_open_todo, devices) {
            @Override
            protected void convert(final ViewHolder holder, final QNBleDevice productBean, int position) {
                LinearLayout view = holder.getView(R.id.ll_item_star_main_product_content);
                ImageView ivIcon = holder.getView(R.id.iv_icon);
                // A name containing "Band" gets the circle logo and the suffix "(手环)", e.g. "X
                // Band" shows "X Band(手环)"; every other name gets "(秤)".
                if (productBean.getName().contains("Band")) {
                    ivIcon.setImageResource(R.mipmap.circle_logo);
                    holder.setText(R.id.tv_title, productBean.getName() + "(手环)");
                } else {
                    // Clearing the icon matters because rows are recycled; otherwise a scale row
                    // could keep a band row's logo.
                    ivIcon.setImageDrawable(null);
                    holder.setText(R.id.tv_title, productBean.getName() + "(秤)");

                }
                holder.setText(R.id.tv_describe, productBean.getMac());
                // Rows are built with final parameters so each click handler captures its own
                // device.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops discovery first so no further devices are added while the chosen
                        // one is being set up.
                        stopScan();
                        trlActivityOpenList.setVisibility(View.GONE);
                        llLinkTip.setVisibility(View.VISIBLE);
                        tvTitle.setText("正在链接");
                        currentDevice = productBean;
                        // After the last visibility calls, the success panel is shown and both the
                        // list and the tip are hidden.
                        llLinkSuccess.setVisibility(View.VISIBLE);
                        trlActivityOpenList.setVisibility(View.GONE);
                        llLinkTip.setVisibility(View.GONE);
                        // Saved for onTvSetWifiClicked, which sends it as the scale's MAC to the
                        // server.
                        mAddress = productBean.getMac();

                    }
                });

            }
        };
        rvActivityOpenList.setAdapter(listAdapter);
        rvActivityOpenList.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    private void startScan() {
        // A non-OK start code is shown as "code:msg" in a toast; an OK code is only logged.
        mQNBleApi.startBleDeviceDiscovery(new QNResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                Log.d("ScanActivity", "code:" + code + ";msg:" + msg);
                if (code != CheckStatus.OK.getCode()) {
                    Toast.makeText(BalanceListActivity.this, code + ":" + msg, Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    private void stopScan() {
        mQNBleApi.stopBleDeviceDiscovery(new QNResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                // isScanning is cleared only on an OK result; a failed stop leaves it set.
                if (code == CheckStatus.OK.getCode()) {
                    isScanning = false;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Maps the stored shape choice 1 to 4 and goal choice 1 to 6 onto the SDK enums, with any
     * other value giving SHAPE_NONE or GOAL_NONE, e.g. shape 3 gives SHAPE_STRONG and 0 gives
     * SHAPE_NONE. It then builds the QNUser from the profile, passing the server secret parsed as
     * an int, e.g. "4821" becomes 4821.
     */
    private QNUser createQNUser() {
        UserShape userShape;
        switch (mUser.getChoseShape()) {
            case 1:
                userShape = UserShape.SHAPE_SLIM;
                break;
            case 2:
                userShape = UserShape.SHAPE_NORMAL;
                break;
            case 3:
                userShape = UserShape.SHAPE_STRONG;
                break;
            case 4:
                userShape = UserShape.SHAPE_PLIM;
                break;
            default:
                userShape = UserShape.SHAPE_NONE;
                break;
        }
        UserGoal userGoal;
        switch (mUser.getChoseGoal()) {
            case 1:
                userGoal = UserGoal.GOAL_LOSE_FAT;
                break;
            case 2:
                userGoal = UserGoal.GOAL_STAY_HEALTH;
                break;
            case 3:
                userGoal = UserGoal.GOAL_GAIN_MUSCLE;
                break;
            case 4:
                userGoal = UserGoal.POWER_OFTEN_EXERCISE;
                break;
            case 5:
                userGoal = UserGoal.POWER_LITTLE_EXERCISE;
                break;
            case 6:
                userGoal = UserGoal.POWER_OFTEN_RUN;
                break;
            default:
                userGoal = UserGoal.GOAL_NONE;
                break;
        }
        // 创建用户
        QNUser qnUser = mQNBleApi.buildUser(
                mUser.getUserId(),
                mUser.getHeight(),
                mUser.getGender(),
                mUser.getBirthDay(),
                mUser.getAthleteType(),
                userShape,
                userGoal,
                0.0,
                mUser.getClothesWeight(),
                0,
                Integer.parseInt(secret),
                new QNResultCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                        // The build result is only logged, so the returned user is used whatever
                        // code is reported.
                        Log.d("ConnectActivity", "创建用户信息返回:" + msg);
                    }
                });

        return qnUser;
    }

    /**
     * Sends the account's access token and the scale MAC; on success it stores the secret and
     * moves on to getBalanceWifi, otherwise it ends with a toast.
     */
    private void getBalanceSecret(String mac) {
        RequestManager.mRetrofitManager.createRequest(RetrofitRequestInterface.class)
                .getBalanceSecret(AccountManager.sUserBean.getAccessToken(), mac)
                .enqueue(new RetrofitCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        DialogUtil.hideProgress();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            // A missing "secret" key throws JSONException, and the chain stops with
                            // a request-error message.
                            secret = jsonObject.getString("secret");
                            // Runs only when the secret was read, so createQNUser inside
                            // getBalanceWifi can parse it.
                            getBalanceWifi(mac);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(mActivity, "请求出错");
                        }


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DialogUtil.hideProgress();
                        LogUtil.e(TAG, throwable.getMessage());
                        // Tells a missing network connection apart from any other failure.
                        if (!NetworkUtil.isConnected()) {
                            ToastUtil.showShort(mActivity, "网络未连接");
                        } else {
                            ToastUtil.showShort(mActivity, "请求出错");
                        }
                    }
                });
    }

    /**
     * Fetches encryption, dataUrl and otaUrl for the scale; if any key is missing a JSONException
     * stops the flow with a request-error toast before the next screen opens.
     */
    private void getBalanceWifi(String mac) {
        RequestManager.mRetrofitManager.createRequest(RetrofitRequestInterface.class)
                .getBalanceWifi(AccountManager.sUserBean.getAccessToken(), mac)
                .enqueue(new RetrofitCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        DialogUtil.hideProgress();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            encryption = jsonObject.getString("encryption");
                            dataUrl = jsonObject.getString("dataUrl");
                            otaUrl = jsonObject.getString("otaUrl");
                            // The SSID and password are read from the form at the time the
                            // response arrives, not at the time of the click.
                            String ssid = etSsid.getText().toString();
                            String pwd = etPwd.getText().toString();
                            QNWiFiConfig wifiConfig = new QNWiFiConfig();
                            wifiConfig.setSsid(ssid);
                            wifiConfig.setPwd(pwd);
                            qnWspConfig.setWifiConfig(wifiConfig);
                            qnWspConfig.setDataUrl(dataUrl); // 设置dataURL
                            qnWspConfig.setOtaUrl(otaUrl); // 设置OTA地址

                            qnWspConfig.setEncryption(encryption); // 服务器返回的密钥
                            // Built here because secret is set only once the previous request has
                            // succeeded.
                            qnWspConfig.setCurUser(createQNUser());
                            // Splitting "1 2" gives the user ids 1 and 2 to delete; an entry that
                            // fails to parse is printed and skipped.
                            String[] ids = "1 2".split(" ");
                            List<Integer> deleteUserIds = new ArrayList<>();
                            for (int i = 0; i < ids.length; i++) {
                                try {
                                    deleteUserIds.add(Integer.parseInt(ids[i]));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            qnWspConfig.setDeleteUsers(deleteUserIds);
                            // finish removes this screen, so back from WspScaleActivity does not
                            // return to the device list.
                            Intent intent = WspScaleActivity.getCallIntent(BalanceListActivity.this, currentDevice, qnWspConfig);
                            startActivity(intent);
                            finish();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(mActivity, "请求出错");
                        }


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DialogUtil.hideProgress();
                        LogUtil.e(TAG, throwable.getMessage());
                        // Same message choice as in getBalanceSecret.
                        if (!NetworkUtil.isConnected()) {
                            ToastUtil.showShort(mActivity, "网络未连接");
                        } else {
                            ToastUtil.showShort(mActivity, "请求出错");
                        }
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
    }


    @OnClick(R.id.iv_eye)
    public void onIvEyeClicked() {
    }

    /**
     * Both fields must be non-empty; an empty SSID or password returns without a request or a
     * message.
     */
    @OnClick({R.id.tv_set_wifi})
    public void onTvSetWifiClicked() {
        if (etSsid.getText().toString().equals("")) {
            return;
        }
        if (etPwd.getText().toString().equals("")) {
            return;
        }
        getBalanceSecret(mAddress);

    }


    @OnClick(R.id.tv_to_link_wifi)
    public void onViewClicked() {
        // Swaps the success panel for the Wi-Fi form that holds the SSID and password fields.
        llLinkSuccess.setVisibility(View.GONE);
        llWifiSet.setVisibility(View.VISIBLE);
    }

    /**
     * Binding a listener makes the panel clickable, so taps on its background are taken here and
     * do nothing.
     */
    @OnClick(R.id.ll_wifi_set)
    public void onLlWifiSetClicked() {
    }
}
