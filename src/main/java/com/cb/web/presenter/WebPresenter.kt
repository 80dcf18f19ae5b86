/*
 * Fetches the customer service link for an activity and publishes it on serviceLinkLiveData. When
 * the response succeeds with data, the link is also saved through UserManager. A failure, an
 * unsuccessful response or missing data publishes null, so observers receive one value for each
 * request either way.
 */
package com.cb.web.presenter

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.library.common.user.UserManager
import com.net.httpworker.entity.ServiceData
import com.net.httpworker.repository.UserRepo

class WebPresenter : BaseNoUIPresenter() {

    val serviceLinkLiveData by lazy {
        MutableLiveData<String?>()
    }

    override fun start() {

    }

    override fun onDetach() {

    }

    fun getServiceLink(activity: Activity) {
        UserRepo.getServiceLink(activity, object : BaseObserver<ServiceData?>() {
            override fun onSuccess(data: BaseResponse<ServiceData?>?) {
                val real = data!!
                val serviceData = real.data
                if (!real.isSuccess || serviceData == null) {
                    serviceLinkLiveData.value = null
                } else {
                    val link = serviceData.link
                    // The link is saved before the LiveData is set, so the stored URL is already
                    // updated when observers are notified.
                    UserManager.instance().saveServiceUrl(link)
                    serviceLinkLiveData.value = link
                }
            }

            override fun onFailure(e: Throwable?) {
                serviceLinkLiveData.value = null
            }
        })
    }
}
