/*
 * Requests the ad view configuration for a type string from AdModel and publishes it through a
 * LiveData that callers observe. lookAd sends a separate model call for the same type, then
 * requests the configuration again whether that call succeeds or fails. Failures are ignored and
 * leave the last published value in place.
 */
package com.cb.advert

import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.ad.ViewConfig
import com.net.httpworker.model.AdModel

class AdPresenter : BaseNoUIPresenter() {

    private val model by lazy { AdModel(lifecycle) }
    private val _viewConfigData by lazy { MutableLiveData<ViewConfig>() }
    val mViewConfigData = _viewConfigData

    override fun start() {

    }

    override fun onDetach() {

    }

    fun getAdViewConfig(type: String) {
        model.getViewConfig(type, object : BaseObserver<ViewConfig>() {
            override fun onSuccess(t: BaseResponse<ViewConfig>?) {
                t?.data?.let {
                    // This is a direct setValue, so the callback must arrive on the main thread. A
                    // null response or null data skips the update.
                    _viewConfigData.value = it
                }
            }

            override fun onFailure(e: Throwable?) {

            }

        })
    }

    fun lookAd(type: String) {
        model.lookAd(type, object : BaseObserver<Any>() {
            override fun onSuccess(t: BaseResponse<Any>?) {
                // Both outcomes refetch, so observers get a fresh config even when this call
                // fails.
                getAdViewConfig(type)
            }

            override fun onFailure(e: Throwable?) {
                getAdViewConfig(type)
            }

        })
    }

}
