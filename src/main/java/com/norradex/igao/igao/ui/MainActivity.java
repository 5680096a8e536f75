/*
 * Main screen activity that shows the signed-in user's phone number, moves the view pager back to
 * its first page from the home tab, and shows or hides a red badge when an UpdateUserInfoFresh
 * event arrives. It registers with the default EventBus in initData and unregisters in onDestroy,
 * so those two calls must stay paired. Clicks on the bound views open the balance and hand-link
 * screens or log out. getUserInfo fetches profile data, copies it into AccountManager.sUserBean
 * and saves the bean to SPUtil under "user".
 */
package com.norradex.igao.igao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norradex.igao.igao.R;
import com.norradex.igao.igao.adapter.vp.VpFragmentAdapter;
import com.norradex.igao.igao.base.BaseActivity;
import com.norradex.igao.igao.event.UpdateUserInfoFresh;
import com.norradex.igao.igao.manager.AccountManager;
import com.norradex.igao.igao.manager.RequestManager;
import com.norradex.igao.igao.net.RetrofitCallBack;
import com.norradex.igao.igao.net.RetrofitRequestInterface;
import com.norradex.igao.igao.util.CommonUtil;
import com.norradex.igao.igao.util.DialogUtil;
import com.norradex.igao.igao.util.LogUtil;
import com.norradex.igao.igao.util.NetworkUtil;
import com.norradex.igao.igao.util.SPUtil;
import com.norradex.igao.igao.util.ToastUtil;
import com.norradex.igao.igao.widget.CustomViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des: 主界面
 */
public class MainActivity extends BaseActivity {

    /**
     * Tag for Log and LogUtil output from this screen, including the fetch callbacks below.
     */
    private static final String TAG = "MainActivity";

    @BindView(R.id.iv_activity_main_home)
    ImageView ivActivityMainHome;
    @BindView(R.id.tv_activity_main_home)
    TextView tvActivityMainHome;
    @BindView(R.id.ll_activity_main_home)
    LinearLayout llActivityMainHome;
    @BindView(R.id.iv_activity_main_today)
    ImageView ivActivityMainToday;
    @BindView(R.id.tv_activity_main_today)
    TextView tvActivityMainToday;
    @BindView(R.id.ll_activity_main_today)
    LinearLayout llActivityMainToday;
    @BindView(R.id.iv_activity_main_news)
    ImageView ivActivityMainNews;
    @BindView(R.id.tv_activity_main_news)
    TextView tvActivityMainNews;
    @BindView(R.id.ll_activity_main_news)
    LinearLayout llActivityMainNews;
    @BindView(R.id.iv_activity_main_find)
    ImageView ivActivityMainFind;
    @BindView(R.id.tv_activity_main_find)
    TextView tvActivityMainFind;
    @BindView(R.id.ll_activity_main_find)
    LinearLayout llActivityMainFind;
    @BindView(R.id.iv_activity_main_user)
    ImageView ivActivityMainUser;
    @BindView(R.id.tv_activity_main_user)
    TextView tvActivityMainUser;
    @BindView(R.id.ll_activity_main_user)
    LinearLayout llActivityMainUser;
    @BindView(R.id.V_activity_main_home)
    View VActivityMainHome;
    @BindView(R.id.V_activity_main_today)
    View VActivityMainToday;
    @BindView(R.id.V_activity_main_news)
    View VActivityMainNews;
    @BindView(R.id.V_activity_main_find)
    View VActivityMainFind;
    @BindView(R.id.V_activity_main_user)
    View VActivityMainUser;
    @BindView(R.id.iv_user_red)
    ImageView ivUserRed;
    @BindView(R.id.vp_activity_main)
    CustomViewPager vpActivityMain;
    @BindView(R.id.ll_activity_main_bottom)
    LinearLayout llActivityMainBottom;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    /**
     * Looked up again in initView by the pager's id; the home-tab handler drives the pager through
     * this field.
     */
    private CustomViewPager mViewPager;
    /**
     * Page index last requested by this activity; it starts at 0, so a home click on a fresh
     * screen changes nothing.
     */
    private int mCurrentItem = 0;
    private List<Fragment> mFragmentList;
    private VpFragmentAdapter mVpFragmentAdapter;
    @BindView(R.id.ll_layout_back_top_bar_back)
    LinearLayout llLayoutBackTopBarBack;
    @BindView(R.id.tv_layout_back_top_bar_title)
    TextView tvLayoutBackTopBarTitle;
    @BindView(R.id.tv_layout_back_top_bar_operate)
    TextView tvLayoutBackTopBarOperate;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.ll_tixian)
    LinearLayout llTixian;
    @BindView(R.id.tv_cheng)
    TextView tvCheng;
    @BindView(R.id.tv_hand)
    TextView tvHand;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Binds the annotated view fields before tvPhone is written below.
        ButterKnife.bind(this);

        mViewPager = byId(R.id.vp_activity_main);
        // sUserBean may be null, in which case tvPhone keeps its layout text; concatenating with
        // "" yields a String whatever type getTelNumber returns.
        if (AccountManager.sUserBean != null) {
            tvPhone.setText("" + AccountManager.sUserBean.getTelNumber());
        }

    }

    @Override
    public void initData() {
        // Registration must happen before an UpdateUserInfoFresh is posted for updateUserInfoFresh
        // to receive it.
        EventBus.getDefault().register(this);

        setUserInfo();
        String date = "19900102";
        // Logs pieces of a fixed string: substring(0, 3) gives "199" and substring(4, 5) gives
        // "0".
        Log.e(TAG, "dateTest:" + date.substring(0, 3) + "," + date.substring(4, 5));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops EventBus's reference to this activity, so events stop reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initEvent() {

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 个人中心要展示的数据
     */
    private void getUserInfo() {
        // customer_id is added only when a user bean exists; otherwise an empty map is encrypted
        // and sent.
        Map<String, String> map = new HashMap<>();
        if (AccountManager.sUserBean != null) {
            map.put("customer_id", AccountManager.sUserBean.getId());
        }
        // Parameters pass through RequestManager.encryptParams before GetUserinfo is called;
        // enqueue runs the call asynchronously and reports to the callback below.
        RequestManager.mRetrofitManager.createRequest(RetrofitRequestInterface.class).GetUserinfo(RequestManager.encryptParams(map)).enqueue(new RetrofitCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e(TAG, result);
                // The progress dialog is hidden before parsing, so it closes even when the body is
                // malformed.
                DialogUtil.hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String info = jsonObject.getString("info");
                    // Any code other than 0 leaves the bean and the screen unchanged.
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Server keys map onto the bean: nicename to nick name, avatar to head
                        // portrait, sex as an int, id and phone as strings; a missing key throws
                        // JSONException and lands in the catch below, possibly after earlier
                        // setters have already run.
                        AccountManager.sUserBean.setNickName(data.getString("nicename"));
                        AccountManager.sUserBean.setHeadPortrait(data.getString("avatar"));
                        AccountManager.sUserBean.setSex(data.getInt("sex"));
                        AccountManager.sUserBean.setId(data.getString("id"));
                        AccountManager.sUserBean.setTelNumber(data.getString("phone"));
                        //save userBean
                        SPUtil.put("user", CommonUtil.objectToBase64(AccountManager.sUserBean));
                        setUserInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Bad JSON or a missing key shows a short toast and logs the message instead
                    // of crashing the screen.
                    ToastUtil.showShort(mActivity, "数据异常Main");
                    LogUtil.e("MainActivity1", e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Checks connectivity so the toast tells a lost connection apart from other
                // request failures.
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.showShort(mActivity, "网络未连接");
                } else {
                    ToastUtil.showShort(mActivity, MainActivity.this.getString(R.string.network_error));
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_activity_main_home)
    public void onLlActivityMainHomeClicked() {
        // Skips setCurrentItem when page 0 is already current; mCurrentItem is assigned only here.
        if (mCurrentItem != 0) {
            mCurrentItem = 0;
            mViewPager.setCurrentItem(mCurrentItem);
        }
    }

    /**
     * Delivered on the main thread because it changes a view; isShow true shows the badge, false
     * makes it INVISIBLE, which keeps its space in the layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfoFresh(UpdateUserInfoFresh updateUserInfoFresh) {
        if (updateUserInfoFresh.isShow()) {
            ivUserRed.setVisibility(View.VISIBLE);
        } else {
            ivUserRed.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.tv_cheng)
    public void onTvChengClicked() {
        startActivity(new Intent(mActivity, BalanceActivity.class));
    }

    @OnClick(R.id.tv_hand)
    public void onTvHandClicked() {
        startActivity(new Intent(mActivity, HandLinkActivity.class));
    }

    @OnClick(R.id.tv_logout)
    public void onTvLogoutClicked() {
        // Logs out, then finishes this screen before opening LoginActivity, so pressing back on
        // the login screen does not return here.
        AccountManager.logout();
        ToastUtil.showShort(mActivity, "已退出登录");
        mActivity.finish();
        startActivity(new Intent(mActivity, LoginActivity.class));
    }

    private void setUserInfo() {
    }

    @OnClick(R.id.ll_layout_back_top_bar_back)
    public void onLlLayoutBackTopBarBackClicked() {
    }

    @OnClick(R.id.rl_left)
    public void onViewClicked() {
    }

    @OnClick(R.id.tv_phone)
    public void onphoneViewClicked() {
    }
}
