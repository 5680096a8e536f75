/*
 * Shows the feedback screen: it sets the layout, titles the top bar and lets the top bar's back
 * control finish the activity; it loads no data and adds no other events.
 */
package com.norradex.igao.igao.ui;

import android.widget.TextView;

import com.norradex.igao.igao.R;
import com.norradex.igao.igao.base.BaseActivity;

/**
 * Des：意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        TextView title = byId(R.id.tv_layout_back_top_bar_title);
        title.setText("意见反馈");
        byId(R.id.ll_layout_back_top_bar_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }
}
