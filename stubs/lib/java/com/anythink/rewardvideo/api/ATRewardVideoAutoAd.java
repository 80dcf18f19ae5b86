// Stand-in for the AnyThink ad SDK (com.anythink), which no package registry serves: only the
// members the app calls, written from its callers. No ad network is reached: ads "load" at once
// and "play" for a short while.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AutoAdCache;

/**
 * Reward videos that load themselves: init() loads every placement, and each one shown is loaded
 * again for the next time.
 */
public final class ATRewardVideoAutoAd {
    private static final AutoAdCache CACHE = new AutoAdCache();
    private static ATRewardVideoAutoLoadListener loadListener;

    private ATRewardVideoAutoAd() {
    }

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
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
            ATRewardVideoAutoLoadListener listener = loadListener;
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onRewardVideoAutoLoaded(id);
            } else {
                listener.onRewardVideoAutoLoadFail(id, error);
            }
        });
    }

    public static boolean isAdReady(String placementId) {
        return CACHE.isReady(placementId);
    }

    /**
     * Plays the loaded video: start, then after the play time end, reward and close. A placement
     * that is not loaded fails at once.
     */
    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        if (!CACHE.take(placementId)) {
            if (listener != null) {
                listener.onRewardedVideoAdPlayFailed(new AdError("4001", "No ad is ready for " + placementId), null);
            }
            return;
        }
        ATAdInfo info = new ATAdInfo(placementId, "RewardedVideo");
        AutoAdCache.post(() -> {
            if (listener != null) listener.onRewardedVideoAdPlayStart(info);
        }, 0);
        AutoAdCache.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
                listener.onRewardedVideoAdClosed(info);
            }
            load(placementId);
        }, AutoAdCache.PLAY_MILLIS);
    }
}
