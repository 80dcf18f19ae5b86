/*
 * Stores device and attribution identifiers, the push token, the referrer and the user's preferred
 * language in a dedicated preferences file. The instance is created eagerly, so App.getContext()
 * must return a usable context the first time the class is touched. Getters fall back to empty
 * strings, except for the referrer and the language.
 */
package com.library.common.user;

import com.library.common.App;
import com.library.common.utils.AppUtil;
import com.library.common.utils.SPrefsUtil;

public class DeviceUniquelyId {

    public static final DeviceUniquelyId instance = new DeviceUniquelyId();
    public final SPrefsUtil sPrefsUtil;

    public DeviceUniquelyId() {
        sPrefsUtil = new SPrefsUtil(App.getContext(), "device_unique_id");
    }

    public static DeviceUniquelyId getInstance() {
        return instance;
    }

    //广告Id
    public String getAdvertiserId() {
        return sPrefsUtil.getString("advertiser_id", "");
    }

    public void saveAdvertiserId(String id) {
        sPrefsUtil.putString("advertiser_id", id);
    }

    /**
     * Only read in this class; no method here writes ss_device_id.
     */
    public String getSSDeviceId() {
        return sPrefsUtil.getString("ss_device_id", "");
    }

    public String getReferrer() {
        // Returns "Organic" until saveReferrer stores another value.
        return sPrefsUtil.getString("user_referrer", "Organic");
    }

    public void saveReferrer(String referrer) {
        sPrefsUtil.putString("user_referrer", referrer);
    }

    public String getAdjustDeviceId() {
        return sPrefsUtil.getString("adjust_id", "");
    }

    public void saveAdjustDeviceId(String id) {
        sPrefsUtil.putString("adjust_id", id);
    }

    public String getAppsFlyerDeviceId() {
        return sPrefsUtil.getString("apps_flyer_id", "");
    }

    public void saveAppsFlyerDeviceId(String id) {
        sPrefsUtil.putString("apps_flyer_id", id);
    }

    public void savePushToken(String token) {
        sPrefsUtil.putString("push_token", token);
    }

    public String getPushToken() {
        return sPrefsUtil.getString("push_token", "");
    }

    //用户喜好的语言
    public void saveFavoriteLanguage(String language) {
        sPrefsUtil.putString("fav_language", language);
    }

    public String readFavoriteLanguage() {
        // The fallback is evaluated on every call, so until a language is saved the result follows
        // the current system language. TranslateHelper uses this value as its translation target.
        return sPrefsUtil.getString("fav_language", AppUtil.getSysLanguage());
    }
}
