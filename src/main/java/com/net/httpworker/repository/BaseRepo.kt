/*
 * Base for the repository singletons, supplying the RxJava transformers that request chains
 * compose before subscribing, plus a location-permission check. Each transformer first applies
 * RxSchedulers.mainThread(). It then adds the host's bindToLifecycle transformer only when the
 * host supports one; otherwise the scheduler step is used alone.
 */
package com.net.httpworker.repository

import android.Manifest
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.library.common.App
import com.library.common.http.RxLifeCycleProvider
import com.library.common.rx.RxLifecycleActivity
import com.library.common.rx.RxLifecycleFragment
import com.library.common.rx.RxSchedulers
import io.reactivex.ObservableTransformer
import pub.devrel.easypermissions.EasyPermissions

/**
 * 数据仓库基类
 */
open class BaseRepo {

    /**
     * A null activity, or one that is not an RxLifecycleActivity, gets the scheduler step only, so
     * the stream is bound to no lifecycle.
     */
    fun <T> transformer(activity: Activity? = null): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            if (activity != null && activity is RxLifecycleActivity) {
                upstream.compose(RxSchedulers.mainThread()).compose(activity.bindToLifecycle())
            } else {
                upstream.compose(RxSchedulers.mainThread())
            }
        }
    }

    /**
     * A new RxLifeCycleProvider wraps the given Lifecycle each time a stream is composed, so no
     * provider is shared between chains.
     */
    fun <T> transformerLifecycle(lifecycle: Lifecycle?): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            if (lifecycle != null) {
                upstream.compose(RxSchedulers.mainThread()).compose(RxLifeCycleProvider(lifecycle).bindToLifecycle())
            } else {
                upstream.compose(RxSchedulers.mainThread())
            }
        }
    }

    fun <T> transformerFragment(activity: Fragment?): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            if (activity != null && activity is RxLifecycleFragment) {
                upstream.compose(RxSchedulers.mainThread()).compose(activity.bindToLifecycle())
            } else {
                upstream.compose(RxSchedulers.mainThread())
            }
        }
    }

    /**
     * Returns true only when both fine and coarse location are granted; it uses App.getContext(),
     * so no Activity is needed.
     */
    fun checkPermission(): Boolean {
        return EasyPermissions.hasPermissions(App.getContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

}
