/*
 * Screens each response before the subclass sees it: code 7001 and token failures go to the
 * app-wide handlers and stop there, other responses reach onSuccess, and stream errors reach
 * onFailure.
 */
package com.library.common.http

import com.library.common.init.AppInit
import io.reactivex.observers.DisposableObserver

/**
 * * 描述: 默认的请求观察者
 */
@JvmSuppressWildcards
abstract class BaseObserver<in T> : DisposableObserver<@JvmSuppressWildcards BaseResponse<@UnsafeVariance T>>() {
    abstract fun onSuccess(data: BaseResponse<T>?)
    abstract fun onFailure(e: Throwable?)

    override fun onNext(t: BaseResponse<T>) {
        // 7001 matches case-sensitively, while the token codes below ignore case.
        if (t.errorCode.equals("7001", ignoreCase = false)) {
            AppInit.handleNetErrors.map { it?.countryDisable() }
            return
        }
        if (t.errorCode.equals("TokenInvalid", ignoreCase = true) || t.errorCode.equals(
                "TokenAuthenticationFailed",
                ignoreCase = true
            )
        ) {
            //token失效
            AppInit.handleNetErrors.map { it?.tokenInvalid() }
            return
        }
        // Called whatever isSuccess says, so subclasses must check it.
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        onFailure(e)
    }

    override fun onComplete() {}
}
