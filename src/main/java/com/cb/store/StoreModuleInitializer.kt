/*
 * Hooks store setup into app startup through the AndroidX Startup library. It registers a callback
 * with MainServiceProvider that initializes ProductDataSource, and RouterInitializer is declared
 * as a dependency so it is created first.
 */
package com.cb.store

import android.content.Context
import androidx.startup.Initializer
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.net.httpworker.entity.LifeEvent

/**
 * @description 商城初始化启动项
 */
class StoreModuleInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        MainServiceProvider.onInit {
            // Only ON_CREATE triggers initialization, and other life events are ignored.
            when (it) {
                LifeEvent.ON_CREATE -> {
                    ProductDataSource.init()
                }
            }
        }
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(RouterInitializer::class.java)
    }
}
