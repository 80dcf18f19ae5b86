package com.shell.bakbak;

import com.cb.bakbaseres.RotateHeader;
import com.cb.bakbaseres.RotatePagerFooter;
import com.cb.report.Analytics;
import com.library.common.App;
import com.library.common.BuildConstant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The app module's application. The feature modules start themselves through App Startup
 * initializers and ARouter; here the analytics SDKs are set up before any screen tracks, and
 * every refresh list gets the app's header and footer.
 */
public class BakBakApp extends App {

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RotateHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RotatePagerFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Analytics.INSTANCE.initSdk(this, BuildConstant.APP_ID, BuildConstant.APP_KEY, BuildConstant.APP_URL);
    }
}
