/*
 * At app startup it registers a main-service lifecycle callback that initializes
 * MessageInAppManager on ON_CREATE and ignores every other LifeEvent.
 */
package com.cb.bakimkit

import android.content.Context
import androidx.startup.Initializer
import com.cb.bakimkit.notification.MessageInAppManager
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.net.httpworker.entity.LifeEvent

class IMModuleInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        MainServiceProvider.onInit {
            when (it) {
                LifeEvent.ON_CREATE -> {
                    MessageInAppManager.get().initialize()
                }
                else -> {
                }
            }
        }
    }

    /**
     * RouterInitializer is declared as a dependency so that it runs before create, which relies on
     * MainServiceProvider.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(RouterInitializer::class.java)
    }
}
