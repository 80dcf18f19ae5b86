/*
 * Starts ARouter through the androidx Startup Initializer contract, casting the given context to
 * Application; it returns true and declares no dependencies.
 */
package com.cb.router

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.alibaba.android.arouter.launcher.ARouter

class RouterInitializer : Initializer<Boolean> {
    override fun create(context: Context): Boolean {
        ARouter.init(context as Application)
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return arrayListOf()
    }
}
