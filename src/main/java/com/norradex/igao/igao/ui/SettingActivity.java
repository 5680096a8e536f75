/*
 * Settings screen that shows its title and a fixed version string, closes on the top-bar back
 * button, logs out to LoginActivity, reports the app as up to date, and opens help, privacy and
 * feedback screens.
 */
package com.norradex.igao.igao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norradex.igao.igao.R;
import com.norradex.igao.igao.base.BaseActivity;
import com.norradex.igao.igao.manager.AccountManager;
import com.norradex.igao.igao.util.ToastUtil;

/**
 * Des：系统设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_version_now)
    TextView tvVersionNow;
    @BindView(R.id.ll_layout_back_top_bar_back)
    LinearLayout llLayoutBackTopBarBack;
    @BindView(R.id.tv_layout_back_top_bar_title)
    TextView tvLayoutBackTopBarTitle;
    @BindView(R.id.tv_layout_back_top_bar_operate)
    TextView tvLayoutBackTopBarOperate;
    @BindView(R.id.ll_user_feedback)
    LinearLayout mLlUserFeedback;
    @BindView(R.id.ll_user_know)
    LinearLayout llUserKnow;
    @BindView(R.id.ll_user_secret)
    LinearLayout llUserSecret;
    @BindView(R.id.ll_check_version)
    LinearLayout llCheckVersion;
    @BindView(R.id.tv_exit)
    TextView tvExit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // Binding happens here, before the title and version views below are written; this class's
        // onCreate does not bind.
        ButterKnife.bind(this);
        tvLayoutBackTopBarTitle.setText("设置");

        // The version shown is a fixed literal, not a value read at runtime.
        tvVersionNow.setText("1.0.1.1");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.ll_layout_back_top_bar_back)
    public void onLlLayoutBackTopBarBackClicked() {
        // finish alone returns to whatever screen started this one.
        finish();
    }

    @OnClick(R.id.tv_exit)
    public void onTvExitClicked() {
        // Same order as MainActivity's logout: clear the account, toast, finish this screen, then
        // start LoginActivity.
        AccountManager.logout();
        ToastUtil.showShort(mActivity, "已退出登录");
        mActivity.finish();
        startActivity(new Intent(mActivity, LoginActivity.class));
    }

    @OnClick(R.id.ll_check_version)
    public void onLlCheckVersionClicked() {
        // Always shows the up-to-date toast; no request is made.
        ToastUtil.showShort(mActivity, "已是最新版本！");
    }

    //使用帮助
    @OnClick(R.id.ll_user_know)
    public void onLlUserKnowClicked() {
        // The help entry and the privacy entry below differ only in the key passed to
        // HelpCenterActivity.open, "11" here and "10" there.
        HelpCenterActivity.open(mActivity,"11");
    }

    @OnClick(R.id.ll_user_feedback)
    public void onViewClicked() {
        // Opens FeedBackActivity without finishing this screen, so back returns to settings.
        startActivity(new Intent(mActivity,FeedBackActivity.class));
    }

    //隐私说明
    @OnClick(R.id.ll_user_secret)
    public void onsViewClicked() {
        HelpCenterActivity.open(mActivity,"10");
    }
}
