// Stand-in for the Facebook Login SDK (facebook-login): its login screen and Graph API are not
// reachable here.
package com.facebook;

import android.content.Context;

/** Holds the application context; nothing else needs setting up here. */
public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }
}
