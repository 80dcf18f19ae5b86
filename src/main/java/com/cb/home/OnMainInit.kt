/*
 * A single shared lifecycle observer that replays state to late subscribers. register at once
 * delivers ON_CREATE and ON_RESUME if the observed owner is in those states, then keeps the
 * observer for later events. Pause and destroy only clear the flags and are never forwarded.
 */
package com.cb.home

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.net.httpworker.entity.LifeEvent

object OnMainInit : DefaultLifecycleObserver {

    /**
     * True from onCreate until onDestroy; hasResume is true from onResume until onPause.
     */
    private var hasCreate = false
    private var hasResume = false
    private val observers by lazy {
        mutableListOf<Observer<LifeEvent>>()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Log.i("OnMainInit", "onCreate")
        hasCreate = true
        observers.forEach { it?.onChanged(LifeEvent.ON_CREATE) }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.i("OnMainInit", "onResume")
        hasResume = true
        observers.forEach { it?.onChanged(LifeEvent.ON_RESUME) }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        hasResume = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        hasCreate = false
    }

    fun register(observer: Observer<LifeEvent>) {
        // ON_CREATE is always replayed before ON_RESUME, matching the order of a live dispatch.
        if (hasCreate) observer.onChanged(LifeEvent.ON_CREATE)
        if (hasResume) observer.onChanged(LifeEvent.ON_RESUME)
        // Nothing is ever removed, so each observer gets every later create and resume.
        observers.add(observer)
    }


}
