package com.library.common.structure

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

/**
 * MVP presenter kept as a ViewModel and bound to one screen.
 *
 * attach() stores the view and follows the owner's lifecycle: start() runs once on the owner's
 * ON_CREATE (for an activity attached in onCreate that is right after its onCreate has finished;
 * for an owner already created it is at once), onDetach() runs on its ON_DESTROY, after which the
 * view, owner and lifecycle read null. Subclasses may override the other lifecycle callbacks
 * (onResume, onPause...) and must call super.
 *
 * V is `out` so that a screen declared with nullable type arguments
 * (`BaseActivity<CallPresenter?, CallView?>`) accepts a `BaseUIPresenter<CallView>`.
 */
abstract class BaseUIPresenter<out V : IBaseView> : ViewModel(), DefaultLifecycleObserver {

    private var mView: V? = null
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mViewModelScope: CoroutineScope? = null

    /** The attached view; null before attach and after the owner is destroyed. */
    val view: V?
        @JvmName("view") get() = mView

    /** Same as [view], for callers written against a getter. */
    fun getView(): V? = mView

    val lifecycleOwner: LifecycleOwner?
        get() = mLifecycleOwner

    /** The owner's lifecycle, for models that cancel their requests on DESTROY; null when detached. */
    val lifecycle: Lifecycle?
        get() = mLifecycleOwner?.lifecycle

    /** Main-thread scope living as long as this presenter: cancelled in onCleared. */
    val viewModelScope: CoroutineScope
        @Synchronized get() = mViewModelScope ?: MainScope().also { mViewModelScope = it }

    /** Runs when the owner is created: register listeners and send the first requests here. */
    abstract fun start()

    /** Runs when the owner is destroyed: undo what start() registered. */
    abstract fun onDetach()

    /**
     * Binds the view and the lifecycle owner. Attaching again to the same owner only replaces the
     * view; a new owner replaces the old one and gets its own start().
     */
    fun attach(view: @UnsafeVariance V?, owner: LifecycleOwner) {
        mView = view
        if (mLifecycleOwner === owner) return
        mLifecycleOwner?.lifecycle?.removeObserver(this)
        mLifecycleOwner = owner
        owner.lifecycle.addObserver(this)
    }

    /**
     * Sets the view alone, for screens that fetch the presenter themselves (dialogs). A view that
     * is also a LifecycleOwner becomes the owner when none is bound yet, as attach() would do.
     */
    fun onAttachView(view: @UnsafeVariance V?) {
        if (mLifecycleOwner == null && view is LifecycleOwner) {
            attach(view, view)
        } else {
            mView = view
        }
    }

    /**
     * Registers this presenter on the default EventBus; a second call is ignored. The presenter
     * needs at least one @Subscribe method, otherwise the failure is only logged.
     */
    fun registerEventBus() {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(this)) return
        try {
            bus.register(this)
        } catch (e: RuntimeException) {
            Log.w(TAG, "registerEventBus: ${e.message}")
        }
    }

    fun unRegisterEventBus() {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(this)) bus.unregister(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        start()
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        // An owner replaced by a later attach() no longer detaches this presenter.
        if (owner === mLifecycleOwner) detach()
    }

    private fun detach() {
        val owner = mLifecycleOwner
        onDetach()
        unRegisterEventBus()
        owner?.lifecycle?.removeObserver(this)
        mLifecycleOwner = null
        mView = null
    }

    override fun onCleared() {
        super.onCleared()
        if (mLifecycleOwner != null) detach()
        mViewModelScope?.cancel()
        mViewModelScope = null
    }

    private companion object {
        const val TAG = "BaseUIPresenter"
    }
}
