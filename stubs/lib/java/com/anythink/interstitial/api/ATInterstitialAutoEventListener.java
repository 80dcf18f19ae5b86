// Stand-in for the AnyThink ad SDK (com.anythink), which no package registry serves: only the
// members the app calls, written from its callers. No ad network is reached: ads "load" at once
// and "play" for a short while.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/** What happens while an interstitial shows. */
public interface ATInterstitialAutoEventListener {
    void onInterstitialAdClicked(ATAdInfo adInfo);

    void onInterstitialAdShow(ATAdInfo adInfo);

    void onInterstitialAdClose(ATAdInfo adInfo);

    void onInterstitialAdVideoStart(ATAdInfo adInfo);

    void onInterstitialAdVideoEnd(ATAdInfo adInfo);

    void onInterstitialAdVideoError(AdError error);
}
