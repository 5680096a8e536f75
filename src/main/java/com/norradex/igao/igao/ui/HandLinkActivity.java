/*
 * Scans for Bluetooth devices through QNBleApi, lists each one reporting device type 150, and
 * hands the tapped device to HandBindActivity. initEvent registers a discovery listener and then
 * starts the scan. It then builds mUser from AccountManager.sUserBean, and if any step fails it
 * uses fixed defaults instead. Each matching discovery appends to the shared devices list and
 * redraws the list from it. A row tap, or onDestroy, stops discovery; the tap also forwards mUser
 * with the device and finishes this screen.
 */
package com.norradex.igao.igao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.norradex.igao.igao.bean.Config;
import com.norradex.igao.igao.bean.User;
import com.norradex.igao.igao.manager.AccountManager;
import com.norradex.igao.igao.util.DateUtils;
import com.norradex.igao.igao.util.ToastUtil;
import com.dravanex.qnble.utils.QNLogUtils;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleApi;
import com.yolanda.health.qnblesdk.out.QNBleBroadcastDevice;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNBleKitchenDevice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HandLinkActivity extends BaseActivity {
    @BindView(R.id.ll_layout_back_top_bar_back)
    LinearLayout llLayoutBackTopBarBack;
    @BindView(R.id.tv_layout_back_top_bar_title)
    TextView tvLayoutBackTopBarTitle;
    @BindView(R.id.tv_layout_back_top_bar_operate)
    TextView tvLayoutBackTopBarOperate;
    @BindView(R.id.ll_status_search)
    LinearLayout llStatusSearch;
    @BindView(R.id.ll_status_confirm)
    LinearLayout llStatusConfirm;
    @BindView(R.id.ll_status_bind)
    LinearLayout llStatusBind;
    @BindView(R.id.rv_activity_open_list)
    RecyclerView rvActivityOpenList;


    private static final String TAG = "ScanActivity";
    private QNBleApi mQNBleApi;
    /**
     * Devices of type 150 in discovery order. The adapter renders this same list object, so each
     * rebuilt adapter shows everything found so far.
     */
    private List<QNBleDevice> devices = new ArrayList<>();
    private RecyclerCommonAdapter<QNBleDevice> listAdapter;

    private boolean isScanning;

    private int scanStatus = 0;

    /**
     * Profile sent to HandBindActivity together with the chosen device. It is built once in
     * initEvent, either from the account or entirely from defaults.
     */
    private User mUser;
    private Config mConfig;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_hand_link;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // The listener is set before startScan is called, so results from this scan are delivered
        // to it.
        mQNBleApi = QNBleApi.getInstance(this);
        // 设置设备发现监听器
        mQNBleApi.setBleDeviceDiscoveryListener(new QNBleDeviceDiscoveryListener() {
            @Override
            public void onDeviceDiscover(QNBleDevice bleDevice) {
                // 只处理设备类型为 150 的设备
                if (bleDevice.getDeviceType() == 150) {
                    // There is no check for an existing entry with the same MAC, so a device
                    // reported twice gets two rows. The search panel is hidden and the list
                    // redrawn on the first match, and again on each later one.
                    devices.add(bleDevice);
                    llStatusSearch.setVisibility(View.GONE);
                    showDataRecycleView();
                    tvLayoutBackTopBarTitle.setText("选择设备");
                }
            }

            @Override
            public void onBroadcastDeviceDiscover(QNBleBroadcastDevice broadcastDevice) {

            }

            @Override
            public void onKitchenDeviceDiscover(QNBleKitchenDevice kitchenDevice) {

            }

            @Override
            public void onStartScan() {
                QNLogUtils.log(TAG, "onStartScan");
                isScanning = true;
            }

            @Override
            public void onStopScan() {
                QNLogUtils.log(TAG, "onStopScan");
                Toast.makeText(HandLinkActivity.this, getResources().getString(R.string.scan_stopped), Toast.LENGTH_SHORT).show();
                isScanning = false;
            }

            @Override
            public void onScanFail(int code) {
                isScanning = false;
                QNLogUtils.log(TAG, "onScanFail:" + code);
                Toast.makeText(HandLinkActivity.this, getResources().getString(R.string.scan_exception) + ":" + code, Toast.LENGTH_SHORT).show();
            }
        });


        // 开始扫描
        startScan();

        mUser = new User();
        try {
            mUser.setUserId(AccountManager.sUserBean.getId());//   设置用户Id
            mUser.setHeight(Integer.valueOf(AccountManager.sUserBean.getNowHeight()));//   设置身高
            mUser.setGender(AccountManager.sUserBean.getGender());
            // The birthday string is split by position: characters 0-3 are the year, 4-5 the month
            // and 6-7 the day. A string shorter than eight characters, non-digits, a null account
            // or any other failure in this block jumps to the catch.
            Date date = DateUtils.getDate(Integer.valueOf(AccountManager.sUserBean.getBirthday().substring(0, 4))
                    , Integer.valueOf(AccountManager.sUserBean.getBirthday().substring(4, 6))
                    , Integer.valueOf(AccountManager.sUserBean.getBirthday().substring(6, 8)));//   设置生日
            mUser.setBirthDay(date);//   设置生日
            mUser.setWeight(Double.valueOf(AccountManager.sUserBean.getNowWeight()));//   设置体重
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(mActivity, "用户数据不全");
            // The catch block overwrites every field, so the profile never mixes parsed values
            // with defaults; the id stays the account's when there is one.
            mUser.setUserId(AccountManager.sUserBean != null ? AccountManager.sUserBean.getId() : "12345678");//   设置用户Id
            mUser.setHeight(175);//   设置身高
            mUser.setGender("male");
            Date date = DateUtils.getDate(1990, 1, 1);//   设置生日
            mUser.setBirthDay(date);//   设置生日
            mUser.setWeight(70.0);//   设置体重
        }
    }

    /**
     * Called on every matching discovery. Each call builds a new adapter over the shared devices
     * list and sets a new layout manager, so nothing found earlier is dropped.
     */
    private void showDataRecycleView() {
        // 渲染显示数据
        listAdapter = new RecyclerCommonAdapter<QNBleDevice>(mActivity, R.layout.item_my_open_todo, devices) {
            @Override
            protected void convert(ViewHolder holder, final QNBleDevice productBean, int position) {
                LinearLayout productContent = holder.getView(R.id.ll_item_star_main_product_content);
                ImageView ivIcon = holder.getView(R.id.iv_icon);
                // The match is case-sensitive. A name containing "Band" gets the logo and the 手环
                // suffix, so "XBand" becomes "XBand(手环)"; any other name gets the 秤 suffix.
                if (productBean.getName().contains("Band")){
                    ivIcon.setImageResource(R.mipmap.circle_logo);
                    holder.setText(R.id.tv_title, productBean.getName()+"(手环)");
                }else {
                    // RecyclerView reuses row views, so the image is cleared here; otherwise a row
                    // that last showed a band could keep its logo.
                    ivIcon.setImageDrawable(null);
                    holder.setText(R.id.tv_title, productBean.getName()+"(秤)");
                }

                holder.setText(R.id.tv_describe, productBean.getMac());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Discovery is stopped before leaving. The device and mUser go to
                        // HandBindActivity, and finish removes this screen so back does not return
                        // to the list.
                        stopScan();
                        startActivity(HandBindActivity.getCallIntent(HandLinkActivity.this, mUser, productBean));
                        finish();
                    }
                });
            }
        };
        rvActivityOpenList.setAdapter(listAdapter);
        rvActivityOpenList.setLayoutManager(new LinearLayoutManager(mActivity));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            stopScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * The user sees only a non-OK result code, as "code:msg"; a successful start is only logged.
     */
    private void startScan() {
        // 开始扫描
        mQNBleApi.startBleDeviceDiscovery(new QNResultCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                        Log.d(TAG, "code:" + code + ";msg:" + msg);
                        if (code != CheckStatus.OK.getCode()) {
                            Toast.makeText(HandLinkActivity.this, code + ":" + msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

        );
    }

    /**
     * 停止扫描设备
     */
    private void stopScan() {
        // isScanning is cleared only when the stop request reports OK. On any other code it keeps
        // its value until onStopScan or onScanFail changes it.
        mQNBleApi.stopBleDeviceDiscovery(new QNResultCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                        if (code == CheckStatus.OK.getCode()) {
                            isScanning = false;
                        }
                    }
                }

        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binder looks up every bound id and throws if one is missing, so the layout must
        // already be in place when this runs.
        ButterKnife.bind(this);// 绑定当前界面

    }



    /**
     * The back bar also has onLlLayoutBackTopBarBackClicked bound to it. One tap runs that empty
     * method first and then this one, which closes the screen.
     */
    @OnClick(R.id.ll_layout_back_top_bar_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Empty; it runs on each back tap just before onViewClicked.
     */
    @OnClick(R.id.ll_layout_back_top_bar_back)
    public void onLlLayoutBackTopBarBackClicked() {
    }

    /**
     * Empty handler for the operate text in the top bar, so tapping it does nothing.
     */
    @OnClick(R.id.tv_layout_back_top_bar_operate)
    public void onTvLayoutBackTopBarOperateClicked() {
    }

}
