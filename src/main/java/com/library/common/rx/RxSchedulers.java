package com.library.common.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switches for Observable chains, applied with compose().
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * Work (for example a network call) runs on the io pool and results arrive on the main thread,
     * so subscribers may touch views.
     */
    public static <T> ObservableTransformer<T, T> mainThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Work runs on the io pool and results arrive on a fresh background thread, never the main
     * thread: for fire-and-forget reports and for work that must stay off the UI.
     */
    public static <T> ObservableTransformer<T, T> newThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread());
    }
}
