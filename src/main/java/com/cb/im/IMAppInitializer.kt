/*
 * Starts the messaging layer at app startup through androidx.startup, after RouterInitializer has
 * run. It registers a lifecycle callback with MainServiceProvider and does all its setup when that
 * callback gets ON_CREATE. First it requests the app config. When that succeeds, it initializes
 * IMCore with the agora value and then logs in with an RTM token. Separately, it installs a
 * user-cache loader and starts ReceiveMsgManager. Login is chained from the config callback, so it
 * only happens after IMCore.init.
 */
package com.cb.im

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.startup.Initializer
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.IMUser
import com.cb.rtm.im.listener.UserCacheConfig
import com.cb.rtm.im.service.UserService
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.UserManager
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.entity.LifeEvent
import com.net.httpworker.entity.RtmcToken
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.RtmRepo
import com.net.httpworker.repository.UserRepo
import java.io.IOException

/*
* 通讯初始化
* */
class IMAppInitializer : Initializer<Unit> {
    /**
     * Created on first use, which is the first ON_CREATE event rather than construction of the
     * initializer.
     */
    private val userModel by lazy { UserModel() }
    override fun create(context: Context) {
        Log.i("Initializer", "IMAppInitializer create:")
        launch()
    }

    /**
     * androidx.startup runs RouterInitializer's create() before this one's.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(RouterInitializer::class.java)
    }

    private fun launch() {
        Log.i("Initializer", "IMAppInitializer launch:")
        // Only ON_CREATE does setup; ON_RESUME only logs, and any other event falls through the
        // when unhandled.
        MainServiceProvider.onInit { event ->
            when (event) {
                LifeEvent.ON_CREATE -> {
                    Log.i("Initializer", "IMAppInitializer ON_CREATE:")
                    init()
                    // IMCore.init happens inside init()'s success callback, so these two calls are
                    // not ordered after it.
                    setupConfig()
                    ReceiveMsgManager.get().initialize()
                }
                LifeEvent.ON_RESUME -> {
                    Log.i("Initializer", "IMAppInitializer ON_RESUME:")
                }

            }
        }
    }

    private fun init() {
        userModel.getConfig(object : BaseObserver<AppConfigData>() {
            // When the response or its data is null, IMCore is not initialized and no login is
            // attempted.
            override fun onSuccess(data: BaseResponse<AppConfigData>?) {
                data?.data?.let {
                    Log.i("Initializer", "IMAppInitializer init:" + it.agora)
                    IMCore.init(it.agora)
                    // Login is chained here so it only runs once IMCore has the config.
                    loginIM()
                }

            }

            // A failed config request is only logged; there is no retry.
            override fun onFailure(e: Throwable?) {
                Log.i("Initializer", "IMAppInitializer init:" + e?.message)
            }
        })
    }

    private fun loginIM() {
        RtmRepo.getRtmToken(object : BaseObserver<RtmcToken?>() {
            override fun onSuccess(data: BaseResponse<RtmcToken?>?) {
                // A missing response, body or rtm token skips login without any log.
                data?.data?.rtm?.let {
                    Log.i("Initializer", "IMAppInitializer loginIM")
                    // Logs in as the uid currently held by UserManager, using the rtm token.
                    IMCore.getService(UserService::class.java).login(
                        UserManager.instance().uid,
                        it
                    )
                }
            }

            // A token failure is only logged, and login is not retried.
            override fun onFailure(e: Throwable?) {
                Log.i("Initializer", "IMAppInitializer loginIM onFailure")
            }
        })

    }

    private fun setupConfig() {
        // Installs a UserCacheConfig on the user service; updateCache turns a remote anchor
        // profile into an IMUser.
        IMCore.getService(UserService::class.java).setupUserConfig(object : UserCacheConfig {
            override fun updateCache(userId: String?): IMUser? {
                // Only numeric ids are looked up because the remote call takes an Int: "1024"
                // passes, while "u1024", "" or null return null.
                if (userId.isNullOrEmpty() || !TextUtils.isDigitsOnly(userId)) {
                    return null
                }
                var userData: AnchorData?
                try {
                    // A null profile returns null at once.
                    userData = UserRepo.getRemoteUserInfoSync(userId.toInt())
                    userData ?: return null
                } catch (e: IOException) {
                    e.printStackTrace()
                    userData = null
                }
                // A profile without an anchor also yields null; past this line userData and its
                // anchor are non-null.
                userData?.anchor ?: return null
                val imUser = IMUser()
                imUser.avatar = userData.anchor.avatar
                imUser.name = userData.anchor.nickname
                imUser.uid = userData.anchor.id.toString()
                // Records when this entry was built.
                imUser.time = System.currentTimeMillis()
                // Fields that IMUser has no property for are carried in extraMap under these
                // string keys.
                val map = HashMap<String,Any>()
                map["onlineStatus"] = userData.anchor.online
                map["countryIcon"] = userData.anchor.country_icon
                map["intimateValue"] = userData.anchor.intimate_value
                map["level"] = userData.anchor.levels
                imUser.extraMap = map
                return imUser
            }

            override fun updateCacheTime(): Long {
                // Returns 60 * 5 = 300, as a Long.
                return 60 * 5
            }
        })
    }
}
