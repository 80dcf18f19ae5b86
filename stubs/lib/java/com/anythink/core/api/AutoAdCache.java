// Stand-in for the AnyThink ad SDK (com.anythink), which no package registry serves: only the
// members the app calls, written from its callers. No ad network is reached: ads "load" at once
// and "play" for a short while.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * The placements of one ad format that are loaded and ready to show. Shared by the reward video
 * and interstitial auto ads; callbacks run on the main thread.
 */
public final class AutoAdCache {
    /** How long a stand-in ad "plays" before it ends. */
    public static final long PLAY_MILLIS = 3000L;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Set<String> ready = new HashSet<>();

    /** Loads the placement, then tells the callback whether it is ready. */
    public void load(String placementId, LoadCallback callback) {
        MAIN.post(() -> {
            if (!ATSDK.isInitialized()) {
                callback.onLoad(placementId, new AdError("-1", "SDK not initialized"));
                return;
            }
            synchronized (ready) {
                ready.add(placementId);
            }
            callback.onLoad(placementId, null);
        });
    }

    public boolean isReady(String placementId) {
        synchronized (ready) {
            return ready.contains(placementId);
        }
    }

    /** Takes a loaded placement out of the cache; false when it was not loaded. */
    public boolean take(String placementId) {
        synchronized (ready) {
            return ready.remove(placementId);
        }
    }

    public static void post(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** Load result: error is null when the placement is ready. */
    public interface LoadCallback {
        void onLoad(String placementId, AdError error);
    }
}
