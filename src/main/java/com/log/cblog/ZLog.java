package com.log.cblog;

import android.util.Log;

/**
 * The app's log front: each level forwards to android.util.Log under the given tag. A null message
 * is logged as the text "null" instead of throwing.
 */
public final class ZLog {

    private ZLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
