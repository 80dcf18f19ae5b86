/*
 * Fetches a user's remote profile, toggles a like on an anchor, and places a card order for a
 * video, reporting each result to the attached IVideoRecommendView. Every remote call goes through
 * a lazily created UserModel, and results come back in callbacks that reach the view through safe
 * calls, so a detached view just drops them. Liking keeps its own state: a set of user IDs liked
 * here and an in-flight flag. A rejected card order notifies the view, then maps its error code to
 * one charge or promotion prompt.
 */
package com.cb.im.presenter

import androidx.lifecycle.MutableLiveData

import com.cb.im.view.IVideoRecommendView
import com.library.common.IChargeErrorAction
import com.library.common.ext.parseChargeCode
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.library.common.user.UserManager
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.model.UserModel

class VideoRecommendPresenter : BaseUIPresenter<IVideoRecommendView>() {
    /**
     * Like state of the anchor from the most recent successful like call.
     */
    private var isLiked = false
    /**
     * Starts empty, so the first successful like of any id in this presenter always counts as a
     * like.
     */
    private val likedUserIds = mutableSetOf<Int>()
    /**
     * Holds the last profile fetched, including null.
     */
    var anchorData = MutableLiveData<AnchorData>()
    /**
     * Guards across all ids: only one like request can be in flight, and it is cleared on both
     * success and failure.
     */
    private var isDoLike = false
    private val userModel: UserModel by lazy { (UserModel()) }
    override fun start() {

    }

    override fun onDetach() {

    }


    fun getUserProfile(userId: Int) {

        userModel.getRemoteUserInfo(userId, object : UserModel.UserInfoCallback<AnchorData> {
            override fun onUserData(data: AnchorData?) {
                view?.onRemoteInfo(data)
                anchorData.value = data
            }
        })
    }

    /**
     * 喜欢 不喜欢
     */
    fun like(userId: Int, pos: Int, count: Int) {
        // Users cannot like themselves; the comparison is on the string form and is
        // case-sensitive.
        if (userId.toString().equals(UserManager.instance().uid, false)) {
            return
        }
        if (isDoLike) {
            return
        }
        isDoLike = true
        userModel.likeAnchor(userId.toString(), "anchor_profile_page", object : BaseObserver<Any?>() {
            override fun onSuccess(data: BaseResponse<Any?>?) {
                // Toggles the id: add returns true if absent (liked); otherwise add is false,
                // remove returns true, and the negation gives false (unliked). Example for id 7:
                // first success leaves {7} and true, the second leaves {} and false.
                isLiked = likedUserIds.add(userId) || !likedUserIds.remove(userId)
                var _like = count
                // The change is relative to the caller's count, e.g. count 10 becomes 11 when
                // liked and 9 when unliked.
                _like = if (isLiked) _like.plus(1) else _like.minus(1)
                view?.updateLikeCount(pos, _like)
                isDoLike = false
            }

            override fun onFailure(e: Throwable?) {
                isDoLike = false
            }
        })
    }


    /**
     * 使用卡片下单，成功后返回视频列表
     */
    fun cardOder(anchorId: String?, videoId: Int, cardType: String) {
        // A null anchorId passes null; a non-numeric one throws NumberFormatException before any
        // request is sent.
        userModel.cardOrder(anchorId?.toInt(), videoId, "", cardType, null, object : BaseObserver<BlurMsgEntity>() {
            override fun onSuccess(data: BaseResponse<BlurMsgEntity>?) {
                // A null response triggers no view callback at all.
                data?.run {
                    if (isSuccess()) {
                        view?.onCardEnough(this.data?.list)
                    } else {
                        view?.onCardNotEnough()
                        parseErrorCode(errorCode)
                    }
                }
            }

            // Request failures only notify the view; no error code is parsed.
            override fun onFailure(e: Throwable?) {
                view?.onCardNotEnough()
            }

        })
    }


    /**
     * Maps the code to at most one prompt; a null code or an unmatched case shows nothing.
     */
    private fun parseErrorCode(errorCode: String?) {
        errorCode?.parseChargeCode(object : IChargeErrorAction {
            override fun onNewUser() {
              view?.showNewUserGift()
            }

            override fun onFirstChargeVip() {
               view?.showFirstChargeVip()
            }

            override fun onWillingVipCharge() {

              view?.showWillingVip()
            }

            override fun onVipCharge() {

               view?.showVipChargeDialog()
            }

            override fun onWillingDiamondCharge() {

               view?.showWillingDiamond()
            }

            override fun onDiamondCharge() {
               view?.showCoinChargeDialog()
            }

            override fun onCardCharge() {
               view?.showCardCharge()
            }

            override fun onADCardCharge() {
               view?.showAdCard()
            }

            override fun onVipLimit() {
               view?.showVipLimit()
            }

            override fun onViewAdVipDialog() {
                view?.viewAdVipDialog()
            }

            override fun onViewAdCoinDialog() {
                view?.viewAdCoinDialog()
            }

            override fun onInsufficientBalance(errorCode: String) {
               view?.showPayInsufficientDialog(errorCode)
            }

            override fun onElse() {

            }
        })
    }

}
