/*
 * Sets up app-wide services at start: it stores itself for static access, initialises DpUtils and
 * registers the WeChat api under Constants.WX_APP_ID.
 */
package com.sollevia.app.longdatv.app;

import android.app.Application;
import android.content.Context;

import com.sollevia.app.longdatv.utils.Constants;
import com.sollevia.app.longdatv.utils.DpUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The Application: keeps itself for static access and sets up DpUtils and the WeChat api.
 */
public class App extends Application {

    /**
     * Set in onCreate; null before then.
     */
    public static IWXAPI mWxApi;

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DpUtils.init(this);
        mWxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
        mWxApi.registerApp(Constants.WX_APP_ID);
    }

    public static Context getContext() {
        // Valid only after onCreate has run, since instance is null before.
        return instance.getApplicationContext();
    }

    public static Application getApplication() {
        return instance;
    }
}
