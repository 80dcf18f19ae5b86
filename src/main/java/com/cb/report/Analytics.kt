/*
 * Fans analytics calls out to ThinkingData and Firebase Analytics, and on a first login starts one
 * attribution SDK, Adjust or AppsFlyer, chosen by BuildConstant.ATTRIBUTION. initSdk must run
 * first because it fills the nullable SDK fields. Every later method reaches those fields through
 * safe calls, so before initSdk they do nothing. login binds the user ID across the SDKs, and the
 * event methods turn a map into a JSONObject for ThinkingData and a Bundle of strings for
 * Firebase. Attribution callbacks save the referrer and device IDs into DeviceUniquelyId.
 */
package com.cb.report

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.thinkingdata.android.TDConfig
import cn.thinkingdata.android.TDUpdatableEvent
import cn.thinkingdata.android.ThinkingAnalyticsSDK

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.library.common.App
import com.library.common.BuildConstant
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.user.DeviceUniquelyId
import com.library.common.utils.AppUtil
import com.log.cblog.ZLog

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 数据统计分析
 */
object Analytics {
    /**
     * Set by initSdk; login calls Crashlytics.setUserId only when this differs from 4.
     */
    @JvmField
    var APP_ID: Int = 4

    /**
     * Set true once login starts an attribution SDK and never reset here, so later logins skip
     * that setup. It stays false when ATTRIBUTION matches neither name, so each login checks
     * again.
     */
    @JvmField
    var isAttributionInitialization = false

    /**
     * Null until initSdk runs; every use goes through ?. and does nothing before then.
     */
    @JvmField
    var thinkAnalyticsSdk: ThinkingAnalyticsSDK? = null

    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    @JvmField
    var firebaseCrashlytics: FirebaseCrashlytics? = null

    /**
     * Initializes FirebaseApp before asking for FirebaseAnalytics, then builds the ThinkingData
     * instance from its config and turns on the listed automatic events. Call it before login or
     * any track method.
     */
    fun initSdk(context: Context, appID: Int, thinkId: String, thinkUrl: String) {
        FirebaseApp.initializeApp(context)
        APP_ID = appID
        val thinkConfig = TDConfig.getInstance(context, thinkId, thinkUrl)
        thinkConfig.mode = TDConfig.ModeEnum.NORMAL
        thinkAnalyticsSdk = ThinkingAnalyticsSDK.sharedInstance(thinkConfig)
        firebaseAnalytics =
            FirebaseAnalytics.getInstance(context)
        thinkAnalyticsSdk?.enableThirdPartySharing(16)
        val autoTrackEvents: MutableList<ThinkingAnalyticsSDK.AutoTrackEventType> = ArrayList()
        autoTrackEvents.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL)
        autoTrackEvents.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START)
        autoTrackEvents.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END)
        autoTrackEvents.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN)
        autoTrackEvents.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CLICK)
        autoTrackEvents.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH)
        thinkAnalyticsSdk?.enableAutoTrack(autoTrackEvents)
    }

    /**
     * User IDs are set on every call, while the code after the isAttributionInitialization check
     * runs only on the first login that sees a known attribution name.
     */
    fun login(context: Context, userId: String) {
        thinkAnalyticsSdk?.login(userId)
        firebaseAnalytics?.setUserId(userId)
        firebaseCrashlytics?.setUserId(userId)
        firebaseAnalytics?.logEvent("login", null)
        thinkAnalyticsSdk?.enableThirdPartySharing(16)
        if (APP_ID != 4) {
            Crashlytics.setUserId(userId)
        }
        if (isAttributionInitialization) return
        if (BuildConstant.ATTRIBUTION.equals("adjust", ignoreCase = true)) {
            initAdJust(context)
            // Attaches the user ID and ThinkingData's distinct ID to Adjust sessions; distinctId
            // is null when initSdk has not run.
            Adjust.addSessionCallbackParameter("ta_account_id", userId)
            Adjust.addSessionCallbackParameter(
                "ta_distinct_id",
                thinkAnalyticsSdk?.distinctId
            )
            isAttributionInitialization = true
        } else if (BuildConstant.ATTRIBUTION.equals("appflyer", ignoreCase = true)) {
            initAppFlyer(context, userId)
            isAttributionInitialization = true
        }

    }

    /**
     * Collects every pair into one JSONObject sent by a single user_set, and sets each pair as a
     * Firebase user property inside the loop; an empty map sends an empty user_set.
     */
    fun setUser(userInfoMap: Map<String, String>) {
        try {
            val jsonObject = JSONObject()
            for ((key, value) in userInfoMap) {
                jsonObject.put(key, value)
                firebaseAnalytics?.setUserProperty(key, value)
            }
            thinkAnalyticsSdk?.user_set(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun setSuperProperties(propertiesMap: Map<String, String>) {
        try {
            val jsonObject = JSONObject()
            val bundle = Bundle()
            for ((key, value) in propertiesMap) {
                jsonObject.put(key, value)
                bundle.putString(key, value)
            }
            // Added after the loop, so a caller's own "app_id" key is overwritten; the value is
            // BuildConstant.APP_ID, not the APP_ID field set by initSdk.
            jsonObject.put("app_id", BuildConstant.APP_ID)
            bundle.putString("app_id", BuildConstant.APP_ID.toString())
            thinkAnalyticsSdk?.setSuperProperties(jsonObject)
            firebaseAnalytics?.setDefaultEventParameters(bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Converts the map the same way track does, but ThinkingData gets a TDUpdatableEvent keyed by
     * eventId, so repeated calls with one eventId update that event, while Firebase logs a new
     * event each time.
     */
    fun trackUpdateEvent(eventId: String, eventName: String, valueMap: Map<String, Any>) {
        try {
            val jsonObject = JSONObject()
            val build = Bundle()
            for ((key, value) in valueMap) {
                // Collections become JSON arrays, e.g. listOf(1, 2) is [1,2] in JSON but the text
                // "[1, 2]" in the Bundle, which always gets value.toString().
                if (value is Collection<*>) {
                    val array = JSONArray()
                    for (o in value as Collection<*>) {
                        array.put(o)
                    }
                    jsonObject.put(key, array)
                } else {
                    jsonObject.put(key, value)
                }
                build.putString(key, value.toString())
            }
            firebaseAnalytics?.logEvent(eventName, build)
            thinkAnalyticsSdk?.track(
                TDUpdatableEvent(
                    eventName,
                    jsonObject,
                    eventId
                )
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both payloads are built before either SDK is called. Any exception in the loop, such as
     * JSONException for a NaN Double, drops the event for both SDKs.
     */
    fun track(eventName: String, valueMap: Map<String, Any?>) {
        try {
            val jsonObject = JSONObject()
            val build = Bundle()
            for ((key, value) in valueMap) {
                if (value is Collection<*>) {
                    val array = JSONArray()
                    for (o in value as Collection<*>) {
                        array.put(o)
                    }
                    jsonObject.put(key, array)
                } else {
                    jsonObject.put(key, value)
                }
                // Bundle values are always strings; a null map value is stored as the text "null".
                build.putString(key, value.toString())
            }
            thinkAnalyticsSdk?.track(eventName, jsonObject)
            firebaseAnalytics?.logEvent(eventName, build)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun track(eventName: String) {
        thinkAnalyticsSdk?.track(eventName, null)
        firebaseAnalytics?.logEvent(eventName, null)
    }

    /**
     * Logs only a Firebase purchase event, in USD, built from the goo_price, id and name keys.
     * Example: goo_price "4.99" gives value 4.99, a missing key gives 0.0, and "abc" throws
     * NumberFormatException, which the catch turns into no event.
     */
    fun trackPurchase(order_no: String, payment: String, productMap: Map<String, String>) {
        try {
            val goo_price = productMap["goo_price"]
            val sku = productMap["id"]
            val name = productMap["name"]
            val googleEventPurchase = Bundle()
            googleEventPurchase.putString("currency", "USD")
            googleEventPurchase.putString("transaction_id", order_no)
            googleEventPurchase.putDouble("value", goo_price?.toDouble() ?: 0.0)
            googleEventPurchase.putString("affiliation", payment)
            val googleEventGoodsPurchase = Bundle()
            // A missing id or name is sent as the text "null".
            googleEventGoodsPurchase.putString("item_id", sku.toString())
            googleEventGoodsPurchase.putString("item_name", name.toString())
            googleEventPurchase.putParcelableArray(
                "items",
                arrayOf(googleEventGoodsPurchase)
            )
            firebaseAnalytics?.logEvent("purchase", googleEventPurchase)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sets the customer ID and logs af_login before init and start, then reads and saves the
     * AppsFlyer UID. login calls this when ATTRIBUTION is "appflyer".
     */
    fun initAppFlyer(context: Context, userId: String?) {
        AppsFlyerLib.getInstance().setDebugLog(BuildConstant.LOG_DEBUG)
        AppsFlyerLib.getInstance().setCustomerUserId(userId) //设置自定义用户ID
        AppsFlyerLib.getInstance().logEvent(App.getContext(), "af_login", null)
        val eventValue: MutableMap<String, Any?> = HashMap()
        eventValue["ta_distinct_id"] = thinkAnalyticsSdk?.distinctId ?: ""
        eventValue["ta_account_id"] = userId
        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionDataMap: Map<String, Any>?) {
                if (conversionDataMap != null) {
                    // Joins status and source with a colon, e.g. "Non-organic" and "src" give
                    // "Non-organic:src". An empty or missing source leaves a trailing colon, and a
                    // missing status prints as "null".
                    val afStatus = conversionDataMap["af_status"] as String?
                    val mediaSource = conversionDataMap["media_source"] as String?
                    val referrer =
                        if (mediaSource == null || mediaSource.isEmpty()) "$afStatus:" else "$afStatus:$mediaSource"
                    DeviceUniquelyId.getInstance().saveReferrer(referrer)
                }
            }

            // Failures and app-open attribution are ignored; the referrer is saved only on
            // conversion success.
            override fun onConversionDataFail(errorMessage: String) {
            }

            override fun onAppOpenAttribution(conversionDataMap: Map<String, String>) {
            }

            override fun onAttributionFailure(errorMessage: String) {
            }
        }
        // The listener is handed over here, so conversion data that arrives later reaches
        // onConversionDataSuccess; start comes after init.
        AppsFlyerLib.getInstance().init(BuildConstant.ATTRIBUTION_KEY, conversionListener, context)
        AppsFlyerLib.getInstance().setCollectOaid(true)
        AppsFlyerLib.getInstance().start(context)
        AppsFlyerLib.getInstance().setCollectIMEI(true)
        AppsFlyerLib.getInstance().setAndroidIdData(AppUtil.getAndroidID())

        val id = AppsFlyerLib.getInstance().getAppsFlyerUID(context)//AppsFlyer设备标识
        DeviceUniquelyId.getInstance().saveAppsFlyerDeviceId(id)
        thinkAnalyticsSdk?.enableThirdPartySharing(16)
    }


    /**
     * Builds a production Adjust config with logging suppressed. On each attribution change it
     * saves the referrer and adid. It forwards activity resume and pause to Adjust, then calls
     * onCreate.
     */
    fun initAdJust(context: Context?) {
        val adjustConfig =
            AdjustConfig(context, BuildConstant.ATTRIBUTION_KEY, AdjustConfig.ENVIRONMENT_PRODUCTION)
        adjustConfig.setLogLevel(LogLevel.SUPRESS) //取消日志监控
        adjustConfig.setOnAttributionChangedListener { attribution ->
            ZLog.i("SocialApp", "setOnAttributionChangedListener:")
            var referrer = attribution.network
            // A null or empty network is stored as "Organic".
            if (referrer == null || referrer.length == 0) {
                referrer = "Organic"
            }
            DeviceUniquelyId.getInstance().saveReferrer(referrer) //保存渠道
            DeviceUniquelyId.getInstance().saveAdjustDeviceId(attribution.adid) //保存 ad_id
        }
        // Each call registers one more callback; through isAttributionInitialization, login calls
        // this at most once per process.
        ActivityLifecycleCallback.getInstance()
            .registerActivityLifeCallback(object : ActivityLifecycleCallback.ActivityLifeCallback {
                override fun onResume(activity: Activity?) {
                    super.onResume(activity)
                    Adjust.onResume()
                }

                override fun onPause(activity: Activity?) {
                    super.onPause(activity)
                    Adjust.onPause()
                }
            })
        Adjust.onCreate(adjustConfig)
    }


    /**
     * Returns the items of data at the adapter positions that are fully visible now. It returns
     * null when the layout manager is neither linear nor grid, when no item is fully visible (-1),
     * when data is empty, or when a position falls outside data. Example: positions 2..4 over ten
     * items give data[2], data[3] and data[4]; over three items, data[3] throws and the result is
     * null.
     */
    fun <D> RecyclerView.calcShowData(data: List<D>): List<D>? {
        val showList = mutableListOf<D>()
        val manager = this.layoutManager
        val linearManager = manager is LinearLayoutManager
        val gridLayoutManager = manager is GridLayoutManager
        if (!linearManager && !gridLayoutManager) {
            return null
        }
        // GridLayoutManager extends LinearLayoutManager, so a grid also takes this first branch.
        val firstCompletelyVisibleItemPosition: Int = if (linearManager) {
            val linearLayoutManager =
                manager as LinearLayoutManager
            linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        } else if (manager is GridLayoutManager) {
            val linearLayoutManager =
                manager as GridLayoutManager
            linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        } else {
            -1
        }  //获取第一个完全可见项布局的adapter position

        val lastCoompletelyVisibleItemPosition: Int = if (linearManager) {
            val linearLayoutManager =
                manager as LinearLayoutManager
            linearLayoutManager.findLastCompletelyVisibleItemPosition()
        } else if (manager is GridLayoutManager) {
            val linearLayoutManager =
                manager as GridLayoutManager
            linearLayoutManager.findLastCompletelyVisibleItemPosition()
        } else {
            -1
        }  //获取最后一个完全可见项布局的adapter position

        if (firstCompletelyVisibleItemPosition == -1 || lastCoompletelyVisibleItemPosition == -1 || data.isEmpty()) {
            return null
        }
        try {
            //获取当前显示的集合
            for (i in firstCompletelyVisibleItemPosition..lastCoompletelyVisibleItemPosition) {
                showList.add(data[i])
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }


        return showList
    }
}
