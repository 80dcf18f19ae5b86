package com.shell.bakbak;

import com.cb.report.Analytics;
import com.library.common.App;
import com.library.common.BuildConstant;

/**
 * The app module's application. The feature modules start themselves through App Startup
 * initializers and ARouter; here the analytics SDKs are set up before any screen tracks.
 */
public class BakBakApp extends App {

    @Override
    public void onCreate() {
        super.onCreate();
        Analytics.INSTANCE.initSdk(this, BuildConstant.APP_ID, BuildConstant.APP_KEY, BuildConstant.APP_URL);
    }
}
