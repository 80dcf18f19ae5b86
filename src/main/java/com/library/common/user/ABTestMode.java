/*
 * Persists the home list A/B variant in its own preferences file, accepting only "a" or "b" in any
 * case and storing them in lower case. The instance is eager, so App.getContext() must be ready
 * when the class first loads.
 */
package com.library.common.user;

import android.util.Log;

import com.library.common.App;
import com.library.common.utils.SPrefsUtil;

public class ABTestMode {
    public static final ABTestMode instance = new ABTestMode();
    public final SPrefsUtil sPrefsUtil;

    public ABTestMode() {
        sPrefsUtil = new SPrefsUtil(App.getContext(), "ab_test_mode");
    }

    public static ABTestMode getInstance() {
        return instance;
    }

    public String getHomeListMode() {
        // Defaults to "a" when nothing is saved; lower-casing keeps reads consistent even if a
        // mixed-case value was stored.
        return sPrefsUtil.getString("home_list", "a").toLowerCase();
    }

    public void saveHomeListMode(String testMode) {
        // Any other value maps to "a": "B" is stored as "b", while "c" or "" is stored as "a". A
        // null argument throws here.
        if (!testMode.equalsIgnoreCase("a") && !testMode.equalsIgnoreCase("b")) {
            testMode = "a";
        }
        Log.i("HomePresenter", "ABTestMode testMode:" + testMode);
        Log.i("HomePresenter", "ABTestMode testMode:" + testMode.toLowerCase());
        sPrefsUtil.putString("home_list", testMode.toLowerCase());
    }

}
