/*
 * Subscribes BaseResponse observables through RxSchedulers.mainThread() and a binding that
 * disposes them at DESTROY; doRequest discards results, while doRequestOnListener passes them to
 * the caller's BaseObserver and falls back to doRequest without one.
 */
package com.library.common.http

import androidx.lifecycle.Lifecycle
import com.library.common.rx.RxSchedulers
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable

open class BaseModel {
    /**
     * 发起请求，不处理结果
     *
     * @param observable 请求
     * @param lifeCycle  生命周期，DESTROY时取消请求
     */
    fun <T> doRequest(observable: Observable<BaseResponse<T>>?, lifeCycle: Lifecycle?) {
        // Each request gets its own provider registered on lifeCycle; with a null lifeCycle no
        // DESTROY is emitted, so nothing cuts the request short.
        val provider = RxLifeCycleProvider(lifeCycle)
        observable?.compose(RxSchedulers.mainThread())
            ?.compose(
                provider.bindUntilEvent(ActivityEvent.DESTROY)
            )?.subscribe(object : BaseObserver<T>() {
                // Even with these empty callbacks, BaseObserver.onNext still routes code 7001 and
                // token failures to the global handlers.
                override fun onSuccess(data: BaseResponse<T>?) {

                }

                override fun onFailure(e: Throwable?) {

                }
            })
    }

    /**
     * 发起请求，结果回调给listener；listener为空时同doRequest
     *
     * @param observable 请求
     * @param lifeCycle  生命周期，DESTROY时取消请求
     * @param listener   结果回调
     */
    fun <T> doRequestOnListener(
        observable: Observable<BaseResponse<T>>?,
        lifeCycle: Lifecycle?,
        listener: BaseObserver<T>?,
    ) {
        if (listener == null) {
            doRequest(observable, lifeCycle)
            return
        }
        observable?.compose(RxLifeCycleProvider(lifeCycle).bindUntilEvent(ActivityEvent.DESTROY))
            ?.compose(RxSchedulers.mainThread())?.subscribe(listener)
    }
}
