// Stand-in for the AnyThink ad SDK (com.anythink), which no package registry serves: only the
// members the app calls, written from its callers. No ad network is reached: ads "load" at once
// and "play" for a short while.
package com.anythink.core.api;

import java.util.Locale;
import java.util.UUID;

/**
 * What one shown ad was. No network pays this stand-in, so the revenue is 0.
 */
public class ATAdInfo {
    private final String showId = UUID.randomUUID().toString();
    private final String placementId;
    private final String format;

    public ATAdInfo(String placementId, String format) {
        this.placementId = placementId;
        this.format = format;
    }

    public String getShowId() {
        return showId;
    }

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public String getCurrency() {
        return "USD";
    }

    public Double getPublisherRevenue() {
        return 0.0;
    }

    public String getTopOnAdFormat() {
        return format;
    }

    /** 0: no third-party network, the ad came from this stand-in. */
    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }
}
