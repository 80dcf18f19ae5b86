/*
 * Stores the running application in a static field during onCreate and registers the shared
 * activity lifecycle callback, so get and getContext return that instance.
 */
package com.library.common;

import android.app.Application;
import android.content.Context;

import com.library.common.base.ActivityLifecycleCallback;

/**
 * The application every module reads its context from.
 */
public class App extends Application {

    private static App sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, get and getContext return null.
        sInstance = this;
        registerActivityLifecycleCallbacks(ActivityLifecycleCallback.getInstance());
    }

    public static App get() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }
}
