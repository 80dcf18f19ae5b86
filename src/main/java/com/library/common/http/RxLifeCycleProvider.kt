/*
 * Bridges an androidx Lifecycle to RxLifecycle's ActivityEvent stream: the provider registers
 * itself on construction, pushes each lifecycle callback as the matching event into a subject, and
 * unregisters after DESTROY. Transformers built from that subject end bound streams when the
 * chosen event is emitted, or, for bindToLifecycle, the event paired with the one current at
 * subscription.
 */
package com.library.common.http

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class RxLifeCycleProvider(val lifeCycle: Lifecycle?) : DefaultLifecycleObserver,
    LifecycleProvider<ActivityEvent> {

    /**
     * Holds the latest event so new subscribers and bindToLifecycle see the current phase.
     */
    val subject: BehaviorSubject<ActivityEvent> = BehaviorSubject.create<ActivityEvent>()

    init {
        Log.i("RxLifeCycleProvider", "init")
        // Adding to an already started Lifecycle replays the missed callbacks up to its current
        // state, so subject catches up at once.
        lifeCycle?.addObserver(this)
    }

    override fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(subject, event)
    }

    override fun lifecycle(): Observable<ActivityEvent> {
        return subject.hide()
    }

    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        return RxLifecycleAndroid.bindActivity(subject)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        subject.onNext(ActivityEvent.CREATE)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        subject.onNext(ActivityEvent.START)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        subject.onNext(ActivityEvent.RESUME)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        subject.onNext(ActivityEvent.PAUSE)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        subject.onNext(ActivityEvent.STOP)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        subject.onNext(ActivityEvent.DESTROY)
        lifeCycle?.removeObserver(this)
    }
}
