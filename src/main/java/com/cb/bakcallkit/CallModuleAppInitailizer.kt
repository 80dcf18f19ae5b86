/*
 * Starts the call manager once the main service reports ON_CREATE and a user is logged in. create
 * only registers a callback with MainServiceProvider. initCallManager then checks login and, while
 * nobody is logged in, reschedules itself every second on ThreadPool.
 */
package com.cb.bakcallkit

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import com.library.common.handler.ThreadPool
import com.net.httpworker.entity.LifeEvent

class CallModuleAppInitailizer : Initializer<Unit>{

    override fun create(context: Context) {
        MainServiceProvider.onInit {
            // Any other LifeEvent is ignored, so the call manager is started only from ON_CREATE.
            if (it == LifeEvent.ON_CREATE) initCallManager()
        }
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>?>> {
        return mutableListOf<Class<out Initializer<*>?>>().apply {
            add(RouterInitializer::class.java)
        }
    }

    private fun initCallManager() {
        Log.i("Initializer", "CallModuleAppIntializer initCallManager")
        if (IMCore.getService(UserService::class.java).isLogin()) {
            Log.i("Initializer", "CallModuleAppIntializer initCallManager success")
            CommonCallManager.get().init()
        } else {
            Log.i("Initializer", "CallModuleAppIntializer initCallManager await")
            ThreadPool.postDelayedRunnable(1000L) {
                initCallManager()
            }
        }
    }
}
