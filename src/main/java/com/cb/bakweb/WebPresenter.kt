/*
 * Fetches the service link through UserRepo, stores it in UserManager and publishes it on
 * serviceLinkLiveData.
 */
package com.cb.bakweb

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.library.common.user.UserManager
import com.net.httpworker.entity.ServiceData
import com.net.httpworker.repository.UserRepo

class WebPresenter :BaseNoUIPresenter(){

    override fun start() {

    }

    override fun onDetach() {

    }


    /**
     * Created on first access. Observers receive null when the request fails, is unsuccessful or
     * returns no data, so they must handle null.
     */
    val serviceLinkLiveData :MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    fun getServiceLink(activity :Activity){
        UserRepo.getServiceLink(activity, object : BaseObserver<ServiceData?>(){
            override fun onSuccess(response: BaseResponse<ServiceData?>?) {
                // The link is saved only when the response reports success and carries data.
                if (response!!.isSuccess && response.data != null) {
                    val link = response.data!!.link
                    UserManager.instance().saveServiceUrl(link)
                    serviceLinkLiveData.value =link
                }else{
                    serviceLinkLiveData.value = null
                }
            }

             override fun onFailure(e: Throwable?) {
                serviceLinkLiveData.value = null
            }
        })
    }

}
