/*
 * Starts the ad SDK during app startup, then fetches and preloads ad units, all off the main
 * thread. A background task waits until AdvertConfig's APP_ID and APP_KEY are non-empty,
 * initializes ATSDK, waits for login, and then calls getAdIds. When the request succeeds, the
 * reward and interstitial ID lists are stored in AdvertConfig. preAutoAd then waits for the main
 * activity and preloads ads on the UI thread. A failed request is retried every five seconds.
 */
package com.cb.advert

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.anythink.core.api.ATSDK
import com.cb.router.RouterInitializer
import com.library.common.BuildConstant
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.handler.ThreadPool
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.UserManager
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.model.UserModel
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 *公共广告组件初始化
 */
class AdvertInitializer : Initializer<Unit> {

    private val userModel: UserModel by lazy {
        UserModel()
    }

    override fun create(context: Context) {
        init(context)
    }

    /**
     * Listing RouterInitializer makes App Startup run it before create is called here.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>?>> {
        val dependencies: MutableList<Class<out Initializer<*>?>> = mutableListOf()
        dependencies.add(RouterInitializer::class.java)
        return dependencies
    }

    private fun init(context: Context) {
        // Each flag is local to this call and only ends its own wait loop. Every pass re-checks
        // the condition without sleeping.
        val initConfig = AtomicBoolean(false)
        val startAutoAd = AtomicBoolean(false)

        ThreadPool.runOnBackgroundThread {
            //等待ID和KEY就绪
            while (!initConfig.get()) {
                if (!AdvertConfig.APP_ID.isNullOrEmpty() && !AdvertConfig.APP_KEY.isNullOrEmpty()) {
                    initConfig.compareAndSet(false, true)
                }
            }

            //根据包的类型，是否打印日志
            ATSDK.setNetworkLogDebug(BuildConstant.APP_ID == 4)
            // Integration checking and test-device setup run only when BuildConstant.APP_ID is 4,
            // and setAdTestMode repeats the same check.
            if (BuildConstant.APP_ID == 4) {
                ATSDK.integrationChecking(context)
            }

            //初始化tp广告
            ATSDK.init(context, AdvertConfig.APP_ID, AdvertConfig.APP_KEY)

            //tp测试广告设备
            setAdTestMode(context)

            //等待登录之后再查询广告位ID
            while (!startAutoAd.get()) {
                if (UserManager.instance().isLogin()) {
                    startAutoAd.compareAndSet(false, true)
                }
            }
            // This is reached only after both waits end, so the config is never requested before
            // login.
            getAdIds()

        }
    }

    /**
     * 非线上使用测试设备
     */
    private fun setAdTestMode(context: Context) {
        if (BuildConstant.APP_ID != 4) {
            return
        }
        ATSDK.testModeDeviceInfo(context) { info ->
            try {
                val json = JSONObject(info)
                val testDevice = json.optString("AndroidID")
                ATSDK.setDebuggerConfig(context, testDevice, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 请求获取广告位ID，需要登录之后才可以请求
     */
    private fun getAdIds() {
        Log.i("AdvertInitializer", "getAdIds start")
        // On failure, the whole request is rescheduled every 5000 ms with no retry limit.
        userModel.getConfig(object : BaseObserver<AppConfigData?>() {
            override fun onFailure(e: Throwable?) {
                //广告拉取失败
                Log.e("AdvertInitializer", "getAdIds failed", e)
                ThreadPool.postDelayedRunnable(5000L) { getAdIds() }
            }

            // Both lists are assigned even when the response is null, so a null response clears
            // any earlier IDs in AdvertConfig.
            override fun onSuccess(data: BaseResponse<AppConfigData?>?) {
                //下发激励视频广告的ID，可能有多个
                AdvertConfig.REWARD_VIDEO_AD_ID = data?.data?.rewardAdIds
                //下发插屏广告ID
                AdvertConfig.INTERSTITIAL_AD_ID = data?.data?.interstitialAdIds
                Log.i(
                    "AdvertInitializer",
                    "getAdIds start :" + AdvertConfig.REWARD_VIDEO_AD_ID?.firstOrNull()
                )
                Log.i(
                    "AdvertInitializer",
                    "getAdIds start:" + AdvertConfig.INTERSTITIAL_AD_ID?.firstOrNull()
                )
                preAutoAd()
            }
        })
    }

    /**
     * 主动预加载广告位资源,当Activity不为null时即为主界面
     */
    private fun preAutoAd() {
        // startAd is set right before posting, which ends the loop, so each preAutoAd call posts
        // exactly one preload task to the UI thread.
        val startAd = AtomicBoolean(false)
        ThreadPool.runOnBackgroundThread {
            //等待MainActivity启动
            while (!startAd.get()) {
                val activity: Activity? =
                    ActivityLifecycleCallback.getInstance().getMainActivity()
                if (activity != null) {
                    startAd.compareAndSet(false, true)
                    ThreadPool.runOnUiThread {
                        //预缓存一个
                        val advert = AdvertFactory.create()
                        advert.autoPreRewardLoad(activity)
                        AdvertFactory.create().autoPreInterLoad(activity)
                    }
                }
            }
        }
    }
}
