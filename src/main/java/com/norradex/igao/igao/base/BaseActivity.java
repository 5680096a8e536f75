package com.norradex.igao.igao.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of every screen: sets the content view, then runs initView, initData and initEvent in that
 * order, so initEvent sees what initData set and the views bound in initView.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Activity mActivity;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        setContentView(getContentViewId());
        initView();
        initData();
        initEvent();
    }

    protected abstract int getContentViewId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    @SuppressWarnings("unchecked")
    public <T extends View> T byId(int id) {
        return (T) findViewById(id);
    }
}
