/*
 * Backs an anchor profile page: it loads the anchor's profile, comments and ad visibility through
 * UserModel, publishes them as LiveData, and handles liking. The liked flag and like count live in
 * the AnchorData object held by anchorData. like() and the start() observer of the shared
 * likeLiveData both change that same object in place and republish it through likeData and
 * isLikedLiveData. start() registers that observer only when lifecycleOwner is set.
 */
package com.cb.home

import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.library.common.user.UserManager
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.AnchorCommentEntity
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.model.UserModel

class AnchorHomePresenter : BaseNoUIPresenter() {

    /**
     * Set while a like request is in flight so that repeated taps are ignored, and cleared on both
     * success and failure.
     */
    private var isDoLike = false

    /**
     * Mirrors checkLike == 1 of the loaded profile, and like() toggles it.
     */
    private var isLiked = false

    var isShowAd: Boolean = false

    private val userModel: UserModel by lazy { UserModel(lifecycle) }

    val anchorData by lazy { MutableLiveData<AnchorData>() }

    val anchorCommentData by lazy { MutableLiveData<AnchorCommentEntity>() }

    val likeData by lazy { MutableLiveData<AnchorData>() }

    val likeAnchorData by lazy { MutableLiveData<Boolean>() }

    val fold by lazy { MutableLiveData<Boolean>() }

    val isLikedLiveData by lazy {
        MutableLiveData<Int>()
    }

    init {
        // The page starts folded.
        fold.value = true
    }

    /**
     * likeLiveData lives in the companion object, so every presenter instance observes the same
     * LiveData, and a value set anywhere reaches each started page.
     */
    companion object {
        /**
         * 详情主播页 需要观察的是点赞的状态
         */
        val likeLiveData by lazy { MutableLiveData<Int>() }
    }

    override fun onDetach() {

    }

    override fun start() {
        lifecycleOwner?.let {
            likeLiveData.observe(it) { i ->
                isLiked = i == 1
                val data = anchorData.value
                val oldLikeValue = data?.profile?.like
                data?.checkLike = if (isLiked) 1 else 0
                isLikedLiveData.value = data?.checkLike
                data?.profile?.like = if (isLiked) {
                    oldLikeValue?.plus(1) ?: 1
                } else {
                    oldLikeValue?.minus(1) ?: 0
                }
                likeData.value = data
            }
        }
        getAdShow()
    }

    fun getUserProfile(uid: Int) {
        userModel.getRemoteUserInfo(uid, object : UserModel.UserInfoCallback<AnchorData> {
            override fun onUserData(userinfo: AnchorData?) {
                anchorData.value = userinfo
                likeData.value = userinfo
                isLiked = userinfo?.checkLike == 1
                likeAnchorData.value = isLiked
            }
        })
    }

    fun like(anchorUid: Int) {
        // Liking one's own profile is skipped, and the uid strings are compared case-sensitively.
        if (anchorUid.toString().equals(UserManager.instance().uid, false)) return
        if (isDoLike) return
        isDoLike = true
        userModel.likeAnchor(anchorUid.toString(), "anchor_profile_page", object : BaseObserver<Any>() {
            override fun onSuccess(data: BaseResponse<Any>?) {
                isLiked = !isLiked
                // This is the object held by the anchorData LiveData, so the changes below modify
                // it in place before it is republished.
                val anchorData = anchorData.value
                val oldCount = anchorData?.profile?.like
                anchorData?.checkLike = if (isLiked) 1 else 0
                isLikedLiveData.value = anchorData?.checkLike
                anchorData?.profile?.like = if (isLiked) {
                    oldCount?.plus(1) ?: 1
                } else {
                    // With a null count the fallback yields 0, since isLiked is false in this
                    // branch.
                    oldCount?.minus(1) ?: if (isLiked) 1 else 0
                }
                likeData.value = anchorData
                likeAnchorData.value = isLiked
                isDoLike = false
            }

            override fun onFailure(e: Throwable?) {
                isDoLike = false
            }
        })
    }

    fun getAnchorComments(anchorId: Int) {
        userModel.getAnchorComments(anchorId, object : BaseObserver<AnchorCommentEntity>() {
            override fun onSuccess(data: BaseResponse<AnchorCommentEntity>?) {
                anchorCommentData.value = data?.data
            }

            override fun onFailure(e: Throwable?) {
                e?.printStackTrace()
            }
        })
    }

    fun getAdShow() {
        userModel.getAdShow("profile", object : BaseObserver<AdsViewData>() {
            override fun onSuccess(data: BaseResponse<AdsViewData>?) {
                // The previous value, initially false, is kept when the response carries no data.
                data?.data?.let { isShowAd = it.isView }
            }

            override fun onFailure(e: Throwable?) {
                e?.printStackTrace()
            }

        })
    }
}
