/*
 * Loads the sign-in prize list and performs sign-in requests, publishing the results through
 * LiveData. start fetches prizes into listLiveData. signIn validates the task id, calls
 * CommonModel and writes true or false to signInResult.
 */
package com.cb.sign

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.Prize
import com.net.httpworker.model.CommonModel

class SignInPresenter : BaseNoUIPresenter() {

    private val commonModel by lazy {
        CommonModel(lifecycle)
    }

    val listLiveData by lazy {
        MutableLiveData<List<Prize>>()
    }

    val signInResult by lazy {
        MutableLiveData<Boolean>()
    }

    override fun start() {
        getPrizeList()
    }

    override fun onDetach() {
    }

    fun signIn(taskId: String?) {
        // Ids are checked before any request: null, "" or "12a" post false at once, while "42"
        // goes on as signIn(42). A digit string beyond Int range would make toInt throw.
        if (taskId.isNullOrEmpty() || !TextUtils.isDigitsOnly(taskId)) {
            signInResult.value = false
            return
        }
        commonModel.signIn(taskId.toInt(), object : BaseObserver<Any>() {
            override fun onSuccess(data: BaseResponse<Any>?) {
                // True only when a response arrives and reports isSuccess; a null response posts
                // false.
                signInResult.value = data?.isSuccess() == true
            }

            override fun onFailure(e: Throwable?) {
                signInResult.value = false
            }
        })
    }

    fun getPrizeList() {
        commonModel.getSignPrizeList(object : BaseObserver<Prize>() {
            override fun onSuccess(data: BaseResponse<Prize>?) {
                Log.i("SignInPresenter", data?.isSuccess().toString())
                // Posts null when the response or its list is missing.
                listLiveData.value = data?.data?.list
            }

            override fun onFailure(e: Throwable?) {
                // Failures are only logged, so listLiveData keeps its earlier value.
                Log.i("SignInPresenter", e?.message.toString())
            }
        })
    }
}
