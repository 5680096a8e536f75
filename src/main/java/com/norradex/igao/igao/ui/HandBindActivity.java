/*
 * Binds a wrist band to the user passed in the launching Intent and uploads one snapshot of the
 * band's real-time activity data. initEvent builds the SDK user, registers a connection listener
 * and a band event listener, then connects to the device. When the band reports STATE_READY for
 * the same MAC, doInBinding binds it to the user's id. A successful or same-user bind requests
 * real-time data, which bandUpload sends as JSON. A successful upload disconnects the device and
 * switches the status views to the finished state. isConnected and isReady are written from SDK
 * callbacks, and mBandManager is set by the connect callback before doInBinding uses it.
 */
package com.norradex.igao.igao.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norradex.igao.igao.R;
import com.norradex.igao.igao.base.BaseActivity;
import com.norradex.igao.igao.bean.User;
import com.norradex.igao.igao.manager.AccountManager;
import com.norradex.igao.igao.manager.RequestManager;
import com.norradex.igao.igao.net.RetrofitCallBack;
import com.norradex.igao.igao.net.RetrofitRequestInterface;
import com.norradex.igao.igao.util.DialogUtil;
import com.norradex.igao.igao.util.LogUtil;
import com.norradex.igao.igao.util.NetworkUtil;
import com.norradex.igao.igao.util.ToastUtil;
import com.dravanex.qnble.utils.QNLogUtils;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.constant.QNBandStatus;
import com.yolanda.health.qnblesdk.constant.QNBindStatus;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBandManager;
import com.yolanda.health.qnblesdk.out.QNBleApi;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNUser;


import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HandBindActivity extends BaseActivity {

    @BindView(R.id.ll_layout_back_top_bar_back)
    LinearLayout llLayoutBackTopBarBack;
    @BindView(R.id.tv_layout_back_top_bar_title)
    TextView tvLayoutBackTopBarTitle;
    @BindView(R.id.tv_layout_back_top_bar_operate)
    TextView tvLayoutBackTopBarOperate;
    @BindView(R.id.ll_status_confirm)
    LinearLayout llStatusConfirm;
    @BindView(R.id.ll_status_bind)
    LinearLayout llStatusBind;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_dot_1)
    ImageView ivDot1;
    @BindView(R.id.iv_dot_2)
    ImageView ivDot2;
    @BindView(R.id.iv_dot_3)
    ImageView ivDot3;
    @BindView(R.id.iv_dot_4)
    ImageView ivDot4;
    @BindView(R.id.iv_dot_5)
    ImageView ivDot5;
    @BindView(R.id.tv_com)
    TextView tvCom;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    private QNBleApi mQNBleApi;
    private User mUser;
    /**
     * Device to bind, read from the "device" extra. Its MAC filters the connection and band-state
     * callbacks, and it is the device disconnected both in onDestroy and after a successful
     * upload.
     */
    private QNBleDevice mWristDevice;
    /**
     * SDK form of mUser, built in buildQNUser and handed to connectDevice.
     */
    private QNUser qnUser;
    /**
     * Becomes true only on onConnected for mWristDevice's MAC. A failing connect result clears it,
     * as do the disconnecting, disconnected and connect-error callbacks for any device they
     * report.
     */
    private boolean isConnected;
    /**
     * Holds whether buildUser reported CheckStatus.OK. initEvent stops before connecting when it
     * is false.
     */
    private boolean canConnect;
    /**
     * Assigned only when connectDevice reports OK. doInBinding calls bindBand and syncRealTimeData
     * on it.
     */
    private QNBandManager mBandManager;
    /**
     * Set by the STATE_READY band event and cleared by onDisconnected.
     */
    private boolean isReady;

    private String userId = "123456789"; //使用者ID

    private static final String TAG = "HandBindActivity";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_hand_bind;
    }

    @Override
    public void initView() {
        // Fields marked with BindView stay null until this bind runs, so it has to come before any
        // view access such as ivBack on the next line.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.mipmap.my_logo);
    }

    @Override
    public void initData() {
        mQNBleApi = QNBleApi.getInstance(this);
        // The keys "user" and "device" match those written by getCallIntent, so the screen expects
        // to be started with that Intent.
        mUser = getIntent().getParcelableExtra("user");
        mWristDevice = getIntent().getParcelableExtra("device");
    }

    /**
     * Builds the Intent that opens this screen. The user and device travel as parcelable extras
     * under the keys initData reads.
     */
    public static Intent getCallIntent(Context context, User user, QNBleDevice device) {
        return new Intent(context, HandBindActivity.class)
                .putExtra("user", user)
                .putExtra("device", device);
    }

    @Override
    public void initEvent() {
        buildQNUser();
        // A user the SDK refuses is not connected or bound.
        if (!canConnect) {
            ToastUtil.showShort(mContext, "用户数据不全");
            return;
        }
        // Both listeners are registered before connectDevice, so the connection and band-ready
        // events caused by this connect have a receiver.
        initBleState();
        initWristData();

        // A non-OK code only marks the link as down. An OK code caches the band manager, which
        // doInBinding needs once the band reports ready.
        mQNBleApi.connectDevice(mWristDevice, qnUser, new QNResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                Log.d(TAG, "code:" + code);
                if (code != CheckStatus.OK.getCode()) {
                    isConnected = false;

                } else {
                    mBandManager = mQNBleApi.getBandManager();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "try_postDelayed");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }, 4000);
                }


            }
        });


    }

    /**
     * Only two band events act here. An exercise-status change is always confirmed back to the
     * band with the same status and type. A STATE_READY change for mWristDevice's MAC starts
     * binding. The find-phone, hang-up and photo events do nothing.
     */
    private void initWristData() {
        mQNBleApi.getBandManager().setEventListener(new QNBandEventListener() {
            @Override
            public void onStopFindPhone(QNBleDevice device) {
            }

            @Override
            public void onFindPhone(QNBleDevice device) {
            }

            @Override
            public void onHangUpPhone(QNBleDevice device) {
            }

            @Override
            public void onTakePhotos(QNBleDevice device) {
            }

            @Override
            public void onExciseStatus(int status, int type, QNBleDevice dev) {
                // Passing true accepts the change the band reported. The result code and message
                // are only logged.
                mQNBleApi.getBandManager().confirmBandModifyExerciseStatus(true, status, type, new QNResultCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                        QNLogUtils.error("onExciseStatus", "code=" + code + ",msg=" + msg);
                    }
                });

            }

            @Override
            public void onBandStateChange(QNBleDevice device, int status) {
                // Events for other devices are skipped by comparing MAC strings with the device
                // this screen was opened for.
                if (device.getMac().equals(mWristDevice.getMac())) {
                    if (status == QNBandStatus.STATE_READY) {
                        QNLogUtils.logAndWrite("状态改变STATE_READY");
                        isReady = true;
                        mQNBleApi.getBandManager();
                        doInBinding();
                    }
                }
            }
        });
    }

    @OnClick(R.id.ll_layout_back_top_bar_back)
    public void onLlLayoutBackTopBarBackClicked() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen lets the band go, and its events no longer reach this screen.
        mQNBleApi.getBandManager().setEventListener(null);
        mQNBleApi.disconnectDevice(mWristDevice, new QNResultCallback() {
            @Override
            public void onResult(int code, String msg) {
            }
        });
    }


    /**
     * 初始化蓝牙连接监听
     */
    private void initBleState() {
        // Keeps isConnected and isReady in step with the Bluetooth link. Only onConnected compares
        // the MAC. The disconnecting, disconnected and error callbacks clear the flags for
        // whatever device they report.
        mQNBleApi.setBleConnectionChangeListener(new QNBleConnectionChangeListener() {
            @Override
            public void onConnecting(QNBleDevice device) {
                Log.e("onConnecting", "onConnecting");
            }

            @Override
            public void onConnected(QNBleDevice device) {
                Log.e("onConnecting", "onConnected");
                if (device.getMac().equals(mWristDevice.getMac())) {
                    isConnected = true;
                }
            }

            @Override
            public void onServiceSearchComplete(QNBleDevice device) {
            }

            @Override
            public void onDisconnecting(QNBleDevice device) {
                isConnected = false;
            }

            @Override
            public void onDisconnected(QNBleDevice device) {
                isConnected = false;
                isReady = false;
            }

            @Override
            public void onConnectError(QNBleDevice device, int errorCode) {
                isConnected = false;

                Log.d(TAG, "onConnectError：" + errorCode);
            }
        });
    }

    private void buildQNUser() {
        // Uses the id, height, gender, birthday and weight of the User from the Intent. getWeight
        // returns an object, which doubleValue unwraps. The result callback sets canConnect.
        qnUser = mQNBleApi.buildUser(mUser.getUserId(),
                mUser.getHeight(),
                mUser.getGender(),
                mUser.getBirthDay(),
                mUser.getWeight().doubleValue(),
                new QNResultCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                        canConnect = code == CheckStatus.OK.getCode();
                    }
                });
    }

    @OnClick(R.id.ll_status_bind)
    public void onLlStatusBindClicked() {
    }

    @OnClick(R.id.tv_layout_back_top_bar_operate)
    public void onTvLayoutBackTopBarOperateClicked() {
    }

    @OnClick(R.id.tv_com)
    public void onViewClicked() {
        // This view becomes visible only after a successful upload, and tapping it closes the
        // screen.
        finish();
    }

    @OnClick(R.id.ll_status_confirm)
    public void onLlStatusConfirmClicked() {
    }

    private void doInBinding() {
        // Hides the confirm panel and shows the binding panel before the bind request goes out.
        // bindBand reports its outcome through onStatusResult, while onConfirmBind and onResult
        // only log.
        llStatusConfirm.setVisibility(View.GONE);
        llStatusBind.setVisibility(View.VISIBLE);
        mBandManager.bindBand(mUser.getUserId(), new QNBindResultCallback() {
            @Override
            public void onStatusResult(int bindStatus) {
                QNLogUtils.error("绑定状态，bindStatus=" + bindStatus);
                Log.d(TAG, "bind ok");
                // Bound by another user only shows the message. Success and bound by the same user
                // both go on to fetch real-time data. Any other status does nothing further.
                if (bindStatus == QNBindStatus.BAND_BIND_BY_OTHER) {
                    tvStatus.setText("手环被其他用户绑定");
                } else if (bindStatus == QNBindStatus.BAND_BIND_SUCCESS || bindStatus == QNBindStatus.BAND_BIND_SAME_USER) {
                    /**
                     *  获取实时数据
                     */
                    mBandManager.syncRealTimeData(new QNObjCallback<QNRealTimeData>() {

                        @Override
                        public void onResult(QNRealTimeData core, int code, String msg) {
                            // Any exception while logging or uploading the snapshot is printed and
                            // shown as a failed upload, so it never leaves the callback.
                            try {
                                Log.d(TAG, "sync" + code + "," + CheckStatus.OK.getCode() + msg + "step:" + core);
                                // A null snapshot is skipped, so no upload happens and the status
                                // views stay as they are.
                                if (core != null) {
                                    //上传数据
                                    bandUpload(core);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showShort(mContext, "数据上传失败");
                            }

                        }
                    });
                }
            }

            @Override
            public void onConfirmBind() {
                QNLogUtils.error("请确认弹窗");
            }

            @Override
            public void onResult(int code, String msg) {
                LogUtil.d(TAG, "msg:" + msg);
            }
        });
    }

    /**
     * 手环数据上传
     */
    private void bandUpload(QNRealTimeData core) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each value becomes text by string concatenation, so a step count of 1200 is sent as
            // the string "1200" rather than as a JSON number.
            jsonObject.put("step", core.getStep() + "");
            jsonObject.put("calories", core.getCalories() + "");
            jsonObject.put("distance", core.getDistance() + "");
            jsonObject.put("active", core.getActive() + "");
            jsonObject.put("heartRate", core.getHeartRate() + "");
            jsonObject.put("sleep", core.getSleep() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        Log.e(TAG, "band map:" + jsonObject.toString());
        // The access token of the signed-in account held by AccountManager is sent along with the
        // JSON body.
        RequestManager.mRetrofitManager.createRequest(RetrofitRequestInterface.class)
                .bandUpload(AccountManager.sUserBean.getAccessToken(), requestBody)
                .enqueue(new RetrofitCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        // Only a successful upload ends the session. It disconnects the band,
                        // hides the progress dialog, shows the completion view and marks the
                        // progress dots as done.
                        mQNBleApi.disconnectDevice(mWristDevice, new QNResultCallback() {
                            @Override
                            public void onResult(int code, String msg) {
                            }
                        });
                        DialogUtil.hideProgress();
                        Log.e(TAG, "" + response);
                        tvStatus.setText("绑定成功");
                        tvCom.setVisibility(View.VISIBLE);
                        ivDot5.setImageResource(R.mipmap.dot_gray_blue);
                        ivDot3.setImageResource(R.mipmap.yes);
                        ToastUtil.showShort(mContext, "数据上传成功！");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // With no network, only a toast appears. Otherwise the error message is
                        // parsed as JSON and its "msg" field is shown, so a message of
                        // {"msg":"expired"} shows "expired". A message that is not JSON, or has no
                        // "msg" field, falls back to the network_error string.
                        if (!NetworkUtil.isConnected()) {
                            ToastUtil.showShort(mContext, "网络未连接");
                        } else {
                            Log.e(TAG, "onError" + throwable.getMessage().toString());
                            try {
                                JSONObject jsonObject = new JSONObject(throwable.getMessage().toString());

                                ToastUtil.showShort(mContext,
                                        jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showShort(mContext, getString(R.string.network_error));
                            }
                        }
                    }
                });
    }
}
