/*
 * Loads the block list page by page into blackListData, reports network failure of a refresh
 * through netErrorLd, and exposes block calls on UserModel. refresh resets to page 1 and replaces
 * the list. loadMore advances the page and puts the items already held in front of the new page,
 * so items keep their order across pages. removeBlackList calls blockUser and posts the result on
 * the EventBus without touching blackListData.
 */
package com.cb.ugc

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.event.bus.ZEvent
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.Block
import com.net.httpworker.model.UserModel
import org.greenrobot.eventbus.EventBus

class BlackListPresenter : BaseNoUIPresenter() {
    private val userModel by lazy {
        UserModel(lifecycle)
    }

    val blackListData: MutableLiveData<List<AnchorBean>?> by lazy {
        MutableLiveData()
    }

    /**
     * Only refresh sets this flag, so loadMore failures leave it unchanged.
     */
    val netErrorLd = MutableLiveData<Boolean>()

    override fun start() {

    }

    override fun onDetach() {

    }

    private var page = 1
    fun refresh() {
        page = 1
        userModel.blockList(page, object : BaseObserver<AnchorListData?>(){
            override fun onSuccess(data: BaseResponse<AnchorListData?>?) {
                blackListData.value = data?.data?.list
                netErrorLd.value = false
            }

            override fun onFailure(e: Throwable?) {
                Log.i("BlackListPresenter", "e:" + e?.message)
                // Reassigning the same value notifies observers again while the list stays the
                // same.
                blackListData.value = blackListData.value
                netErrorLd.value = true
            }

        })
    }

    fun loadMore() {
        // The page advances before the request, and onFailure rolls it back so that a retry asks
        // for the same page again.
        page++
        userModel.blockList(page, object : BaseObserver<AnchorListData?>(){
            override fun onSuccess(data: BaseResponse<AnchorListData?>?) {
                val prepare = blackListData.value
                if (prepare != null && data != null) {

                    // Inserts the held items at index 0 of the response's own list, so 20 held
                    // items plus a page of 20 give 40 with the old ones first. A null list in the
                    // response publishes null.
                    data.data?.list?.addAll(0, prepare)
                }

                blackListData.value = data?.data?.list
            }

            override fun onFailure(e: Throwable?) {
                page--
                blackListData.value = blackListData.value
            }

        })
    }

    fun removeBlackList(userId: String?){
        // A null or empty id returns without sending a request.
        if (userId.isNullOrEmpty())
            return

        userModel.blockUser(userId, object : UserModel.BlockCallback {
            override fun onResult(data: Block?) {
                if (data != null) {
                    // Posts the Block result under event code 9015, and nothing is posted when the
                    // result is null.
                    val event = ZEvent(9015, data)
                    EventBus.getDefault().post(event)
                }
            }

        })
    }

    fun userIsBlack(userId: String?, callback: UserModel.BlockCallback?){
        userModel.userIsBlock(userId, callback)
    }
}
