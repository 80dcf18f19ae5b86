// Stand-in for the AnyThink ad SDK (com.anythink), which no package registry serves: only the
// members the app calls, written from its callers. No ad network is reached: ads "load" at once
// and "play" for a short while.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AutoAdCache;

/**
 * Interstitials that load themselves: init() loads every placement, and each one shown is loaded
 * again for the next time.
 */
public final class ATInterstitialAutoAd {
    private static final AutoAdCache CACHE = new AutoAdCache();
    private static ATInterstitialAutoLoadListener loadListener;

    private ATInterstitialAutoAd() {
    }

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        loadListener = listener;
        if (placementIds == null) {
            return;
        }
        for (String id : placementIds) {
            load(id);
        }
    }

    private static void load(String placementId) {
        CACHE.load(placementId, (id, error) -> {
            ATInterstitialAutoLoadListener listener = loadListener;
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onInterstitialAutoLoaded(id);
            } else {
                listener.onInterstitialAutoLoadFail(id, error);
            }
        });
    }

    public static boolean isAdReady(String placementId) {
        return CACHE.isReady(placementId);
    }

    /**
     * Shows the loaded interstitial: show and video start, then after the play time video end and
     * close. A placement that is not loaded fails at once.
     */
    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
        if (!CACHE.take(placementId)) {
            if (listener != null) {
                listener.onInterstitialAdVideoError(new AdError("4001", "No ad is ready for " + placementId));
            }
            return;
        }
        ATAdInfo info = new ATAdInfo(placementId, "Interstitial");
        AutoAdCache.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdShow(info);
                listener.onInterstitialAdVideoStart(info);
            }
        }, 0);
        AutoAdCache.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdVideoEnd(info);
                listener.onInterstitialAdClose(info);
            }
            load(placementId);
        }, AutoAdCache.PLAY_MILLIS);
    }
}
