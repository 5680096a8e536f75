package com.norradex.igao.igao.base;

import android.app.Application;
import android.content.Context;

import com.norradex.igao.igao.R;
import com.norradex.igao.igao.manager.RequestManager;

/**
 * The app's start: gives the utils their context and points RequestManager at the server named by
 * the base_url setting.
 */
public class BaseApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        RequestManager.init(getString(R.string.base_url));
    }

    public static Context getContext() {
        return sContext;
    }
}
