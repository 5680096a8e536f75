/*
 * Shows the smart-scale entry screen: it binds the top-bar and add-device views, sets the title,
 * closes on the back bar and opens BalanceListActivity from the add-device row. Nothing else
 * reacts to the user here; the status, page and list fields are declared but no code in this class
 * reads or changes them.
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
import com.norradex.igao.igao.adapter.recycler.RecyclerCommonAdapter;
import com.norradex.igao.igao.base.BaseActivity;
import com.norradex.igao.igao.bean.TodoBean;

import java.util.ArrayList;
import java.util.List;

public class BalanceActivity extends BaseActivity {

    private static final String TAG = "OpenListActivity";
    @BindView(R.id.ll_layout_back_top_bar_back)
    LinearLayout llLayoutBackTopBarBack;
    @BindView(R.id.tv_layout_back_top_bar_title)
    TextView tvLayoutBackTopBarTitle;
    @BindView(R.id.tv_layout_back_top_bar_operate)
    TextView tvLayoutBackTopBarOperate;
    @BindView(R.id.ll_no_balance)
    LinearLayout llNoBalance;

    @BindView(R.id.ll_add_device)
    LinearLayout llAddDevice;

    // 是不是正在刷新或加载
    private static final int STATUS_REFRESH = 1;
    private static final int STATUS_LOAD = 2;
    private int mDataStatus = STATUS_REFRESH;

    private RecyclerCommonAdapter<TodoBean> mStarMainAdapter;
    private int mPage = 1;

    private List<TodoBean> mDataList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_balance;
    }

    @Override
    public void initView() {
        // Binds the annotated fields so that tvLayoutBackTopBarTitle is non-null when the title is
        // set on the next line.
        ButterKnife.bind(mActivity);
        tvLayoutBackTopBarTitle.setText("智能秤");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_layout_back_top_bar_back)
    public void onbackViewClicked() {
        // Closes only this screen and returns to whatever activity started it.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick(R.id.ll_add_device)
    public void onaddViewClicked() {
        // This screen is not finished, so pressing back from the device list returns here.
        startActivity(new Intent(mActivity, BalanceListActivity.class));

    }
}
