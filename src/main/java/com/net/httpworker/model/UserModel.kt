/*
 * Sends the user and account requests: login, config, profile, blocking, favourites, language,
 * comments, video unlocks, history, VIP checks and ads. Each method fills a fresh CommParam, sends
 * its body through the matching UserService call, and passes the call, the model's lifecycle and
 * an observer to doRequestOnListener. Some methods hand the caller's observer straight through.
 * getMineInfo, getLevelInfo and getRemoteUserInfo wrap it instead and report plain data, or null,
 * through UserInfoCallback. blockUser chains into userIsBlock, so a block action always ends by
 * reporting the freshly fetched block status.
 */
package com.net.httpworker.model

import android.util.Log
import androidx.lifecycle.Lifecycle
import com.cb.http.CommParam
import com.cb.http.JannuApi
import com.library.common.http.BaseModel
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.utils.LocationHelper
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.AnchorCommentEntity
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.LevelData
import com.net.httpworker.entity.PlayHistoryEntity
import com.net.httpworker.entity.SystemConfigData
import com.net.httpworker.entity.UserData
import com.net.httpworker.http.UserService

/**
 * 用户相关数据拉取
 */

class UserModel(var lifecycle: Lifecycle? = null) : BaseModel() {

    /**
     * Created on first use and shared by every request from this model instance.
     */
    val userService: UserService by lazy {
        JannuApi.instance().create(UserService::class.java)
    }

    fun socialLogin(
        loginType: Int,
        accessToken: String?,
        favoriteLanguage: String?,
        listener: BaseObserver<UserData>?
    ) {
        val paramBuild: CommParam = CommParam()
        paramBuild.addParam("type_id", loginType)
        paramBuild.addParam("third_token", accessToken)
        paramBuild.addParam("favorite_language", favoriteLanguage)
        // Both login paths attach the current value from LocationHelper at the moment of the call.
        paramBuild.addParam("location", LocationHelper.getInstance().location)
        doRequestOnListener(
            userService.socialLogin(paramBuild.body()),
            lifecycle,
            listener
        )
    }

    fun accountLogin(id: String, pwd: String, listener: BaseObserver<UserData>?) {
        val paramBuild: CommParam = CommParam()
        // The id string is parsed before any request is built, so a non-numeric id such as "abc"
        // throws NumberFormatException and no login is sent.
        paramBuild.addParam("id", id.toLong())
        paramBuild.addParam("pwd", pwd)
        paramBuild.addParam("location", LocationHelper.getInstance().location)
        doRequestOnListener(
            userService.accountLogin(paramBuild.body()),
            lifecycle,
            listener
        )
    }

    fun getConfig(listener: BaseObserver<AppConfigData>?) {
        val paramBuild: CommParam = CommParam()
        doRequestOnListener(userService.getConfig(paramBuild.body()), lifecycle, listener)
    }

    fun getSystemConfig(listener: BaseObserver<SystemConfigData>?) {
        val paramBuild: CommParam = CommParam()
        doRequestOnListener(
            userService.getSystemConfig(paramBuild.body()),
            lifecycle,
            listener
        )
    }

    /**
     * 获取用户信息
     */
    fun getMineInfo(callback: UserInfoCallback<UserData>?) {
        val paramBuild: CommParam = CommParam()
        doRequestOnListener(
            userService.userInfo(paramBuild.body()),
            lifecycle,
            object : BaseObserver<UserData>() {
                // Unwraps the response so the callback gets only the data object, not the response
                // envelope.
                override fun onSuccess(baseResponse: BaseResponse<UserData>?) {
                    Log.i("UserModel", "getMineInfo:" + baseResponse?.data?.diamonds)
                    callback?.onUserData(baseResponse?.data)
                }

                override fun onFailure(e: Throwable?) {
                    Log.i("UserModel", "getMineInfo:" + e?.message)
                    // Failure is reported as null, the same value the callback gets when a
                    // successful response has no data, so callers cannot tell the two apart.
                    callback?.onUserData(null)
                }
            }
        )
    }

    fun getLevelInfo(callback: UserInfoCallback<LevelData>?) {
        val paramBuild: CommParam = CommParam()
        doRequestOnListener(
            userService.getLevels(paramBuild.body()),
            lifecycle,
            object : BaseObserver<LevelData>() {
                override fun onSuccess(baseResponse: BaseResponse<LevelData>?) {
                    // On success this logs the response's error message field, not the data.
                    Log.i("UserModel", "getLevel:" + baseResponse?.errorMsg)
                    callback?.onUserData(baseResponse?.data)
                }

                override fun onFailure(e: Throwable?) {
                    Log.i("UserModel", "getLevel:" + e?.message)
                    callback?.onUserData(null)
                }
            }
        )
    }

    /**
     * 获取用户信息
     */
    fun getRemoteUserInfo(userId: Int, callback: UserInfoCallback<AnchorData>?) {
        val paramBuild: CommParam = CommParam()
        // The target user's id is sent under the key be_like, the same key likeAnchor uses.
        paramBuild.addParam("be_like", userId)
        doRequestOnListener(
            userService.userProfile(paramBuild.body()),
            lifecycle,
            object : BaseObserver<AnchorData>() {
                override fun onSuccess(data: BaseResponse<AnchorData>?) {
                    callback?.onUserData(data?.data)
                }

                override fun onFailure(e: Throwable?) {
                    callback?.onUserData(null)
                }
            }
        )
    }

    /**
     * 获取拉黑列表
     */
    fun blockList(page: Int, listener: BaseObserver<AnchorListData>?) {
        val paramBuild: CommParam = CommParam()
        paramBuild.addParam("page", page)
        doRequestOnListener(
            userService.blockList(paramBuild.body()),
            lifecycle,
            listener
        )
    }

    /**
     * 拉黑用户并返回状态
     */
    fun blockUser(id: String?, callback: BlockCallback?) {
        val paramBuild: CommParam = CommParam()
        // block_id is added only for a real id; both null and the literal text "null" leave it
        // out. Any other non-numeric id throws NumberFormatException here.
        if (id != null && id != "null") paramBuild.addParam("block_id", id.toInt())
        doRequestOnListener(userService.blockUser(paramBuild.body()), lifecycle, object : BaseObserver<Any>() {
            override fun onSuccess(data: BaseResponse<Any>?) {
                // Whether the block call succeeds or fails, the status is fetched again, so the
                // callback reports the server's current state rather than the outcome of this
                // call.
                userIsBlock(id, callback)
                Log.i("ConversationFragment", "blockUser:onSuccess")
            }
            override fun onFailure(e: Throwable?) {
                userIsBlock(id, callback)
                Log.i("ConversationFragment", "blockUser:onFailure")
            }
        })
    }


    /**
     * 检测用户是否在我的拉黑列表中
     */
    fun userIsBlock(id: String?, callback: BlockCallback?) {
        val paramBuild: CommParam = CommParam()
        if (id != null && id != "null") paramBuild.addParam("block_id", id.toInt())
        doRequestOnListener(userService.userIsBlock(paramBuild.body()), lifecycle, object : BaseObserver<Block>() {
            override fun onSuccess(data: BaseResponse<Block>?) {
                // The returned Block is stamped with the requested id, so a caller handling
                // several lookups can match each result to its user; the id may be null.
                data?.data?.uid = id
                callback?.onResult(data?.data)
                Log.i("ConversationFragment", "userIsBlock:onSuccess:"+data?.data?.block)
                Log.i("ConversationFragment", "userIsBlock:onSuccess:"+data?.data?.uid)
            }
            override fun onFailure(e: Throwable?) {
                // A failed lookup gives null, which callers must handle apart from a Block whose
                // block field is set.
                callback?.onResult(null)
                Log.i("ConversationFragment", "userIsBlock:onFailure")
            }
        })
    }


    /**
     * 获取用户支付币种，余额等相关信息
     */
    fun userAccount(observer: BaseObserver<AccountData>?) {
        val paramBuild: CommParam = CommParam()
        doRequestOnListener(userService.userAccount(paramBuild.body()), lifecycle, observer)
    }

    /**
     * 添加去掉收藏
     */
    fun likeAnchor(userId: String, source: String, observer: BaseObserver<Any>?) {
        val paramBuild: CommParam = CommParam()
        // userId must be numeric; for example "42" is sent as 42, while "abc" throws before the
        // request is made.
        paramBuild.addParam("be_like", userId.toInt())
        paramBuild.addParam("source_page", source)
        doRequestOnListener(userService.likeAnchor(paramBuild.body()), lifecycle, observer)
    }

    /**
     * 获取首选语言列表
     */
    fun getFavLanguageList(listener: BaseObserver<FavLanguage>?) {
        val paramBuild: CommParam = CommParam()
        doRequestOnListener(userService.getFavLanguage(paramBuild.body()), lifecycle, listener)
    }

    /**
     * 设置首选语言
     */
    fun setFaveLanguage(code: String, listener: BaseObserver<Any>?) {
        val paramBuild: CommParam = CommParam()
        paramBuild.addParam("favorite_language", code)
        doRequestOnListener(userService.setFavLanguage(paramBuild.body()), lifecycle, listener)
    }

    /**
     * 获取主播评论信息
     */
    fun getAnchorComments(anchorId: Int, listener: BaseObserver<AnchorCommentEntity>?) {
        val paramBuild: CommParam = CommParam()
        paramBuild.addParam("anchor_id", anchorId)
        doRequestOnListener(
            userService.getAnchorComments(paramBuild.body()),
            lifecycle,
            listener
        )
    }

    /**
     * 用虚拟物品解锁视频
     */

    fun cardOrder(
        anchorId: Int?,
        videoId: Int?,
        messageId: String?,
        cardType: String,
        iconType: String?,
        observer: BaseObserver<BlurMsgEntity>
    ) {
        val paramBuild: CommParam = CommParam()
        // anchorId and messageId are always passed to addParam, even when null, while videoId and
        // iconType below are added only when present.
        paramBuild.addParam("anchor_id", anchorId)
        paramBuild.addParam("message_id", messageId)
        videoId?.let { paramBuild.addParam("video_id", videoId) }
        paramBuild.addParam("card_type", cardType)
        // iconType arrives as text but is sent as a number, so "2" becomes 2, and a non-numeric
        // value throws NumberFormatException.
        iconType?.let { paramBuild.addParam("icon_type", iconType.toInt()) }
        doRequestOnListener(
            userService.cardOrder(paramBuild.body()),
            lifecycle,
            observer
        )
    }

    /**
     * 获取以观看视频列表
     */
    fun getPlayHistoryList(page: Int, observer: BaseObserver<PlayHistoryEntity>) {
        val paramBuild: CommParam = CommParam()
        paramBuild.addParam("page", page)
        doRequestOnListener(
            userService.listHistoryRecords(paramBuild.body()),
            lifecycle,
            observer
        )
    }

    /**
     * Only the card type is sent; the result uses the same BlurMsgEntity type as cardOrder.
     */
    fun getUnlockVideos(cardType: String, observer: BaseObserver<BlurMsgEntity>) {
        val paramBuild: CommParam = CommParam()
        paramBuild.addParam("card_type", cardType)
        doRequestOnListener(
            userService.getUnlockVideos(paramBuild.body()),
            lifecycle,
            observer
        )
    }

    /**
     * Vip限制检查
     */
    fun vipLimitCheck(observer: BaseObserver<Any>) {
        val paramBuild: CommParam = CommParam()
        doRequestOnListener(
            userService.vipLimeCheck(paramBuild.body()),
            lifecycle,
            observer
        )
    }

    fun addFriends(observer: BaseObserver<Any>) {
        val paramBuild: CommParam = CommParam()
        doRequestOnListener(
            userService.addFriends(paramBuild.body()),
            lifecycle,
            observer
        )
    }

    fun noThank(observer: BaseObserver<Any>) {
        val paramBuild: CommParam = CommParam()
        doRequestOnListener(
            userService.noThank(paramBuild.body()),
            lifecycle,
            observer
        )
    }

    /**
     * page_type is passed through unchecked; its accepted values are decided by the server.
     */
    fun getAdShow(page_type: String, listener: BaseObserver<AdsViewData>?) {
        val paramBuild: CommParam = CommParam()
        paramBuild.addParam("page_type", page_type)
        doRequestOnListener(
            userService.getAdsView(paramBuild.body()),
            lifecycle, listener
        )
    }

    /**
     * Used by the wrapping methods above to deliver bare data; a null argument means the request
     * failed or the response carried no data.
     */
    interface UserInfoCallback<T> {
        fun onUserData(data: T?)
    }

    /**
     * 拉黑回调
     */
    interface BlockCallback {
        /**
         * Receives the status from userIsBlock, with uid set to the queried id, or null if that
         * lookup failed.
         */
        fun onResult(isBlock: Block?)
    }


}
