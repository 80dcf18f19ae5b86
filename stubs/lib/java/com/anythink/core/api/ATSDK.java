// Stand-in for the AnyThink ad SDK (com.anythink), which no package registry serves: only the
// members the app calls, written from its callers. No ad network is reached: ads "load" at once
// and "play" for a short while.
package com.anythink.core.api;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK set-up. Loading an ad before init() fails, as with the real SDK.
 */
public final class ATSDK {
    private static final String TAG = "ATSDK";
    private static volatile boolean initialized;
    private static volatile boolean networkLogDebug;
    private static volatile String debuggerDevice;

    private ATSDK() {
    }

    /** Remembers the app id and key; an empty id or key leaves the SDK uninitialised. */
    public static void init(Context context, String appId, String appKey) {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            Log.w(TAG, "init: empty app id or key");
            return;
        }
        initialized = true;
        if (networkLogDebug) {
            Log.i(TAG, "init: " + appId);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    /** Logs the integration state, which is all there is to check in this stand-in. */
    public static void integrationChecking(Context context) {
        Log.i(TAG, "integrationChecking: initialized=" + initialized);
    }

    /** Hands the callback a JSON object describing this device, with its "AndroidID". */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        JSONObject json = new JSONObject();
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            json.put("AndroidID", androidId == null ? "" : androidId);
        } catch (JSONException ignored) {
            // put() only throws for non-finite numbers
        }
        if (callback != null) {
            callback.deviceInfo(json.toString());
        }
    }

    /** Marks the given device as a test device. */
    public static void setDebuggerConfig(Context context, String deviceId, ATDebuggerConfig config) {
        debuggerDevice = deviceId;
        Log.i(TAG, "test device: " + deviceId);
    }

    /** Receives the device information of testModeDeviceInfo. */
    public interface DeviceInfoCallback {
        void deviceInfo(String info);
    }
}
