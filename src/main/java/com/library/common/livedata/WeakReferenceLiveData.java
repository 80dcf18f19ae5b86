/*
 * A MutableLiveData that pairs each observer with a caller-chosen key and keeps a weak reference
 * to it in a concurrent map. The observer is registered forever both on this object and on a
 * wrapped LiveData. removeObserverX looks the key up and detaches the observer from both, so
 * callers only need the key to unregister.
 */
package com.library.common.livedata;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class WeakReferenceLiveData<T> extends MutableLiveData<T> {
    private final MutableLiveData<T> realLiveData;
    /**
     * Maps each owner key to its observer. The reference is weak, so the map alone doesn't keep an
     * observer reachable, but the LiveData registrations hold it strongly.
     */
    private final ConcurrentHashMap<Object, WeakReference<Observer<? super T>>> observerMap = new ConcurrentHashMap<Object, WeakReference<Observer<? super T>>>();

    public WeakReferenceLiveData() {
        this.realLiveData = new MutableLiveData<T>();
    }

    public WeakReferenceLiveData(MutableLiveData<T> mutableLiveData) {
        this.realLiveData = mutableLiveData;
    }

    public void addObserver(Object obj, Observer<T> observer) {
        WeakReference<Observer<? super T>> weakReference = new WeakReference<>(observer);
        observeForever(observer);
        realLiveData.observeForever(observer);
        // Putting an existing key again replaces the earlier reference without unregistering the
        // earlier observer.
        observerMap.put(obj, weakReference);
    }

    public void removeObserverX(Object obj) {
        WeakReference<Observer<? super T>> weakReference = observerMap.get(obj);
        // Detaching is skipped when the key is unknown or its referent was cleared; in both cases
        // any map entry is still removed below.
        if (weakReference != null && weakReference.get() != null) {
            realLiveData.removeObserver(weakReference.get());
            removeObserver(weakReference.get());
        }
        observerMap.remove(obj, weakReference);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, observer);
        // The observer is still registered; the log only flags use that bypasses the key map, and
        // removeObserverX cannot detach an observer added this way.
        Log.e("WeakReferenceLiveData", "请不要直接使用这个方法，可以调用addObserver");
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(observer);
        // addObserver also goes through this override, so each of its calls logs this line as
        // well.
        Log.e("WeakReferenceLiveData", "请不要直接使用这个方法，可以调用addObserver");
    }
}
