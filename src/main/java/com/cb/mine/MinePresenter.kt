/*
 * Fetches the current user's profile each time the host resumes, and again whenever a
 * recharge-result event arrives. Non-null results are saved and published through userLiveData.
 * start must run before events are received, and onDetach stops them.
 */
package com.cb.mine

import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.event.bus.ZEvent
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MinePresenter : BaseNoUIPresenter() {

    /**
     * Observers also receive null when the fetch yields no data, since the value is assigned
     * either way.
     */
    val userLiveData by lazy { MutableLiveData<UserData>() }

    private val userModel by lazy { UserModel(lifecycle) }

    override fun onDetach() {
        unRegisterEventBus()
    }

    override fun start() {
        registerEventBus()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.i("UserModel", "onResume:${owner.lifecycle}")
        getUserInfo()
    }

    private fun getUserInfo() {
        userModel.getMineInfo(object : UserModel.UserInfoCallback<UserData> {
            override fun onUserData(data: UserData?) {
                Log.i(
                    "UserModel",
                    "MinePresenter:${Thread.currentThread().name}"
                )

                data?.also { UserData.saveUser(it) }

                // Assigning value directly only works on the main thread, so this relies on the
                // callback arriving there.
                userLiveData.value = data
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(event: ZEvent?) {
        event ?: return
        // Recharge result events: refresh the user info
        if (event.eventId == 9000 || event.eventId == 9001) {
            getUserInfo()
        }
    }
}
