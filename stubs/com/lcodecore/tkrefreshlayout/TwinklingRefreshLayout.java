package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the TwinklingRefreshLayout library, which no registry here serves: a layout that
 * holds its content and the refresh listener it is given.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter mRefreshListener;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        mRefreshListener = refreshListener;
    }
}
