// Stand-in for the AnyThink ad SDK (com.anythink), which no package registry serves: only the
// members the app calls, written from its callers. No ad network is reached: ads "load" at once
// and "play" for a short while.
package com.anythink.core.api;

/**
 * Why an ad could not load or play.
 */
public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ] desc:[ " + desc + " ]";
    }
}
