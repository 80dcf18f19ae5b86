/*
 * Drives the video history screen. Pages of play history are loaded and handed to the view, or the
 * empty state is shown when the total is zero. A like tap toggles a like on an anchor and reports
 * the adjusted count back for that position. A busy flag lets only one like request run at a time.
 */
package com.cb.im.presenter

import androidx.lifecycle.MutableLiveData
import com.cb.im.view.IVideoHistoryView
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.library.common.user.UserManager
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.PlayHistoryEntity
import com.net.httpworker.model.UserModel

class VideoHistoryPresenter : BaseUIPresenter<IVideoHistoryView>() {
    private val userModel: UserModel by lazy { UserModel() }
    var anchorData: MutableLiveData<AnchorData?> = MutableLiveData()
    /**
     * Like state of the video from the most recent successful like call.
     */
    private var isLiked = false
    /**
     * Holds the user ids liked while this presenter lives; it decides whether a successful call
     * counts as a like or an unlike.
     */
    private val likedUserIds = mutableSetOf<Int>()
    /**
     * True while a like request is in flight; further taps are dropped until the request ends.
     */
    private var isDoLike = false

    fun like(userId: Int, pos: Int, count: Int) {
        // A like on your own id is ignored, by comparing the string form of the id with the
        // current uid.
        if (userId.toString() == UserManager.instance().uid) return
        if (isDoLike) return
        isDoLike = true
        userModel.likeAnchor(
            userId.toString(),
            "video_content_page",
            object : BaseObserver<Any?>() {
                override fun onSuccess(data: BaseResponse<Any?>?) {
                    // Toggles membership: a new id is added and counts as liked, and an id already
                    // present is removed and counts as unliked. For example, a count of 10 becomes
                    // 11, and a repeat tap reports 9 from the same passed count.
                    isLiked = likedUserIds.add(userId) || !likedUserIds.remove(userId)
                    val result = if (isLiked) {
                        count + 1
                    } else {
                        count - 1
                    }
                    getView()?.updateLikeCount(userId, pos, result)
                    isDoLike = false
                }

                override fun onFailure(e: Throwable?) {
                    // The flag is cleared on failure too; otherwise every later like would be
                    // dropped.
                    isDoLike = false
                }
            })
    }


    override fun start() {


    }

    override fun onDetach() {

    }

    fun getHistoryRecords(page:Int) {
        userModel.getPlayHistoryList(page, object : BaseObserver<PlayHistoryEntity>() {
            override fun onSuccess(data: BaseResponse<PlayHistoryEntity>?) {
                // Unsuccessful responses, and failures below, leave the view unchanged.
                if (data == null || !data.isSuccess) return
                // A null body gives a total of null, not 0, so onHistoryList receives null.
                if (data.data?.total==0){
                    getView()?.showEmpty()
                }else{
                    getView()?.onHistoryList(data.data)
                }
            }

            override fun onFailure(e: Throwable?) {

            }
        })
    }
}
