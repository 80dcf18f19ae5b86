package com.library.common.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler that holds its callback (usually an activity) weakly, so queued messages do
 * not keep a closed screen in memory. Messages arriving after the callback is gone are dropped.
 */
public class ZWeakReferenceHandler extends Handler {

    private final WeakReference<Handler.Callback> callbackRef;

    public ZWeakReferenceHandler(@NonNull Handler.Callback callback) {
        super(Looper.getMainLooper());
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        Handler.Callback callback = callbackRef.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
