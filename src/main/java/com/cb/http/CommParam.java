/*
 * Builds the JSON body of a request, prefilled on construction with device, app, locale,
 * tracking-ID and user fields. Callers add extra fields with addParam and then call body for an
 * OkHttp request body in JSON with UTF-8.
 */
package com.cb.http;

import android.text.TextUtils;

import com.library.common.BuildConstant;
import com.library.common.language.MultiLanguages;
import com.library.common.user.DeviceUniquelyId;
import com.library.common.user.UserManager;
import com.library.common.utils.AppUtil;
import com.library.common.utils.LocationHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CommParam {

    public JSONObject paramObject;
    public MediaType mediaType = MediaType.parse("application/json;charset=utf-8");

    /**
     * Every value is read once here, so a token or uid that changes later is not reflected in this
     * object.
     */
    public CommParam() {

        paramObject = new JSONObject();
        // All puts share one try block, so a JSONException on any put skips every field after it.
        try {
            paramObject.put("os", "Android");

            paramObject.put("osvers", AppUtil.getOSVersion());

            paramObject.put("make", AppUtil.getOSBrand());

            paramObject.put("model", AppUtil.getOSModel());

            paramObject.put("locale", MultiLanguages.getCAppLanguage());

            paramObject.put("network", AppUtil.getNetwork());

            paramObject.put("version", AppUtil.getAppVersion());

            paramObject.put("device_id", AppUtil.getAndroidID());

            paramObject.put("channel", BuildConstant.FLAVOR);

            paramObject.put("utm", DeviceUniquelyId.getInstance().getReferrer());

            paramObject.put("app_id", BuildConstant.APP_ID);

            paramObject.put("app_key", BuildConstant.APP_KEY);
            //token
            paramObject.put("token", UserManager.instance().getToken());
            paramObject.put("td_device_id", DeviceUniquelyId.getInstance().getSSDeviceId());
            paramObject.put("mcc", AppUtil.getMCC());
            paramObject.put("carrier", AppUtil.getCarrier());
            paramObject.put("location", LocationHelper.getInstance().getLocation());
            paramObject.put("ad_id", DeviceUniquelyId.getInstance().getAdvertiserId());
            paramObject.put("af_id", DeviceUniquelyId.getInstance().getAppsFlyerDeviceId());
            paramObject.put("adjust_id", DeviceUniquelyId.getInstance().getAdjustDeviceId());

            // The uid is added only when present and is sent as a number, for example "42" becomes
            // 42.
            String uid = UserManager.instance().getUid();
            if (!TextUtils.isEmpty(uid)) {
                paramObject.put("uid", Integer.parseInt(uid));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addParam(String k, Object v) {
        try {
            // JSONObject.put replaces an existing key, so this can override any default field such
            // as token.
            paramObject.put(k, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public RequestBody body() {
        RequestBody body = null;
        // Returns null only if paramObject has been set to null from outside, as it is a public
        // field.
        if (paramObject != null) {
            body = RequestBody.create(paramObject.toString(), mediaType);
        }
        return body;
    }
}
