/*
 * Connects to a WSP scale through the Bluetooth SDK, passing the device and configuration from the
 * starting intent to connectWspDevice. Each connection change and scale event is written as a line
 * in a text view. When the scale reports a registered user, the scale's MAC and that user's index
 * are sent to the server to bind them to the logged-in account. initData must fill the API, device
 * and config fields before initEvent uses them, and onDestroy disconnects the device.
 */
package com.norradex.igao.igao.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.norradex.igao.igao.R;
import com.norradex.igao.igao.base.BaseActivity;
import com.norradex.igao.igao.manager.AccountManager;
import com.norradex.igao.igao.manager.RequestManager;
import com.norradex.igao.igao.net.RetrofitCallBack;
import com.norradex.igao.igao.net.RetrofitRequestInterface;
import com.norradex.igao.igao.util.NetworkUtil;
import com.norradex.igao.igao.util.ToastUtil;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.listener.QNWspScaleDataListener;
import com.yolanda.health.qnblesdk.out.QNBleApi;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNUser;
import com.yolanda.health.qnblesdk.out.QNWspConfig;

/**
 * Des：连接WSP秤并配网：把Wi-Fi、服务器地址和用户交给秤，逐条显示秤的回复
 */
public class WspScaleActivity extends BaseActivity {

    private TextView tvLayoutBackTopBarTitle;
    private TextView tvScaleEvents;
    private QNBleApi mQNBleApi;
    private QNBleDevice mDevice;
    private QNWspConfig mConfig;

    /**
     * These extra keys must match the ones read in initData; both objects are put in as
     * Parcelables.
     */
    public static Intent getCallIntent(Context context, QNBleDevice device, QNWspConfig config) {
        return new Intent(context, WspScaleActivity.class)
                .putExtra("device", device)
                .putExtra("config", config);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wsp_scale;
    }

    @Override
    public void initView() {
        tvLayoutBackTopBarTitle = byId(R.id.tv_layout_back_top_bar_title);
        tvScaleEvents = byId(R.id.tv_scale_events);
        tvLayoutBackTopBarTitle.setText("秤配网");
        byId(R.id.ll_layout_back_top_bar_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        mQNBleApi = QNBleApi.getInstance(this);
        // Read with the same keys that getCallIntent writes; a missing extra leaves the field
        // null.
        mDevice = getIntent().getParcelableExtra("device");
        mConfig = getIntent().getParcelableExtra("config");
    }

    @Override
    public void initEvent() {
        // The listeners are set before connecting so that the first connection events are shown.
        mQNBleApi.setBleConnectionChangeListener(new QNBleConnectionChangeListener() {
            @Override
            public void onConnecting(QNBleDevice device) {
                show("正在连接秤");
            }

            @Override
            public void onConnected(QNBleDevice device) {
                show("秤已连接");
            }

            @Override
            public void onServiceSearchComplete(QNBleDevice device) {
            }

            @Override
            public void onDisconnecting(QNBleDevice device) {
            }

            @Override
            public void onDisconnected(QNBleDevice device) {
                show("秤已断开");
            }

            @Override
            public void onConnectError(QNBleDevice device, int errorCode) {
                show("连接秤失败:" + errorCode);
            }
        });
        mQNBleApi.setDataListener(new QNWspScaleDataListener() {
            @Override
            public void wspRegisterUserComplete(QNBleDevice device, QNUser user) {
                show("用户序号:" + user.getUserIndex());
                // The index is sent as its decimal string; for example, index 3 goes as "3".
                bindBalance(device.getMac(), String.valueOf(user.getUserIndex()));
            }

            @Override
            public void onScaleEventChange(QNBleDevice device, int scaleEvent) {
                String[] events = {"正在设置WiFi", "WiFi设置成功", "WiFi设置失败", "用户注册成功", "用户注册失败",
                        "访客测量成功", "访客测量失败", "删除用户成功", "删除用户失败"};
                // Events are numbered from 1, so event 2 shows events[1]; codes outside 1 to 9 are
                // ignored and produce no output.
                if (scaleEvent >= 1 && scaleEvent <= events.length) {
                    show(events[scaleEvent - 1]);
                }
            }
        });
        mQNBleApi.connectWspDevice(mDevice, mConfig, new QNResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                // Only a result code other than OK is reported, using the SDK's message; success
                // is silent because the listeners already show progress.
                if (code != CheckStatus.OK.getCode()) {
                    ToastUtil.showShort(mContext, msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The result of disconnecting is ignored, since the activity is already going away.
        mQNBleApi.disconnectDevice(mDevice, new QNResultCallback() {
            @Override
            public void onResult(int code, String msg) {
            }
        });
    }

    /**
     * Binds the scale and the user's index on it to the logged-in account.
     */
    private void bindBalance(String mac, String userIndex) {
        // Needs a logged-in user, because the access token comes from AccountManager.sUserBean.
        // RequestManager posts replies to the main thread, so the toasts can run directly.
        RequestManager.mRetrofitManager.createRequest(RetrofitRequestInterface.class)
                .bindBalance(AccountManager.sUserBean.getAccessToken(), mac, userIndex)
                .enqueue(new RetrofitCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtil.showShort(mContext, "绑定成功");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!NetworkUtil.isConnected()) {
                            ToastUtil.showShort(mContext, "网络未连接");
                        } else {
                            ToastUtil.showShort(mContext, "请求出错");
                        }
                    }
                });
    }

    /**
     * Each call adds one line, so the view shows the full event history in order.
     */
    private void show(String event) {
        tvScaleEvents.append(event + "\n");
    }
}
