/*
 * A sorted map is built with the user, device, app and build fields attached to every reported
 * event. Callers add the event's own fields with add and then call sign, which hashes all values
 * in key order and stores the hash under "sign". The user values are read once, in the
 * constructor, so each instance keeps the state of the moment it was created.
 */
package com.cb.base;

import com.library.common.App;
import com.library.common.BuildConstant;
import com.library.common.language.MultiLanguages;
import com.library.common.user.DeviceUniquelyId;
import com.library.common.user.UserManager;
import com.library.common.utils.AppUtil;
import com.library.common.utils.MD5Util;
import com.net.httpworker.http.Api;

import java.util.Map;
import java.util.TreeMap;

/**
 * desc      : 用于数据上报时通用的固有参数
 */
public class CommonPoint {

    public Map<String, Object> paramMap = null;

    public CommonPoint() {
        // A TreeMap orders keys by string comparison, so the signing order depends only on the
        // keys, not on the order of puts; for example "$ID" sorts before "channel" because '$' is
        // below 'c'.
        paramMap = new TreeMap<>();
        paramMap.put("$ID", UserManager.instance().getUid());
        paramMap.put("$nickname", UserManager.instance().getName());
        paramMap.put("$sex", UserManager.instance().getGender() + "");
        paramMap.put("$version", AppUtil.getAppVersion());
        paramMap.put("$city", UserManager.instance().getCity());
        paramMap.put("$age", UserManager.instance().getAge() + "");
        paramMap.put("$phoneBrand", AppUtil.getOSBrand());
        paramMap.put("$osVersion", AppUtil.getOSVersion());
        paramMap.put("$os", "Android");
        paramMap.put("$role", "1");
        paramMap.put("$utmSource", DeviceUniquelyId.getInstance().getReferrer());
        paramMap.put("$platform", BuildConstant.APP_PLATFORM + "");
        paramMap.put("channel", BuildConstant.FLAVOR);
        paramMap.put("$app", App.getContext().getString(R.string.app_name));
        paramMap.put("$bundle", AppUtil.getPackageName());
        paramMap.put("$locale", MultiLanguages.getCAppLanguage());
        paramMap.put("$appId", Api.appId);
        paramMap.put("$env", BuildConstant.APP_ENV);
        paramMap.put("$deviceId", AppUtil.getAndroidID());
    }


    /**
     * Putting an existing key replaces its value, so an event can override any common field.
     */
    public void add(String key, Object value) {
        paramMap.put(key, value);
    }

    /**
     * The values are joined in key order, each followed by "|", and the fixed suffix is appended
     * before MD5 is applied; values x and 7 give "x|7|" plus the suffix. A null value appends the
     * text "null". The "sign" key stays in the map, so a second call would hash the previous
     * signature as well; call this once, after the last add.
     */
    public Map<String, Object> sign() {
        StringBuilder content = new StringBuilder();
        for (Object value : paramMap.values()) {
            content.append(value).append("|");
        }
        content.append("SIGN_SALT_PLACEHOLDER");
        String sign = MD5Util.MD5(content.toString());
        paramMap.put("sign", sign);
        return paramMap;
    }


}
