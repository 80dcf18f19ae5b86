/*
 * Defers RTC setup until MainServiceProvider reports ON_CREATE, then fetches app config through
 * UserModel and hands its agora value to RtcManager. The androidx.startup library calls create,
 * and the lifecycle callback then triggers init, which makes an asynchronous request. A success
 * result leads to initRtc, and a failure is only logged.
 */
package com.cb.call

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.cb.im.IMAppInitializer
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.cb.rtc.RtcManager
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.entity.LifeEvent
import com.net.httpworker.model.UserModel

class CallAppInitializer: Initializer<Unit> {

    private val userModel by lazy { UserModel() }
    override fun create(context: Context) {
        Log.i("Initializer", "CallAppInitializer create =====")
        // Only the ON_CREATE event calls init, and every other event is ignored.
        MainServiceProvider.onInit { event ->
            Log.i("Initializer", "CallAppInitializer==onInit=====")
            if (event == LifeEvent.ON_CREATE)
               init()
        }
    }

    /**
     * androidx.startup runs the Router and IM initializers before this create is called.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(RouterInitializer::class.java, IMAppInitializer::class.java)
    }

    private fun init() {
        userModel.getConfig(object : BaseObserver<AppConfigData>() {
            override fun onSuccess(data: BaseResponse<AppConfigData>?) {
                Log.i("Initializer", "CallAppInitializer onSuccess init :${data?.data?.agora}")
                // If the response or its data is null, RTC setup is skipped and only the log
                // records the result.
                data?.data?.let {
                    RtcManager.getInstance().initRtc(it.agora)
                }
            }

            // On failure RTC stays uninitialized, and this code makes no retry.
            override fun onFailure(e: Throwable?) {
                Log.i("Initializer", "CallAppInitializer onFailure init :${e?.message}")
            }
        })
    }
}
